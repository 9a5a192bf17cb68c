/*
 * Computes a new speed for a widget moving along a path under acceleration limits read from
 * camera2, and keeps no per-segment state of its own. computeSpeed and interpolate share identical
 * logic: the remaining distance is totalDistance minus progress. The speed brakes, accelerates or
 * holds depending on how the stopping distance compares with that remaining distance and how the
 * speed compares with a maximum.
 */
package unnamed;
public class AcceleratedPathWidgetUpdater extends VarTable {

	protected static int sharedCounter = 0;

	@Override
	void advanceSegment(int unused) {
	}

	@Override
	void onStop() {
	}

	@Override
	float computeSpeed(float totalDistance, float baseSpeed, float delta, byte unused) {
		float f = totalDistance - progress;
		if (camera2.getBoundsMinAlt(1264432974).x == Float.POSITIVE_INFINITY) {
			// A positive-infinity x on that vector skips the limits and sets the speed straight to
			// the getOffset length.
			baseSpeed = camera2.getOffset(-217829124).length();
		} else {
			// Brake once the stopping distance exceeds the remaining distance, otherwise speed up to the limit
			float timeToStop = baseSpeed / camera2.getBoundsMinAlt(-16112506).length();
			// Stopping distance is speed squared over twice the rate: speed 4 at rate 2 gives time
			// 2 and distance 4, so with 3 left it brakes, and with delta 0.5 it drops to 3.
			float stoppingDistance = timeToStop * (baseSpeed / 2.0F);
			if (stoppingDistance > f) {
				baseSpeed -= camera2.getBoundsMinAlt(398038496).length() * delta;
				if (baseSpeed < 0.0F) {
					baseSpeed = 0.0F;
				}
			} else if (baseSpeed < camera2.getOffset(-1515001930).length()) {
				baseSpeed += camera2.getBoundsMinAlt(387316868).length() * delta;
				if (baseSpeed > camera2.getOffset(-95713277).length()) {
					baseSpeed = camera2.getOffset(-2005740057).length();
				}
			}
		}
		return baseSpeed;
	}

	@Override
	void readSegments(PacketBuffer data, int segmentCount, byte unused) {
	}

	@Override
	float interpolate(float totalDistance, float baseSpeed, float delta) {
		float f = totalDistance - progress;
		if (camera2.getBoundsMinAlt(2102877684).x == Float.POSITIVE_INFINITY) {
			baseSpeed = camera2.getOffset(-765294872).length();
		} else {
			float timeToStop = baseSpeed / camera2.getBoundsMinAlt(1244268425).length();
			float stoppingDistance = timeToStop * (baseSpeed / 2.0F);
			if (stoppingDistance > f) {
				baseSpeed -= camera2.getBoundsMinAlt(1709146271).length() * delta;
				if (baseSpeed < 0.0F) {
					baseSpeed = 0.0F;
				}
			} else if (baseSpeed < camera2.getOffset(-754120392).length()) {
				baseSpeed += camera2.getBoundsMinAlt(1240633398).length() * delta;
				if (baseSpeed > camera2.getOffset(-1816993170).length()) {
					baseSpeed = camera2.getOffset(-2093698097).length();
				}
			}
		}
		return baseSpeed;
	}

	@Override
	void resetState() {
	}

	public AcceleratedPathWidgetUpdater(Camera2 cam) {
		super(cam);
	}

	@Override
	void onStart() {
	}

	@Override
	void onReset() {
	}

	@Override
	void readExtra(PacketBuffer data, int segmentCount) {
	}
}
