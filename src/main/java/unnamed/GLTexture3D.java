/*
 * Creates a three-dimensional texture on target 32879 (GL_TEXTURE_3D) and uploads all of its byte
 * pixels as level 0 in the constructor. The remaining methods only forward binding, release and
 * deletion to the Texture2 superclass.
 */
package unnamed;
import jaggl.OpenGL;

public class GLTexture3D extends Texture2 implements AudioSink
{
    int texWidth;
    int texHeight;
    int depth;

    GLTexture3D(GlContext renderer, RenderTarget textureFormat, int imageWidth, int imageHeight, int imageDepth, boolean mipmapped, byte[] pixels)
    {
        super(renderer, 32879, textureFormat, BufferUsage.pointTwo, imageWidth * imageHeight * imageDepth, mipmapped);
        texWidth = imageWidth;
        texHeight = imageHeight;
        depth = imageDepth;
        context.bindTexture(this);
        // Alignment 1 lets byte rows of any length be read unpadded; it goes back to the default 4
        // right after the upload.
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexImage3Dub(target, 0, GlContext.getInternalFormat(format, dataType), texWidth, texHeight, depth, 0, GlContext.getFormat(format), 5121, pixels, 0);
        OpenGL.glPixelStorei(3317, 4);
        if (mipmapped)
            isValid();
    }

    @Override
    public void bindTo(TextureFilter filter)
    {
        super.bindTo(filter);
    }

    @Override
    public void release()
    {
        super.release();
    }

    @Override
    public void delete()
    {
        super.delete();
    }

    @Override
    public void bindToAlt(TextureFilter filter)
    {
        super.bindTo(filter);
    }

    @Override
    public void bindToSecond(TextureFilter filter)
    {
        super.bindTo(filter);
    }

    @Override
    public void releaseAlt()
    {
        super.release();
    }

    @Override
    public void dispose()
    {
        super.delete();
    }
}
