/*
 * Keeps the colour and depth arrays it is given; width and height are discarded.
 */
package unnamed;
public class DrawTargetBuffered extends ModelData {
    static ClientConfig cached;
    int[] colors;
    int[] depths;
    static int sharedCounter;

    DrawTargetBuffered(int width, int height, int[] colors, int[] depths) {
        this.colors = colors;
        this.depths = depths;
    }
}
