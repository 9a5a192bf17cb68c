/*
 * Sets up fixed-function render state on `host` and issues an indexed draw of one textured buffer.
 * applyBaseStyle binds the texture with the model matrix and the texture matrix and sets the
 * colour and alpha operations. The applyFull* methods reset the buffers, apply that state, bind
 * `sampler` as vertex buffer 0 and `blend` as the index buffer, and draw. restore and onUpdate
 * first set a mask texture on unit 1 with additive colour, draw, and then reset unit 1. The range
 * callbacks store only the first vertex and the count that the next draw uses.
 */
package unnamed;

public final class TexturedInputHandler extends InputHandler3 {

	@Override
	public void onBlur() {
		// onBlur, onExit and draw all issue the same single-texture draw through applyFullStyleB.
		this.applyFullStyleB();
	}

	void applyDefaultStyle() {
		this.host.setModelMatrix(super.modelMatrix);
		// Two identity matrices are passed alongside the model matrix, so only the model matrix
		// transforms the geometry.
		this.host.setMatrices(Matrix4.IDENTITY, Matrix4.IDENTITY, super.modelMatrix);
		this.host.setActiveTextureUnit(0);
		this.host.bindTexture(super.texture);
		this.host.setColourOperation(0, BlendMode.MODULATE);
		this.host.setAlphaOperation(0, BlendMode.MODULATE);
		this.host.setColourOperation(1, BlendMode.REPLACE);
		this.host.setAlphaOperation(1, BlendMode.REPLACE);
		// The stored texture matrix is copied into the host's matrix rather than replacing it.
		// TRANSFORMED mode then routes texture coordinates through that matrix.
		this.host.getTextureMatrix().copyFrom(super.textureMatrix);
		this.host.setTexCoordMode(TextureCoordMode.TRANSFORMED);
	}

	void applyFullStyleB() {
		// Buffers are reset before the state is applied and the vertex and index buffers are
		// rebound, so the draw uses only this object's buffers.
		this.host.resetBuffers();
		this.applyBaseStyle();
		this.host.setVertexBuffer(0, super.sampler);
		this.host.setIndexBuffer(super.blend);
		// The draw covers the range last stored by configure or by one of the hover, drag or
		// release callbacks.
		this.host.drawIndexed(Priority3.MAXIMUM, super.wrapMode, 2);
	}

	@Override
	public void onReleaseAt(int first, int count) {
		// Only the range is recorded here; nothing is drawn until one of the draw paths runs.
		this.host.setFirstVertex(first);
		this.host.setVertexCount(count);
	}

	void applyBaseStyle() {
		this.host.setModelMatrix(super.modelMatrix);
		this.host.setMatrices(Matrix4.IDENTITY, Matrix4.IDENTITY, super.modelMatrix);
		this.host.setActiveTextureUnit(0);
		this.host.bindTexture(super.texture);
		this.host.setColourOperation(0, BlendMode.MODULATE);
		this.host.setAlphaOperation(0, BlendMode.MODULATE);
		this.host.setColourOperation(1, BlendMode.REPLACE);
		this.host.setAlphaOperation(1, BlendMode.REPLACE);
		this.host.getTextureMatrix().copyFrom(super.textureMatrix);
		this.host.setTexCoordMode(TextureCoordMode.TRANSFORMED);
	}

	void applyAltStyle() {
		this.host.setModelMatrix(super.modelMatrix);
		this.host.setMatrices(Matrix4.IDENTITY, Matrix4.IDENTITY, super.modelMatrix);
		this.host.setActiveTextureUnit(0);
		this.host.bindTexture(super.texture);
		this.host.setColourOperation(0, BlendMode.MODULATE);
		this.host.setAlphaOperation(0, BlendMode.MODULATE);
		this.host.setColourOperation(1, BlendMode.REPLACE);
		this.host.setAlphaOperation(1, BlendMode.REPLACE);
		this.host.getTextureMatrix().copyFrom(super.textureMatrix);
		this.host.setTexCoordMode(TextureCoordMode.TRANSFORMED);
	}

	void applyFullStyle() {
		this.host.resetBuffers();
		this.applyBaseStyle();
		this.host.setVertexBuffer(0, super.sampler);
		this.host.setIndexBuffer(super.blend);
		this.host.drawIndexed(Priority3.MAXIMUM, super.wrapMode, 2);
	}

	public TexturedInputHandler(Platform platform) {
		super(platform);
	}

	@Override
	public void restore() {
		// The mask is set up while unit 1 is active. applyFullStyleB then makes unit 0 active for
		// the base texture, so unit 1 must be selected again before resetTextureUnit clears it.
		// Without that step, unit 0 would be reset instead.
		this.host.setActiveTextureUnit(1);
		this.host.bindTexture(super.mask);
		this.host.getTextureMatrix().copyFrom(super.maskMatrix);
		this.host.setTexCoordMode(TextureCoordMode.TRANSFORMED);
		this.host.setCombineSources(TextureSource.TEXTURE, TextureSource.CURRENT);
		this.host.setColourOperation(0, BlendMode.ADD);
		this.applyFullStyleB();
		this.host.setActiveTextureUnit(1);
		this.host.resetTextureUnit();
	}

	@Override
	public void onHoverAt(int first, int count) {
		this.host.setFirstVertex(first);
		this.host.setVertexCount(count);
	}

	void applyFullStyleAlt() {
		this.host.resetBuffers();
		this.applyBaseStyle();
		this.host.setVertexBuffer(0, super.sampler);
		this.host.setIndexBuffer(super.blend);
		this.host.drawIndexed(Priority3.MAXIMUM, super.wrapMode, 2);
	}

	@Override
	public void onExit() {
		this.applyFullStyleB();
	}

	@Override
	public void configure(int first, int count) {
		this.host.setFirstVertex(first);
		this.host.setVertexCount(count);
	}

	@Override
	public void draw() {
		this.applyFullStyleB();
	}

	@Override
	public void onDragAt(int first, int count) {
		this.host.setFirstVertex(first);
		this.host.setVertexCount(count);
	}

	@Override
	public void onUpdate() {
		// Same steps as restore: a masked draw with additive colour, followed by a reset of unit
		// 1.
		this.host.setActiveTextureUnit(1);
		this.host.bindTexture(super.mask);
		this.host.getTextureMatrix().copyFrom(super.maskMatrix);
		this.host.setTexCoordMode(TextureCoordMode.TRANSFORMED);
		this.host.setCombineSources(TextureSource.TEXTURE, TextureSource.CURRENT);
		this.host.setColourOperation(0, BlendMode.ADD);
		this.applyFullStyleB();
		this.host.setActiveTextureUnit(1);
		this.host.resetTextureUnit();
	}

}
