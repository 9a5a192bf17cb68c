/*
 * Alongside its fixed slot constants, provides two script-side helpers. One sends a chat command
 * packet built from two strings on the script's value stack. The other moves an actor a fraction
 * of the way toward a target position on each call.
 */
package unnamed;

/**
 * Thirteen constants, each pairing an id with a slot number 1..13. All three IntValued accessors
 * return the slot, never the id.
 */
public class EquipSlot implements IntValued {
    static final EquipSlot SLOT_11;
    final int slot;
    final int id;

    static final EquipSlot SLOT_12;

    static final EquipSlot SLOT_8;
    static final EquipSlot SLOT_13;

    static final EquipSlot SLOT_2;
    static final EquipSlot SLOT_6;
    static final EquipSlot SLOT_9;
    static final EquipSlot SLOT_4;
    static final EquipSlot SLOT_7;
    static final EquipSlot SLOT_3;
    static final EquipSlot SLOT_1;
    static final EquipSlot SLOT_5;
    static final EquipSlot SLOT_10;

    static {
        // Ids 0 to 12 each occur once and slots 1 to 13 each occur once, so either value picks out
        // a single constant.
        SLOT_1 = new EquipSlot(7, 1);
        SLOT_2 = new EquipSlot(5, 2);
        SLOT_3 = new EquipSlot(9, 3);
        SLOT_4 = new EquipSlot(11, 4);
        SLOT_5 = new EquipSlot(8, 5);
        SLOT_6 = new EquipSlot(0, 6);
        SLOT_7 = new EquipSlot(3, 7);
        SLOT_8 = new EquipSlot(12, 8);
        SLOT_9 = new EquipSlot(2, 9);
        SLOT_10 = new EquipSlot(1, 10);
        SLOT_11 = new EquipSlot(10, 11);
        SLOT_12 = new EquipSlot(4, 12);
        SLOT_13 = new EquipSlot(6, 13);
    }

    /**
     * Builds a fresh array on each call, in an order that follows neither slot nor id, so callers
     * may alter it without affecting later calls.
     */
    static EquipSlot[] values() {
        return new EquipSlot[]{
                SLOT_8, SLOT_11, SLOT_5, SLOT_9, SLOT_3, SLOT_2, SLOT_13, SLOT_7, SLOT_4,
                SLOT_10, SLOT_1, SLOT_12, SLOT_6
        };
    }

    @Override
    public int getCodeFor(int i) {
        return 824901839 * slot;
    }

    /**
     * Both values are stored as products with constants, so id and slot do not read back as
     * passed.
     */
    EquipSlot(int id, int slot) {
        this.id = id * 1899985393;
        this.slot = slot * -519436753;
    }

    @Override
    public int getCode() {
        return 824901839 * slot;
    }

    @Override
    public int getId() {
        return 824901839 * slot;
    }

    static final void sendChatCommand(ScriptState context, int dummy) {
        try {
            // Lowers count and reads channel and text from the two values slots at and just above
            // it; a non-String entry throws ClassCastException, which is wrapped.
            context.count -= -1719695526;
            String channel = (String) context.values[context.count * 801282085];
            String text = (String) context.values[context.count * 801282085 + 1];
            // With no pending command, nothing is sent while the login reply's chat flags restrict
            // it (featureOn without featureC, or featureF, as the zap rule), or for any other dummy.
            if (client.playerRights * 907272311 == 0) {
                if (dummy != 453626049) {
                    return;
                }
                if (client.featureOn) {
                    if (dummy != 453626049) {
                        return;
                    }
                    if (!client.featureC) {
                        return;
                    }
                }
                if (client.featureF) {
                    if (dummy != 453626049) {
                        return;
                    }
                    return;
                }
            }
            SessionManager cache = DisplayManager.getActiveTarget(-335615491);
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.CHAT_COMMAND, cache.cipher, 2050686827);
            // A zero short goes in first and start is taken after it, so length counts only the
            // channel and text bytes: if those two writes advance the offset by 12, then 12 is
            // passed to writeShortAt.
            packet.layout.writeShort(0, -572265002);
            int start = packet.layout.offset * -1227117707;
            packet.layout.writeCString2(channel, 1470529340);
            StringWriter.writeString(packet.layout, text, (short) 25165);
            int length = packet.layout.offset * -1227117707 - start;
            packet.layout.writeShortAt(length, 1958205828);
            cache.preparePacket(packet, -931176471);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kw.adl()");
        }
    }

    static final void stepTowardPosition(RenderState actor, int dummy) {
        try {
            // stepsLeft is the scaled tileX minus client.cycle; zero makes the divisions below
            // throw ArithmeticException, which is wrapped.
            int stepsLeft = actor.tileX * 1525419261 - client.cycle;
            // dx and dy are target positions, not deltas: the scaled tile minimum plus size times
            // 256.
            int dx = actor.minX * -1235913216 + actor.getSize(1540709721) * 256;
            int dy = actor.minY * -989928960 + actor.getSize(1712997911) * 256;
            Vector3 bounds = actor.getWorldTransform().transform;
            // Each call covers 1/stepsLeft of the remaining x and z distance and keeps y. Going
            // from x 1000 toward 1600 with stepsLeft 3 gives 1200, and integer division rounds
            // toward zero.
            actor.setTranslateLocal((int) bounds.x + (dx - (int) bounds.x) / stepsLeft, (int) bounds.y, (int) bounds.z + (dy - (int) bounds.z) / stepsLeft);
            actor.moveTicks = 0;
            actor.setTargetYaw(actor.facing * -1599522017, -551404932);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "kw.hz()");
        }
    }
}
