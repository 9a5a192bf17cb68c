/*
 * Keeps a point made of anchor, targetPoint and velocity, and passes all three to the camera's
 * applyCameraTransformAlt from setAlpha, setX and setY. Packets and the setTargetFromData methods
 * write targetPoint, and only the latter seed anchor on first use. Getters return obtainCopy
 * copies of anchor or targetPoint, and render builds a basis matrix from the camera mover toward
 * anchor. Two static helpers share the class: a cached sprite loader and a script op that pushes a
 * handler entry onto the int stack.
 */
package unnamed;
public class PointController extends Drawable {

	/**
	 * NaN until a setTargetFromData call seeds it from targetPoint; the packet readers never seed
	 * it, and isActive and isVisible test it.
	 */
	Vector3 anchor;
	/**
	 * Zeroed at the moment anchor is seeded.
	 */
	Vector3 velocity;
	Vector3 targetPoint;

	@Override
	public Vector3 getTransformAt(int i) {
		return Vector3.obtainCopy(this.targetPoint);
	}

	@Override
	public boolean isVisible(int i) {
		return !Float.isNaN(anchor.x);
	}

	/**
	 * Unlike EntityController there is no guard: the call runs even while anchor and targetPoint
	 * are still NaN. setX and setY make the same call.
	 */
	@Override
	public void setAlpha(float delta, int i) {
		camera.applyCameraTransformAlt(false, delta, anchor, camera.getOrientation((byte) -7), targetPoint, velocity,
				-864098146);
	}

	public PointController(Camera2 engine) {
		super(engine);

		anchor = new Vector3(Float.NaN, Float.NaN, Float.NaN);
		targetPoint = new Vector3(Float.NaN, Float.NaN, Float.NaN);
		velocity = new Vector3();
	}

	/**
	 * Same computation as render.
	 */
	@Override
	public void renderOverlay(RenderContext camera, Matrix42 matrix, int scene_x, int scene_y, float delta, int i) {

		Vector3 activePosition = Vector3.obtainCopy(this.camera.getMoverPosition(1345848819));
		activePosition.x -= (float) scene_x;
		activePosition.z -= (float) scene_y;

		activePosition.y *= -1.0F;

		Vector3 anchorCopy = Vector3.obtainCopy(anchor);
		anchorCopy.x -= (float) scene_x;
		anchorCopy.z -= (float) scene_y;

		anchorCopy.y *= -1.0F;

		matrix.setBasisFromPoints(activePosition.x, activePosition.y, activePosition.z, anchorCopy.x,
				anchorCopy.y, anchorCopy.z, 0.0F, 1.0F, 0.0F);

		activePosition.release();
		anchorCopy.release();
	}

	/**
	 * Aims at the raw anchor with no offset. Example: anchor (50, 3, 70) with scene_x 48 and
	 * scene_y 64 becomes (2, -3, 6).
	 */
	@Override
	public void render(RenderContext camera, Matrix42 matrix, int scene_x, int scene_y, float delta) {
		Vector3 activePosition = Vector3.obtainCopy(this.camera.getMoverPosition(2102096991));
		activePosition.x -= (float) scene_x;
		activePosition.z -= (float) scene_y;

		activePosition.y *= -1.0F;

		Vector3 anchorCopy = Vector3.obtainCopy(anchor);
		anchorCopy.x -= (float) scene_x;
		anchorCopy.z -= (float) scene_y;

		anchorCopy.y *= -1.0F;

		matrix.setBasisFromPoints(activePosition.x, activePosition.y, activePosition.z, anchorCopy.x,
				anchorCopy.y, anchorCopy.z, 0.0F, 1.0F, 0.0F);

		activePosition.release();
		anchorCopy.release();
	}

	@Override
	public Vector3 getTransform(int i) {
		return Vector3.obtainCopy(this.anchor);
	}

	/**
	 * Only targetPoint is read; unlike setTargetFromData, anchor is not seeded here, and onRelease
	 * and onInput do the same.
	 */
	@Override
	public void applyInput(PacketBuffer buffer, int i) {
		this.targetPoint.readVector(buffer);
	}

	public void setTargetFromDataA(ArrayRef data) {
		// data.coordY goes to z and data.height to y, the vertical. Each field is scaled by its own fixed
		// factor.
		this.targetPoint.x = -1716599451 * data.coordX;
		this.targetPoint.y = data.height * 1296113443;
		this.targetPoint.z = 193530651 * data.coordY;
		// On the first call only, anchor jumps straight to the target and velocity is zeroed;
		// later calls change targetPoint alone.
		if (Float.isNaN(this.anchor.x)) {
			this.anchor.setFrom(this.targetPoint);
			this.velocity.resetToZero();
		}

	}

	/**
	 * Same as setTargetFromDataA; C and D repeat it too, and D ignores its int.
	 */
	public void setTargetFromDataB(ArrayRef data) {
		this.targetPoint.x = -1716599451 * data.coordX;
		this.targetPoint.y = data.height * 1296113443;
		this.targetPoint.z = 193530651 * data.coordY;
		if (Float.isNaN(this.anchor.x)) {
			this.anchor.setFrom(this.targetPoint);
			this.velocity.resetToZero();
		}
	}

	public void setTargetFromDataC(ArrayRef data) {
		this.targetPoint.x = -1716599451 * data.coordX;
		this.targetPoint.y = data.height * 1296113443;
		this.targetPoint.z = 193530651 * data.coordY;
		if (Float.isNaN(this.anchor.x)) {
			this.anchor.setFrom(this.targetPoint);
			this.velocity.resetToZero();
		}
	}

	@Override
	public void setY(float delta) {
		camera.applyCameraTransformAlt(false, delta, anchor, camera.getOrientation((byte) -88), targetPoint, velocity,
				-864098146);
	}

	@Override
	public Vector3 getOrigin() {
		return Vector3.obtainCopy(this.targetPoint);
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(anchor.x);
	}

	@Override
	public void setX(float delta) {
		camera.applyCameraTransformAlt(false, delta, anchor, camera.getOrientation((byte) -122), targetPoint, velocity,
				-864098146);
	}

	@Override
	public Vector3 getBounds() {
		return Vector3.obtainCopy(this.anchor);
	}

	@Override
	public Vector3 getCenter() {
		return Vector3.obtainCopy(this.anchor);
	}

	@Override
	public Vector3 getSize() {
		return Vector3.obtainCopy(this.anchor);
	}

	@Override
	public Vector3 getPosition() {
		return Vector3.obtainCopy(this.targetPoint);
	}

	public void setTargetFromDataD(ArrayRef data,int i) {
		this.targetPoint.x = -1716599451 * data.coordX;
		this.targetPoint.y = data.height * 1296113443;
		this.targetPoint.z = 193530651 * data.coordY;
		if (Float.isNaN(this.anchor.x)) {
			this.anchor.setFrom(this.targetPoint);
			this.velocity.resetToZero();
		}
	}

	@Override
	public void onRelease(PacketBuffer buffer) {
		this.targetPoint.readVector(buffer);
	}

	@Override
	public void onInput(PacketBuffer buffer) {
		this.targetPoint.readVector(buffer);
	}

	static StateType stateType;

	public static SharedContext loadCachedDefinition(IndexedArchive archive, int id, int i) {
		// Cache lookup is keyed by id; the put call below takes the value first and the id second.
		SharedContext cached = (SharedContext) ProgressGroup.spriteCache.get(id);
		if (cached == null) {
			// The flag is checked only on a miss, so an id cached under one mode is returned
			// unchanged after the flag flips.
			if (TimedValueStore.dirty) {
				cached = ScriptConstants.renderer.readImage(SpriteLoader2.loadSpriteFile(archive, id), true);
			} else {
				// Otherwise the archive's raw bytes for id are decoded straight to pixels.
				cached = TimerState.decodeImagePixels(archive.getBytesOrRoot(id, 1142768122), 99090849);
			}
			ProgressGroup.spriteCache.put(cached, id);
		}
		return cached;
	}

	// Pops an array id and index from the int stack and pushes the stored value, or 0 if the array is missing.
	static final void pushArrayEntry(ScriptState scriptState, int i) {
		// Only a null handler counts as missing; for an existing handler, entries[index] is read
		// directly and its value is multiplied by a fixed constant before being pushed.
		scriptState.intStackSize -= 998270742;
		int arrayid = scriptState.intStack[1861835811 * scriptState.intStackSize];
		int index = scriptState.intStack[scriptState.intStackSize * 1861835811 + 1];
		if (ScriptHandler.handlers[arrayid] == null)
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
		else
			scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = ((ScriptHandler.handlers[arrayid].entries[index].value) * -933211539);
	}
}
