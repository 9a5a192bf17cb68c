/*
 * Wraps a GLTexture as a render target that attaches to the currently bound framebuffer, with
 * attachmentIndex passed as the texture level argument.
 */
package unnamed;
import jaggl.OpenGL;

public class FramebufferAttachment implements RenderTarget {

    GLTexture texture;
    int attachmentIndex;

    public int getTextureHeight() {
        return this.texture.width;
    }

    /**
     * The create, bind, unbind and release hooks do nothing for this target.
     */
    public void onCreate() {}

    @Override
    public int getWidth() {
        return this.texture.height;
    }

    public int getFrameWidth() {
        return this.texture.height;
    }

    @Override
    public int getHeight() {
        return this.texture.width;
    }

    public int getFrameHeight() {
        return this.texture.width;
    }

    @Override
    public void attach(int attachment) {
        // Binds this texture at the given attachment point of the current framebuffer object.
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.attachmentIndex);
    }

    public int getDrawWidth() {
        return this.texture.height;
    }

    /**
     * Keeps the texture reference as passed; its target and id are read again on each attach.
     */
    FramebufferAttachment(GLTexture texture, int attachmentIndex) {
        this.attachmentIndex = attachmentIndex;
        this.texture = texture;
    }

    public int getTextureWidth() {
        return this.texture.height;
    }

    public void onRelease() {}

    public void onBind() {}

    public void onUnbind() {}

    public void attachDirect(int attachment) {
        // Makes the same call as attach.
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.attachmentIndex);
    }

	/**
	 * A context-menu sprite group id (read * 1473967951, written * 1294188463): restored by the
	 * script op ParticleEmitter.restoreClientState (its sixth value) and read by LinkableNode's sprite
	 * loads.
	 */
	static int cacheCount;
}
