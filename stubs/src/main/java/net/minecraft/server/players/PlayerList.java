// Stand-in for Minecraft's PlayerList: the server's players, messages to all, and respawning.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    /** broadcastSystemMessage: every player receives it. */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer p : List.copyOf(players)) p.m_213846_(message);
    }

    /** Host part: a dead player comes back as a new player (PlayerEvent.Clone) in the same level. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerLevel level = (ServerLevel) old.m_9236_();
        ServerPlayer fresh = new ServerPlayer(level);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
        level.removeEntity(old);
        level.m_7967_(fresh);
        return fresh;
    }
}
