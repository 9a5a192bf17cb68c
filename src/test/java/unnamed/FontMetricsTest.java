package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/** Font metrics read from their data, and message text measured, wrapped and clipped with its tags. */
public class FontMetricsTest {
    /** No kerning rows; every char 6 wide but ' ' 3, '<' 5 and '.' 2; line height 12, ascent 10, descent 3. */
    private static Viewport font() {
        // Layout: two header bytes (byte 1 zero means no kerning), 256 widths from index 2, then
        // line height at 258, ascent at 261 and descent at 262.
        byte[] data = new byte[2 + 256 + 5];
        Arrays.fill(data, 2, 258, (byte) 6);
        data[2 + ' '] = 3;
        data[2 + '<'] = 5;
        data[2 + '.'] = 2;
        data[258] = 12;
        data[261] = 10;
        data[262] = 3;
        return new Viewport(data);
    }

    @Test
    public void tagsTakeNoWidthButEntitiesAndImagesDo() {
        Viewport font = font();
        assertEquals(12, font.lineHeight * 1080793219);
        // <col=ff0000> takes no width and <lt> measures as '<', 5 wide: 6 * 3 + 5 = 23.
        assertEquals(6 * 3 + 5, font.measureWidth("ab<col=ff0000>c<lt>", null, (short) 0));
        Measurable icon = new Measurable() {
            public int getDepth() {
                return 0;
            }

            public int getWidth() {
                return 13;
            }
        };
        assertEquals(6 + 13, font.measureWidth("a<img=0>", new Measurable[] {icon}, (short) 0));
        // An image index with no image adds nothing.
        assertEquals(6, font.measureWidth("a<img=1>", new Measurable[] {icon}, (short) 0));
    }

    @Test
    public void wrappingBreaksAtSpacesAndAtBrAndClippingEndsWithAnEllipsis() {
        Viewport font = font();
        String[] lines = new String[8];
        // With one width of 30, "aaa bbb" is 18 + 3 + 18 = 39, so it breaks at the space; <br>
        // ends "bbb" and stays on that line.
        assertEquals(3, font.wrapLines("aaa bbb<br>cc", new int[] {30}, lines, null, (short) 0));
        assertArrayEquals(new String[] {"aaa", "bbb<br>", "cc"}, Arrays.copyOf(lines, 3));
        // Two lines: one line height, then ascent and descent.
        assertEquals(12 + 10 + 3, font.measureHeight("aaa bbb", 30, 0, null));
        // "aa..." is 6 * 2 + 2 * 3 = 18, the most that fits; "aaa" fits whole at 18 and gets no
        // ellipsis.
        assertEquals("aa...", font.clipToWidth("aaaaaaa", 18, null, -2048779580));
        assertEquals("aaa", font.clipToWidth("aaa", 18, null, -2048779580));
    }

    @Test
    public void fontDataNotStartingWithZeroIsRefused() {
        // 263 bytes is the no-kerning length, so only byte 0 is wrong.
        byte[] data = new byte[263];
        data[0] = 1;
        try {
            new Viewport(data);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void theEuroEntityWrapsAndMeasuresByItsCp1252Glyph() {
        Viewport font = font();
        String[] lines = new String[8];
        // <euro> is one 6-wide glyph: "a<euro>" is 12, within 30, so one line.
        assertEquals(1, font.wrapLines("a<euro>", new int[] {30}, lines, null, (short) 0));
        // A single line measures ascent plus descent, with no line height.
        assertEquals(10 + 3, font.measureHeight("a<euro>", 30, 0, null));
    }

    /** A font with kerning (every pair 0) measures and clips the euro entity and a character above 255 by their CP1252 bytes. */
    @Test
    public void aKerningFontMeasuresAndClipsCharactersAbove255ByTheirCp1252Byte() {
        // Kerning form: 256 widths, 256 row lengths of 1, 256 row offsets of 0, two sets of 256 zero rows.
        byte[] data = new byte[2 + 256 * 5 + 4];
        data[1] = 1;
        Arrays.fill(data, 2, 258, (byte) 6);
        // Row lengths of 1 at 258-513; row offsets and both sets of rows stay zero.
        Arrays.fill(data, 258, 514, (byte) 1);
        Viewport font = new Viewport(data);
        assertEquals(6 + 6, font.measureWidth("a<euro>", null, (short) 0));
        assertEquals(6 + 6, font.measureWidth("a\u2019", null, (short) 0));
        assertEquals("a\u2019...", font.clipToWidth("a\u2019aaaaa", 30, null, -2048779580));
    }
}
