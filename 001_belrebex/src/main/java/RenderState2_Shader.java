/*
 * Loads the "BatchedSprite" program once in the constructor and looks up its "SpriteSampler" and
 * "Normal" parts before any state hook can run. applyState, bindState and restoreState all make
 * the same two calls: a tick, then binding renderInput to the sampler at index 0.
 */
package unnamed;
public class RenderState2_Shader extends Layer {

	KeyboardSetup program;

	SamplerBinding sampler;

	ArraySorter sorter;

	static int instanceCount;

	/**
	 * A RenderException from loading is passed on by the constructor, so a failed load leaves no
	 * object; the returned true carries no other outcome.
	 */
	boolean loadShader(int unused) throws RenderException {
		program = renderer.loadProgram("BatchedSprite");
		sampler = program.requireRenderable("SpriteSampler", -1129644566);
		sorter = program.requirePartByName("Normal", 614656085);
		program.canActivatePart(sorter);
		return true;
	}

	@Override
	public void bindState() {
		program.tick();
		program.setActivePartModifierB(sampler, 0, renderInput, -90227144);
	}

	boolean loadShader() throws RenderException {
		program = renderer.loadProgram("BatchedSprite");
		sampler = program.requireRenderable("SpriteSampler", -1367300969);
		sorter = program.requirePartByName("Normal", 614656085);
		program.canActivatePart(sorter);
		return true;
	}

	@Override
	public void restoreState() {
		program.tick();
		program.setActivePartModifierB(sampler, 0, renderInput, -90227144);
	}

	public RenderState2_Shader(GlRenderer glRenderer) throws RenderException {
		super(glRenderer);
		loadShader(1803554408);
	}

	@Override
	public void applyState() {
		program.tick();
		program.setActivePartModifierB(sampler, 0, renderInput, -90227144);
	}

	static final void pushStaticValue(ScriptState scriptState, int unused) {
		// Grows the int stack by one slot and writes a value derived from
		// RequestQueueWorker.instanceCount into it.
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = (-1253958409
												 * RequestQueueWorker.instanceCount);
	}
}
