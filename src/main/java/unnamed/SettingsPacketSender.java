/*
 * Sends a settings packet built from the values given at construction. The constructor clamps
 * three values to their upper bounds, then passes all nine to the superclass. Each sender method
 * creates a SETTINGS buffer with the connection's cipher and writes the inherited fields in one
 * fixed order with the encodings shown. It then hands the buffer to the connection.
 */
package unnamed;
import java.awt.datatransfer.Clipboard;

public class SettingsPacketSender extends SectionSpec implements Controller4 {

    public static Clipboard clipboard;

    SettingsPacketSender(int intValue, int leIntValue, int shortValue, int secondaryByte, int byteValue, int tertiaryByte, boolean lowFlag, boolean highFlag, int extraByte) {
        // shortValue is clamped to 65535, and byteValue and extraByte to 255; values below zero
        // are not changed.
        super(intValue, leIntValue, (shortValue > 65535 ? 65535 : shortValue), secondaryByte, (byteValue > 255 ? 255 : byteValue), tertiaryByte, lowFlag, highFlag, extraByte > 255 ? 255 : extraByte);
    }

    @Override
    public void setVolume(short ignored) {
        Packet context = PacketFactory.createBuffer(OutgoingPacket.SETTINGS, client.connection.cipher, 2146551006);
        // The two flags share one byte: highFlag adds 2 and lowFlag adds 1, so both true gives 3
        // and both false gives 0.
        int flags = (this.highFlag ? 2 : 0) | (this.lowFlag ? 1 : 0);
        // The order of these writes is the byte order of the packet body: flags, shortValue,
        // secondaryByte, intValue, leIntValue, extraByte, tertiaryByte, byteValue. Each field is
        // read through its own multiplier, and the byte writers use different encodings, so every
        // field must keep both its position and its writer.
        context.layout.writeByte128(flags, -1227117707);
        context.layout.writeShort(this.shortValue * 459385817, -1955057300);
        context.layout.writeByte128(1626995425 * this.secondaryByte, -1227117707);
        context.layout.writeInt(this.intValue * 1557038553);
        context.layout.writeLEInt(2111900325 * this.leIntValue, 1494337115);
        context.layout.writeByte128(282879669 * this.extraByte, -1227117707);
        context.layout.write128Byte(this.tertiaryByte * -928561793, 565466698);
        context.layout.writeByteC(this.byteValue * -1892452911, -1454613821);
        client.connection.preparePacket(context, -745295040);
    }

    @Override
    public void start() {
        // This writes the same layout as setVolume; all three senders must stay identical.
        Packet context = PacketFactory.createBuffer(OutgoingPacket.SETTINGS, client.connection.cipher, 2118549055);
        int flags = (this.highFlag ? 2 : 0) | (this.lowFlag ? 1 : 0);
        context.layout.writeByte128(flags, -1227117707);
        context.layout.writeShort(this.shortValue * 459385817, 27305734);
        context.layout.writeByte128(1626995425 * this.secondaryByte, -1227117707);
        context.layout.writeInt(this.intValue * 1557038553);
        context.layout.writeLEInt(2111900325 * this.leIntValue, 2025932374);
        context.layout.writeByte128(282879669 * this.extraByte, -1227117707);
        context.layout.write128Byte(this.tertiaryByte * -928561793, 1772188885);
        context.layout.writeByteC(this.byteValue * -1892452911, 251853967);
        client.connection.preparePacket(context, 1784246126);
    }

    @Override
    public void stop() {
        // This writes the same layout as setVolume; all three senders must stay identical.
        Packet context = PacketFactory.createBuffer(OutgoingPacket.SETTINGS, client.connection.cipher, 2012667410);
        int flags = (this.highFlag ? 2 : 0) | (this.lowFlag ? 1 : 0);
        context.layout.writeByte128(flags, -1227117707);
        context.layout.writeShort(this.shortValue * 459385817, 798767172);
        context.layout.writeByte128(1626995425 * this.secondaryByte, -1227117707);
        context.layout.writeInt(this.intValue * 1557038553);
        context.layout.writeLEInt(2111900325 * this.leIntValue, 1946701782);
        context.layout.writeByte128(282879669 * this.extraByte, -1227117707);
        context.layout.write128Byte(this.tertiaryByte * -928561793, 1077510384);
        context.layout.writeByteC(this.byteValue * -1892452911, 297783066);
        client.connection.preparePacket(context, -1572633210);
    }
}
