// Stand-in for Minecraft's SoundEvents: only the ones this mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12275_ = new SoundEvent("player_levelup");
    public static final SoundEvent f_12496_ = new SoundEvent("ui_toast_challenge_complete");
    public static final SoundEvent f_144243_ = new SoundEvent("amethyst_block_chime");
    public static final SoundEvent f_215753_ = new SoundEvent("sculk_spread");
}
