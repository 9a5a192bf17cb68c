package unnamed;
import jaggl.OpenGL;

/**
 * Presents one mip level of a 2D texture as a framebuffer attachment. Every attach method binds
 * that same level to the given attachment point.
 */
public class FramebufferAttachment3 implements Framebuffered {
    int mipLevel;
    Texture2GL texture;

    /**
     * Each size getter reports the full texture size, not the size of the chosen mip level.
     */
    @Override
    public int getHeight() {
        return texture.height;
    }

    @Override
    public void attachTo(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.target, texture.id, mipLevel);
    }

    @Override
    public int getWidth() {
        return texture.width;
    }

    @Override
    public void attachStencil(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.target, texture.id, mipLevel);
    }

    /**
     * This method and onStopLife are empty, so this wrapper never deletes or binds the texture
     * itself.
     */
    @Override
    public void onStartLife() {
    }

    @Override
    public int getX() {
        return texture.height;
    }

    @Override
    public int getY() {
        return texture.width;
    }

    @Override
    public void attachDepth(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.target, texture.id, mipLevel);
    }

    @Override
    public int getLevel() {
        return texture.width;
    }

    @Override
    public int getFlags() {
        return texture.width;
    }

    @Override
    public void onStopLife() {
    }

    @Override
    public int getCount() {
        return texture.height;
    }

    FramebufferAttachment3(Texture2GL texture, int mipLevel) {
        this.mipLevel = mipLevel;
        this.texture = texture;
    }

    public void attachTexture(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.target, texture.id, mipLevel);
    }

    public void attachFace(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.target, texture.id, mipLevel);
    }

	/**
	 * A context-menu sprite group id (read * 1473967951, written * 1294188463): restored by the
	 * script op ParticleEmitter.restoreClientState (its sixth value) and read by LinkableNode's sprite
	 * loads. It stood in the left-out copy FramebufferAttachment.
	 */
	static int cacheCount;

	/**
	 * The char-code definitions RenderMode2's script op looks a font's character up in (the line
	 * named the left-out copy FramebufferAttachment). No line sets it.
	 */
	static SpriteCache store;

	/**
	 * The definition store KeyFrame.stringIndexOf's script op looks a table up in (its left-out
	 * twins read Registry2.table and FramebufferAttachment.store there; Registry2's one store is a
	 * SpriteCache). No line assigns it.
	 */
	static SpriteCache stringTable;
}
