/*
 * Keeps a static stack of up to 300 reusable outgoing packet contexts and builds contexts that
 * pair an outgoing packet type with a write stream sized for it. The create methods fill a context
 * from ContextPool.acquire, pick a stream capacity from the packet's size value, attach the
 * cipher, then write the opcode. The recycle methods push a context back onto the shared array and
 * obtain pops one, so contexts are meant to be recycled only after they are done with. A few
 * static helpers forward script and cache work to other classes.
 */
package unnamed;
public class OutgoingPacketContext extends AbstractBuffer {
    /**
     * Shared by every instance; slots at and above the live count are not cleared when popped.
     */
    static OutgoingPacketContext[] pool = new OutgoingPacketContext[300];

    OutgoingPacket packet;
    public PacketReader stream;
    public int writeOffset;
    int sizeType;
    static int poolSize = 0;

    public void recycle() {
        // The live count is poolSize times 2096601123, so this push is dropped silently once 300
        // contexts are stored.
        if (2096601123 * poolSize < pool.length) {
            // The count is raised first, so the new entry lands at count minus 1; with 2 stored it
            // goes to index 2.
            pool[(poolSize += 658102155) * 2096601123 - 1] = this;
        }
    }

    public void recycleSlot(int index) {
        if (2096601123 * poolSize < pool.length) {
            pool[(poolSize += 658102155) * 2096601123 - 1] = this;
        }
    }

    public void recycleAgain() {
        if (2096601123 * poolSize < pool.length) {
            pool[(poolSize += 658102155) * 2096601123 - 1] = this;
        }
    }

    public void recycleOnce() {
        if (2096601123 * poolSize < pool.length) {
            pool[(poolSize += 658102155) * 2096601123 - 1] = this;
        }
    }

    public static OutgoingPacketContext createPacket(OutgoingPacket outgoingPacket, StreamCipher isaacCipher) {
        OutgoingPacketContext packetContext = ContextPool.acquire((byte) 19);
        packetContext.packet = outgoingPacket;
        packetContext.sizeType = 1947865753 * outgoingPacket.size;
        // The -1 and -2 cases come first; tested after the range checks, both would fall into the
        // 20-byte branch.
        if (-1 == -1274358055 * packetContext.sizeType) {
            packetContext.stream = new PacketReader(260);
        } else if (-2 == -1274358055 * packetContext.sizeType) {
            packetContext.stream = new PacketReader(10000);
        } else if (packetContext.sizeType * -1274358055 <= 18) {
            packetContext.stream = new PacketReader(20);
        } else if (packetContext.sizeType * -1274358055 <= 98) {
            packetContext.stream = new PacketReader(100);
        } else {
            packetContext.stream = new PacketReader(260);
        }
        // The cipher is set before the opcode is written, so the stream already has it when
        // writeOpcode runs.
        packetContext.stream.setCipher(isaacCipher, 1320829680);
        packetContext.stream.writeOpcode(packetContext.packet.opcode * 869302285, -448681158);
        // A context reused from the pool keeps its old offset, so it is set back to 0 here.
        packetContext.writeOffset = 0;
        return packetContext;
    }

    /**
     * Matches createPacket except for the acquire tag byte and the second setCipher argument.
     */
    public static OutgoingPacketContext createPacketWithSeed(OutgoingPacket outgoingPacket, StreamCipher isaacCipher) {
        OutgoingPacketContext packetContext = ContextPool.acquire((byte) 122);
        packetContext.packet = outgoingPacket;
        packetContext.sizeType = 1947865753 * outgoingPacket.size;
        if (-1 == -1274358055 * packetContext.sizeType) {
            packetContext.stream = new PacketReader(260);
        } else if (-2 == -1274358055 * packetContext.sizeType) {
            packetContext.stream = new PacketReader(10000);
        } else if (packetContext.sizeType * -1274358055 <= 18) {
            packetContext.stream = new PacketReader(20);
        } else if (packetContext.sizeType * -1274358055 <= 98) {
            packetContext.stream = new PacketReader(100);
        } else {
            packetContext.stream = new PacketReader(260);
        }
        packetContext.stream.setCipher(isaacCipher, 1949934510);
        packetContext.stream.writeOpcode(packetContext.packet.opcode * 869302285, -448681158);
        packetContext.writeOffset = 0;
        return packetContext;
    }

    public static OutgoingPacketContext createPacketWithKey(OutgoingPacket outgoingPacket, StreamCipher isaacCipher) {
        OutgoingPacketContext packetContext = ContextPool.acquire((byte) 25);
        packetContext.packet = outgoingPacket;
        packetContext.sizeType = 1947865753 * outgoingPacket.size;
        if (-1 == -1274358055 * packetContext.sizeType) {
            packetContext.stream = new PacketReader(260);
        } else if (-2 == -1274358055 * packetContext.sizeType) {
            packetContext.stream = new PacketReader(10000);
        } else if (packetContext.sizeType * -1274358055 <= 18) {
            packetContext.stream = new PacketReader(20);
        } else if (packetContext.sizeType * -1274358055 <= 98) {
            packetContext.stream = new PacketReader(100);
        } else {
            packetContext.stream = new PacketReader(260);
        }
        packetContext.stream.setCipher(isaacCipher, 1848119545);
        packetContext.stream.writeOpcode(packetContext.packet.opcode * 869302285, -448681158);
        packetContext.writeOffset = 0;
        return packetContext;
    }

    /**
     * Gives a context with no packet, a fixed 5000-byte stream, no cipher and no opcode written.
     */
    public static OutgoingPacketContext createEmpty() {
        OutgoingPacketContext packetContext = ContextPool.acquire((byte) 63);
        packetContext.packet = null;
        packetContext.sizeType = 0;
        packetContext.stream = new PacketReader(5000);
        return packetContext;
    }

    public void recycleLast() {
        if (2096601123 * poolSize < pool.length) {
            pool[(poolSize += 658102155) * 2096601123 - 1] = this;
        }
    }

    static OutgoingPacketContext obtain() {
        if (poolSize * 2096601123 == 0) {
            return new OutgoingPacketContext();
        } else {
            // The count is lowered first, so with 3 stored this returns index 2; its fields are
            // not reset here.
            return pool[(poolSize -= 658102155) * 2096601123];
        }
    }

    OutgoingPacketContext() {
    }

    static OutgoingPacketContext obtainPooled() {
        if (poolSize * 2096601123 == 0) {
            return new OutgoingPacketContext();
        } else {
            return pool[(poolSize -= 658102155) * 2096601123];
        }
    }

    public static int scaleToInt(int first, int second, float scale, int mode) {
        // The float is truncated toward zero before blending, and mode is not used.
        return PhysicsUtil.blendColors(first, second, (int) scale, -1501310331);
    }

    static void updateEntry(int low, int high, int slot, int index, int extra) {
        // The key puts high in the upper 32 bits; low is sign-extended, so a negative low sets all
        // upper bits. With high 1 and low 5 the key is 4294967301.
        CachedEntry entry = ConfigStateCache.lookupCached(17, (long) high << 32 | low);
        entry.reset(-2077990437);
        entry.slot = -1823445497 * slot;
        entry.index = index * -351990019;
    }

    static final void runLinkedOp(ScriptState scriptState, int unused) {
        // The alternate cursor is used only when useAltMovement is set; its current component and
        // level go to popString.
        TileCursor movement = scriptState.useAltMovement ? scriptState.altMovement : scriptState.movement;
        ComponentState component = movement.current;
        ClientFlags flags = movement.level;
        StringOps.popString(component, flags, scriptState, (byte) -94);
    }
}
