/*
 * Applies graphics presets, saves and loads the settings file, and picks a detail tier from
 * hardware benchmarks, all through the shared SettingsHolder.settingsStore. Each preset writes a
 * fixed list of values with applyChange, flushes the active cache when it is ready and dirty, and
 * ends by setting client.settingsDirty. The report builders decide which benchmarks to run from
 * the OS name and two skip flags, record flag bits and scores in a PositionUpdater, and fall back
 * to writeDetailTier when no score was taken. File reads and writes swallow every Exception, so a
 * failed load returns a default ClientConfig. A few script ops push values on a ScriptState int
 * stack, and one method groups menu entries into shared buckets.
 */
package unnamed;
import java.io.IOException;

/**
 * Has only static members, and the constructor below throws, so no instance is ever made. All
 * state here lives in static fields shared by every caller.
 */
public class GraphicsSettings {
    /**
     * When true, buildSystemReport and buildSystemReportAlt set mask bit 16 and skip the CPU
     * benchmark. On an OS name not starting with win the GPU stage is off as well, so the report
     * goes straight to the fixed-tier fallback.
     */
    public static boolean skipCpuProbe = false;
    /**
     * When true, the report builders set mask bit 32 and skip the GPU benchmark even on an OS name
     * starting with win. The CPU benchmark can still run.
     */
    public static boolean skipGpuProbe = false;
    /**
     * Multiplier applied to the GPU score before it is compared with the CPU score and the high
     * budget; the product is then truncated to int. Example: a GPU score of 80000 becomes 104000,
     * which is above pixelBudgetHigh, while -1 (no score) becomes -1 because the cast truncates
     * toward zero.
     */
    static final float pixelScale = 1.3f;
    public static String unusedString;
    /**
     * Memory threshold for adapters whose vendor code product is 4318. Below it the report sets
     * mask bit 256 and cancels the CPU benchmark. It is compared with the driver-version product
     * masked to its low 48 bits, so both sides are non-negative longs.
     */
    static final long memoryLimitHigh = 64425238954L;
    /**
     * Inclusive upper bounds of the draw-score bands in writeDetailTier. At most 102 gives tp 4,
     * at most 502 gives 3, at most 1004 gives 2, and anything higher keeps tp 1. A lower draw
     * score therefore selects a higher tp.
     */
    static final int memoryTierLowMax = 102;
    /**
     * Example: 300 is above 102 and at most 502, so writeDetailTier calls resetCacheState and sets
     * tp 3. A score of 502 itself still falls in this band.
     */
    static final int tierMidMax = 502;
    /**
     * A score of exactly 1004 still gets tp 2 and resetWidgetStates. A score of 1005 drops to the
     * resetSettings branch with tp 1.
     */
    static final int tierHighMax = 1004;
    /**
     * Exclusive lower bounds of the score bands in writeTierToBuffer. Above 100000 gives tp 4,
     * above 50000 gives 3, above 10000 gives 2, and anything else gives 1. Here a higher score
     * selects a higher tp, the opposite direction from the draw-score bands.
     */
    static final int pixelBudgetLow = 10000;
    /**
     * Example: a score of exactly 50000 is not above this bound, so it gets tp 2. A score of 50001
     * gets tp 3.
     */
    static final int pixelBudgetMid = 50000;
    /**
     * Also gates buildSystemReport. When the scaled GPU score and the CPU score both exceed it,
     * the CPU value is written to section 3 even if the CPU score is the larger one.
     */
    static final int pixelBudgetHigh = 100000;
    /**
     * Memory threshold for adapters whose vendor code product is 4098. Below it the report sets
     * mask bit 512 and cancels the CPU benchmark. It is smaller than memoryLimitHigh, so the 4098
     * branch accepts less memory than the 4318 branch.
     */
    static final long memoryLimitLow = 60129613779L;
    static int unusedCounter = 0;

    /**
     * Always throws Error, so any attempt to construct the class fails and callers can only use
     * the static methods.
     */
    GraphicsSettings() throws Throwable {
        throw new Error();
    }

    /**
     * Preset values: alpha and beta 2, gamma through kappa 1, lambda 0, mu 1, nu and xi 0, omicron
     * 1, rho 0, sigma and tau 1, upsilon 1 and phi 3. Every call passes the same short 376 as its
     * third argument. The writes, cache flush, player setting, flag flush and transition skip run
     * in one fixed order with no exception handling, so a failure partway through leaves the
     * earlier writes applied and settingsDirty unset.
     */
    public static void applyStandardSettings() {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 1, (short) 376);
        // The product is computed in int arithmetic and may wrap. Every preset writes flickerSetting
        // with the same expression, so it is not what tells the presets apart.
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        // Rho is written just before the cache check in every preset and is 0 in all ten of them.
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        // The && order means isReady and isDirty are never called while activeCache is null, and a
        // cache that is dirty but not ready is left unflushed. The flush sits after rho and before
        // sigma in every preset, so sigma and the later writes happen after it.
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 1, (short) 376);
        // Gets the same argument in every preset and always runs between the tau and upsilon
        // writes; only the values around it change from preset to preset.
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 3, (short) 376);
        // This call and the tile-grid calls below take a different constant in each preset. These
        // constants are the only differences between this preset and applyBalancedSettings,
        // applyCompactSettings and applyStandardSettingsAlt.
        TimedValueStore.flushPreferenceFlags(-2040680688);
        // skipNextTransition is called directly on the result of getTileGridB, so a null grid here
        // would throw out of the preset before settingsDirty is set.
        client.world.getTileGridB(1693974392).skipNextTransition(949106553);
        // Set only after every earlier call returns. An exception from any of them propagates out
        // and leaves this flag untouched.
        client.settingsDirty = true;
    }

    /**
     * Writes the same values as applyStandardSettings in the same order. Only the constants passed
     * to flushPreferenceFlags, getTileGridB and skipNextTransition differ.
     */
    public static void applyBalancedSettings() {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 1, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 3, (short) 376);
        TimedValueStore.flushPreferenceFlags(-1061794912);
        client.world.getTileGridB(2122374726).skipNextTransition(-790812685);
        client.settingsDirty = true;
    }

    /**
     * Has the same value list as applyStandardSettings and applyBalancedSettings. It differs only
     * in the constant arguments of the last three calls before settingsDirty.
     */
    public static void applyCompactSettings() {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 1, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 3, (short) 376);
        TimedValueStore.flushPreferenceFlags(-579712582);
        client.world.getTileGridB(-631190209).skipNextTransition(224467438);
        client.settingsDirty = true;
    }

    /**
     * Another copy of the standard value list and call order, with its own constants for the
     * preference flag flush and the tile-grid transition skip.
     */
    public static void applyStandardSettingsAlt() {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 1, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 3, (short) 376);
        TimedValueStore.flushPreferenceFlags(-1307404157);
        client.world.getTileGridB(150377148).skipNextTransition(1577114556);
        client.settingsDirty = true;
    }

    /**
     * Values: alpha and beta 1, every setting from gamma to omicron 0, rho 0, sigma and tau 0,
     * upsilon 2 and phi 1. Mu is written third here, before delta, instead of after lambda.
     * applyLowSettings and applyMaxSettings write the same values in the same order and differ
     * only in the constants of the final calls.
     */
    public static void applyOffSettings(boolean y) {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 0, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        // Upsilon 2 and phi 1 here, against 1 and 3 in applyStandardSettings. Upsilon rises while
        // nearly every other setting in this preset drops.
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 1, (short) 376);
        TimedValueStore.flushPreferenceFlags(-1872050991);
        client.world.getTileGridB(-641296814).skipNextTransition(914478994);
        client.settingsDirty = true;
    }

    /**
     * Same value list and write order as applyOffSettings, including mu before delta. Only the
     * constants of the flag flush and tile-grid calls change.
     */
    public static void applyLowSettings(boolean y) {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 0, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 1, (short) 376);
        TimedValueStore.flushPreferenceFlags(-1087074764);
        client.world.getTileGridB(463704727).skipNextTransition(894095721);
        client.settingsDirty = true;
    }

    /**
     * Raises iota, lambda and omicron to 2 and phi to 4 while dropping upsilon to 0; the rest
     * matches applyStandardSettings. The flicker expression has its operands swapped, which gives
     * the same int product. applyAlternateSettingsTwo writes exactly these values.
     */
    public static void applyAlternateSettings() {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 1, (short) 376);
        // Lambda is 0 in every other preset; only the two alternate presets set it to 2.
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, (-2078237813) * MinimapState.NORMAL.code, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 1, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        // Upsilon 0 appears only in the two alternate presets. The others write 1 (standard style)
        // or 2 (off style and reduced).
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 4, (short) 376);
        TimedValueStore.flushPreferenceFlags(-1784543186);
        client.world.getTileGridB(-2078806173).skipNextTransition(1783129573);
        client.settingsDirty = true;
    }

    /**
     * Identical values and order to applyAlternateSettings. The last three calls before
     * settingsDirty get their own constants.
     */
    public static void applyAlternateSettingsTwo() {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, (-2078237813) * MinimapState.NORMAL.code, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 1, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 4, (short) 376);
        TimedValueStore.flushPreferenceFlags(-1668052610);
        client.world.getTileGridB(-1847801894).skipNextTransition(-681440439);
        client.settingsDirty = true;
    }

    /**
     * Same values and order as applyOffSettings and applyLowSettings; only the constants in the
     * final calls differ.
     */
    public static void applyMaxSettings(boolean y) {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 0, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 2, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 1, (short) 376);
        TimedValueStore.flushPreferenceFlags(-1750850913);
        client.world.getTileGridB(-1912475820).skipNextTransition(-519819828);
        client.settingsDirty = true;
    }

    /**
     * Like applyOffSettings but keeps gamma and delta at 1 and writes phi 2 instead of 1. Mu is
     * written at its usual place after lambda, set to 0.
     */
    public static void applyReducedSettings() {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingAlpha, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingBeta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingGamma, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingDelta, 1, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEpsilon, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingZeta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingEta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingIota, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTheta, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingKappa, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingLambda, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingMu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingNu, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingXi, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingOmicron, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.flickerSetting, MinimapState.NORMAL.code * (-2078237813), (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingRho, 0, (short) 376);
        if (CacheManager.activeCache != null && CacheManager.activeCache.isReady() && CacheManager.activeCache.isDirty()) {
            CacheManager.activeCache.flush();
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingSigma, 0, (short) 376);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingTau, 0, (short) 376);
        OpcodeHandler.applyPlayerSetting(1010060202);
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingUpsilon, 2, (short) 376);
        // A phi of 2 sits between the off-style presets, which write 1, and the standard ones,
        // which write 3.
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingPhi, 2, (short) 376);
        TimedValueStore.flushPreferenceFlags(-797507976);
        client.world.getTileGridB(1481323952).skipNextTransition(799894796);
        client.settingsDirty = true;
    }

    /**
     * Chooses textureSetting from the multisample level. When the int product of the constant and
     * ViewportSize.multisampleLevel exceeds 1 it writes 4; a product of 1, 0 or any negative value
     * writes 2. The product is int arithmetic and may wrap, and the test uses the wrapped value.
     */
    static void refreshMultisampling() {
        if ((-57453607) * ViewportSize.multisampleLevel > 1) {
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.textureSetting, 4, (short) 376);
        } else {
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.textureSetting, 2, (short) 376);
        }
    }

    /**
     * Runs the same test and writes the same two values to the same shared textureSetting as
     * refreshMultisampling.
     */
    static void refreshMultisamplingAlt() {
        if ((-57453607) * ViewportSize.multisampleLevel > 1) {
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.textureSetting, 4, (short) 376);
        } else {
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.textureSetting, 2, (short) 376);
        }
    }

    /**
     * Saves the encoded settings to the preference file opened with the third argument true. The
     * PacketBuffer array is written from index 0, with the length taken from its offset field
     * times a constant. Any Exception from opening, encoding or writing is swallowed. The file is
     * then closed if it was opened, with close errors swallowed too, so no Exception escapes.
     */
    public static void uploadSettingsFileQuiet() {
        // Declared outside the try so the second block can close the file even when encode or
        // writeBounded fails after the open succeeded.
        FileStore socket = null;
        try {
            socket = PrefStorage.openPreferenceFile("", client.context.host, true, 1287635885);
            PacketBuffer data = SettingsHolder.settingsStore.encode(-592395572);
            socket.writeBounded(data.buffer, 0, data.offset * (-1227117707), (byte) 108);
        } catch (Exception e) {
        }
        // If openPreferenceFile itself threw, socket is still null and the close is skipped.
        try {
            if (socket != null) {
                socket.closeQuietly((byte) 22);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Same steps as uploadSettingsFileQuiet. Only the constants passed to encode and writeBounded
     * differ, and both methods swallow failures the same way.
     */
    public static void uploadSettingsFile() {
        FileStore socket = null;
        try {
            socket = PrefStorage.openPreferenceFile("", client.context.host, true, 1287635885);
            PacketBuffer data = SettingsHolder.settingsStore.encode(-1958727818);
            socket.writeBounded(data.buffer, 0, data.offset * (-1227117707), (byte) 88);
        } catch (Exception e) {
        }
        try {
            if (socket != null) {
                socket.closeQuietly((byte) 22);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Loads settings from the preference file opened with the third argument false. A default
     * ClientConfig is built first, so any Exception during the open, size query, read or parse
     * leaves that default as the result. On success the whole file is read into one array and
     * parsed through a PacketBuffer.
     */
    static ClientConfig fetchConfigFile() {
        FileStore socket = null;
        ClientConfig store = new ClientConfig(client.context, 0);
        try {
            socket = PrefStorage.openPreferenceFile("", client.context.host, false, 1287635885);
            // The file length, cast to int, sizes the array exactly. An empty file gives a
            // zero-length array, skips the loop and is parsed as an empty buffer.
            byte[] data = new byte[(int) socket.fileLength((short) 6107)];
            int read = 0;
            // readCounted may return fewer bytes than asked, so the loop keeps reading from the
            // advanced position. Example: a 300-byte file read as 200 and then 100 bytes ends with
            // read at 300.
            while (read < data.length) {
                int delta = socket.readCounted(data, read, data.length - read, (byte) 2);
                if (delta != -1) {
                    read += delta;
                } else {
                    // End of stream before the array is full lands here. The catch below then
                    // keeps the default config, so partial data is never parsed.
                    throw new IOException();
                }
            }
            // Replaces the default only after a full read and a successful parse. An Exception
            // from the parse also falls to the catch and keeps the default.
            store = new ClientConfig(new PacketBuffer(data), client.context, 0);
        } catch (Exception e) {
        }
        try {
            if (socket != null) {
                socket.closeQuietly((byte) 22);
            }
        } catch (Exception e2) {
        }
        return store;
    }

    /**
     * Performs the same load as fetchConfigFile with different constants for the size query and
     * the reads. It likewise returns the default ClientConfig on any Exception.
     */
    static ClientConfig fetchSettingsFile() {
        FileStore socket = null;
        ClientConfig store = new ClientConfig(client.context, 0);
        try {
            socket = PrefStorage.openPreferenceFile("", client.context.host, false, 1287635885);
            byte[] data = new byte[(int) socket.fileLength((short) 24273)];
            int read = 0;
            while (read < data.length) {
                int delta = socket.readCounted(data, read, data.length - read, (byte) 11);
                if (delta != -1) {
                    read += delta;
                } else {
                    throw new IOException();
                }
            }
            store = new ClientConfig(new PacketBuffer(data), client.context, 0);
        } catch (Exception e) {
        }
        try {
            if (socket != null) {
                socket.closeQuietly((byte) 22);
            }
        } catch (Exception e2) {
        }
        return store;
    }

    /**
     * Builds a PositionUpdater report of benchmark flags and scores and picks a section from them.
     * Mask bits 16 and 32 mark skipped CPU and GPU probes, and 4 and 2 mark the toolkit reading 3
     * or 1 after its benchmark. Bits 512 and 256 mark low memory on vendor 4098 or 4318, and 4096
     * and 2048 mark a GPU or CPU stage that threw. When no benchmark runs or none gives a score,
     * writeDetailTier fills the report instead.
     */
    static PositionUpdater buildSystemReport() {
        PositionUpdater buffer = new PositionUpdater();
        boolean doCpu = false;
        boolean doGpu = false;
        // Only an osName beginning with the lowercase text win enables the GPU stage; every other
        // value runs the CPU stage alone.
        if (SystemInfo.osName.startsWith("win")) {
            doGpu = true;
            doCpu = true;
        } else {
            doCpu = true;
        }
        if (skipCpuProbe) {
            buffer.orMaskA(16, (byte) 0);
            doCpu = false;
        }
        if (skipGpuProbe) {
            buffer.orMaskA(32, (byte) 0);
            doGpu = false;
        }
        // Reached on a non-win OS with skipCpuProbe set, or when both skip flags are set. No
        // setting has been changed yet when the fallback runs.
        if (!doCpu && !doGpu) {
            writeDetailTier(buffer);
            return buffer;
        }
        // A value of -1 marks a benchmark that did not run or that threw before assigning. The
        // later checks test for exactly -1.
        int cpuScore = -1;
        int gpuScore = -1;
        if (doGpu) {
            try {
                // settingChi is set to 3 before the GPU benchmark and to 4 before the CPU one.
                // writeBufferToFile is called after each change and before benchmarkFrameRate
                // runs.
                SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingChi, 3, (short) 376);
                Bzip2State.writeBufferToFile(779730080);
                // If anything after this assignment throws, such as getAdapterInfo, gpuScore keeps
                // its value and mask bit 4096 is still set. The report can then carry both a score
                // and the failure bit.
                gpuScore = ScriptOps4.benchmarkFrameRate(3, 1000, -1772636674);
                // Flag 4 and the memory probe apply only when the active toolkit reads 3 after the
                // benchmark. Any other state skips the memory gate entirely.
                if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(1397039813) == 3) {
                    buffer.orMaskA(4, (byte) 0);
                    AdapterInfo result = ScriptConstants.renderer.getAdapterInfo();
                    // Keeps the low 48 bits of the product, so the comparisons below work on a
                    // non-negative value.
                    long memory = (1005510818499277673L * result.driverVersion) & 281474976710655L;
                    // Only vendor products 4098 and 4318 have a memory check. Any other value
                    // matches no case and leaves doCpu unchanged.
                    switch ((-520475909) * result.vendorId) {
                        case 4098:
                            boolean hasEnoughMemory = memory >= memoryLimitLow;
                            // The &= clears doCpu when memory is short, so a low-memory adapter
                            // stops the CPU benchmark from running. It can never turn doCpu back
                            // on.
                            doCpu &= hasEnoughMemory;
                            if (!hasEnoughMemory) {
                                buffer.orMaskA(512, (byte) 0);
                                break;
                            } else {
                                break;
                            }
                        case 4318:
                            boolean hasEnoughMemory2 = memory >= memoryLimitHigh;
                            doCpu &= hasEnoughMemory2;
                            if (!hasEnoughMemory2) {
                                buffer.orMaskA(256, (byte) 0);
                                break;
                            } else {
                                break;
                            }
                    }
                }
            } catch (Exception e) {
                buffer.orMaskA(4096, (byte) 0);
            }
        }
        // doCpu may have been cleared by the memory check above, even on an OS where it started
        // true.
        if (doCpu) {
            try {
                SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingChi, 4, (short) 376);
                Bzip2State.writeBufferToFile(-333536822);
                cpuScore = ScriptOps4.benchmarkFrameRate(1, 1000, 1822804145);
                // Flag 2 is recorded only when the active toolkit reads 1 after the CPU benchmark.
                if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-159899949) == 1) {
                    buffer.orMaskA(2, (byte) 0);
                }
            } catch (Exception e2) {
                buffer.orMaskA(2048, (byte) 0);
            }
        }
        // Both stages catch Exception, so this reset runs whether or not either benchmark threw.
        // settingChi ends at 0 whenever a benchmark was attempted.
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingChi, 0, (short) 376);
        // Both values at -1 means neither stage produced a score, for example because both threw
        // inside benchmarkFrameRate. The fallback then writes the tier.
        if (cpuScore == -1 && -1 == gpuScore) {
            writeDetailTier(buffer);
            return buffer;
        }
        // Raw scores go to slot 3 (GPU) and slot 1 (CPU) before any scaling, including -1 for a
        // stage that gave none.
        buffer.setSlotValue(3, gpuScore, -262063187);
        buffer.setSlotValue(1, cpuScore, -262063187);
        int scaledGpuScore = (int) (gpuScore * pixelScale);
        // Examples: GPU 60000 scales to 78000, and with CPU 50000 the test 78000 > 50000 picks
        // section 3 with value 50000. With CPU -1 the same GPU picks section 3 with 78000. With
        // GPU -1 the scaled value is -1, so CPU 50000 picks section 1 with 50000. With scaled
        // 130000 and CPU 150000, both over budget, section 3 gets 150000.
        if ((scaledGpuScore > pixelBudgetHigh && cpuScore > pixelBudgetHigh) || scaledGpuScore > cpuScore) {
            SectionSpec.writeSection(buffer, 3, cpuScore == -1 ? scaledGpuScore : cpuScore, -177284294);
        } else {
            // Reached when the CPU score is at least the scaled GPU score and the two are not both
            // above pixelBudgetHigh. A tie of 70000 and 70000 lands here with the GPU value.
            SectionSpec.writeSection(buffer, 1, scaledGpuScore == -1 ? cpuScore : scaledGpuScore, 1917354251);
        }
        return buffer;
    }

    /**
     * Uses the same probing sequence, flag bits and section choice as buildSystemReport, but its
     * fallbacks call writeDetailTierAlt. The remaining differences are constant arguments.
     */
    static PositionUpdater buildSystemReportAlt() {
        PositionUpdater buffer = new PositionUpdater();
        boolean doCpu = false;
        boolean doGpu = false;
        if (SystemInfo.osName.startsWith("win")) {
            doGpu = true;
            doCpu = true;
        } else {
            doCpu = true;
        }
        if (skipCpuProbe) {
            buffer.orMaskA(16, (byte) 0);
            doCpu = false;
        }
        if (skipGpuProbe) {
            buffer.orMaskA(32, (byte) 0);
            doGpu = false;
        }
        if (!doCpu && !doGpu) {
            writeDetailTierAlt(buffer);
            return buffer;
        }
        int cpuScore = -1;
        int gpuScore = -1;
        if (doGpu) {
            try {
                SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingChi, 3, (short) 376);
                Bzip2State.writeBufferToFile(1271616191);
                gpuScore = ScriptOps4.benchmarkFrameRate(3, 1000, -1752184114);
                if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(169986522) == 3) {
                    buffer.orMaskA(4, (byte) 0);
                    AdapterInfo result = ScriptConstants.renderer.getAdapterInfo();
                    long memory = (1005510818499277673L * result.driverVersion) & 281474976710655L;
                    switch ((-520475909) * result.vendorId) {
                        case 4098:
                            boolean hasEnoughMemory = memory >= memoryLimitLow;
                            doCpu &= hasEnoughMemory;
                            if (!hasEnoughMemory) {
                                buffer.orMaskA(512, (byte) 0);
                                break;
                            } else {
                                break;
                            }
                        case 4318:
                            boolean hasEnoughMemory2 = memory >= memoryLimitHigh;
                            doCpu &= hasEnoughMemory2;
                            if (!hasEnoughMemory2) {
                                buffer.orMaskA(256, (byte) 0);
                                break;
                            } else {
                                break;
                            }
                    }
                }
            } catch (Exception e) {
                buffer.orMaskA(4096, (byte) 0);
            }
        }
        if (doCpu) {
            try {
                SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingChi, 4, (short) 376);
                Bzip2State.writeBufferToFile(2048148134);
                cpuScore = ScriptOps4.benchmarkFrameRate(1, 1000, 472127745);
                if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(1958801935) == 1) {
                    buffer.orMaskA(2, (byte) 0);
                }
            } catch (Exception e2) {
                buffer.orMaskA(2048, (byte) 0);
            }
        }
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.settingChi, 0, (short) 376);
        if (cpuScore == -1 && -1 == gpuScore) {
            writeDetailTierAlt(buffer);
            return buffer;
        }
        buffer.setSlotValue(3, gpuScore, -262063187);
        buffer.setSlotValue(1, cpuScore, -262063187);
        int scaledGpuScore = (int) (gpuScore * pixelScale);
        if ((scaledGpuScore > pixelBudgetHigh && cpuScore > pixelBudgetHigh) || scaledGpuScore > cpuScore) {
            SectionSpec.writeSection(buffer, 3, cpuScore == -1 ? scaledGpuScore : cpuScore, 2127969708);
        } else {
            SectionSpec.writeSection(buffer, 1, scaledGpuScore == -1 ? cpuScore : scaledGpuScore, -891690942);
        }
        return buffer;
    }

    /**
     * Gets a PositionUpdater from Renderer2, passes it to LayoutConfig.setPending, then reads the
     * score from that same object. The score therefore reflects the buffer as setPending leaves
     * it.
     */
    public static int getDeviceScore() {
        PositionUpdater buffer = Renderer2.collectSystemInfo(-17203616);
        LayoutConfig.setPending(buffer, 551476533);
        return buffer.getScore((byte) 1);
    }

    /**
     * Runs the same three steps as getDeviceScore; only the constant given to setPending differs.
     */
    public static int getSystemScore() {
        PositionUpdater buffer = Renderer2.collectSystemInfo(-17203616);
        LayoutConfig.setPending(buffer, -1465989995);
        return buffer.getScore((byte) 1);
    }

    /**
     * Runs the same three steps again with its own setPending constant, and returns the score read
     * back from the shared buffer.
     */
    public static int getHardwareScore() {
        PositionUpdater buffer = Renderer2.collectSystemInfo(-17203616);
        LayoutConfig.setPending(buffer, -600721426);
        return buffer.getScore((byte) 1);
    }

    /**
     * Applies the detail reset that matches score and records the chosen tp in the buffer. It then
     * either moves the stored toolkit to tier or re-applies the active one when that already equals tier.
     */
    static void writeTierToBuffer(PositionUpdater buffer, int tier, int score) {
        // The header gets tier before any reset runs.
        buffer.setFlagsA(tier, (byte) 1);
        // This is the result for any score of 10000 or below, including -1 for a missing score.
        int tp = 1;
        // Bounds are exclusive: exactly 100000 falls to the next check and gives tp 3, while
        // 100001 gives tp 4 with resetClient.
        if (score > pixelBudgetHigh) {
            ByteSyncBlock.resetClient(-1822257248);
            tp = 4;
        } else if (score > pixelBudgetMid) {
            LoginRequestClient.resetCacheState((short) 243);
            tp = 3;
        } else if (score > pixelBudgetLow) {
            ColourUtils.resetWidgetStates(-913913758);
            tp = 2;
        } else {
            // Only this lowest band calls resetSettings, and it leaves tp at 1.
            StringLongEntry.resetSettings(true, (byte) 2);
        }
        // When the active toolkit equals tier it is re-applied in place. Otherwise the stored one
        // takes the tier and ScriptHelper is told, so exactly one of the two settings is touched.
        if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(30518417) != tier) {
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, tier, (short) 376);
            LabelledValue.applyDisplayOption(tier, false, (byte) 82);
        } else {
            SettingsHolder.settingsStore.applySetting(SettingsHolder.settingsStore.screenSizeSettingAlt, true, 1075311498);
        }
        // Runs after the toolkit setting has been updated or re-applied, and before the target is
        // stored.
        Bzip2State.writeBufferToFile(-1377878907);
        // tp is stored last, after every setting change above has run.
        buffer.setTarget(tp, 1632114770);
    }

    /**
     * Fixed-tier variant: the header, the active toolkit comparison and the stored one all use tier 0.
     */
    static void writeDetailTier(PositionUpdater buffer) {
        // The header is fixed at 0, unlike writeTierToBuffer, which writes the caller's tier.
        buffer.setFlagsA(0, (byte) 1);
        int tp = 1;
        // The draw benchmark runs only when the heap product is at least 96. Below that the lowest
        // reset runs, mask bit 64 is set, tp stays 1 and slot 0 gets no score.
        if (ViewportSize.maxHeapMb * (-387153709) >= 96) {
            int score = ItemTable2.runDrawBenchmark(-601431841);
            // Inclusive bands: 102 gives tp 4, 103 through 502 give 3, 503 through 1004 give 2,
            // and anything above 1004 keeps 1.
            if (score <= memoryTierLowMax) {
                ByteSyncBlock.resetClient(45298291);
                tp = 4;
            } else if (score <= tierMidMax) {
                LoginRequestClient.resetCacheState((short) 243);
                tp = 3;
            } else if (score <= tierHighMax) {
                ColourUtils.resetWidgetStates(31926723);
                tp = 2;
            } else {
                StringLongEntry.resetSettings(true, (byte) -102);
            }
            // Slot 0 keeps the raw draw score, written after the reset for its band has run.
            buffer.setSlotValue(0, score, -262063187);
        } else {
            StringLongEntry.resetSettings(true, (byte) 4);
            buffer.orMaskA(64, (byte) 0);
        }
        // A nonzero active toolkit makes the stored setting 0 and calls applyDisplayOption. An
        // active toolkit already at 0 is re-applied instead.
        if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(241362722) != 0) {
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 0, (short) 376);
            LabelledValue.applyDisplayOption(0, false, (byte) 90);
        } else {
            SettingsHolder.settingsStore.applySetting(SettingsHolder.settingsStore.screenSizeSettingAlt, true, 1983505790);
        }
        Bzip2State.writeBufferToFile(1925083040);
        buffer.setTarget(tp, 1363672508);
    }

    /**
     * Matches writeDetailTier step for step, including the heap test, the draw-score bands and the
     * tier 0 handling; only constant arguments differ.
     */
    static void writeDetailTierAlt(PositionUpdater buffer) {
        buffer.setFlagsA(0, (byte) 1);
        int tp = 1;
        if (ViewportSize.maxHeapMb * (-387153709) >= 96) {
            int score = ItemTable2.runDrawBenchmark(-601431841);
            if (score <= memoryTierLowMax) {
                ByteSyncBlock.resetClient(539689548);
                tp = 4;
            } else if (score <= tierMidMax) {
                LoginRequestClient.resetCacheState((short) 243);
                tp = 3;
            } else if (score <= tierHighMax) {
                ColourUtils.resetWidgetStates(671985238);
                tp = 2;
            } else {
                StringLongEntry.resetSettings(true, (byte) -58);
            }
            buffer.setSlotValue(0, score, -262063187);
        } else {
            StringLongEntry.resetSettings(true, (byte) -22);
            buffer.orMaskA(64, (byte) 0);
        }
        if (SettingsHolder.settingsStore.screenSizeSettingAlt.getStateValue(-1044048812) != 0) {
            SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screenSizeSetting, 0, (short) 376);
            LabelledValue.applyDisplayOption(0, false, (byte) 18);
        } else {
            SettingsHolder.settingsStore.applySetting(SettingsHolder.settingsStore.screenSizeSettingAlt, true, -1722005683);
        }
        Bzip2State.writeBufferToFile(2092740947);
        buffer.setTarget(tp, 1320018163);
    }

    /**
     * Pushes 1 onto the script int stack when settingOmega's flag reads exactly 1, and 0 for any
     * other flag value, such as 2.
     */
    static final void pushFlagState(ScriptState state, int dummy) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = SettingsHolder.settingsStore.settingOmega.readFlag(-228210291) == 1 ? 1 : 0;
    }

    /**
     * Pops a value x, restores the stack size, looks up the sprite entry for x and writes the
     * result to the top slot. A stackMode product of 1 yields 1 when radius exceeds 160; any other
     * product yields 0. When the product is 1 and radius is 160 or less, nothing is written, so
     * the slot keeps its earlier contents while the size stays restored.
     */
    static final void pushFlagLookup(ScriptState state, short radius) {
        int x = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        int[] stack = state.intStack;
        // The size is restored before the lookup, so the early return below still leaves the stack
        // at its original depth.
        int index = (state.intStackSize += 499135371) * 1861835811 - 1;
        int value;
        if (VariantType.definitions.getSpriteEntry(x, (byte) -16).stackMode * (-1081775083) == 1) {
            // Leaves the slot untouched when the guard value is too small
            if (radius <= 160) {
                return;
            }
            value = 1;
        } else {
            value = 0;
        }
        stack[index] = value;
    }

    /**
     * Acts only when the component is visible and no overlay is pending. It sends a short-and-int
     * packet built from the packed id and cache seed, looks up the component with the same two
     * values, stores it as client.pendingOverlay and marks it visible. Because pendingOverlay is
     * then non-null, later calls do nothing until it is set back to null.
     */
    static final void openWidgetOverlay(ComponentState iface, ScriptState state, int flags) {
        if (client.getComponentSettings(iface).isVisible() && client.pendingOverlay == null) {
            // The same two derived values feed both the packet and the lookup below, so both refer
            // to one component.
            IdValueList.sendShortAndIntPacket(iface.packedId * (-1460120143), iface.cacheSeed * (-1058466545), (byte) 0);
            client.pendingOverlay = ComponentState.getComponent(iface.packedId * (-1460120143), iface.cacheSeed * (-1058466545), 1838940036);
            WidgetUpdater.markVisible(client.pendingOverlay, (short) 128);
        }
    }

    /**
     * Adds a non-null entry to Menu.entries and then to a bucket chosen by its key and title.
     * Active entries and those with an empty title get a new private bucket. Other entries first
     * search the slots under their key in Config.bufferPool for a matching title, then try
     * Config.fallbackCache, and otherwise create a bucket. A bucket taken from fallbackCache or
     * newly made is put in bufferPool under the key.
     */
    static void enqueueNamedEntry(SlotRecord entry, int page) {
        if (entry != null) {
            // The entry is added to the menu entries before it is grouped, and a null entry
            // does nothing at all.
            Menu.entries.linkLast(entry, -1364105110);
            // cameraX changes by the same constant once per non-null entry, whichever bucket path
            // is taken.
            Config.cameraX += -540656701;
            CacheSlot bucket = null;
            // Anonymous entries and entries with an empty target each get a fresh bucket that is
            // never stored in the group table, so they are never shared.
            if (entry.active || "".equals(entry.title)) {
                bucket = new CacheSlot(entry.title);
                Config.cameraY += -600769207;
            } else {
                // Entries with the same key but different titles share one key in bufferPool, so
                // the title comparison below tells their buckets apart.
                long key = 9028407374649662767L * entry.key;
                CacheSlot cachedEntry = (CacheSlot) Config.bufferPool.getFirst(key);
                // getFirst and findNext walk the slots stored under this key. The loop stops at
                // the first slot whose key4 equals the title, or at null.
                while (cachedEntry != null && !cachedEntry.key4.equals(entry.title)) {
                    cachedEntry = (CacheSlot) Config.bufferPool.findNext(354797284);
                }
                if (cachedEntry == null) {
                    // remove takes the slot out of fallbackCache whether or not its title matches.
                    // A mismatched slot is discarded and a new bucket is made.
                    cachedEntry = (CacheSlot) Config.fallbackCache.remove(key);
                    if (cachedEntry != null && !cachedEntry.key4.equals(entry.title)) {
                        cachedEntry = null;
                    }
                    if (cachedEntry == null) {
                        cachedEntry = new CacheSlot(entry.title);
                    }
                    // Only this path and the anonymous path apply this change to Config.cameraY.
                    // Reusing a bucket already in the group table leaves cameraY unchanged.
                    Config.bufferPool.put(cachedEntry, key);
                    Config.cameraY -= 600769207;
                }
                bucket = cachedEntry;
            }
            // When addUnique returns true, the bucket is placed in the menu groups right after the entry is
            // added.
            boolean shouldRemove = bucket.addUnique(entry, 1267956289);
            if (shouldRemove) {
                AudioEngine.attachSource(bucket, (byte) -40);
            }
        }
    }

    /**
     * The machine-information block ClientStateMachine's login appends after the settings:
     * IntFormatter's twin statements read MachineInfo.instance there (encodeState is its size,
     * writeTo its write).
     */
    static MachineInfo instance = MachineInfo.instance;
}
