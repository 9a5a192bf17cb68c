/*
 * Defines six fixed priority levels, each built once with a level, a weight and two flags, plus
 * four static script and network helpers. The IntValued methods all derive their result from the
 * stored level. dispatchOp pops a packed component reference from the script int stack and hands
 * it, with its script block, to the pending-command handler. sendInterface sends a one-byte STATUS
 * packet on the active connection. fetchPriority caches effect definitions by id, and sendPair
 * forwards one int and two length-checked strings to a packet sender.
 */
package unnamed;

/**
 * Fixed set of priority levels. Each reports its level through every IntValued method.
 */
public class Priority implements IntValued {
    static final Priority HIGH;
    static final Priority NORMAL;
    public final boolean flagB;
    final int level;
    static final Priority LOW;
    static final Priority IDLE;
    static final Priority NONE;
    public final int weight;
    public final boolean flagA;
    static final Priority BACKGROUND;

    static {
        // Levels run 0 to 5 in this order and weights are -1, 0, 1, 8, 9, 10. The third argument
        // is dropped, so NONE ends with flagA false and flagB true.
        NONE = new Priority(0, -1, true, false, true);
        NORMAL = new Priority(1, 0, true, true, true);
        LOW = new Priority(2, 1, true, true, false);
        HIGH = new Priority(3, 8, false, true, true);
        BACKGROUND = new Priority(4, 9, false, false, true);
        IDLE = new Priority(5, 10, false, true, true);
    }

    @Override
    public int getCodeFor(int index) {
        try {
            // The index argument is ignored, so every index gives the same value as getCode and
            // getId.
            return this.level * -575852783;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kp.b(").append(')').toString());
        }
    }

    @Override
    public int getCode() {
        return this.level * -575852783;
    }

    @Override
    public int getId() {
        return this.level * -575852783;
    }

    /**
     * The third flag is accepted but never stored.
     */
    Priority(int level, int weight, boolean unusedFlag, boolean flagA, boolean flagB) {
        try {
            this.level = level * -376593935;
            this.weight = weight * 151233073;
            this.flagA = flagA;
            this.flagB = flagB;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kp.<init>(").append(')').toString());
        }
    }

    static final void dispatchOp(ScriptState state, short unused) {
        try {
            // The high 16 bits of the popped value select the script block. A negative value
            // shifts to a negative index, and the resulting array exception is rethrown through
            // ErrorWrapper.
            state.intStackSize -= 499135371;
            final int encoded = state.intStack[state.intStackSize * 1861835811];
            final ComponentState opctx = ConfigStateLogin.getConfigEntry(encoded, 619644439);
            final int scriptFileId = encoded >> 16;
            final ClientFlags widget = ScriptHandler.scriptBlocks[scriptFileId];
            MinimapState.setPendingCommand(opctx, widget, state, -639434454);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kp.il(").append(')').toString());
        }
    }

    public static final void sendInterface(int unused) {
        try {
            final SessionManager connection = DisplayManager.getActiveTarget(-884637865);
            // The packet is encrypted with the connection's own cipher. Its single zero byte must
            // be written before preparePacket queues it.
            final Packet packet = PacketFactory.createBuffer(OutgoingPacket.STATUS, connection.cipher, 2017245934);
            packet.layout.writeByte(0, -1536924803);
            connection.preparePacket(packet, 38309491);
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kp.mc(").append(')').toString());
        }
    }

    /**
     * Cache-first lookup. A missing archive entry still returns a finished default definition, and
     * that definition is cached too.
     */
    public static EffectDef fetchPriority(int id, int discriminator) {
        try {
            final EffectDef cached = (EffectDef) EffectDef.cache.fetch(id);
            if (cached != null) {
                return cached;
            }
            final byte[] data = EffectDef.loader.getEntryBytes(0, id, -323322303);
            final EffectDef def = new EffectDef();
            if (data != null) {
                // The discriminator is only checked when archive data exists. An id with no data
                // skips the check and decoding.
                if (discriminator <= -1674081727) {
                    throw new IllegalStateException();
                }
                final PacketBuffer buf = new PacketBuffer(data);
                // Decoding must come before computeTables, because the tables are derived from the
                // decoded fields.
                def.decodeAll(buf, (byte)15);
            }
            // finish runs whether or not data was decoded, so derived fields are always set.
            def.computeTables(1225991203);
            EffectDef.cache.add(def, id);
            return def;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kp.b(").append(')').toString());
        }
    }

    /**
     * Pops one int and two strings. Either string over 500 chars drops the send without any error.
     */
    static final void sendPair(ScriptState state, int discriminator) {
        try {
            state.intStackSize -= 499135371;
            final int recipientId = state.intStack[state.intStackSize * 1861835811];
            // Two object slots are dropped at once. key is the lower slot and value the upper one,
            // so a script pushes the key first.
            state.count -= -1719695526;
            final String key = (String)state.values[state.count * 801282085];
            final String value = (String)state.values[1 + state.count * 801282085];
            // The int and both strings are already popped when a send is dropped, so the stacks
            // stay balanced either way.
            if (key.length() > 500) {
                if (discriminator != -1585091911) {
                    throw new IllegalStateException();
                }
                return;
            }
            else if (value.length() > 500) {
                if (discriminator != -1585091911) {
                    throw new IllegalStateException();
                }
                return;
            }
            else {
                LocationObjectFinder.sendNamePacket(recipientId, key, value, (byte)-1);
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kp.ave(").append(')').toString());
        }
    }
}
