package unnamed;

/**
 * Camera2's controller of type CameraType.DAMPED, beside the six built ones (EntityController,
 * TintedModelRenderer, PointController, ChaseBehavior, FloatCurveTrack, ModelSwingAnimator). No
 * declared controller is left for it and no line shows what it does or the packet layout it
 * decodes, so each of its steps stops the camera (README, Known gaps).
 */
public class DampedController extends Drawable {

	/**
	 * Construction succeeds and only the controller's steps throw, so a damped camera can be built
	 * but never run.
	 */
	DampedController(Camera2 camera) {
		super(camera);
	}

	/**
	 * One factory keeps every step's message the same, and each call makes a fresh exception.
	 */
	private static IllegalStateException missing() {
		return new IllegalStateException("Camera2's damped controller stands in no file");
	}

	@Override
	public void setAlpha(float alpha, int check) {
		throw missing();
	}

	@Override
	public boolean isVisible(int check) {
		throw missing();
	}

	@Override
	public void onRelease(PacketBuffer buffer) {
		throw missing();
	}

	@Override
	public Vector3 getTransform(int check) {
		throw missing();
	}

	@Override
	public Vector3 getTransformAt(int check) {
		throw missing();
	}

	@Override
	public void applyInput(PacketBuffer buffer, int check) {
		throw missing();
	}

	@Override
	public Vector3 getBounds() {
		throw missing();
	}

	@Override
	public void onInput(PacketBuffer buffer) {
		throw missing();
	}

	@Override
	public void setX(float x) {
		throw missing();
	}

	@Override
	public void setY(float y) {
		throw missing();
	}

	@Override
	public boolean isActive() {
		throw missing();
	}

	/**
	 * Render, input and query steps all throw alike, so even a bounds or visibility check on this
	 * camera stops it.
	 */
	@Override
	public void render(RenderContext renderContext, Matrix42 matrix, int first, int second, float factor) {
		throw missing();
	}

	@Override
	public Vector3 getPosition() {
		throw missing();
	}

	@Override
	public Vector3 getOrigin() {
		throw missing();
	}

	@Override
	public void renderOverlay(RenderContext renderContext, Matrix42 matrix, int first, int second, float factor, int check) {
		throw missing();
	}

	@Override
	public Vector3 getSize() {
		throw missing();
	}

	@Override
	public Vector3 getCenter() {
		throw missing();
	}
}
