/*
 * Reads length-prefixed strings from a byte array at the position kept in readOffset. readOffset
 * moves by the same step for each length byte and for each string byte. readString,
 * readStringBounded and readStringChecked share one body, as do readShortLength and the four
 * readShortLittle variants. Static script ops that push or consume int-stack values sit in the
 * same class.
 */
package unnamed;
public class ByteStreamReader {
    int readOffset;
    byte[] data;

    /**
     * Two 0xFF length bytes give -1, because each |= narrows the result back to short, so that
     * case returns null. Lengths 0 to 256 build a String in the platform default charset, and
     * anything above 256 throws EmptyRuntimeException. Other negative lengths, such as -2, pass
     * both checks and make the String constructor throw IndexOutOfBoundsException.
     */
    String readString(int unused) {
        int length = this.readShortLength(-692192869);
        if (length == -1) {
            return null;
        } else if (length > 256) {
            throw new EmptyRuntimeException();
        } else {
            String result = new String(data, readOffset * -450074271, length);
            readOffset += -1547044191 * length;
            return result;
        }
    }

    // reads two bytes while stepping the offset backwards, low byte first
    int readShortLength(int unused) {
        short value = 0;

        for (int byteIndex = 0; byteIndex < 2; ++byteIndex) {
            value |= (this.data[(readOffset -= 1547044191) * -450074271 - 1] & 0xFF) << 8 * byteIndex;
        }

        return value;
    }

    String readStringBounded() {
        int length = this.readShortLength(-692192869);
        if (length == -1) {
            return null;
        } else if (length > 256) {
            throw new EmptyRuntimeException();
        } else {
            String result = new String(data, readOffset * -450074271, length);
            readOffset += -1547044191 * length;
            return result;
        }
    }

    int readShortLittle() {
        short value = 0;

        for (int byteIndex = 0; byteIndex < 2; ++byteIndex) {
            value |= (this.data[(readOffset -= 1547044191) * -450074271 - 1] & 0xFF) << 8 * byteIndex;
        }

        return value;
    }

    int readShortLittleAlt() {
        short value = 0;

        for (int byteIndex = 0; byteIndex < 2; ++byteIndex) {
            value |= (this.data[(readOffset -= 1547044191) * -450074271 - 1] & 0xFF) << 8 * byteIndex;
        }

        return value;
    }

    int readShortLittleBis() {
        short value = 0;

        for (int byteIndex = 0; byteIndex < 2; ++byteIndex) {
            value |= (this.data[(readOffset -= 1547044191) * -450074271 - 1] & 0xFF) << 8 * byteIndex;
        }

        return value;
    }

    ByteStreamReader(byte[] data) {
        this.data = data;
        this.readOffset = 0;
    }

    int readShortLittleTri() {
        short value = 0;

        for (int byteIndex = 0; byteIndex < 2; ++byteIndex) {
            value |= (this.data[(readOffset -= 1547044191) * -450074271 - 1] & 0xFF) << 8 * byteIndex;
        }

        return value;
    }

    String readStringChecked() {
        int length = this.readShortLength(-692192869);
        if (length == -1) {
            return null;
        } else if (length > 256) {
            throw new EmptyRuntimeException();
        } else {
            String result = new String(data, readOffset * -450074271, length);
            readOffset += -1547044191 * length;
            return result;
        }
    }

    /**
     * Pops one int and applies it to the settings store's screen before writing the buffer to
     * file, so the written state already holds the change; client.busy is cleared last.
     */
    static final void closeModalInterface(ScriptState state, byte unused) {
        SettingsHolder.settingsStore.applyChange(SettingsHolder.settingsStore.screen, state.intStack[(state.intStackSize -= 499135371) * 1861835811], (short) 376);
        Bzip2State.writeBufferToFile(-221059867);
        client.busy = false;
    }

    /**
     * The push pattern used by every op here: grow intStackSize by one step, then write the slot
     * just below the new top.
     */
    static final void pushTrue(ScriptState state, int unused) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1;
    }

    /**
     * Pushes -2 in list state 0, -1 in state 1, and the entry count in any other state. In states
     * 0 and 1 a guard of 1 or more pushes nothing, so a caller that expects a value must pass a
     * guard below 1.
     */
    static final void pushLoginState(ScriptState state, byte guard) {
        if (-1008976885 * client.entryListState == 0) {
            if (guard < 1) {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -2;
            }
        } else if (-1008976885 * client.entryListState == 1) {
            if (guard < 1) {
                state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1;
            }
        } else {
            state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = -1265487655 * client.entryCount;
        }
    }

	/**
	 * The fixed part of the camera's per-frame pitch and yaw step (read * 801861997).
	 */
	static int accel;

	/**
	 * The listener arguments FileSystem.setTextValue parses from a text. Nothing calls that op and
	 * no line shows the format, so it gives none.
	 */
	static Object[] parseArguments(String text, ScriptState state, byte dummy) {
		return null;
	}
}
