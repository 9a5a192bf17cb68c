/*
 * Turns a StringDecoder definition into an AudioEngine2 model of a requested square size, using
 * one ObjectCache shared by every method. buildModel and loadModel first look the model up in the
 * cache. If it is missing, they ask a readiness check whether SpriteSource can supply the data,
 * and return null when it cannot. Otherwise they generate the data, hand it to the Platform
 * renderer and cache the result. The checks and the builders make the same three-way choice: float
 * data for a dirty definition on a float-capable renderer, ZERO_KIND int samples for non-TWO
 * standard types, and the ONE_KIND mix otherwise. The remaining methods only reset or evict cache
 * entries.
 */
package unnamed;

public class ModelLoader {

    final Platform renderer;
    final SpriteSource archive;
    /**
     * Keys combine the definition hash with the scale, and each entry is inserted with scale *
     * scale as its size argument.
     */
    ObjectCache cache;

    /**
     * trimSoftCache, trimHardCache, clearModelCache and trimCacheAll all make the same reset(1)
     * call, so they affect the cache identically.
     */
    void trimSoftCache() {
        cache.reset((byte) 1);
    }

    /**
     * Uses the definition's own size, stepCount times a fixed multiplier, as the scale.
     * getNpcModel and getModel do the same.
     */
    AudioEngine2 getObjectModel(StringDecoder def) {
        return buildModel(def, def.stepCount * 1072648073);
    }

    AudioEngine2 getNpcModel(StringDecoder def) {
        return buildModel(def, def.stepCount * 1072648073);
    }

    void trimHardCache() {
        cache.reset((byte) 1);
    }

    void clearGroupCache() {
        // clearGroupCache, clearTextureCache, clearSpriteCache and clearAnimCache all call
        // evictStale with 5 and differ only in the second argument.
        cache.evictStale(5, 1633124795);
    }

    void clearModelCache() {
        cache.reset((byte) 1);
    }

    /**
     * Reports what SpriteSource.applyEffect says about the branch buildModel would take. A scale
     * of -1 is replaced here by the definition's default size, because the builders pass the
     * caller's value through unchanged.
     */
    boolean isModelReady(StringDecoder def, int scale) {
        if (scale == -1) {
            scale = def.stepCount * 1072648073;
        }
        // The float path needs both the dirty flag and renderer float support. Without the
        // support, a dirty definition falls through to the int tests below.
        if (def.dirty && this.renderer.supportsFloatData()) {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.TWO_KIND, 0.7F,
                    scale, scale, false, -135768210);
        } else if (def.priority != ConstantTag.TWO
                && OverlayText.isStandardType(def.flags,
                -868444778)) {
            // ZERO_KIND is the only kind asked with true, which matches generateIntSamples being
            // called with true in the builders.
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.ZERO_KIND, 0.7F,
                    scale, scale, true, 2114397254);
        } else {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.ONE_KIND, 0.7F,
                    scale, scale, false, 643616935);
        }
    }

    AudioEngine2 getModel(StringDecoder def) {
        return this.buildModel(def, def.stepCount * 1072648073);
    }

    /**
     * Follows the same steps as buildModel; the only difference is that insert receives the byte
     * 106 where buildModel passes 18.
     */
    AudioEngine2 loadModel(StringDecoder def, int scale) {
        // the cache key combines the scale with the definition's hash
        long cacheKey = def.hashSeed * -2023563711
                | scale << 16;
        AudioEngine2 cachedModel = (AudioEngine2) this.cache
                .fetch(cacheKey);
        // A cached hit returns at once, without consulting the readiness check again.
        if (cachedModel != null) {
            return cachedModel;
        } else if (!this.isModelReady(def, scale)) {
            return null;
        } else {
            if (scale == -1) {
                scale = def.stepCount * 1072648073;
            }
            if (def.dirty && this.renderer.supportsFloatData()) {
                float[] rawData = this.archive
                        .generateFloatRaw(
                                def.hashSeed
                                        * -2023563711,
                                0.7F, scale, scale, false,
                                -2114488449);
                AudioEngine2 newModel = this.renderer.createFromFloats(
                        RenderTarget.shapeOne, scale, scale,
                        true, rawData);
                // Only a value of exactly 1 in direction or mode turns the matching wrap flag on;
                // 0, 2 or a negative value leaves it off.
                newModel.setWrap(def.direction == 1,
                        def.mode == 1);
                // The size argument for a 128 x 128 model is 16384.
                this.cache.insert(newModel, cacheKey,
                        scale * scale, (byte) 106);
                return newModel;
            } else {
                int[] prepared;
                if (def.priority != ConstantTag.TWO
                        && OverlayText.isStandardType(
                        def.flags, -768778195)) {
                    prepared = this.archive.generateIntSamples(
                            def.hashSeed
                                    * -2023563711,
                            0.7F, scale, scale, true,
                            -169047611);
                } else {
                    prepared = this.archive.generateIntMix(
                            def.hashSeed
                                    * -2023563711,
                            0.7F, scale, scale, false,
                            -984116394);
                }
                AudioEngine2 newModel = this.renderer.createFromInts(
                        scale, scale, true, prepared);
                newModel.setWrap(def.direction == 1,
                        def.mode == 1);
                this.cache.insert(newModel, cacheKey,
                        scale * scale, (byte) 106);
                return newModel;
            }
        }
    }

    /**
     * Makes the same decision and the same applyEffect calls as isModelReady; only the trailing
     * int arguments differ.
     */
    boolean isModelPresent(StringDecoder def, int scale) {
        if (scale == -1) {
            scale = def.stepCount * 1072648073;
        }
        if (def.dirty && this.renderer.supportsFloatData()) {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.TWO_KIND, 0.7F,
                    scale, scale, false, -562533533);
        } else if (def.priority != ConstantTag.TWO
                && OverlayText.isStandardType(def.flags,
                -1000802796)) {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.ZERO_KIND, 0.7F,
                    scale, scale, true, -709334930);
        } else {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.ONE_KIND, 0.7F,
                    scale, scale, false, -589285504);
        }
    }

    /**
     * Creates the cache and fills both fields, so no method above meets a null cache, renderer or
     * archive after construction.
     */
    ModelLoader(Platform gpu, SpriteSource container) {
        this.cache = new ObjectCache(6291456, 256);
        this.renderer = gpu;
        this.archive = container;
    }

    void clearTextureCache() {
        this.cache.evictStale(5, 1566592046);
    }

    void clearSpriteCache() {
        this.cache.evictStale(5, 932295472);
    }

    void clearAnimCache() {
        this.cache.evictStale(5, 1205960288);
    }

    /**
     * The path used by getObjectModel, getNpcModel and getModel: cache lookup, readiness check,
     * data generation, creation and insertion.
     */
    AudioEngine2 buildModel(StringDecoder def, int scale) {
        // the cache key combines the scale with the definition's hash
        long cacheKey = def.hashSeed * -2023563711
                | scale << 16;
        // In the key built above, a scale of 64 gives 64 << 16 = 4194304. Both OR operands are
        // ints, so the OR happens in int arithmetic and only its result is widened to long.
        AudioEngine2 cachedModel = (AudioEngine2) this.cache
                .fetch(cacheKey);
        if (cachedModel != null) {
            return cachedModel;
        } else if (!this.isModelReady(def, scale)) {
            return null;
        } else {
            // The key and the readiness check both received the raw scale. The check makes this
            // same replacement on its own.
            if (scale == -1) {
                scale = def.stepCount * 1072648073;
            }
            // Float data goes through createFromFloats with RenderTarget.shapeOne, while both int
            // branches use createFromInts, which takes no shape.
            if (def.dirty && this.renderer.supportsFloatData()) {
                float[] rawData = this.archive
                        .generateFloatRaw(
                                def.hashSeed
                                        * -2023563711,
                                0.7F, scale, scale, false,
                                -2114488449);
                AudioEngine2 newModel = this.renderer.createFromFloats(
                        RenderTarget.shapeOne, scale, scale,
                        true, rawData);
                newModel.setWrap(def.direction == 1,
                        def.mode == 1);
                this.cache.insert(newModel, cacheKey,
                        scale * scale, (byte) 18);
                return newModel;
            } else {
                int[] prepared;
                // The same test as the second branch of isModelReady, so generateIntSamples runs
                // only where that check asked about ZERO_KIND.
                if (def.priority != ConstantTag.TWO
                        && OverlayText.isStandardType(
                        def.flags, -1537225794)) {
                    prepared = this.archive.generateIntSamples(
                            def.hashSeed
                                    * -2023563711,
                            0.7F, scale, scale, true,
                            1727447823);
                } else {
                    prepared = this.archive.generateIntMix(
                            def.hashSeed
                                    * -2023563711,
                            0.7F, scale, scale, false,
                            -1329317508);
                }
                AudioEngine2 newModel = this.renderer.createFromInts(
                        scale, scale, true, prepared);
                newModel.setWrap(def.direction == 1,
                        def.mode == 1);
                this.cache.insert(newModel, cacheKey,
                        scale * scale, (byte) 18);
                return newModel;
            }
        }
    }

    /**
     * The same decision and applyEffect calls as isModelReady, with different trailing int
     * arguments.
     */
    boolean isModelLoadable(StringDecoder def, int scale) {
        if (scale == -1) {
            scale = def.stepCount * 1072648073;
        }
        if (def.dirty && this.renderer.supportsFloatData()) {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.TWO_KIND, 0.7F,
                    scale, scale, false, 2034315783);
        } else if (def.priority != ConstantTag.TWO
                && OverlayText.isStandardType(def.flags,
                -1084111662)) {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.ZERO_KIND, 0.7F,
                    scale, scale, true, 2082105331);
        } else {
            return this.archive.applyEffect(def.hashSeed
                            * -2023563711,
                    RenderInfo.ONE_KIND, 0.7F,
                    scale, scale, false, 2103126585);
        }
    }

    void trimCacheAll() {
        this.cache.reset((byte) 1);
    }

    /**
     * The camera yaw that ObjectTarget's camera ease starts from. Read as loadCount * 501713729.
     */
    static int loadCount;
}
