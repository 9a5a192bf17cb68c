/*
 * Builds one square texture atlas holding 256 glyphs in a 16 by 16 grid, plus a vertex buffer with
 * one textured quad per glyph, and draws single characters from them. The constructor sizes each
 * cell to the largest glyph dimension and copies glyph pixels into the atlas, either as white with
 * per-pixel alpha or as palette colours. It then writes the quads and the padding offsets. Each
 * draw method either hands a rectangle of the atlas to the owner's rasterizer or, in
 * ChannelKind.FIRST mode, sets up the owner's font shader to draw the glyph's quad.
 */
package unnamed;

import java.nio.ByteBuffer;

public class GlyphAtlasRenderer extends TextRenderer {
   final AudioEngine2 texture;
   final Controller2 vertexBuffer;
   final Platform owner;
   /**
    * Holds two signed bytes per glyph, left padding then top padding, indexed by character*2; 512
    * entries cover 256 characters, so a character above 255 goes out of bounds.
    */
   byte[] glyphOffsets = new byte[512];
   int atlasSize;
   int glyphSize;

   @Override
   void drawModelGlyph(char character, int x, int y, int color, boolean shadow, ModelData model, int offsetX, int offsetY) {
   }

   @Override
   void drawGlyph(char character, int x, int y, int color, boolean shadow) {
      if (this.owner.getRenderMode() != ChannelKind.FIRST) {
         // Rasterizer path: the rectangle covers a full glyphSize cell shifted by the glyph's
         // padding, and the UVs pick cell (character % 16, character / 16) scaled to the texture's
         // maxU/maxV.
         int left = x + this.glyphOffsets[character * 2];
         int top = y + this.glyphOffsets[character * 2 + 1];
         this.owner.rasterizer.drawTexturedRect(left, top, left + this.glyphSize, top + this.glyphSize, character % 16 / 16.0F * this.texture.getMaxU(), character / 16 / 16.0F * this.texture.getMaxV(), (character % 16 + 1) / 16.0F * this.texture.getMaxU(), (character / 16 + 1) / 16.0F * this.texture.getMaxV(), this.texture, color);
      } else {
         this.owner.prepareDraw();
         this.owner.setBlendMode(1);
         InputHandler3 shader = this.owner.fontShader;
         shader.texture = this.texture;
         shader.configure(0, color);
         float targetWidth = (float)this.owner.getViewport(1906407831).getWidth();
         float targetHeight = (float)this.owner.getViewport(1906407831).getHeight();
         // The model matrix maps pixels to clip space by scaling by 2/size and shifting by -1;
         // with an 800-wide target, x = 400 and a zero offset land at 0, the centre.
         shader.modelMatrix.setDiagonal(2.0F / targetWidth, 2.0F / targetHeight, 1.0F, 1.0F);
         shader.modelMatrix.elements[12] = (x + this.owner.getOffset()) * 2.0F / targetWidth - 1.0F;
         shader.modelMatrix.elements[13] = (y + this.owner.getOffset()) * 2.0F / targetHeight - 1.0F;
         shader.modelMatrix.elements[14] = -1.0F;
         shader.textureMatrix.setIdentity();
         shader.sampler = this.vertexBuffer;
         // Each glyph owns four consecutive vertices in vertexBuffer, so character*4 is the index
         // of its first vertex.
         shader.wrapMode = character * 4;
         shader.blend = this.owner.blendState;
         shader.draw();
      }

   }

   @Override
   void drawModelGlyphAlt(char character, int x, int y, int color, boolean shadow, ModelData model, int offsetX, int offsetY) {
   }

   @Override
   void drawGlyphAlt(char character, int x, int y, int color, boolean shadow) {
      if (this.owner.getRenderMode() != ChannelKind.FIRST) {
         // This body matches drawGlyph line for line, so a change to either path must be mirrored
         // in both methods.
         int left = x + this.glyphOffsets[character * 2];
         int top = y + this.glyphOffsets[character * 2 + 1];
         this.owner.rasterizer.drawTexturedRect(left, top, left + this.glyphSize, top + this.glyphSize, character % 16 / 16.0F * this.texture.getMaxU(), character / 16 / 16.0F * this.texture.getMaxV(), (character % 16 + 1) / 16.0F * this.texture.getMaxU(), (character / 16 + 1) / 16.0F * this.texture.getMaxV(), this.texture, color);
      } else {
         this.owner.prepareDraw();
         this.owner.setBlendMode(1);
         InputHandler3 shader = this.owner.fontShader;
         shader.texture = this.texture;
         shader.configure(0, color);
         float targetWidth = (float)this.owner.getViewport(1906407831).getWidth();
         float targetHeight = (float)this.owner.getViewport(1906407831).getHeight();
         shader.modelMatrix.setDiagonal(2.0F / targetWidth, 2.0F / targetHeight, 1.0F, 1.0F);
         shader.modelMatrix.elements[12] = (x + this.owner.getOffset()) * 2.0F / targetWidth - 1.0F;
         shader.modelMatrix.elements[13] = (y + this.owner.getOffset()) * 2.0F / targetHeight - 1.0F;
         shader.modelMatrix.elements[14] = -1.0F;
         shader.textureMatrix.setIdentity();
         shader.sampler = this.vertexBuffer;
         shader.wrapMode = character * 4;
         shader.blend = this.owner.blendState;
         shader.draw();
      }

   }

   GlyphAtlasRenderer(Platform owner, Viewport font, FrameHeader[] glyphs, boolean alphaOnly) {
      super(owner, font);
      this.owner = owner;
      this.glyphSize = 0;

      // glyphs must hold at least 256 non-null entries, and glyphSize ends as the largest width or
      // height among them.
      for(int index = 0; index < 256; ++index) {
         FrameHeader glyph = glyphs[index];
         if (glyph.height > this.glyphSize) {
            this.glyphSize = glyph.height;
         }

         if (glyph.width > this.glyphSize) {
            this.glyphSize = glyph.width;
         }
      }

      // There are sixteen cells per side, so a largest glyph of 12 pixels gives an atlas of 192 by
      // 192.
      this.atlasSize = this.glyphSize * 16;
      if (alphaOnly) {
         byte[] alphaMap = new byte[this.atlasSize * this.atlasSize];

         int index;
         for(index = 0; index < 256; ++index) {
            FrameHeader glyph = glyphs[index];
            int height = glyph.height;
            int width = glyph.width;
            int column = index % 16 * this.glyphSize;
            // This is the cell's start in the row-major atlas; for character 65 with glyphSize 12
            // that is row 4, column 1, so 4*12*192 + 12 = 9228.
            int target = index / 16 * this.glyphSize * this.atlasSize + column;
            int source = 0;
            // A glyph without an alpha array becomes fully opaque wherever its palette index is
            // non-zero and fully clear elsewhere.
            if (glyph.alphas == null) {
               byte[] pixels = glyph.indices;

               for(int row = 0; row < height; ++row) {
                  for(int col = 0; col < width; ++col) {
                     alphaMap[target++] = (byte)(pixels[source++] == 0 ? 0 : -1);
                  }

                  // Skips the rest of this atlas row, so target lands on the same column of the
                  // next row.
                  target += this.atlasSize - width;
               }
            } else {
               byte[] alpha = glyph.alphas;

               for(int row = 0; row < height; ++row) {
                  for(int col = 0; col < width; ++col) {
                     alphaMap[target++] = alpha[source++];
                  }

                  target += this.atlasSize - width;
               }
            }
         }

         int[] argb = new int[alphaMap.length];

         for(index = 0; index < alphaMap.length; ++index) {
            // Alpha goes in the top byte over white; the byte's sign extension is shifted out, so
            // -1 yields 0xFFFFFFFF.
            argb[index] = alphaMap[index] << 24 | 0xFFFFFF;
         }

         this.texture = owner.createTexture(this.atlasSize, this.atlasSize, false, argb);
      } else {
         int[] argb = new int[this.atlasSize * this.atlasSize];

         for(int index = 0; index < 256; ++index) {
            FrameHeader glyph = glyphs[index];
            int[] palette = glyph.palette;
            byte[] alpha = glyph.alphas;
            byte[] pixels = glyph.indices;
            int height = glyph.height;
            int width = glyph.width;
            int column = index % 16 * this.glyphSize;
            int target = index / 16 * this.glyphSize * this.atlasSize + column;
            int source = 0;
            if (alpha != null) {
               for(int row = 0; row < height; ++row) {
                  for(int col = 0; col < width; ++col) {
                     // The palette index is masked to 0..255 before the lookup, and alpha comes
                     // straight from the glyph's alpha array.
                     argb[target++] = alpha[source] << 24 | palette[pixels[source] & 255];
                     ++source;
                  }

                  target += this.atlasSize - width;
               }
            } else {
               for(int row = 0; row < height; ++row) {
                  for(int col = 0; col < width; ++col) {
                     byte pixel;
                     // Index 0 leaves the atlas pixel at 0, which is fully transparent; every
                     // other index becomes an opaque palette colour.
                     if ((pixel = pixels[source++]) != 0) {
                        argb[target++] = -16777216 | palette[pixel & 255];
                     } else {
                        ++target;
                     }
                  }

                  target += this.atlasSize - width;
               }
            }
         }

         this.texture = owner.createTexture(this.atlasSize, this.atlasSize, false, argb);
      }

      this.texture.bindAlt(Sentinel.defaultInstance);
      this.vertexBuffer = owner.createVertexBuffer(false);
      // There are 256 quads of four vertices, each vertex five 4-byte floats (x, y, z, u, v),
      // giving a 20-byte stride and 256*4*20 = 20480 bytes.
      this.vertexBuffer.canInteract(20480, 20);
      ByteBuffer vertices = this.owner.scratchBuffer;
      // The owner's scratch buffer is shared, so it is cleared before writing, and its position
      // afterwards gives the byte count to upload.
      vertices.clear();
      // Dividing by atlasSize means multiplying a pixel position by uScale or vScale yields a
      // coordinate in the range that getScaleU or getScaleV returns for the full atlas.
      float uScale = this.texture.getScaleU(this.atlasSize) / this.atlasSize;
      float vScale = this.texture.getScaleV(this.atlasSize) / this.atlasSize;

      for(int index = 0; index < 256; ++index) {
         FrameHeader glyph = glyphs[index];
         int height = glyph.height;
         int width = glyph.width;
         int offsetY = glyph.topPadding;
         int offsetX = glyph.leftPadding;
         float cellX = (float)(index % 16) * (float)this.glyphSize;
         float cellY = (float)(index / 16) * (float)this.glyphSize;
         float u0 = cellX * uScale;
         float v0 = cellY * vScale;
         float u1 = (cellX + (float)width) * uScale;
         float v1 = (cellY + (float)height) * vScale;
         // Corners are written top-left, bottom-left, bottom-right, top-right, in glyph-local
         // pixels offset by padding; the shader's model matrix adds the screen position.
         vertices.putFloat((float)offsetX);
         vertices.putFloat((float)offsetY);
         vertices.putFloat(0.0F);
         vertices.putFloat(u0);
         vertices.putFloat(v0);
         vertices.putFloat((float)offsetX);
         vertices.putFloat((float)(offsetY + height));
         vertices.putFloat(0.0F);
         vertices.putFloat(u0);
         vertices.putFloat(v1);
         vertices.putFloat((float)(offsetX + width));
         vertices.putFloat((float)(offsetY + height));
         vertices.putFloat(0.0F);
         vertices.putFloat(u1);
         vertices.putFloat(v1);
         vertices.putFloat((float)(offsetX + width));
         vertices.putFloat((float)offsetY);
         vertices.putFloat(0.0F);
         vertices.putFloat(u1);
         vertices.putFloat(v0);
      }

      this.vertexBuffer.upload(0, vertices.position(), this.owner.bufferUsage);

      for(int index = 0; index < 256; ++index) {
         FrameHeader glyph = glyphs[index];
         // Padding is truncated to a signed byte, so values outside -128..127 wrap.
         this.glyphOffsets[index * 2] = (byte)glyph.leftPadding;
         this.glyphOffsets[index * 2 + 1] = (byte)glyph.topPadding;
      }

   }
}
