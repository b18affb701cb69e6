// Stand-in for Minecraft's BossEvent: a boss bar's name, look and progress.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected final Component name;
    protected float progress = 1.0f;
    protected boolean darkenScreen;

    /**
     * Color and overlay are dropped here; Minecraft's BossEvent stores both.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }

    public float getProgress() { return progress; }

    /** setDarkenScreen */
    public BossEvent m_7003_(boolean darken) {
        this.darkenScreen = darken;
        return this;
    }

    public enum BossBarColor { PURPLE }

    public enum BossBarOverlay { PROGRESS }
}
