// Stand-in for Minecraft's Screen: only the Shift key's state, which the host sets.
package net.minecraft.client.gui.screens;

public class Screen {
    /** Host part: whether a Shift key is held. */
    public static boolean shiftDown;

    /** hasShiftDown */
    public static boolean m_96638_() { return shiftDown; }
}
