/*
 * Declares the mod's common configuration as a Forge config spec. A static initializer defines
 * every value on the shared builder inside one pushed category, pops it and only then builds SPEC,
 * so every handle is assigned before SPEC exists. Each handle carries a default and, for numeric
 * values, an inclusive range that the spec uses to judge a stored value valid. Each range is
 * checked on its own, and no check links related values.
 */
package com.example.magic_pollution.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModCommonConfig {

    /**
     * Every define call in the static block adds an entry under whichever category is currently
     * pushed.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last, after pop, from the builder that holds all entries.
     */
    public static final ForgeConfigSpec SPEC;

    // ================ 汚染・ゲームバランス ================
    public static final ForgeConfigSpec.BooleanValue ENABLE_HP_INCREASE;
    /**
     * Allowed from 0.0 to 1.0. By the formula in its comment, the default 0.0025 gives an enemy
     * with 100 HP a rate of 0.25, or 25%.
     */
    public static final ForgeConfigSpec.DoubleValue SHARD_DROP_MULTIPLIER;
    /**
     * A probability: 0.001 means one drop in 1000 on average.
     */
    public static final ForgeConfigSpec.DoubleValue JACKPOT_CHANCE;
    /**
     * The range allows 0, meaning no golems are kept; the maximum is 50.
     */
    public static final ForgeConfigSpec.IntValue GUARDIAN_GOLEM_LIMIT;
    /**
     * At 20 ticks per second, the range 20 to 1200 covers 1 to 60 seconds.
     */
    public static final ForgeConfigSpec.IntValue GUARDIAN_GOLEM_COOLDOWN;

    // ================ 淀みの核スペック ================
    public static final ForgeConfigSpec.IntValue POLLUTION_CORE_LIMIT;
    public static final ForgeConfigSpec.DoubleValue POLLUTION_RADIUS;
    /**
     * The default of 128 is twice the default pollution radius of 64, but each radius is bounded
     * only by its own range.
     */
    public static final ForgeConfigSpec.DoubleValue EXCLUSION_RADIUS;
    /**
     * The range 20 to 240000 ticks covers one second up to 10 Minecraft days of 24000 ticks each.
     */
    public static final ForgeConfigSpec.IntValue POLLUTION_SPREAD_TICKS;

    // ================ ブロック寿命 ================
    public static final ForgeConfigSpec.IntValue MANAGER_LIFESPAN_TICKS;
    /**
     * The default 6000 / 20 = 300 seconds. The cap of 720000 equals the manager's default
     * lifespan.
     */
    public static final ForgeConfigSpec.IntValue PURIFIED_LIFESPAN_TICKS;

    // ================ 負荷制限 ================
    public static final ForgeConfigSpec.IntValue BLOCK_SCANS_PER_TICK;
    public static final ForgeConfigSpec.IntValue BLOCK_MAX_CHANGES_PER_TICK;

    static {
        // ==========================================
        // ゲームプレイ設定
        // ==========================================
        BUILDER.push("Gameplay Settings");

        ENABLE_HP_INCREASE = BUILDER
                .comment("Whether to allow maximum HP increase by Heart Shards. (true: Allowed, false: Forbidden)",
                        "ハートの塊による最大HP増加を許可するか (true: 許可, false: 禁止)")
                .define("enableHpIncrease", true);

        SHARD_DROP_MULTIPLIER = BUILDER
                .comment("Multiplier for enemy HP-dependent drop rate in polluted areas.",
                        "汚染地帯での敵のHP依存ドロップ率の係数 (例: HP20なら 20 * 0.0025 = 5%)")
                .defineInRange("shardDropMultiplier", 0.0025, 0.0, 1.0);

        JACKPOT_CHANCE = BUILDER
                .comment("Drop chance of the Jackpot Scythe in polluted areas. (Default: 0.001 = 0.1%)",
                        "汚染地帯での大鎌(ジャックポット)のドロップ確率 (デフォルト: 0.001 = 0.1%)")
                .defineInRange("jackpotChance", 0.001, 0.0, 1.0);

        GUARDIAN_GOLEM_LIMIT = BUILDER
                .comment("Maximum number of golems maintained per Guardian Block.",
                        "守護者のブロック1つにつき維持できるゴーレムの最大数")
                .defineInRange("guardianGolemLimit", 5, 0, 50);

        GUARDIAN_GOLEM_COOLDOWN = BUILDER
                .comment("Interval for checking golem summoning. (In Ticks. 20 Ticks = 1 second. Default: 100 = 5 seconds)",
                        "ゴーレムの召喚判定を行う間隔（Tick単位。20Tick = 1秒。デフォルト100 = 5秒）")
                .defineInRange("guardianGolemCooldown", 100, 20, 1200);

        // ================ 淀みの核スペック ================
        POLLUTION_CORE_LIMIT = BUILDER
                .comment("Maximum number of Pollution Cores that can exist in the world at the same time.",
                        "世界に同時に存在できる淀みの核の最大数")
                .defineInRange("pollutionCoreLimit", 50, 1, 1000);

        POLLUTION_RADIUS = BUILDER
                .comment("Base influence radius for Pollution Cores and Sanctuaries. (In blocks. Default: 64.0)",
                        "淀み（及び聖域）の基本影響半径 (ブロック数。デフォルト64.0)")
                .defineInRange("pollutionRadius", 64.0, 10.0, 512.0);

        EXCLUSION_RADIUS = BUILDER
                .comment("Minimum distance between Pollution Cores when generating. (Default: 128.0)",
                        "淀みの核同士が生成される際の最低距離（デフォルト128.0。この範囲内には新しく生成されない）")
                .defineInRange("exclusionRadius", 128.0, 10.0, 1024.0);

        POLLUTION_SPREAD_TICKS = BUILDER
                .comment("Time for the pollution to reach its maximum range. (In Ticks. 24000 = 1 Minecraft day / 20 real minutes)",
                        "淀みが最大範囲に到達するまでの時間 (Tick単位。24000 = マイクラの1日/現実の20分)")
                .defineInRange("pollutionSpreadTicks", 24000, 20, 240000);

        // ---------------- ブロック寿命 ----------------
        MANAGER_LIFESPAN_TICKS = BUILDER
                .comment("Lifespan of the Manager Block. (In Ticks. 720000 = 30 Minecraft days)",
                        "管理者のブロックの寿命 (Tick単位。720000 = マイクラの30日)")
                .defineInRange("managerLifespanTicks", 720000, 20, Integer.MAX_VALUE);

        PURIFIED_LIFESPAN_TICKS = BUILDER
                .comment("Lifespan of the Purified Core boundary. (In Ticks. 6000 = 5 real minutes)",
                        "浄化された核の寿命 (Tick単位。6000 = 現実の5分間)")
                .defineInRange("purifiedLifespanTicks", 6000, 20, 720000);

        // ---------------- 負荷制限 ----------------
        BLOCK_SCANS_PER_TICK = BUILDER
                .comment("Number of spaces scanned per tick by each block. (Default: 400)",
                        "1Tickあたりに各ブロックがスキャンする空間の数 (デフォルト400。下げると軽いが広がるのが遅い)")
                .defineInRange("blockScansPerTick", 400, 10, 5000);

        BLOCK_MAX_CHANGES_PER_TICK = BUILDER
                .comment("Maximum number of blocks actually updated per tick by each block. (Default: 5)",
                        "1Tickあたりに各ブロックが実際に書き換える最大ブロック数 (デフォルト5。上げると重いが一気に変わる)")
                .defineInRange("blockMaxChangesPerTick", 5, 1, 100);

        // Closes the "Gameplay Settings" category, so every value above sits under it.
        BUILDER.pop();

        // Built only after all values are defined. A value defined after this line would not be
        // part of SPEC.
        SPEC = BUILDER.build();
    }
}
