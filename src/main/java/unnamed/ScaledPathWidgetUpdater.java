/*
 * Turns progress into a scaled value using per-segment base, top and range arrays filled by
 * readSegments or readExtra. interpolate and computeSpeed compute the same result. segmentIndex3
 * picks the entry after being multiplied by -33779069, and the five state overrides each add
 * 577883179 to it.
 */
package unnamed;
public class ScaledPathWidgetUpdater extends VarTable {

	int segmentIndex3 = 0;
	float[] baseValues;
	float[] rangeValues;
	float[] topValues;

	@Override
	float interpolate(float totalDistance, float baseSpeed, float delta) {
		// Progress clamped to [0, 1]
		float f = progress / totalDistance;
		if (f < 0.0F) {
			f = 0.0F;
		}
		if (f > 1.0F) {
			f = 1.0F;
		}
		// Example: totalDistance 10, progress 5, base 2, top 6 and range 5 give f 0.5, a blend of
		// 4 and a result of 10 / 5 * 4 = 8. A NaN f from 0 / 0 passes both clamps unchanged.
		return totalDistance / rangeValues[-33779069 * segmentIndex3] * (baseValues[segmentIndex3 * -33779069] + (topValues[-33779069 * segmentIndex3] - baseValues[segmentIndex3 * -33779069]) * f);
	}

	@Override
	void advanceSegment(int unused) {
		segmentIndex3 += 577883179;
	}

	@Override
	float computeSpeed(float totalDistance, float baseSpeed, float delta, byte unused) {
		float f = progress / totalDistance;
		if (f < 0.0F) {
			f = 0.0F;
		}
		if (f > 1.0F) {
			f = 1.0F;
		}
		return totalDistance / rangeValues[-33779069 * segmentIndex3] * (baseValues[segmentIndex3 * -33779069] + (topValues[-33779069 * segmentIndex3] - baseValues[segmentIndex3 * -33779069]) * f);
	}

	public ScaledPathWidgetUpdater(Camera2 cam) {
		super(cam);
	}

	@Override
	void onReset() {
		segmentIndex3 += 577883179;
	}

	@Override
	void resetState() {
		segmentIndex3 += 577883179;
	}

	@Override
	void readSegments(PacketBuffer data, int segmentCount, byte guard) {
		baseValues = new float[segmentCount];
		topValues = new float[segmentCount];
		rangeValues = new float[segmentCount];
		segmentIndex3 = 0;
		// When guard is 3 the loop never runs, which leaves all three arrays zero-filled with the
		// index at 0.
		for (int i = 0; i < segmentCount && guard != 3; i++) {
			baseValues[i] = data.readFloat((byte) 58);
			topValues[i] = data.readFloat((byte) 68);
			rangeValues[i] = data.readFloat((byte) 92);
		}
	}

	@Override
	void onStart() {
		segmentIndex3 += 577883179;
	}

	@Override
	void onStop() {
		segmentIndex3 += 577883179;
	}

	@Override
	void readExtra(PacketBuffer data, int segmentCount) {
		baseValues = new float[segmentCount];
		topValues = new float[segmentCount];
		rangeValues = new float[segmentCount];
		segmentIndex3 = 0;
		for (int i = 0; i < segmentCount; i++) {
			baseValues[i] = data.readFloat((byte) 76);
			topValues[i] = data.readFloat((byte) 53);
			rangeValues[i] = data.readFloat((byte) 85);
		}
	}
}
