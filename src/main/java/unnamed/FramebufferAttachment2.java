/*
 * Exposes one mip level of a GlTexture2D as a framebuffer attachment. Each attach method binds
 * that level at the attachment point the caller gives, using glFramebufferTexture2DEXT with the
 * texture's target and id. The size getters read from the texture, and the life-cycle hooks do
 * nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment2 implements Framebuffered {

   /**
    * Texture whose target and id go into every attach call.
    */
   final GlTexture2D texture;
   /**
    * Mip level passed as the last argument of glFramebufferTexture2DEXT.
    */
   final int level;


   public int getWidth() {
      return this.texture.getWidth();
   }

   public int getX() {
      return this.texture.getWidth();
   }

   public int getHeight() {
      return this.texture.getHeight();
   }

   public void onStopLife() {}

   public void onStartLife() {}

   public int getLevel() {
      return this.texture.getWidth();
   }

   public void attachTo(int attachmentPoint) {
      // 36160 is GL_FRAMEBUFFER_EXT, so the texture level is attached to the framebuffer currently
      // bound to that target.
      OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, this.texture.target, this.texture.id, this.level);
   }

   public int getY() {
      return this.texture.getHeight();
   }

   public int getFlags() {
      return this.texture.getHeight();
   }

   public int getCount() {
      return this.texture.getHeight();
   }

   FramebufferAttachment2(GlTexture2D texture, int level) {
      this.level = level;
      this.texture = texture;
   }

   public void attachDepth(int attachmentPoint) {
      // Same call as attachTo; only the attachment point passed by the caller differs.
      OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, this.texture.target, this.texture.id, this.level);
   }

   public void attachStencil(int attachmentPoint) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, this.texture.target, this.texture.id, this.level);
   }
}
