/*
 * Bundles the state a ParticleRenderer works over: per-particle arrays sized by
 * EmitterSlot.particleCapacity, eight-entry slot tables, two sets of seven EmitterSlots, matrices
 * and 64-float scratch buffers, all built in the constructor against one RenderContext. The
 * renderer is handed both the render context and this object, and each reset method swaps in a
 * fresh renderer over the same state. Static helpers set pitch limits in Config, map an int code
 * to an EffectType, and push a caret's screen point onto a script stack.
 */
package unnamed;
import java.awt.Point;

public class GameContext {
	RenderContext renderContext;

	float[] particleSize;
	int[] slotIndexes;
	static final float MAX_CHANNEL = 255.0F;
	float[] matrixBufferA;
	float fadeStart;
	Matrix4 matrixA;
	int particleCount;
	float[] matrixBufferB;
	boolean emitting;
	int emitTimer;
	ParticleRenderer particleRenderer;
	boolean active;
	Matrix4 matrixC;
	Matrix42 matrixD;
	boolean dirty;
	Matrix42 matrixE;
	int maxParticles;
	Matrix4 matrixF;
	Runnable onComplete;
	int frameCounter;
	float[] particleLife;
	float[] particleSpeed;
	int[] particleTypes;
	int[] slotStates;
	int[] slotTimers;
	int[] indexBufferA;
	float invAlpha;
	int[] indexBufferB;
	int[] slotOwners;
	float blendA;
	/**
	 * Field initialisers run before the constructor body, so invAlpha is derived from this value
	 * as 1 - 0.85 = 0.15.
	 */
	float alphaDecay = 0.85f;
	int emitCount;
	float[] particleScale;
	float scaleX;
	float scaleY;
	float scaleZ;
	float[] matrixBufferC;
	float blendB;
	EmitterSlot[] emitterSlotsA;
	EmitterSlot[] emitterSlotsB;
	float[] offsetXY;
	float[] matrixBufferD;
	float sortDepth;
	float[] matrixBufferE;
	float[] vector3;

	/**
	 * All three reset variants drop the current renderer and build a new one from renderContext
	 * and this, so renderContext must already be set.
	 */
	void resetRenderer() {
		particleRenderer = new ParticleRenderer(renderContext, this);
	}

	void resetRenderer(int unused) {
		particleRenderer = new ParticleRenderer(renderContext, this);
	}

	void setOnComplete(Runnable runnable, int unused) {
		onComplete = runnable;
	}

	void setOnComplete(Runnable runnable) {
		onComplete = runnable;
	}

	void resetRenderer2() {
		particleRenderer = new ParticleRenderer(renderContext, this);
	}

	GameContext(RenderContext renderContext) {
		invAlpha = 1.0f - alphaDecay;
		particleCount = 0;
		frameCounter = 0;
		emitting = false;
		emitTimer = 0;
		emitCount = 0;
		active = true;
		matrixC = new Matrix4();
		matrixD = new Matrix42();
		matrixE = new Matrix42();
		matrixA = new Matrix4();
		matrixF = new Matrix4();
		particleTypes = new int[EmitterSlot.particleCapacity];
		particleScale = new float[EmitterSlot.particleCapacity];
		particleLife = new float[EmitterSlot.particleCapacity];
		particleSpeed = new float[EmitterSlot.particleCapacity];
		particleSize = new float[EmitterSlot.particleCapacity];
		slotStates = new int[8];
		slotTimers = new int[8];
		slotIndexes = new int[8];
		indexBufferA = new int[10000];
		indexBufferB = new int[10000];
		scaleX = 1.0f;
		scaleY = 0.0f;
		scaleZ = 1.0f;
		offsetXY = new float[2];
		emitterSlotsA = new EmitterSlot[7];
		emitterSlotsB = new EmitterSlot[7];
		matrixBufferC = new float[64];
		matrixBufferD = new float[64];
		matrixBufferB = new float[64];
		matrixBufferA = new float[64];
		matrixBufferE = new float[64];
		vector3 = new float[3];
		// renderContext is assigned before the renderer and the fourteen EmitterSlots are created,
		// because each of them is given it.
		this.renderContext = renderContext;
		particleRenderer = new ParticleRenderer(renderContext, this);
		for (int index = 0; index < 7; index++) {
			emitterSlotsA[index] = new EmitterSlot(renderContext);
			emitterSlotsB[index] = new EmitterSlot(renderContext);
		}
		slotOwners = new int[EmitterSlot.slotCapacity];
		// Every owner entry starts at -1 instead of Java's default of 0.
		for (int index = 0; index < EmitterSlot.slotCapacity; index++) {
			slotOwners[index] = -1;
		}
	}

	static void setCameraOffset(int offsetX, int offsetY, byte unused) {
		// Each offset is stored multiplied by its own constant, and the byte argument is ignored.
		Config.minPitch = offsetX * 632626345;
		Config.maxPitch = offsetY * 39517833;
	}

	public static EffectType getEmitterType(int type, int unused) {
		// The incoming code is compared with each constant's stored code times -1863110193; any
		// other value returns null, which callers must handle.
		if (type == -1863110193 * EffectType.primary.code) {
			return EffectType.primary;
		}
		if (type == -1863110193 * EffectType.secondary.code) {
			return EffectType.secondary;
		}
		return null;
	}

	static final void pushScreenPoint(InterfaceComponent component, ScriptState scriptState, byte unused) {
		Viewport textLayout = component.getTextLayout(SpriteLoader2.fontType, client.fontArchive, -1722629018);
		// Pops the caret index, asks the component's text layout for that caret's point within its
		// width and height, then pushes x and then y, leaving y on top.
		int caretIndex = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
		Point point = textLayout.getCaretPosition(component.text, component.width * -1781842593,
				component.height * 588624639, caretIndex, TextIcons.icons, -267471395);
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = point.x;
		scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = point.y;
	}

	public static BufferNode sharedBuffer;

}
