/*
 * Holds one decoded model-backed definition and builds transformed models from it on request. The
 * decode methods read an opcode stream into the fields, and the many public getters all funnel
 * into buildModel with different mixes of yaw, pitch, roll, tilt and grid arguments. buildModel
 * looks up a base model in the shared cache on context, keyed by cacheKey and the surface's slot.
 * If that entry is missing or its flags do not fit, it loads the model data, creates the model,
 * recolors and retextures it and caches it. It then copies the cached model and applies mixing,
 * scaling, rotation and animation to the copy. The isLoaded variants let callers wait until the
 * model file is ready, because buildModel returns null before then.
 */
package unnamed;

public class LocState {

    /**
     * Parallel with faceGroupValues, and both are filled by opcode 40; each pair is passed to
     * recolor, and when this stays null bit 0x4000 is left out of the creation flags.
     */
    short[] faceGroupIds;
    static final int DEFAULT_FLAGS = 8224;
    int offsetX;
    /**
     * Parallel with textureIds, and both are filled by opcode 41; when textureIds is null no
     * retexturing happens and bit 0x8000 is not requested.
     */
    short[] textureValues;
    /**
     * Supplies the dataStore that model files are loaded from, the spriteCache shared between
     * callers (always locked on itself), and the lastId passed to createModel.
     */
    DefinitionCache context;
    /**
     * Built by opcode 45 with the same bit-to-index mapping that opcode 44 uses for indexMapA.
     */
    byte[] indexMapB;
    public int animationIndex;
    /**
     * Stays 0 until opcode 9, 15 or 16 sets it to 3; buildModel only runs its animated branch when
     * this is nonzero, and the pitch, roll and tilt getters take the animated path only when it
     * equals 3.
     */
    byte modelType;
    public boolean hasAlpha;
    int modelId;
    int rotation;
    short[] textureIds;
    int offsetY;
    int heightOffset;
    /**
     * Combined with the surface's slotIndex to form the spriteCache key, so one definition keeps a
     * separate cached model for each slot value.
     */
    int cacheKey;
    byte[] indexMapA;
    int animationBase;
    short[] faceGroupValues;
    int lightDepth;

    /**
     * Static pose: no yaw, no grids, so only the queue mix and the offset scaling can change the
     * copy.
     */
    public final Model2 getModel(RenderSurface source, int id, MovementQueue queue, byte mode) {
        return buildModel(source, id, false, null, null, 0, 0, 0, 0, 0, 0, 0, queue, mode, (byte) 1);
    }

    /**
     * A modelId that reads as -1 means there is no model file, so there is nothing to wait for;
     * otherwise readiness of that file in group 0 decides, and buildModel returns null while it is
     * not ready.
     */
    public final boolean isLoaded() {
        if (-1 == modelId * 1812184111) {
            return true;
        }
        return context.dataStore.isFileReady(1812184111 * modelId, 0, 1247858927);
    }

    /**
     * Animated pose driven by two interpolation grids at gridX, gridY and gridZ; pitch, roll and
     * tilt stay 0 because the grid branch ignores them.
     */
    public final Model2 getAnimatedModel(RenderSurface source, int id, int yaw, InterpolatedGrid gridA, InterpolatedGrid gridB, int gridX, int gridY, int gridZ, MovementQueue queue, byte mode) {
        return buildModel(source, id, true, gridA, gridB, gridX, gridY, gridZ, yaw, 0, 0, 0, queue, mode, (byte) 1);
    }

    public final Model2 getModelIndexed(RenderSurface source, int id, MovementQueue queue, byte mode, int frameIndex) {
        try {
        return buildModel(source, id, false, null, null, 0, 0, 0, 0, 0, 0, 0, queue, mode, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.d(").append(')').toString());
        }
    }

    /**
     * When modelType is not 3, pitch, roll and tilt are dropped and only yaw is applied.
     */
    public final Model2 getModelFrame(RenderSurface source, int id, int yaw, int pitch, int roll, int tilt, MovementQueue queue, byte mode, short frame) {
        try {
        if (modelType != 3) {
            return buildModel(source, id, false, null, null, 0, 0, 0, yaw, 0, 0, 0, queue, mode, (byte) 1);
        }
        return buildModel(source, id, true, null, null, 0, 0, 0, yaw, pitch, roll, tilt, queue, mode, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.y(").append(')').toString());
        }
    }

    public final Model2 getAnimatedModelFrame(RenderSurface source, int id, int yaw, InterpolatedGrid gridA, InterpolatedGrid gridB, int gridX, int gridY, int gridZ, MovementQueue queue, byte mode, int animFrame) {
        try {
        return buildModel(source, id, true, gridA, gridB, gridX, gridY, gridZ, yaw, 0, 0, 0, queue, mode, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.z(").append(')').toString());
        }
    }

    final Model2 buildModel(RenderSurface source, int id, boolean animated, InterpolatedGrid gridA, InterpolatedGrid gridB, int gridX, int gridY, int gridZ, int yaw, int pitch, int roll, int tilt, MovementQueue queue, byte mode, byte variant) {
        try {
        // flags starts as the caller's id, and bits are ORed in under the same conditions that
        // later trigger the mix, the resize, the yaw turn and the animated transforms.
        int flags = id;
        boolean animatedFlag = animated & modelType != 0;
        if (null != queue) {
            flags |= queue.getFlagsMasked((short) 31952);
        }
        if (310574445 * offsetY != 128) {
            flags |= 2;
        }
        if (offsetX * 624545489 != 128 || 0 != rotation * -26543691 || 0 != yaw) {
            flags |= 5;
        }
        if (animatedFlag) {
            flags |= 7;
        }
        Model2 model;
        // The cache is shared, so every get and put holds its lock. Java precedence makes the key
        // (cacheKey term) OR ((2080690707 * slotIndex) << 29), which puts the slot term in bits 29
        // and up.
        synchronized (this.context.spriteCache) {
            model = (Model2) this.context.spriteCache.get(cacheKey * 1575553429 | 2080690707 * source.slotIndex << 29);
        }
        // A cached model is rebuilt when it is absent or when compareFlags reports a mismatch; the
        // old flags are merged in first so the rebuilt entry also covers the earlier requests.
        if (model == null || source.compareFlags(model.getFlags(), flags) != 0) {
            if (model != null)
                flags = source.mergeFlags(flags, model.getFlags());
            // The recolor bit 0x4000 and the retexture bit 0x8000 go only into the creation flags;
            // the cached model is tagged with plain flags.
            int flagsExt = flags;
            if (faceGroupIds != null) {
                flagsExt |= 0x4000;
            }
            if (textureIds != null) {
                flagsExt |= 0x8000;
            }
            // Returns null while the file is not yet available, which is why callers check
            // isLoaded first.
            ModelData2 data = ModelData2.loadModelB(this.context.dataStore, (modelId * 1812184111), 0);
            if (data == null) {
                return null;
            }
            // Data older than version 13 is upgraded before the model is created.
            if (data.version < 13) {
                data.upgrade(2);
            }
            // Lighting-style inputs are 64 plus heightOffset and 850 plus lightDepth, each field
            // read through the multiplier shown; both fields are 0 unless opcode 7 or 8 set them.
            model = source.createModel(data, flagsExt, this.context.lastId * -874022271, 64 + (-1504919273 * heightOffset), (850 + (lightDepth * -722302269)));
            if (null != faceGroupIds) {
                // faceGroupIds and faceGroupValues are always allocated together with the same
                // count, so index k is valid in both.
                for (int k = 0; k < faceGroupIds.length; k++) {
                    model.recolor(faceGroupIds[k], faceGroupValues[k]);
                }
            }
            if (null != textureIds) {
                for (int k = 0; k < textureIds.length; k++) {
                    model.retexture(textureIds[k], textureValues[k]);
                }
            }
            // The cached model is stored with flags rather than flagsExt, so later compareFlags
            // calls compare against the requested capabilities.
            model.setFlags(flags);
            synchronized (this.context.spriteCache) {
                this.context.spriteCache.put(model, cacheKey * 1575553429 | 2080690707 * source.slotIndex << 29);
            }
        }
        Model2 result;
        // All later transforms act on the result of copy, never on the model reference held by the
        // cache.
        result = model.copy(mode, flags, true);
        if (null != queue) {
            queue.mixInto(result, 0, (byte) 28);
        }
        // The X and Z scales both come from offsetX and the Y scale from offsetY, so a resize
        // happens when either value differs from 128.
        if (128 != offsetX * 624545489 || 128 != (offsetY * 310574445)) {
            result.resize((offsetX * 624545489), offsetY * 310574445, (offsetX * 624545489));
        }
        // Quarter turns map onto the 16384-unit circle used by applyYaw: 90 adds 4096, 180 adds
        // 8192 and 270 adds 12288; any other rotation value adds nothing.
        if ((rotation * -26543691) != 0) {
            if ((-26543691 * rotation) == 90) {
                yaw += 4096;
            }
            if (rotation * -26543691 == 180) {
                yaw += 8192;
            }
            if ((rotation * -26543691) == 270) {
                yaw += 12288;
            }
        }
        if (yaw != 0) {
            // The mask wraps yaw into 0..16383; for example, rotation 270 with yaw 8192 gives
            // 20480 & 0x3fff = 4096.
            result.applyYaw((yaw & 0x3fff));
        }
        if (animatedFlag) {
            // With grids, the grid transform uses modelType and animationBase; without grids,
            // pitch and roll are applied in that order, and tilt becomes a translation along Y.
            if (null != gridA) {
                result.applyGrids(modelType, animationBase * 504000223, gridA, gridB, gridX, gridY, gridZ);
            } else {
                if (pitch != 0) {
                    result.applyPitch(pitch);
                }
                if (0 != roll) {
                    result.applyRoll(roll);
                }
                if (tilt != 0) {
                    result.translate(0, tilt, 0);
                }
            }
        }
        // The returned copy ends up tagged with the caller's original id rather than the flags
        // accumulated above.
        result.setFlags(id);
        return result;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorWrapper with a short tag naming this
            // method.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.j(").append(')').toString());
        }
    }

    /**
     * Same readiness rule as isLoaded; the mode argument does not change the result.
     */
    public final boolean isLoadedChecked(byte mode) {
        try {
        if (-1 == modelId * 1812184111) {
            return true;
        }
        return context.dataStore.isFileReady(1812184111 * modelId, 0, 1787538330);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.g(").append(')').toString());
        }
    }

    /**
     * Reads opcodes until a 0 terminator, handing each opcode to decodeField, which consumes that
     * opcode's payload from the same reader.
     */
    void decodeAll(ByteReader reader) {
        while (true) {
            int opcode = reader.readUnsignedByte((byte) 16);
            if (0 == opcode) {
                break;
            }
            decodeField(reader, opcode, 714065774);
        }
    }

    /**
     * Handles the same opcode set as decodeField without the limit checks; fields not named by an
     * opcode keep their constructor values.
     */
    void decodeOpcode(ByteReader reader, int opcode) {
        if (1 == opcode) {
            // Nullable smart read, so a model id can come back as -1, which isLoaded treats as
            // having no model.
            modelId = reader.readNullableSmart(-1328250052) * -1188099377;
        } else if (2 == opcode) {
            animationIndex = reader.readNullableSmart(-1503168542) * 1347123481;
        } else if (4 == opcode) {
            offsetX = reader.readUnsignedShort(1568158147) * 1467435569;
        } else if (opcode == 5) {
            offsetY = reader.readUnsignedShort(2087164556) * 1890292837;
        } else if (6 == opcode) {
            rotation = reader.readUnsignedShort(-1163519263) * 1756032157;
        } else if (opcode == 7) {
            heightOffset = reader.readUnsignedByte((byte) 13) * -779843929;
        } else if (opcode == 8) {
            lightDepth = reader.readUnsignedByte((byte) 94) * 173733355;
        } else if (opcode == 10) {
            hasAlpha = true;
        } else if (9 == opcode) {
            // Opcode 9 has no payload and sets a fixed animationBase, while 15 reads it as an
            // unsigned short and 16 as a four-byte int.
            modelType = 3;
            this.animationBase = -1422031904;
        } else if (15 == opcode) {
            modelType = 3;
            animationBase = -1601385185 * reader.readUnsignedShort(835791281);
        } else if (opcode == 16) {
            modelType = 3;
            animationBase = -1601385185 * reader.readIntBEu(-1323264165);
        } else if (opcode == 40) {
            // The count is an unsigned byte, so at most 255 pairs follow, each made of two
            // unsigned shorts truncated into shorts.
            int count = reader.readUnsignedByte((byte) 110);
            faceGroupIds = new short[count];
            faceGroupValues = new short[count];
            for (int k = 0; k < count; k++) {
                faceGroupIds[k] = (short) reader.readUnsignedShort(2016901417);
                faceGroupValues[k] = (short) reader.readUnsignedShort(-1297102887);
            }
        } else if (41 == opcode) {
            int count = reader.readUnsignedByte((byte) 17);
            textureIds = new short[count];
            textureValues = new short[count];
            for (int k = 0; k < count; k++) {
                textureIds[k] = (short) reader.readUnsignedShort(-2075163675);
                textureValues[k] = (short) reader.readUnsignedShort(-626784506);
            }
        } else if (44 == opcode) {
            // Array length is one more than the position of the highest set bit, each set bit gets
            // the next index in order, and clear bits get -1. For example, bits 11 (binary 1011)
            // gives length 4 and map {0, 1, -1, 2}, and bits 0 gives an empty array.
            int bits = reader.readUnsignedShort(1593058031);
            int length = 0;
            for (int mask = bits; mask > 0; mask >>= 1) {
                length++;
            }
            indexMapA = new byte[length];
            byte next = 0;
            for (int bit = 0; bit < length; bit++) {
                if ((bits & 1 << bit) > 0) {
                    indexMapA[bit] = next;
                    next++;
                } else {
                    indexMapA[bit] = -1;
                }
            }
        } else if (opcode == 45) {
            int bits = reader.readUnsignedShort(1619955376);
            int length = 0;
            for (int mask = bits; mask > 0; mask >>= 1) {
                length++;
            }
            indexMapB = new byte[length];
            byte next = 0;
            for (int bit = 0; bit < length; bit++) {
                if ((bits & 1 << bit) > 0) {
                    indexMapB[bit] = next;
                    next++;
                } else {
                    indexMapB[bit] = -1;
                }
            }
        }
    }

    public final Model2 getModelAt(RenderSurface source, int id, int yaw, int pitch, int roll, int tilt, MovementQueue queue, byte mode) {
        if (modelType != 3) {
            return buildModel(source, id, false, null, null, 0, 0, 0, yaw, 0, 0, 0, queue, mode, (byte) 1);
        }
        return buildModel(source, id, true, null, null, 0, 0, 0, yaw, pitch, roll, tilt, queue, mode, (byte) 1);
    }

    public final Model2 getModelPlain(RenderSurface source, int id, MovementQueue queue, byte mode) {
        return buildModel(source, id, false, null, null, 0, 0, 0, 0, 0, 0, 0, queue, mode, (byte) 1);
    }

    /**
     * Both decode loops in this class pass a limit below 1645856095, so none of the limit branches
     * are taken and each opcode reads its full payload.
     */
    void decodeField(ByteReader reader, int opcode, int limit) {
        try {
        if (1 == opcode) {
            modelId = reader.readNullableSmart(-1515212636) * -1188099377;
        } else if (2 == opcode) {
if (limit >= 1645856095) {throw new IllegalStateException();
}            animationIndex = reader.readNullableSmart(-1595809538) * 1347123481;
        } else if (4 == opcode) {
            offsetX = reader.readUnsignedShort(-1912540091) * 1467435569;
        } else if (opcode == 5) {
            offsetY = reader.readUnsignedShort(1970614315) * 1890292837;
        } else if (6 == opcode) {
            rotation = reader.readUnsignedShort(-810531978) * 1756032157;
        } else if (opcode == 7) {
            heightOffset = reader.readUnsignedByte((byte) 73) * -779843929;
        } else if (opcode == 8) {
if (limit >= 1645856095) {return;
}            lightDepth = reader.readUnsignedByte((byte) 101) * 173733355;
        } else if (opcode == 10) {
if (limit >= 1645856095) {return;
}            hasAlpha = true;
        } else if (9 == opcode) {
if (limit >= 1645856095) {return;
}            modelType = 3;
            this.animationBase = -1422031904;
        } else if (15 == opcode) {
            modelType = 3;
            animationBase = -1601385185 * reader.readUnsignedShort(1270382620);
        } else if (opcode == 16) {
if (limit >= 1645856095) {return;
}            modelType = 3;
            animationBase = -1601385185 * reader.readIntBEu(36221715);
        } else if (opcode == 40) {
if (limit >= 1645856095) {return;
}            int count = reader.readUnsignedByte((byte) 98);
            // A new opcode 40 or 41 replaces any earlier arrays outright instead of appending to
            // them.
            faceGroupIds = new short[count];
            faceGroupValues = new short[count];
            for (int k = 0; k < count; k++) {
if (limit >= 1645856095) {return;
}                faceGroupIds[k] = (short) reader.readUnsignedShort(1094764462);
                faceGroupValues[k] = (short) reader.readUnsignedShort(268775284);
            }
        } else if (41 == opcode) {
if (limit >= 1645856095) {return;
}            int count = reader.readUnsignedByte((byte) 104);
            textureIds = new short[count];
            textureValues = new short[count];
            for (int k = 0; k < count; k++) {
                textureIds[k] = (short) reader.readUnsignedShort(-1834820783);
                textureValues[k] = (short) reader.readUnsignedShort(1151222855);
            }
        } else if (44 == opcode) {
if (limit >= 1645856095) {return;
}            int bits = reader.readUnsignedShort(-668549114);
            int length = 0;
            for (int mask = bits; mask > 0; mask >>= 1) {
if (limit >= 1645856095) {return;
}                length++;
            }
            indexMapA = new byte[length];
            byte next = 0;
            for (int bit = 0; bit < length; bit++) {
if (limit >= 1645856095) {throw new IllegalStateException();
}                if ((bits & 1 << bit) > 0) {
if (limit >= 1645856095) {return;
}                    indexMapA[bit] = next;
                    next++;
                } else
                    indexMapA[bit] = -1;
            }
        } else if (opcode == 45) {
if (limit >= 1645856095) {throw new IllegalStateException();
}            int bits = reader.readUnsignedShort(-1031460782);
            int length = 0;
            for (int mask = bits; mask > 0; mask >>= 1) {
if (limit >= 1645856095) {throw new IllegalStateException();
}                length++;
            }
            indexMapB = new byte[length];
            byte next = 0;
            for (int bit = 0; bit < length; bit++) {
if (limit >= 1645856095) {return;
}                if ((bits & 1 << bit) > 0) {
                    indexMapB[bit] = next;
                    next++;
                } else
                    indexMapB[bit] = -1;
            }
        } else if (opcode == 46) {
// Opcode 46 is accepted and reads no payload.
if (limit >= 1645856095) {return;
}        }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.b(").append(')').toString());
        }
    }

    public final Model2 getModelBasic(RenderSurface source, int id, MovementQueue queue, byte mode) {
        return buildModel(source, id, false, null, null, 0, 0, 0, 0, 0, 0, 0, queue, mode, (byte) 1);
    }

    public final Model2 getModelRotated(RenderSurface source, int id, int yaw, int pitch, int roll, int tilt, MovementQueue queue, byte mode) {
        if (modelType != 3) {
            return buildModel(source, id, false, null, null, 0, 0, 0, yaw, 0, 0, 0, queue, mode, (byte) 1);
        }
        return buildModel(source, id, true, null, null, 0, 0, 0, yaw, pitch, roll, tilt, queue, mode, (byte) 1);
    }

    public final boolean isLoadedAlt() {
        if (-1 == modelId * 1812184111) {
            return true;
        }
        return context.dataStore.isFileReady(1812184111 * modelId, 0, 777047651);
    }

    public final Model2 getAnimatedModelBasic(RenderSurface source, int id, int yaw, InterpolatedGrid gridA, InterpolatedGrid gridB, int gridX, int gridY, int gridZ, MovementQueue queue, byte mode) {
        return buildModel(source, id, true, gridA, gridB, gridX, gridY, gridZ, yaw, 0, 0, 0, queue, mode, (byte) 1);
    }

    public final Model2 getAnimatedModelAlt(RenderSurface source, int id, int yaw, InterpolatedGrid gridA, InterpolatedGrid gridB, int gridX, int gridY, int gridZ, MovementQueue queue, byte mode) {
        return buildModel(source, id, true, gridA, gridB, gridX, gridY, gridZ, yaw, 0, 0, 0, queue, mode, (byte) 1);
    }

    /**
     * Sets the defaults used when the stream omits an opcode: no rotation, zero height and light
     * offsets, no alpha and modelType 0, which means no animated transforms.
     */
    LocState() {
        try {
        animationIndex = -1347123481;
        offsetX = -1146808192;
        offsetY = 1439314560;
        rotation = 0;
        heightOffset = 0;
        lightDepth = 0;
        hasAlpha = false;
        modelType = (byte) 0;
        this.animationBase = 1601385185;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.<init>(").append(')').toString());
        }
    }

    public final Model2 getModelSimple(RenderSurface source, int id, MovementQueue queue, byte mode) {
        return buildModel(source, id, false, null, null, 0, 0, 0, 0, 0, 0, 0, queue, mode, (byte) 1);
    }

    /**
     * Runs the same terminator-driven loop as decodeAll, adding the ErrorWrapper tagging.
     */
    void decodeAllWithFlag(ByteReader reader, int flag) {
        try {
        while (true) {
            int opcode = reader.readUnsignedByte((byte) 37);
            if (0 == opcode) {
                break;
            }
            decodeField(reader, opcode, -1823825482);
        }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.m(").append(')').toString());
        }
    }

    /**
     * Forwards to buildModel with grid animation exactly as getAnimatedModel does.
     */
    public final Model2 getAnimatedModelCached(RenderSurface source, int id, int yaw, InterpolatedGrid gridA, InterpolatedGrid gridB, int gridX, int gridY, int gridZ, MovementQueue queue, byte mode) {
        return buildModel(source, id, true, gridA, gridB, gridX, gridY, gridZ, yaw, 0, 0, 0, queue, mode, (byte) 1);
    }

    public final boolean isLoadedSafe() {
        if (-1 == modelId * 1812184111) {
            return true;
        }
        return context.dataStore.isFileReady(1812184111 * modelId, 0, 1054930966);
    }

    /**
     * Chooses the script frame whose current value is passed to opStoreArrayElement: the secondary
     * queue when ctx.secondary is set, but only if i equals 16711935, otherwise nothing happens;
     * the primary queue is used when ctx.secondary is not set.
     */
    static final void updateAnimation(ScriptContext ctx, int i) {
        try {
        ScriptFrame frame;
        if (ctx.secondary) {
            if (i != 16711935) {
                return;
            }
            frame = ctx.secondaryQueue;
        } else {
            frame = ctx.primaryQueue;
        }
        ScriptFrame scriptFrame = frame;
        ControlType.opStoreArrayElement(scriptFrame.current, ctx, 1279487024);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("vd.qh(").append(')').toString());
        }
    }
}
