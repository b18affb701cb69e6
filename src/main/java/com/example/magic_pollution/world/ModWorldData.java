/*
 * Keeps per-level records of pollution cores, sanctuaries, guardian positions and a ritual flag as
 * SavedData, reached through get. Sanctuary and guardian positions feed isInsideSanctuary, and
 * core positions feed the placement checks isCoreLimitReached and isTooCloseToOtherCore. Every
 * method that changes a list or the flag calls m_77762_. load and m_7176_ read and write the same
 * tag keys, so a key renamed in one must be renamed in the other.
 */
package com.example.magic_pollution.world;

import com.example.magic_pollution.config.ModCommonConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ModWorldData extends SavedData {
    private static final String DATA_NAME = "magic_pollution_world_data";
    private final List<CoreData> pollutionCores = new ArrayList<>();
    private final List<SanctuaryData> sanctuaries = new ArrayList<>();
    private final List<BlockPos> guardians = new ArrayList<>();
    private boolean isRitualInProgress = false;

    /**
     * Passes load as the reader and the no-argument constructor as the fallback, keyed by
     * DATA_NAME, so each level shares one instance.
     */
    public static ModWorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(ModWorldData::load, ModWorldData::new, DATA_NAME);
    }

    /**
     * Each comparison uses radius squared against m_123331_, inclusive; a sanctuary of radius 8
     * covers values up to 64. Explicit sanctuaries are checked before guardians.
     */
    public boolean isInsideSanctuary(BlockPos pos) {
        for (SanctuaryData s : sanctuaries) if (pos.m_123331_(s.pos) <= (s.radius * s.radius)) return true;
        // Guardians protect an area as large as the configured pollution radius
        double radius = ModCommonConfig.POLLUTION_RADIUS.get();
        for (BlockPos g : guardians) if (pos.m_123331_(g) <= (radius * radius)) return true;
        return false;
    }

    public void addPollutionCore(BlockPos pos) {
        // A position already holding a core is ignored, and a new core always starts at radius
        // 1.0.
        if (pollutionCores.stream().noneMatch(c -> c.pos.equals(pos))) {
            pollutionCores.add(new CoreData(pos, 1.0));
            this.m_77762_();
        }
    }

    public void removePollutionCore(BlockPos pos) {
        if(pollutionCores.removeIf(c -> c.pos.equals(pos))) {
            this.m_77762_();
        }
    }

    public List<BlockPos> getPollutionCores() {
        // Builds a new list of positions, so callers cannot alter the stored cores through it.
        List<BlockPos> list = new ArrayList<>();
        for (CoreData c : pollutionCores) list.add(c.pos);
        return list;
    }

    public boolean isCoreLimitReached() { return pollutionCores.size() >= ModCommonConfig.POLLUTION_CORE_LIMIT.get(); }

    /**
     * Strict comparison, unlike isInsideSanctuary: with exclusion radius 10 the threshold is 100,
     * and a value of exactly 100 is not too close.
     */
    public boolean isTooCloseToOtherCore(BlockPos pos) {
        double excRadius = ModCommonConfig.EXCLUSION_RADIUS.get();
        double distSq = excRadius * excRadius;
        for (CoreData c : pollutionCores) if (c.pos.m_123331_(pos) < distSq) return true;
        return false;
    }

    /**
     * Returns 0 when no core sits at pos.
     */
    public double getCoreRadius(BlockPos pos) {
        for(CoreData c : pollutionCores) if(c.pos.equals(pos)) return c.radius;
        return 0;
    }

    /**
     * Does nothing, and skips m_77762_, when no core matches pos.
     */
    public void updateCoreRadius(BlockPos pos, double radius) {
        for(CoreData c : pollutionCores) {
            if(c.pos.equals(pos)) {
                c.radius = radius;
                this.m_77762_();
                return;
            }
        }
    }
    
    /**
     * Duplicates are not checked here; removeSanctuary drops every entry at that position.
     */
    public void addSanctuary(BlockPos pos, double radius) { sanctuaries.add(new SanctuaryData(pos, radius)); this.m_77762_(); }
    
    public void removeSanctuary(BlockPos pos) { sanctuaries.removeIf(d -> d.pos.equals(pos)); this.m_77762_(); }
    
    public void addGuardian(BlockPos pos) { if (!guardians.contains(pos)) { guardians.add(pos); this.m_77762_(); } }
    
    /**
     * The level argument is ignored; both overloads share one list.
     */
    public void addGuardian(ServerLevel level, BlockPos pos) { addGuardian(pos); }
    
    public void removeGuardian(BlockPos pos) { if(guardians.remove(pos)) this.m_77762_(); }
    
    public void removeGuardian(ServerLevel level, BlockPos pos) { removeGuardian(pos); }
    
    public void setRitualInProgress(boolean in) { isRitualInProgress = in; this.m_77762_(); }
    
    public boolean isRitualInProgress() { return isRitualInProgress; }
    
    /**
     * Cores and sanctuaries are rebuilt from a Pos compound plus a Radius double, and guardians
     * from a Pos compound only, matching what m_7176_ writes.
     */
    public static ModWorldData load(CompoundTag nbt) {
        ModWorldData d = new ModWorldData();
        ListTag cl = nbt.m_128437_("PollutionCores", 10); for (int i = 0; i < cl.size(); i++) { CompoundTag t = cl.m_128728_(i); d.pollutionCores.add(new CoreData(NbtUtils.m_129239_(t.m_128469_("Pos")), t.m_128459_("Radius"))); }
        ListTag sl = nbt.m_128437_("Sanctuaries", 10); for (int i = 0; i < sl.size(); i++) { CompoundTag t = sl.m_128728_(i); d.sanctuaries.add(new SanctuaryData(NbtUtils.m_129239_(t.m_128469_("Pos")), t.m_128459_("Radius"))); }
        ListTag gl = nbt.m_128437_("Guardians", 10); for (int i = 0; i < gl.size(); i++) { d.guardians.add(NbtUtils.m_129239_(gl.m_128728_(i).m_128469_("Pos"))); }
        d.isRitualInProgress = nbt.m_128471_("IsRitualInProgress");
        return d;
    }
    
    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag cl = new ListTag(); for(CoreData c : pollutionCores) { CompoundTag t = new CompoundTag(); t.m_128365_("Pos", NbtUtils.m_129224_(c.pos)); t.m_128347_("Radius", c.radius); cl.add(t); } nbt.m_128365_("PollutionCores", cl);
        ListTag sl = new ListTag(); for(SanctuaryData s : sanctuaries) { CompoundTag t = new CompoundTag(); t.m_128365_("Pos", NbtUtils.m_129224_(s.pos)); t.m_128347_("Radius", s.radius); sl.add(t); } nbt.m_128365_("Sanctuaries", sl);
        // Each guardian is wrapped in its own compound under Pos so that load can read it the same
        // way as the other lists.
        ListTag gl = new ListTag(); for(BlockPos p : guardians) { CompoundTag t = new CompoundTag(); t.m_128365_("Pos", NbtUtils.m_129224_(p)); gl.add(t); } nbt.m_128365_("Guardians", gl);
        nbt.m_128379_("IsRitualInProgress", isRitualInProgress);
        return nbt;
    }
    
    private static class CoreData {
        /**
         * radius stays mutable so updateCoreRadius can change it in place, while a sanctuary's
         * radius is fixed once created.
         */
        final BlockPos pos; double radius;
        CoreData(BlockPos p, double r) { this.pos = p; this.radius = r; }
    }
    private static class SanctuaryData {
        final BlockPos pos; final double radius;
        SanctuaryData(BlockPos p, double r) { this.pos = p; this.radius = r; }
    }
}
