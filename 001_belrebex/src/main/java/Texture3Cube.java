/*
 * Builds an OpenGL cube-map texture from six square faces of packed int pixels, swapping red and
 * blue in each pixel before upload. The constructor registers the texture with the GlContext and
 * then uploads every face, either through uploadFace or directly with glTexImage2Di. The other
 * methods forward binding, unbinding and flushing to Texture2.
 */
package unnamed;
import jaggl.OpenGL;

public class Texture3Cube extends Texture2 implements TextureHandle {

	static final int CUBE_FACE_BASE = 34069;

	@Override
	public void bindTextureAlt(TextureFilter filter) {
		super.bindTo(filter);
	}

	@Override
	public void unbindInterface() {
		super.unbind();
	}

	/**
	 * faces must hold at least six arrays, which are changed in place. size * size * 6 matches six
	 * faces of size by size.
	 */
	Texture3Cube(GlContext context, int size, boolean useFaceUpload, int[][] faces) {
		super(context, 34067, GameState.defaultFormat, PacketFlusher.defaultFlusher, size * size * 6, useFaceUpload);

		for (int face = 0; face < 6; ++face) {
			for (int index = 0; index < faces[face].length; ++index) {
				// Alpha and green bits are kept. For example, 0x11223344 becomes 0x11443322.
				int color = faces[face][index];
				// swap the red and blue channels
				faces[face][index] = ~0xff00ff & color | (color & 255) << 16 | color >> 16 & 255;
			}
		}

		this.context.registerTexture(this);
		if (useFaceUpload) {
			for (int face = 0; face < 6; ++face) {
				// Face targets are consecutive values starting at CUBE_FACE_BASE, so faces 0 to 5
				// map to six adjacent targets.
				this.uploadFace(34069 + face, size, size, faces[face]);
			}

		} else {
			for (int face = 0; face < 6; ++face) {
				// The internal and pixel formats come from the texture's format and data type, and
				// the context's intPixelType describes the packed ints.
				OpenGL.glTexImage2Di(34069 + face, 0, GlContext.getInternalFormat(format, this.dataType), size, size, 0, GlContext.getFormat(this.format), this.context.intPixelType, faces[face], 0);
			}

		}
	}

	@Override
	public void unbind() {
		super.unbind();
	}

	@Override
	public void bindTexture(TextureFilter filter) {
		super.bindTo(filter);
	}

	@Override
	public void flush() {
		super.flush();
	}

	@Override
	public void bindTextureDirect(TextureFilter filter) {
		super.bindTo(filter);
	}

	@Override
	public void flushAlt() {
		super.flush();
	}
}
