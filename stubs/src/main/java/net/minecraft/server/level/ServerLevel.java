// Stand-in for Minecraft's ServerLevel: a server-side level with its server and saved data.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server) { this(server, Map.of()); }

    /** Host part: a level started from the saved data of an earlier one, as a restart does. */
    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public MinecraftServer m_7654_() { return server; }

    /** sendParticles: recorded in particles; returns how many players it reaches. */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        return m_6907_().size();
    }

    /** Also joins a player to the server's list; players and other entities start seeing each other. */
    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        if (entity instanceof ServerPlayer player) {
            server.m_6846_().getPlayers().add(player);
            for (Entity e : getEntities()) if (!(e instanceof Player)) e.m_6457_(player);
        } else {
            for (Player p : m_6907_()) entity.m_6457_((ServerPlayer) p);
        }
        return true;
    }

    @Override
    public boolean removeEntity(Entity entity) {
        if (!super.removeEntity(entity)) return false;
        if (entity instanceof ServerPlayer player) {
            server.m_6846_().getPlayers().remove(player);
            for (Entity e : getEntities()) if (!(e instanceof Player)) e.m_6452_(player);
        } else {
            for (Player p : m_6907_()) entity.m_6452_((ServerPlayer) p);
        }
        return true;
    }
}
