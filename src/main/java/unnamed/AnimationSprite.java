/*
 * Packet-built component that releases one loader entry on each of its four lifecycle events,
 * together with static helpers that do not use it. allocateClientArrays replaces five client
 * bounds arrays with new arrays of one length. Two script opcodes each pop an int: one pushes the
 * matching config entry's name onto the string stack, and the other splits the int into two 14-bit
 * coordinates for the cursor origin.
 */
package unnamed;
public class AnimationSprite extends ComponentBase {
    int animationIndex;

    AnimationSprite(PacketBuffer buffer) {
        super(buffer);
        this.animationIndex = buffer.readUnsignedShort(-1232601786) * 1211512139;
    }

    @Override
    public void onStart() {
        ArchiveLoader.entries[animationIndex * 1339141219].release((byte) 3);
    }

    @Override
    public void update(int i) {
        ArchiveLoader.entries[animationIndex * 1339141219].release((byte) 3);
    }

    @Override
    public void onStop() {
        ArchiveLoader.entries[animationIndex * 1339141219].release((byte) 3);
    }

    @Override
    public void onTick() {
        ArchiveLoader.entries[animationIndex * 1339141219].release((byte) 3);
    }

    /**
     * Old contents are discarded; each new array is zero-filled and has length i.
     */
    static final void allocateClientArrays(int i, byte b) {
        client.maxHeight = new int[i];
        client.minXs = new int[i];
        client.maxXs = new int[i];
        client.minYs = new int[i];
        client.maxYs = new int[i];
    }

    static final void pushObjectName(ScriptState argument, int i) {
        // The popped int is the config id; its name is then pushed onto the separate string stack.
        int objectId = argument.intStack[(argument.intStackSize -= 499135371) * 1861835811];

        ComponentState rsInterface = ConfigStateLogin.getConfigEntry(objectId, 1608014591);

        argument.values[(argument.count += 1287635885) * 801282085 - 1] = rsInterface.name;
    }

    static final void unpackAndSetPosition(ScriptState argument, int i) {
        int packedPos = argument.intStack[(argument.intStackSize -= 499135371) * 1861835811];
        // Bits 14 to 27 give x and bits 0 to 13 give y, each 0 to 16383: 81927 = 5 * 16384 + 7
        // gives x 5 and y 7; bits above 27 are dropped.
        int x = packedPos >> 14 & 16383;
        int y = packedPos & 16383;

        ArchiveEntry.setCursorOrigin(x, y, -1067986393);
    }
}
