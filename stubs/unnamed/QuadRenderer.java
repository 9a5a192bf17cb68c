/*
 * Stand-in for the hardware toolkit's immediate textured-quad drawer (Platform.rasterizer), which
 * the first commit does not hold. Sprites and glyph atlases hand it a screen rectangle, texture
 * coordinates, a texture and a colour outside the programmable path; here it draws nothing.
 */
package unnamed;

public class QuadRenderer {
    void drawTexturedRect(int x1, int y1, int x2, int y2, float u0, float v0, float u1, float v1, AudioEngine2 texture, int colour) {}

    void drawTexturedQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u0, float v0, float u1, float v1, float u2, float v2, float u3, float v3, AudioEngine2 texture, int colour) {}
}
