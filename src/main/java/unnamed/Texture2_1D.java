/*
 * Builds a one-dimensional OpenGL texture from a byte array and lets callers set its horizontal
 * wrap mode.
 */
package unnamed;
import jaggl.OpenGL;

public class Texture2_1D extends Texture2 {
	/**
	 * Texel count of the single row that was uploaded.
	 */
	int width;

	/**
	 * The texture is bound first because glTexParameteri acts on the bound texture. 10242 is the
	 * OpenGL wrap-S parameter, set to repeat (10497) or clamp-to-edge (33071); setWrapS2 through
	 * setWrapS5 do the same.
	 */
	void setWrapS(final boolean wrap) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target,10242,wrap?10497:33071);
	}
	void setWrapS2(final boolean wrap) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target,10242,wrap?10497:33071);
	}
	void setWrapS3(final boolean wrap) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target,10242,wrap?10497:33071);
	}

	Texture2_1D(final GlContext renderer,final RenderTarget format,final BufferUsage colourModel,final int width,final byte[] data,final RenderTarget w2048_h2048_numMaterials1_err2) {
		super(renderer,3552,format,colourModel,width,false);
		this.width = width;
		this.context.bindTexture(this);
		// Unpack alignment is set to 1 so rows of any byte length are read tightly, then restored
		// to the OpenGL default of 4.
		OpenGL.glPixelStorei(3317,1);
		// Upload level 0 as unsigned bytes (5121) with no border.
		OpenGL.glTexImage1Dub(target,0,GlContext.getInternalFormat(this.format,this.dataType),this.width,0,GlContext.getFormat(w2048_h2048_numMaterials1_err2),5121,data,0);
		OpenGL.glPixelStorei(3317,4);
		applyState(true);
	}
	void setWrapS4(final boolean wrap) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target,10242,wrap?10497:33071);
	}
	void setWrapS5(final boolean wrap) {
		context.bindTexture(this);
		OpenGL.glTexParameteri(target,10242,wrap?10497:33071);
	}
}
