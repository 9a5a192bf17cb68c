/*
 * Builds a cube-map texture from six per-face pixel arrays. The constructor swaps two color bytes
 * of every pixel in place, registers the texture with its context, and then uploads each face at
 * target cubeFaceBase + side. Each sampler method forwards to the base texture's bind, unbind or
 * refresh.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture2 extends Texture2 implements SamplerSprite {

   static final int cubeFaceBase = 34069;


   CubeMapTexture2(GlContext ctx, int size, boolean mipmap, int[][] pixelData) {
      // The size is one size-by-size square per face. The swap below rewrites the caller's six
      // arrays.
      super(ctx, 34067, RenderTarget.shapeOne, BufferUsage.pointTwo, size * size * 6, mipmap);

      // swap the red and blue channels of every pixel
      for(int face = 0; face < 6; ++face) {
         for(int i = 0; i < pixelData[face].length; ++i) {
            int pixel = pixelData[face][i];
            // Example: 0x11223344 becomes 0x11443322. The low byte moves up, byte 2 moves down,
            // and mask 0xFF00FF00 keeps the other two bytes.
            pixelData[face][i] = (pixel & 255) << 16 | pixel >> 16 & 255 | pixel & -16711936;
         }
      }

      this.context.registerTexture(this);
      int side;
      if(mipmap) {
         for(side = 0; side < 6; ++side) {
            this.uploadFace(cubeFaceBase + side, size, size, pixelData[side]);
         }
      } else {
         for(side = 0; side < 6; ++side) {
            OpenGL.glTexImage2Di(cubeFaceBase + side, 0, GlContext.getInternalFormat(this.format, this.dataType), size, size, 0, GlContext.getFormat(this.format), this.context.intPixelType, pixelData[side], 0);
         }
      }

   }

   @Override
   public void unbind() {
      super.unbind();
   }

   @Override
   public void bindFirst(Sentinel sentinel) {
      super.bindTo(sentinel);
   }

   @Override
   public void bindAlt(Sentinel sentinel) {
      super.bindTo(sentinel);
   }

   @Override
   public void unbindAll() {
      super.unbind();
   }

   @Override
   public void bindTo(Sentinel sentinel) {
      super.bindTo(sentinel);
   }

   @Override
   public void refreshTexture() {
      super.refreshTexture();
   }

   @Override
   public void refreshAlt() {
      super.refreshTexture();
   }

}
