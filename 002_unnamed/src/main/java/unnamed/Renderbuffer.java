/*
 * Wraps one OpenGL renderbuffer that is sized when it is constructed and can be attached to the
 * current framebuffer as a color, depth or stencil target. Each constructor creates a renderbuffer
 * name, binds it and reserves storage, using an internal format that GlContext derives from the
 * target and the format. There are two ways to free it: deleteBuffer and deleteNative delete the
 * object at once, while the release methods and finalize hand the id to the owning context's
 * deletion queue. Every free path sets the id to 0, so a second call on the same instance does
 * nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class Renderbuffer implements Attachable, Attachment, Framebuffered {
   final BufferUsage format;
   final int height;
   final int width;
   /**
    * Holds 0 once the buffer has been freed; the free paths test for a value above 0.
    */
   int renderbufferId;
   /**
    * The context whose deletion queue receives the id when the buffer is released rather than
    * deleted directly.
    */
   final GlContext context;
   final RenderTarget target;

   /**
    * Multisampled variant: the samples count goes unchanged into the storage call, and the new
    * renderbuffer stays bound afterward.
    */
   Renderbuffer(GlContext context, RenderTarget target, BufferUsage format, int width, int height, int samples) {
      this.target = target;
      this.format = format;
      this.width = width;
      this.height = height;
      this.context = context;
      int[] ids = new int[1];
      // Asks the driver for exactly one new name and writes it into ids[0].
      OpenGL.glGenRenderbuffersEXT(1, ids, 0);
      this.renderbufferId = ids[0];
      // The storage call applies to whichever renderbuffer is bound, so this bind must come first.
      OpenGL.glBindRenderbufferEXT(36161, this.renderbufferId);
      OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, GlContext.getInternalFormat(this.target, this.format), width, height);
   }

   /**
    * Single-sample variant, with the same create, bind and allocate order as the multisampled
    * constructor.
    */
   Renderbuffer(GlContext context, RenderTarget target, BufferUsage format, int width, int height) {
      this.target = target;
      this.format = format;
      this.width = width;
      this.height = height;
      this.context = context;
      int[] ids = new int[1];
      OpenGL.glGenRenderbuffersEXT(1, ids, 0);
      this.renderbufferId = ids[0];
      OpenGL.glBindRenderbufferEXT(36161, this.renderbufferId);
      OpenGL.glRenderbufferStorageEXT(36161, GlContext.getInternalFormat(this.target, this.format), width, height);
   }

   @Override
   public void attachDepth(int attachmentPoint) {
      // Binds this renderbuffer at the given attachment point of the currently bound framebuffer;
      // attachColor and attachStencil make the same call.
      OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, this.renderbufferId);
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   protected void finalize() throws Throwable {
      // Queues the deletion through the context instead of calling OpenGL directly from the
      // finalizer.
      this.releaseRenderbuffer();
      super.finalize();
   }

   @Override
   public void deleteBuffer() {
      // Guards against a second delete once the id has been set to 0.
      if(this.renderbufferId > 0) {
         int[] ids = new int[1];
         ids[0] = this.renderbufferId;
         OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
         this.renderbufferId = 0;
      }

   }

   void releaseRenderbuffer() {
      if(this.renderbufferId > 0) {
         // The second argument is built from width, height, bytes per component and component
         // count, and it is passed along with the id.
         this.context.queueRenderbufferDelete(this.renderbufferId, this.width * this.height * this.format.bytesPerComponent * 1396535779 * (this.target.componentCount * 951939401));
         this.renderbufferId = 0;
      }

   }

   void releaseOnExit() {
      if(this.renderbufferId > 0) {
         this.context.queueRenderbufferDelete(this.renderbufferId, this.width * this.height * this.format.bytesPerComponent * 1396535779 * (this.target.componentCount * 951939401));
         this.renderbufferId = 0;
      }

   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getDepth() {
      return this.width;
   }

   @Override
   public int getHeightAlt() {
      return this.height;
   }

   @Override
   public void attachStencil(int attachmentPoint) {
      OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, this.renderbufferId);
   }

   @Override
   public int getHeightSecondary() {
      return this.height;
   }

   @Override
   public void deleteNative() {
      if(this.renderbufferId > 0) {
         int[] ids = new int[1];
         ids[0] = this.renderbufferId;
         OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
         this.renderbufferId = 0;
      }

   }

   /**
    * Queues the release exactly as finalize does, then continues the superclass finalize chain.
    */
   void disposeNative() throws Throwable {
      this.releaseRenderbuffer();
      super.finalize();
   }

   @Override
   public int getWidthSecondary() {
      return this.width;
   }

   @Override
   public void attachColor(int attachmentPoint) {
      OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, this.renderbufferId);
   }

   void releaseOnDispose() {
      if(this.renderbufferId > 0) {
         this.context.queueRenderbufferDelete(this.renderbufferId, this.width * this.height * this.format.bytesPerComponent * 1396535779 * (this.target.componentCount * 951939401));
         this.renderbufferId = 0;
      }

   }

   @Override
   public int getHeightThird() {
      return this.height;
   }
}
