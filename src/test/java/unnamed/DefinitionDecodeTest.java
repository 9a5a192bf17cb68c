/*
 * Encodes definition opcode streams by hand, each opcode byte followed by its payload and a 0
 * opcode ending the stream, then decodes them into a ParamDecoder and a Comparer and checks the
 * fields they fill. Int fields are read back multiplied by a constant, as throughout these tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefinitionDecodeTest {
    @Test
    public void paramOpcodesFillTheirFieldsAndADroppedPayloadKeepsTheStreamAligned() {
        PacketBuffer out = new PacketBuffer(new byte[32]);
        out.writeByte(1, 0);
        out.writeShort(640, 0);
        out.writeByte(2, 0);
        // Opcode 2 takes a count byte, then that many shorts.
        out.writeByte(2, 0);
        out.writeShort(11, 0);
        out.writeShort(22, 0);
        out.writeByte(6, 0); // read and dropped
        out.writeShort(500, 0);
        out.writeByte(5, 0);
        out.writeShort(32767, 0); // the absent value
        out.writeByte(3, 0);
        out.writeByte(9, 0);
        out.writeByte(0, 0);
        ParamDecoder param = new ParamDecoder();
        // If opcode 6 left its short unread, those bytes would be taken as the next opcodes and
        // opcodes 5 and 3 would not set offset and scale.
        param.readOpcodesChecked(new PacketBuffer(out.buffer), 0);
        assertEquals(640, param.width * 1562440981);
        assertArrayEquals(new int[] {11, 22}, param.values);
        assertEquals(-1, param.offset * -1666721643);
        assertEquals(9, param.scale * 947622145);
    }

    @Test
    public void mapElementOpcodesReadLabelFlagsVarbitsOptionsAndParams() {
        PacketBuffer out = new PacketBuffer(new byte[64]);
        out.writeByte(3, 0);
        out.writeString("Bank", 0);
        out.writeByte(7, 0);
        out.writeByte(2, 0); // bit 0 clear: not solid; bit 1: interactive
        out.writeByte(9, 0);
        out.writeShort(65535, 0); // no varbit
        // After the varbit short come a short, read into clipMaxY, and two ints, the first read
        // into minX.
        out.writeShort(12, 0);
        out.writeIntBE(3, (short) 0);
        out.writeIntBE(8, (short) 0);
        out.writeByte(11, 0);
        out.writeString("Talk", 0);
        // Opcode 249 takes a count byte, then for each param a type byte, a 3-byte key and an int
        // or a string.
        out.writeByte(249, 0);
        out.writeByte(2, 0);
        out.writeByte(0, 0); // an int param
        // Key 70000 is above 65535, so it needs the 3-byte medium.
        out.writeMedium(70000, (byte) 0);
        out.writeIntBE(-4, (short) 0);
        out.writeByte(1, 0); // a string param
        out.writeMedium(5, (byte) 0);
        out.writeString("x", 0);
        out.writeByte(0, 0);
        Comparer element = new Comparer();
        element.readAllOpcodes(new PacketBuffer(out.buffer), (byte) -1);
        assertEquals("Bank", element.label);
        assertFalse(element.isSolid);
        assertTrue(element.interactive);
        assertEquals(-1, element.mapIconIndex * -140408943);
        assertEquals(12, element.clipMaxY * 2064962017);
        assertEquals(3, element.minX * -1830400217);
        assertEquals("Talk", element.options[1]);
        assertEquals(null, element.options[0]);
        assertEquals(-4, element.getParamIntOr(70000, 0));
        // A key with no param returns the given default.
        assertEquals(7, element.getParamIntOr(70001, 7));
        assertEquals("x", element.getParamString(5, "", (byte) 0));
    }
}
