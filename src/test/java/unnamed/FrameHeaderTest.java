package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class FrameHeaderTest {
    private static FrameHeader frame(int width, int height, byte[] indices, byte[] alphas) {
        FrameHeader frame = new FrameHeader();
        frame.width = width;
        frame.height = height;
        frame.indices = indices;
        frame.alphas = alphas;
        return frame;
    }

    /**
     * Arguments in the order left, top, right, bottom.
     */
    private static void pad(FrameHeader frame, int left, int top, int right, int bottom) {
        frame.leftPadding = left;
        frame.topPadding = top;
        frame.rightPadding = right;
        frame.bottomPadding = bottom;
    }

    @Test
    public void flipHorizontalMirrorsEachRowWithItsAlphasAndSwapsSidePadding() {
        FrameHeader frame = new FrameHeader();
        frame.width = 3;
        frame.height = 2;
        frame.indices = new byte[] {1, 2, 3, 4, 5, 6};
        frame.alphas = new byte[] {10, 20, 30, 40, 50, 60};
        frame.leftPadding = 1;
        frame.rightPadding = 4;

        frame.flipHorizontal();

        // Each row of 3 is reversed; rows keep their order.
        assertArrayEquals(new byte[] {3, 2, 1, 6, 5, 4}, frame.indices);
        assertArrayEquals(new byte[] {30, 20, 10, 60, 50, 40}, frame.alphas);
        assertEquals(4, frame.leftPadding);
        assertEquals(1, frame.rightPadding);
    }

    @Test
    public void growsIntoThePaddingByUpToTheAmountPerSideKeepingTheFullSize() {
        FrameHeader frame = frame(2, 2, new byte[] {1, 2, 3, 4}, new byte[] {11, 12, 13, 14});
        pad(frame, 3, 1, 1, 3);

        // Full size 6 x 6. Left takes 2 of 3, right only its 1, top only its 1, bottom 2 of 3.
        frame.setTarget(2);

        // Width 5 = 2 taken on the left + 2 content + 1 on the right; height 5 = 1 on top + 2 + 2
        // below. Content starts at row 1, column 2.
        assertEquals(5, frame.width);
        assertEquals(5, frame.height);
        assertArrayEquals(new byte[] {
                0, 0, 0, 0, 0,
                0, 0, 1, 2, 0,
                0, 0, 3, 4, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0}, frame.indices);
        assertArrayEquals(new byte[] {
                0, 0, 0, 0, 0,
                0, 0, 11, 12, 0,
                0, 0, 13, 14, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0}, frame.alphas);
        // Each side keeps what it did not use: 3 - 2, 1 - 1, 1 - 1, 3 - 2.
        assertEquals(1, frame.leftPadding);
        assertEquals(0, frame.topPadding);
        assertEquals(0, frame.rightPadding);
        assertEquals(1, frame.bottomPadding);
        // The full size stays 6 x 6: content plus padding is unchanged by growing.
        assertEquals(6, frame.getCount());
        assertEquals(6, frame.getSize());

        // Without padding there is nothing to grow into.
        frame.resume();
        byte[] indices = frame.indices;
        frame.setTarget(2);
        // The same array means setTarget made no new buffer.
        assertSame(indices, frame.indices);
        assertEquals(5, frame.width);
    }

    @Test
    public void rotateTurnsPixelsAlphasAndPaddingAQuarterClockwise() {
        // Rows "a b", "c d", "e f" become "e c a", "f d b".
        FrameHeader frame = frame(2, 3, new byte[] {1, 2, 3, 4, 5, 6}, new byte[] {10, 20, 30, 40, 50, 60});
        pad(frame, 1, 2, 3, 4);

        frame.rotate();

        assertEquals(3, frame.width);
        assertEquals(2, frame.height);
        // New row 0 is old column 0 read bottom up: 5, 3, 1; new row 1 is column 1: 6, 4, 2.
        assertArrayEquals(new byte[] {5, 3, 1, 6, 4, 2}, frame.indices);
        assertArrayEquals(new byte[] {50, 30, 10, 60, 40, 20}, frame.alphas);
        // Left becomes top, bottom becomes left, right becomes bottom, top becomes right.
        assertEquals(1, frame.topPadding);
        assertEquals(4, frame.leftPadding);
        assertEquals(3, frame.bottomPadding);
        assertEquals(2, frame.rightPadding);
    }

    @Test
    public void flipVerticalSwapsRowPairsLeavingTheMiddleRowAndSwapsTopAndBottomPadding() {
        FrameHeader frame = frame(2, 3, new byte[] {1, 2, 3, 4, 5, 6}, new byte[] {10, 20, 30, 40, 50, 60});
        pad(frame, 0, 1, 0, 5);

        frame.flipVertical();

        // Rows 0 and 2 swap; the middle row 3, 4 stays in place.
        assertArrayEquals(new byte[] {5, 6, 3, 4, 1, 2}, frame.indices);
        assertArrayEquals(new byte[] {50, 60, 30, 40, 10, 20}, frame.alphas);
        assertEquals(5, frame.topPadding);
        assertEquals(1, frame.bottomPadding);
    }

    @Test
    public void outlineColoursTransparentPixelsNextToOpaqueOnesWithANewOrFoundPaletteEntry() {
        FrameHeader frame = frame(3, 3, new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 0}, null);
        frame.palette = new int[] {0, 0xFF0000};

        // 0x00FF00 is not in the palette yet, so it is appended as index 2. Only the four
        // edge neighbours of the centre change: the new pixels do not seed the corners.
        frame.setLimit(0x00FF00);
        assertArrayEquals(new int[] {0, 0xFF0000, 0x00FF00}, frame.palette);
        assertArrayEquals(new byte[] {0, 2, 0, 2, 1, 2, 0, 2, 0}, frame.indices);

        // Found this time: the palette stays, and the outline widens by one pixel.
        frame.setLimit(0x00FF00);
        assertEquals(3, frame.palette.length);
        // Every corner now touches an edge pixel of index 2, so all eight neighbours of the centre
        // are 2.
        assertArrayEquals(new byte[] {2, 2, 2, 2, 1, 2, 2, 2, 2}, frame.indices);
    }

    @Test
    public void shadowWithAFullPaletteTakesTheNearestEntryAndDoesNotChain() {
        // 255 entries counts as full here, so setAlpha picks an existing entry rather than
        // appending.
        int[] palette = new int[255];
        // White is far from 0x102030, so the filler entries never win.
        Arrays.fill(palette, 0xFFFFFF);
        palette[0] = 0;
        palette[1] = 0xFF0000;
        // Both are 6 away from 0x102030 (1 + 5 + 0); the lower index wins the tie.
        palette[7] = 0x0F2530;
        palette[9] = 0x112530;
        FrameHeader frame = frame(3, 3, new byte[] {1, 1, 0, 0, 0, 0, 0, 0, 0}, null);
        frame.palette = palette;

        // The top byte of the colour is ignored in the distance.
        frame.setAlpha(0xFF102030);

        assertSame(palette, frame.palette);
        // (1, 1) and (2, 1) lie below-right of the two opaque pixels; (2, 2) lies below-right
        // of (1, 1), which was transparent when it was read.
        assertArrayEquals(new byte[] {1, 1, 0, 0, 7, 7, 0, 0, 0}, frame.indices);
    }

    @Test
    public void argbPixelsTakeOpaqueAlphaOrTheStoredOneAndFillThePaddedLayout() {
        FrameHeader frame = frame(2, 1, new byte[] {1, 0}, null);
        frame.palette = new int[] {0, 0x123456};
        pad(frame, 1, 1, 0, 0);

        // Without alphas, palette value 0 is transparent; content starts one column in, one row
        // down in the 3 x 2 padded buffer.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0xFF123456, 0}, frame.getBuffer(true));

        // With alphas, each pixel takes its own alpha, and palette value 0 is black.
        frame.alphas = new byte[] {(byte) 0x80, 0x7F};
        // Called with false the result is the bare 2 x 1 content, padding left out: 0x80 over
        // 0x123456, then 0x7F over black.
        assertArrayEquals(new int[] {0x80123456, 0x7F000000}, frame.getBuffer(false));
    }

    @Test
    public void paletteShiftClampsEachChannelAndSkipsEntryZeroAndTheMarkerValues() {
        FrameHeader frame = frame(1, 1, new byte[] {0}, null);
        frame.palette = new int[] {0x123456, 0x80FF10, 1, 0xFF00FF, 0x7F000005};

        // 0x80FF10: red 0x80 + 200 clamps to 0xFF, green 0xFF + 10 clamps to 0xFF, blue 0x10 - 20
        // clamps to 0. 0x7F000005 gives 200, 10 and 5 - 20 clamped to 0, so 0xC80A00.
        frame.setRange(200, 10, -20);

        // 0x80FF10 becomes 0xFFFF00, as documented; the top byte 0x7F is dropped.
        assertArrayEquals(new int[] {0x123456, 0xFFFF00, 1, 0xFF00FF, 0xC80A00}, frame.palette);
    }
}
