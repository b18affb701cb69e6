// Stand-in for Minecraft's Player: keeps the messages it received; its tick posts PlayerTickEvent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    /** Host part: every message this player received, in order. */
    public final List<Component> messages = new ArrayList<>();
    private boolean creative;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    /** isCreative */
    public boolean m_7500_() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    @Override
    public void m_213846_(Component message) { messages.add(message); }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
