// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players who see it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    /** addPlayer: the player is shown this bar. */
    public void m_6543_(ServerPlayer player) {
        if (players.contains(player)) return;
        players.add(player);
        player.bossBars.add(this);
    }

    /** removePlayer */
    public void m_6539_(ServerPlayer player) {
        players.remove(player);
        player.bossBars.remove(this);
    }

    /** setProgress */
    public void m_142711_(float progress) { this.progress = progress; }

    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }
}
