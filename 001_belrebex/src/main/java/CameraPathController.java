/*
 * Defines camera path controllers that each work on one Camera2, plus static script operations
 * that move values between a ScriptState's stacks and client objects. Subclasses supply the path
 * points, read their state from a PacketBuffer and apply themselves to a Camera. The two concrete
 * buildTransform methods combine the subclass's getBase point with the camera's active position to
 * produce an orientation. Each script operation lowers or raises a stack size before it touches
 * the stack entries at the new size.
 */
package unnamed;
public abstract class CameraPathController {
	public abstract void setScale(float scale, int i);

	/**
	 * Set by the constructor and read only by buildTransform, which needs the camera's active
	 * position.
	 */
	Camera2 camera2;
	protected static SharedResource sharedResource;

	CameraPathController(Camera2 camera2) {
		this.camera2 = camera2;
	}

	public abstract boolean hasFlag(int i);

	public abstract Vector3 getBase(int i);

	public abstract Vector3 getOffset(int i);

	public abstract void readState(PacketBuffer buffer, int i);

	public abstract Vector3 getPosition();

	public abstract void readData(PacketBuffer buffer);

	public abstract void setSpeedX(float speed);

	public abstract void setSpeedY(float speed);

	public abstract boolean isDone();

	public abstract void apply(Camera camera, Matrix42 matrix, int speed,
			int mapScale, float scale);

	public abstract Vector3 getStart();

	public abstract Vector3 getEnd();

	/**
	 * Builds a basis from the origin, the base point minus the camera's active position, and the
	 * up vector (0,1,0), then converts its rotation through a Matrix3 into the returned value.
	 */
	public Mesh buildTransform(byte b) {
		Matrix42 matrix = new Matrix42();
		Vector3 offset = Vector3.obtainCopy(this.getBase(1606123172));
		offset.subtract(this.camera2.getActivePosition(-1232093242));
		// Y is negated before the basis is built, so an offset of (2,3,4) is passed on as
		// (2,-3,4).
		offset.y *= -1.0F;
		matrix.setBasisFromPoints(0.0D, 0.0D, 0.0D, (double) offset.x,
				(double) offset.y, (double) offset.z, 0.0F, 1.0F, 0.0F);
		Matrix3 matrix3 = new Matrix3();
		matrix.getRotation(matrix3.elements);
		Mesh quaternion = matrix3.toQuaternion2();
		// The caller receives the result with its x, y and z parts negated and its remaining part
		// unchanged.
		quaternion.negateXyz();
		return quaternion;
	}

	public abstract Vector3 getTarget();

	public abstract Vector3 getSource();

	public abstract void readExtra(PacketBuffer buffer);

	public abstract void applyWithIndex(Camera camera, Matrix42 matrix, int speed,
			int mapScale, float scale, int index);

	/**
	 * Follows the same steps as the byte overload; the two differ only in the constant passed to
	 * getActivePosition.
	 */
	public Mesh buildTransform() {
		Matrix42 matrix = new Matrix42();
		Vector3 offset = Vector3.obtainCopy(this.getBase(1606123172));
		offset.subtract(this.camera2.getActivePosition(838724084));
		offset.y *= -1.0F;
		matrix.setBasisFromPoints(0.0D, 0.0D, 0.0D, (double) offset.x,
				(double) offset.y, (double) offset.z, 0.0F, 1.0F, 0.0F);
		Matrix3 matrix3 = new Matrix3();
		matrix.getRotation(matrix3.elements);
		Mesh quaternion = matrix3.toQuaternion2();
		quaternion.negateXyz();
		return quaternion;
	}

	/**
	 * Lowers the int stack size, then reads two adjacent entries: a component id and a value that
	 * is divided by 1000 to give the blend.
	 */
	static final void setBlendOp(ScriptState state, byte b)
			throws ScriptException {
		state.intStackSize -= 998270742;
		int comId = state.intStack[1861835811 * state.intStackSize];
		// The int is cast to float before the division, so a fractional part survives: 250 gives
		// 0.25 and 1500 gives 1.5.
		float blend = (float) state.intStack[state.intStackSize * 1861835811
				+ 1] / 1000.0F;
		ClientSpriteConfig.sub1Camera.setIndexAndBlendB(comId, blend, (byte) -33);
	}

	/**
	 * Takes a HeightNode from the object stack after lowering its count, then raises the int stack
	 * size and writes the node's height into the top slot.
	 */
	static final void pushHeightOp(ScriptState state, byte b) {
		HeightNode cad = (HeightNode) state.values[801282085
				* (state.count -= 1287635885)];
		state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 1296113443 * cad.height;
	}

	/**
	 * The secondary flag decides which queue supplies the current component and level that
	 * pushStringValue receives.
	 */
	static final void pushComponentValueOp(ScriptState state, int i) {
		TileCursor data = state.secondary ? state.secondaryQueue
				: state.primaryQueue;
		ComponentState com = data.current;
		ClientFlags cf = data.level;
		ComponentValues.pushStringValue(com, cf, state, (byte) 20);
	}
}
