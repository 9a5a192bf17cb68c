/*
 * Holds an immutable entry of a tag, a shape, a kind and two scale values, read from a
 * PacketBuffer by three readers that consume identical fields in the same order. Every
 * CategorySource query returns OrthoRenderer.MODE_SIX whatever the entry or argument. The
 * remaining static helpers send a length-prefixed request packet, push a boolean onto a script int
 * stack, map type descriptors to Class objects and return the pending login status with a non-null
 * fallback.
 */
package unnamed;

public class TypedEntry implements CategorySource {

    public final int tag;

    public final Alignment shape;

    public final Alignment2 kind;

    public final int scaleX;

    /**
     * Reads, in order, a nullable smart tag, a byte that indexes Audio.getAllValues for the shape,
     * a byte that indexes getOperandTypes for the kind, then two unsigned shorts. A byte past
     * either table's end throws ArrayIndexOutOfBoundsException.
     */
    public static TypedEntry readFrom(PacketBuffer buffer) {
        int tag = buffer.readNullableSmart(-1001356527);
        Alignment shape = Audio.getAllValues(1518331649)[buffer.readUnsignedByte((byte) 103)];
        Alignment2 kind = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 24)];
        int scaleX = buffer.readShortUnsigned(-2100322460);
        int scaleY = buffer.readShortUnsigned(-1570212743);
        return new TypedEntry(tag, shape, kind, scaleX, scaleY);
    }

    /**
     * Reads exactly the same fields in the same order as readFrom.
     */
    public static TypedEntry readFromAlt(PacketBuffer buffer) {
        int tag = buffer.readNullableSmart(-1301269791);
        Alignment shape = Audio.getAllValues(-918660076)[buffer.readUnsignedByte((byte) 76)];
        Alignment2 kind = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 75)];
        int scaleX = buffer.readShortUnsigned(-1198205838);
        int scaleY = buffer.readShortUnsigned(-1874806416);
        return new TypedEntry(tag, shape, kind, scaleX, scaleY);
    }

    public final int scaleY;

    @Override
    public OrthoRenderer primary() {
        return OrthoRenderer.MODE_SIX;
    }

    @Override
    public OrthoRenderer secondary() {
        return OrthoRenderer.MODE_SIX;
    }

    @Override
    public OrthoRenderer tertiary() {
        return OrthoRenderer.MODE_SIX;
    }

    /**
     * Ignores pos.
     */
    @Override
    public OrthoRenderer lookup(int pos) {
        try {
            return OrthoRenderer.MODE_SIX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kz.b(").append(')').toString());
        }
    }

    /**
     * tag, scaleX and scaleY are stored multiplied by constants, so the public fields do not equal
     * the arguments directly.
     */
    TypedEntry(int tag, Alignment shape, Alignment2 kind, int scaleX, int scaleY) {
        try {
            this.tag = tag * 537195995;
            this.shape = shape;
            this.kind = kind;
            this.scaleX = -116022567 * scaleX;
            this.scaleY = scaleY * 286708513;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kz.<init>(").append(')').toString());
        }
    }

    /**
     * Reads the same fields in the same order as readFrom.
     */
    public static TypedEntry readFromSecond(PacketBuffer buffer) {
        int tag = buffer.readNullableSmart(-1966172351);
        Alignment shape = Audio.getAllValues(-1528118988)[buffer.readUnsignedByte((byte) 82)];
        Alignment2 kind = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 36)];
        int scaleX = buffer.readShortUnsigned(-976955774);
        int scaleY = buffer.readShortUnsigned(-610459083);
        return new TypedEntry(tag, shape, kind, scaleX, scaleY);
    }

    /**
     * Writes a leading 0 byte, notes the offset after it as start, then writes 3, the loader id as
     * a short and the definition's values for loader.data. writeLength receives the byte count
     * since start, which is why start is taken after the leading byte. The packet is then handed
     * to the active session.
     */
    static final void sendRequest(ScriptState context, byte pad) {
        try {
            SessionManager session = DisplayManager.getActiveTarget(1323348918);
            Packet packet = PacketFactory.createBuffer(OutgoingPacket.DEFAULT, session.cipher, 2013546571);
            packet.layout.writeByte(0, -1717854917);
            int start = packet.layout.offset * -1227117707;
            packet.layout.writeByte(3, 1063883247);
            packet.layout.writeShort(-1074361905 * context.loader.id, 1385516712);
            context.loader.definition.applyValues(packet.layout, context.loader.data, 852453104);
            packet.layout.writeLength(-1227117707 * packet.layout.offset - start, -1188375767);
            session.preparePacket(packet, -1227642178);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kz.aeh(").append(')').toString());
        }
    }

    /**
     * Pushes 1 when the scheduler's client reports active, otherwise 0.
     */
    static final void pushBooleanResult(ScriptState context, int pad) {
        try {
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = Config.scheduler.client.isActive(-1645126926) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kz.ast(").append(')').toString());
        }
    }

    /**
     * Maps one-letter primitive descriptors, plus the spelled-out "void", to primitive Class
     * objects. Any other string goes to Class.forName, which throws ClassNotFoundException for
     * unknown names.
     */
    static Class loadClass(String descriptor, byte pad) throws ClassNotFoundException {
        try {
            if (descriptor.equals("B")) {
                if (pad >= 100) {
                    throw new IllegalStateException();
                }
                return java.lang.Byte.TYPE;
            } else if (descriptor.equals("I")) {
                if (pad >= 100) {
                    throw new IllegalStateException();
                }
                return java.lang.Integer.TYPE;
            } else if (descriptor.equals("S")) {
                return java.lang.Short.TYPE;
            } else if (descriptor.equals("J")) {
                return java.lang.Long.TYPE;
            } else if (descriptor.equals("Z")) {
                return java.lang.Boolean.TYPE;
            } else if (descriptor.equals("F")) {
                return java.lang.Float.TYPE;
            } else if (descriptor.equals("D")) {
                if (pad >= 100) {
                    throw new IllegalStateException();
                }
                return java.lang.Double.TYPE;
            } else if (descriptor.equals("C")) {
                if (pad >= 100) {
                    throw new IllegalStateException();
                }
                return java.lang.Character.TYPE;
            } else if (descriptor.equals("void")) {
                if (pad >= 100) {
                    throw new IllegalStateException();
                }
                return java.lang.Void.TYPE;
            } else {
                return Class.forName(descriptor);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kz.z(").append(')').toString());
        }
    }

    /**
     * Falls back to ACTION_NEG2 while LoginHelper.pendingStatus is null, so the result is never
     * null.
     */
    public static ActionType2 getActiveWorld(byte pad) {
        try {
            return null == LoginHelper.pendingStatus ? ActionType2.ACTION_NEG2 : LoginHelper.pendingStatus;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kz.o(").append(')').toString());
        }
    }

}
