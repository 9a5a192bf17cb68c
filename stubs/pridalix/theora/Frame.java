/*
 * Stand-in for pridalix.theora.Frame, pridalix's buffer for one decoded Theora picture as packed
 * pixels. Its width and height fields are stored multiplied by fixed constants like the rest of
 * the code: m reads as m * 503567799 and b as b * -1138102043.
 */
package pridalix.theora;

import pridalix.misc.SimplePeer;

public class Frame extends SimplePeer {

    public int[] pixels;
    /** Width, read as m * 503567799. */
    public int m;
    /** Height, read as b * -1138102043. */
    public int b;

    public Frame(int width, int height) {
        pixels = new int[width * height];
        m = width * 1560549383;
        b = height * -527938323;
        peer = 1L;
    }

    @Override
    protected void clear() {
        pixels = null;
    }
}
