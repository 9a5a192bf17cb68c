/*
 * Keeps a byte ring buffer that takes sample pairs two bytes at a time, with the write position
 * and free count held in encoded form and decoded in each expression that uses them. The three
 * write methods copy pairs at the write position, wrap it modulo the buffer length and lower
 * freeBytes by one fixed step per pair. Several getters return the same decoded free count. Static
 * helpers also read a length-prefixed byte list into a condition and push values onto a
 * ScriptState's stacks.
 */
package unnamed;
public class AudioRingBuffer {
    // Integer fields are stored multiplied by fixed constants and decoded on every access.
    int sampleRate;
    byte[] buffer;
    byte[] flagBuffer;
    int bitCursor;
    AudioMixer mixer;
    int freeBytes;
    AudioStreamSource owner;
    float gain;
    int capacityBits;
    int readPos;
    int writePos;
    public static GraphicsFactory[] graphicsFactories;

    /**
     * Returns the decoded freeBytes; getCapacityLeft, getFreeSpace, getWriteRoom,
     * getSpaceRemaining and getBytesLeft compute exactly the same value.
     */
    int getAvailable() {
        return -1559433465 * this.freeBytes;
    }

    // Copies sample pairs only while flag equals 255.
    void writeSamplesMasked(byte[] samples, int offset, int length, short flag) {
        int index = offset;
        // flag never changes inside the loop, so any value other than 255 writes nothing, while
        // 255 makes this behave like writeSamples.
        while (index < offset + length && flag == 255) {
            this.buffer[590799069 * this.writePos] = samples[index];
            this.buffer[this.writePos * 590799069 + 1] = samples[index + 1];
            index += 2;
            this.writePos -= 1663176982;
            this.writePos = this.writePos * 590799069 % this.buffer.length * 1315895157;
            this.freeBytes -= -1093231250;
        }
    }

    int getCapacityLeft(byte unused) {
        return -1559433465 * this.freeBytes;
    }

    int getFreeSpace() {
        return -1559433465 * this.freeBytes;
    }

    void writeSamples(byte[] samples, int offset, int length) {
        int index = offset;
        // Each step copies samples[index] and samples[index + 1] into two adjacent slots, so
        // length is expected to be even; an odd length reads one byte past offset + length.
        while (index < offset + length) {
            this.buffer[590799069 * this.writePos] = samples[index];
            this.buffer[this.writePos * 590799069 + 1] = samples[index + 1];
            index += 2;
            // The position is moved by a fixed encoded step, then decoded, taken modulo
            // buffer.length and re-encoded, which wraps it back to the start of the ring.
            this.writePos -= 1663176982;
            this.writePos = this.writePos * 590799069 % this.buffer.length * 1315895157;
            this.freeBytes -= -1093231250;
        }
    }

    /**
     * Same body as writeSamples.
     */
    void writeSamplesCopy(byte[] samples, int offset, int length) {
        int index = offset;
        while (index < offset + length) {
            this.buffer[590799069 * this.writePos] = samples[index];
            this.buffer[this.writePos * 590799069 + 1] = samples[index + 1];
            index += 2;
            this.writePos -= 1663176982;
            this.writePos = this.writePos * 590799069 % this.buffer.length * 1315895157;
            this.freeBytes -= -1093231250;
        }
    }

    int getWriteRoom() {
        return -1559433465 * this.freeBytes;
    }

    int getSpaceRemaining() {
        return -1559433465 * this.freeBytes;
    }

    int getBytesLeft() {
        return -1559433465 * this.freeBytes;
    }

    AudioRingBuffer(AudioStreamSource owner, AudioMixer mixer, int size, float gain, int capacityBits, int sampleRate, boolean flag1, boolean flag2) {
        this.owner = owner;
        this.mixer = mixer;
        this.buffer = new byte[size];
        // flagBuffer gets capacityBits / 8 bytes, so leftover bits are dropped: 20 bits gives 2
        // bytes. freeBytes starts from the full buffer length and all three cursors start at zero.
        this.flagBuffer = new byte[capacityBits / 8];
        this.freeBytes = this.buffer.length * 1600868023;
        this.gain = gain;
        this.capacityBits = -979925913 * capacityBits;
        this.sampleRate = sampleRate * -483707195;
        this.writePos = 0;
        this.bitCursor = 0;
        this.readPos = 0;
    }

    /**
     * Reads a count byte, then that many unsigned bytes: bytes 2, 5, 9 give indices {5, 9}. A
     * count of 0 gives an empty array.
     */
    public static RequiredVarbitCondition readIndexList(PacketBuffer buffer, short unused) {
        int count = buffer.readUnsignedByte((byte) 52);
        int[] indices = new int[count];
        for (int i = 0; i < count; i++) {
            indices[i] = buffer.readUnsignedByte((byte) 108);
        }
        return new RequiredVarbitCondition(indices);
    }

    static final void runCompositeAction(ScriptState scriptState, int unused) {
        // useAlternate picks which movement's component and flags go to runSetWidgetField.
        TileCursor movement = scriptState.useAlternate ? scriptState.alternateMovement : scriptState.primaryMovement;
        ComponentState component = movement.component;
        ClientFlags flags = movement.flags;
        NativeObjectFactory.runSetWidgetField(component, flags, scriptState, (byte) -8);
    }

    static final void pushAccountInfo(ScriptState scriptState, int unused) {
        FogMode interfaceGroup = ActiveSettings.getActiveSetting(-1084924174);
        String accountInfo = ArchiveLoader.getAccountInfo((byte) 14);
        // A null account string becomes empty, so the value stack never receives null.
        if (accountInfo == null) {
            accountInfo = "";
        }
        // The size counter is raised by its encoded step before decoding, so the slot written is
        // the new size minus one, the top of the stack.
        scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = interfaceGroup.getValueAt(1489225975);
        scriptState.values[(scriptState.count += 1287635885) * 801282085 - 1] = accountInfo;
    }
}
