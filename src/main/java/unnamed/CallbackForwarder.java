/*
 * Adapts a Callback to a SoundStream: both notifications, a request for more input and a reset,
 * only flag the stream as needing a refill. The class also holds static helpers: a Base64 encoder
 * over a byte range, a test for displayable single-byte characters, and script ops.
 */
package unnamed;
class CallbackForwarder implements Callback {

    SoundStream soundStream;

    CallbackForwarder(SoundStream stream) {
        soundStream = stream;
    }

    @Override
    public void onInputNeeded(byte ignored) {
        this.soundStream.setNeedsRefill(true, (byte) -24);
    }

    @Override
    public void onReset() {
        this.soundStream.setNeedsRefill(true, (byte) -31);
    }

    static final void pushIsOnline(ScriptState state, int ignored) {
        // Pushes 1 when the current game state passes isSupportedType, else 0.
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = IndexedLabelEntry.isSupportedType(1169669643 * client.gameState, (byte) 1) ? 1 : 0;
    }

    static String encodeBase64(byte[] data, int offset, int length, int ignored) {
        StringBuilder builder = new StringBuilder();
        // Each pass turns up to three bytes into four output characters, and a short final group
        // is padded with '='. For the bytes 77 and 97, the output is alphabet indices 19, 22 and 4
        // followed by one '='.
        for (int pos = offset; pos < length + offset; pos += 3) {
            int first = data[pos] & 0xff;
            builder.append(Base64Codec.alphabet[first >>> 2]);
            if (pos < offset + length - 1) {
                int second = data[pos + 1] & 0xff;
                builder.append(Base64Codec.alphabet[(first & 3) << 4 | second >>> 4]);
                if (pos < offset + length - 2) {
                    int third = data[pos + 2] & 0xff;
                    builder.append(Base64Codec.alphabet[(second & 0xf) << 2 | third >>> 6])
                            .append(Base64Codec.alphabet[third & 0x3f]);
                } else {
                    builder.append(Base64Codec.alphabet[(second & 0xf) << 2]).append('=');
                }
            } else {
                builder.append(Base64Codec.alphabet[(first & 3) << 4]).append('=').append('=');
            }
        }

        return builder.toString();
    }

    public static boolean isPrintableChar(byte c, int ignored) {
        int unsignedByte = c & 255;
        // A zero byte is never printable. Bytes 128 to 159 count only when their cp1252Chars entry
        // is non-zero, and every other byte counts.
        if (unsignedByte == 0) {
            return false;
        } else if (unsignedByte >= 128 && unsignedByte < 160) {
            int translated = InterfaceRegistry.cp1252Chars[unsignedByte - 128];
            if (translated == 0) {
                return false;
            }
        }
        return true;
    }

    static final void runLocalAction(ScriptState state, int ignored) {
        // state.secondary chooses the secondary or primary queue, and that queue's current
        // component and level go to pushStringArg.
        TileCursor movement = state.secondary ? state.secondaryQueue : state.primaryQueue;
        ComponentState component = movement.current;
        ClientFlags flags = movement.level;
        MapRegions.pushStringArg(component, flags, state, -260158920);
    }

}
