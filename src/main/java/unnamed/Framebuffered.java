/*
 * Combines Attachable and Attachment with three attach methods, each taking an attachment point.
 */
package unnamed;

public interface Framebuffered extends Attachable, Attachment {

   void attachTo(int attachmentPoint);

   void attachStencil(int attachmentPoint);

   void attachDepth(int attachmentPoint);
}
