/*
 * Wraps a Texture3Sub2 as a framebuffer attachment. Every size getter reports the texture's width
 * or height. Each attach call binds the texture's target and id to the attachment point the caller
 * gives, passing textureName as the last argument. Both delete methods are empty, so this wrapper
 * never frees the texture.
 */
package unnamed;
import jaggl.OpenGL;

public class FramebufferAttachment4 implements AttachmentSource {

    Texture3Sub2 texture;

    int textureName;

    @Override
    public int getSize() {
        return this.texture.getWidth();
    }

    @Override
    public void deleteTexture() {
    }

    @Override
    public void deleteTextureAlt() {
    }

    @Override
    public int getHeight() {
        return this.texture.getHeight();
    }

    @Override
    public int getMipHeight() {
        return this.texture.getHeight();
    }

    @Override
    public int getWidth() {
        return this.texture.getWidth();
    }

    @Override
    public int getDrawHeight() {
        return this.texture.getHeight();
    }

    @Override
    public int getLayerHeight() {
        return this.texture.getHeight();
    }

    @Override
    public int getOffset() {
        return this.texture.getWidth();
    }

    /**
     * name is stored as textureName and is passed unchanged as the final argument of each
     * glFramebufferTexture2DEXT call below.
     */
    FramebufferAttachment4(Texture3Sub2 sourceTexture, int name) {
        this.textureName = name;
        this.texture = sourceTexture;
    }

    /**
     * The three attach methods have the same body, so only the caller's attachment argument
     * decides whether the texture serves as colour, depth or stencil.
     */
    @Override
    public void attachColor(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.textureTarget, texture.textureId, textureName);
    }

    @Override
    public void attachDepth(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.textureTarget, texture.textureId, textureName);
    }

    @Override
    public void attachStencil(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, texture.textureTarget, texture.textureId, textureName);
    }

}
