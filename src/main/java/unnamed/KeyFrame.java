/*
 * Holds one keyframe of visual parameters and can fill it in several ways: from flag-gated packet
 * fields, from overrides supplied by a ButtonUtil, by copying another frame, or by blending two
 * frames at a fraction t. Colour, tint and delay are kept in a stored integer form: each is
 * written through one multiplier and read back through another, and every method here keeps that
 * pairing. The blend mixes the frames field by field and merges up to three weighted bone slots
 * from each side, keeping at most three. Several methods repeat the same steps under different
 * names. The static methods at the end work on script stacks and global client state, not on frame
 * fields.
 */
package unnamed;
public class KeyFrame {
    /**
     * Paired slot by slot with boneIndices; resets and blends give a slot whose index is -1 a
     * weight of 0.
     */
    float[] boneWeights;
    /**
     * Stored form: writes multiply by -1839688315 and reads multiply by 102636365, so new code
     * must use the same pair or comparisons and blends will see different values.
     */
    int colour;
    float heightScale;
    float depthScale;
    /**
     * Held by reference; interpolate and isSameAs compare it by identity, not by content.
     */
    ScriptUtil edgeSettings;
    float spin;
    /**
     * Stored form: writes multiply by 1401137305 and reads multiply by 761539497.
     */
    int delay;
    float widthScale;
    float alphaScale;
    float startScale;
    /**
     * Decoding and resets replace this vector through Vector3.obtain, while the copy and
     * applyUpdate methods call setFrom on the existing one, so it must already be non-null before
     * those run; both constructors ensure that.
     */
    Vector3 offset;
    /**
     * Stored form: writes multiply by 72858701 and reads multiply by -2088903547; the three public
     * tint getters all return the read form.
     */
    int tint;
    float stretchX;
    float stretchY;
    float stretchZ;
    /**
     * Compared by identity; the blend methods handle a null effect on the starting frame.
     */
    SceneRenderable effect;
    float intensity;
    /**
     * -1 marks an empty slot; the merge step in the blends counts a slot as filled only when its
     * index is greater than -1.
     */
    int[] boneIndices;
    float endScale;

    /**
     * Returns the read form of tint; gives the same value as getTintValue and getTintLevel.
     */
    public int getTint() {
        return -2088903547 * tint;
    }

    /**
     * The decoder does not set alphaScale, startScale, endScale or effect, so after this
     * constructor they keep Java defaults (0.0 and null) until the fade or effect readers run.
     */
    public KeyFrame(PacketBuffer buffer, SceneEnvironment environment) {
        stretchX = 1.0F;
        stretchY = 0.0F;
        stretchZ = 1.0F;
        spin = 0.0F;
        intensity = 1.0F;
        // The bone arrays are allocated only in the constructors; every later method writes into
        // these same arrays instead of replacing them.
        boneIndices = new int[] {-1, -1, -1};
        boneWeights = new float[] {0.0F, 0.0F, 0.0F};
        // Must run after the arrays and stretch values are set, because decodeFrame writes only
        // the flag-gated fields and leaves the rest as set here.
        decodeFrame(buffer, environment, -2053634762);
    }

    /**
     * Puts every field back to its default; the colour and tint literals are already in stored
     * form, so they must not be multiplied again.
     */
    void resetFields(int dummy) {
        colour = -223909253;
        // Replaces the offset with a fresh vector from Vector3.obtain instead of calling setFrom
        // on the old one.
        offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        widthScale = 1.1523438F;
        heightScale = 0.69921875F;
        depthScale = 1.2F;
        tint = -1024109944;
        delay = 0;
        edgeSettings = SceneEnvironment.defaultEdgeSettings;
        alphaScale = 1.0F;
        startScale = 0.25F;
        endScale = 1.0F;
        effect = ColourUtils2.defaultEffect;
        stretchX = 1.0F;
        stretchY = 0.0F;
        stretchZ = 1.0F;
        spin = 0.0F;
        intensity = 1.0F;

        // The chained assignment empties all three slots in one statement; weights go to zero so
        // the empty slots add nothing to the blend sums.
        boneIndices[2] = boneIndices[1] = boneIndices[0] = -1;
        boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
    }

    /**
     * Copies field by field; multiplying by 1 leaves the stored forms as they are, so colour, tint
     * and delay transfer without conversion.
     */
    void copyFrom(KeyFrame other, int dummy) {
        colour = other.colour * 1;
        widthScale = other.widthScale;
        heightScale = other.heightScale;
        depthScale = other.depthScale;
        // Calls setFrom on this frame's own offset instead of taking the other frame's reference,
        // so this frame's offset must not be null.
        offset.setFrom(other.offset);
        tint = other.tint * 1;
        delay = other.delay * 1;
        // edgeSettings and effect are reference assignments, so both frames then point to the same
        // objects.
        edgeSettings = other.edgeSettings;
        alphaScale = other.alphaScale;
        startScale = other.startScale;
        endScale = other.endScale;
        effect = other.effect;
        stretchX = other.stretchX;
        stretchY = other.stretchY;
        stretchZ = other.stretchZ;
        spin = other.spin;
        intensity = other.intensity;

        boneIndices[0] = other.boneIndices[0];
        boneIndices[1] = other.boneIndices[1];
        boneIndices[2] = other.boneIndices[2];
        boneWeights[0] = other.boneWeights[0];
        boneWeights[1] = other.boneWeights[1];
        boneWeights[2] = other.boneWeights[2];
    }

    /**
     * Assigns the same defaults as resetFields in the same order.
     */
    void resetDefaults() {
        colour = -223909253;
        offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        widthScale = 1.1523438F;
        heightScale = 0.69921875F;
        depthScale = 1.2F;
        tint = -1024109944;
        delay = 0;
        edgeSettings = SceneEnvironment.defaultEdgeSettings;
        alphaScale = 1.0F;
        startScale = 0.25F;
        endScale = 1.0F;
        effect = ColourUtils2.defaultEffect;
        stretchX = 1.0F;
        stretchY = 0.0F;
        stretchZ = 1.0F;
        spin = 0.0F;
        intensity = 1.0F;

        boneIndices[2] = boneIndices[1] = boneIndices[0] = -1;
        boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
    }

    /**
     * Reads a flag byte, then an optional field for each set bit in a fixed order: colour, width,
     * height, depth, offset, tint, delay, edge settings. A field whose bit is clear gets its
     * default. Changing the order of reads would shift every later field in the buffer.
     */
    public void decodeFrame(PacketBuffer buffer, SceneEnvironment environment, int dummy) {
        // Each ItemFlags value, once multiplied by 1030679747, is tested as a mask against this
        // byte.
        int flags = buffer.readUnsignedByte((byte) 71);

        // Colour and scale values are only kept when the preference allows it; otherwise they are read and discarded
        if (FrameScheduler.settings.lightingSetting.getState(-113631597) == 1 && CacheManager.drawTarget.getCapabilityLevel() > 0) {
            if ((flags & ItemFlags.COLOUR.value * 1030679747) != 0) {
                // The raw int is converted into the stored colour form.
                colour = -1839688315 * buffer.readInt(778691352);
            } else {
                colour = -223909253;
            }

            if ((flags & 1030679747 * ItemFlags.WIDTH_SCALE.value) != 0) {
                // The unsigned short is a fixed-point value with 8 fractional bits: raw 256 gives
                // 1.0 and raw 295 gives 1.1523438, which equals the default, so the range is 0 to
                // about 255.996.
                widthScale = buffer.readUnsignedShort(-2090325989) / 256.0F;
            } else {
                widthScale = 1.1523438F;
            }

            if ((flags & ItemFlags.HEIGHT_SCALE.value * 1030679747) != 0) {
                heightScale = buffer.readUnsignedShort(-1913696613) / 256.0F;
            } else {
                heightScale = 0.69921875F;
            }

            if ((flags & ItemFlags.DEPTH_SCALE.value * 1030679747) != 0) {
                depthScale = buffer.readUnsignedShort(2014069652) / 256.0F;
            } else {
                depthScale = 1.2F;
            }
        } else {
            // Reads and drops the same fields as the branch above, so the offset, tint, delay and
            // edge fields that follow are still read from the right position.
            if ((flags & ItemFlags.COLOUR.value * 1030679747) != 0) {
                buffer.readInt(-53254803);
            }

            if ((flags & ItemFlags.WIDTH_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(1317631915);
            }

            if ((flags & ItemFlags.HEIGHT_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(90526941);
            }

            if ((flags & ItemFlags.DEPTH_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(613609596);
            }

            // The defaults are set whatever the flags say, because the values read above are
            // discarded.
            colour = -223909253;
            depthScale = 1.2F;
            heightScale = 0.69921875F;
            widthScale = 1.1523438F;
        }

        if ((flags & 1030679747 * ItemFlags.OFFSET.value) != 0) {
            // The three coordinates are read in x, y, z order; when the bit is clear the default
            // vector is (-50, -60, -50).
            offset = Vector3.obtain(buffer.readShortUnsigned(-643720877), buffer.readShortUnsigned(-369855575), buffer.readShortUnsigned(-1044530546));
        } else {
            offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        }

        if ((flags & ItemFlags.TINT.value * 1030679747) != 0) {
            // Converts the raw int into stored form, the same pair that getTint reverses.
            tint = 72858701 * buffer.readInt(719386156);
        } else {
            tint = -1024109944;
        }

        if ((flags & 1030679747 * ItemFlags.DELAY.value) != 0) {
            // The raw value runs from 0 to 65535 and is converted into stored form; a clear bit
            // gives 0.
            delay = buffer.readUnsignedShort(-614007407) * 1401137305;
        } else {
            delay = 0;
        }

        if ((flags & ItemFlags.EDGE_SETTINGS.value * 1030679747) != 0) {
            // The index is resolved through the environment, so the frame keeps a shared object
            // and not the number.
            int edgeIndex = buffer.readUnsignedShort(1622085702);
            edgeSettings = environment.getCachedSky(edgeIndex, 2026793751);
        } else {
            edgeSettings = SceneEnvironment.defaultEdgeSettings;
        }
    }

    /**
     * Reads three floats in the order alpha, start, end; callers must match that order on the
     * wire.
     */
    public void readFadeValues(PacketBuffer buffer, int dummy) {
        alphaScale = buffer.readFloat((byte) 26);
        startScale = buffer.readFloat((byte) 66);
        endScale = buffer.readFloat((byte) 39);
    }

    /**
     * Always fills slot 0; readBoneSlotIndexed accepts other slots.
     */
    public void readFirstBoneSlot(PacketBuffer buffer, int dummy) {
        readBoneEntry(buffer, 0, 1679223668);
    }

    /**
     * Sets each field of this frame to a mix of from and to at fraction t. Most floats use from +
     * t * (to - from). Colour and tint go through Packet.scaleToInt with t scaled to 0..255.
     * Offset is not touched. The code does not clamp t, so values outside 0..1 extrapolate the
     * linear fields.
     */
    void interpolate(RenderSurface drawTarget, KeyFrame from, KeyFrame to, float t, int dummy) {
        // Both colours are turned into their read form, mixed with t * 255 (t = 0.5 gives 127.5),
        // and the result is turned back into stored form.
        colour = -1839688315 * Packet.scaleToInt(from.colour * 102636365, to.colour * 102636365, t * 255.0F, 1955655369);
        // Example: from 1.0, to 2.0, t 0.25 gives 1.0 + 0.25 * 1.0 = 1.25.
        heightScale = from.heightScale + (t * (to.heightScale - from.heightScale));
        depthScale = from.depthScale + ((to.depthScale - from.depthScale) * t);
        widthScale = from.widthScale + (t * (to.widthScale - from.widthScale));
        endScale = from.endScale + (t * (to.endScale - from.endScale));
        alphaScale = from.alphaScale + (t * (to.alphaScale - from.alphaScale));
        startScale = from.startScale + (t * (to.startScale - from.startScale));
        tint = 72858701 * Packet.scaleToInt(from.tint * -2088903547, to.tint * -2088903547, 255.0F * t, 1843892729);
        // Mixed in read form, then cast and stored: from 100, to 200, t 0.3 gives 130.0, and the
        // cast drops any fraction (130.9 would also give 130).
        delay = (int) (761539497 * from.delay + (761539497 * to.delay - 761539497 * from.delay) * t) * 1401137305;

        // The blend is requested only when the two frames hold different objects; when they share
        // one, this frame's edgeSettings stays as it was.
        if (to.edgeSettings != from.edgeSettings) {
            edgeSettings = drawTarget.interpolateEdgeSettings(from.edgeSettings, to.edgeSettings, t, edgeSettings);
        }

        // When the effects differ, only one of them is kept. A null starting effect gives way to
        // the target effect, which is driven with the ramp value paired with 0. Otherwise the
        // starting effect is kept and driven with the ramp value paired with 255.
        if (from.effect != to.effect) {
            if (from.effect == null) {
                effect = to.effect;

                if (effect != null) {
                    // The first argument truncates t * 255: t 0.4 gives 102.
                    effect.updateTransition((int) (255.0F * t), 0, -2051209853);
                }
            } else {
                effect = from.effect;

                if (effect != null) {
                    effect.updateTransition((int) (255.0F * t), 255, -1771025405);
                }
            }
        }

        stretchX = from.stretchX + (t * (to.stretchX - from.stretchX));
        stretchY = from.stretchY + (t * (to.stretchY - from.stretchY));
        stretchZ = from.stretchZ + ((to.stretchZ - from.stretchZ) * t);
        spin = from.spin + (t * (to.spin - from.spin));
        intensity = from.intensity + (t * (to.intensity - from.intensity));
        // The summed weights decide whether any bone influence remains at t; the sums include
        // slots marked -1, which resets keep at weight 0.
        float fromSum = from.boneWeights[1] + from.boneWeights[0] + from.boneWeights[2];
        float toSum = to.boneWeights[2] + (to.boneWeights[1] + to.boneWeights[0]);
        float lerpSum = fromSum + (t * (toSum - fromSum));

        // Example: if both frames have all weights at 0, lerpSum is 0 and the else branch empties
        // all three slots.
        if (lerpSum != 0.0F) {
            // No starting bones, so the target slots are taken as they are and their weights are
            // scaled by t: a target weight of 0.8 at t 0.25 becomes 0.2.
            if (-1 == from.boneIndices[0] && -1 == from.boneIndices[1] && -1 == from.boneIndices[2]) {
                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = to.boneIndices[i];

                    if (-1 == boneIndices[i]) {
                        boneWeights[i] = 0.0F;
                    } else {
                        boneWeights[i] = to.boneWeights[i] * t;
                    }
                }
            } else if (-1 == to.boneIndices[0] && -1 == to.boneIndices[1] && -1 == to.boneIndices[2]) {
                // To has no bones, so the from slots are kept, each weight multiplied by 1 - t.
                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = from.boneIndices[i];

                    if (boneIndices[i] == -1) {
                        boneWeights[i] = 0.0F;
                    } else {
                        boneWeights[i] = (1.0F - t) * from.boneWeights[i];
                    }
                }
            } else {
                // Both sides have bones, so their slots are merged: starting weights are scaled by
                // 1 - t, target weights by t, and weights for a bone index found on both sides are
                // added together.
                float invT = 1.0F - t;
                int mergedCount = 0;
                // Six entries hold up to three starting slots plus three target slots; unused
                // entries stay -1 and 0.
                int[] mergedIndices = {-1, -1, -1, -1, -1, -1};
                float[] mergedWeights = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

                for (int i = 0; i < 3; i++) {
                    if (from.boneIndices[i] > -1) {
                        mergedIndices[mergedCount] = from.boneIndices[i];
                        mergedWeights[mergedCount++] = invT * from.boneWeights[i];
                    }
                }

                // Only the first fromCount entries are searched for a match, so a target index
                // that repeats another target index gets its own entry.
                int fromCount = mergedCount;

                // Example: from {4, 7, -1} with {0.6, 0.4, 0}, to {7, 9, -1} with {0.5, 0.5, 0}, t
                // 0.5. The starting pass gives 4:0.3 and 7:0.2. Target 7 adds 0.25 to give 7:0.45.
                // Target 9 matches nothing and is appended as 9:0.25. The result is {4, 7, 9} with
                // {0.3, 0.45, 0.25}.
                for (int j = 0; j < 3; j++) {
                    if (to.boneIndices[j] > -1) {
                        float scaledWeight = to.boneWeights[j] * t;

                        for (int k = 0; k < fromCount; k++) {
                            if (mergedIndices[k] == to.boneIndices[j]) {
                                mergedWeights[k] += scaledWeight;
                                break;
                            }

                            // A target slot is appended only after the last starting entry has
                            // been checked without a match; when fromCount is 0 this loop does not
                            // run.
                            if (fromCount - 1 == k) {
                                mergedIndices[mergedCount] = to.boneIndices[j];
                                mergedWeights[mergedCount++] = scaledWeight;
                            }
                        }
                    }
                }

                // More than three slots: sort, keep the first three and rescale them to the original total
                if (mergedCount > 3) {
                    float totalBefore = 0.0F;
                    float totalAfter = 0.0F;

                    for (int i = 0; i < mergedCount; i++) {
                        totalBefore += mergedWeights[i];
                    }

                    // Weights and indices are reordered in step over entries 0 to mergedCount - 1,
                    // so each weight stays with its bone index.
                    MiscUtil.sortPairsDescending(mergedWeights, mergedIndices, 0, mergedCount - 1, 807869914);

                    for (int i = 0; i < 3; i++) {
                        totalAfter += mergedWeights[i];
                    }

                    // Example: six merged weights totalling 1.0 with 0.3, 0.25 and 0.15 first
                    // after sorting give a scale of 1.0 / 0.7, about 1.4286, which makes them
                    // about 0.4286, 0.3571 and 0.2143.
                    float scale = totalBefore / totalAfter;

                    for (int i = 0; i < 3; i++) {
                        mergedWeights[i] *= scale;
                    }
                }

                // With three or fewer merged entries, positions not filled keep the -1 and 0 they
                // were created with.
                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = mergedIndices[i];
                    boneWeights[i] = mergedWeights[i];
                }
            }
        } else {
            boneIndices[2] = boneIndices[1] = boneIndices[0] = -1;
            boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
        }
    }

    /**
     * Reads five fields in order: a texture id, three overlay values and a duration. The duration
     * is stored into the shared static CircularList.count before getRenderable is called, so that
     * assignment must stay ahead of the call.
     */
    public void readEffect(PacketBuffer buffer, SceneEnvironment environment, short dummy) {
        int textureId = buffer.readUnsignedShort(-353780148);
        int overlayA = buffer.readShortUnsigned(-1322714471);
        int overlayB = buffer.readShortUnsigned(-2041086059);
        int overlayC = buffer.readShortUnsigned(-1236947299);
        int duration = buffer.readUnsignedShort(1966840794);
        CircularList.count = duration * -1705165441;
        effect = environment.getRenderable(textureId, overlayA, overlayB, overlayC, 1325984845);
    }

    /**
     * Returns true only when every compared field is equal, bone slots included. Colour, tint and
     * delay are compared in read form; edgeSettings and effect are compared by reference. Offset
     * is not compared, so frames that differ only in offset count as the same.
     */
    boolean isSameAs(KeyFrame other, byte dummy) {
        return other.colour * 102636365 != colour * 102636365 || other.widthScale != widthScale || other.heightScale != heightScale || other.depthScale != depthScale || other.startScale != startScale || other.alphaScale != alphaScale || other.endScale != endScale || other.tint * -2088903547 != tint * -2088903547 || 761539497 * delay != other.delay * 761539497 || other.edgeSettings != edgeSettings || other.effect != effect || other.stretchX != stretchX || stretchY != other.stretchY || stretchZ != other.stretchZ || spin != other.spin || intensity != other.intensity ? false : other.intensity == intensity && boneIndices[0] == other.boneIndices[0] && other.boneIndices[1] == boneIndices[1] && other.boneIndices[2] == boneIndices[2] && other.boneWeights[0] == boneWeights[0] && boneWeights[1] == other.boneWeights[1] && boneWeights[2] == other.boneWeights[2];
    }

    /**
     * Overrides only the fields the config supplies: -1 for int getters and -1.0F for float
     * getters mean not given and leave the current value. The four fields in the first group obey
     * the same preference and capability gate as decodeFrame.
     */
    void applyUpdate(SceneEnvironment environment, ButtonUtil config, int dummy) {
        if (FrameScheduler.settings.lightingSetting.getState(610115271) == 1 && CacheManager.drawTarget.getCapabilityLevel() > 0) {
            if (config.getBlendModeThird((byte) -3) != -1) {
                // The config value is converted into the stored colour form, the same way
                // decodeFrame does it.
                colour = config.getBlendModeThird((byte) -42) * -1839688315;
            }

            if (config.getMinSpeed((byte) 10) != -1.0F) {
                widthScale = config.getMinSpeed((byte) 10);
            }

            if (config.getMaxSpeed(-15160077) != -1.0F) {
                heightScale = config.getMaxSpeed(-15160077);
            }

            if (config.getGravity(-1314648969) != -1.0F) {
                depthScale = config.getGravity(-1314648969);
            }
        }

        if (config.getOffset((short) -9904) != null) {
            // Copies through setFrom into the existing offset vector, which must already exist.
            offset.setFrom(config.getOffset((short) -12905));
        }

        if (config.getColourSecond(-24160037) != -1) {
            tint = config.getColourSecond(-2040418802) * 72858701;
        }

        if (config.getLifetime(-1255023196) != -1) {
            delay = config.getLifetime(-1255023196) * 1401137305;
        }

        if (config.getStartScale((byte) 12) != -1.0F) {
            startScale = config.getStartScale((byte) 118);
        }

        if (config.getEndScaleAlt(1175954849) != -1.0F) {
            endScale = config.getEndScaleAlt(911641833);
        }

        if (config.getAlphaScaleAlt((byte) 101) != -1.0F) {
            alphaScale = config.getAlphaScaleAlt((byte) 84);
        }

        if (config.getMaxParticlesFourth(138691746) != -1) {
            // The edge index is resolved through the environment, the same lookup decodeFrame
            // uses.
            edgeSettings = environment.getCachedSky(config.getMaxParticlesFourth(329861898), 2133343798);
        }

        // Builds the effect from the same five inputs as readEffect, including the write to
        // CircularList.count.
        if (config.getSpawnRadius(-1154267993) != -1) {
            int textureId = config.getSpawnRadius(-1154267993);
            int overlayA = config.getEmitRate((byte) 9);
            int overlayB = config.getTextureIdSecond((byte) 1);
            int overlayC = config.getSpriteId((byte) 2);
            int duration = config.getRotation(617927922);
            CircularList.count = duration * -1705165441;
            effect = environment.getRenderable(textureId, overlayA, overlayB, overlayC, 1325984845);
        }

        // Each bone slot is replaced only when its index getter does not return -1; the weight is
        // taken from the same slot number.
        if (config.getSizeAt(0, 1806289937) != -1) {
            boneIndices[0] = config.getSizeAt(0, 1694060999);
            boneWeights[0] = config.getWeight(0, (byte) 10);
        }

        if (config.getSizeAt(1, 1671561490) != -1) {
            boneIndices[1] = config.getSizeAt(1, 1708248438);
            boneWeights[1] = config.getWeight(1, (byte) 10);
        }

        if (config.getSizeAt(2, 2023572400) != -1) {
            boneIndices[2] = config.getSizeAt(2, 1750963836);
            boneWeights[2] = config.getWeight(2, (byte) 10);
        }
    }

    /**
     * Returns the same read form of tint as getTint.
     */
    public int getTintValue(int dummy) {
        return -2088903547 * tint;
    }

    /**
     * Runs the same steps as interpolate. When both effects are non-null and differ, this frame
     * keeps the starting effect until a later call with a different from frame.
     */
    void interpolateFrames(RenderSurface drawTarget, KeyFrame from, KeyFrame to, float t) {
        colour = -1839688315 * Packet.scaleToInt(from.colour * 102636365, to.colour * 102636365, t * 255.0F, 2014282847);
        heightScale = from.heightScale + (t * (to.heightScale - from.heightScale));
        depthScale = from.depthScale + ((to.depthScale - from.depthScale) * t);
        widthScale = from.widthScale + (t * (to.widthScale - from.widthScale));
        endScale = from.endScale + (t * (to.endScale - from.endScale));
        alphaScale = from.alphaScale + (t * (to.alphaScale - from.alphaScale));
        startScale = from.startScale + (t * (to.startScale - from.startScale));
        tint = 72858701 * Packet.scaleToInt(from.tint * -2088903547, to.tint * -2088903547, 255.0F * t, 1819143502);
        // Rounds the same way as in interpolate: the mixed delay is truncated toward zero before
        // it is stored.
        delay = (int) (761539497 * from.delay + (761539497 * to.delay - 761539497 * from.delay) * t) * 1401137305;

        if (to.edgeSettings != from.edgeSettings) {
            edgeSettings = drawTarget.interpolateEdgeSettings(from.edgeSettings, to.edgeSettings, t, edgeSettings);
        }

        if (from.effect != to.effect) {
            if (from.effect == null) {
                effect = to.effect;

                if (effect != null) {
                    effect.updateTransition((int) (255.0F * t), 0, -2087532986);
                }
            } else {
                effect = from.effect;

                if (effect != null) {
                    effect.updateTransition((int) (255.0F * t), 255, -590107185);
                }
            }
        }

        stretchX = from.stretchX + (t * (to.stretchX - from.stretchX));
        stretchY = from.stretchY + (t * (to.stretchY - from.stretchY));
        stretchZ = from.stretchZ + ((to.stretchZ - from.stretchZ) * t);
        spin = from.spin + (t * (to.spin - from.spin));
        intensity = from.intensity + (t * (to.intensity - from.intensity));
        float fromSum = from.boneWeights[1] + from.boneWeights[0] + from.boneWeights[2];
        float toSum = to.boneWeights[2] + (to.boneWeights[1] + to.boneWeights[0]);
        // As before, a zero sum at t clears every slot, even when the individual weights on each
        // side are non-zero but cancel out.
        float lerpSum = fromSum + (t * (toSum - fromSum));

        if (lerpSum != 0.0F) {
            if (-1 == from.boneIndices[0] && -1 == from.boneIndices[1] && -1 == from.boneIndices[2]) {
                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = to.boneIndices[i];

                    if (-1 == boneIndices[i]) {
                        boneWeights[i] = 0.0F;
                    } else {
                        boneWeights[i] = to.boneWeights[i] * t;
                    }
                }
            } else if (-1 == to.boneIndices[0] && -1 == to.boneIndices[1] && -1 == to.boneIndices[2]) {
                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = from.boneIndices[i];

                    if (boneIndices[i] == -1) {
                        boneWeights[i] = 0.0F;
                    } else {
                        boneWeights[i] = (1.0F - t) * from.boneWeights[i];
                    }
                }
            } else {
                // Starting weights shrink by 1 - t while target weights grow by t, so at t 0 only
                // starting bones carry weight and at t 1 only target bones do.
                float invT = 1.0F - t;
                int mergedCount = 0;
                int[] mergedIndices = {-1, -1, -1, -1, -1, -1};
                float[] mergedWeights = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

                for (int i = 0; i < 3; i++) {
                    if (from.boneIndices[i] > -1) {
                        mergedIndices[mergedCount] = from.boneIndices[i];
                        mergedWeights[mergedCount++] = invT * from.boneWeights[i];
                    }
                }

                int fromCount = mergedCount;

                for (int j = 0; j < 3; j++) {
                    if (to.boneIndices[j] > -1) {
                        float scaledWeight = to.boneWeights[j] * t;

                        for (int k = 0; k < fromCount; k++) {
                            if (mergedIndices[k] == to.boneIndices[j]) {
                                mergedWeights[k] += scaledWeight;
                                break;
                            }

                            if (fromCount - 1 == k) {
                                mergedIndices[mergedCount] = to.boneIndices[j];
                                mergedWeights[mergedCount++] = scaledWeight;
                            }
                        }
                    }
                }

                // Only the first three entries after the sort are kept; the rest are dropped and
                // their weight is folded back in by the rescale below.
                if (mergedCount > 3) {
                    float totalBefore = 0.0F;
                    float totalAfter = 0.0F;

                    for (int i = 0; i < mergedCount; i++) {
                        totalBefore += mergedWeights[i];
                    }

                    MiscUtil.sortPairsDescending(mergedWeights, mergedIndices, 0, mergedCount - 1, 1808579261);

                    for (int i = 0; i < 3; i++) {
                        totalAfter += mergedWeights[i];
                    }

                    float scale = totalBefore / totalAfter;

                    for (int i = 0; i < 3; i++) {
                        mergedWeights[i] *= scale;
                    }
                }

                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = mergedIndices[i];
                    boneWeights[i] = mergedWeights[i];
                }
            }
        } else {
            boneIndices[2] = boneIndices[1] = boneIndices[0] = -1;
            boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
        }
    }

    /**
     * Reads one index and weight pair into slot 0, the same as readFirstBoneSlot.
     */
    public void readBoneSlot(PacketBuffer buffer) {
        readBoneEntry(buffer, 0, 1679223668);
    }

    /**
     * Restores the same defaults as resetFields, including a fresh offset vector from
     * Vector3.obtain.
     */
    void resetDefaultValues() {
        colour = -223909253;
        offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        widthScale = 1.1523438F;
        heightScale = 0.69921875F;
        depthScale = 1.2F;
        tint = -1024109944;
        delay = 0;
        edgeSettings = SceneEnvironment.defaultEdgeSettings;
        alphaScale = 1.0F;
        startScale = 0.25F;
        endScale = 1.0F;
        effect = ColourUtils2.defaultEffect;
        stretchX = 1.0F;
        stretchY = 0.0F;
        stretchZ = 1.0F;
        spin = 0.0F;
        intensity = 1.0F;

        boneIndices[2] = boneIndices[1] = boneIndices[0] = -1;
        boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
    }

    /**
     * The same field-by-field copy as copyFrom(KeyFrame, int); effect and edgeSettings end up
     * shared between the two frames.
     */
    void copyFrom(KeyFrame other) {
        colour = other.colour * 1;
        widthScale = other.widthScale;
        heightScale = other.heightScale;
        depthScale = other.depthScale;
        offset.setFrom(other.offset);
        tint = other.tint * 1;
        delay = other.delay * 1;
        edgeSettings = other.edgeSettings;
        alphaScale = other.alphaScale;
        startScale = other.startScale;
        endScale = other.endScale;
        effect = other.effect;
        stretchX = other.stretchX;
        stretchY = other.stretchY;
        stretchZ = other.stretchZ;
        spin = other.spin;
        intensity = other.intensity;

        boneIndices[0] = other.boneIndices[0];
        boneIndices[1] = other.boneIndices[1];
        boneIndices[2] = other.boneIndices[2];
        boneWeights[0] = other.boneWeights[0];
        boneWeights[1] = other.boneWeights[1];
        boneWeights[2] = other.boneWeights[2];
    }

    /**
     * Reads the same three floats in the same order as readFadeValues.
     */
    public void readFadeValuesOnly(PacketBuffer buffer) {
        alphaScale = buffer.readFloat((byte) 113);
        startScale = buffer.readFloat((byte) 72);
        endScale = buffer.readFloat((byte) 121);
    }

    /**
     * Despite the name, this blends linearly in t with the same arithmetic and bone merge as
     * interpolate.
     */
    void interpolateSmooth(RenderSurface drawTarget, KeyFrame from, KeyFrame to, float t) {
        colour = -1839688315 * Packet.scaleToInt(from.colour * 102636365, to.colour * 102636365, t * 255.0F, 1701340649);
        heightScale = from.heightScale + (t * (to.heightScale - from.heightScale));
        depthScale = from.depthScale + ((to.depthScale - from.depthScale) * t);
        widthScale = from.widthScale + (t * (to.widthScale - from.widthScale));
        endScale = from.endScale + (t * (to.endScale - from.endScale));
        alphaScale = from.alphaScale + (t * (to.alphaScale - from.alphaScale));
        startScale = from.startScale + (t * (to.startScale - from.startScale));
        tint = 72858701 * Packet.scaleToInt(from.tint * -2088903547, to.tint * -2088903547, 255.0F * t, 1774468149);
        // t runs through the same integer truncation as the other blend methods.
        delay = (int) (761539497 * from.delay + (761539497 * to.delay - 761539497 * from.delay) * t) * 1401137305;

        if (to.edgeSettings != from.edgeSettings) {
            edgeSettings = drawTarget.interpolateEdgeSettings(from.edgeSettings, to.edgeSettings, t, edgeSettings);
        }

        if (from.effect != to.effect) {
            if (from.effect == null) {
                effect = to.effect;

                if (effect != null) {
                    effect.updateTransition((int) (255.0F * t), 0, -1797216588);
                }
            } else {
                effect = from.effect;

                if (effect != null) {
                    effect.updateTransition((int) (255.0F * t), 255, -1079348560);
                }
            }
        }

        stretchX = from.stretchX + (t * (to.stretchX - from.stretchX));
        stretchY = from.stretchY + (t * (to.stretchY - from.stretchY));
        stretchZ = from.stretchZ + ((to.stretchZ - from.stretchZ) * t);
        spin = from.spin + (t * (to.spin - from.spin));
        intensity = from.intensity + (t * (to.intensity - from.intensity));
        float fromSum = from.boneWeights[1] + from.boneWeights[0] + from.boneWeights[2];
        float toSum = to.boneWeights[2] + (to.boneWeights[1] + to.boneWeights[0]);
        float lerpSum = fromSum + (t * (toSum - fromSum));

        // Same three cases as the other blends: no starting bones, no target bones, or a merge of
        // both.
        if (lerpSum != 0.0F) {
            if (-1 == from.boneIndices[0] && -1 == from.boneIndices[1] && -1 == from.boneIndices[2]) {
                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = to.boneIndices[i];

                    if (-1 == boneIndices[i]) {
                        boneWeights[i] = 0.0F;
                    } else {
                        boneWeights[i] = to.boneWeights[i] * t;
                    }
                }
            } else if (-1 == to.boneIndices[0] && -1 == to.boneIndices[1] && -1 == to.boneIndices[2]) {
                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = from.boneIndices[i];

                    if (boneIndices[i] == -1) {
                        boneWeights[i] = 0.0F;
                    } else {
                        boneWeights[i] = (1.0F - t) * from.boneWeights[i];
                    }
                }
            } else {
                float invT = 1.0F - t;
                int mergedCount = 0;
                int[] mergedIndices = {-1, -1, -1, -1, -1, -1};
                float[] mergedWeights = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

                for (int i = 0; i < 3; i++) {
                    if (from.boneIndices[i] > -1) {
                        mergedIndices[mergedCount] = from.boneIndices[i];
                        mergedWeights[mergedCount++] = invT * from.boneWeights[i];
                    }
                }

                int fromCount = mergedCount;

                for (int j = 0; j < 3; j++) {
                    if (to.boneIndices[j] > -1) {
                        float scaledWeight = to.boneWeights[j] * t;

                        for (int k = 0; k < fromCount; k++) {
                            if (mergedIndices[k] == to.boneIndices[j]) {
                                mergedWeights[k] += scaledWeight;
                                break;
                            }

                            if (fromCount - 1 == k) {
                                mergedIndices[mergedCount] = to.boneIndices[j];
                                mergedWeights[mergedCount++] = scaledWeight;
                            }
                        }
                    }
                }

                // The rescale keeps the total weight of all merged entries while the count is cut
                // down to three.
                if (mergedCount > 3) {
                    float totalBefore = 0.0F;
                    float totalAfter = 0.0F;

                    for (int i = 0; i < mergedCount; i++) {
                        totalBefore += mergedWeights[i];
                    }

                    MiscUtil.sortPairsDescending(mergedWeights, mergedIndices, 0, mergedCount - 1, 1523772351);

                    for (int i = 0; i < 3; i++) {
                        totalAfter += mergedWeights[i];
                    }

                    float scale = totalBefore / totalAfter;

                    for (int i = 0; i < 3; i++) {
                        mergedWeights[i] *= scale;
                    }
                }

                for (int i = 0; i < 3; i++) {
                    boneIndices[i] = mergedIndices[i];
                    boneWeights[i] = mergedWeights[i];
                }
            }
        } else {
            boneIndices[2] = boneIndices[1] = boneIndices[0] = -1;
            boneWeights[2] = boneWeights[1] = boneWeights[0] = 0.0F;
        }
    }

    /**
     * Unlike the buffer constructor, this one calls resetFields, so every field, fade values and
     * effect included, starts at its default.
     */
    public KeyFrame() {
        stretchX = 1.0F;
        stretchY = 0.0F;
        stretchZ = 1.0F;
        spin = 0.0F;
        intensity = 1.0F;
        boneIndices = new int[] {-1, -1, -1};
        boneWeights = new float[] {0.0F, 0.0F, 0.0F};
        resetFields(1958764381);
    }

    /**
     * Reads the same flag byte and field layout as decodeFrame, gated by the same preference and
     * capability check.
     */
    public void decodeFrameA(PacketBuffer buffer, SceneEnvironment environment) {
        int flags = buffer.readUnsignedByte((byte) 84);

        if (FrameScheduler.settings.lightingSetting.getState(1956067914) == 1 && CacheManager.drawTarget.getCapabilityLevel() > 0) {
            if ((flags & ItemFlags.COLOUR.value * 1030679747) != 0) {
                colour = -1839688315 * buffer.readInt(-183571203);
            } else {
                colour = -223909253;
            }

            if ((flags & 1030679747 * ItemFlags.WIDTH_SCALE.value) != 0) {
                widthScale = buffer.readUnsignedShort(2000669035) / 256.0F;
            } else {
                widthScale = 1.1523438F;
            }

            if ((flags & ItemFlags.HEIGHT_SCALE.value * 1030679747) != 0) {
                heightScale = buffer.readUnsignedShort(160067851) / 256.0F;
            } else {
                heightScale = 0.69921875F;
            }

            if ((flags & ItemFlags.DEPTH_SCALE.value * 1030679747) != 0) {
                depthScale = buffer.readUnsignedShort(-1746196314) / 256.0F;
            } else {
                depthScale = 1.2F;
            }
        } else {
            // The skipped reads keep the buffer position in line with the branch above.
            if ((flags & ItemFlags.COLOUR.value * 1030679747) != 0) {
                buffer.readInt(398414046);
            }

            if ((flags & ItemFlags.WIDTH_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(1855799806);
            }

            if ((flags & ItemFlags.HEIGHT_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(1227404474);
            }

            if ((flags & ItemFlags.DEPTH_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(171334673);
            }

            colour = -223909253;
            depthScale = 1.2F;
            heightScale = 0.69921875F;
            widthScale = 1.1523438F;
        }

        if ((flags & 1030679747 * ItemFlags.OFFSET.value) != 0) {
            offset = Vector3.obtain(buffer.readShortUnsigned(-1748355372), buffer.readShortUnsigned(-2125978851), buffer.readShortUnsigned(-1638022746));
        } else {
            offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        }

        if ((flags & ItemFlags.TINT.value * 1030679747) != 0) {
            tint = 72858701 * buffer.readInt(802379241);
        } else {
            tint = -1024109944;
        }

        if ((flags & 1030679747 * ItemFlags.DELAY.value) != 0) {
            delay = buffer.readUnsignedShort(1844832943) * 1401137305;
        } else {
            delay = 0;
        }

        if ((flags & ItemFlags.EDGE_SETTINGS.value * 1030679747) != 0) {
            int edgeIndex = buffer.readUnsignedShort(1558595734);
            edgeSettings = environment.getCachedSky(edgeIndex, 1865751699);
        } else {
            edgeSettings = SceneEnvironment.defaultEdgeSettings;
        }
    }

    /**
     * Same wire layout as decodeFrame and decodeFrameA; any change to the order must be made in
     * all three.
     */
    public void decodeFrameB(PacketBuffer buffer, SceneEnvironment environment) {
        int flags = buffer.readUnsignedByte((byte) 85);

        if (FrameScheduler.settings.lightingSetting.getState(-1006693584) == 1 && CacheManager.drawTarget.getCapabilityLevel() > 0) {
            if ((flags & ItemFlags.COLOUR.value * 1030679747) != 0) {
                colour = -1839688315 * buffer.readInt(-1840197959);
            } else {
                colour = -223909253;
            }

            if ((flags & 1030679747 * ItemFlags.WIDTH_SCALE.value) != 0) {
                widthScale = buffer.readUnsignedShort(-459389083) / 256.0F;
            } else {
                widthScale = 1.1523438F;
            }

            if ((flags & ItemFlags.HEIGHT_SCALE.value * 1030679747) != 0) {
                heightScale = buffer.readUnsignedShort(-1952843041) / 256.0F;
            } else {
                heightScale = 0.69921875F;
            }

            if ((flags & ItemFlags.DEPTH_SCALE.value * 1030679747) != 0) {
                depthScale = buffer.readUnsignedShort(98094115) / 256.0F;
            } else {
                depthScale = 1.2F;
            }
        } else {
            if ((flags & ItemFlags.COLOUR.value * 1030679747) != 0) {
                buffer.readInt(-601367707);
            }

            if ((flags & ItemFlags.WIDTH_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(-1612460208);
            }

            if ((flags & ItemFlags.HEIGHT_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(-1028703189);
            }

            if ((flags & ItemFlags.DEPTH_SCALE.value * 1030679747) != 0) {
                buffer.readUnsignedShort(708537196);
            }

            colour = -223909253;
            depthScale = 1.2F;
            heightScale = 0.69921875F;
            widthScale = 1.1523438F;
        }

        if ((flags & 1030679747 * ItemFlags.OFFSET.value) != 0) {
            offset = Vector3.obtain(buffer.readShortUnsigned(-929531730), buffer.readShortUnsigned(-233103113), buffer.readShortUnsigned(-1734798850));
        } else {
            offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        }

        if ((flags & ItemFlags.TINT.value * 1030679747) != 0) {
            tint = 72858701 * buffer.readInt(-190134419);
        } else {
            tint = -1024109944;
        }

        if ((flags & 1030679747 * ItemFlags.DELAY.value) != 0) {
            delay = buffer.readUnsignedShort(-177102007) * 1401137305;
        } else {
            delay = 0;
        }

        if ((flags & ItemFlags.EDGE_SETTINGS.value * 1030679747) != 0) {
            int edgeIndex = buffer.readUnsignedShort(-1356755224);
            edgeSettings = environment.getCachedSky(edgeIndex, 1999782349);
        } else {
            edgeSettings = SceneEnvironment.defaultEdgeSettings;
        }
    }

    /**
     * Returns the shared effect reference, which may be the object another frame also holds after
     * a copy or a blend.
     */
    public SceneRenderable getEffect() {
        return effect;
    }

    /**
     * Same copy as copyFrom; offset is updated in place, so this frame's offset must be non-null.
     */
    void copyState(KeyFrame other) {
        colour = other.colour * 1;
        widthScale = other.widthScale;
        heightScale = other.heightScale;
        depthScale = other.depthScale;
        offset.setFrom(other.offset);
        tint = other.tint * 1;
        delay = other.delay * 1;
        edgeSettings = other.edgeSettings;
        alphaScale = other.alphaScale;
        startScale = other.startScale;
        endScale = other.endScale;
        effect = other.effect;
        stretchX = other.stretchX;
        stretchY = other.stretchY;
        stretchZ = other.stretchZ;
        spin = other.spin;
        intensity = other.intensity;

        boneIndices[0] = other.boneIndices[0];
        boneIndices[1] = other.boneIndices[1];
        boneIndices[2] = other.boneIndices[2];
        boneWeights[0] = other.boneWeights[0];
        boneWeights[1] = other.boneWeights[1];
        boneWeights[2] = other.boneWeights[2];
    }

    /**
     * slot must be 0, 1 or 2, otherwise the array write throws ArrayIndexOutOfBoundsException; the
     * index is read as an unsigned short, so it is never -1.
     */
    void readBoneSlotIndexed(PacketBuffer buffer, int slot) {
        boneIndices[slot] = buffer.readUnsignedShort(831632734);
        boneWeights[slot] = buffer.readFloat((byte) 100);
    }

    /**
     * Same reads as readBoneSlotIndexed: an unsigned short index, then a float weight.
     */
    void readBoneSlotIndexedAlt(PacketBuffer buffer, int slot) {
        boneIndices[slot] = buffer.readUnsignedShort(-1881807428);
        boneWeights[slot] = buffer.readFloat((byte) 89);
    }

    /**
     * Same five reads and the same static CircularList.count write as readEffect.
     */
    public void readEffectA(PacketBuffer buffer, SceneEnvironment environment) {
        int textureId = buffer.readUnsignedShort(1449826040);
        int overlayA = buffer.readShortUnsigned(-2008895868);
        int overlayB = buffer.readShortUnsigned(-1551107707);
        int overlayC = buffer.readShortUnsigned(241897025);
        int duration = buffer.readUnsignedShort(-2111968467);
        CircularList.count = duration * -1705165441;
        effect = environment.getRenderable(textureId, overlayA, overlayB, overlayC, 1325984845);
    }

    /**
     * Same reads as readEffectA; the buffer must hold all five fields or the later reads will be
     * misaligned.
     */
    public void readEffectB(PacketBuffer buffer, SceneEnvironment environment) {
        int textureId = buffer.readUnsignedShort(-625828131);
        int overlayA = buffer.readShortUnsigned(-416865425);
        int overlayB = buffer.readShortUnsigned(-756345855);
        int overlayC = buffer.readShortUnsigned(-651854163);
        int duration = buffer.readUnsignedShort(-914559517);
        CircularList.count = duration * -1705165441;
        effect = environment.getRenderable(textureId, overlayA, overlayB, overlayC, 1325984845);
    }

    /**
     * Same overrides as applyUpdate, with -1 and -1.0F meaning not given.
     */
    void applyUpdateAlt(SceneEnvironment environment, ButtonUtil config) {
        if (FrameScheduler.settings.lightingSetting.getState(-732123223) == 1 && CacheManager.drawTarget.getCapabilityLevel() > 0) {
            if (config.getBlendModeThird((byte) 49) != -1) {
                colour = config.getBlendModeThird((byte) -63) * -1839688315;
            }

            if (config.getMinSpeed((byte) 10) != -1.0F) {
                widthScale = config.getMinSpeed((byte) 10);
            }

            if (config.getMaxSpeed(-15160077) != -1.0F) {
                heightScale = config.getMaxSpeed(-15160077);
            }

            if (config.getGravity(-1314648969) != -1.0F) {
                depthScale = config.getGravity(-1314648969);
            }
        }

        if (config.getOffset((short) -8958) != null) {
            offset.setFrom(config.getOffset((short) -5892));
        }

        if (config.getColourSecond(1802578628) != -1) {
            tint = config.getColourSecond(596494057) * 72858701;
        }

        if (config.getLifetime(-1255023196) != -1) {
            delay = config.getLifetime(-1255023196) * 1401137305;
        }

        if (config.getStartScale((byte) 111) != -1.0F) {
            startScale = config.getStartScale((byte) 41);
        }

        if (config.getEndScaleAlt(1657804948) != -1.0F) {
            endScale = config.getEndScaleAlt(960917917);
        }

        if (config.getAlphaScaleAlt((byte) 101) != -1.0F) {
            alphaScale = config.getAlphaScaleAlt((byte) 42);
        }

        if (config.getMaxParticlesFourth(849446873) != -1) {
            edgeSettings = environment.getCachedSky(config.getMaxParticlesFourth(659813937), 2080221918);
        }

        if (config.getSpawnRadius(-1154267993) != -1) {
            int textureId = config.getSpawnRadius(-1154267993);
            int overlayA = config.getEmitRate((byte) 55);
            int overlayB = config.getTextureIdSecond((byte) 1);
            int overlayC = config.getSpriteId((byte) 2);
            int duration = config.getRotation(-777478341);
            CircularList.count = duration * -1705165441;
            effect = environment.getRenderable(textureId, overlayA, overlayB, overlayC, 1325984845);
        }

        if (config.getSizeAt(0, 2140374532) != -1) {
            boneIndices[0] = config.getSizeAt(0, 2007588994);
            boneWeights[0] = config.getWeight(0, (byte) 10);
        }

        if (config.getSizeAt(1, 1720421033) != -1) {
            boneIndices[1] = config.getSizeAt(1, 2106824641);
            boneWeights[1] = config.getWeight(1, (byte) 10);
        }

        if (config.getSizeAt(2, 1574424161) != -1) {
            boneIndices[2] = config.getSizeAt(2, 1772458517);
            boneWeights[2] = config.getWeight(2, (byte) 10);
        }
    }

    /**
     * Reads the index first and the weight second; readFirstBoneSlot and readBoneSlot route here
     * with slot 0.
     */
    void readBoneEntry(PacketBuffer buffer, int slot, int dummy) {
        boneIndices[slot] = buffer.readUnsignedShort(-1655815188);
        boneWeights[slot] = buffer.readFloat((byte) 55);
    }

    /**
     * Same read form as getTint.
     */
    public int getTintLevel() {
        return tint * -2088903547;
    }

    public SceneRenderable getEffectRef() {
        return effect;
    }

    /**
     * Returns the same reference as getEffect and getEffectRef.
     */
    public SceneRenderable getEffectRefAt(int dummy) {
        return effect;
    }

    /**
     * Moves readIndex back by a fixed stored step, then compares the stamp at the resulting
     * position with the one after it. Only when the first is greater does it add an argStack
     * entry, read at the position held in magic, to magic.
     */
    static final void jumpIfLongGreater(ScriptState state, int dummy) {
        state.readIndex -= -1815800050;

        if (state.stamps[-238466505 * state.readIndex] > state.stamps[1 + state.readIndex * -238466505]) {
            state.magic += -1617568699 * state.argStack[state.magic * 709154445];
        }
    }

    /**
     * Puts three IntFormatter status fields back to fixed stored values.
     */
    public static final void resetCounters(byte dummy) {
        IntFormatter.loginState = -774578614;
        IntFormatter.lastSubStatus = 1764545662;
        IntFormatter.lastStatus = 1732909142;
    }

    /**
     * With reset set, this clears the flag on the current root interface, refreshes each open
     * interface, replaces the open list, reloads archives and sets a new root. In every case it
     * then ends the session, resets the cursor and places a fresh local player at the middle of
     * the world.
     */
    public static void resetGameState(boolean reset, int dummy) {
        if (reset) {
            if (client.rootInterfaceId * -1365515457 != -1) {
                AnimSpec.clearFlag(client.rootInterfaceId * -1365515457, 1887766991);
            }

            // Restart from the head whenever the current entry has been unlinked
            for (RenderTask widget = (RenderTask) client.openInterfaces.first((byte) 6); widget != null; widget = (RenderTask) client.openInterfaces.next(140246825)) {
                if (!widget.hasNextNode((byte) -100)) {
                    widget = (RenderTask) client.openInterfaces.first((byte) 6);

                    if (widget == null) {
                        break;
                    }
                }

                // The refresh may leave the current entry without a next node, which is why the
                // loop checks hasNextNode before each call.
                ScriptBridge.refreshLinkedEntities(widget, true, false, (byte) -13);
            }

            // The root is given a fixed stored value while the list is replaced and archives are
            // reinitialised, then overwritten with a value derived from Runtime.panel.spawnX.
            client.rootInterfaceId = -450202815;
            client.openInterfaces = new ListenerList(8);
            ComponentState.reinitArchives();
            client.rootInterfaceId = 1506307725 * Runtime.panel.spawnX;

            // The follow-up state updates and archive load run only when the new root reads as
            // something other than -1.
            if (-1 != client.rootInterfaceId * -1365515457) {
                MenuState.updateClientState(false, -1089025861);
                ConstantKind.markAllSlotsDirty(905387375);
                CacheSettings.loadCachedArchive(-1365515457 * client.rootInterfaceId, null, (byte) -68);
            }
        }

        ObjectFlags.resetStrings(-1424462288);
        IntFormatter.sessionActive = false;
        LinkNode.resetSession(-1060171407);
        client.selectedCursor = 780877735;
        SlotDefinition.updateCursor(858477173 * client.cursorId, -1739107475);
        GameContext2.localPlayer = new Player2(null);
        // Example: a world 104 wide gives an x translation of 104 * 512 / 2 = 26624, and the first
        // path entry below gets 104 / 2 = 52.
        GameContext2.localPlayer.setTranslateLocal(client.world.getSizeX(-253440613) * 512 / 2, 0.0F, client.world.getSizeY(-1338731973) * 512 / 2);
        GameContext2.localPlayer.pathX[0] = client.world.getSizeX(333938014) / 2;
        GameContext2.localPlayer.pathY[0] = client.world.getSizeY(-1338731973) / 2;
        SceneState.cameraZ = 0;
        CameraAnchor.anchorX = 0;

        // When the mode reads as 5, the anchor values are taken from stored coordinates shifted
        // left by 9 (times 512, the same factor used for the player position above). Otherwise the
        // camera spline is updated instead.
        if (-1480902761 * CameraMode.mode == 5) {
            CameraAnchor.anchorX = (-12239915 * CameraOriginX.value << 9) * 1767592057;
            SceneState.cameraZ = -2046841051 * (1433914533 * ScriptTask.tally << 9);
        } else {
            Client.updateCameraSpline((byte) -118);
        }

        client.world.getTileGridB(1293565745).skipNextTransition(1097074572);
    }

    /**
     * Pops two ints: first picks an entry in stringTable and second is a character code. If second
     * is -1, the result -1 is pushed only when mode is negative; otherwise nothing is pushed. Any
     * other value pushes the index of that character in the string; for example 65 searches for
     * 'A'.
     */
    static final void stringIndexOf(ScriptState state, byte mode) {
        state.intStackSize -= 998270742;
        int first = state.intStack[state.intStackSize * 1861835811];
        int second = state.intStack[1 + 1861835811 * state.intStackSize];

        if (second == -1) {
            if (mode < 0) {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
            }
        } else {
            // The push increments intStackSize and writes to the slot just below the new top, so
            // the single result replaces the two popped values.
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = FramebufferAttachment3.stringTable.get(first, 1311018364).indexOf((char) second, 977140556);
        }
    }
}
