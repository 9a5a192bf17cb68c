/*
 * Moves a widget along a chain of path segments and blends a per-segment start and end value by
 * how far along the current segment progress has gone. readSegments or readExtra first fill
 * startValues and endValues and reset segmentIndex2. Every later method reads the current segment
 * through segmentIndex2 times a fixed constant, so that field is state shared by all of them.
 * addProgress and addProgressClamped cap progress, computeSpeed and interpolate blend from it, and
 * the mesh, heights and value getters sample the segment at progress.
 */
package unnamed;
public class LinearPathWidgetUpdater extends VarTable {

	/**
	 * Never used directly as an index: each access multiplies it by 1670168559, and
	 * advanceSegment, onReset, onStop, onStart and resetState each add 1457147663 to it.
	 * readSegments and readExtra reset it to 0, which selects entry 0 whatever the multiplier.
	 */
	int segmentIndex2 = 0;
	/**
	 * Both arrays hold one entry per segment, filled in start-then-end pairs by readSegments or
	 * readExtra, and stay null until one of those runs.
	 */
	float[] endValues;
	float[] startValues;

	@Override
	public float getOffsetX() {
		return segments[segmentIndex2 * 1670168559].distanceToValue(progress);
	}

	@Override
	void advanceSegment(int unused) {
		segmentIndex2 += 1457147663;
	}

	@Override
	float computeSpeed(float totalDistance, float baseSpeed, float delta, byte unused) {
		// Linear blend between the segment's start and end value by progress along the segment
		float f = progress / segments[segmentIndex2 * 1670168559].totalLengthSecond();
		// Example: start 2, end 6 and progress 5 on a length-10 segment give f 0.5 and 2 + 0.5 * 4
		// = 4. There is no lower clamp on f, and a zero-length segment makes the float division
		// yield infinity or NaN.
		float result = startValues[segmentIndex2 * 1670168559] + f * (endValues[segmentIndex2 * 1670168559] - startValues[segmentIndex2 * 1670168559]);
		return result;
	}

	@Override
	void addProgress(float amount, float baseSpeed, int unused) {
		// Caps progress at the current segment length so the blend reaches at most the end value;
		// overshoot is dropped, not carried into another segment.
		progress += amount;
		if (progress > segments[segmentIndex2 * 1670168559].totalLengthSecond()) {
			progress = segments[segmentIndex2 * 1670168559].totalLengthSecond();
		}
	}

	@Override
	public Vector3 getMeshAt(int unused) {
		// Copies the three doubles from pointAtDistance into a Vector3 from obtainOrigin and
		// narrows each to float; getMeshB, getMeshC and getMeshD repeat the same steps.
		Vector3 node = Vector3.obtainOrigin();
		double[] result = segments[segmentIndex2 * 1670168559].pointAtDistance(progress);
		node.x = (float) result[0];
		node.y = (float) result[1];
		node.z = (float) result[2];
		return node;
	}

	@Override
	public double[] getHeightsAt(int unused) {
		return segments[segmentIndex2 * 1670168559].pointAtDistance(progress);
	}

	@Override
	public float getSegmentValue(byte unused) {
		return progress;
	}

	@Override
	public float getValueAt(int unused) {
		return segments[segmentIndex2 * 1670168559].distanceToValue(progress);
	}

	@Override
	void readSegments(PacketBuffer data, int segmentCount, byte unused) {
		// Arrays are sized to segmentCount, so a negative count throws NegativeArraySizeException,
		// and a zero count leaves empty arrays that make the next blend fail with an index error.
		startValues = new float[segmentCount];
		endValues = new float[segmentCount];
		segmentIndex2 = 0;
		for (int i = 0; i < segmentCount; i++) {
			startValues[i] = data.readFloat((byte) 25);
			endValues[i] = data.readFloat((byte) 77);
		}
	}

	@Override
	public float getOffsetY() {
		return segments[segmentIndex2 * 1670168559].distanceToValue(progress);
	}

	@Override
	public Vector3 getMeshB() {
		Vector3 node = Vector3.obtainOrigin();
		double[] result = segments[segmentIndex2 * 1670168559].pointAtDistance(progress);
		node.x = (float) result[0];
		node.y = (float) result[1];
		node.z = (float) result[2];
		return node;
	}

	@Override
	void onReset() {
		segmentIndex2 += 1457147663;
	}

	@Override
	float interpolate(float totalDistance, float baseSpeed, float delta) {
		// Same blend as computeSpeed: start value plus progress times the span to the end value.
		float f = progress / segments[segmentIndex2 * 1670168559].totalLengthSecond();
		float result = startValues[segmentIndex2 * 1670168559] + f * (endValues[segmentIndex2 * 1670168559] - startValues[segmentIndex2 * 1670168559]);
		return result;
	}

	@Override
	void onStop() {
		segmentIndex2 += 1457147663;
	}

	@Override
	public float getValue() {
		return progress;
	}

	@Override
	void onStart() {
		segmentIndex2 += 1457147663;
	}

	@Override
	void readExtra(PacketBuffer data, int segmentCount) {
		// Same layout as readSegments: per segment, start then end, index reset to 0.
		startValues = new float[segmentCount];
		endValues = new float[segmentCount];
		segmentIndex2 = 0;
		for (int i = 0; i < segmentCount; i++) {
			startValues[i] = data.readFloat((byte) 125);
			endValues[i] = data.readFloat((byte) 59);
		}
	}

	@Override
	void resetState() {
		segmentIndex2 += 1457147663;
	}

	public LinearPathWidgetUpdater(Camera2 cam) {
		super(cam);
	}

	@Override
	void addProgressClamped(float amount, float baseSpeed) {
		progress += amount;
		if (progress > segments[segmentIndex2 * 1670168559].totalLengthSecond()) {
			progress = segments[segmentIndex2 * 1670168559].totalLengthSecond();
		}
	}

	@Override
	public Vector3 getMesh() {
		Vector3 node = Vector3.obtainOrigin();
		double[] result = segments[segmentIndex2 * 1670168559].pointAtDistance(progress);
		node.x = (float) result[0];
		node.y = (float) result[1];
		node.z = (float) result[2];
		return node;
	}

	@Override
	public double[] getHeights() {
		return segments[segmentIndex2 * 1670168559].pointAtDistance(progress);
	}

	@Override
	public float getScale() {
		return segments[segmentIndex2 * 1670168559].distanceToValue(progress);
	}

	@Override
	public Vector3 getMeshC() {
		Vector3 node = Vector3.obtainOrigin();
		double[] result = segments[segmentIndex2 * 1670168559].pointAtDistance(progress);
		node.x = (float) result[0];
		node.y = (float) result[1];
		node.z = (float) result[2];
		return node;
	}

	@Override
	public Vector3 getMeshD() {
		Vector3 node = Vector3.obtainOrigin();
		double[] result = segments[segmentIndex2 * 1670168559].pointAtDistance(progress);
		node.x = (float) result[0];
		node.y = (float) result[1];
		node.z = (float) result[2];
		return node;
	}

	public static void resetSharedPool(int count, int unused) {
		// Replaces the shared PooledEvent pool with a new array of count null slots and zeroes
		// poolSize, which drops earlier entries; instanceCount is stored as count times a fixed
		// constant.
		EntityRenderer.instanceCount = count * 754351697;
		PooledEvent.pool = new PooledEvent[count];
		PooledEvent.poolSize = 0;
	}
}
