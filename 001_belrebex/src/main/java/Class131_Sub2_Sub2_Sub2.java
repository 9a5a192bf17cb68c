/*
 * Manages one OpenGL framebuffer object with up to four color attachments and one depth
 * attachment, all of the same size. The attach methods record each target in attachedMask and the
 * slot fields. They then attach it at once when this framebuffer is the context's current target
 * (method2041), or else set a dirtyMask bit that the bind methods (method318, method320,
 * method321) apply after binding. The blit methods copy a rectangle from this framebuffer into the
 * current target. The id is handed back through context.method10172 once, from method81, method82
 * or finalize.
 */
package unnamed;
import jaggl.OpenGL;

public class Class131_Sub2_Sub2_Sub2 extends Class131_Sub2_Sub2 {
	/**
	 * Bits 0 to 3 mark filled color slots and bit 16 the depth slot; while any bit is set, width
	 * and height are fixed by the first attachment.
	 */
	int attachedMask;
	/**
	 * Four slots; slot i is attached at point 36064 + i, so i must be 0 to 3.
	 */
	Interface51[] colorAttachments;
	int width;
	static final int DEPTH_FLAG = 16;
	Class132_Sub2_Sub2 context;
	int height;
	int framebufferId;
	/**
	 * Same bit layout as attachedMask; marks slots changed while this framebuffer was not bound,
	 * applied and cleared on the next bind.
	 */
	int dirtyMask;
	Interface51 depthAttachment;

	/**
	 * Acts on whatever framebuffer is bound to 36160 (GL_FRAMEBUFFER_EXT), so it is only correct
	 * right after this one is bound.
	 */
	void attachColor(int i) {
		Interface51 attachment = colorAttachments[i];
		if (attachment == null)
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + i, 36161, 0);
		else
			attachment.method46(36064 + i);
	}

	/**
	 * The support check runs before glGenFramebuffersEXT, so an unsupported context throws without
	 * creating a GL object.
	 */
	Class131_Sub2_Sub2_Sub2(Class132_Sub2_Sub2 context) {
		super(context);
		colorAttachments = new Interface51[4];
		this.context = context;
		int[] ids = new int[1];
		// framebuffer objects must be supported by the context
		if (!this.context.aBool9146) {
			throw new RuntimeException("");
		}
		OpenGL.glGenFramebuffersEXT(1, ids, 0);
		// glGenFramebuffersEXT writes the single new name into ids[0].
		framebufferId = ids[0];
	}

	void finalizeResources() throws Throwable {
		super.finalize();
		method82();
	}

	@Override
	public int method1661() {
		return height;
	}

	@Override
	public void method8184(int i, Interface17 target) {
		// For example, slot 2 gives bit 4; this bit is set or cleared both here and, if not bound,
		// in dirtyMask.
		int bit = 1 << i;
		Interface51 attachment = (Interface51) target;
		if (target != null) {
			// all attachments must share the size of the first one
			if (attachedMask != 0) {
				// With a 512x256 attachment already present, a 256x256 one throws here, before any
				// field changes.
				if (width != attachment.method1() || height != attachment.method39())
					throw new RuntimeException();
			} else {
				// The first attachment into an empty framebuffer sets the size; method10153 runs
				// only after width and height hold it.
				height = attachment.method39();
				width = attachment.method1();
				method10153();
			}
			attachedMask |= bit;
			colorAttachments[i] = attachment;
		} else {
			// Removing the last attachment resets the size to 0x0, so the next attachment may have
			// any size.
			attachedMask &= ~bit;
			colorAttachments[i] = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		// attach now if this framebuffer is bound, otherwise on the next bind
		if (this == context.method2041(-1000383449))
			attachColorBuffer(i);
		else
			dirtyMask |= bit;
	}

	@Override
	public void method8192(Interface18 target) {
		// Depth counterpart of the color setters, with bit 16 in place of the slot bit.
		Interface51 attachment = (Interface51) target;
		if (target != null) {
			if (attachedMask != 0) {
				if (width != attachment.method1() || height != attachment.method39())
					throw new RuntimeException();
			} else {
				height = attachment.method39();
				width = attachment.method1();
				method10153();
			}
			attachedMask |= 16;
			depthAttachment = attachment;
		} else {
			attachedMask &= ~16;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.method2041(493811170))
			attachDepth();
		else
			dirtyMask |= 16;
	}

	/**
	 * A null slot binds renderbuffer 0 at that point, which detaches it.
	 */
	void attachColorBuffer(int i) {
		Interface51 attachment = colorAttachments[i];
		// 36064 = GL_COLOR_ATTACHMENT0_EXT; a null attachment detaches the slot
		if (attachment == null)
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + i, 36161, 0);
		else
			attachment.method46(36064 + i);
	}

	void attachDepth() {
		// 36096 = GL_DEPTH_ATTACHMENT_EXT
		if (depthAttachment == null)
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		else
			depthAttachment.method46(36096);
	}

	@Override
	public boolean method8185() {
		// Queries whichever framebuffer is bound to 36160, so call it after binding this one.
		int i = OpenGL.glCheckFramebufferStatusEXT(36160);
		// 36053 = GL_FRAMEBUFFER_COMPLETE_EXT
		if (i != 36053)
			return false;
		return true;
	}

	@Override
	boolean method318() {
		// Binding must come first, because the attach helpers act on the currently bound
		// framebuffer.
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int i = 0; i < 4; i++) {
			if ((dirtyMask & 1 << i) != 0)
				attachColorBuffer(i);
		}
		if ((dirtyMask & 16) != 0)
			attachDepth();
		// Cleared only after every pending slot is attached, so each change is applied once.
		dirtyMask = 0;
		return super.method318();
	}

	@Override
	boolean method320() {
		// Same flush-on-bind steps as method318.
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int i = 0; i < 4; i++) {
			if ((dirtyMask & 1 << i) != 0)
				attachColorBuffer(i);
		}
		if ((dirtyMask & 16) != 0)
			attachDepth();
		dirtyMask = 0;
		return super.method318();
	}

	void attachColorSlot(int i) {
		Interface51 attachment = colorAttachments[i];
		// Same detach-or-attach rule as attachColorBuffer.
		if (attachment == null)
			OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + i, 36161, 0);
		else
			attachment.method46(36064 + i);
	}

	@Override
	public int method1662() {
		return width;
	}

	@Override
	public int method1663() {
		return height;
	}

	@Override
	public int method1666() {
		return height;
	}

	@Override
	public int method1668() {
		return width;
	}

	@Override
	public void method82() {
		// The zero check and reset make release idempotent, so a later finalize does not hand the
		// id over twice.
		if (framebufferId != 0) {
			context.method10172(framebufferId);
			framebufferId = 0;
		}
	}

	void finalizeAll() throws Throwable {
		super.finalize();
		method82();
	}

	@Override
	public void method8190(int i, Interface17 target) {
		int bit = 1 << i;
		Interface51 attachment = (Interface51) target;
		if (target != null) {
			if (attachedMask != 0) {
				if (width != attachment.method1() || height != attachment.method39())
					throw new RuntimeException();
			} else {
				height = attachment.method39();
				width = attachment.method1();
				method10153();
			}
			attachedMask |= bit;
			colorAttachments[i] = attachment;
		} else {
			attachedMask &= ~bit;
			colorAttachments[i] = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.method2041(-553389113))
			attachColorBuffer(i);
		else
			dirtyMask |= bit;
	}

	@Override
	public void method8186(int srcX, int srcY, int blitWidth, int blitHeight, int destX, int destY, boolean copyColor, boolean copyDepth) {
		// Does nothing when neither color nor depth is asked for.
		if (copyColor | copyDepth) {
			int srcHeight = height;
			// The destination height comes from the context's current target, which is the draw
			// side of the blit.
			int destHeight = context.method2041(-1082717683).method1663();
			int mask = 0;
			// 256 = GL_DEPTH_BUFFER_BIT, 16384 = GL_COLOR_BUFFER_BIT
			if (copyDepth)
				mask |= 256;
			if (copyColor)
				mask |= 16384;
			// y coordinates are flipped to OpenGL's bottom-left origin
			OpenGL.glBindFramebufferEXT(36008, framebufferId);
			// Rows are flipped per buffer: with height 600, srcY 10 and blitHeight 100, source
			// rows 490 to 590 are read. Both rectangles have equal size and 9728 (GL_NEAREST)
			// filtering is used.
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY - blitHeight, srcX + blitWidth, srcHeight - srcY, destX, destHeight - destY - blitHeight, destX + blitWidth, destHeight - destY, mask, 9728);
			// Restores the read binding (36008) to 0 so later reads do not come from this
			// framebuffer.
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	@Override
	public void method8188(Interface18 target) {
		// Same rules as method8192.
		Interface51 attachment = (Interface51) target;
		if (target != null) {
			if (attachedMask != 0) {
				if (width != attachment.method1() || height != attachment.method39())
					throw new RuntimeException();
			} else {
				height = attachment.method39();
				width = attachment.method1();
				method10153();
			}
			attachedMask |= 16;
			depthAttachment = attachment;
		} else {
			attachedMask &= ~16;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.method2041(-844065888))
			attachDepth();
		else
			dirtyMask |= 16;
	}

	@Override
	public boolean method8191() {
		// Same completeness check as method8185.
		int i = OpenGL.glCheckFramebufferStatusEXT(36160);
		if (i != 36053)
			return false;
		return true;
	}

	@Override
	boolean method1665() {
		// Binding 0 returns drawing to the default framebuffer; pending dirty bits stay for the
		// next bind.
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	@Override
	public void method8187(int srcX, int srcY, int blitWidth, int blitHeight, int destX, int destY, boolean copyColor, boolean copyDepth) {
		if (copyColor | copyDepth) {
			int srcHeight = height;
			int destHeight = context.method2041(-885890990).method1663();
			int mask = 0;
			if (copyDepth)
				mask |= 256;
			if (copyColor)
				mask |= 16384;
			OpenGL.glBindFramebufferEXT(36008, framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY - blitHeight, srcX + blitWidth, srcHeight - srcY, destX, destHeight - destY - blitHeight, destX + blitWidth, destHeight - destY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	@Override
	public void method8193(int srcX, int srcY, int blitWidth, int blitHeight, int destX, int destY, boolean copyColor, boolean copyDepth) {
		if (copyColor | copyDepth) {
			int srcHeight = height;
			int destHeight = context.method2041(-632796753).method1663();
			int mask = 0;
			if (copyDepth)
				mask |= 256;
			if (copyColor)
				mask |= 16384;
			OpenGL.glBindFramebufferEXT(36008, framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY - blitHeight, srcX + blitWidth, srcHeight - srcY, destX, destHeight - destY - blitHeight, destX + blitWidth, destHeight - destY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	@Override
	public void method81() {
		// Same release as method82; it runs at most once for a nonzero id.
		if (framebufferId != 0) {
			context.method10172(framebufferId);
			framebufferId = 0;
		}
	}

	@Override
	public void finalize() throws Throwable {
		// Releases the id on collection if no explicit release happened first.
		super.finalize();
		method82();
	}

	@Override
	public int method1667() {
		return width;
	}

	@Override
	boolean method321() {
		// Same flush-on-bind steps as method318.
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int i = 0; i < 4; i++) {
			if ((dirtyMask & 1 << i) != 0)
				attachColorBuffer(i);
		}
		if ((dirtyMask & 16) != 0)
			attachDepth();
		dirtyMask = 0;
		return super.method318();
	}

	@Override
	public void method8183(Interface18 target) {
		// Same rules as method8192.
		Interface51 attachment = (Interface51) target;
		if (target != null) {
			if (attachedMask != 0) {
				if (width != attachment.method1() || height != attachment.method39())
					throw new RuntimeException();
			} else {
				height = attachment.method39();
				width = attachment.method1();
				method10153();
			}
			attachedMask |= 16;
			depthAttachment = attachment;
		} else {
			attachedMask &= ~16;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.method2041(-791114674))
			attachDepth();
		else
			dirtyMask |= 16;
	}

	void attachDepthBuffer() {
		// A null depth slot binds renderbuffer 0 at 36096, detaching it.
		if (depthAttachment == null)
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		else
			depthAttachment.method46(36096);
	}

	void finalizeFramebuffer() throws Throwable {
		super.finalize();
		method82();
	}

	@Override
	public void method8189(Interface18 target) {
		// Same rules as method8192.
		Interface51 attachment = (Interface51) target;
		if (target != null) {
			if (attachedMask != 0) {
				if (width != attachment.method1() || height != attachment.method39())
					throw new RuntimeException();
			} else {
				height = attachment.method39();
				width = attachment.method1();
				method10153();
			}
			attachedMask |= 16;
			depthAttachment = attachment;
		} else {
			attachedMask &= ~16;
			depthAttachment = null;
			if (attachedMask == 0) {
				height = 0;
				width = 0;
			}
		}
		if (this == context.method2041(338737683))
			attachDepth();
		else
			dirtyMask |= 16;
	}

	void attachDepthTarget() {
		// Same detach-or-attach rule as attachDepth.
		if (depthAttachment == null)
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		else
			depthAttachment.method46(36096);
	}

	void attachDepthSlot() {
		// Same detach-or-attach rule as attachDepth.
		if (depthAttachment == null)
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		else
			depthAttachment.method46(36096);
	}

	@Override
	boolean method1664() {
		// Binding 0 returns drawing to the default framebuffer; pending dirty bits stay for the
		// next bind.
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}
}
