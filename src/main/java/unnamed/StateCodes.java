/*
 * Loads and drops the client's shared sprite and font assets, and hosts several script stack
 * handlers and small helpers. loadSettings and loadFullFlags must run first: they look archive
 * groups up by name and store the ids in static fields. The sprite loaders, font loaders and
 * readiness counters then read those ids back with fixed multipliers. Each sprite loader decodes a
 * group into frames, tints some of them at random, and converts each frame through the
 * RenderSurface into a SharedContext held in another class's static field. clearCaches and
 * resetCaches null those fields again, and the script handlers pop operands from a ScriptState int
 * stack.
 */
package unnamed;

import java.awt.Container;

public class StateCodes {

    /**
     * Archive group id for "p11_full", set by loadFullFlags. It is stored scaled and always read
     * as 2037220199 * p11Full.
     */
    static int p11Full;

    /**
     * Group id for "p12_full", set by loadFullFlags and always read as p12Full * -1898749059.
     */
    static int p12Full;

    /**
     * Group id for "b12_full", set by loadFullFlags and always read as b12Full * 700447621.
     */
    static int b12Full;

    /**
     * Group id for "mapflag", set by loadSettings and read as mapFlag * -774993589 by every sprite
     * loader and counter.
     */
    static int mapFlag;

    /**
     * Group id for "cross", set by loadSettings and always read as cross * -1731658101.
     */
    static int cross;

    /**
     * Group id for "otherlevel", set by loadSettings and read as otherLevel * -1752428513. Until
     * loadSettings runs it is 0, so readers ask for group 0.
     */
    static int otherLevel;

    /**
     * Needs loadSettings to have run, because every group id comes from fields it sets; with those
     * fields still 0, every lookup asks for group 0. Nine groups load in a fixed order. Seven
     * become arrays with one SharedContext per frame, while compass and otherlevel each become a
     * single image. Each array field is replaced before its loop fills it, so later slots stay
     * null until the loop ends. An empty group leaves a zero-length array. The floorshadows group
     * is set by loadSettings but is not loaded here.
     */
    public static void loadSprites(RenderSurface view, IndexedArchive cache) {
        Frame2[] headIconSprites = SpriteLoader2.loadFrames(cache, HintConfig.headIcons * 579901253, 0);
        StringHasher.cachedSprites = new SharedContext[headIconSprites.length];

        for (int idx = 0; idx < headIconSprites.length; ++idx) {
            StringHasher.cachedSprites[idx] = view.readImage(headIconSprites[idx], true);
        }

        Frame2[] hintMarkerSprites = SpriteLoader2.loadFrames(cache, MiscUtil.counter * -2012382045, 0);
        ScriptHandler.scriptDefs = new SharedContext[hintMarkerSprites.length];

        for (int idx = 0; idx < hintMarkerSprites.length; ++idx) {
            ScriptHandler.scriptDefs[idx] = view.readImage(hintMarkerSprites[idx], true);
        }

        Frame2[] mapFlagSprites = SpriteLoader2.loadFrames(cache, mapFlag * -774993589, 0);
        MinimapRenderer.mapImages = new SharedContext[mapFlagSprites.length];
        // Each setColor call gets three independent offsets. The cast truncates, so with jitter
        // 25 each offset lies in -25..24; Math.random() of 0.999 gives -25 + 49 = 24. Frames are
        // changed before readImage, so the image carries the offset.
        int jitter = 25;
        for (int idx = 0; idx < mapFlagSprites.length; ++idx) {
            mapFlagSprites[idx].setColor(
                    -jitter + (int) (Math.random() * (double) jitter * 2.0),
                    -jitter + (int) (Math.random() * (double) jitter * 2.0),
                    -jitter + (int) (Math.random() * (double) jitter * 2.0)
            );
            MinimapRenderer.mapImages[idx] = view.readImage(mapFlagSprites[idx], true);
        }

        Frame2[] xSprites = SpriteLoader2.loadFrames(cache, -1731658101 * cross, 0);
        RectEdgeFade.pool = new SharedContext[xSprites.length];

        for (int idx = 0; idx < xSprites.length; ++idx) {
            RectEdgeFade.pool[idx] = view.readImage(xSprites[idx], true);
        }

        Frame2[] mapDotSprites = SpriteLoader2.loadFrames(cache, 1496787519 * CacheManager.lastId, 0);
        Tables.mapDots = new SharedContext[mapDotSprites.length];
        // Map dots and name icons use a narrower range. With 12, each offset lies in -12..11;
        // Math.random() of 0.5 gives -12 + (int) 12.0 = 0.
        int dotJitter = 12;
        for (int idx = 0; idx < mapDotSprites.length; ++idx) {
            mapDotSprites[idx].setColor(
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0),
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0),
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0)
            );
            Tables.mapDots[idx] = view.readImage(mapDotSprites[idx], true);
        }

        Frame2[] nameIconSprites = SpriteLoader2.loadFrames(cache, 686277555 * ValueComparer.counter, 0);
        Hitmark.hitmarks = new SharedContext[nameIconSprites.length];
        // Offsets are drawn afresh for each frame and each channel, so two loads of the same group
        // get different tints.
        int nameJitter = 12;
        for (int idx = 0; idx < nameIconSprites.length; ++idx) {
            nameIconSprites[idx].setColor(
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0),
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0),
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0)
            );
            Hitmark.hitmarks[idx] = view.readImage(nameIconSprites[idx], true);
        }

        // Compass and otherlevel go through loadSprite, so each target field holds one
        // SharedContext rather than an array.
        Frame2 compass = SpriteLoader2.loadSprite(cache, RenderOps.frameIndex * -262251649, 0);
        WidgetPainter.sharedView = view.readImage(compass, true);

        Frame2 blackLoading = SpriteLoader2.loadSprite(cache, otherLevel * -1752428513, 0);
        SceneObjectCache.currentSlot = view.readImage(blackLoading, true);

        // The hint_mapedge group is the last of the nine and fills Dispatcher.layers.
        Frame2[] overlayStrips = SpriteLoader2.loadFrames(cache, ScriptUtil.cycleCounter * 1584731199, 0);
        Dispatcher.layers = new SharedContext[overlayStrips.length];

        for (int idx = 0; idx < overlayStrips.length; ++idx) {
            Dispatcher.layers[idx] = view.readImage(overlayStrips[idx], true);
        }
    }

    /**
     * Must run before loadInterfaces or reloadInterfaces, which read these three ids. Each name is
     * looked up once and its id is stored scaled.
     */
    public static void loadFullFlags(IndexedArchive cacheIndex) {
        p11Full = cacheIndex.findGroup("p11_full", -700372196) * -1730811817;
        p12Full = cacheIndex.findGroup("p12_full", -700372196) * -2090177067;
        b12Full = cacheIndex.findGroup("b12_full", -700372196) * -568015539;
    }

    /**
     * Repeats loadSprites step for step, including fresh random tints, so it can rebuild every
     * sprite field after clearCaches has nulled them.
     */
    public static void refreshSprites(RenderSurface view, IndexedArchive cache) {
        Frame2[] headIconSprites = SpriteLoader2.loadFrames(cache, HintConfig.headIcons * 579901253, 0);
        StringHasher.cachedSprites = new SharedContext[headIconSprites.length];

        for (int idx = 0; idx < headIconSprites.length; ++idx) {
            StringHasher.cachedSprites[idx] = view.readImage(headIconSprites[idx], true);
        }

        Frame2[] hintMarkerSprites = SpriteLoader2.loadFrames(cache, MiscUtil.counter * -2012382045, 0);
        ScriptHandler.scriptDefs = new SharedContext[hintMarkerSprites.length];

        for (int idx = 0; idx < hintMarkerSprites.length; ++idx) {
            ScriptHandler.scriptDefs[idx] = view.readImage(hintMarkerSprites[idx], true);
        }

        Frame2[] mapFlagSprites = SpriteLoader2.loadFrames(cache, mapFlag * -774993589, 0);
        MinimapRenderer.mapImages = new SharedContext[mapFlagSprites.length];
        int jitter = 25;
        for (int idx = 0; idx < mapFlagSprites.length; ++idx) {
            mapFlagSprites[idx].setColor(
                    -jitter + (int) (Math.random() * (double) jitter * 2.0),
                    -jitter + (int) (Math.random() * (double) jitter * 2.0),
                    -jitter + (int) (Math.random() * (double) jitter * 2.0)
            );
            MinimapRenderer.mapImages[idx] = view.readImage(mapFlagSprites[idx], true);
        }

        Frame2[] xSprites = SpriteLoader2.loadFrames(cache, -1731658101 * cross, 0);
        RectEdgeFade.pool = new SharedContext[xSprites.length];

        for (int idx = 0; idx < xSprites.length; ++idx) {
            RectEdgeFade.pool[idx] = view.readImage(xSprites[idx], true);
        }

        Frame2[] mapDotSprites = SpriteLoader2.loadFrames(cache, 1496787519 * CacheManager.lastId, 0);
        Tables.mapDots = new SharedContext[mapDotSprites.length];
        int dotJitter = 12;
        for (int idx = 0; idx < mapDotSprites.length; ++idx) {
            mapDotSprites[idx].setColor(
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0),
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0),
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0)
            );
            Tables.mapDots[idx] = view.readImage(mapDotSprites[idx], true);
        }

        Frame2[] nameIconSprites = SpriteLoader2.loadFrames(cache, 686277555 * ValueComparer.counter, 0);
        Hitmark.hitmarks = new SharedContext[nameIconSprites.length];
        int nameJitter = 12;
        for (int idx = 0; idx < nameIconSprites.length; ++idx) {
            nameIconSprites[idx].setColor(
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0),
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0),
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0)
            );
            Hitmark.hitmarks[idx] = view.readImage(nameIconSprites[idx], true);
        }

        Frame2 compass = SpriteLoader2.loadSprite(cache, RenderOps.frameIndex * -262251649, 0);
        WidgetPainter.sharedView = view.readImage(compass, true);

        Frame2 blackLoading = SpriteLoader2.loadSprite(cache, otherLevel * -1752428513, 0);
        SceneObjectCache.currentSlot = view.readImage(blackLoading, true);

        Frame2[] overlayStrips = SpriteLoader2.loadFrames(cache, ScriptUtil.cycleCounter * 1584731199, 0);
        Dispatcher.layers = new SharedContext[overlayStrips.length];

        for (int idx = 0; idx < overlayStrips.length; ++idx) {
            Dispatcher.layers[idx] = view.readImage(overlayStrips[idx], true);
        }
    }

    /**
     * Returns a new array holding the three font group ids in the order p11, p12, b12. The values
     * are read back with the same factors the font loaders use, so changing the array does not
     * touch the fields.
     */
    public static int[] getFullFlags() {
        return new int[]{p11Full * 2037220199, p12Full * -1898749059, b12Full * 700447621};
    }

    /**
     * Drops the three fonts and every sprite array the sprite loaders set. The buffers from
     * loadMetrics stay referenced. Readers of these fields must cope with null until a loader runs
     * again.
     */
    static void clearCaches() {
        CursorKind.cursorSprite = null;
        ServiceLocator2.sharedInstance = null;
        Alignment2.activeFrame = null;
        StringHasher.cachedSprites = null;
        ScriptHandler.scriptDefs = null;
        MinimapRenderer.mapImages = null;
        RectEdgeFade.pool = null;
        Tables.mapDots = null;
        Hitmark.hitmarks = null;
        WidgetPainter.sharedView = null;
        SceneObjectCache.currentSlot = null;
        Dispatcher.layers = null;
    }

    /**
     * Loads a font and its metrics from client.fontArchive for each of the three ids that
     * loadFullFlags set. Each font result is cast to TextRenderer, so a loader result of another
     * type throws ClassCastException. If loadFullFlags has not run, all three loads use group 0.
     */
    public static void loadInterfaces(RenderSurface view) {
        CursorKind.cursorSprite = (TextRenderer) Audio.loader.loadFont(
                client.fontArchive, 2037220199 * p11Full, true, true, 107666403
        );
        StackOps.cacheHolder = Audio.loader.loadMetrics(
                client.fontArchive, 2037220199 * p11Full, -1108745257
        );
        ServiceLocator2.sharedInstance = (TextRenderer) Audio.loader.loadFont(
                client.fontArchive, p12Full * -1898749059, true, true, 1763195819
        );
        LayoutHolder.layoutData = Audio.loader.loadMetrics(
                client.fontArchive, p12Full * -1898749059, -334615705
        );
        Alignment2.activeFrame = (TextRenderer) Audio.loader.loadFont(
                client.fontArchive, b12Full * 700447621, true, true, 900704559
        );
        Alignment2.tooltipState = Audio.loader.loadMetrics(
                client.fontArchive, b12Full * 700447621, 737721049
        );
    }

    /**
     * Performs the same six loads as loadInterfaces, in the same order and into the same fields;
     * only the trailing int arguments differ.
     */
    public static void reloadInterfaces(RenderSurface view) {
        CursorKind.cursorSprite = (TextRenderer) Audio.loader.loadFont(
                client.fontArchive, 2037220199 * p11Full, true, true, -1309160856
        );
        StackOps.cacheHolder = Audio.loader.loadMetrics(
                client.fontArchive, 2037220199 * p11Full, 1439123588
        );
        ServiceLocator2.sharedInstance = (TextRenderer) Audio.loader.loadFont(
                client.fontArchive, p12Full * -1898749059, true, true, 1815684785
        );
        LayoutHolder.layoutData = Audio.loader.loadMetrics(
                client.fontArchive, p12Full * -1898749059, 380363460
        );
        Alignment2.activeFrame = (TextRenderer) Audio.loader.loadFont(
                client.fontArchive, b12Full * 700447621, true, true, 1743621590
        );
        Alignment2.tooltipState = Audio.loader.loadMetrics(
                client.fontArchive, b12Full * 700447621, 473865822
        );
    }

    /**
     * Counts how many of the ten groups set by loadSettings report ready, so the result is in
     * 0..10. For example, with only mapflag and compass ready it returns 2. The count includes the
     * floorshadows group, which the sprite loaders do not read.
     */
    public static int countActiveHints(IndexedArchive cache) {
        int active = 0;
        if (cache.isGroupReady(HintConfig.headIcons * 579901253, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(-2012382045 * MiscUtil.counter, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(mapFlag * -774993589, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(cross * -1731658101, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(CacheManager.lastId * 1496787519, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(ValueComparer.counter * 686277555, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(ClientStateMachine.idleTicks * 469844641, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(RenderOps.frameIndex * -262251649, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(otherLevel * -1752428513, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(ScriptUtil.cycleCounter * 1584731199, 1846146995)) {
            ++active;
        }
        return active;
    }

    /**
     * Matches the ten isGroupReady checks in countActiveHints, so a count equal to this value
     * means every group is ready.
     */
    public static int getMaxCount() {
        return 10;
    }

    /**
     * Looks up ten group ids by name and stores each one scaled: three in this class and seven in
     * other classes. Must run before the sprite loaders and readiness counters, which read all of
     * them.
     */
    public static void loadSettings(IndexedArchive settingsCache) {
        HintConfig.headIcons = settingsCache.findGroup("hint_headicons", -700372196) * -4627571;
        MiscUtil.counter = settingsCache.findGroup("hint_mapmarkers", -700372196) * 2087917323;
        mapFlag = settingsCache.findGroup("mapflag", -700372196) * -763774877;
        cross = settingsCache.findGroup("cross", -700372196) * -456066781;
        CacheManager.lastId = settingsCache.findGroup("mapdots", -700372196) * -1402223169;
        ValueComparer.counter = settingsCache.findGroup("name_icons", -700372196) * -3234949;
        ClientStateMachine.idleTicks = settingsCache.findGroup("floorshadows", -700372196) * -1030807199;
        RenderOps.frameIndex = settingsCache.findGroup("compass", -700372196) * -1072864129;
        otherLevel = settingsCache.findGroup("otherlevel", -700372196) * -1314952225;
        ScriptUtil.cycleCounter = settingsCache.findGroup("hint_mapedge", -700372196) * 1017961407;
    }

    /**
     * Returns the same 10 as getMaxCount.
     */
    public static int getDefaultCount() {
        return 10;
    }

    // Not meant to be instantiated.
    StateCodes() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below does not take it and the Error
            // reaches the caller unwrapped.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "j.<init>(" + ')');
        }
    }

    /**
     * Runs the same ten checks in the same order as countActiveHints, so both return the same
     * count for the same cache state.
     */
    public static int countActiveIcons(IndexedArchive cache) {
        int active = 0;
        if (cache.isGroupReady(HintConfig.headIcons * 579901253, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(-2012382045 * MiscUtil.counter, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(mapFlag * -774993589, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(cross * -1731658101, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(CacheManager.lastId * 1496787519, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(ValueComparer.counter * 686277555, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(ClientStateMachine.idleTicks * 469844641, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(RenderOps.frameIndex * -262251649, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(otherLevel * -1752428513, 1846146995)) {
            ++active;
        }
        if (cache.isGroupReady(ScriptUtil.cycleCounter * 1584731199, 1846146995)) {
            ++active;
        }
        return active;
    }

    /**
     * Identical to loadSprites and refreshSprites: each call replaces every sprite field with new
     * arrays and new random tints.
     */
    public static void reloadSprites(RenderSurface view, IndexedArchive cache) {
        Frame2[] headIconSprites = SpriteLoader2.loadFrames(cache, HintConfig.headIcons * 579901253, 0);
        StringHasher.cachedSprites = new SharedContext[headIconSprites.length];

        for (int idx = 0; idx < headIconSprites.length; ++idx) {
            StringHasher.cachedSprites[idx] = view.readImage(headIconSprites[idx], true);
        }

        Frame2[] hintMarkerSprites = SpriteLoader2.loadFrames(cache, MiscUtil.counter * -2012382045, 0);
        ScriptHandler.scriptDefs = new SharedContext[hintMarkerSprites.length];

        for (int idx = 0; idx < hintMarkerSprites.length; ++idx) {
            ScriptHandler.scriptDefs[idx] = view.readImage(hintMarkerSprites[idx], true);
        }

        Frame2[] mapFlagSprites = SpriteLoader2.loadFrames(cache, mapFlag * -774993589, 0);
        MinimapRenderer.mapImages = new SharedContext[mapFlagSprites.length];
        int jitter = 25;
        for (int idx = 0; idx < mapFlagSprites.length; ++idx) {
            mapFlagSprites[idx].setColor(
                    -jitter + (int) (Math.random() * (double) jitter * 2.0),
                    -jitter + (int) (Math.random() * (double) jitter * 2.0),
                    -jitter + (int) (Math.random() * (double) jitter * 2.0)
            );
            MinimapRenderer.mapImages[idx] = view.readImage(mapFlagSprites[idx], true);
        }

        Frame2[] xSprites = SpriteLoader2.loadFrames(cache, -1731658101 * cross, 0);
        RectEdgeFade.pool = new SharedContext[xSprites.length];

        for (int idx = 0; idx < xSprites.length; ++idx) {
            RectEdgeFade.pool[idx] = view.readImage(xSprites[idx], true);
        }

        Frame2[] mapDotSprites = SpriteLoader2.loadFrames(cache, 1496787519 * CacheManager.lastId, 0);
        Tables.mapDots = new SharedContext[mapDotSprites.length];
        int dotJitter = 12;
        for (int idx = 0; idx < mapDotSprites.length; ++idx) {
            mapDotSprites[idx].setColor(
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0),
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0),
                    -dotJitter + (int) (Math.random() * (double) dotJitter * 2.0)
            );
            Tables.mapDots[idx] = view.readImage(mapDotSprites[idx], true);
        }

        Frame2[] nameIconSprites = SpriteLoader2.loadFrames(cache, 686277555 * ValueComparer.counter, 0);
        Hitmark.hitmarks = new SharedContext[nameIconSprites.length];
        int nameJitter = 12;
        for (int idx = 0; idx < nameIconSprites.length; ++idx) {
            nameIconSprites[idx].setColor(
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0),
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0),
                    -nameJitter + (int) (Math.random() * (double) nameJitter * 2.0)
            );
            Hitmark.hitmarks[idx] = view.readImage(nameIconSprites[idx], true);
        }

        Frame2 compass = SpriteLoader2.loadSprite(cache, RenderOps.frameIndex * -262251649, 0);
        WidgetPainter.sharedView = view.readImage(compass, true);

        Frame2 blackLoading = SpriteLoader2.loadSprite(cache, otherLevel * -1752428513, 0);
        SceneObjectCache.currentSlot = view.readImage(blackLoading, true);

        Frame2[] overlayStrips = SpriteLoader2.loadFrames(cache, ScriptUtil.cycleCounter * 1584731199, 0);
        Dispatcher.layers = new SharedContext[overlayStrips.length];

        for (int idx = 0; idx < overlayStrips.length; ++idx) {
            Dispatcher.layers[idx] = view.readImage(overlayStrips[idx], true);
        }
    }

    /**
     * Returns the same values, in the same order, as getFullFlags, as a new array on each call.
     */
    public static int[] getFlagsSnapshot() {
        return new int[]{p11Full * 2037220199, p12Full * -1898749059, b12Full * 700447621};
    }

    /**
     * Nulls the same twelve fields as clearCaches. StackOps.cacheHolder, LayoutHolder.layoutData
     * and Alignment2.tooltipState keep their values.
     */
    static void resetCaches() {
        CursorKind.cursorSprite = null;
        ServiceLocator2.sharedInstance = null;
        Alignment2.activeFrame = null;
        StringHasher.cachedSprites = null;
        ScriptHandler.scriptDefs = null;
        MinimapRenderer.mapImages = null;
        RectEdgeFade.pool = null;
        Tables.mapDots = null;
        Hitmark.hitmarks = null;
        WidgetPainter.sharedView = null;
        SceneObjectCache.currentSlot = null;
        Dispatcher.layers = null;
    }

    // Cosine-weighted blend between min and max at value/span.
    static final int interpolate(int min, int max, int value, int span, int unused) {
        try {
            // Additive operators bind tighter than shifts, so this computes (65536 - c) >> 1 for
            // the table entry c; c = 65536 gives weight 0, and c = 0 gives 32768. The index is
            // value * 8192 / span, so value 50 with span 100 reads entry 4096. A span of 0 throws
            // ArithmeticException, which is wrapped below, and value must keep the index inside
            // COS_TABLE.
            int normalized = 65536 - SinCosTables.COS_TABLE[value * 8192 / span] >> 1;
            // Weights min by 65536 - w and max by w, shifting each product down 16 bits. With w =
            // 32768, min 0 and max 100, the result is 0 + (32768 * 100 >> 16) = 50. Products above
            // Integer.MAX_VALUE wrap before the shift.
            return (min * (65536 - normalized) >> 16) + (normalized * max >> 16);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "j.k(" + ')');
        }
    }

    public static Container getGameContainer(int unused) {
        try {
            // First non-null wins: MathUtils.frame, then Utf8Encoder.frame, then
            // ClassRegistry.applet.
            if (null != MathUtils.frame) {
                return MathUtils.frame;
            } else if (Utf8Encoder.frame != null) {
                return Utf8Encoder.frame;
            } else {
                // This is returned even when it is null, so callers get null if none of the three
                // is set.
                return ClassRegistry.applet;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "j.v(" + ')');
        }
    }

    static final void setRotation(ScriptState context, int unused) throws GenericLoadException {
        try {
            // Drops two slots at once, since 998270742 is twice the single pop step 499135371.
            // firstAngle sits in the lower slot, so it was pushed first.
            context.intStackSize -= 998270742;
            int firstAngle = context.intStack[context.intStackSize * 1861835811];
            int secondAngle = context.intStack[context.intStackSize * 1861835811 + 1];
            // Each angle becomes radians as angle * 2π / 16384, so 16384 units make one full turn:
            // 4096 gives π/2 ≈ 1.5708, and 8192 gives π.
            CameraManager.sceneLoader.setViewAngles((float) (2.0 * (3.141592653589793 * firstAngle) / 16384.0), (float) ((double) secondAngle * 3.141592653589793 * 2.0 / 16384.0), -1852180101);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "j.ajv(" + ')');
        }
    }

    /**
     * Installs newPath on state, or, when newPath matches the current path, only restarts or
     * adjusts the running sequence. If state.path is set, both arrays must be the same length: the
     * first loop indexes newPath up to state.path.length, and the second indexes state.path up to
     * newPath.length. Each branch on check >= 65535 returns or throws IllegalStateException; with
     * check below 65535, none of them acts.
     */
    public static void setPath(RenderState state, int[] newPath, int newSpeedStat, boolean resetCounter, int check) {
        try {
            if (null != state.path) {
                if (check >= 65535) {
                    return;
                }
                boolean samePath = true;
                for (int i = 0; i < state.path.length; ++i) {
                    if (newPath[i] != state.path[i]) {
                        samePath = false;
                        break;
                    }
                }

                Animator seq = state.soundCursor;
                // A matching path with a loaded sequence never replaces anything. Kind 1 resets
                // the sequence with newSpeedStat, kind 2 clears its loop count, and any other kind
                // just returns.
                if (samePath && seq.isLoaded((byte) -70)) {
                    int kind = state.soundCursor.getSequence(1236550519).anchor * -1228316217;
                    if (kind == 1) {
                        if (check >= 65535) {
                            throw new IllegalStateException();
                        }
                        seq.resetState(newSpeedStat, -1854664828);
                    }

                    if (kind == 2) {
                        if (check >= 65535) {
                            throw new IllegalStateException();
                        }
                        seq.clearLoopCount((byte) -24);
                    }

                    return;
                }
            }

            // runMode stays true only when every entry of newPath is -1, or when newPath is empty.
            // The branch after the loop then installs newPath unconditionally, for example for
            // {-1, -1}.
            boolean runMode = true;

            for (int i = 0; i < newPath.length; i++) {
                if (check >= 65535) {
                    return;
                }

                if (-1 != newPath[i]) {
                    if (check >= 65535) {
                        throw new IllegalStateException();
                    }
                    runMode = false;
                }

                if (state.path != null) {
                    if (check >= 65535) {
                        throw new IllegalStateException();
                    }
                    // A slot that already holds an id competes on brightness: if the new id's
                    // definition is dimmer, this slot leaves state.path alone. Once any slot
                    // installs newPath, state.path is newPath, so later slots compare an id with
                    // itself and install it again.
                    if (state.path[i] != -1) {
                        if (check >= 65535) {
                            return;
                        }
                        ObjectDefinition2 newPriority = ChatState.pendingRef.get(newPath[i], (byte) 16);
                        ObjectDefinition2 currentPriority = ChatState.pendingRef.get(state.path[i], (byte) 16);
                        if (newPriority.brightness * 348040447 < currentPriority.brightness * 348040447) {
                            continue;
                        }
                    }
                }

                // Installing also updates the sequence delay. When resetCounter is set, it copies
                // stallCounter into pathCounter through a fixed factor.
                state.path = newPath;
                state.soundCursor.setDelay(newSpeedStat, -1495614861);
                if (resetCounter) {
                    state.pathCounter = -52190533 * state.stallCounter;
                }
            }

            if (runMode) {
                state.path = newPath;
                state.soundCursor.setDelay(newSpeedStat, -1917344009);
                if (resetCounter) {
                    if (check >= 65535) {
                        throw new IllegalStateException();
                    }
                    state.pathCounter = -52190533 * state.stallCounter;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "j.kb(" + ')');
        }
    }

    static final void evalLookup(ScriptState context, byte unused) {
        try {
            // Reads the top value by lowering the size one step, then raises it again and writes
            // into the same slot. The stack height is therefore unchanged, and the id is replaced
            // by the loaded model's length.
            int id = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = ConsoleCommands.handler.loadModel(id, 1292321087).getLength(-184297927);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "j.aey(" + ')');
        }
    }

    static SceneTile loadFromBytes(byte[] bytes, int unused) {
        try {
            // The bytes are wrapped in a new PacketBuffer, and the SceneTile constructor does the
            // parsing, also receiving WidgetComponent.soundCache.
            PacketBuffer buffer = new PacketBuffer(bytes);
            return new SceneTile(buffer, WidgetComponent.soundCache);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "j.y(" + ')');
        }
    }

    static void recycleBuffer(HitTester tester, byte unused) {
        try {
            // The context is dropped before the size check, so even a tester that is not pooled no
            // longer holds it.
            tester.context = null;
            // The size check and the push share one synchronized block on the pool, so callers
            // going through here cannot push it past 200. When the pool already holds 200, the
            // tester is simply not kept.
            synchronized (HitTester.pool) {
                if (HitTester.pool.size() < 200) {
                    HitTester.pool.push(tester);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "j.b(" + ')');
        }
    }

    static void pushComparison(ScriptState context, byte check) {
        try {
            // The top two values are an item id (second from top) and a stat argument (top).
            // meetsStatAt tests the item against Flags.dataSource with that argument.
            int[] ids = context.intStack;
            int index = context.intStackSize * 1861835811 - 2;
            int result;
            if (Registry.renderer
                    .getItem(context.intStack[context.intStackSize * 1861835811 - 2], -1166053506)
                    .meetsStatAt(Flags.dataSource, context.intStack[context.intStackSize * 1861835811 - 1], -2119914386)) {
                if (check != 1) {
                    return;
                }
                result = 1;
            } else {
                result = 0;
            }
            // The result overwrites the item id slot, then one step is popped. For example, the
            // stack [.., 12, 3] becomes [.., 1] when the test passes.
            ids[index] = result;
            context.intStackSize -= 499135371;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "j.f(" + ')');
        }
    }

}
