// Stand-in for Minecraft's ServerPlayer: a player in a server level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Host part: the boss bars this player is shown. */
    public final List<ServerBossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(ServerLevel level) { super(level); }
}
