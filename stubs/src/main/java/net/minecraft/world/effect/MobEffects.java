// Stand-in for Minecraft's MobEffects: only the ones this mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
}
