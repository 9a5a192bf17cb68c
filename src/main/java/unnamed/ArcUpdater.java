package unnamed;

/**
 * One of Camera2's two path movers (RenderMode2.ARC), a path updater like SmoothController. Two
 * declared path updaters that no line builds fit (AcceleratedPathWidgetUpdater and
 * ScaledPathWidgetUpdater: the same base and constructor, different bodies), and no line says
 * which is which, so this one is written apart and its steps stop the camera path (README, Known
 * gaps).
 */
public class ArcUpdater extends VarTable {

	/**
	 * The constructor only hands the camera to the base and keeps no state of its own.
	 */
	public ArcUpdater(Camera2 camera) {
		super(camera);
	}

	/**
	 * Every override throws this same exception, so a camera path on this mover stops at its first
	 * step, whichever method runs.
	 */
	private static IllegalStateException missing() {
		return new IllegalStateException("which path updater Camera2's ArcUpdater is, no line pins");
	}

	@Override
	float computeSpeed(float totalDistance, float baseSpeed, float delta, byte check) {
		throw missing();
	}

	@Override
	void advanceSegment(int check) {
		throw missing();
	}

	@Override
	void readSegments(PacketBuffer buffer, int count, byte check) {
		throw missing();
	}

	@Override
	void resetState() {
		throw missing();
	}

	@Override
	void onStop() {
		throw missing();
	}

	@Override
	void onStart() {
		throw missing();
	}

	@Override
	void readExtra(PacketBuffer buffer, int check) {
		throw missing();
	}

	@Override
	float interpolate(float totalDistance, float baseSpeed, float delta) {
		throw missing();
	}

	@Override
	void onReset() {
		throw missing();
	}
}
