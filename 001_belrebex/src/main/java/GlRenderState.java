/*
 * Base for render states: keeps the renderer given at construction and declares the apply, restore
 * and bind hooks.
 */
package unnamed;
public abstract class GlRenderState {

	protected GlRenderer renderer;

	public RenderInput renderInput;

	GlRenderState(GlRenderer glRenderer) {
		renderer = glRenderer;
	}

	public abstract void applyState();

	public abstract void restoreState();

	public abstract void bindState();
}
