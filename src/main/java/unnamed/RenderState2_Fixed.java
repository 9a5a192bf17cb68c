package unnamed;
/**
 * onUpdate, onStart and onStop run the same steps. Applying, binding or restoring
 * therefore leaves the renderer in one identical state. A change to one method must be made in all
 * three to keep them matching.
 */
public class RenderState2_Fixed extends Layer {

	public RenderState2_Fixed(GlContext glRenderer) {
		super(glRenderer);
	}

	@Override
	public void onStart() {
		renderer.setMatrices(Matrix4.IDENTITY, Matrix4.IDENTITY, Matrix4.IDENTITY);
		renderer.setActiveTextureUnit(0);
		// Bound right after unit 0 is made active and before the two texture stages are set.
		renderer.bindTexture(state);
		renderer.setColourOperation(0, RenderStage.FIRST);
		renderer.setAlphaOperation
		    (0, RenderStage.FIRST);
		renderer.setColourOperation(1, RenderStage.SECOND);
		renderer.setAlphaOperation
		    (1, RenderStage.SECOND);
		renderer.setBlendMode(BlendMode.FIRST, BlendMode.FIRST);
	}

	@Override
	public void onUpdate() {
		renderer.setMatrices(Matrix4.IDENTITY, Matrix4.IDENTITY, Matrix4.IDENTITY);
		renderer.setActiveTextureUnit(0);
		renderer.bindTexture(state);
		renderer.setColourOperation(0, RenderStage.FIRST);
		renderer.setAlphaOperation
		    (0, RenderStage.FIRST);
		renderer.setColourOperation(1, RenderStage.SECOND);
		renderer.setAlphaOperation
		    (1, RenderStage.SECOND);
		renderer.setBlendMode(BlendMode.FIRST, BlendMode.FIRST);
	}

	@Override
	public void onStop() {
		renderer.setMatrices(Matrix4.IDENTITY, Matrix4.IDENTITY, Matrix4.IDENTITY);
		renderer.setActiveTextureUnit(0);
		renderer.bindTexture(state);
		renderer.setColourOperation(0, RenderStage.FIRST);
		renderer.setAlphaOperation
		    (0, RenderStage.FIRST);
		renderer.setColourOperation(1, RenderStage.SECOND);
		renderer.setAlphaOperation
		    (1, RenderStage.SECOND);
		renderer.setBlendMode(BlendMode.FIRST, BlendMode.FIRST);
	}
}
