// Stand-in for Minecraft's client: only the local player, which the host sets.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** player: the LocalPlayer, null when none. */
    public LocalPlayer f_91074_;

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }
}
