package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

public class SpriteDecodeTest {
    /**
     * Two frames on a 4x3 canvas with a palette of 3 (entry 0 implied): pixel bytes first, then
     * the palette, the sizes, and the frame count last.
     */
    private static byte[] sheet() {
        PacketBuffer out = new PacketBuffer(new byte[64]);
        out.writeByte(0, 0); // frame 0: row by row, no alpha
        out.writeBytes(new byte[] {1, 2}, 0, 2, 0);
        out.writeByte(3, 0); // frame 1: column by column, with alpha
        out.writeBytes(new byte[] {1, 2, 0, 1}, 0, 4, 0);
        // Frame 1's alpha bytes, column by column like its indices; -1 is 0xff.
        out.writeBytes(new byte[] {-1, 0x40, -1, -1}, 0, 4, 0);
        out.writeMedium(0xff0000, (byte) 0);
        out.writeMedium(0, (byte) 0); // a stored 0 is kept apart from the transparent entry
        // The canvas is 4 wide and 3 high.
        out.writeShort(4, 0);
        out.writeShort(3, 0);
        // Two stored palette entries; entry 0 is put in front of them.
        out.writeByte(2, 0);
        out.writeShort(1, 0); // left
        out.writeShort(0, 0);
        out.writeShort(0, 0); // top
        out.writeShort(1, 0);
        out.writeShort(2, 0); // width
        out.writeShort(2, 0);
        out.writeShort(1, 0); // height
        out.writeShort(2, 0);
        out.writeShort(2, 0); // count
        // The offset reads back as a byte count through this factor, so the copy drops the unused
        // tail of the 64 bytes.
        return Arrays.copyOf(out.buffer, out.offset * -1227117707);
    }

    @Test
    public void palettedFramesTakeTheirBoundsPaletteAndPixelsFromTheTrailer() {
        Frame2[] frames = SpriteLoader2.decodeFrames(sheet());
        assertEquals(2, frames.length);
        FrameHeader first = (FrameHeader) frames[0];
        FrameHeader second = (FrameHeader) frames[1];
        assertArrayEquals(new int[] {0, 0xff0000, 1}, first.palette);
        // Both frames share one palette array.
        assertSame(first.palette, second.palette);
        assertEquals(1, first.leftPadding);
        // Right padding is the canvas width less left and width: 4 - 1 - 2 = 1.
        assertEquals(1, first.rightPadding);
        // Bottom padding is 3 - top 0 - height 1 = 2; for the second frame 3 - 1 - 2 = 0.
        assertEquals(2, first.bottomPadding);
        assertEquals(0, second.bottomPadding);
        assertArrayEquals(new byte[] {1, 2}, first.indices);
        // Frame 0's flag byte 0 carries no alpha plane, so alphas stays null.
        assertNull(first.alphas);
        // Column-major bytes 1, 2 | 0, 1 are kept row by row.
        assertArrayEquals(new byte[] {1, 0, 2, 1}, second.indices);
        assertArrayEquals(new byte[] {-1, -1, 0x40, -1}, second.alphas);
    }

    @Test
    public void aSingleImageOfAnUnknownFormatIsRefused() {
        // Format byte 2, then count 65535 in the last two bytes: a single image of an unknown
        // format.
        byte[] data = {2, 0, 0, 0, (byte) 0xff, (byte) 0xff};
        try {
            SpriteLoader2.decodeFrames(data);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    /** A format-1 entry holds an encoded image file: a colour image gives one packed ARGB int a pixel. */
    @Test
    public void aColourImageGivesOnePackedColourPerPixel() throws IOException {
        BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x123456);
        image.setRGB(1, 0, 0xff8000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1); // format 1: an encoded image file follows
        ImageIO.write(image, "png", out);
        out.write(0xff); // count 65535: a single image, no palette trailer
        out.write(0xff);
        Frame2[] frames = SpriteLoader2.decodeFrames(out.toByteArray());
        assertEquals(1, frames.length);
        RasterFrame2 frame = (RasterFrame2) frames[0];
        // TYPE_INT_RGB has no alpha, so each pixel comes back with alpha 0xff.
        assertArrayEquals(new int[] {0xff123456, 0xffff8000}, frame.pixels);
    }
}
