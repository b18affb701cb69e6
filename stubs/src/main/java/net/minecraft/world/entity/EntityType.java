// Stand-in for Minecraft's EntityType: makes entities of one kind.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<IronGolem> f_20460_ = Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4f, 2.7f).m_20712_("iron_golem");
    /** Host part: the types of players and dropped items, which are not made through create. */
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20712_("player");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(null, MobCategory.MISC).m_20712_("item");

    private final EntityFactory<T> factory;
    private final String name;

    private EntityType(EntityFactory<T> factory, String name) {
        this.factory = factory;
        this.name = name;
    }

    /** create */
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return "entity." + (id == null ? "minecraft." + name : id.toLanguageKey());
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /** of: the spawn category matters only to natural spawning, which the stand-in does not run. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /** sized: the size matters only to physics, which the stand-in does not run. */
        public Builder<T> m_20699_(float width, float height) { return this; }

        /** build */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, id); }
    }
}
