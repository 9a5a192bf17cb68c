package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrameHeaderTest {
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

        assertArrayEquals(new byte[] {3, 2, 1, 6, 5, 4}, frame.indices);
        assertArrayEquals(new byte[] {30, 20, 10, 60, 50, 40}, frame.alphas);
        assertEquals(4, frame.leftPadding);
        assertEquals(1, frame.rightPadding);
    }
}
