/*
 * Stand-in for the hardware toolkit's immediate textured-quad drawer (Platform.rasterizer), which
 * the first commit does not hold. Sprites and glyph atlases hand it a screen rectangle, texture
 * coordinates, a texture and a colour outside the programmable path; here it draws nothing.
 */
package unnamed;

public class QuadRenderer {
    void drawTexturedRect(int x1, int y1, int x2, int y2, float u0, float v0, float u1, float v1, AudioEngine2 texture, int colour) {}
}
