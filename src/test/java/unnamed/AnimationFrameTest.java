package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** A skeleton (ShapeTable) of origin, translate, rotate and scale steps, and a frame (ModelDecoder) over it. */
public class AnimationFrameTest {
    /**
     * The layout is a step count, then one type byte, one flag byte and one short for each step,
     * then each step's list length, then the lists themselves. The buffer's unused tail stays
     * zero.
     */
    private static ShapeTable skeleton() {
        PacketBuffer out = new PacketBuffer(new byte[32]);
        out.writeShort(4, 0);
        for (int type : new int[] {0, 1, 6, 3}) { // 6 is read as 2, the rotate step
            out.writeByte(type, 0);
        }
        for (int flag = 0; flag < 4; flag++) {
            out.writeByte(flag == 1 ? 1 : 0, 0);
        }
        for (int frame = 0; frame < 4; frame++) {
            out.writeShort(frame, 0);
        }
        // The lengths are 2, 0, 0 and 1, so bytes 5 and 6 go to step 0 and byte 7 goes to step 3.
        out.writeByte(2, 0); // list lengths
        out.writeByte(0, 0);
        out.writeByte(0, 0);
        out.writeByte(1, 0);
        out.writeByte(5, 0); // lists
        out.writeByte(6, 0);
        out.writeByte(7, 0);
        return new ShapeTable(0, out.buffer);
    }

    /** A frame: version, two skipped bytes, the step count, one flag byte a step, then the values. */
    private static byte[] frame(int... values) {
        PacketBuffer out = new PacketBuffer(new byte[32]);
        out.writeByte(1, 0);
        out.writeShort(0, 0);
        out.writeShort(4, 0);
        out.writeByte(0, 0); // the origin has no values
        out.writeByte(7, 0); // translate: x, y and z
        out.writeByte(2 | 8, 0); // rotate: y only, shading type 1
        out.writeByte(1, 0); // scale: x only
        for (int value : values) {
            out.writeByte(value + 64, 0); // one-byte form of the unsigned smart, less 64
        }
        // The offset field is kept scaled, and this product is the number of bytes written. The
        // copy therefore ends exactly after the last value, which the decoder checks.
        return Arrays.copyOf(out.buffer, out.offset * -1227117707);
    }

    @Test
    public void skeletonReadsItsColumnsAndTurnsType6IntoTheRotateStep() {
        ShapeTable skeleton = skeleton();
        assertArrayEquals(new int[] {0, 1, 2, 3}, skeleton.shapes);
        assertEquals(true, skeleton.flags[1]);
        assertEquals(false, skeleton.flags[0]);
        assertArrayEquals(new int[] {5, 6}, skeleton.vertexIndices[0]);
        assertArrayEquals(new int[] {7}, skeleton.vertexIndices[3]);
    }

    @Test
    public void frameKeepsFlaggedStepsWithDefaultsForAbsentValuesAndTheOriginAsParent() {
        ModelDecoder frame = new ModelDecoder(frame(10, -20, 30, 60, 50), skeleton());
        // The origin's flag byte is 0, so it is dropped. Only steps 1, 2 and 3 are kept.
        assertEquals(3, frame.faceCount);
        assertArrayEquals(new short[] {1, 2, 3}, frame.sortedIndices);
        assertArrayEquals(new short[] {10, 0, 50}, frame.xCoords);
        // The rotate step's value is taken four times over; the scale step's absent y and z are 128.
        assertArrayEquals(new short[] {-20, 240, 128}, frame.yCoords);
        assertArrayEquals(new short[] {30, 0, 128}, frame.zCoords);
        // Step 1 is the step flagged in the skeleton, and it takes the origin, step 0, as its
        // parent. Unflagged steps get -1.
        assertArrayEquals(new short[] {0, -1, -1}, frame.parentTable);
        // Bit 8 on the rotate step's flag byte gives it shading type 1.
        assertArrayEquals(new byte[] {0, 1, 0}, frame.shadingTypes);
    }

    @Test
    public void aFrameWhoseValuesDoNotEndWithTheDataIsEmpty() {
        // The flag bytes ask for exactly five values. A sixth left over or a missing fifth both
        // leave the frame with no entries.
        assertEquals(0, new ModelDecoder(frame(10, -20, 30, 60, 50, 1), skeleton()).faceCount);
        assertEquals(0, new ModelDecoder(frame(10, -20, 30, 60), skeleton()).faceCount);
    }
}
