// Example run of the stand-in host: loads the mods on the classpath as Forge does, lets a player
// die on a stone floor, ticks the level and prints what the mods made of it.
package example;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class ExampleRun {
    public static void main(String[] args) {
        ModLoader.load(Dist.DEDICATED_SERVER);
        // A small, quick pollution, as a server owner could set it in the config file.
        setConfig("pollutionRadius", 10.0);
        setConfig("pollutionSpreadTicks", 200);

        ServerLevel level = new ServerLevel(new MinecraftServer());
        for (int x = -15; x <= 15; x++) {
            for (int z = -15; z <= 15; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        }
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 64.0, 0.5);
        level.m_7967_(player);
        BlockPos deathPos = player.m_20183_();

        player.hurt(new DamageSource(null), 1000.0f);
        for (int i = 0; i < 300; i++) level.tick();

        Block polluted = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("magic_pollution", "polluted_cobblestone"));
        int count = 0;
        for (int x = -15; x <= 15; x++) {
            for (int y = 48; y <= 80; y++) {
                for (int z = -15; z <= 15; z++) if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(polluted)) count++;
            }
        }
        player.messages.forEach(m -> System.out.println("The player was told: " + m.getString()));
        System.out.println("Block at the death position " + deathPos + ": "
                + ForgeRegistries.BLOCKS.getKey(level.m_8055_(deathPos).m_60734_()));
        System.out.println("Blocks turned into polluted cobblestone after 300 ticks: " + count);
    }

    @SuppressWarnings("unchecked")
    private static <T> void setConfig(String name, T value) {
        for (ForgeConfigSpec spec : ModLoadingContext.get().getConfigs().keySet()) {
            for (ForgeConfigSpec.ConfigValue<?> v : spec.getValues()) {
                if (v.getPath().get(v.getPath().size() - 1).equals(name)) ((ForgeConfigSpec.ConfigValue<T>) v).set(value);
            }
        }
    }
}
