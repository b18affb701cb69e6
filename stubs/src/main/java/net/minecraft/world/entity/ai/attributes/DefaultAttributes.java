// Stand-in for Minecraft's DefaultAttributes: the attributes of each living entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    /** Filled by EntityAttributeCreationEvent when the mods load. */
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /** What a mod put for this type, else the host's defaults: max health 100 for iron golems, 20 otherwise. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) return supplier;
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, type == EntityType.f_20460_ ? 100.0 : 20.0).m_22265_();
    }
}
