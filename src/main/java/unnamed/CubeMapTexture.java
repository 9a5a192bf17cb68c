/*
 * Builds an OpenGL cube-map texture of six square faces of equal edge length and registers it with
 * its GlContext. One constructor uploads int pixels, optionally through uploadFace when mipmaps
 * are on; one uploads byte pixels; one sets up faces with no data. Each constructor calls
 * applyState(true) only after all six faces are set, and three view methods wrap the texture in a
 * CubeMapAttachment.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture extends Texture2 {

    /*
     * Fields
     */

    static final int FACE_POSITIVE_X = 34069;
    /**
     * The face constants are consecutive, so FACE_POSITIVE_X + i walks all six faces in this
     * order.
     */
    static final int FACE_NEGATIVE_X = 34070;
    static final int FACE_POSITIVE_Y = 34071;
    static final int FACE_NEGATIVE_Y = 34072;
    static final int FACE_POSITIVE_Z = 34073;
    static final int FACE_NEGATIVE_Z = 34074;
    final int size;

    /*
     * Constructors for initializing the cubemap texture
     */

    CubeMapTexture(GlContext context, RenderTarget target, BufferUsage usage, int size, boolean mipmaps,
            int[][] faces) {
        // The super call receives size*size*6; for example, size 256 gives 393216, and any size
        // above 18918 makes the int product wrap.
        super(context, 34067, target, usage, size * size * 6, mipmaps);
        this.size = size;

        context.registerTexture(this);

        if (mipmaps) {
            for (int i = 0; i < 6; i++) {
                uploadFace(FACE_POSITIVE_X + i, GlContext.getInternalFormat(format, dataType), size, size, 32993,
                        context.intPixelType, faces[i]);
            }
        } else {
            for (int i = 0; i < 6; i++) {
                OpenGL.glTexImage2Di(FACE_POSITIVE_X + i, 0, GlContext.getInternalFormat(format, dataType), size, size, 0,
                        32993, context.intPixelType, faces[i], 0);
            }
        }

        applyState(true);
    }

    CubeMapTexture(GlContext context, RenderTarget target, BufferUsage usage, int size) {
        super(context, 34067, target, usage, size * size * 6, false);
        this.size = size;

        context.registerTexture(this);

        for (int i = 0; i < 6; i++) {
            OpenGL.glTexImage2Dub(FACE_POSITIVE_X + i, 0, GlContext.getInternalFormat(format, dataType), size, size, 0,
                    GlContext.getFormat(format), 5121, null, 0);
        }

        applyState(true);
    }

    /*
     * Methods used for creating views
     */

    Attachable createLayerView(int start, int count) {
        // All three view methods pass their two ints positionally to the same CubeMapAttachment
        // constructor.
        return new CubeMapAttachment(this, start, count);
    }

    Attachable createMipView(int level, int faceMask) {
        return new CubeMapAttachment(this, level, faceMask);
    }

    Attachable createSubImage(int x, int y) {
        return new CubeMapAttachment(this, x, y);
    }

    CubeMapTexture(GlContext context, RenderTarget target, BufferUsage usage, int size, boolean mipmaps,
            byte[][] faces, RenderTarget format) {
        super(context, 34067, target, usage, size * size * 6, mipmaps);
        this.size = size;

        context.registerTexture(this);

        for (int i = 0; i < 6; i++) {
            // The internal format comes from the inherited field, while the pixel format comes
            // from the format parameter, which shadows that field.
            OpenGL.glTexImage2Dub(FACE_POSITIVE_X + i, 0, GlContext.getInternalFormat(this.format, dataType), size, size, 0,
                    GlContext.getFormat(format), 5121, faces[i], 0);
        }
        applyState(true);
    }

}
