/*
 * Presents one mip level of one target of a cube map texture as a framebuffer attachment. Every
 * int getter returns the texture's edge length, and every attach method makes the same
 * framebuffer-texture call, binding that target and level at the attachment point it is given; the
 * lifecycle hooks do nothing.
 */
package unnamed;
import jaggl.OpenGL;

public class CubeMapAttachment implements Framebuffered {
    /**
     * Texture target passed to the framebuffer call, such as a single cube face; set from the
     * constructor's x.
     */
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
    public int getX() {
        return texture.size;
    }

    public void attachTextureLayer(int attachmentPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, attachment, texture.id, level);
    }

    public void attachTexture(int attachmentPoint) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachmentPoint, attachment, texture.id, level);
    }

    @Override
    public int getY() {
        return texture.size;
    }

    @Override
    public int getLevel() {
        return texture.size;
    }

    @Override
    public void onStartLife() {
    }

    /**
     * x is stored as the texture target and y as the mip level.
     */
    CubeMapAttachment(CubeMapTexture cubeTexture, int x, int y) {
        this.level = y;
        this.texture = cubeTexture;
        this.attachment = x;
    }

    @Override
    public int getFlags() {
        return texture.size;
    }

    @Override
    public void onStopLife() {
    }

    @Override
    public void attachTo(int attachmentPoint) {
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
    public int getCount() {
        return texture.size;
    }
}
