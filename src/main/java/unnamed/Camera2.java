/*
 * Holds a camera's settings (clip range, view angles, pan limits, position, offset and bound
 * vectors, rate and tilt vectors, inversion flags) together with two pluggable parts: a Drawable
 * controller and a WidgetUpdater mover, plus a ListenerList of effects. Most setters first pass
 * checkState, which depends on the pairing of scriptMode and toggleState; many also require
 * mode.positional to be true or false, and throw CameraStateException otherwise. Each frame,
 * updateAll advances the controller, the mover and every effect by delta. render, when isReady
 * holds, draws the controller's overlay, applies the mover, fills the projection matrix and
 * renders each effect. Heading and pitch come from the vector between the mover and controller
 * positions, and getOrientation combines them into a Mesh.
 */
package unnamed;
import java.util.Iterator;

public abstract class Camera2 {
	/**
	 * Same value that reset writes into every axis of lowerLimit and minBound.
	 */
	public static final float UNBOUNDED = Float.POSITIVE_INFINITY;
	static String debugLabel;

	/**
	 * The mover. It is null until a createMover variant builds one, and reset sets it back to
	 * null.
	 */
	WidgetUpdater widgetUpdater;
	/**
	 * Built by createController and its variants; reset sets it to null. render and updateAll need
	 * it.
	 */
	Drawable controller;
	CameraType controllerType;
	RenderMode2 moverType;
	/**
	 * reset sets both flags to true; only the checked setInversion setters change them.
	 */
	boolean invertedX;
	boolean invertedY;
	/**
	 * Chooses the routine used by applyCameraTransform. Its positional flag decides which setters
	 * accept calls: position, offset and bound setters need it true, rate and tilt setters need it
	 * false.
	 */
	ModeOption mode;
	/**
	 * position and offset are allocated once in the constructor and filled in place with
	 * set/setFrom. Their getters return these same objects, so a caller that changes the returned
	 * vector changes the camera.
	 */
	Vector3 position;
	Vector3 offset;
	float zoomSpeed;
	/**
	 * lowerLimit is the primary bound and minBound the secondary one in applyCameraTransform.
	 * reset sets both to positive infinity on every axis.
	 */
	Vector3 lowerLimit;
	Vector3 minBound;
	/**
	 * Default to 5120, 10 and 1. The WALL_SLIDE and ORBIT routines get panX and panY; OPTION_2
	 * gets panX and panZ.
	 */
	float panX;
	float panY;
	float panZ;
	/**
	 * rateScalar goes with rateVector on the primary OPTION_2 path, and tiltRate goes with
	 * tiltVector on the secondary path. reset sets both to 1.1.
	 */
	float rateScalar;
	float tiltRate;
	Vector3 rateVector;
	Vector3 tiltVector;
	/**
	 * The clip setters keep nearClip strictly below farClip. reset sets 50 and 10000.
	 */
	float nearClip;
	float farClip;
	/**
	 * Passed to setPerspectiveFov during render. reset sets both to about pi/2.
	 */
	float viewAngleX;
	float viewAngleY;
	/**
	 * PERSPECTIVE selects a perspective projection in render; any other value selects the
	 * orthographic branch.
	 */
	TriState projectionKind;
	int projectionMode;
	/**
	 * Only the constructor sets these. The resetPanLimits variants write the same numbers as
	 * literals and do not read these fields.
	 */
	float defaultPanX;
	float defaultPanY;
	float defaultPanZ;
	/**
	 * Fixed at construction. Together with toggleState it decides whether checkState passes.
	 */
	ControlType scriptMode;
	ContextState target;
	ToggleState3 toggleState;
	/**
	 * Written by setIndexAndBlend in scaled form and read back with a separate multiplier in
	 * applyCameraTransform. reset writes 0, which stays 0 under any multiplier.
	 */
	int stepIndex;
	float blend;
	/**
	 * Created with an initial capacity argument of 8. Effects are added by addEffect and cleared
	 * by reset.
	 */
	ListenerList effects;
	/**
	 * These equal the literals the clip setters substitute for values below 1, but those setters
	 * write the literals directly.
	 */
	static final int MIN_NEAR = 50;
	static final int MAX_FAR = 10000;

	/**
	 * Always 0. It supplies the third Euler angle in the getOrientation variants.
	 */
	float zeroOffset(byte opaque) {
		return 0.0F;
	}

	/**
	 * Per-frame step in a fixed order: controller first, then the mover with the height grid and
	 * collision map, then every effect. A null controller or mover is skipped, but the effects
	 * still advance.
	 */
	public void updateAllAlt(float delta, int[][][] heights, CollisionMap collisionMap, int x, int y) {
		if(controller != null) {
			controller.setAlpha(delta, -697433317);
		}

		if(widgetUpdater != null) {
			widgetUpdater.renderBlock(delta, heights, collisionMap, x, y, (byte)-62);
		}

		Iterator iterator = effects.iterator();

		while(iterator.hasNext()) {
			Listener effect = (Listener)iterator.next();
			effect.setSpeed(delta, (byte)1);
		}

	}

	/**
	 * Looks up the effect by index and calls unlink on it. A null lookup result does nothing.
	 */
	public void releaseEffectC(int index) {
		Listener effect = (Listener)effects.get(index);
		if(effect != null) {
			effect.unlink(533101217);
		}

	}

	/**
	 * Values below 1, including negatives, fall back to 50 for near and 10000 for far. Example:
	 * (0, 0) becomes 50 and 10000 and is accepted; (0, 30) becomes (50, 30) and throws. A NaN is
	 * not below 1, so it is kept, and the near < far test then fails.
	 */
	public void setClipRange(float near, float far, byte opaque) throws CameraStateException {
		if(!checkState(-1435268312)) {
			throw new CameraStateException();
		} else {
			if(near < 1.0F) {
				near = 50.0F;
			}

			if(far < 1.0F) {
				far = 10000.0F;
			}

			// Both fields are written only after the ordering test, so a call that throws leaves
			// the previous range unchanged.
			if(near < far) {
				nearClip = near;
				farClip = far;
			} else {
				throw new CameraStateException();
			}
		}
	}

	/**
	 * Not gated by checkState. The new value changes what checkState allows and whether the create
	 * methods need force.
	 */
	public void setToggleStateC(ToggleState3 state) {
		this.toggleState = state;
	}

	/**
	 * True only when both parts exist and both report visible. The controller is asked first.
	 */
	public boolean isReadyC() {
		if(controller != null && widgetUpdater != null) {
			if(!controller.isVisible(669230294)) {
				return false;
			} else {
				if(!widgetUpdater.isVisible((byte)0)) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Same substitution and ordering rules as setClipRange.
	 */
	public void setClipRangeC(float near, float far) throws CameraStateException {
		if(!checkState(1181255519)) {
			throw new CameraStateException();
		} else {
			if(near < 1.0F) {
				near = 50.0F;
			}

			if(far < 1.0F) {
				far = 10000.0F;
			}

			if(near < far) {
				nearClip = near;
				farClip = far;
			} else {
				throw new CameraStateException();
			}
		}
	}

	/**
	 * Needs positional mode, as do the other minBound setters.
	 */
	public void setMinBound(Vector3 bound, int opaque) throws CameraStateException {
		if(!checkState(1380799870) || !mode.positional) {
			throw new CameraStateException();
		} else {
			minBound.setFrom(bound);
		}
	}

	/**
	 * Null when there is no mover or it is not visible. computePitch and computeHeading treat that
	 * null as "no angle".
	 */
	public Vector3 getMoverPosition() {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			Vector3 result = widgetUpdater.getMeshAt(1111545071);
			return result;
		} else {
			return null;
		}
	}

	public void setClipRangeD(float near, float far) throws CameraStateException {
		if(!checkState(-486679887)) {
			throw new CameraStateException();
		} else {
			if(near < 1.0F) {
				near = 50.0F;
			}

			if(far < 1.0F) {
				far = 10000.0F;
			}

			if(near < far) {
				nearClip = near;
				farClip = far;
			} else {
				throw new CameraStateException();
			}
		}
	}

	public Vector3 getLowerLimitC() {
		return lowerLimit;
	}

	/**
	 * No range check: any float, including 0 or negative, goes straight into setPerspectiveFov at
	 * the next render.
	 */
	public void setViewAngles(float angleX, float angleY, int opaque) throws CameraStateException {
		if(!checkState(1158499824)) {
			throw new CameraStateException();
		} else {
			viewAngleX = angleX;
			viewAngleY = angleY;
		}
	}

	public void setViewAnglesB(float angleX, float angleY) throws CameraStateException {
		if(!checkState(-346587061)) {
			throw new CameraStateException();
		} else {
			viewAngleX = angleX;
			viewAngleY = angleY;
		}
	}

	public void setViewAnglesC(float angleX, float angleY) throws CameraStateException {
		if(!checkState(-1030132047)) {
			throw new CameraStateException();
		} else {
			viewAngleX = angleX;
			viewAngleY = angleY;
		}
	}

	public void setClipRangeB(float near, float far) throws CameraStateException {
		if(!checkState(-316375325)) {
			throw new CameraStateException();
		} else {
			if(near < 1.0F) {
				near = 50.0F;
			}

			if(far < 1.0F) {
				far = 10000.0F;
			}

			if(near < far) {
				nearClip = near;
				farClip = far;
			} else {
				throw new CameraStateException();
			}
		}
	}

	/**
	 * Any value is accepted, including 0 or negative.
	 */
	public void setZoomSpeed(float speed, int opaque) throws CameraStateException {
		if(!checkState(-1759867683)) {
			throw new CameraStateException();
		} else {
			zoomSpeed = speed;
		}
	}

	/**
	 * offset is the secondary position vector for the WALL_SLIDE and ORBIT routines.
	 */
	public void setOffset(Vector3 vector, byte opaque) throws CameraStateException {
		if(!checkState(1579889016) || !mode.positional) {
			throw new CameraStateException();
		} else {
			offset.setFrom(vector);
		}
	}

	/**
	 * Outcomes: checkState fails, throws; checkState passes and opaque is 0 or less, returns with
	 * no change; checkState passes, opaque is positive and mode is not positional, sets rateVector
	 * and rateScalar; checkState passes, opaque is positive and mode is positional, falls through
	 * to the throw at the end.
	 */
	public void setTiltRateB(Vector3 vector, float rate, byte opaque) throws CameraStateException {
		if(checkState(374053821)) {
			if(opaque <= 0) {
				return;
			}

			if(!mode.positional) {
				rateVector.setFrom(vector);
				rateScalar = rate;
				return;
			}

			if(opaque <= 0) {
				return;
			}
		}

		throw new CameraStateException();
	}

	/**
	 * Same result as getMoverPosition.
	 */
	public Vector3 getTarget(int opaque) {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			Vector3 result = widgetUpdater.getMeshAt(1111545071);
			return result;
		} else {
			return null;
		}
	}

	/**
	 * stepIndex stores index multiplied by a fixed constant, not the plain index. Only
	 * applyCameraTransform reads it, applying its own multiplier.
	 */
	public void setIndexAndBlend(int index, float amount) throws CameraStateException {
		if(!checkState(1190932538) || !mode.positional) {
			throw new CameraStateException();
		} else {
			stepIndex = -1952278733 * index;
			blend = amount;
		}
	}

	/**
	 * Needs non-positional mode. It writes only the secondary pair used by OPTION_2.
	 */
	public void setTiltVectorB(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(-822733669) || mode.positional) {
			throw new CameraStateException();
		} else {
			tiltVector.setFrom(vector);
			tiltRate = rate;
		}
	}

	/**
	 * Writes the same vector and rate into both the primary and secondary pairs, so both OPTION_2
	 * paths behave alike.
	 */
	public void setRateVectorsB(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(-616728941) || mode.positional) {
			throw new CameraStateException();
		} else {
			rateVector.setFrom(vector);
			tiltVector.setFrom(vector);
			rateScalar = rate;
			tiltRate = rate;
		}
	}

	public void setLowerLimitB(Vector3 limit) throws CameraStateException {
		if(!checkState(-1208863303) || !mode.positional) {
			throw new CameraStateException();
		} else {
			lowerLimit.setFrom(limit);
		}
	}

	/**
	 * Throws when checkState fails and otherwise changes nothing; value is not stored.
	 */
	public void validateTilt(float value) throws CameraStateException {
		if(!checkState(1647536989)) {
			throw new CameraStateException();
		}
	}

	public void releaseEffectB(int index) {
		Listener effect = (Listener)effects.get(index);
		if(effect != null) {
			effect.unlink(993485690);
		}

	}

	/**
	 * Height data from the visible mover, or null when there is no mover or it is not visible.
	 */
	public double[] getMoverData(byte opaque) {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			double[] data = widgetUpdater.getHeightsAt(1949379772);
			return data;
		} else {
			return null;
		}
	}

	/**
	 * Same order and null handling as updateAllAlt.
	 */
	public void updateAll(float delta, int[][][] heights, CollisionMap collisionMap, int x, int y, int opaque) {
		if(controller != null) {
			controller.setAlpha(delta, -697433317);
		}

		if(widgetUpdater != null) {
			widgetUpdater.renderBlock(delta, heights, collisionMap, x, y, (byte)-70);
		}

		Iterator iterator = effects.iterator();

		while(iterator.hasNext()) {
			Listener effect = (Listener)iterator.next();
			effect.setSpeed(delta, (byte)1);
		}

	}

	public void setLowerLimitD(Vector3 limit) throws CameraStateException {
		if(!checkState(832997962) || !mode.positional) {
			throw new CameraStateException();
		} else {
			lowerLimit.setFrom(limit);
		}
	}

	/**
	 * Dispatches on mode. secondary chooses minBound, offset, tiltVector and tiltRate; otherwise
	 * lowerLimit, position, rateVector and rateScalar are used. WALL_SLIDE does not pass rotation.
	 * Any mode other than the three checked leaves point unchanged.
	 */
	public void applyCameraTransformAlt(boolean secondary, float delta, Vector3 point, Mesh rotation, Vector3 start, Vector3 end, int opaque) {
		if(ModeOption.WALL_SLIDE == mode) {
			OrthoRenderer.applySteering(delta, point, start, end, secondary?minBound:lowerLimit, secondary?offset:position, 844053499 * stepIndex, blend, panX, panY, -700847445);
		} else if(mode == ModeOption.ORBIT) {
			DateFormatting.stepConstrainedMotion(delta, point, rotation, start, end, secondary?minBound:lowerLimit, secondary?offset:position, stepIndex * 844053499, blend, panX, panY, -1160832445);
		} else if(mode == ModeOption.OPTION_2) {
			FixedRenderer.slideAlongNormal(delta, point, rotation, start, end, secondary?tiltVector:rateVector, secondary?tiltRate:rateScalar, panX, panZ, (short)8960);
		}

	}

	/**
	 * Restores the constructor's pan values 5120, 10 and 1.
	 */
	public void resetPanLimitsB() throws CameraStateException {
		if(!checkState(-637217641)) {
			throw new CameraStateException();
		} else {
			panX = 5120.0F;
			panY = 10.0F;
			panZ = 1.0F;
		}
	}

	/**
	 * Same steps as reset. Example: with enable true, OP_ZERO gives ON and OP_ONE gives OFF, and
	 * checkState passes in both cases. With enable false, OP_ZERO gives OFF, so checkState fails
	 * and the create methods need force.
	 */
	public void resetState(boolean enable) {
		projectionKind = TriState.PERSPECTIVE;
		controllerType = null;
		// Without a controller and mover, isReady is false, so render does nothing until both are
		// created again.
		controller = null;
		moverType = null;
		widgetUpdater = null;
		if(ControlType.OP_ONE != scriptMode && enable) {
			toggleState = ToggleState3.ON;
		} else {
			toggleState = ToggleState3.OFF;
		}

		mode = ModeOption.ORBIT;
		position.set(100.0F, 100.0F, 100.0F);
		offset.set(100.0F, 100.0F, 100.0F);
		zoomSpeed = 0.05F;
		lowerLimit.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		minBound.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		rateVector.set(1.0F, 1.0F, 1.0F);
		tiltVector.set(1.0F, 1.0F, 1.0F);
		rateScalar = 1.1F;
		tiltRate = 1.1F;
		nearClip = 50.0F;
		farClip = 10000.0F;
		viewAngleY = 1.5707964F;
		viewAngleX = 1.5707964F;
		projectionMode = -2000844385;
		invertedX = true;
		invertedY = true;
		stepIndex = 0;
		blend = 1.0F;
		// Also drops every effect, so a reset camera starts with an empty effect list.
		effects.clear((byte)100);
	}

	public void clearEffectsC() {
		effects.clear((byte)124);
	}

	/**
	 * Only checks checkState; value is not stored.
	 */
	public void checkZoomAllowed(float value, byte opaque) throws CameraStateException {
		if(!checkState(1307879076)) {
			throw new CameraStateException();
		}
	}

	public Vector3 getLowerLimitB() {
		return lowerLimit;
	}

	public void setMinBoundB(Vector3 bound) throws CameraStateException {
		if(!checkState(14962264) || !mode.positional) {
			throw new CameraStateException();
		} else {
			minBound.setFrom(bound);
		}
	}

	/**
	 * Writes zoomSpeed, the same field as setZoomSpeed.
	 */
	public void setSmoothingChecked(float speed) throws CameraStateException {
		if(!checkState(-376697226)) {
			throw new CameraStateException();
		} else {
			zoomSpeed = speed;
		}
	}

	public void setClipRangeChecked(float near, float far) throws CameraStateException {
		if(!checkState(101211345)) {
			throw new CameraStateException();
		} else {
			if(near < 1.0F) {
				near = 50.0F;
			}

			if(far < 1.0F) {
				far = 10000.0F;
			}

			if(near < far) {
				nearClip = near;
				farClip = far;
			} else {
				throw new CameraStateException();
			}
		}
	}

	public boolean isInvertedX(byte opaque) {
		return invertedX;
	}

	/**
	 * Same rule as setOffset: positional mode only.
	 */
	public void setOffsetChecked(Vector3 vector) throws CameraStateException {
		if(!checkState(374658161) || !mode.positional) {
			throw new CameraStateException();
		} else {
			offset.setFrom(vector);
		}
	}

	public void setMinBoundC(Vector3 bound) throws CameraStateException {
		if(!checkState(-888859231) || !mode.positional) {
			throw new CameraStateException();
		} else {
			minBound.setFrom(bound);
		}
	}

	public boolean isReadyB() {
		if(controller != null && widgetUpdater != null) {
			if(!controller.isVisible(1082175236)) {
				return false;
			} else {
				if(!widgetUpdater.isVisible((byte)0)) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Writes the primary rate pair only, and needs non-positional mode.
	 */
	public void setTiltRate(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(-1352198524) || mode.positional) {
			throw new CameraStateException();
		} else {
			rateVector.setFrom(vector);
			rateScalar = rate;
		}
	}

	public boolean isInvertedYFlag(byte opaque) {
		return invertedY;
	}

	/**
	 * Gate for the setters. It passes for exactly two pairings, OP_ONE with OFF and OP_ZERO with
	 * ON. Any other pairing fails, including a state set by a setToggleState call that does not
	 * match scriptMode.
	 */
	boolean checkState(int opaque) {
		if(scriptMode == ControlType.OP_ONE && ToggleState3.OFF == toggleState) {
			return true;
		} else if(scriptMode == ControlType.OP_ZERO && toggleState == ToggleState3.ON) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same per-frame order as updateAll.
	 */
	public void updateAllB(float delta, int[][][] heights, CollisionMap collisionMap, int x, int y) {
		if(controller != null) {
			controller.setAlpha(delta, -697433317);
		}

		if(widgetUpdater != null) {
			widgetUpdater.renderBlock(delta, heights, collisionMap, x, y, (byte)-97);
		}

		Iterator iterator = effects.iterator();

		while(iterator.hasNext()) {
			Listener effect = (Listener)iterator.next();
			effect.setSpeed(delta, (byte)1);
		}

	}

	public void clearEffects(short opaque) {
		effects.clear((byte)111);
	}

	/**
	 * render, renderFrame and renderToView call this before touching the controller or mover, so
	 * none of them can hit a null part.
	 */
	public boolean isReady(int opaque) {
		if(controller != null && widgetUpdater != null) {
			if(!controller.isVisible(703210833)) {
				return false;
			} else {
				if(!widgetUpdater.isVisible((byte)0)) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Uses the difference of the two positions with the arguments in the opposite order to
	 * computeHeading. The pitch is atan2 of the negated y over the x-z length. Example: a delta of
	 * (3, -4, 0) gives a length of 3 and atan2(4, 3) of about 0.927. If either position is
	 * missing, the result is 0.
	 */
	public float computePitch(int opaque) {
		Vector3 moverPosition = this.getMoverPosition(-10844031);
		Vector3 controllerPosition = this.getControllerPosition(753725012);
		float pitch = 0.0F;
		if(moverPosition != null && controllerPosition != null) {
			Vector3 delta = Vector3.difference(controllerPosition, moverPosition);
			float horizontal = (float)Math.sqrt((double)(delta.x * delta.x + delta.z * delta.z));
			pitch = (float)Math.atan2((double)(-delta.y), (double)horizontal);
			moverPosition.release();
			controllerPosition.release();
		}

		return pitch;
	}

	/**
	 * Order matters: the controller draws its overlay using the mover's value, then the mover is
	 * applied to the camera, then the projection is filled, then the effects render with that same
	 * projection.
	 */
	public void renderFrame(RenderContext camera, Matrix42 transform, Matrix4 projection, int x, int y) {
		if(this.isReady(1928263026)) {
			controller.renderOverlay(camera, transform, x, y, widgetUpdater.getValueAt(-113380084), 1933957313);
			widgetUpdater.applyTo(camera, x, y, (byte)50);
			if(TriState.PERSPECTIVE == projectionKind) {
				// Perspective from the clip range and both view angles. The other branch builds a
				// symmetric orthographic projection from the clip range and the scaled
				// projectionMode.
				projection.setPerspectiveFov(nearClip, farClip, viewAngleX, viewAngleY);
			} else {
				projection.setOrthoSymmetric(nearClip, farClip, -1619485733 * projectionMode);
			}

			Iterator iterator = effects.iterator();

			while(iterator.hasNext()) {
				Listener effect = (Listener)iterator.next();
				effect.render(camera, transform, projection, 1165588288);
			}

		}
	}

	/**
	 * Overwrites both flags together.
	 */
	public void setInversion(boolean invertX, boolean invertY, int opaque) throws CameraStateException {
		if(!checkState(-911387155)) {
			throw new CameraStateException();
		} else {
			invertedX = invertX;
			invertedY = invertY;
		}
	}

	public void setInversionB(boolean invertX, boolean invertY) throws CameraStateException {
		if(!checkState(1831643719)) {
			throw new CameraStateException();
		} else {
			invertedX = invertX;
			invertedY = invertY;
		}
	}

	public void setRateVectorsC(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(-402179362) || mode.positional) {
			throw new CameraStateException();
		} else {
			rateVector.setFrom(vector);
			tiltVector.setFrom(vector);
			rateScalar = rate;
			tiltRate = rate;
		}
	}

	/**
	 * Only checks checkState; value is not stored.
	 */
	public void validateDistance(float value) throws CameraStateException {
		if(!checkState(1232920994)) {
			throw new CameraStateException();
		}
	}

	public WidgetUpdater getActiveMover() {
		return widgetUpdater;
	}

	public void setRateVectors(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(-1004823969) || mode.positional) {
			throw new CameraStateException();
		} else {
			rateVector.setFrom(vector);
			tiltVector.setFrom(vector);
			rateScalar = rate;
			tiltRate = rate;
		}
	}

	public float getNearClipC() {
		return nearClip;
	}

	/**
	 * Computes the horizontal heading with the same steps as computeHeading, not the vertical
	 * angle that computePitch returns.
	 */
	public float computePitchB() {
		Vector3 moverPosition = this.getMoverPosition(-1638330641);
		Vector3 controllerPosition = this.getControllerPosition(753725012);
		float heading = 0.0F;
		if(moverPosition != null && controllerPosition != null) {
			Vector3 delta = Vector3.difference(moverPosition, controllerPosition);
			delta.y = 0.0F;
			heading = (float)Math.atan2((double)delta.z, (double)delta.x);
			moverPosition.release();
			controllerPosition.release();
		}

		return (float)(3.141592653589793D - (double)heading);
	}

	/**
	 * Drops y, takes atan2(z, x) of the mover-to-controller difference and returns pi minus that
	 * angle. Example: a delta of (1, 0, 0) gives 0 and returns pi; (0, 0, 1) gives pi/2 and
	 * returns pi/2. With a position missing, the heading stays 0, so the result is pi, not 0.
	 */
	public float computeHeading(int opaque) {
		Vector3 moverPosition = this.getMoverPosition(970342011);
		Vector3 controllerPosition = this.getControllerPosition(753725012);
		float heading = 0.0F;
		if(moverPosition != null && controllerPosition != null) {
			Vector3 delta = Vector3.difference(moverPosition, controllerPosition);
			delta.y = 0.0F;
			heading = (float)Math.atan2((double)delta.z, (double)delta.x);
			moverPosition.release();
			controllerPosition.release();
		}

		return (float)(3.141592653589793D - (double)heading);
	}

	/**
	 * Stores the effect in effects under its id field multiplied by a fixed constant.
	 */
	public void addEffect(Listener effect, short opaque) {
		effects.put(effect, effect.id * -236885675);
	}

	/**
	 * Returns the lowerLimit object itself.
	 */
	public Vector3 getForwardVector(byte opaque) {
		return lowerLimit;
	}

	public WidgetUpdater getMoverInstance() {
		return widgetUpdater;
	}

	public double[] getMoverDataD() {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			double[] data = widgetUpdater.getHeightsAt(1949379772);
			return data;
		} else {
			return null;
		}
	}

	/**
	 * No validation. The values reach the mode routines at the next applyCameraTransform.
	 */
	public void setPanLimits(float x, float y, float z, int opaque) throws CameraStateException {
		if(!checkState(-1573682691)) {
			throw new CameraStateException();
		} else {
			panX = x;
			panY = y;
			panZ = z;
		}
	}

	/**
	 * Same dispatch as applyCameraTransformAlt.
	 */
	public void applyCameraTransform(boolean secondary, float delta, Vector3 point, Mesh rotation, Vector3 start, Vector3 end) {
		if(ModeOption.WALL_SLIDE == mode) {
			OrthoRenderer.applySteering(delta, point, start, end, secondary?minBound:lowerLimit, secondary?offset:position, 844053499 * stepIndex, blend, panX, panY, 209623945);
		} else if(mode == ModeOption.ORBIT) {
			DateFormatting.stepConstrainedMotion(delta, point, rotation, start, end, secondary?minBound:lowerLimit, secondary?offset:position, stepIndex * 844053499, blend, panX, panY, -1246051511);
		} else if(mode == ModeOption.OPTION_2) {
			FixedRenderer.slideAlongNormal(delta, point, rotation, start, end, secondary?tiltVector:rateVector, secondary?tiltRate:rateScalar, panX, panZ, (short)8960);
		}

	}

	/**
	 * The controller's transform position, or null unless the controller exists and is visible.
	 */
	Vector3 getControllerPositionAlt() {
		if(controller != null && controller.isVisible(2111359199)) {
			Vector3 result = controller.getTransform(1606123172);
			return result;
		} else {
			return null;
		}
	}

	public Vector3 getBoundsMinAlt(int opaque) {
		return minBound;
	}

	public boolean isInvertedXB() {
		return invertedX;
	}

	public Vector3 getPositionB() {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			Vector3 result = widgetUpdater.getMeshAt(1111545071);
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Uses its own gate: only toggleState OFF blocks, and force overrides it. OP_ONE after
	 * reset(true) is OFF, so it needs force even though checkState passes. controllerType is
	 * recorded before the type chain, so a type that matches no branch keeps the old controller
	 * under the new type.
	 */
	public Drawable createControllerChecked(CameraType type, boolean force) throws CameraStateException {
		if(ToggleState3.OFF == toggleState && !force) {
			throw new CameraStateException();
		} else {
			controllerType = type;
			if(type == CameraType.ALT) {
				controller = new EntityController(this);
			} else if(type == CameraType.FULL) {
				controller = new TintedModelRenderer(this);
			} else if(type == CameraType.DEFAULT) {
				controller = new PointController(this);
			} else if(CameraType.FOLLOW == type) {
				controller = new ChaseBehavior(this);
			} else if(type == CameraType.CHASE) {
				controller = new FloatCurveTrack(this);
			} else if(type == CameraType.SPRING) {
				controller = new ModelSwingAnimator(this);
			} else if(CameraType.DAMPED == type) {
				controller = new DampedController(this);
			}

			return controller;
		}
	}

	/**
	 * Restores 5120, 10 and 1.
	 */
	public void resetPanLimitsChecked() throws CameraStateException {
		if(!checkState(1518580329)) {
			throw new CameraStateException();
		} else {
			panX = 5120.0F;
			panY = 10.0F;
			panZ = 1.0F;
		}
	}

	public void setLowerLimitC(Vector3 limit) throws CameraStateException {
		if(!checkState(883093012) || !mode.positional) {
			throw new CameraStateException();
		} else {
			lowerLimit.setFrom(limit);
		}
	}

	public double[] getMoverDataC() {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			double[] data = widgetUpdater.getHeightsAt(1949379772);
			return data;
		} else {
			return null;
		}
	}

	public Vector3 getActivePositionB() {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			Vector3 result = widgetUpdater.getMeshAt(1111545071);
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Returns the position object itself.
	 */
	public Vector3 getEyePosition(int opaque) {
		return position;
	}

	/**
	 * Same two passing pairings as checkState.
	 */
	boolean isActiveStateAlt() {
		if(scriptMode == ControlType.OP_ONE && ToggleState3.OFF == toggleState) {
			return true;
		} else if(scriptMode == ControlType.OP_ZERO && toggleState == ToggleState3.ON) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same as setPanLimits, without range checks.
	 */
	public void setPanLimitsChecked(float x, float y, float z) throws CameraStateException {
		if(!checkState(1186776410)) {
			throw new CameraStateException();
		} else {
			panX = x;
			panY = y;
			panZ = z;
		}
	}

	public void setPanLimitsB(float x, float y, float z) throws CameraStateException {
		if(!checkState(836929199)) {
			throw new CameraStateException();
		} else {
			panX = x;
			panY = y;
			panZ = z;
		}
	}

	public void setPanLimitsC(float x, float y, float z) throws CameraStateException {
		if(!checkState(-809575727)) {
			throw new CameraStateException();
		} else {
			panX = x;
			panY = y;
			panZ = z;
		}
	}

	/**
	 * Sets both the primary and secondary pairs, in non-positional mode only.
	 */
	public void setRateVectorsE(Vector3 vector, float rate, int opaque) throws CameraStateException {
		if(!checkState(1760646373) || mode.positional) {
			throw new CameraStateException();
		} else {
			rateVector.setFrom(vector);
			tiltVector.setFrom(vector);
			rateScalar = rate;
			tiltRate = rate;
		}
	}

	public float getNearClip() {
		return nearClip;
	}

	/**
	 * Same steps and order as renderFrame.
	 */
	public void renderToView(RenderContext camera, Matrix42 transform, Matrix4 projection, int x, int y) {
		if(this.isReady(1981083259)) {
			controller.renderOverlay(camera, transform, x, y, widgetUpdater.getValueAt(1409523355), 1933957313);
			widgetUpdater.applyTo(camera, x, y, (byte)56);
			if(TriState.PERSPECTIVE == projectionKind) {
				projection.setPerspectiveFov(nearClip, farClip, viewAngleX, viewAngleY);
			} else {
				projection.setOrthoSymmetric(nearClip, farClip, -1619485733 * projectionMode);
			}

			Iterator iterator = effects.iterator();

			while(iterator.hasNext()) {
				Listener effect = (Listener)iterator.next();
				effect.render(camera, transform, projection, 745852040);
			}

		}
	}

	/**
	 * Same defaults as the constructor.
	 */
	public void resetPanLimits(int opaque) throws CameraStateException {
		if(!checkState(-1401257055)) {
			throw new CameraStateException();
		} else {
			panX = 5120.0F;
			panY = 10.0F;
			panZ = 1.0F;
		}
	}

	/**
	 * Writes the secondary tilt pair, not rateVector.
	 */
	public void setTiltRateChecked(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(20842511) || mode.positional) {
			throw new CameraStateException();
		} else {
			tiltVector.setFrom(vector);
			tiltRate = rate;
		}
	}

	public boolean isInvertedYB() {
		return invertedY;
	}

	public float getFarClip(int opaque) {
		return farClip;
	}

	public double[] getMoverDataB() {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			double[] data = widgetUpdater.getHeightsAt(1949379772);
			return data;
		} else {
			return null;
		}
	}

	public float getZoomSpeedD() {
		return zoomSpeed;
	}

	/**
	 * Positional mode only. position is the primary position vector for WALL_SLIDE and ORBIT.
	 */
	public void setPositionChecked(Vector3 vector, short opaque) throws CameraStateException {
		if(!checkState(-1143403742) || !mode.positional) {
			throw new CameraStateException();
		} else {
			position.setFrom(vector);
		}
	}

	public boolean isInvertedXC() {
		return invertedX;
	}

	public Vector3 getBoundsMinB() {
		return minBound;
	}

	/**
	 * Same gate, force rule and type chain as createControllerChecked.
	 */
	public Drawable createController(CameraType type, boolean force, int opaque) throws CameraStateException {
		if(ToggleState3.OFF == toggleState && !force) {
			throw new CameraStateException();
		} else {
			controllerType = type;
			if(type == CameraType.ALT) {
				controller = new EntityController(this);
			} else if(type == CameraType.FULL) {
				controller = new TintedModelRenderer(this);
			} else if(type == CameraType.DEFAULT) {
				controller = new PointController(this);
			} else if(CameraType.FOLLOW == type) {
				controller = new ChaseBehavior(this);
			} else if(type == CameraType.CHASE) {
				controller = new FloatCurveTrack(this);
			} else if(type == CameraType.SPRING) {
				controller = new ModelSwingAnimator(this);
			} else if(CameraType.DAMPED == type) {
				controller = new DampedController(this);
			}

			return controller;
		}
	}

	/**
	 * Null when there is no mover or it is not visible. The angle methods call this.
	 */
	public Vector3 getMoverPosition(int opaque) {
		if(widgetUpdater != null && widgetUpdater.isVisible((byte)0)) {
			Vector3 result = widgetUpdater.getMeshAt(1111545071);
			return result;
		} else {
			return null;
		}
	}

	public float getNearClipB(int opaque) {
		return nearClip;
	}

	/**
	 * Changing mode changes which setters pass their positional test. A null mode makes any later
	 * setter that reads mode.positional throw a NullPointerException.
	 */
	public void setMode(ModeOption newMode, byte opaque) throws CameraStateException {
		if(!checkState(1731513760)) {
			throw new CameraStateException();
		} else {
			mode = newMode;
		}
	}

	/**
	 * Positional mode only.
	 */
	public void setPosition(Vector3 vector) throws CameraStateException {
		if(!checkState(1048882730) || !mode.positional) {
			throw new CameraStateException();
		} else {
			position.setFrom(vector);
		}
	}

	/**
	 * Blocked only by toggleState OFF without force. moverType is recorded first, so an unmatched
	 * type keeps the previous mover. Each new mover receives this camera.
	 */
	public WidgetUpdater createMoverB(RenderMode2 type, boolean force) throws CameraStateException {
		if(toggleState == ToggleState3.OFF && !force) {
			throw new CameraStateException();
		} else {
			moverType = type;
			if(type == RenderMode2.MODE0) {
				widgetUpdater = new Camera(this);
			} else if(RenderMode2.MODE1 == type) {
				widgetUpdater = new PointWidgetUpdater(this);
			} else if(type == RenderMode2.SPRING) {
				widgetUpdater = new SpringUpdater(this);
			} else if(RenderMode2.ARC == type) {
				widgetUpdater = new ArcUpdater(this);
			} else if(RenderMode2.GRID == type) {
				widgetUpdater = new SmoothController(this);
			}

			return widgetUpdater;
		}
	}

	/**
	 * Every vector and the effect list must be allocated before reset runs, because reset fills
	 * the vectors in place and clears effects. Calling it earlier would throw a
	 * NullPointerException.
	 */
	Camera2(ControlType branchMode, ContextState cameraTarget) {
		position = new Vector3();
		offset = new Vector3();
		lowerLimit = new Vector3();
		minBound = new Vector3();
		defaultPanX = 5120.0F;
		defaultPanY = 10.0F;
		defaultPanZ = 1.0F;
		panX = 5120.0F;
		panY = 10.0F;
		panZ = 1.0F;
		rateVector = new Vector3();
		tiltVector = new Vector3();
		stepIndex = 0;
		blend = 1.0F;
		effects = new ListenerList(8);
		scriptMode = branchMode;
		target = cameraTarget;
		this.reset(true, 1891484715);
	}

	/**
	 * Same scaling rule for stepIndex as setIndexAndBlend.
	 */
	public void setIndexAndBlendB(int index, float amount, byte opaque) throws CameraStateException {
		if(!checkState(-1440977999) || !mode.positional) {
			throw new CameraStateException();
		} else {
			stepIndex = -1952278733 * index;
			blend = amount;
		}
	}

	public float getZoomSpeedB() {
		return zoomSpeed;
	}

	/**
	 * Secondary tilt pair, non-positional mode only.
	 */
	public void setTiltVectorLate(Vector3 vector, float rate, byte opaque) throws CameraStateException {
		if(!checkState(968187513) || mode.positional) {
			throw new CameraStateException();
		} else {
			tiltVector.setFrom(vector);
			tiltRate = rate;
		}
	}

	public void setLowerLimitE(Vector3 limit) throws CameraStateException {
		if(!checkState(-1745672870) || !mode.positional) {
			throw new CameraStateException();
		} else {
			lowerLimit.setFrom(limit);
		}
	}

	/**
	 * Delegates to BufferStringCodec.resetClientState and touches none of this camera's fields.
	 */
	static void flushCaches(int opaque) {
		BufferStringCodec.resetClientState((byte)-83);
	}

	/**
	 * Starts from an identity Mesh and sets Euler angles from computeHeading, computePitch and 0.
	 * Missing positions give angles of pi and 0.
	 */
	public Mesh getOrientationC() {
		Mesh orientation = Mesh.identity();
		orientation.setEuler(this.computeHeading(-107988740), this.computePitch(-132896308), this.zeroOffset((byte)-1));
		return orientation;
	}

	public void clearEffectsB() {
		effects.clear((byte)105);
	}

	public boolean isReadyD() {
		if(controller != null && widgetUpdater != null) {
			if(!controller.isVisible(901483504)) {
				return false;
			} else {
				if(!widgetUpdater.isVisible((byte)0)) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Writes zoomSpeed after checkState passes.
	 */
	public void setSmoothing(float speed) throws CameraStateException {
		if(!checkState(161269480)) {
			throw new CameraStateException();
		} else {
			zoomSpeed = speed;
		}
	}

	public float getViewAngleX(int opaque) {
		return viewAngleX;
	}

	public void resetPanLimitsC() throws CameraStateException {
		if(!checkState(1329743269)) {
			throw new CameraStateException();
		} else {
			panX = 5120.0F;
			panY = 10.0F;
			panZ = 1.0F;
		}
	}

	public Vector3 getPositionC() {
		return position;
	}

	/**
	 * Same rules as setRateVectors.
	 */
	public void setRateVectorsD(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(1079169576) || mode.positional) {
			throw new CameraStateException();
		} else {
			rateVector.setFrom(vector);
			tiltVector.setFrom(vector);
			rateScalar = rate;
			tiltRate = rate;
		}
	}

	public void setZoomSpeedChecked(float speed) throws CameraStateException {
		if(!checkState(-843602261)) {
			throw new CameraStateException();
		} else {
			zoomSpeed = speed;
		}
	}

	public Vector3 getLowerLimitA() {
		return lowerLimit;
	}

	public float getZoomSpeedA(int opaque) {
		return zoomSpeed;
	}

	/**
	 * Used by the angle methods. Returns null unless the controller exists and is visible.
	 */
	Vector3 getControllerPosition(int opaque) {
		if(controller != null && controller.isVisible(745649260)) {
			Vector3 result = controller.getTransform(1606123172);
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Secondary tilt pair, non-positional mode only.
	 */
	public void setTiltVector(Vector3 vector, float rate) throws CameraStateException {
		if(!checkState(-956264335) || mode.positional) {
			throw new CameraStateException();
		} else {
			tiltVector.setFrom(vector);
			tiltRate = rate;
		}
	}

	public WidgetUpdater getPrimaryMover() {
		return widgetUpdater;
	}

	public ToggleState3 getStateC() {
		return toggleState;
	}

	Vector3 getControllerPositionB() {
		if(controller != null && controller.isVisible(893797187)) {
			Vector3 result = controller.getTransform(1606123172);
			return result;
		} else {
			return null;
		}
	}

	public ToggleState3 getStateB() {
		return toggleState;
	}

	public Drawable getController(byte opaque) {
		return controller;
	}

	/**
	 * A null lookup result does nothing.
	 */
	public void releaseEffect(int index) {
		Listener effect = (Listener)effects.get(index);
		if(effect != null) {
			effect.unlink(1635698998);
		}

	}

	public ContextState getPrimaryTarget() {
		return target;
	}

	/**
	 * Positional mode only. lowerLimit is the primary bound.
	 */
	public void setLowerLimit(Vector3 limit, int opaque) throws CameraStateException {
		if(!checkState(23119836) || !mode.positional) {
			throw new CameraStateException();
		} else {
			lowerLimit.setFrom(limit);
		}
	}

	public Vector3 getBoundsMin() {
		return minBound;
	}

	public float getZoomSpeedC() {
		return zoomSpeed;
	}

	public CameraType getControllerType(int opaque) {
		return controllerType;
	}

	public CameraType getControllerTypeC() {
		return controllerType;
	}

	public boolean isInvertedYC() {
		return invertedY;
	}

	public CameraType getControllerTypeB() {
		return controllerType;
	}

	public CameraType getControllerTypeD() {
		return controllerType;
	}

	public ToggleState3 getStateD() {
		return toggleState;
	}

	public Drawable getControllerC() {
		return controller;
	}

	public Drawable getControllerB() {
		return controller;
	}

	public Vector3 getOffsetB() {
		return offset;
	}

	/**
	 * Restores every default and detaches both parts. toggleState becomes ON only when enable is
	 * true and scriptMode is not OP_ONE; otherwise it is OFF. effects is emptied last.
	 */
	void reset(boolean enable, int opaque) {
		projectionKind = TriState.PERSPECTIVE;
		controllerType = null;
		controller = null;
		moverType = null;
		widgetUpdater = null;
		if(ControlType.OP_ONE != scriptMode && enable) {
			toggleState = ToggleState3.ON;
		} else {
			toggleState = ToggleState3.OFF;
		}

		mode = ModeOption.ORBIT;
		position.set(100.0F, 100.0F, 100.0F);
		offset.set(100.0F, 100.0F, 100.0F);
		zoomSpeed = 0.05F;
		lowerLimit.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		minBound.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		rateVector.set(1.0F, 1.0F, 1.0F);
		tiltVector.set(1.0F, 1.0F, 1.0F);
		rateScalar = 1.1F;
		tiltRate = 1.1F;
		nearClip = 50.0F;
		farClip = 10000.0F;
		viewAngleY = 1.5707964F;
		viewAngleX = 1.5707964F;
		// Stored in scaled form; render applies its own multiplier before setOrthoSymmetric.
		projectionMode = -2000844385;
		invertedX = true;
		invertedY = true;
		stepIndex = 0;
		blend = 1.0F;
		effects.clear((byte)126);
	}

	public ContextState getTarget() {
		return target;
	}

	public ContextState getTargetB() {
		return target;
	}

	public ContextState getTargetC() {
		return target;
	}

	public Vector3 getOffsetC() {
		return offset;
	}

	/**
	 * Same construction as getOrientationC.
	 */
	public Mesh getOrientationB() {
		Mesh orientation = Mesh.identity();
		orientation.setEuler(this.computeHeading(1943323821), this.computePitch(-839865678), this.zeroOffset((byte)-1));
		return orientation;
	}

	public Vector3 getPositionD() {
		return position;
	}

	public ToggleState3 getStateE() {
		return toggleState;
	}

	Vector3 getControllerPositionC() {
		if(controller != null && controller.isVisible(-1200709238)) {
			Vector3 result = controller.getTransform(1606123172);
			return result;
		} else {
			return null;
		}
	}

	public boolean isInvertedXD() {
		return invertedX;
	}

	public ContextState getTargetAlt() {
		return target;
	}

	/**
	 * Same steps as computeHeading, returning pi when a position is missing.
	 */
	public float computeHeadingB() {
		Vector3 moverPosition = this.getMoverPosition(-640679452);
		Vector3 controllerPosition = this.getControllerPosition(753725012);
		float heading = 0.0F;
		if(moverPosition != null && controllerPosition != null) {
			Vector3 delta = Vector3.difference(moverPosition, controllerPosition);
			delta.y = 0.0F;
			heading = (float)Math.atan2((double)delta.z, (double)delta.x);
			moverPosition.release();
			controllerPosition.release();
		}

		return (float)(3.141592653589793D - (double)heading);
	}

	/**
	 * Identity Mesh with heading, pitch and a zero third angle.
	 */
	public Mesh getOrientation(byte opaque) {
		Mesh orientation = Mesh.identity();
		orientation.setEuler(this.computeHeading(1071218557), this.computePitch(-690695067), this.zeroOffset((byte)-1));
		return orientation;
	}

	public boolean isReadyE() {
		if(controller != null && widgetUpdater != null) {
			if(!controller.isVisible(-1007369590)) {
				return false;
			} else {
				if(!widgetUpdater.isVisible((byte)0)) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Same steps as computeHeading.
	 */
	public float computeHeadingC() {
		Vector3 moverPosition = this.getMoverPosition(-485731461);
		Vector3 controllerPosition = this.getControllerPosition(753725012);
		float heading = 0.0F;
		if(moverPosition != null && controllerPosition != null) {
			Vector3 delta = Vector3.difference(moverPosition, controllerPosition);
			delta.y = 0.0F;
			heading = (float)Math.atan2((double)delta.z, (double)delta.x);
			moverPosition.release();
			controllerPosition.release();
		}

		return (float)(3.141592653589793D - (double)heading);
	}

	public RenderMode2 getMoverType(int opaque) {
		return moverType;
	}

	/**
	 * Same steps and order as renderFrame.
	 */
	public void render(RenderContext camera, Matrix42 transform, Matrix4 projection, int x, int y, int opaque) {
		if(this.isReady(2093652634)) {
			controller.renderOverlay(camera, transform, x, y, widgetUpdater.getValueAt(442138114), 1933957313);
			widgetUpdater.applyTo(camera, x, y, (byte)114);
			if(TriState.PERSPECTIVE == projectionKind) {
				projection.setPerspectiveFov(nearClip, farClip, viewAngleX, viewAngleY);
			} else {
				projection.setOrthoSymmetric(nearClip, farClip, -1619485733 * projectionMode);
			}

			Iterator iterator = effects.iterator();

			while(iterator.hasNext()) {
				Listener effect = (Listener)iterator.next();
				effect.render(camera, transform, projection, 207234767);
			}

		}
	}

	/**
	 * Same truth table as checkState.
	 */
	boolean isActiveState() {
		if(scriptMode == ControlType.OP_ONE && ToggleState3.OFF == toggleState) {
			return true;
		} else if(scriptMode == ControlType.OP_ZERO && toggleState == ToggleState3.ON) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns whatever effects holds at index, possibly null.
	 */
	public Listener getEffect(int index, short opaque) {
		return (Listener)effects.get(index);
	}

	public Vector3 getOffset(int opaque) {
		return offset;
	}

	/**
	 * Same gate and type chain as createMoverB.
	 */
	public WidgetUpdater createMover(RenderMode2 type, boolean force, short opaque) throws CameraStateException {
		if(toggleState == ToggleState3.OFF && !force) {
			throw new CameraStateException();
		} else {
			moverType = type;
			if(type == RenderMode2.MODE0) {
				widgetUpdater = new Camera(this);
			} else if(RenderMode2.MODE1 == type) {
				widgetUpdater = new PointWidgetUpdater(this);
			} else if(type == RenderMode2.SPRING) {
				widgetUpdater = new SpringUpdater(this);
			} else if(RenderMode2.ARC == type) {
				widgetUpdater = new ArcUpdater(this);
			} else if(RenderMode2.GRID == type) {
				widgetUpdater = new SmoothController(this);
			}

			return widgetUpdater;
		}
	}

	public WidgetUpdater getMover(int opaque) {
		return widgetUpdater;
	}

	public ContextState getLinkedTarget(int opaque) {
		return target;
	}

	public Vector3 getMinBoundD() {
		return minBound;
	}

	public void setToggleStateB(ToggleState3 state) {
		this.toggleState = state;
	}

	/**
	 * Unlinks only when the effect exists and flag is 0 or negative. Example: a flag of 1 leaves
	 * the effect linked.
	 */
	public void releaseEffectChecked(int index, byte flag) {
		Listener effect = (Listener)effects.get(index);
		if(effect != null && flag < 1) {
			effect.unlink(869126866);
		}
	}

	public void setToggleStateA(ToggleState3 state) {
		this.toggleState = state;
	}

	public void setToggleStateD(ToggleState3 state) {
		this.toggleState = state;
	}

	/**
	 * Not gated. The new state alone decides later checkState results.
	 */
	public void setToggleState(ToggleState3 state, int opaque) {
		this.toggleState = state;
	}

	public ToggleState3 getState(int opaque) {
		return toggleState;
	}

	/**
	 * Same gate, recording order and type chain as createMoverB.
	 */
	public WidgetUpdater createMoverForType(RenderMode2 type, boolean force) throws CameraStateException {
		if(toggleState == ToggleState3.OFF && !force) {
			throw new CameraStateException();
		} else {
			moverType = type;
			if(type == RenderMode2.MODE0) {
				widgetUpdater = new Camera(this);
			} else if(RenderMode2.MODE1 == type) {
				widgetUpdater = new PointWidgetUpdater(this);
			} else if(type == RenderMode2.SPRING) {
				widgetUpdater = new SpringUpdater(this);
			} else if(RenderMode2.ARC == type) {
				widgetUpdater = new ArcUpdater(this);
			} else if(RenderMode2.GRID == type) {
				widgetUpdater = new SmoothController(this);
			}

			return widgetUpdater;
		}
	}

	/**
	 * Same rules as createMoverB.
	 */
	public WidgetUpdater createMoverC(RenderMode2 type, boolean force) throws CameraStateException {
		if(toggleState == ToggleState3.OFF && !force) {
			throw new CameraStateException();
		} else {
			moverType = type;
			if(type == RenderMode2.MODE0) {
				widgetUpdater = new Camera(this);
			} else if(RenderMode2.MODE1 == type) {
				widgetUpdater = new PointWidgetUpdater(this);
			} else if(type == RenderMode2.SPRING) {
				widgetUpdater = new SpringUpdater(this);
			} else if(RenderMode2.ARC == type) {
				widgetUpdater = new ArcUpdater(this);
			} else if(RenderMode2.GRID == type) {
				widgetUpdater = new SmoothController(this);
			}

			return widgetUpdater;
		}
	}
}
