/*
 * Tracks a single point target for a widget with three vectors: position, the target in offset,
 * and velocity. NaN in position.x means no target has arrived yet. setTargetState and the five
 * buffer methods write offset, and the first setTargetState also snaps position onto it. The
 * render methods pass all three vectors and the frame blend to camera2.applyCameraTransformAlt.
 * The mesh, heights, sprite and applyTo methods read position, while the path-style getters return
 * 0.
 */
package unnamed;
public class PointWidgetUpdater extends WidgetUpdater {

	Vector3 position;
	int regionId;
	Vector3 offset;
	Vector3 velocity;

	@Override
	public boolean isSolid() {
		return !Float.isNaN(position.x);
	}

	@Override
	public void renderOverlay(float blend, int[][][] heightMap, CollisionMap collisionMap, int mapSizeX, int mapSizeY) {
		// Apart from setTargetState's first call, nothing in this class writes position;
		// renderBlock, renderWater, renderOcclusion and renderShadow make this same call.
		camera2.applyCameraTransformAlt(true, blend, position, camera2.getOrientation((byte) -73), offset, velocity, -864098146);
	}

	@Override
	public void renderBlock(float blend, int[][][] heightMap, CollisionMap collisionMap, int mapSizeX, int mapSizeY, byte unused) {
		camera2.applyCameraTransformAlt(true, blend, position, camera2.getOrientation((byte) -120), offset, velocity, -864098146);
	}

	@Override
	public boolean isVisible(byte unused) {
		return !Float.isNaN(position.x);
	}

	@Override
	public Vector3 getMeshAt(int unused) {
		return Vector3.obtainCopy(position);
	}

	@Override
	public double[] getHeights() {
		double[] coords = new double[3];
		// Widens the float coordinates from getMeshAt into a new three-element array; getHeightsAt
		// does the same.
		Vector3 pos = getMeshAt(1111545071);
		coords[0] = pos.x;
		coords[1] = pos.y;
		coords[2] = pos.z;
		return coords;
	}

	@Override
	public boolean isWater() {
		return !Float.isNaN(position.x);
	}

	@Override
	public float getValueAt(int unused) {
		return 0.0F;
	}

	@Override
	public void applyTo(RenderContext target, int viewOffsetX, int viewOffsetY, byte unused) {
		// Java casts NaN to 0, so before any target the cursor uses 0 - viewOffsetX. Depth negates
		// y before truncating, so y 2.7 becomes -2, and each result is then multiplied by its own
		// constant; applyToB and applyToC match.
		target.cursor = 402701303 * ((int) position.x - viewOffsetX);
		target.depth = (int) -position.y * 754440819;
		target.sortOrder = 1526370395 * ((int) position.z - viewOffsetY);
	}

	@Override
	public void readData(PacketBuffer data, byte unused) {
		// Like writeLegacy, writeData, writeAlt and readLegacy, this calls offset.readVector on
		// the buffer, which sets the target and leaves position alone.
		offset.readVector(data);
	}

	@Override
	public void renderWater(float blend, int[][][] heightMap, CollisionMap collisionMap, int mapSizeX, int mapSizeY) {
		camera2.applyCameraTransformAlt(true, blend, position, camera2.getOrientation((byte) -92), offset, velocity, -864098146);
	}

	@Override
	public float getOffsetY() {
		return 0.0F;
	}

	@Override
	public void renderOcclusion(float blend, int[][][] heightMap, CollisionMap collisionMap, int mapSizeX, int mapSizeY) {
		camera2.applyCameraTransformAlt(true, blend, position, camera2.getOrientation((byte) -27), offset, velocity, -864098146);
	}

	@Override
	public Vector3 getMeshC() {
		return Vector3.obtainCopy(position);
	}

	@Override
	public ArrayRef getSprite(byte unused) {
		// Coordinates are truncated toward zero, and regionId is multiplied by a fixed constant
		// before being passed on; getSpriteA, getSpriteB and getSpriteC build the same value.
		return new ArrayRef(regionId * -2002680745, (int) position.x, (int) position.y, (int) position.z);
	}

	@Override
	public void renderShadow(float blend, int[][][] heightMap, CollisionMap collisionMap, int mapSizeX, int mapSizeY) {
		camera2.applyCameraTransformAlt(true, blend, position, camera2.getOrientation((byte) -5), offset, velocity, -864098146);
	}

	@Override
	public boolean isBridge() {
		return !Float.isNaN(position.x);
	}

	public PointWidgetUpdater(Camera2 camera) {
		super(camera);
		// NaN starting values make isSolid, isVisible, isWater and isBridge return false and make
		// setTargetState snap position on its first call.
		position = new Vector3(Float.NaN, Float.NaN, Float.NaN);
		offset = new Vector3(Float.NaN, Float.NaN, Float.NaN);
		velocity = new Vector3();
	}

	@Override
	public Vector3 getMeshB() {
		return Vector3.obtainCopy(position);
	}

	@Override
	public Vector3 getMeshD() {
		return Vector3.obtainCopy(position);
	}

	@Override
	public double[] getHeightsAt(int unused) {
		double[] coords = new double[3];
		Vector3 pos = getMeshAt(1111545071);
		coords[0] = pos.x;
		coords[1] = pos.y;
		coords[2] = pos.z;
		return coords;
	}

	@Override
	public ArrayRef getSpriteB() {
		return new ArrayRef(regionId * -2002680745, (int) position.x, (int) position.y, (int) position.z);
	}

	@Override
	public ArrayRef getSpriteA() {
		return new ArrayRef(regionId * -2002680745, (int) position.x, (int) position.y, (int) position.z);
	}

	public void setTargetState(ArrayRef node, byte unused) {
		// Each node field is scaled by its own constant before landing in offset.
		offset.x = -1716599451 * node.coordX;
		offset.y = 1296113443 * node.height;
		offset.z = 193530651 * node.coordY;
		// First target snaps the position directly and clears any motion
		if (Float.isNaN(position.x)) {
			position.setFrom(offset);
			velocity.resetToZero();
		}
		// regionId is written on every call, while later calls leave position and velocity as they
		// are.
		regionId = -1524456221 * node.plane;
	}

	@Override
	public Vector3 getMesh() {
		return Vector3.obtainCopy(position);
	}

	@Override
	public float getScale() {
		return 0.0F;
	}

	@Override
	public float getOffsetX() {
		return 0.0F;
	}

	@Override
	public void writeLegacy(PacketBuffer data) {
		offset.readVector(data);
	}

	@Override
	public void applyToB(RenderContext target, int viewOffsetX, int viewOffsetY) {
		target.cursor = 402701303 * ((int) position.x - viewOffsetX);
		target.depth = (int) -position.y * 754440819;
		target.sortOrder = 1526370395 * ((int) position.z - viewOffsetY);
	}

	@Override
	public void applyToC(RenderContext target, int viewOffsetX, int viewOffsetY) {
		target.cursor = 402701303 * ((int) position.x - viewOffsetX);
		target.depth = (int) -position.y * 754440819;
		target.sortOrder = 1526370395 * ((int) position.z - viewOffsetY);
	}

	@Override
	public void writeData(PacketBuffer data) {
		offset.readVector(data);
	}

	@Override
	public ArrayRef getSpriteC() {
		return new ArrayRef(regionId * -2002680745, (int) position.x, (int) position.y, (int) position.z);
	}

	@Override
	public void writeAlt(PacketBuffer data) {
		offset.readVector(data);
	}

	@Override
	public void readLegacy(PacketBuffer data) {
		offset.readVector(data);
	}

	public static ObjectType[] getAllDirections(int unused) {
		// Builds a new 23-element array in this fixed, unsorted order on each call, so a caller
		// that changes its copy affects no other caller.
		return (new ObjectType[] { ObjectType.FIFTH, ObjectType.FOURTH, ObjectType.THIRD, ObjectType.EIGHTEENTH, ObjectType.TWENTYSECOND, ObjectType.SIXTH,
				ObjectType.SEVENTEENTH, ObjectType.FOURTEENTH, ObjectType.SEVENTH, ObjectType.EIGHTH, ObjectType.TENTH, ObjectType.TWELFTH, ObjectType.ELEVENTH,
				ObjectType.SIXTEENTH, ObjectType.TWENTYFIRST, ObjectType.NINTH, ObjectType.NINETEENTH, ObjectType.THIRTEENTH, ObjectType.TWENTIETH, ObjectType.FIFTEENTH,
				ObjectType.NONE, ObjectType.SECOND, ObjectType.FIRST });
	}
}
