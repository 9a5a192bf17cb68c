/*
 * Stand-in for the software renderer toolkit's clip mask, which the first commit does not hold:
 * per row, the offset and width of the span that may be drawn (GlyphRenderer_Sub3 reads them).
 * RenderTarget3.createMask builds it from the arrays it is given.
 */
package unnamed;

public class DrawTarget_Sub1 extends ModelData {
    final int width;
    final int height;
    final int[] rowOffsets;
    final int[] rowWidths;

    DrawTarget_Sub1(int width, int height, int[] rowOffsets, int[] rowWidths) {
        this.width = width;
        this.height = height;
        this.rowOffsets = rowOffsets;
        this.rowWidths = rowWidths;
    }
}
