/*
 * Loads and releases the client's hint, map, compass and name-icon sprites and three font glyph
 * sets, and also holds unrelated static helpers for script stack operations, entity animation
 * choice, cosine interpolation, hit-tester pooling and picking the top-level container. Sprite and
 * font ids come from an archive's config values through loadHintIds and loadFullIds and are kept
 * in static fields here and in other classes. Those two must therefore run before the sprite
 * loaders, countEnabledHints, getFullIds or loadFullModels read the ids. Loaded sprites and glyphs
 * are stored in static fields of other classes, which clearSprites sets back to null. Each id is
 * written with one constant factor and read back with another, and every reader of a given id uses
 * the same read factor.
 */
package unnamed;
import java.awt.Container;

public class AnimationPlayer {

    /**
     * Set by loadHintIds from the "mapflag" config value; read back with the factor -774993589, as
     * in loadSprites and countEnabledHints.
     */
    static int mapFlagSpriteId;

    /**
     * Set by loadFullIds from "p12_full"; read with -1898749059 by getFullIds and loadFullModels.
     */
    static int p12FullId;

    /**
     * Set by loadHintIds from "otherlevel"; read with -1752428513 when loading the single
     * other-level sprite.
     */
    static int otherLevelSpriteId;

    /**
     * Set by loadFullIds from "p11_full"; read with 2037220199 by getFullIds and loadFullModels.
     */
    static int p11FullId;

    /**
     * Set by loadHintIds from "cross"; read with -1731658101.
     */
    static int crossSpriteId;

    /**
     * Set by loadFullIds from "b12_full"; read with 700447621.
     */
    static int b12FullId;

    /**
     * Turns each sprite group named by the hint ids into cached sprites on the draw target and
     * stores them in shared static arrays, replacing any earlier arrays. Array groups are sized by
     * what the archive returns; the compass and other-level entries are single sprites. Map flags,
     * map dots and name icons get a random tint first, so each call gives slightly different
     * colours. loadHintIds must have run, or the ids are still their defaults.
     */
    public static void loadSprites(DrawTarget2 drawTarget, Archive archive) {
        Sprite[] sprites = SpriteLoader.loadSpriteArray(archive, 579901253 * SpriteIdHolder.hintHeadiconsId, 0);
        StringHasher.hintHeadiconsSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            StringHasher.hintHeadiconsSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -2012382045 * EffectType.hintMapmarkersId, 0);
        HandlerTable.hintMapmarkersSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            HandlerTable.hintMapmarkersSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -774993589 * mapFlagSpriteId, 0);
        MinimapRenderer.mapflagSprites = new CachedSprite[sprites.length];
        // random colour jitter within +/- radius per channel
        int radius = 25;
        for (int i = 0; i < sprites.length; i++) {
            // Math.random() * 50 lies in [0, 50), and the int cast truncates it to 0..49, so each
            // channel shifts by -25..24; for example, 0.5 gives 25 - 25 = 0. The tint is applied
            // to the Sprite before caching, so the cached copy carries it.
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            MinimapRenderer.mapflagSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -1731658101 * crossSpriteId, 0);
        ScreenUtil.crossSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            ScreenUtil.crossSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, 1496787519 * GroundItemRegistry.mapdotsId, 0);
        AttributeType.mapdotsSprites = new CachedSprite[sprites.length];
        // With radius 12 the per-channel shift is -12..11, since the cast truncates values in [0,
        // 24) to 0..23.
        radius = 12;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            AttributeType.mapdotsSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, 686277555 * StereoPanner.lastPanIndex, 0);
        NameIconRenderer.nameIconSprites = new CachedSprite[sprites.length];
        radius = 12;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            NameIconRenderer.nameIconSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        // The compass and other-level sprites are loaded singly with loadSingleSprite, not as
        // arrays.
        CompassSprite.compassSprite = drawTarget.createCachedSprite(SpriteLoader.loadSingleSprite(archive, -262251649 * IntMath.pendingCount, 0), true);
        MapObjectCache.otherLevelSprite = drawTarget.createCachedSprite(SpriteLoader.loadSingleSprite(archive, -1752428513 * otherLevelSpriteId, 0), true);

        sprites = SpriteLoader.loadSpriteArray(archive, 1584731199 * MapEdgeSettings.hintMapedgeId, 0);
        DisplayModeCache.hintMapedgeSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            DisplayModeCache.hintMapedgeSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

    }

    /**
     * Must run before getFullIds, loadFullModels or loadFullModelsAlt, which read these three ids.
     */
    public static void loadFullIds(Archive archive) {
        p11FullId = -1730811817 * archive.getConfigValue("p11_full", -700372196);
        p12FullId = -2090177067 * archive.getConfigValue("p12_full", -700372196);
        b12FullId = -568015539 * archive.getConfigValue("b12_full", -700372196);
    }

    /**
     * Counts how many of the ten hint-related ids have an entry in the archive, giving a result
     * from 0 to 10 to compare with getHintCount. The floorshadows id is checked here, although the
     * sprite loaders in this class do not load it. The ids must be set by loadHintIds first.
     */
    public static int countEnabledHints(Archive archive) {
        int enabledHints = 0;
        if (archive.hasEntry(579901253 * SpriteIdHolder.hintHeadiconsId, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(-2012382045 * EffectType.hintMapmarkersId, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(-774993589 * mapFlagSpriteId, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(-1731658101 * crossSpriteId, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(1496787519 * GroundItemRegistry.mapdotsId, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(686277555 * StereoPanner.lastPanIndex, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(469844641 * AudioSample.floorshadowsId, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(-262251649 * IntMath.pendingCount, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(-1752428513 * otherLevelSpriteId, 1846146995)) {
            enabledHints++;
        }
        if (archive.hasEntry(1584731199 * MapEdgeSettings.hintMapedgeId, 1846146995)) {
            enabledHints++;
        }
        return enabledHints;
    }

    /**
     * Stores ten config ids, some in fields of other classes that the sprite loaders and
     * countEnabledHints read back. This must run before them. Each value is written with a factor
     * that differs from the one its readers use, so a new reader must copy an existing read
     * factor.
     */
    public static void loadHintIds(Archive archive) {
        SpriteIdHolder.hintHeadiconsId = -4627571 * archive.getConfigValue("hint_headicons", -700372196);
        EffectType.hintMapmarkersId = 2087917323 * archive.getConfigValue("hint_mapmarkers",
                -700372196);
        mapFlagSpriteId = -763774877 * archive.getConfigValue("mapflag", -700372196);
        crossSpriteId = -456066781 * archive.getConfigValue("cross", -700372196);
        GroundItemRegistry.mapdotsId = -1402223169 * archive.getConfigValue("mapdots", -700372196);
        StereoPanner.lastPanIndex = -3234949 * archive.getConfigValue("name_icons", -700372196);
        AudioSample.floorshadowsId = -1030807199 * archive.getConfigValue("floorshadows", -700372196);
        IntMath.pendingCount = -1072864129 * archive.getConfigValue("compass", -700372196);
        otherLevelSpriteId = -1314952225 * archive.getConfigValue("otherlevel", -700372196);
        MapEdgeSettings.hintMapedgeId = 1017961407 * archive.getConfigValue("hint_mapedge", -700372196);
    }

    /**
     * Runs the same steps as loadSprites against the same shared arrays. Calling both replaces the
     * first result and rolls the random tints again.
     */
    public static void loadSpritesAlt(DrawTarget2 drawTarget, Archive archive) {
        Sprite[] sprites = SpriteLoader.loadSpriteArray(archive, 579901253 * SpriteIdHolder.hintHeadiconsId, 0);
        StringHasher.hintHeadiconsSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            StringHasher.hintHeadiconsSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -2012382045 * EffectType.hintMapmarkersId, 0);
        HandlerTable.hintMapmarkersSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            HandlerTable.hintMapmarkersSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -774993589 * mapFlagSpriteId, 0);
        MinimapRenderer.mapflagSprites = new CachedSprite[sprites.length];
        int radius = 25;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            MinimapRenderer.mapflagSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -1731658101 * crossSpriteId, 0);
        ScreenUtil.crossSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            ScreenUtil.crossSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, 1496787519 * GroundItemRegistry.mapdotsId, 0);
        AttributeType.mapdotsSprites = new CachedSprite[sprites.length];
        radius = 12;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            AttributeType.mapdotsSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, 686277555 * StereoPanner.lastPanIndex, 0);
        NameIconRenderer.nameIconSprites = new CachedSprite[sprites.length];
        radius = 12;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            NameIconRenderer.nameIconSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        CompassSprite.compassSprite = drawTarget.createCachedSprite(SpriteLoader.loadSingleSprite(archive, -262251649 * IntMath.pendingCount, 0), true);
        MapObjectCache.otherLevelSprite = drawTarget.createCachedSprite(SpriteLoader.loadSingleSprite(archive, -1752428513 * otherLevelSpriteId, 0), true);

        sprites = SpriteLoader.loadSpriteArray(archive, 1584731199 * MapEdgeSettings.hintMapedgeId, 0);
        DisplayModeCache.hintMapedgeSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            DisplayModeCache.hintMapedgeSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

    }

    /**
     * Returns the three font ids in the order p11, p12, b12, each read back with the same factor
     * loadFullModels uses. The array is newly built on each call.
     */
    public static int[] getFullIds() {
        return new int[]{2037220199 * p11FullId, -1898749059 * p12FullId, 700447621 * b12FullId};
    }

    /**
     * The 10 equals the number of archive checks in countEnabledHints.
     */
    public static int getHintCount() {
        int hintCount = 10;
        return hintCount;
    }

    public static int getHintCountAlt() {
        return 10;
    }

    /**
     * Same ten checks, in the same order and with the same factors, as countEnabledHints.
     */
    public static int countEnabledHintsAlt(Archive archive) {
        int count = 0;
        if (archive.hasEntry(579901253 * SpriteIdHolder.hintHeadiconsId, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(-2012382045 * EffectType.hintMapmarkersId, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(-774993589 * mapFlagSpriteId, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(-1731658101 * crossSpriteId, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(1496787519 * GroundItemRegistry.mapdotsId, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(686277555 * StereoPanner.lastPanIndex, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(469844641 * AudioSample.floorshadowsId, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(-262251649 * IntMath.pendingCount, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(-1752428513 * otherLevelSpriteId, 1846146995)) {
            count++;
        }
        if (archive.hasEntry(1584731199 * MapEdgeSettings.hintMapedgeId, 1846146995)) {
            count++;
        }
        return count;
    }

    /**
     * Repeats loadSprites step for step, overwriting the same static arrays.
     */
    public static void loadSpritesDup(DrawTarget2 drawTarget, Archive archive) {
        Sprite[] sprites = SpriteLoader.loadSpriteArray(archive, 579901253 * SpriteIdHolder.hintHeadiconsId, 0);
        StringHasher.hintHeadiconsSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            StringHasher.hintHeadiconsSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -2012382045 * EffectType.hintMapmarkersId, 0);
        HandlerTable.hintMapmarkersSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            HandlerTable.hintMapmarkersSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -774993589 * mapFlagSpriteId, 0);
        MinimapRenderer.mapflagSprites = new CachedSprite[sprites.length];
        int radius = 25;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            MinimapRenderer.mapflagSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, -1731658101 * crossSpriteId, 0);
        ScreenUtil.crossSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            ScreenUtil.crossSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, 1496787519 * GroundItemRegistry.mapdotsId, 0);
        AttributeType.mapdotsSprites = new CachedSprite[sprites.length];
        radius = 12;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            AttributeType.mapdotsSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        sprites = SpriteLoader.loadSpriteArray(archive, 686277555 * StereoPanner.lastPanIndex, 0);
        NameIconRenderer.nameIconSprites = new CachedSprite[sprites.length];
        radius = 12;
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].setColor(-radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random() * radius * 2), -radius + (int) (Math.random()
                    * radius * 2));

            NameIconRenderer.nameIconSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

        CompassSprite.compassSprite = drawTarget.createCachedSprite(SpriteLoader.loadSingleSprite(archive, -262251649 * IntMath.pendingCount, 0), true);
        MapObjectCache.otherLevelSprite = drawTarget.createCachedSprite(SpriteLoader.loadSingleSprite(archive, -1752428513 * otherLevelSpriteId, 0), true);

        sprites = SpriteLoader.loadSpriteArray(archive, 1584731199 * MapEdgeSettings.hintMapedgeId, 0);
        DisplayModeCache.hintMapedgeSprites = new CachedSprite[sprites.length];
        for (int i = 0; i < sprites.length; i++) {
            DisplayModeCache.hintMapedgeSprites[i] = drawTarget.createCachedSprite(sprites[i], true);
        }

    }

    /**
     * Same values and order as getFullIds.
     */
    public static int[] getFullIdsAlt() {
        return new int[]{2037220199 * p11FullId, -1898749059 * p12FullId, 700447621 * b12FullId};
    }

    // cosine interpolation between start and end in 16.16 fixed point
    static final int interpolate(int start, int end, int position, int length, int dop) {
        // Subtraction binds before the shift, so f = (65536 - entry) / 2, with position mapped
        // onto the table as position * 8192 / length. If the entry is 0, f = 32768 and the result
        // is half start plus half end; if the entry is 65536, f = 0 and the result is start. A
        // length of 0 throws ArithmeticException.
        int f = 65536 - SineTable.sineTable[position * 8192 / length] >> 1;
        return (start * (65536 - f) >> 16) + (end * f >> 16);
    }

    /**
     * Returns the first frame field that is non-null, checking HashUtil.frame before
     * LoadableItem.altFrame; if both are null it returns ClassRegistry.applet without checking it.
     */
    public static Container getParentContainer(int dop) {
        if (HashUtil.frame != null) return HashUtil.frame;
        else if (LoadableItem.altFrame != null) return LoadableItem.altFrame;
        else return ClassRegistry.applet;
    }

    /**
     * Pops two ints, tilt from the lower slot and pan from the one above it, and converts each
     * from units where 16384 is a full turn into radians: tilt 4096 gives 2 * pi * 4096 / 16384 =
     * pi / 2. The stack pointer stays lowered, so both values are consumed.
     */
    static final void setCameraAngles(ScriptState state, int dop) throws ScriptException {
        state.intStackPointer -= 998270742;
        int tilt = state.intStack[state.intStackPointer * 1861835811];
        int pan = state.intStack[1 + state.intStackPointer * 1861835811];
        ClientSpriteConfig.cameraController.setAngles((float) (2.0 * (Math.PI * tilt) / 16384.0), (float) (pan * Math.PI * 2.0 / 16384.0), -1852180101);
    }

    /**
     * Applies a new per-slot animation id array to the entity, with -1 meaning no animation in a
     * slot. The new array must be at least as long as the entity's current array, because the
     * first loop indexes it by the current length.
     */
    public static void performAnimation(Entity _this, int[] animationIds, int animationDelay, boolean resetAnimationStutter, int dop) {
        if (_this.animationIds != null) {
            boolean animationMatch = true;
            for (int i = 0; i < _this.animationIds.length; ++i) {
                if (animationIds[i] != _this.animationIds[i]) {
                    animationMatch = false;
                    break;
                }
            }

            Animator animator = _this.animator;
            // When every current slot matches and a sequence is active, the array is not replaced.
            // Sequence type 1 restarts the animator with the new delay, type 2 clears its loop
            // count, and any other type leaves it as is; the method then returns.
            if (animationMatch && animator.hasSequence((byte) -70)) {
                SequenceData sequenceDefinition = _this.animator.getSequence(1236550519);
                int sequenceType = -1228316217 * sequenceDefinition.sequenceType;
                if (sequenceType == 1) {
                    animator.resetState(animationDelay, -1854664828);
                }

                if (sequenceType == 2) {
                    animator.clearLoopCount((byte) -24);
                }

                return;
            }
        }


        // animationNone stays true only if every slot is -1, and in that case the array is applied
        // after the loop even if no slot check applied it.
        boolean animationNone = true;
        int i = 0;

        while (true) {
            if (i >= animationIds.length) {
                if (animationNone) {
                    _this.animationIds = animationIds;
                    _this.animator.setDelay(animationDelay, -1917344009);
                    if (resetAnimationStutter) {
                        _this.animationStartCycle = -52190533 * _this.currentCycle;
                    }
                }
                break;
            }

            if (-1 != animationIds[i]) {
                animationNone = false;
            }

            // The whole new array replaces the current one if there is no current array, if the
            // current slot is empty (-1), or if the new slot's sequence priority is at least the
            // current one's. Once it is replaced, later slots compare the new array with itself,
            // so the assignment runs again for them.
            if (_this.animationIds == null || _this.animationIds[i] == -1 || AnimationCache.sequenceDefinitions.getDefinition(animationIds[i], (byte) 16).priority * 348040447 >= AnimationCache.sequenceDefinitions.getDefinition(_this.animationIds[i], (byte) 16).priority * 348040447) {
                _this.animationIds = animationIds;
                _this.animator.setDelay(animationDelay, -1495614861);
                // Only when asked does the start cycle get reset to the entity's current cycle;
                // otherwise the earlier start cycle is kept.
                if (resetAnimationStutter) {
                    _this.animationStartCycle = -52190533 * _this.currentCycle;
                }
            }

            ++i;
        }

    }

    static final void replaceStackWithLookup(ScriptState state, byte dop) {
        // Reads the key from the slot reached by stepping the pointer down, then steps back up by
        // the same amount and writes the looked-up int into the slot just below the restored
        // pointer. The stack depth is unchanged, and the key is overwritten by its lookup value.
        int key = state.intStack[(state.intStackPointer -= 499135371) * 1861835811];
        state.intStack[(state.intStackPointer += 499135371) * 1861835811 - 1] = ClientCacheHolder.lookupTable.lookup(key, 1292321087).intValue(-184297927);
    }

    static ModelDecoder createModelDecoder(byte[] data, int dop) {
        // Wraps the raw bytes in a PacketBuffer and pairs it with the shared decoder codec from
        // DecoderHolder.
        return new ModelDecoder(new PacketBuffer(data), DecoderHolder.decoderCodec);
    }

    static void recycleObject(HitTester _this, byte dop) {
        // The entity reference is dropped before pooling, so a pooled tester keeps no entity
        // alive.
        _this.entity = null;

        // The pool is shared, so the size check and push are done under its lock. Once it holds
        // 200 testers, further ones are not added.
        synchronized (HitTester.pool) {
            if (HitTester.pool.size() < 200) {
                HitTester.pool.push(_this);
            }

        }
    }

    // replaces the top two stack values with the comparison result
    static void pushComparisonResult(ScriptState state, byte dop) {
        int[] stack = state.intStack;
        int index = 1861835811 * state.intStackPointer - 2;
        int result;
        // The second-from-top value picks the comparison from the registry, and the top value is
        // the argument it evaluates against the shared game context. A true result writes 1 and a
        // false result writes 0 into the lower of the two slots, then the pointer drops one step.
        if (ConditionHolder.comparisonRegistry.getComparison(state.intStack[1861835811 * state.intStackPointer - 2], -1166053506).evaluate(GameConstants.gameContext, state.intStack[1861835811 * state.intStackPointer - 1], -2119914386)) {
            if (dop != 1) {
                return;
            }
            result = 1;
        } else {
            result = 0;
        }
        stack[index] = result;
        state.intStackPointer -= 499135371;
    }

    /**
     * Nulls the three glyph renderers and every sprite field the loaders fill. The glyph data
     * fields set by loadFullModels are left as they are. Sprites must be loaded again before
     * anything draws them.
     */
    static void clearSprites() {
        MovementType.p11Glyph = null;
        ResourceHolder.p12Glyph = null;
        DefaultTooltipSprite.b12Glyph = null;
        StringHasher.hintHeadiconsSprites = null;
        HandlerTable.hintMapmarkersSprites = null;
        MinimapRenderer.mapflagSprites = null;
        ScreenUtil.crossSprites = null;
        AttributeType.mapdotsSprites = null;
        NameIconRenderer.nameIconSprites = null;
        CompassSprite.compassSprite = null;
        MapObjectCache.otherLevelSprite = null;
        DisplayModeCache.hintMapedgeSprites = null;
    }

    /**
     * Nulls the same fields as clearSprites.
     */
    static void clearSpritesAlt() {
        MovementType.p11Glyph = null;
        ResourceHolder.p12Glyph = null;
        DefaultTooltipSprite.b12Glyph = null;
        StringHasher.hintHeadiconsSprites = null;
        HandlerTable.hintMapmarkersSprites = null;
        MinimapRenderer.mapflagSprites = null;
        ScreenUtil.crossSprites = null;
        AttributeType.mapdotsSprites = null;
        NameIconRenderer.nameIconSprites = null;
        CompassSprite.compassSprite = null;
        MapObjectCache.otherLevelSprite = null;
        DisplayModeCache.hintMapedgeSprites = null;
    }

    /**
     * Loads the three glyph renderers and their glyph data from client.fontArchive, using the ids
     * set by loadFullIds. That method must run first. Each renderer is loaded just before its
     * matching data, and the same id read factor is used as in getFullIds.
     */
    public static void loadFullModels(DrawTarget2 drawTarget) {
        MovementType.p11Glyph = (TextRenderer) SpriteLoader2.glyphLoader.loadGlyph(client.fontArchive, 2037220199 * p11FullId,
                true, true, 107666403);
        TaggedObject.p11GlyphData = SpriteLoader2.glyphLoader.loadGlyphData(client.fontArchive, 2037220199 * p11FullId, -1108745257);
        ResourceHolder.p12Glyph = (TextRenderer) SpriteLoader2.glyphLoader.loadGlyph(client.fontArchive, -1898749059 * p12FullId,
                true, true, 1763195819);
        EntryComparator.p12GlyphData = SpriteLoader2.glyphLoader.loadGlyphData(client.fontArchive, -1898749059 * p12FullId, -334615705);
        DefaultTooltipSprite.b12Glyph = (TextRenderer) SpriteLoader2.glyphLoader.loadGlyph(client.fontArchive, 700447621 * b12FullId,
                true, true, 900704559);
        DefaultTooltipSprite.b12GlyphData = SpriteLoader2.glyphLoader.loadGlyphData(client.fontArchive, 700447621 * b12FullId, 737721049);
    }

    /**
     * Throws on construction, so the class is only used through its static members.
     */
    AnimationPlayer() throws Throwable {
        throw new Error();
    }

    /**
     * Loads the same three glyph sets into the same fields as loadFullModels, replacing whatever
     * was there.
     */
    public static void loadFullModelsAlt(DrawTarget2 drawTarget) {
        MovementType.p11Glyph = (TextRenderer) SpriteLoader2.glyphLoader.loadGlyph(client.fontArchive, 2037220199 * p11FullId,
                true, true, -1309160856);
        TaggedObject.p11GlyphData = SpriteLoader2.glyphLoader.loadGlyphData(client.fontArchive, 2037220199 * p11FullId, 1439123588);
        ResourceHolder.p12Glyph = (TextRenderer) SpriteLoader2.glyphLoader.loadGlyph(client.fontArchive, -1898749059 * p12FullId,
                true, true, 1815684785);
        EntryComparator.p12GlyphData = SpriteLoader2.glyphLoader.loadGlyphData(client.fontArchive, -1898749059 * p12FullId, 380363460);
        DefaultTooltipSprite.b12Glyph = (TextRenderer) SpriteLoader2.glyphLoader.loadGlyph(client.fontArchive, 700447621 * b12FullId,
                true, true, 1743621590);
        DefaultTooltipSprite.b12GlyphData = SpriteLoader2.glyphLoader.loadGlyphData(client.fontArchive, 700447621 * b12FullId, 473865822);
    }
}
