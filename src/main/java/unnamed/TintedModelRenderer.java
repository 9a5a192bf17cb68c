/*
 * Holds two four-component Mesh values, x, yComponent, z and w, used as an orientation for a
 * camera view. Incoming data (readFields, setModelState, applyModelState) lands in renderedModel.
 * setX, setY and setAlpha commit it to rawModel, which drives rendering, visibility and most
 * getters. render builds a view matrix from the inverse of rawModel and the camera target. The
 * point getters return the spot 1000 units ahead along z, rotated into world space.
 */
package unnamed;

public class TintedModelRenderer extends Drawable {

	/**
	 * Committed orientation; render, isActive and most getters read it.
	 */
	final Mesh rawModel;

	static int instanceCount;

	/**
	 * Staging orientation, NaN in all four components until input arrives; committing it before
	 * then makes rawModel.x NaN and isActive false.
	 */
	final Mesh renderedModel;

	@Override
	public void onInput(PacketBuffer buffer) {
		// onInput, applyInput and onRelease all write only renderedModel; the value takes effect
		// on the next setX, setY or setAlpha.
		this.renderedModel.readFields(buffer);
	}

	@Override
	public Mesh buildMesh(byte b) {
		try {
			// Returns a new Mesh built from rawModel rather than the field itself.
			return new Mesh(this.rawModel);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.z(" + ')');
		}
	}

	@Override
	public Vector3 getCenter() {
		// For an identity orientation and camera target (10,5,20), the result is (0,0,1000) with y
		// negated, then offset to (10,5,1020).
		Vector3 vector3f = new Vector3(0.0F, 0.0F, 1000.0F);
		// getCenter, getTransformAt and getSize rotate by the staged renderedModel; getBounds,
		// getOrigin, getTransform and getPosition rotate by rawModel.
		vector3f.rotate(Mesh.inverse(this.renderedModel));
		vector3f.y *= -1.0F;
		vector3f.add(this.camera.getTarget(760726161));
		return vector3f;
	}

	@Override
	public Vector3 getTransformAt(int i) {
		try {
			Vector3 vector3f = new Vector3(0.0F, 0.0F, 1000.0F);
			vector3f.rotate(Mesh.inverse(this.renderedModel));
			vector3f.y *= -1.0F;
			vector3f.add(this.camera.getTarget(-1036295269));
			return vector3f;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.y(" + ')');
		}
	}

	@Override
	public Vector3 getBounds() {
		Vector3 vector3f = new Vector3(0.0F, 0.0F, 1000.0F);
		vector3f.rotate(Mesh.inverse(this.rawModel));
		vector3f.y *= -1.0F;
		vector3f.add(this.camera.getTarget(1092568925));
		return vector3f;
	}

	@Override
	public boolean isVisible(int i) {
		try {
			boolean flag;
			// True once rawModel.x is a number; with a non-NaN x and i equal to 415713322 the call
			// instead throws IllegalStateException, which the catch wraps.
			if (!Float.isNaN(this.rawModel.x)) {
				if (i == 415713322) throw new IllegalStateException();

				flag = true;
			} else {
				flag = false;
			}
			return flag;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.b(" + ')');
		}
	}

	public void setModelState(Mesh model) {
		// Both meshes hold the same four components afterwards; applyModelState does the same with
		// exception wrapping.
		this.renderedModel.x = model.x;
		this.renderedModel.yComponent = model.yComponent;
		this.renderedModel.z = model.z;
		this.renderedModel.w = model.w;
		this.rawModel.setFrom(this.renderedModel);
	}

	@Override
	public void renderOverlay(RenderContext context, Matrix42 matrix, int cameraX, int cameraY, float dt, int padEnd) {
		try {
			// Works on a copy of the camera target, so the offset and y flip leave the camera's
			// own vector unchanged.
			Vector3 dst = Vector3.copyOf(this.camera.getTarget(-522411048));
			dst.x -= (float) cameraX;
			dst.z -= (float) cameraY;
			dst.y *= -1.0F;
			// Rotation first, then translation, then a rigid inversion turns the pose into a view
			// transform; invertRigidInPlace fits because only rotation and translation were
			// applied.
			matrix.setFromQuat(Mesh.inverse(this.rawModel));
			matrix.translate(dst);
			matrix.invertRigidInPlace();
			dst.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.j(" + ')');
		}
	}

	@Override
	public void applyInput(PacketBuffer buffer, int i) {
		try {
			this.renderedModel.readFields(buffer);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.g(" + ')');
		}
	}

	@Override
	public void setX(float f) {
		// The float argument has no effect; the call only commits renderedModel into rawModel, as
		// setY and setAlpha do.
		this.rawModel.setFrom(this.renderedModel);
	}

	@Override
	public void setY(float f) {
		this.rawModel.setFrom(this.renderedModel);
	}

	@Override
	public boolean isActive() {
		return !Float.isNaN(this.rawModel.x);
	}

	@Override
	public void render(RenderContext context, Matrix42 matrix, int cameraX, int cameraY, float dt) {
		// Same steps as renderOverlay but without padEnd or the exception wrapping; a change to
		// one should be made to the other.
		Vector3 dst = Vector3.copyOf(this.camera.getTarget(-266508932));
		dst.x -= (float) cameraX;
		dst.z -= (float) cameraY;
		dst.y *= -1.0F;
		matrix.setFromQuat(Mesh.inverse(this.rawModel));
		matrix.translate(dst);
		matrix.invertRigidInPlace();
		dst.release();
	}

	public void applyModelState(Mesh model, int i) {
		try {
			this.renderedModel.x = model.x;
			this.renderedModel.yComponent = model.yComponent;
			this.renderedModel.z = model.z;
			this.renderedModel.w = model.w;
			this.rawModel.setFrom(this.renderedModel);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.c(" + ')');
		}
	}

	@Override
	public Vector3 getOrigin() {
		Vector3 vector3f = new Vector3(0.0F, 0.0F, 1000.0F);
		vector3f.rotate(Mesh.inverse(this.rawModel));
		vector3f.y *= -1.0F;
		vector3f.add(this.camera.getTarget(302386944));
		return vector3f;
	}

	@Override
	public Vector3 getTransform(int i) {
		try {
			Vector3 vector3f = new Vector3(0.0F, 0.0F, 1000.0F);
			vector3f.rotate(Mesh.inverse(this.rawModel));
			vector3f.y *= -1.0F;
			vector3f.add(this.camera.getTarget(-536490356));
			return vector3f;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.d(" + ')');
		}
	}

	@Override
	public Vector3 getSize() {
		Vector3 vector3f = new Vector3(0.0F, 0.0F, 1000.0F);
		vector3f.rotate(Mesh.inverse(this.renderedModel));
		vector3f.y *= -1.0F;
		vector3f.add(this.camera.getTarget(-897358660));
		return vector3f;
	}

	@Override
	public void setAlpha(float f, int i) {
		try {
			this.rawModel.setFrom(this.renderedModel);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.m(" + ')');
		}
	}

	@Override
	public void onRelease(PacketBuffer buffer) {
		this.renderedModel.readFields(buffer);
	}

	@Override
	public Vector3 getPosition() {
		Vector3 vector3f = new Vector3(0.0F, 0.0F, 1000.0F);
		vector3f.rotate(Mesh.inverse(this.rawModel));
		vector3f.y *= -1.0F;
		vector3f.add(this.camera.getTarget(-1460702471));
		return vector3f;
	}

	public TintedModelRenderer(Camera2 context) {
		super(context);
		try {
			this.rawModel = new Mesh();
			// NaN staging values keep isActive false until real orientation data is read or
			// applied.
			this.renderedModel = new Mesh(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ajd.<init>(" + ')');
		}
	}

	@Override
	public Mesh buildDefaultMesh() {
		return new Mesh(this.rawModel);
	}

}
