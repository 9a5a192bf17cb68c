/*
 * Wraps 4096 packed RGB colours as one texture. When the GL context supports volume textures this
 * is a 16x16x16 RGBA volume; otherwise it is a flat 256 by 16 texture built straight from the
 * colour array. The packing methods all produce the same 16384-byte volume. The constructor calls
 * packArgbVolume, and each getter returns the texture built there.
 */
package unnamed;

public class TileTexture extends TextureProvider {
   final GlContext renderer;
   /**
    * Assigned once in the constructor; all four getters return this same object.
    */
   Texture2 texture;

   byte[] packArgbVolumeA(int[] colors) {
      // Uses the same packing as packArgbVolume; see that method for the layout.
      byte[] volume = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            for(int y = 0; y < 16; ++y) {
               int color = colors[z * 256 + y * 16 + x];
               int offset = (y * 256 + z * 16 + x) * 4;
               volume[offset + 0] = (byte)(color >> 16 & 255);
               volume[offset + 1] = (byte)(color >> 8 & 255);
               volume[offset + 2] = (byte)(color & 255);
               volume[offset + 3] = -1;
            }
         }
      }

      return volume;
   }

   Texture2 getTexture() {
      return this.texture;
   }

   byte[] packArgbVolumeB(int[] colors) {
      byte[] volume = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            for(int y = 0; y < 16; ++y) {
               int color = colors[z * 256 + y * 16 + x];
               int offset = (y * 256 + z * 16 + x) * 4;
               volume[offset + 0] = (byte)(color >> 16 & 255);
               volume[offset + 1] = (byte)(color >> 8 & 255);
               volume[offset + 2] = (byte)(color & 255);
               volume[offset + 3] = -1;
            }
         }
      }

      return volume;
   }

   Texture2 getTextureAlt() {
      return this.texture;
   }

   Texture2 getTextureMain() {
      return this.texture;
   }

   TileTexture(GlContext renderer, int[] colors) {
      this.renderer = renderer;
      // The volume path repacks the colours into RGBA bytes, while the flat path uses colors
      // directly as 256 wide by 16 high, so row z holds the sixteen y-runs of 16 x values for that
      // slice.
      if (this.renderer.supportsVolumeTextures) {
         byte[] volume = this.packArgbVolume(colors);
         this.texture = new Texture3D(this.renderer, RenderTarget.shapeOne, BufferUsage.pointTwo, 16, 16, 16, volume, RenderTarget.shapeOne);
      } else {
         this.texture = new Texture2GL(this.renderer, 3553, 256, 16, false, colors, 256, 0, false);
      }

   }

   byte[] packArgbVolumeC(int[] colors) {
      byte[] volume = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            for(int y = 0; y < 16; ++y) {
               int color = colors[z * 256 + y * 16 + x];
               int offset = (y * 256 + z * 16 + x) * 4;
               volume[offset + 0] = (byte)(color >> 16 & 255);
               volume[offset + 1] = (byte)(color >> 8 & 255);
               volume[offset + 2] = (byte)(color & 255);
               volume[offset + 3] = -1;
            }
         }
      }

      return volume;
   }

   Texture2 getTextureBase() {
      return this.texture;
   }

   byte[] packArgbVolume(int[] colors) {
      // Holds 16 * 16 * 16 texels of four bytes each, 16384 in all; colors needs at least 4096
      // entries.
      byte[] volume = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            for(int y = 0; y < 16; ++y) {
               // The source order is z, y, x but the destination order is y, z, x, so the y and z
               // axes swap: x=1, y=2, z=3 reads colors[801] and writes at byte (2*256 + 3*16 +
               // 1)*4 = 2244.
               int color = colors[z * 256 + y * 16 + x];
               int offset = (y * 256 + z * 16 + x) * 4;
               // Bytes are red, green and blue from bits 16..23, 8..15 and 0..7; the colour's top
               // byte is ignored and alpha is always 255 (byte -1).
               volume[offset + 0] = (byte)(color >> 16 & 255);
               volume[offset + 1] = (byte)(color >> 8 & 255);
               volume[offset + 2] = (byte)(color & 255);
               volume[offset + 3] = -1;
            }
         }
      }

      return volume;
   }

   byte[] packArgbVolumeD(int[] colors) {
      // Produces the same output as packArgbVolume.
      byte[] volume = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            for(int y = 0; y < 16; ++y) {
               int color = colors[z * 256 + y * 16 + x];
               int offset = (y * 256 + z * 16 + x) * 4;
               volume[offset + 0] = (byte)(color >> 16 & 255);
               volume[offset + 1] = (byte)(color >> 8 & 255);
               volume[offset + 2] = (byte)(color & 255);
               volume[offset + 3] = -1;
            }
         }
      }

      return volume;
   }

   byte[] packArgbVolumeE(int[] colors) {
      byte[] volume = new byte[16384];

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            for(int y = 0; y < 16; ++y) {
               int color = colors[z * 256 + y * 16 + x];
               int offset = (y * 256 + z * 16 + x) * 4;
               volume[offset + 0] = (byte)(color >> 16 & 255);
               volume[offset + 1] = (byte)(color >> 8 & 255);
               volume[offset + 2] = (byte)(color & 255);
               volume[offset + 3] = -1;
            }
         }
      }

      return volume;
   }
}
