/*
 * Places a camera on a SplineCurve decoded from a PacketBuffer, at the curve point chosen by
 * animationTarget's segment value. render and renderOverlay build a look-at matrix from the
 * camera's mover position toward that point, with an up vector rolled by dt. The position getters
 * all read that same curve point. Both skeleton and animationTarget must be non-null before any
 * getter or render call, which isActive and isVisible check.
 */
package unnamed;

public class ModelSwingAnimator extends Drawable {

	/**
	 * Set to null in the constructor and assigned nowhere in this class; it supplies the segment
	 * value and the visibility flag.
	 */
	VarTable animationTarget;

	/**
	 * Null until applyInput, onInput or onRelease decodes a curve; each of them replaces it
	 * outright.
	 */
	SplineCurve skeleton;

	@Override
	public void applyInput(PacketBuffer buffer, int i) {
		try {
			this.skeleton = new SplineCurve(buffer);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.g(" + ')');
		}
	}

	@Override
	public void setAlpha(float f, int i) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.m(" + ')');
		}
	}

	@Override
	public boolean isVisible(int i) {
		try {
			// False while either field is unset, so callers can test this before calling methods
			// that dereference both.
			return this.skeleton != null && null != this.animationTarget && this.animationTarget.isVisible((byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.b(" + ')');
		}
	}

	public ModelSwingAnimator(Camera2 context) {
		super(context);
		try {
			this.skeleton = null;
			this.animationTarget = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.<init>(" + ')');
		}
	}

	double[] getTransformedVertices(byte b) {
		try {
			// Throws NullPointerException, which the catch wraps, if skeleton or animationTarget
			// is still null.
			return this.skeleton.pointAtSegment(this.animationTarget.getSegmentValue((byte) 22));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.c(" + ')');
		}
	}

	@Override
	public Vector3 getTransformAt(int i) {
		try {
			return this.getTransform(1606123172);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.y(" + ')');
		}
	}

	@Override
	public void renderOverlay(RenderContext context, Matrix42 matrix, int cameraX, int cameraY, float dt, int padEnd) {
		try {
			// The eye (camera mover data) and the target (curve point) get the same treatment: x
			// and z shifted by the camera offsets and y negated, so both sit in one frame before
			// they are subtracted.
			double[] src = this.camera.getMoverData((byte) 32);
			src[0] -= cameraX;
			src[2] -= cameraY;
			double[] targets = this.getTransformedVertices((byte) 41);
			targets[0] -= (double) cameraX;
			targets[2] -= (double) cameraY;
			src[1] *= -1.0;
			targets[1] *= -1.0;

			// Unit direction from eye to target; for example eye (0,0,0) and target (3,0,4) give
			// (0.6,0,0.8).
			Vector3 swingDelta = Vector3.obtain();
			swingDelta.x = (float) (targets[0] - src[0]);
			swingDelta.y = (float) (targets[1] - src[1]);
			swingDelta.z = (float) (targets[2] - src[2]);
			swingDelta.normalize();

			Mesh orientation = new Mesh();
			// Rotation about the viewing direction by angle dt, applied below to roll the up
			// vector.
			orientation.setFromVectorAngle(swingDelta, dt);

			// up vector perpendicular to the viewing direction, then rotated around it
			Vector3 arm = Vector3.cross(swingDelta, Vector3.of(0.0F, 1.0F, 0.0F));
			// With direction (0.6,0,0.8), arm = (-0.8,0,0.6) and this cross gives (0,1,0), the
			// world-up component perpendicular to the view.
			swingDelta = Vector3.cross(arm, swingDelta);
			swingDelta.rotate(orientation);

			matrix.lookAt(src[0], src[1], src[2], targets[0], targets[1], targets[2], swingDelta.x, swingDelta.y, swingDelta.z);
			swingDelta.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.j(" + ')');
		}
	}

	@Override
	public void onRelease(PacketBuffer buffer) {
		// Same effect as onInput and applyInput: the curve is rebuilt from the buffer.
		this.skeleton = new SplineCurve(buffer);
	}

	/**
	 * Position setters do nothing; the position comes only from the curve and animationTarget.
	 */
	@Override
	public void setX(float f) {
	}

	@Override
	public void setY(float f) {
	}

	@Override
	public boolean isActive() {
		// Same test as isVisible.
		return this.skeleton != null && null != this.animationTarget && this.animationTarget.isVisible((byte) 0);
	}

	double[] getStartPoints() {
		// Evaluates the curve at animationTarget's segment value, as getTransformedVertices and
		// getEndPoints do.
		return this.skeleton.pointAtSegment(this.animationTarget.getSegmentValue((byte) 38));
	}

	@Override
	public Vector3 getPosition() {
		// getPosition, getOrigin, getBounds and getTransform each narrow the curve point's doubles
		// to float in a Vector3 from Vector3.obtain().
		Vector3 vec = Vector3.obtain();
		double[] pos = this.skeleton.pointAtSegment(this.animationTarget.getSegmentValue((byte) 11));
		vec.x = (float) pos[0];
		vec.y = (float) pos[1];
		vec.z = (float) pos[2];
		return vec;
	}

	@Override
	public Vector3 getOrigin() {
		Vector3 vec = Vector3.obtain();
		double[] pos = this.skeleton.pointAtSegment(this.animationTarget.getSegmentValue((byte) 55));
		vec.x = (float) pos[0];
		vec.y = (float) pos[1];
		vec.z = (float) pos[2];
		return vec;
	}

	@Override
	public Vector3 getBounds() {
		Vector3 vec = Vector3.obtain();
		double[] pos = this.skeleton.pointAtSegment(this.animationTarget.getSegmentValue((byte) 81));
		vec.x = (float) pos[0];
		vec.y = (float) pos[1];
		vec.z = (float) pos[2];
		return vec;
	}

	@Override
	public Vector3 getSize() {
		// getSize and getCenter both return the curve point through getTransform, not a size or a
		// centre of their own.
		return this.getTransform(1606123172);
	}

	@Override
	public Vector3 getCenter() {
		return this.getTransform(1606123172);
	}

	@Override
	public void render(RenderContext context, Matrix42 matrix, int cameraX, int cameraY, float dt) {
		// Same steps as renderOverlay but without padEnd or the exception wrapping; a change to
		// one should be made to the other.
		double[] src = this.camera.getMoverData((byte) 31);
		src[0] -= cameraX;
		src[2] -= cameraY;
		double[] targets = this.getTransformedVertices((byte) 85);
		targets[0] -= (double) cameraX;
		targets[2] -= (double) cameraY;
		src[1] *= -1.0;
		targets[1] *= -1.0;

		Vector3 swingDelta = Vector3.obtain();
		swingDelta.x = (float) (targets[0] - src[0]);
		swingDelta.y = (float) (targets[1] - src[1]);
		swingDelta.z = (float) (targets[2] - src[2]);
		swingDelta.normalize();

		Mesh orientation = new Mesh();
		orientation.setFromVectorAngle(swingDelta, dt);

		// up vector perpendicular to the viewing direction, then rotated around it
		Vector3 arm = Vector3.cross(swingDelta, Vector3.of(0.0F, 1.0F, 0.0F));
		swingDelta = Vector3.cross(arm, swingDelta);
		swingDelta.rotate(orientation);

		matrix.lookAt(src[0], src[1], src[2], targets[0], targets[1], targets[2], swingDelta.x, swingDelta.y, swingDelta.z);
		swingDelta.release();
	}

	@Override
	public void onInput(PacketBuffer buffer) {
		this.skeleton = new SplineCurve(buffer);
	}

	@Override
	public Vector3 getTransform(int i) {
		try {
			Vector3 vec = Vector3.obtain();
			double[] pos = this.skeleton.pointAtSegment(this.animationTarget.getSegmentValue((byte) 10));
			vec.x = (float) pos[0];
			vec.y = (float) pos[1];
			vec.z = (float) pos[2];
			return vec;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajf.d(" + ')');
		}
	}

	double[] getEndPoints() {
		return this.skeleton.pointAtSegment(this.animationTarget.getSegmentValue((byte) 45));
	}

}
