/*
 * Holds keyed parameters, each a string or an int, decoded from a PacketBuffer and read back by
 * key with a fallback from the caller. Each read loop takes opcodes until a zero byte and hands
 * every other opcode to a parser that acts only on opcode 249. That parser creates the pool on
 * first use and fills it with entries under 24-bit keys. The getters return the fallback when no
 * table has been decoded or the key is absent. Two static helpers pick a component from the script
 * state and pass it on to other handlers.
 */
package unnamed;
public class ScriptParamTable extends LinkNode2 {
    /**
     * Stays null until an opcode 249 block has been read, which is why every getter checks it
     * first.
     */
    ByteBufferPool pool;

    /**
     * A zero byte ends the block. An opcode other than 249 consumes only its own byte, because the
     * parser reads nothing more for it.
     */
    void readEntries(PacketBuffer buffer, byte flag) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 77);
            if (opcode == 0)
                break;
            readOpcode(buffer, opcode, 545598483);
        }
    }

    /**
     * Looks up the key the 249 parser stored. The fallback is returned unchanged, so a null
     * fallback gives null.
     */
    public String getString(int key, String fallback) {
        if (pool == null)
            return fallback;
        ObjectNode entry = (ObjectNode) pool.get(key);
        if (entry == null)
            return fallback;
        return (String) entry.value;
    }

    // Opcode 249 holds a list of keyed string or int parameters.
    void readOpcode(PacketBuffer buffer, int opcode, int context) {
        if (opcode == 249) {
            // The count is one unsigned byte, so a block holds 0 to 255 entries; a count of 0
            // still creates an empty pool if there was none.
            int count = buffer.readUnsignedByte((byte) 104);
            // The pool is sized only from the first block's count; a later 249 block puts its
            // entries into the same pool.
            if (pool == null) {
                int capacity = HashUtil.capacityFor(count, -704614534);
                pool = new ByteBufferPool(capacity);
            }
            // Each entry is read as a type byte, then a 24-bit key, then the value; changing this
            // order misaligns every later entry in the buffer.
            for (int index = 0; index < count; index++) {
                // Exactly 1 marks a string value; any other byte means the value is a 4-byte int.
                boolean isString = buffer.readUnsignedByte((byte) 100) == 1;
                // The key is three bytes, so keys run from 0 to 16777215.
                int key = buffer.read24BitUnsignedInteger((short) -24690);
                AbstractBuffer entry;
                if (isString)
                    entry = new ObjectNode(buffer.readString(1493755761));
                else
                    entry = new IntNode(buffer.readInt(1388212587));
                pool.put(entry, key);
            }
        }
    }

    /**
     * Returns the fallback when no table has been decoded or the key is absent.
     */
    public int getIntParam(int key, int fallback, int context) {
        if (pool == null)
            return fallback;
        IntNode masks = (IntNode) pool.get(key);
        if (masks == null)
            return fallback;
        // The stored int is multiplied by a fixed constant before it is returned, so callers get
        // the product rather than the decoded value.
        return masks.value * 346095899;
    }

    public String getStringValue(int key, String fallback) {
        if (pool == null)
            return fallback;
        ObjectNode entry = (ObjectNode) pool.get(key);
        if (entry == null)
            return fallback;
        return (String) entry.value;
    }

    /**
     * Uses the same zero-terminated opcode loop as readEntries.
     */
    void readBlocks(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 22);
            if (opcode == 0)
                break;
            readOpcode(buffer, opcode, 1768485742);
        }
    }

    /**
     * Uses the same zero-terminated opcode loop as readEntries.
     */
    void readSection(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 53);
            if (opcode == 0)
                break;
            readOpcode(buffer, opcode, -2109993834);
        }
    }

    /**
     * Parses opcode 249 exactly as readOpcode does, adding to the same shared pool.
     */
    void readParamTable(PacketBuffer buffer, int opcode) {
        if (opcode == 249) {
            int count = buffer.readUnsignedByte((byte) 71);
            if (pool == null) {
                int capacity = HashUtil.capacityFor(count, -120187758);
                pool = new ByteBufferPool(capacity);
            }
            for (int index = 0; index < count; index++) {
                boolean isString = buffer.readUnsignedByte((byte) 74) == 1;
                int key = buffer.read24BitUnsignedInteger((short) -12891);
                AbstractBuffer entry;
                if (isString)
                    entry = new ObjectNode(buffer.readString(568676184));
                else
                    entry = new IntNode(buffer.readInt(-637278880));
                pool.put(entry, key);
            }
        }
    }

    /**
     * Parses opcode 249 exactly as readOpcode does, adding to the same shared pool.
     */
    void readParamTableCopy(PacketBuffer buffer, int opcode) {
        if (opcode == 249) {
            int count = buffer.readUnsignedByte((byte) 8);
            if (pool == null) {
                int capacity = HashUtil.capacityFor(count, 428876009);
                pool = new ByteBufferPool(capacity);
            }
            for (int index = 0; index < count; index++) {
                boolean isString = buffer.readUnsignedByte((byte) 109) == 1;
                int key = buffer.read24BitUnsignedInteger((short) -23098);
                AbstractBuffer entry;
                if (isString)
                    entry = new ObjectNode(buffer.readString(-866913261));
                else
                    entry = new IntNode(buffer.readInt(667716618));
                pool.put(entry, key);
            }
        }
    }

    /**
     * Performs the same string lookup as getString, with the same fallback rules.
     */
    public String getStringValueOr(int key, String fallback, int context) {
        if (pool == null)
            return fallback;
        ObjectNode entry = (ObjectNode) pool.get(key);
        if (entry == null)
            return fallback;
        return (String) entry.value;
    }

    public String lookupString(int key, String fallback) {
        if (pool == null)
            return fallback;
        ObjectNode entry = (ObjectNode) pool.get(key);
        if (entry == null)
            return fallback;
        return (String) entry.value;
    }

    public String findString(int key, String fallback) {
        if (pool == null)
            return fallback;
        ObjectNode entry = (ObjectNode) pool.get(key);
        if (entry == null)
            return fallback;
        return (String) entry.value;
    }

    ScriptParamTable() {
    }

    static final void runScriptOp(ScriptState state, byte op) {
        TileCursor movement;
        // In secondary mode, op 1 returns without running anything. Otherwise secondary mode uses
        // secondaryMovement and primary mode uses primaryMovement, whatever op is.
        if (state.secondary) {
            if (op == 1)
                return;
            movement = state.secondaryMovement;
        } else
            movement = state.primaryMovement;
        TileCursor data = movement;
        // The chosen cursor's current component goes, with the whole state, to
        // ConnectionUtil.execute.
        ComponentState component = data.current;
        ConnectionUtil.execute(component, state, -814465505);
    }

    static final void runScriptCall(ScriptState state, int index) {
        // Adjusts intStackSize and reads the int at the index derived from the new size, so the
        // key is taken off the int stack.
        int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ComponentLookup.getComponent(key, 851632292);
        // The full key finds the component, while its upper 16 bits pick the flags entry; for
        // example, key 0x00050003 shifted right by 16 gives index 5.
        ClientFlags flags = HandlerTable.flags[key >> 16];
        ScriptCaller.call(component, flags, state, (byte) 1);
    }
}
