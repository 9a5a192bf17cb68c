/*
 * Decodes an overlay definition from an opcode stream and turns its sprite into tinted pixels or a
 * cached sprite for a render surface. The readValues loops pass each opcode to a decode method,
 * which sets the sprite id, tint colour and flag. renderPixels then loads the sprite from
 * renderContext.spriteStore, flips and advances it, tints its pixels, keeps them in the pixels
 * field and puts a CachedSprite into renderContext.spriteCache under a key built from sprite id,
 * steps, flip and target id. The getSprite methods check that cache before rendering, and the
 * getPixels methods return the kept array once it is filled. Two small static helpers check a type
 * number and move a script string onto an object stack.
 */
package unnamed;
public class OverlayDefinition {
    public int spriteId;
    /**
     * Zero means renderPixels leaves the sprite's pixels untinted.
     */
    public int colour = 0;
    RenderContext renderContext;
    public boolean hasFlag = false;
    /**
     * Set by the first renderPixels call whose sprite loads, then returned by every getPixels
     * variant whatever target, steps or flip they are given later; stays null while the sprite is
     * missing from the store.
     */
    int[] pixels;

    /**
     * Stops at a zero opcode; opcodes other than 1 to 4 read no data, so the bytes after them are
     * read as the next opcodes.
     */
    void readValues(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)57);
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(buffer, opcode, (short)255);
        }
    }

    void readValuesWithFlag(PacketBuffer buffer, int flag) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)34);
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(buffer, opcode, (short)255);
        }
    }

    /**
     * Opcode 1 reads a big-smart sprite id, 2 reads a 24-bit colour, 3 sets hasFlag with no data
     * and 4 sets the sprite id to a fixed value with no data; the stored fields are multiplied
     * again by the constants shown wherever they are read.
     */
    void decodeOpcode(PacketBuffer buffer, int opcode, short dummy) {
        if (opcode == 1) {
            this.spriteId = buffer.readBigSmart(-1075057957) * -409194545;
        } else if (2 == opcode) {
            this.colour = buffer.read24BitUnsignedInteger((short)-1856) * -976110407;
        } else if (3 == opcode) {
            this.hasFlag = true;
        } else if (opcode == 4) {
            this.spriteId = 409194545;
        }

    }

    void readValuesAgain(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)122);
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(buffer, opcode, (short)255);
        }
    }

    public int[] getPixels(RenderSurface target, int steps, boolean flip, int dummy) {
        if (this.pixels != null) {
            return this.pixels;
        } else {
            // cache key combines sprite id, step count, flip flag and target id
            long key = (long)(986085167 * this.spriteId | steps << 16 | (flip ? 262144 : 0) | 2080690707 * target.targetId << 19);
            // renderPixels fills pixels only as a side effect, so this returns null if the store
            // lacks the sprite or it fails to load.
            this.renderPixels(target, steps, flip, key);
            return this.pixels;
        }
    }

    void renderPixels(RenderSurface target, int steps, boolean flip, long key) {
        // When the store lacks the sprite nothing happens, so neither pixels nor the cache
        // changes.
        if (this.renderContext.spriteStore.contains(986085167 * this.spriteId, 1846146995)) {
            Sprite sprite = SpriteLoader.loadSprite(this.renderContext.spriteStore, 986085167 * this.spriteId, 0);
            if (sprite != null) {
                sprite.reset();
                if (flip) {
                    sprite.flip();
                }

                for(int step = 0; step < steps; ++step) {
                    sprite.advance();
                }

                // Read after the flip and step advances, so both are already applied to the kept
                // array.
                this.pixels = sprite.getPixels(false);
                // tint the pixels with the configured colour, blending by alpha
                if (this.colour * -950302327 != 0) {
                    // Splits the colour into its top, middle and low bytes, used below as red,
                    // green and blue.
                    int red = (-950302327 * this.colour & 16711680) >> 16;
                    int green = (-950302327 * this.colour & '\uff00') >> 8;
                    int blue = this.colour * -950302327 & 255;

                    for(int index = 0; index < this.pixels.length; ++index) {
                        int alpha = this.pixels[index] >> 24 & 255;
                        int inverseAlpha = 256 - alpha;
                        // Pixels with zero alpha are left unchanged.
                        if (alpha != 0) {
                            // Each channel is multiplied by the matching tint channel and masked
                            // one byte higher, so the shift by 8 leaves channel times tint over
                            // 256; for example red 200 with tint red 128 gives 25600, which
                            // becomes 100.
                            int tinted = (this.pixels[index] & 16711680) * red & -16777216;
                            tinted |= (this.pixels[index] & '\uff00') * green & 16711680;
                            tinted |= (this.pixels[index] & 255) * blue & 65280;
                            tinted >>>= 8;
                            // Fully opaque pixels take the tinted value directly, and it has no
                            // alpha bits set.
                            if (alpha == 255) {
                                this.pixels[index] = tinted;
                            } else {
                                int original = this.pixels[index];
                                // Green and the red/blue pair are blended separately so their sums
                                // do not spill into neighbouring channels; the original is
                                // weighted by alpha and the tinted value by 256 minus alpha, the
                                // total shifted down 8 and the alpha byte put back, so alpha 128
                                // gives an even mix.
                                int greenBlend = alpha * (original & '\uff00') + inverseAlpha * (tinted & '\uff00') & 16711680;
                                int redBlueBlend = alpha * (original & 16711935) + inverseAlpha * (tinted & 16711935) & -16711936;
                                this.pixels[index] = alpha << 24 | greenBlend + redBlueBlend >> 8;
                            }
                        }
                    }
                }
            }

            // Reached whenever the store has the sprite, and stored under the caller's key, which
            // is the one the getSprite methods look up.
            CachedSprite cached = target.createCachedSprite(sprite, true);
            if (cached != null) {
                this.renderContext.spriteCache.put(cached, key);
            }

        }
    }

    /**
     * Same store check that renderPixels needs to pass before it does anything.
     */
    public boolean isLoaded(byte dummy) {
        return this.renderContext.spriteStore.contains(986085167 * this.spriteId, 1846146995);
    }

    /**
     * Renders only on a cache miss; the second lookup returns whatever renderPixels stored, so a
     * sprite that cannot be loaded yields no entry.
     */
    public CachedSprite getSprite(RenderSurface target, int steps, boolean flip, int dummy) {
        // Steps start at bit 16, flip sets bit 18 and the target id starts at bit 19; for example
        // steps 1 with flip gives 65536 | 262144 = 327680 before the sprite and target terms are
        // ORed in.
        long key = (long)(this.spriteId * 986085167 | steps << 16 | (flip ? 262144 : 0) | target.targetId * 2080690707 << 19);
        CachedSprite cached = (CachedSprite)this.renderContext.spriteCache.get(key);
        if (cached != null) {
            return cached;
        } else {
            this.renderPixels(target, steps, flip, key);
            return (CachedSprite)this.renderContext.spriteCache.get(key);
        }
    }

    public boolean isLoadedAlt() {
        return this.renderContext.spriteStore.contains(986085167 * this.spriteId, 1846146995);
    }

    void readValuesLoop(PacketBuffer buffer) {
        while(true) {
            int opcode = buffer.readUnsignedByte((byte)74);
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(buffer, opcode, (short)255);
        }
    }

    /**
     * Same opcode meanings and multipliers as decodeOpcode.
     */
    void decodeOpcodeSimple(PacketBuffer buffer, int opcode) {
        if (opcode == 1) {
            this.spriteId = buffer.readBigSmart(-1341014231) * -409194545;
        } else if (2 == opcode) {
            this.colour = buffer.read24BitUnsignedInteger((short)-4356) * -976110407;
        } else if (3 == opcode) {
            this.hasFlag = true;
        } else if (opcode == 4) {
            this.spriteId = 409194545;
        }

    }

    /**
     * Same opcode meanings and multipliers as decodeOpcode.
     */
    void decodeOpcodeAlt(PacketBuffer buffer, int opcode) {
        if (opcode == 1) {
            this.spriteId = buffer.readBigSmart(-1320687640) * -409194545;
        } else if (2 == opcode) {
            this.colour = buffer.read24BitUnsignedInteger((short)-10954) * -976110407;
        } else if (3 == opcode) {
            this.hasFlag = true;
        } else if (opcode == 4) {
            this.spriteId = 409194545;
        }

    }

    /**
     * Same lookup-then-render path as getSprite.
     */
    public CachedSprite getSpriteCached(RenderSurface target, int steps, boolean flip) {
        long key = (long)(this.spriteId * 986085167 | steps << 16 | (flip ? 262144 : 0) | target.targetId * 2080690707 << 19);
        CachedSprite cached = (CachedSprite)this.renderContext.spriteCache.get(key);
        if (cached != null) {
            return cached;
        } else {
            this.renderPixels(target, steps, flip, key);
            return (CachedSprite)this.renderContext.spriteCache.get(key);
        }
    }

    /**
     * Same lazy path as getPixels: once pixels is set, the arguments have no effect.
     */
    public int[] getPixelsCached(RenderSurface target, int steps, boolean flip) {
        if (this.pixels != null) {
            return this.pixels;
        } else {
            long key = (long)(986085167 * this.spriteId | steps << 16 | (flip ? 262144 : 0) | 2080690707 * target.targetId << 19);
            this.renderPixels(target, steps, flip, key);
            return this.pixels;
        }
    }

    public CachedSprite getSpriteAlt(RenderSurface target, int steps, boolean flip) {
        long key = (long)(this.spriteId * 986085167 | steps << 16 | (flip ? 262144 : 0) | target.targetId * 2080690707 << 19);
        CachedSprite cached = (CachedSprite)this.renderContext.spriteCache.get(key);
        if (cached != null) {
            return cached;
        } else {
            this.renderPixels(target, steps, flip, key);
            return (CachedSprite)this.renderContext.spriteCache.get(key);
        }
    }

    public CachedSprite getSpriteAlt2(RenderSurface target, int steps, boolean flip) {
        long key = (long)(this.spriteId * 986085167 | steps << 16 | (flip ? 262144 : 0) | target.targetId * 2080690707 << 19);
        CachedSprite cached = (CachedSprite)this.renderContext.spriteCache.get(key);
        if (cached != null) {
            return cached;
        } else {
            this.renderPixels(target, steps, flip, key);
            return (CachedSprite)this.renderContext.spriteCache.get(key);
        }
    }

    OverlayDefinition() {
    }

    public CachedSprite getSpriteAlt3(RenderSurface target, int steps, boolean flip) {
        long key = (long)(this.spriteId * 986085167 | steps << 16 | (flip ? 262144 : 0) | target.targetId * 2080690707 << 19);
        CachedSprite cached = (CachedSprite)this.renderContext.spriteCache.get(key);
        if (cached != null) {
            return cached;
        } else {
            this.renderPixels(target, steps, flip, key);
            return (CachedSprite)this.renderContext.spriteCache.get(key);
        }
    }

    /**
     * Same store check as isLoaded.
     */
    public boolean isReady() {
        return this.renderContext.spriteStore.contains(986085167 * this.spriteId, 1846146995);
    }

    public int[] getPixelsAlt(RenderSurface target, int steps, boolean flip) {
        if (this.pixels != null) {
            return this.pixels;
        } else {
            long key = (long)(986085167 * this.spriteId | steps << 16 | (flip ? 262144 : 0) | 2080690707 * target.targetId << 19);
            this.renderPixels(target, steps, flip, key);
            return this.pixels;
        }
    }

    /**
     * Returns true only for types 2 and 19.
     */
    static boolean isValidType(int type, int dummy) {
        return 2 == type || 19 == type;
    }

    static final void pushString(ScriptState state, int dummy) {
        // Adjusts the int stack size counter and reads the entry it then points to as an index.
        int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // Puts the script's string at that index into the object stack slot before the adjusted
        // size, so the index must lie within stringArray.
        state.objectStack[(state.objectStackSize += 1287635885) * 801282085 - 1] = state.scriptData.stringArray[index];
    }
}
