/*
 * Reads an animation record from a PacketBuffer and carries static helpers used by script
 * handlers. The three read methods consume one identical layout. That layout is a C string, two
 * byte indexes into the Alignment and Alignment2 tables, two readShortUnsigned values, three
 * unsigned bytes, two unsigned shorts, a nullable smart and two readIntBEu values, which are then
 * passed to the constructor. The helpers below the readers work on a ScriptState's int stack,
 * login globals, flag arrays or plain values, and they rethrow any RuntimeException through
 * ErrorWrapper with a short tag.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Fields are decoded from a byte stream. Every state accessor returns OrthoRenderer.ANIM_SPEC, whatever
 * its argument.
 */
public class AnimSpec implements CategorySource {

    public final int blendA;
    public final int endX;
    public final Alignment2 mode;
    public final int maxLoops;
    public final int speedA;
    public final String name;
    public final int frameCount;
    public final int startY;
    public final int endY;
    public final int startX;

    public final int spawnDelay;

    public final int speedB;

    public final Alignment category;

    public static AnimSpec readSpec(PacketBuffer reader) {
        String name = reader.readCString(-1233422262);
        // The byte is used directly as an array index, so a value past the end of the table throws
        // ArrayIndexOutOfBoundsException; nothing here catches it.
        Alignment category = Audio.getAllValues(1582156838)[reader.readUnsignedByte((byte) 0x5e)];
        Alignment2 mode = ScriptRunner4.getOperandTypes(1870493895)[reader.readUnsignedByte((byte) 0x18)];
        int startX = reader.readShortUnsigned(-1965437700);
        int startY = reader.readShortUnsigned(-1072331919);
        int endX = reader.readUnsignedByte((byte) 0x7c);
        int endY = reader.readUnsignedByte((byte) 0x6);
        int maxLoops = reader.readUnsignedByte((byte) 0x16);
        int speedA = reader.readUnsignedShort(37477383);
        int speedB = reader.readUnsignedShort(920506794);
        int blendA = reader.readNullableSmart(-1623242267);
        int spawnDelay = reader.readIntBEu(1519737644);
        int frameCount = reader.readIntBEu(-1873984153);
        // The read order above fixes the stream layout; reading one field early would shift every
        // later value.
        return new AnimSpec(name, category, mode, startX, startY, endX,
                endY, maxLoops, speedA, speedB, blendA, spawnDelay, frameCount
        );
    }

    @Override
    public OrthoRenderer lookup(int index) {
        return OrthoRenderer.ANIM_SPEC;
    }

    @Override
    public OrthoRenderer primary() {
        return OrthoRenderer.ANIM_SPEC;
    }

    @Override
    public OrthoRenderer secondary() {
        return OrthoRenderer.ANIM_SPEC;
    }

    /**
     * Name, category and mode are kept as given, while each int is stored as a product with a
     * constant rather than as read.
     */
    AnimSpec(String name, Alignment category, Alignment2 mode, int startX, int startY,
             int endX, int endY, int maxLoops, int speedA, int speedB, int blendA,
             int spawnDelay, int frameCount
    ) {
        this.name = name;
        this.category = category;
        this.mode = mode;
        this.startX = startX * -1370228773;
        this.startY = startY * 1145155585;
        this.endX = endX * 1465138035;
        this.endY = endY * 2068253743;
        this.maxLoops = speedB * 1445057441;
        this.speedA = speedA * -1026978179;
        this.speedB = maxLoops * 516898141;
        this.spawnDelay = frameCount * -1346726159;
        this.frameCount = blendA * 12499521;
        this.blendA = spawnDelay * -1444834243;
    }

    @Override
    public OrthoRenderer tertiary() {
        return OrthoRenderer.ANIM_SPEC;
    }

    /**
     * Consumes the same layout in the same order as readSpec; only the extra call arguments
     * differ, so a stream readable by one reader is readable by the others.
     */
    public static AnimSpec readSpecLegacy(PacketBuffer buffer) {
        String name = buffer.readCString(599990450);
        Alignment category = Audio.getAllValues(-1671617597)[buffer.readUnsignedByte((byte) 0x65)];
        Alignment2 mode = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 0x6c)];
        int startX = buffer.readShortUnsigned(-291626211);
        int startY = buffer.readShortUnsigned(-1267024297);
        int endX = buffer.readUnsignedByte((byte) 0x3c);
        int endY = buffer.readUnsignedByte((byte) 0xe);
        int maxLoops = buffer.readUnsignedByte((byte) 0x27);
        int speedA = buffer.readUnsignedShort(-936213022);
        int speedB = buffer.readUnsignedShort(-1731789890);
        int blendA = buffer.readNullableSmart(-2122177559);
        int spawnDelay = buffer.readIntBEu(-149949603);
        int frameCount = buffer.readIntBEu(1073485567);
        return new AnimSpec(name, category, mode, startX, startY, endX,
                endY, maxLoops, speedA, speedB, blendA, spawnDelay, frameCount
        );
    }

    public static AnimSpec readSpecBuffered(PacketBuffer reader) {
        String name = reader.readCString(1592120965);
        Alignment category = Audio.getAllValues(1942488923)[reader.readUnsignedByte((byte) 0x11)];
        Alignment2 mode = ScriptRunner4.getOperandTypes(1870493895)[reader.readUnsignedByte((byte) 0x31)];
        int startX = reader.readShortUnsigned(-1002369985);
        int startY = reader.readShortUnsigned(-1784062544);
        int endX = reader.readUnsignedByte((byte) 0x34);
        int endY = reader.readUnsignedByte((byte) 0x78);
        int maxLoops = reader.readUnsignedByte((byte) 0x50);
        int speedA = reader.readUnsignedShort(-1968574592);
        int speedB = reader.readUnsignedShort(-1604002243);
        int blendA = reader.readNullableSmart(-898161403);
        int spawnDelay = reader.readIntBEu(1678854811);
        int frameCount = reader.readIntBEu(616090188);
        return new AnimSpec(name, category, mode, startX, startY, endX,
                endY, maxLoops, speedA, speedB, blendA, spawnDelay, frameCount
        );
    }

    /**
     * Takes the component id from the int stack top, resolves it through ConfigStateLogin and
     * passes the component and the same context on to TextCodec.runIndexedOp.
     */
    static final void runKeyAction(ScriptState context, int dummy) {
        try {
            context.intStackSize -= 499135371;
            int id = context.intStack[context.intStackSize * 1861835811];
            ComponentState component = ConfigStateLogin.getConfigEntry(id, 1406945199);

            TextCodec.runIndexedOp(component, context, 795132002);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.kz()");
        }
    }

    /**
     * Replaces the int at the stack top with its low 14 bits, so the stack depth ends where it
     * started. For 320867456, the packed value in the pushWidgetInfo example, the result is 3200,
     * its low field.
     */
    static final void maskLow14Bits(ScriptState context, int dummy) {
        try {
            context.intStackSize -= 499135371;
            int value = context.intStack[1861835811 * context.intStackSize];
            context.intStackSize += 499135371;
            context.intStack[context.intStackSize * 1861835811 - 1] = value & 16383;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.uj()");
        }
    }

    /**
     * Allocates maxLength bytes and has MenuState.readFileFully fill them, so the array length is
     * maxLength whatever the file's size. An IOException yields null, but a negative maxLength
     * raises NegativeArraySizeException, which is wrapped instead.
     */
    static byte[] readFileBytes(File file, int maxLength, int dummy) {
        try {
            byte[] data;
            try {
                data = new byte[maxLength];
                MenuState.readFileFully(file, data, maxLength, (byte) 4);
            } catch (IOException e) {
                return null;
            }
            return data;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.b()");
        }
    }

    static final boolean isAllowedChar(char c, int dummy) {
        try {
            // Control characters are refused before any table is consulted, so listing one in
            // extraChars or symbols has no effect.
            if (Character.isISOControl(c)) {
                return false;
            }
            if (RenderDevice2.isAlphanumeric(c, (byte) -71)) {
                return true;
            }
            // A character that is not alphanumeric is accepted only if it appears in extraChars
            // or, failing that, in symbols.
            char[] extras = CameraAnchor.extraChars;
            for (int j = 0; j < extras.length; ++j) {
                char c1 = extras[j];
                if (c1 == c) {
                    return true;
                }
            }
            char[] symbols = CameraAnchor.symbols;
            for (int idx = 0; idx < symbols.length; ++idx) {
                // Reaching the symbols loop with dummy at or below 1220713128 throws
                // IllegalStateException, which is wrapped like any other runtime failure.
                if (dummy <= 1220713128) {
                    throw new IllegalStateException();
                }
                char c2 = symbols[idx];
                if (c2 == c) {
                    if (dummy <= 1220713128) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.b()");
        }
    }

    /**
     * Puts the login globals back to their starting values: stage, timer, retry count, response,
     * pending status, current action, both caches and the status text.
     */
    static void resetStaticState(byte action) {
        try {
            LoginStageHolder.stage = Dispatcher.primary;
            LoginHelper.loginTimer = 0;
            LoginHelper.retryCount = 0;
            LoginResponseHolder.response = StateType.MINUS_THREE;
            LoginHelper.pendingStatus = ActionType2.ACTION_NEG2;
            LoginHelper.currentAction = Category.ALPHA;
            FileStore.cachePool = FogMode.MINUS_TWO;
            ScriptHelper.cachedSprites = TextureMode.MINUS_TWO;
            Alignment2.statusText = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.b()");
        }
    }

    /**
     * The flag is cleared before the cache entry, so a key outside flagArray throws before
     * SessionManager is touched.
     */
    public static void clearFlag(int key, int dummy) {
        try {
            ScriptFlags.flagArray[key] = false;
            SessionManager.clearCacheEntry(key, -2127027312);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.x()");
        }
    }

    /**
     * Non-negative numbers with hexadecimal true go through IntFormatter.toRadixString with radix
     * argument 10, and the remaining accepted cases use Integer.toString. A negative number with
     * hexadecimal true needs dummy 461117877, or IllegalStateException is thrown.
     */
    public static String formatInt(int number, boolean hexadecimal, int dummy) {
        try {
            if (hexadecimal) {
                if (number >= 0) {
                    return IntFormatter.toRadixString(number, 10, hexadecimal, 1861835811);
                }
                if (dummy != 461117877) {
                    throw new IllegalStateException();
                }
            }
            return Integer.toString(number);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.x()");
        }
    }

    /**
     * Pushes two ints for the hovered element: first its id, then the packed count and map
     * position. With nothing hovered it pushes -1 twice, but only when dummy is negative; a
     * non-negative dummy returns with the stack unchanged.
     */
    static final void pushWidgetInfo(ScriptState context, byte dummy) {
        try {
            Cursor info = RegionLoader.pollHoveredElement();
            if (info == null) {
                if (dummy >= 0) {
                    return;
                }
                context.intStackSize += 499135371;
                context.intStack[1861835811 * context.intStackSize - 1] = -1;
                context.intStackSize += 499135371;
                context.intStack[1861835811 * context.intStackSize - 1] = -1;
            } else {
                context.intStackSize += 499135371;
                context.intStack[1861835811 * context.intStackSize - 1] = info.elementId * -947824067;
                // packs three values into one int: bits 28+, 14..27 and 0..13
                context.intStackSize += 499135371;
                // Neither coordinate is masked, so a y sum of 16384 or more spills into the x
                // field. Example: a scaled count of 1 with x plus baseX at 3200 and y plus baseY
                // at 3200 gives 268435456 + 52428800 + 3200 = 320867456.
                context.intStack[1861835811 * context.intStackSize - 1] = (info.count * 1303377427) << 28 | (info.mapX * 2108287189 + LocRegistry.baseX) << 14 | info.mapY * -261876659 + LocRegistry.baseY;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kv.afi()");
        }
    }
}
