/*
 * Sets up the "BatchedSprite" program from the renderer. It keeps the program's SpriteSampler
 * uniform and its required "Normal" part, and makes that part the active program. Each start,
 * update and stop rebinds the program and points the sampler at unit 0 with the current state, so
 * setup must have run before any of them.
 */
package unnamed;

public class BatchedSpriteRenderer extends Layer {
	//*** Class Fields ***//
	BaseLabel spriteSampler;
	ShaderTechnique shader;
	DrawCommand material;
	static int batchCount;

	//*** Methods ***//
	boolean setup(int dummy) throws ValidationException {

		// Any runtime failure is rethrown through ErrorWrapper with this method's tag, so the
		// caller sees where the shader lookup failed.
		try {
			shader = renderer.getProgram("BatchedSprite");
			spriteSampler = shader.getUniform("SpriteSampler", -1129644566);
			material = shader.requirePartByName("Normal", 614656085);
			shader.setProgram(material);
			return true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adj.y(").append(')').toString());
		}
	}

	@Override
	public void onUpdate() {
		shader.bind();
		shader.setSampler(spriteSampler, 0, state, -90227144);
	}

	@Override
	public void onStart() {
		try {
			shader.bind();
			shader.setSampler(spriteSampler, 0, state, -90227144);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adj.m(").append(')').toString());
		}
	}

	/**
	 * setup runs inside the constructor, so shader, spriteSampler and material are filled before
	 * any lifecycle call can reach them.
	 */
	public BatchedSpriteRenderer(Platform os) throws ValidationException {
		super(os);
		try {
			setup(1803554408);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adj.<init>(").append(')').toString());
		}
	}

	@Override
	public void onStop() {
		shader.bind();
		shader.setSampler(spriteSampler, 0, state, -90227144);
	}

	/**
	 * Repeats setup's lookups without the ErrorWrapper, passing a different int to getUniform.
	 */
	boolean loadShaders() throws ValidationException {
		shader = renderer.getProgram("BatchedSprite");
		spriteSampler = shader.getUniform("SpriteSampler", -1367300969);
		material = shader.requirePartByName("Normal", 614656085);
		shader.setProgram(material);
		return true;
	}

	static final void writeBatchSize(ScriptState ss, int _u) {
		try {
			// intStackSize is grown first and the new top slot is derived from it; a value
			// computed from RequestQueueWorker.sequenceNumber goes into that slot.
			ss.intStack[(ss.intStackSize += 499135371) * 1861835811 - 1] = -1253958409 * RequestQueueWorker.sequenceNumber;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adj.arf(").append(')').toString());
		}
	}
}
