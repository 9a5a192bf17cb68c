package unnamed;
import jaggl.OpenGL;

/**
 * Attaches one mipmap level of a cube map texture to the framebuffer. Every size query returns the
 * cube's edge length, because cube map faces are square.
 */
public class CubeMapAttachment implements FramebufferTarget {
    int attachment;
    int level;
    CubeMapTexture texture;

    @Override
    public int getWidth() {
        return texture.size;
    }

    @Override
    public int getHeight() {
        return texture.size;
    }

    @Override
    public int getLayers() {
        return texture.size;
    }

    @Override
    public void attachTextureLayer(int attachmentPoint) {
        // 36160 is GL_FRAMEBUFFER. Every attach method makes this same call; only the attachment
        // point passed by the caller differs.
        OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, attachment, texture.id, level);
    }

    @Override
    public void attachTexture(int attachmentPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, attachment, texture.id, level);
    }

    @Override
    public int getFaces() {
        return texture.size;
    }

    @Override
    public int getMipLevels() {
        return texture.size;
    }

    @Override
    public void dispose() {
    }

    /**
     * x becomes the texture target argument of the attach call, and y becomes the mipmap level.
     */
    CubeMapAttachment(CubeMapTexture cubeTexture, int x, int y) {
        this.level = y;
        this.texture = cubeTexture;
        this.attachment = x;
    }

    @Override
    public int getDepth() {
        return texture.size;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void attachColor(int attachmentPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, attachment, texture.id, level);
    }

    @Override
    public void attachDepth(int attachmentPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, attachment, texture.id, level);
    }

    @Override
    public void attachStencil(int attachmentPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, attachment, texture.id, level);
    }

    @Override
    public int getHeight2() {
        return texture.size;
    }
}
