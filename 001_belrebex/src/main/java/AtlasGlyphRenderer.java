/*
 * Builds a texture atlas from 256 glyph bitmaps laid out as a 16x16 grid of square cells, then
 * draws single glyphs from it. The constructor sizes the cell to the largest bitmap width or
 * height and copies each bitmap into its cell, either as a white mask carrying alpha or as palette
 * colours. It then creates the texture, fills a vertex buffer with four vertices per glyph and
 * records each glyph's byte offsets. drawGlyph and drawGlyphAlt take one of two paths: outside
 * programmable mode they draw a textured quad whose UVs come from the glyph's cell; in
 * programmable mode they reconfigure the shared glyphRenderState and draw the prebuilt vertices.
 */
package unnamed;
import java.nio.ByteBuffer;

public class AtlasGlyphRenderer extends TextRenderer {
    Texture glyphTexture;
    VertexBuffer glyphVertexBuffer;
    RenderContext renderContext;
    /**
     * Two bytes per glyph for 256 glyphs: x offset at glyph*2, y offset at glyph*2+1. Only the
     * non-programmable path reads these; the programmable path has the same offsets built into its
     * vertex positions.
     */
    byte[] glyphOffsets = new byte[512];
    int atlasSize;
    /**
     * Side length of one square cell, equal to the largest width or height over all 256 bitmaps;
     * atlasSize is 16 times this.
     */
    int cellSize;

    @Override
    void drawGlyphWithBounds(char glyph, int x, int y, int colour, boolean outline, ModelData target, int width, int height) {

    }

    @Override
    void drawGlyph(char glyph, int x, int y, int colour, boolean shadow) {
        // glyph indexes 256-entry tables here, so it must be below 256. UVs come from the cell
        // position: for glyph 65, the column is 65 % 16 = 1 and the row is 65 / 16 = 4. That gives
        // u from 1/16 to 2/16 of getMaxU and v from 4/16 to 5/16 of getMaxV. The quad covers the
        // full cellSize square.
        if (renderContext.getRenderMode() != RenderMode.PROGRAMMABLE) {
            x += glyphOffsets[glyph * 2];
            y += glyphOffsets[glyph * 2 + 1];
            renderContext.quadRenderer.drawTexturedQuad(
                    x, y,
                    x + cellSize, y + cellSize,
                    (float) (glyph % 16) / 16 * glyphTexture.getMaxU(), (float) (glyph / 16) / 16 * glyphTexture.getMaxV(),
                    (float) (glyph % 16 + 1) / 16 * glyphTexture.getMaxU(), (float) (glyph / 16 + 1) / 16 * glyphTexture.getMaxV(),
                    glyphTexture, colour);
        } else {
            // Called before the shared glyphRenderState is reconfigured for this single-glyph
            // draw.
            renderContext.flushBatch();
            renderContext.setBlendMode(1);
            RenderState renderState = renderContext.glyphRenderState;
            renderState.texture = glyphTexture;
            renderState.setColour(0, colour);
            float vpWidth = renderContext.getViewport(1906407831).getWidth();
            float vpHeight = renderContext.getViewport(1906407831).getHeight();
            // map pixel coordinates to clip space
            renderState.projectionMatrix.setScale(2.0F / vpWidth, 2.0F / vpHeight, 1.0F, 1.0F);
            // Places pixel x at clip-space x. With vpWidth 800, x 100 and a pixel offset of 0,
            // this gives 100*2/800-1 = -0.75, and the 2/800 scale then maps each vertex pixel onto
            // that.
            renderState.projectionMatrix.values[12] = (x + renderContext.getPixelOffset()) * 2.0F / vpWidth - 1.0F;
            renderState.projectionMatrix.values[13] = (y + renderContext.getPixelOffset()) * 2.0F / vpHeight - 1.0F;
            renderState.projectionMatrix.values[14] = -1.0F;
            renderState.modelMatrix.setIdentity();
            renderState.vertexBuffer = glyphVertexBuffer;
            // each glyph owns four consecutive vertices
            renderState.firstVertex = glyph * 4;
            renderState.indexBuffer = renderContext.quadIndexBuffer;
            renderState.draw();
        }
    }

    @Override
    void drawGlyphScaled(char glyph, int x, int y, int colour, boolean outline, ModelData target, int width, int height) {

    }

    @Override
    void drawGlyphAlt(char glyph, int x, int y, int colour, boolean outline) {

        // Same two paths as drawGlyph; the outline flag is not read.
        if (renderContext.getRenderMode() != RenderMode.PROGRAMMABLE) {
            x += glyphOffsets[glyph * 2];
            y += glyphOffsets[glyph * 2 + 1];
            renderContext.quadRenderer.drawTexturedQuad(
                    x, y,
                    x + cellSize, y + cellSize,
                    (float) (glyph % 16) / 16 * glyphTexture.getMaxU(), (float) (glyph / 16) / 16 * glyphTexture.getMaxV(),
                    (float) (glyph % 16 + 1) / 16 * glyphTexture.getMaxU(), (float) (glyph / 16 + 1) / 16 * glyphTexture.getMaxV(),
                    glyphTexture, colour);
        } else {
            renderContext.flushBatch();
            renderContext.setBlendMode(1);
            RenderState renderState = renderContext.glyphRenderState;
            renderState.texture = glyphTexture;
            renderState.setColour(0, colour);
            float vpWidth = renderContext.getViewport(1906407831).getWidth();
            float vpHeight = renderContext.getViewport(1906407831).getHeight();
            renderState.projectionMatrix.setScale(2.0F / vpWidth, 2.0F / vpHeight, 1.0F, 1.0F);
            renderState.projectionMatrix.values[12] = (x + renderContext.getPixelOffset()) * 2.0F / vpWidth - 1.0F;
            renderState.projectionMatrix.values[13] = (y + renderContext.getPixelOffset()) * 2.0F / vpHeight - 1.0F;
            renderState.projectionMatrix.values[14] = -1.0F;
            renderState.modelMatrix.setIdentity();
            renderState.vertexBuffer = glyphVertexBuffer;
            renderState.firstVertex = glyph * 4;
            renderState.indexBuffer = renderContext.quadIndexBuffer;
            renderState.draw();
        }
    }


    AtlasGlyphRenderer(RenderContext renderContext, Viewport fontBytes, GlyphBitmap[] glyphBitmaps, boolean alphaMask) {
        super(renderContext, fontBytes);
        this.renderContext = renderContext;
        cellSize = 0;

        // Assumes glyphBitmaps has at least 256 non-null entries. Example: if the widest bitmap is
        // 9 and the tallest is 12, cellSize is 12 and atlasSize is 192.
        for (int i = 0; i < 256; i++) {
            GlyphBitmap glyphBitmap = glyphBitmaps[i];
            if (glyphBitmap.height > cellSize) {
                cellSize = glyphBitmap.height;
            }

            if (glyphBitmap.width > cellSize) {
                cellSize = glyphBitmap.width;
            }
        }

        // the atlas is a 16x16 grid of square cells
        atlasSize = cellSize * 16;

        if (alphaMask) {
            byte[] atlasPixels = new byte[atlasSize * atlasSize];

            for (int glyphIndex = 0; glyphIndex < 256; ++glyphIndex) {
                GlyphBitmap glyphBitmap = glyphBitmaps[glyphIndex];
                // stride is the row count and pitch the column count of this bitmap.
                int stride = glyphBitmap.height;
                int pitch = glyphBitmap.width;
                int col = glyphIndex % 16 * cellSize;
                int row = glyphIndex / 16 * cellSize;
                int dstOffset = row * atlasSize + col;
                int srcOffset = 0;
                // Without an alpha array, any nonzero pixel becomes fully opaque (-1, i.e. 0xFF)
                // and zero stays transparent.
                if (glyphBitmap.alpha == null) {
                    byte[] borderBitmap = glyphBitmap.pixels;

                    for (int y = 0; y < stride; ++y) {
                        for (int x = 0; x < pitch; ++x) {
                            atlasPixels[dstOffset++] = (byte) (borderBitmap[srcOffset++] == 0 ? 0 : -1);
                        }

                        // Moves from the end of the copied row to the start of the cell's next
                        // row. With atlasSize 192 and pitch 9, it skips 183 entries.
                        dstOffset += atlasSize - pitch;
                    }
                } else {
                    byte[] alphaBitmap = glyphBitmap.alpha;

                    for (int y = 0; y < stride; ++y) {
                        for (int x = 0; x < pitch; ++x) {
                            atlasPixels[dstOffset++] = alphaBitmap[srcOffset++];
                        }

                        dstOffset += atlasSize - pitch;
                    }
                }
            }

            int[] argbPixels = new int[atlasPixels.length];

            // white pixels carrying the mask as alpha
            for (int atlasByteIndex = 0; atlasByteIndex < atlasPixels.length; ++atlasByteIndex) {
                // The mask byte shifted left 24 becomes the alpha channel; the OR sets RGB to
                // white, so -1 gives 0xFFFFFFFF and 0 gives 0x00FFFFFF.
                argbPixels[atlasByteIndex] = atlasPixels[atlasByteIndex] << 24 | 16777215;
            }

            glyphTexture = renderContext.createTexture(atlasSize, atlasSize, false, argbPixels);
        } else {
            int[] atlasPixels = new int[atlasSize * atlasSize];

            for (int glyphIndex = 0; glyphIndex < 256; ++glyphIndex) {
                GlyphBitmap glyphBitmap = glyphBitmaps[glyphIndex];
                int[] glyphPalette = glyphBitmap.palette;
                byte[] glyphAlpha = glyphBitmap.alpha;
                byte[] glyphIds = glyphBitmap.pixels;
                // The outer loops run over bitmap.height rows and the inner loops over
                // bitmap.width columns, matching the alpha-mask branch.
                int width = glyphBitmap.height;
                int height = glyphBitmap.width;
                int xOffset = glyphIndex % 16 * cellSize;
                int yOffset = glyphIndex / 16 * cellSize;
                int dstOffset = yOffset * atlasSize + xOffset;
                int srcOffset = 0;
                byte colorIndex;
                if (glyphAlpha != null) {
                    for (int y = 0; y < width; ++y) {
                        for (int x = 0; x < height; ++x) {
                            // The alpha byte fills the top 8 bits and is ORed with the palette
                            // colour looked up by the unsigned pixel index.
                            atlasPixels[dstOffset++] = glyphAlpha[srcOffset] << 24 | glyphPalette[glyphIds[srcOffset] & 255];
                            ++srcOffset;
                        }

                        dstOffset += atlasSize - height;
                    }
                } else {
                    for (int y = 0; y < width; ++y) {
                        for (int x = 0; x < height; ++x) {
                            // palette index 0 is transparent
                            if ((colorIndex = glyphIds[srcOffset++]) != 0) {
                                atlasPixels[dstOffset++] = -16777216 | glyphPalette[colorIndex & 255];
                            } else {
                                // Skipped atlas entries keep the array's initial 0, which is fully
                                // transparent.
                                ++dstOffset;
                            }
                        }

                        dstOffset += atlasSize - height;
                    }
                }
            }

            glyphTexture = renderContext.createTexture(atlasSize, atlasSize, false, atlasPixels);
        }

        // Nearest filtering keeps texels from neighbouring cells out of a glyph's samples.
        glyphTexture.setFilter(TextureFilter.NEAREST);
        glyphVertexBuffer = renderContext.createVertexBuffer(false);
        // 256 glyphs times 4 vertices times a 20-byte stride (five floats) equals 20480 bytes, so
        // the scratch buffer must hold at least that much.
        glyphVertexBuffer.allocate(20480, 20);
        ByteBuffer bytebuffer = renderContext.scratchBuffer;
        bytebuffer.clear();
        // UV units per atlas pixel, so a pixel position times u gives its texture coordinate; for
        // example, cell column 12 starts at 12*u.
        float u = glyphTexture.pixelToU(atlasSize) / atlasSize;
        float v = glyphTexture.pixelToV(atlasSize) / atlasSize;

        // four vertices per glyph, each as x, y, z, u, v
        for (int glyphIndex = 0; glyphIndex < 256; ++glyphIndex) {
            GlyphBitmap glyphBitmap = glyphBitmaps[glyphIndex];
            int glyphHeight = glyphBitmap.height;
            int glyphWidth = glyphBitmap.width;
            // Vertex positions include the bitmap offsets, so the programmable path needs no
            // glyphOffsets adjustment.
            int y0 = glyphBitmap.offsetY;
            int x0 = glyphBitmap.offsetX;
            float col = glyphIndex % 16 * cellSize;
            float row = glyphIndex / 16 * cellSize;
            float uStart = col * u;
            float vStart = row * v;
            float uEnd = (col + glyphWidth) * u;
            float vEnd = (row + glyphHeight) * v;
            // The corners are written in the order top-left, bottom-left, bottom-right, top-right
            // (in y-down terms), each as x, y, z=0, u, v.
            bytebuffer.putFloat(x0);
            bytebuffer.putFloat(y0);
            bytebuffer.putFloat(0.0F);
            bytebuffer.putFloat(uStart);
            bytebuffer.putFloat(vStart);
            bytebuffer.putFloat(x0);
            bytebuffer.putFloat(y0 + glyphHeight);
            bytebuffer.putFloat(0.0F);
            bytebuffer.putFloat(uStart);
            bytebuffer.putFloat(vEnd);
            bytebuffer.putFloat(x0 + glyphWidth);
            bytebuffer.putFloat(y0 + glyphHeight);
            bytebuffer.putFloat(0.0F);
            bytebuffer.putFloat(uEnd);
            bytebuffer.putFloat(vEnd);
            bytebuffer.putFloat(x0 + glyphWidth);
            bytebuffer.putFloat(y0);
            bytebuffer.putFloat(0.0F);
            bytebuffer.putFloat(uEnd);
            bytebuffer.putFloat(vStart);
        }

        // bytebuffer.position() after the loop is the number of bytes written, 20480, since
        // clear() reset it to 0.
        glyphVertexBuffer.upload(0, bytebuffer.position(), renderContext.scratchBufferAddress);

        for (int idx = 0; idx < 256; ++idx) {
            GlyphBitmap glyphBitmap = glyphBitmaps[idx];
            // The casts to byte keep only the low 8 bits, so offsets outside -128..127 wrap.
            glyphOffsets[idx * 2] = (byte) glyphBitmap.offsetX;
            glyphOffsets[idx * 2 + 1] = (byte) glyphBitmap.offsetY;
        }
    }
}
