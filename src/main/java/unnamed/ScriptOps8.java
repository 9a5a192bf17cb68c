/*
 * Defines three fixed constants, NORMAL, ALTERNATE and STRICT, each carrying an integer code, and
 * holds static script operations on ScriptState's int stack along with a routine that unpacks a
 * length-prefixed, optionally compressed byte block. The stack operations move intStackSize in
 * steps of 499135371 and index intStack through its product with 1861835811.
 */
package unnamed;

public class ScriptOps8 implements IntValued {

    static final ScriptOps8 STRICT;

    static final ScriptOps8 ALTERNATE;

    static final ScriptOps8 NORMAL = new ScriptOps8(0);

    /**
     * Holds the constructor value multiplied by 1309382731; getCode, getCodeFor and getId each
     * return it multiplied by 1895919971, so all three always agree.
     */
    final int code;

    @Override
    public int getCode() {
        return code * 1895919971;
    }

    /**
     * Returns a fresh array ordered NORMAL, STRICT, ALTERNATE, unlike their construction values 0,
     * 2, 1; allValues gives the same order.
     */
    public static ScriptOps8[] values() {
        return new ScriptOps8[] { NORMAL, STRICT, ALTERNATE };
    }

    @Override
    public int getCodeFor(int ignored) {
        try {
            return code * 1895919971;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nm.b(").append(')').toString());
        }
    }

    @Override
    public int getId() {
        return code * 1895919971;
    }

    ScriptOps8(int value) {
        try {
            code = value * 1309382731;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nm.<init>(").append(')').toString());
        }
    }

    static {
        ALTERNATE = new ScriptOps8(1);
        STRICT = new ScriptOps8(2);
    }

    public static ScriptOps8[] allValues() {
        return new ScriptOps8[] { NORMAL, STRICT, ALTERNATE };
    }

    /**
     * Rewrites the top slot in place because the pop and the push cancel out; the value is
     * narrowed to char first, so 65 becomes 97 and bits above the low 16 are dropped.
     */
    static final void opLowerCase(ScriptState state, int ignored) {
        try {
            int i = state.intStack[1861835811 * (state.intStackSize -= 499135371)];
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Character.toLowerCase((char) i);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nm.aby(").append(')').toString());
        }
    }

    /**
     * Pops a definition id and a 1-based value index and pushes lookupValue at the 0-based index,
     * so an index of 1 reads slot 0.
     */
    static final void opLookupStringValue(ScriptState state, int ignored) {
        try {
            // 998270742 is twice the one-slot step 499135371, so this pops two values at once.
            state.intStackSize -= 998270742;
            int definitionId = state.intStack[1861835811 * state.intStackSize];
            int valueIndex = state.intStack[1861835811 * state.intStackSize + 1] - 1;
            ItemDefinition definition = VariantType.definitions.getSpriteEntry(definitionId, (byte) -62);
            state.intStack[1861835811 * (state.intStackSize += 499135371) - 1] = definition.lookupValue(valueIndex, 1913566066);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nm.acx(").append(')').toString());
        }
    }

    static final void opSetFlag(ScriptState state, int check) {
        try {
            state.intStackSize -= 998270742;
            int flag = state.intStack[state.intStackSize * 1861835811];
            boolean enabled;
            // Only a second operand of exactly 1 enables the flag; any other value disables it.
            if (1 == state.intStack[state.intStackSize * 1861835811 + 1]) {
                // When check is at most -761115657, nothing is set: an enabling value returns
                // here, while a disabling value returns early for flags 0 and 1 and throws for
                // flag 2.
                if (check <= -761115657) {
                    return;
                }
                enabled = true;
            } else {
                enabled = false;
            }
            if (flag == 0) {
                if (check <= -761115657) {
                    return;
                }

                RegionLoader.sceneLocked = enabled;
            } else if (1 == flag) {
                if (check <= -761115657) {
                    return;
                }

                RegionLoader.debugFlag = enabled;
            } else {
                // A flag other than 0, 1 or 2 throws, and the catch wraps the error.
                if (2 != flag) {
                    throw new RuntimeException();
                }

                if (check <= -761115657) {
                    throw new IllegalStateException();
                }

                RegionLoader.showFps = enabled;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nm.agm(").append(')').toString());
        }
    }

    /**
     * Reads a one-byte compressor kind and a stored size, and rejects a negative size or one above
     * the sizeLimit product unless that product is 0, which disables the limit.
     */
    static final byte[] decompress(byte[] source, byte ignored) {
        try {
            PacketBuffer buffer = new PacketBuffer(source);
            int compressor = buffer.readUnsignedByte((byte) 61);
            int compressedSize = buffer.readIntBEu(347648329);
            if (compressedSize >= 0
                    && (-347434907 * IndexedArchive.sizeLimit == 0 || compressedSize <= IndexedArchive.sizeLimit * -347434907)) {
                // Kind 0 is raw, so the next compressedSize bytes are copied out: a header of 0
                // then 5 returns the following 5 bytes.
                if (0 == compressor) {
                    byte[] data = new byte[compressedSize];
                    buffer.readBytes(data, 0, compressedSize, -437410480);
                    return data;
                } else {
                    // Other kinds carry a second size, the output length, which is checked against
                    // the same limit before the target array is allocated.
                    int uncompressedSize = buffer.readIntBEu(865351122);
                    if (uncompressedSize >= 0 && (-347434907 * IndexedArchive.sizeLimit == 0
                            || uncompressedSize <= IndexedArchive.sizeLimit * -347434907)) {
                        byte[] target = new byte[uncompressedSize];
                        // Kind 1 is handed to Bzip2Decoder with the whole source array and
                        // compressedSize; every other kind is inflated from the buffer's current
                        // position.
                        if (compressor == 1) {
                            Bzip2Decoder.decompressBytes(target, uncompressedSize, source, compressedSize, 9);
                        } else {
                            // sharedDecoder is a single static instance, so concurrent callers are
                            // serialized on it.
                            synchronized (IndexedArchive.sharedDecoder) {
                                IndexedArchive.sharedDecoder.inflate(buffer, target, 668826180);
                            }
                        }

                        return target;
                    } else {
                        throw new RuntimeException();
                    }
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("nm.as(").append(')').toString());
        }
    }

}
