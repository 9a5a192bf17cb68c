/*
 * Wraps an OpenGL framebuffer object managed through the EXT framebuffer calls. The constructor
 * generates its id, the attach methods record up to four colour buffers and one depth buffer, and
 * the blit methods copy regions out of it. All attachments share one size: the first attachment
 * fixes it, and it drops to zero once the last attachment is removed. A change reaches GL at once
 * only when this object is the context's current viewport. Otherwise it is marked in dirtyMask,
 * and makeCurrent, isActive or isScrollable later bind the object, push the marked slots and clear
 * the mask.
 */
package unnamed;

import jaggl.OpenGL;

public class GlFramebuffer extends Framebuffer {

   /**
    * This is the common size of every attachment, and it is zero while attachmentMask is empty.
    */
   int width;
   final GlContext context;
   /**
    * Holds the GL name from glGenFramebuffersEXT. It is set to 0 once released, which prevents the
    * id from being handed back a second time.
    */
   int framebufferId;
   int height;
   Framebuffered depthAttachment;
   /**
    * Bit n set means colour slot n (0 to 3) holds a buffer; bit 16 means a depth buffer is set.
    */
   int attachmentMask;
   /**
    * Uses the same bit layout as attachmentMask, but marks slots that changed while this wasn't
    * the current viewport and still have to be pushed to GL.
    */
   int dirtyMask;
   static final int MAX_ATTACHMENTS = 16;
   /**
    * There are four colour slots, so slot arguments must be 0 to 3. Slot 4 would produce bit 16
    * and collide with the depth bit.
    */
   final Framebuffered[] colorAttachments = new Framebuffered[4];


   @Override
   public void blitToScreen(int srcX, int srcY, int copyWidth, int copyHeight, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
      if(copyColor | copyDepth) {
         int sourceHeight = this.height;
         int targetHeight = this.context.getViewport(1906407831).getHeight();
         int mask = 0;
         // These are glBlitFramebuffer mask bits: 256 is the depth buffer bit and 16384 the colour
         // buffer bit. The 9728 below selects nearest filtering, which GL requires whenever depth
         // is copied.
         if(copyDepth) {
            mask |= 256;
         }

         if(copyColor) {
            mask |= 16384;
         }

         // Y coordinates are flipped because GL counts rows from the bottom
         OpenGL.glBindFramebufferEXT(36008, this.framebufferId);
         // Example: with a source height of 480, srcY 10 and copyHeight 100, source rows 370 to
         // 470 are read. The destination rows are flipped the same way, but using the height of
         // the context's current viewport.
         OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - copyHeight, srcX + copyWidth, sourceHeight - srcY, dstX, targetHeight - dstY - copyHeight, dstX + copyWidth, targetHeight - dstY, mask, 9728);
         // Only the read binding is reset to 0; this method leaves the draw framebuffer as it was,
         // so the copy goes to whatever is bound for drawing.
         OpenGL.glBindFramebufferEXT(36008, 0);
      }

   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   /**
    * Puts a buffer into a colour slot, or empties the slot when attachable is null.
    */
   @Override
   public void bindTexture(int slot, Attachable attachable) {
      int bit = 1 << slot;
      Framebuffered buffer = (Framebuffered)attachable;
      if(attachable != null) {
         // The first buffer added to an empty framebuffer fixes width and height. Any later buffer
         // of a different size throws RuntimeException before any field changes.
         if(this.attachmentMask != 0) {
            if(this.width != buffer.getWidth() || this.height != buffer.getHeight()) {
               throw new RuntimeException();
            }
         } else {
            this.height = buffer.getHeight();
            this.width = buffer.getWidth();
            // flushPending runs only on this first attachment, after the new size has been stored.
            this.flushPending();
         }

         this.attachmentMask |= bit;
         this.colorAttachments[slot] = buffer;
      } else {
         this.attachmentMask &= ~bit;
         this.colorAttachments[slot] = null;
         // Removing the last attachment, colour or depth, resets the size so the next buffer may
         // have any size.
         if(this.attachmentMask == 0) {
            this.height = 0;
            this.width = 0;
         }
      }

      // If this is the context's current viewport the slot is pushed to GL immediately; otherwise
      // its bit waits in dirtyMask until a binding method applies it.
      if(this == this.context.getViewport(1906407831)) {
         this.syncAttachment(slot);
      } else {
         this.dirtyMask |= bit;
      }

   }

   /**
    * glGenFramebuffersEXT is called here, so a GL context has to be current when this object is
    * constructed.
    */
   GlFramebuffer(GlContext context) {
      super(context);
      this.context = context;
      int[] ids = new int[1];
      OpenGL.glGenFramebuffersEXT(1, ids, 0);
      this.framebufferId = ids[0];
   }

   /**
    * Attaches the slot's buffer at GL_COLOR_ATTACHMENT0_EXT + slot of the bound framebuffer,
    * letting the buffer's attachTo choose how. An empty slot is detached by attaching renderbuffer
    * 0 there.
    */
   void syncAttachment(int slot) {
      Framebuffered buffer = this.colorAttachments[slot];
      if(buffer == null) {
         OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + slot, 36161, 0);
      } else {
         buffer.attachTo(36064 + slot);
      }

   }

   @Override
   public int getStoredWidth() {
      return this.width;
   }

   /**
    * Tests whichever framebuffer is bound to GL_FRAMEBUFFER_EXT, not necessarily this one, and
    * returns true only for GL_FRAMEBUFFER_COMPLETE_EXT.
    */
   @Override
   public boolean isComplete() {
      return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
   }

   /**
    * Depth counterpart of syncAttachment, working on GL_DEPTH_ATTACHMENT_EXT.
    */
   void syncDepthAttachment() {
      if(this.depthAttachment == null) {
         OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
      } else {
         this.depthAttachment.attachTo(36096);
      }

   }

   /**
    * Binds the default framebuffer 0 in place of this one and always returns true.
    */
   @Override
   boolean isHidden() {
      OpenGL.glBindFramebufferEXT(36160, 0);
      return true;
   }

   /**
    * Performs the same copy as blitToScreen.
    */
   @Override
   public void blit(int srcX, int srcY, int copyWidth, int copyHeight, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
      if(copyColor | copyDepth) {
         int sourceHeight = this.height;
         int targetHeight = this.context.getViewport(1906407831).getHeight();
         int mask = 0;
         if(copyDepth) {
            mask |= 256;
         }

         if(copyColor) {
            mask |= 16384;
         }

         // Y coordinates are flipped because GL counts rows from the bottom
         OpenGL.glBindFramebufferEXT(36008, this.framebufferId);
         OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - copyHeight, srcX + copyWidth, sourceHeight - srcY, dstX, targetHeight - dstY - copyHeight, dstX + copyWidth, targetHeight - dstY, mask, 9728);
         OpenGL.glBindFramebufferEXT(36008, 0);
      }

   }

   /**
    * Hands the id back to the context and zeroes it, so release, deleteFramebuffer and
    * finalization together return the id at most once.
    */
   @Override
   public void deleteFramebuffer() {
      if(this.framebufferId != 0) {
         this.context.releaseFramebufferId(this.framebufferId);
         this.framebufferId = 0;
      }

   }

   /**
    * Binds this framebuffer, then replays every change recorded in dirtyMask, which brings GL up
    * to date with attachments set while another target was current.
    */
   @Override
   boolean makeCurrent() {
      OpenGL.glBindFramebufferEXT(36160, this.framebufferId);

      for(int slot = 0; slot < 4; ++slot) {
         if((this.dirtyMask & 1 << slot) != 0) {
            this.syncAttachment(slot);
         }
      }

      // bit 16 marks the depth attachment
      if((this.dirtyMask & 16) != 0) {
         this.syncDepthAttachment();
      }

      // Clearing the mask here means the next bind repeats no attachment calls.
      this.dirtyMask = 0;
      // The return value comes from the base class's flushBindings.
      return super.flushBindings();
   }

   @Override
   public int getStoredHeight() {
      return this.height;
   }

   /**
    * Performs the same steps as bindTexture.
    */
   @Override
   public void bindAttachment(int slot, Attachable attachable) {
      int bit = 1 << slot;
      Framebuffered buffer = (Framebuffered)attachable;
      if(attachable != null) {
         if(this.attachmentMask != 0) {
            if(this.width != buffer.getWidth() || this.height != buffer.getHeight()) {
               throw new RuntimeException();
            }
         } else {
            this.height = buffer.getHeight();
            this.width = buffer.getWidth();
            this.flushPending();
         }

         this.attachmentMask |= bit;
         this.colorAttachments[slot] = buffer;
      } else {
         this.attachmentMask &= ~bit;
         this.colorAttachments[slot] = null;
         if(this.attachmentMask == 0) {
            this.height = 0;
            this.width = 0;
         }
      }

      if(this == this.context.getViewport(1906407831)) {
         this.syncAttachment(slot);
      } else {
         this.dirtyMask |= bit;
      }

   }

   /**
    * Performs the same steps as bindTexture.
    */
   @Override
   public void setColorAttachment(int slot, Attachable attachable) {
      int bit = 1 << slot;
      Framebuffered buffer = (Framebuffered)attachable;
      if(attachable != null) {
         if(this.attachmentMask != 0) {
            if(this.width != buffer.getWidth() || this.height != buffer.getHeight()) {
               throw new RuntimeException();
            }
         } else {
            this.height = buffer.getHeight();
            this.width = buffer.getWidth();
            this.flushPending();
         }

         this.attachmentMask |= bit;
         this.colorAttachments[slot] = buffer;
      } else {
         this.attachmentMask &= ~bit;
         this.colorAttachments[slot] = null;
         if(this.attachmentMask == 0) {
            this.height = 0;
            this.width = 0;
         }
      }

      if(this == this.context.getViewport(1906407831)) {
         this.syncAttachment(slot);
      } else {
         this.dirtyMask |= bit;
      }

   }

   /**
    * Depth counterpart of bindTexture: it uses bit 16 in both masks and the single depthAttachment
    * field, with the same size rule.
    */
   @Override
   public void bindDepth(Attachment attachment) {
      Framebuffered buffer = (Framebuffered)attachment;
      if(attachment != null) {
         if(this.attachmentMask != 0) {
            if(this.width != buffer.getWidth() || this.height != buffer.getHeight()) {
               throw new RuntimeException();
            }
         } else {
            this.height = buffer.getHeight();
            this.width = buffer.getWidth();
            this.flushPending();
         }

         this.attachmentMask |= 16;
         this.depthAttachment = buffer;
      } else {
         // -17 is ~16, so this clears only the depth bit.
         this.attachmentMask &= -17;
         this.depthAttachment = null;
         if(this.attachmentMask == 0) {
            this.height = 0;
            this.width = 0;
         }
      }

      if(this == this.context.getViewport(1906407831)) {
         this.syncDepthAttachment();
      } else {
         this.dirtyMask |= 16;
      }

   }

   /**
    * Runs the base finalizer first, then returns the id.
    */
   void finalizeAndRelease() throws Throwable {
      super.finalize();
      this.deleteFramebuffer();
   }

   /**
    * Fills depthAttachment and bit 16 exactly as bindDepth does.
    */
   @Override
   public void attachStencil(Attachment attachment) {
      Framebuffered buffer = (Framebuffered)attachment;
      if(attachment != null) {
         if(this.attachmentMask != 0) {
            if(this.width != buffer.getWidth() || this.height != buffer.getHeight()) {
               throw new RuntimeException();
            }
         } else {
            this.height = buffer.getHeight();
            this.width = buffer.getWidth();
            this.flushPending();
         }

         this.attachmentMask |= 16;
         this.depthAttachment = buffer;
      } else {
         this.attachmentMask &= -17;
         this.depthAttachment = null;
         if(this.attachmentMask == 0) {
            this.height = 0;
            this.width = 0;
         }
      }

      if(this == this.context.getViewport(1906407831)) {
         this.syncDepthAttachment();
      } else {
         this.dirtyMask |= 16;
      }

   }

   /**
    * Performs the same binding and dirty-slot replay as makeCurrent.
    */
   @Override
   boolean isActive() {
      OpenGL.glBindFramebufferEXT(36160, this.framebufferId);

      for(int slot = 0; slot < 4; ++slot) {
         if((this.dirtyMask & 1 << slot) != 0) {
            this.syncAttachment(slot);
         }
      }

      if((this.dirtyMask & 16) != 0) {
         this.syncDepthAttachment();
      }

      this.dirtyMask = 0;
      return super.flushBindings();
   }

   /**
    * Performs the same binding and dirty-slot replay as makeCurrent.
    */
   @Override
   boolean isScrollable() {
      OpenGL.glBindFramebufferEXT(36160, this.framebufferId);

      for(int slot = 0; slot < 4; ++slot) {
         if((this.dirtyMask & 1 << slot) != 0) {
            this.syncAttachment(slot);
         }
      }

      if((this.dirtyMask & 16) != 0) {
         this.syncDepthAttachment();
      }

      this.dirtyMask = 0;
      return super.flushBindings();
   }

   /**
    * Performs the same steps as bindTexture.
    */
   @Override
   public void attachTexture(int slot, Attachable attachable) {
      int bit = 1 << slot;
      Framebuffered buffer = (Framebuffered)attachable;
      if(attachable != null) {
         if(this.attachmentMask != 0) {
            if(this.width != buffer.getWidth() || this.height != buffer.getHeight()) {
               throw new RuntimeException();
            }
         } else {
            this.height = buffer.getHeight();
            this.width = buffer.getWidth();
            this.flushPending();
         }

         this.attachmentMask |= bit;
         this.colorAttachments[slot] = buffer;
      } else {
         this.attachmentMask &= ~bit;
         this.colorAttachments[slot] = null;
         if(this.attachmentMask == 0) {
            this.height = 0;
            this.width = 0;
         }
      }

      if(this == this.context.getViewport(1906407831)) {
         this.syncAttachment(slot);
      } else {
         this.dirtyMask |= bit;
      }

   }

   /**
    * Garbage collection returns the id as well, unless release or deleteFramebuffer has already
    * zeroed it.
    */
   @Override
   protected void finalize() throws Throwable {
      super.finalize();
      this.deleteFramebuffer();
   }

   /**
    * Performs the same one-time id release as deleteFramebuffer.
    */
   @Override
   public void release() {
      if(this.framebufferId != 0) {
         this.context.releaseFramebufferId(this.framebufferId);
         this.framebufferId = 0;
      }

   }

   /**
    * Like isHidden, this binds framebuffer 0 and returns true.
    */
   @Override
   boolean isEnabled() {
      OpenGL.glBindFramebufferEXT(36160, 0);
      return true;
   }

   /**
    * Performs the same steps as bindDepth.
    */
   @Override
   public void setDepthAttachment(Attachment attachment) {
      Framebuffered buffer = (Framebuffered)attachment;
      if(attachment != null) {
         if(this.attachmentMask != 0) {
            if(this.width != buffer.getWidth() || this.height != buffer.getHeight()) {
               throw new RuntimeException();
            }
         } else {
            this.height = buffer.getHeight();
            this.width = buffer.getWidth();
            this.flushPending();
         }

         this.attachmentMask |= 16;
         this.depthAttachment = buffer;
      } else {
         this.attachmentMask &= -17;
         this.depthAttachment = null;
         if(this.attachmentMask == 0) {
            this.height = 0;
            this.width = 0;
         }
      }

      if(this == this.context.getViewport(1906407831)) {
         this.syncDepthAttachment();
      } else {
         this.dirtyMask |= 16;
      }

   }

   /**
    * Performs the same status check as isComplete, on whatever framebuffer is bound.
    */
   @Override
   public boolean validate() {
      return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
   }

   /**
    * Performs the same GL calls as syncAttachment.
    */
   void syncColorAttachment(int slot) {
      Framebuffered buffer = this.colorAttachments[slot];
      if(buffer == null) {
         OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + slot, 36161, 0);
      } else {
         buffer.attachTo(36064 + slot);
      }

   }

   /**
    * Performs the same GL calls as syncDepthAttachment.
    */
   void syncDepthBinding() {
      if(this.depthAttachment == null) {
         OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
      } else {
         this.depthAttachment.attachTo(36096);
      }

   }

   /**
    * Selects the colour attachment (slot 0 to 3) that drawing writes to; the body is the left-out
    * twin OpenGLFramebuffer's setDrawBuffer.
    */
   @Override
   public void setDrawBuffer(int slot) {
      // glDrawBuffer acts on whichever framebuffer is bound for drawing at the time of the call.
      OpenGL.glDrawBuffer(36064 + slot);
   }
}
