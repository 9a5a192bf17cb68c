/*
 * Reports the first event in client.mouseEvents to the server as a packed position report. Four
 * frame hooks share one routine: take the first event, clamp its coordinates and queue a
 * POSITION_REPORT packet on client.connection, doing nothing when no event is found. The readiness
 * checks all agree: work is due when an event is present or when lastTick has fallen more than
 * 2000 behind Clock.monotonicTimeChecked. The buffer factories return fresh STATE_QUERY packets,
 * while the size and write hooks return 0 or do nothing.
 */
package unnamed;

public class WidgetSender extends StateHandler {

    public static IndexedArchive fileStore;

    WidgetSender() {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahz.<init>(").append(')').toString());
        }
    }

    /**
     * Sends the same report as beginFrame but checks j: with any value other than 1606310647, a y
     * above 65535 or a negative x throws IllegalStateException, and a code of 2 returns without
     * sending.
     */
    @Override
    void endFrame(int j) {
        try {
            // Reading the first of this frame's mouse events leaves it in client.mouseEvents, which
            // holds only this frame's events.
            WidgetInfo widget = this.getPlayerInfo(499135371);
            if (null != widget) {
                // flag is ORed into the low bits of the 16-bit field; 32767 is the largest value
                // that fits below bit 15, which pixelFlag sets.
                int flag = this.readDelta(widget, 32767, 450914807);
                int i = widget.getY(2065912992);
                // y is clamped to 0..65535 so it fits the upper half of the packed int.
                if (i < 0) {
                    i = 0;
                } else if (i > 65535) {
                    if (j != 1606310647) {
                        throw new IllegalStateException();
                    }
                    i = 65535;
                }
                int modeBits = widget.getX((byte) 1);
                if (modeBits < 0) {
                    if (j != 1606310647) {
                        throw new IllegalStateException();
                    }
                    modeBits = 0;
                } else if (modeBits > 65535) {
                    modeBits = 65535;
                }
                int pixelFlag = 0;
                // Code 2 sets the top bit of the short; for example, flag 120 with code 2 writes
                // 120 | 32768 = 32888.
                if (widget.getCode(333115705) == 2) {
                    if (j != 1606310647) {
                        return;
                    }
                    pixelFlag = 1;
                }
                // Packet layout: a 16-bit field of flag and pixelFlag, then a 32-bit int with x in
                // the low half and y in the high half. For example, x 300 and y 70000 clamp y to
                // 65535 and write 300 | 65535 << 16.
                Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_REPORT, client.connection.cipher, 2002797278);
                packet.layout.writeShortBE2(flag | pixelFlag << 15, 386315509);
                packet.layout.writeIntBE(modeBits | i << 16, (short) 27045);
                // Queued on the connection rather than written out here; the cipher used to create
                // the packet comes from the same connection.
                client.connection.preparePacket(packet, -1352142790);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahz.g(").append(')').toString());
        }
    }

    /**
     * Same report as beginFrame; with no argument check here, out-of-range coordinates are
     * clamped.
     */
    @Override
    void resetState() {
        WidgetInfo widget = this.getPlayerInfo(499135371);
        if (null != widget) {
            int flag = this.readDelta(widget, 32767, 264520052);
            int i = widget.getY(1795973589);
            if (i < 0) {
                i = 0;
            } else if (i > 65535) {
                i = 65535;
            }

            // x is clamped into the low 16 bits; without the clamp, a negative x would set every
            // high bit and overwrite y in the packed int.
            int modeBits = widget.getX((byte) 1);
            if (modeBits < 0) {
                modeBits = 0;
            } else if (modeBits > 65535) {
                modeBits = 65535;
            }

            int pixelFlag = 0;
            if (widget.getCode(333115705) == 2) {
                pixelFlag = 1;
            }

            Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_REPORT, client.connection.cipher, 2096040212);
            packet.layout.writeShortBE2(flag | pixelFlag << 15, -805416890);
            packet.layout.writeIntBE(modeBits | i << 16, (short) 13696);
            client.connection.preparePacket(packet, 1909820377);
        }

    }

    /**
     * Returns the first of this frame's mouse events without taking it off. The int argument is
     * not used.
     */
    WidgetInfo getPlayerInfo(int j) {
        try {
            // A first element that is not a WidgetInfo fails the cast, and the ClassCastException
            // is rethrown through ErrorWrapper.
            return (WidgetInfo) client.mouseEvents.first(-943655812);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahz.k(").append(')').toString());
        }
    }

    /**
     * Each call builds a new STATE_QUERY packet with the connection's cipher; the byte argument is
     * not read.
     */
    @Override
    Packet createBuffer(byte b) {
        try {
            return PacketFactory.createBuffer(OutgoingPacket.STATE_QUERY, client.connection.cipher, 2121956717);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahz.w(").append(')').toString());
        }
    }

    /**
     * Same packet as createBuffer, without the ErrorWrapper tag.
     */
    @Override
    Packet currentBuffer() {
        return PacketFactory.createBuffer(OutgoingPacket.STATE_QUERY, client.connection.cipher, 2094578600);
    }

    /**
     * Returns 0 for any argument.
     */
    @Override
    int getSpan(byte i) {
        try {
            return 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahz.z(").append(')').toString());
        }
    }

    /**
     * Same test as hasPending and hasMore.
     */
    @Override
    boolean isReady() {
        // True if this frame has a mouse event or if the last event is more than 2000 time units
        // old.
        return this.getPlayerInfo(499135371) != null || 4326112570685707387L * this.lastTick < Clock.monotonicTimeChecked((byte) 1) - 2000L;
    }

    /**
     * Same report as beginFrame, sent only when an event is present.
     */
    @Override
    void finishBlock() {
        WidgetInfo widget = this.getPlayerInfo(499135371);
        if (null != widget) {
            int flag = this.readDelta(widget, 32767, 1928943557);
            int i = widget.getY(1846659943);
            if (i < 0) {
                i = 0;
            } else if (i > 65535) {
                i = 65535;
            }

            int modeBits = widget.getX((byte) 1);
            if (modeBits < 0) {
                modeBits = 0;
            } else if (modeBits > 65535) {
                modeBits = 65535;
            }

            int pixelFlag = 0;
            if (widget.getCode(333115705) == 2) {
                pixelFlag = 1;
            }

            Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_REPORT, client.connection.cipher, 2025132743);
            packet.layout.writeShortBE2(flag | pixelFlag << 15, 1688975208);
            packet.layout.writeIntBE(modeBits | i << 16, (short) 5761);
            client.connection.preparePacket(packet, -1553011783);
        }

    }

    /**
     * Reads the first event once and builds the whole report from it; an empty result sends
     * nothing.
     */
    @Override
    void beginFrame() {
        WidgetInfo widget = this.getPlayerInfo(499135371);
        if (null != widget) {
            int flag = this.readDelta(widget, 32767, 1635332283);
            int i = widget.getY(-137852402);
            if (i < 0) {
                i = 0;
            } else if (i > 65535) {
                i = 65535;
            }

            int modeBits = widget.getX((byte) 1);
            // A negative x becomes 0; for example, x -5 is sent as 0.
            if (modeBits < 0) {
                modeBits = 0;
            } else if (modeBits > 65535) {
                modeBits = 65535;
            }

            int pixelFlag = 0;
            if (widget.getCode(333115705) == 2) {
                pixelFlag = 1;
            }

            Packet packet = PacketFactory.createBuffer(OutgoingPacket.POSITION_REPORT, client.connection.cipher, 2007017456);
            packet.layout.writeShortBE2(flag | pixelFlag << 15, -716084699);
            packet.layout.writeIntBE(modeBits | i << 16, (short) 27467);
            client.connection.preparePacket(packet, -1324805633);
        }

    }

    /**
     * A fresh STATE_QUERY packet, like createBuffer and currentBuffer.
     */
    @Override
    Packet nextBuffer() {
        return PacketFactory.createBuffer(OutgoingPacket.STATE_QUERY, client.connection.cipher, 2025667147);
    }

    /**
     * Due when an event is waiting, or when more than 2000 has passed on the monotonic clock since
     * lastTick, so a query is due even with no input. Example: with no event, lastTick reading
     * 10000 and the clock at 12500, 10000 < 10500 holds and this returns true.
     */
    @Override
    boolean hasPending(byte b) {
        try {
            return this.getPlayerInfo(499135371) != null || 4326112570685707387L * this.lastTick < Clock.monotonicTimeChecked((byte) 1) - 2000L;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahz.x(").append(')').toString());
        }
    }

    /**
     * Writes nothing; this handler reports through the POSITION_REPORT packets above, not through
     * the buffer passed in.
     */
    @Override
    void writeDelta(PacketBuffer packet, WidgetInfo hook, int j) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("ahz.j(").append(')').toString());
        }
    }

    /**
     * Writes nothing to the packet.
     */
    @Override
    void writeFull(PacketBuffer packet, WidgetInfo hook) {
    }

    /**
     * Always 0, as is getCapacity, since this handler writes no bytes into the buffers it is
     * given.
     */
    @Override
    int getCursor() {
        return 0;
    }

    @Override
    int getCapacity() {
        return 0;
    }

    /**
     * Same test as isReady and hasPending.
     */
    @Override
    boolean hasMore() {
        return this.getPlayerInfo(499135371) != null || 4326112570685707387L * this.lastTick < Clock.monotonicTimeChecked((byte) 1) - 2000L;
    }

    /**
     * Writes nothing.
     */
    @Override
    void writeSparse(PacketBuffer packet, WidgetInfo hook) {
    }

    /**
     * Returns the same first event as getPlayerInfo.
     */
    WidgetInfo getPlayer() {
        return (WidgetInfo) client.mouseEvents.first(-943655812);
    }

    /**
     * Returns the same first event as getPlayer and getPlayerInfo.
     */
    WidgetInfo getLocalInfo() {
        return (WidgetInfo) client.mouseEvents.first(-943655812);
    }
}
