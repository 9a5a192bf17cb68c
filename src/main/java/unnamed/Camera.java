/*
 * Keeps a camera-like view that follows a ClientStateSource: a local position vector is rotated
 * and added to a base point to give a world position, and a heading rotation is tilted by a search
 * on the sign of a terrain height sample. The setup methods (setUp, reinitialize, configure,
 * assign, apply) store the source, position, heading, faceTarget flag and maxDistance, then call
 * adjustToTerrain. The packet readers store the same fields but do not adjust to terrain. The
 * render methods return at once when world is null; otherwise they re-run the terrain adjustment,
 * blend orientation toward computeFacing, copy the source's point into offset and pass target,
 * offset and velocity to camera2.applyCameraTransformAlt. Terrain samples use offset with the
 * unsmoothed facing, while the getMesh variants, sprites and RenderContext outputs use target with
 * the smoothed orientation, and a NaN in target.x marks the view as not visible.
 */
package unnamed;

/**
 * camera2 is not declared in this class, so it comes from WidgetUpdater through the constructor's
 * context; it supplies the flags, blend factor, linked target and transform that these methods
 * call.
 */
public class Camera extends WidgetUpdater {
	
	   /**
	    * When true, computeFacing adds a yaw about the vertical axis toward the source's vector;
	    * the packet readers set it only for a flag byte of exactly 1.
	    */
	   boolean faceTarget;
	   
	   /**
	    * The followed source; while it is null the render methods return at once, and the setup
	    * methods and rebind read its stream and slot data.
	    */
	   ClientStateSource world;
	   
	   /**
	    * Held in multiplied form: writes store the plane times 10677749, and every read in this
	    * class multiplies by 1111710833 first, so tests such as the layer 3 check use the
	    * read-back value.
	    */
	   int layer;
	   
	   /**
	    * Also held in multiplied form: setters multiply the raw distance by 455872303, and
	    * computeFacing multiplies by -1987733553 before comparing with the look vector's length.
	    */
	   int maxDistance;
	   
	   /**
	    * Base point for terrain sampling in transformPoint; it starts all NaN and is overwritten
	    * from the source's point late in each render pass, after adjustToTerrain has already used
	    * the previous value.
	    */
	   final Vector3 offset;
	   
	   /**
	    * Local offset that is rotated and added to a base point; the terrain search never moves
	    * it, only the rotation applied to it changes.
	    */
	   final Vector3 position;
	   
	   /**
	    * Base point for the reported world position; it starts all NaN, and isVisible, isWater,
	    * isSolid and isBridge report false while target.x is NaN.
	    */
	   final Vector3 target;
	   
	   /**
	    * Base rotation copied at setup or read from a packet; the terrain search tilts it in place
	    * about its own x axis.
	    */
	   final Mesh heading;
	   
	   /**
	    * Smoothed rotation, moved part of the way toward computeFacing's result on each render
	    * pass and used by the getMesh variants.
	    */
	   final Mesh orientation;
	   
	   /**
	    * Passed to camera2.applyCameraTransformAlt together with target and offset on each render
	    * pass.
	    */
	   final Vector3 velocity;

	/**
	 * Returns ObjectCache.angleOf on heading; the int argument is ignored.
	 */
	public float getTiltChecked(final int unused) {
		try {
			return ObjectCache.angleOf(heading, -1584008488);
		}
		catch (final RuntimeException exception) {
			// Runtime failures are rethrown through ErrorWrapper with a short tag naming the
			// method, a pattern repeated in the try blocks below.
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.ah(").append(')').toString()));
		}
	}
	
	/**
	 * Stores the source, copies location and rotation into the owned position and heading, stores
	 * maxDistance in multiplied form, reads the layer from the source's stream plane, then tilts
	 * heading to the terrain; reinitialize, configure, assign and apply repeat these steps and
	 * differ only in the byte passed to adjustToTerrain, which is below 16 in all of them.
	 */
	public void setUp(final ClientStateSource world, final Vector3 location, final Mesh rotation, final boolean faceTarget, final int maxDistance, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY, final byte unused) {
		try {
			this.world = world;
			position.setFrom(location);
			heading.setFrom(rotation);
			this.faceTarget = faceTarget;
			this.maxDistance = maxDistance * (455872303);
			layer = 10677749 * world.getStreamD((byte) -1).plane;
			// Runs after heading is copied, because the search tilts that copy; passing 1 stays
			// clear of the guards that fire at 16 or more.
			adjustToTerrain(corners, flags, baseX, baseY, (byte) 1);
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.ay(").append(')').toString()));
		}
	}

	@Override
	public Vector3 getMesh() {
		final Vector3 offsetRotated = Vector3.copyOf(position);
		offsetRotated.rotateBy(orientation);
		final Vector3 worldPos = Vector3.sum(target, offsetRotated);
		offsetRotated.release();
		return worldPos;
	}
	
	
	@Override
	public void renderBlock(final float dt, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY, final byte unused) {
		try {
			if (null == world) {
				return;
			}
			adjustToTerrain(corners, flags, baseX, baseY, (byte) -12);
			final Mesh facing = computeFacing((byte) -52);
			orientation.slerp(facing, camera2.getZoomSpeedA(-1025853851));
			// A NaN x after slerp means the blend produced no usable rotation, and copying facing
			// replaces it; with unused at 1 or more the pass stops here instead, which skips the
			// release, the offset refresh and the camera2 call.
			if (Float.isNaN(orientation.x)) {
				if (unused >= 1) {
					return;
				}
				orientation.setFrom(facing);
			}
			// facing is a fresh copy from computeFacing, so it is released once orientation no
			// longer needs it.
			facing.release();
			// offset is refreshed after the terrain search, so the search in this pass used the
			// previous pass's point.
			offset.setFrom(world.getStreamD((byte) -1).toPointChecked(-451575962));
			camera2.applyCameraTransformAlt(true, dt, target, camera2.getOrientation((byte) -99), offset, velocity, -864098146);
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.m(").append(')').toString()));
		}
	}
	
	@Override
	public float getOffsetX() {
		return 0.0F;
	}
	
	/**
	 * Tilts heading until the sample from sampleHeightAt stops being positive. This runs only when
	 * target is set and camera2's inverted-X or inverted-Y flag is on, and sampling runs only
	 * under the inverted-Y flag with corners present. Every caller in this class passes a byte
	 * below 16, so the guard branches on unused never fire for them.
	 */
	void adjustToTerrain(final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY, final byte unused) {
		try {
			if (isVisible((byte) 0)) {
				// Without inverted X, the method continues only when the inverted-Y flag is set.
				if (!camera2.isInvertedX((byte) -45)) {
					if (unused >= 16) {
						throw new IllegalStateException();
					}
					if (!camera2.isInvertedYFlag((byte) 108)) {
						return;
					}
					if (unused >= 16) {
						return;
					}
				}
				final ArrayRef tx = world.getStreamD((byte) -1);
				// Refreshes layer from the source's current plane before the sample layer is
				// chosen.
				layer = 10677749 * tx.plane;
				int cornerLayer = 1111710833 * layer;
				boolean corner = true;
				// On read-back layer 3 the bridge check is skipped and corner is cleared, so
				// sampleHeightAt will not step up another layer.
				if (1111710833 * layer == 3) {
					if (unused >= 16) {
						return;
					}
					corner = false;
				}
				else if (flags != null) {
					if (unused >= 16) {
						throw new IllegalStateException();
					}
					// The source coordinates, after their multipliers, minus the base are shifted
					// right by 9 to give tile indices; for example, 1300 minus a base of 0 gives
					// tile 2. A low-level bridge there moves sampling one layer up and clears
					// corner, so sampleHeightAt does not add a second step.
					if (flags.isBridgeOnLowLevel(((-1716599451 * tx.coordX) - baseX) >> 9, ((193530651 * tx.coordY) - baseY) >> 9, 1688038391)) {
						cornerLayer = 1111710833 * layer + 1;
						corner = false;
					}
				}
				if (camera2.isInvertedYFlag((byte) -38)) {
					if (unused >= 16) {
						throw new IllegalStateException();
					}
					if (corners != null) {
						float height = sampleHeightAt(corners, flags, baseX, baseY, cornerLayer, corner, 1786178563);
						// NaN means the sample point fell outside the corners grid, and heading is
						// then left unchanged.
						if (Float.isNaN(height)) {
							return;
						}
						// Only a positive sample starts the search; a zero or negative sample
						// leaves heading alone.
						if (height > 0.0F) {
							float angle = 3.1415927F;
							final Vector3 up = Vector3.create(0.0F, 0.0F, 1.0F);
							up.rotateBy(heading);
							final Vector3 projected = Vector3.create(up.x, 0.0F, up.z);
							projected.normalize();
							// The lower bound starts as the dot product of heading's rotated up
							// axis with its horizontal projection, and the upper bound starts at
							// pi.
							float angle2 = Vector3.dotOf(up, projected);
							// Binary search over the pitch angle, ten steps.
							for (int iter = 0; iter < 10; iter++) {
								// adjustment is half the gap between the bounds. With angle at pi
								// and angle2 at 1.0 it is 1.0708; if the next sample is still
								// positive, angle2 becomes 2.0708 and the next step is 0.5354, so
								// the step halves each round.
								float adjustment = (angle + angle2) / 2.0F - angle2;
								float tiltAngle = adjustment;
								// The sign comes from the latest sample: a positive sample turns
								// heading by minus the step, otherwise by plus the step.
								if (height > 0.0F) {
									if (unused >= 16) {
										return;
									}
									tiltAngle *= -1.0F;
								}
								// The axis is heading's own x axis, rebuilt each round because
								// heading changed in the previous round.
								final Vector3 right = Vector3.create(1.0F, 0.0F, 0.0F);
								right.rotateBy(heading);
								final Mesh tilt = Mesh.identity();
								tilt.setFromVectorAngle(right, tiltAngle);
								// Tilts build up on heading cumulatively, and heading is
								// renormalized after each product so it stays a unit rotation.
								heading.multiply(tilt);
								heading.normalize();
								right.release();
								tilt.release();
								height = sampleHeightAt(corners, flags, baseX, baseY, cornerLayer, corner, 1786178563);
								// Leaving the grid in the middle of the search returns with the
								// tilts applied so far kept in heading.
								if (Float.isNaN(height)) {
									return;
								}
								// A sample that is still positive raises the lower bound;
								// otherwise the upper bound comes down.
								if (height > 0.0F) {
									angle2 += adjustment;
								}
								else {
									angle -= adjustment;
								}
							}
						}
					}
				}
			}
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.ap(").append(')').toString()));
		}
	}

	/**
	 * Places a point at offset plus position rotated by computeFacing and finds its 512-unit tile
	 * relative to baseX and baseY. It interpolates the corner heights there and returns 1024 minus
	 * that height minus the point's y. A point whose tile, or the +1 neighbour of that tile, falls
	 * outside corners[0] returns NaN. The guard value must be 1786178563, which every caller here
	 * passes.
	 */
	float sampleHeightAt(final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY, final int cornerLayer, final boolean corner, final int unused) {
		try {
			final Mesh facing = computeFacing((byte) -22);
			final Vector3 facedPosition = transformPoint(facing, 2013791750);
			facing.release();
			// The float-to-int cast truncates toward zero before the base is subtracted, and >> 9
			// floors, so x minus baseX of -1 gives tile -1 and fails the test below.
			final int tileX = ((int) facedPosition.x - baseX) >> 9;
			final int tileY = ((int) facedPosition.z - baseY) >> 9;
			if (tileX >= 0) {
				if (unused != 1786178563) {
					throw new IllegalStateException();
				}
				if (tileY >= 0) {
					if (unused != 1786178563) {
						throw new IllegalStateException();
					}
					// Bounds are checked against layer 0's sizes, and tileX + 1 must also fit
					// because the interpolation reads the next corner.
					if (1 + tileX < corners[0].length) {
						if (unused != 1786178563) {
							throw new IllegalStateException();
						}
						if (tileY + 1 < corners[0][0].length) {
							int layer = cornerLayer;
							if (corner && flags != null) {
								if (unused != 1786178563) {
									throw new IllegalStateException();
								}
								// With corner set, a low-level bridge at the sample tile moves the
								// read one layer up, so corners must hold layer cornerLayer + 1.
								if (flags.isBridgeOnLowLevel(tileX, tileY, 1822871442)) {
									if (unused != 1786178563) {
										throw new IllegalStateException();
									}
									layer = cornerLayer + 1;
								}
							}
							// Bilinear interpolation of the four corner heights within the 512-unit tile.
							final long cornerOffsetX = (long) facedPosition.x % 512L;
							// The weights sum to 512 x 512 = 262144, hence the division. With
							// offsets of 128 in x and 256 in z and corners h00 0, h10 512, h01 0,
							// h11 512, the sum is 16777216 + 16777216 = 33554432, which gives 128,
							// so the result is 896 - y. Java's % keeps the sign, so a negative
							// coordinate gives a negative offset.
							final long cornerOffsetY = (long) facedPosition.z % 512L;
							final long finalX = (512L - cornerOffsetY) * (cornerOffsetX * corners[layer][tileX + 1][tileY]) + (512L - cornerOffsetY) * ((512L - cornerOffsetX) * corners[layer][tileX][tileY]) + cornerOffsetY * ((512L - cornerOffsetX) * corners[layer][tileX][tileY + 1]) + cornerOffsetX * cornerOffsetY * corners[layer][tileX + 1][tileY + 1];
							final long finalX2 = finalX / 262144L;
							// A positive result therefore means y is below 1024 minus the
							// interpolated height, which is the case the terrain search tilts away
							// from.
							final float finalHeight = -(finalX2 - 1024L) - facedPosition.y;
							facedPosition.release();
							return finalHeight;
						}
					}
				}
			}
			// The temporary point is released on the NaN path as well as on the success path.
			facedPosition.release();
			return Float.NaN;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.an(").append(')').toString()));
		}
	}

	
	/**
	 * Same steps as setUp, without the exception wrapping.
	 */
	public void reinitialize(final ClientStateSource world, final Vector3 location, final Mesh rotation, final boolean faceTarget, final int maxDistance, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
		this.world = world;
		position.setFrom(location);
		heading.setFrom(rotation);
		this.faceTarget = faceTarget;
		this.maxDistance = maxDistance * (455872303);
		layer = 10677749 * world.getStreamD((byte) -1).plane;
		adjustToTerrain(corners, flags, baseX, baseY, (byte) -22);
	}
	
	@Override
	public Vector3 getMeshC() {
		final Vector3 offsetRotated = Vector3.copyOf(position);
		offsetRotated.rotateBy(orientation);
		final Vector3 worldPos = Vector3.sum(target, offsetRotated);
		offsetRotated.release();
		return worldPos;
	}
	
	@Override
	public Vector3 getMeshAt(final int unused) {
		try {
			final Vector3 offsetRotated = Vector3.copyOf(position);
			offsetRotated.rotateBy(orientation);
			final Vector3 worldPos = Vector3.sum(target, offsetRotated);
			offsetRotated.release();
			return worldPos;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.d(").append(')').toString()));
		}
	}
	
	@Override
	public double[] getHeightsAt(final int unused) {
		try {
			final double[] values = new double[3];
			final Vector3 worldPos = getMeshAt(1111545071);
			values[0] = worldPos.x;
			values[1] = worldPos.y;
			values[2] = worldPos.z;
			return values;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.y(").append(')').toString()));
		}
	}
	
	
	@Override
	public ArrayRef getSprite(final byte unused) {
		try {
			final Vector3 worldPos = getMeshAt(1111545071);
			final ArrayRef tile = new ArrayRef(1111710833 * layer, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
			worldPos.release();
			return tile;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.z(").append(')').toString()));
		}
	}
	
	/**
	 * Returns the live target vector itself, so any change the caller makes reaches this view.
	 */
	public Vector3 getTarget(final int unused) {
		try {
			return target;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.ax(").append(')').toString()));
		}
	}
	
	/**
	 * Returns the live position vector itself; getLocationRef and getPositionRef do the same.
	 */
	public Vector3 getLocation(final int unused) {
		try {
			return position;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.at(").append(')').toString()));
		}
	}
	
	@Override
	public boolean isVisible(final byte unused) {
		try {
			boolean result = false;
			if (!Float.isNaN(target.x)) {
				if (unused != 0) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.b(").append(')').toString()));
		}
	}
	
	/**
	 * Delegates to ObjectCache.angleOf on heading, like getRoll, getTilt and getSpin, which differ
	 * only in the int they pass.
	 */
	public float getPitch(final short unused) {
		try {
			return ObjectCache.angleOf(heading, 434216821);
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.au(").append(')').toString()));
		}
	}
	
	@Override
	public float getValueAt(final int unused) {
		try {
			return 0.0F;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.j(").append(')').toString()));
		}
	}
	
	@Override
	public void renderWater(final float dt, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
		if (null == world) {
			return;
		}
		adjustToTerrain(corners, flags, baseX, baseY, (byte) -24);
		final Mesh facing = computeFacing((byte) 31);
		orientation.slerp(facing, camera2.getZoomSpeedA(1688582271));
		if (Float.isNaN(orientation.x)) {
			orientation.setFrom(facing);
		}
		facing.release();
		offset.setFrom(world.getStreamD((byte) -1).toPointChecked(-1705938625));
		camera2.applyCameraTransformAlt(true, dt, target, camera2.getOrientation((byte) -70), offset, velocity, -864098146);
	}
	
	
	@Override
	public void readData(final PacketBuffer packet, final byte unused) {
		try {
			final SlotKind2 definition = SlotKind2.fromId(packet.readUnsignedByte((byte) 42));
			final int index = packet.readUnsignedShort(-1758596438);
			position.readVector(packet);
			heading.readFields(packet);
			// Only a byte of exactly 1 turns facing on; 0 and any other byte turn it off.
			if (packet.readUnsignedByte((byte) 111) == 1) {
				faceTarget = true;
			}
			else {
				faceTarget = false;
			}
			maxDistance = packet.readUnsignedShort(601609415) * (455872303);
			// world is replaced even if one was already set, and layer is left unchanged here.
			world = camera2.getLinkedTarget(882889403).create(definition, index, 615358344);
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.x(").append(')').toString()));
		}
	}
	
	/**
	 * Returns a new copy of heading; when faceTarget is set, the copy is multiplied by a yaw about
	 * (0,1,0) taken from the source's vector with y dropped. The caller owns the copy and releases
	 * it. Callers pass nonzero bytes, because 0 throws when faceTarget is set.
	 */
	Mesh computeFacing(final byte unused) {
		try {
			final Mesh rotation = Mesh.copyOf(heading);
			if (faceTarget) {
				if (unused == 0) {
					throw new IllegalStateException();
				}
				Vector3 look = world.getTableZ(-1569105190);
				// A vector shorter than maxDistance after its multiplier is replaced by (0,0,1)
				// turned by the source's getTableY rotation.
				if (look.length() < (-1987733553) * maxDistance) {
					if (unused == 0) {
						throw new IllegalStateException();
					}
					look = Vector3.create(0.0F, 0.0F, 1.0F);
					look.rotateBy(world.getTableY(-873323334));
				}
				look.y = 0.0F;
				// atan2(x, z) measures yaw from +z toward +x: for (3, y, 4) it gives about 0.6435
				// radians, and for x and z both 0 Java's atan2 returns 0.
				final float yaw = (float) Math.atan2(look.x, look.z);
				look.release();
				final Mesh yawQuat = new Mesh();
				yawQuat.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
				rotation.multiply(yawQuat);
			}
			return rotation;
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.al(").append(')').toString()));
		}
	}

	public float getRoll() {
		return ObjectCache.angleOf(heading, 293841985);
	}

	@Override
	public void renderOcclusion(final float dt, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
		if (null == world) {
			return;
		}
		adjustToTerrain(corners, flags, baseX, baseY, (byte) -3);
		final Mesh facing = computeFacing((byte) -69);
		orientation.slerp(facing, camera2.getZoomSpeedA(1149195769));
		if (Float.isNaN(orientation.x)) {
			orientation.setFrom(facing);
		}
		facing.release();
		offset.setFrom(world.getStreamD((byte) -1).toPointChecked(1504786677));
		camera2.applyCameraTransformAlt(true, dt, target, camera2.getOrientation((byte) -53), offset, velocity, -864098146);
	}
	
	@Override
	public void renderOverlay(final float dt, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
		if (null == world) {
			return;
		}
		adjustToTerrain(corners, flags, baseX, baseY, (byte) -68);
		final Mesh facing = computeFacing((byte) 5);
		orientation.slerp(facing, camera2.getZoomSpeedA(763368394));
		if (Float.isNaN(orientation.x)) {
			orientation.setFrom(facing);
		}
		facing.release();
		offset.setFrom(world.getStreamD((byte) -1).toPointChecked(277985577));
		camera2.applyCameraTransformAlt(true, dt, target, camera2.getOrientation((byte) -94), offset, velocity, -864098146);
	}
	
	public float getTilt() {
		return ObjectCache.angleOf(heading, -1860191942);
	}
	
	/**
	 * Same test as isVisible, without the guard byte; isSolid and isBridge repeat it.
	 */
	@Override
	public boolean isWater() {
		return !Float.isNaN(target.x);
	}
	
	@Override
	public Vector3 getMeshB() {
		final Vector3 offsetRotated = Vector3.copyOf(position);
		offsetRotated.rotateBy(orientation);
		final Vector3 worldPos = Vector3.sum(target, offsetRotated);
		offsetRotated.release();
		return worldPos;
	}
	
	
	@Override
	public ArrayRef getSpriteB() {
		final Vector3 worldPos = getMeshAt(1111545071);
		final ArrayRef tile = new ArrayRef(1111710833 * layer, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
		worldPos.release();
		return tile;
	}
	
	@Override
	public void renderShadow(final float dt, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
		if (null == world) {
			return;
		}
		adjustToTerrain(corners, flags, baseX, baseY, (byte) -5);
		final Mesh facing = computeFacing((byte) 2);
		orientation.slerp(facing, camera2.getZoomSpeedA(1579536382));
		if (Float.isNaN(orientation.x)) {
			orientation.setFrom(facing);
		}
		facing.release();
		offset.setFrom(world.getStreamD((byte) -1).toPointChecked(1469914716));
		camera2.applyCameraTransformAlt(true, dt, target, camera2.getOrientation((byte) -85), offset, velocity, -864098146);
	}
	
	@Override
	public Vector3 getMeshD() {
		final Vector3 offsetRotated = Vector3.copyOf(position);
		offsetRotated.rotateBy(orientation);
		final Vector3 worldPos = Vector3.sum(target, offsetRotated);
		offsetRotated.release();
		return worldPos;
	}
	
	/**
	 * Runs the same terrain search as adjustToTerrain, with its guard checks folded into one
	 * condition: target set and either camera2 flag on, then sampling only under the inverted-Y
	 * flag with corners present. alignToTerrain is identical.
	 */
	void snapToTerrain(final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
		if (isVisible((byte) 0) && (camera2.isInvertedX((byte) -15) || camera2.isInvertedYFlag((byte) 3))) {
			final ArrayRef location = world.getStreamD((byte) -1);
			layer = 10677749 * location.plane;
			// This local layer shadows the field and holds the read-back value, plus one over a
			// low-level bridge.
			int layer = 1111710833 * this.layer;
			boolean corner = true;
			if (1111710833 * this.layer == 3) {
				corner = false;
			}
			else if (flags != null && flags.isBridgeOnLowLevel(((-1716599451 * location.coordX) - baseX) >> 9, ((193530651 * location.coordY) - baseY) >> 9, 2099622152)) {
				layer = 1111710833 * this.layer + 1;
				corner = false;
			}
			float result;
			// The assignment inside the condition sets result only when all earlier tests pass,
			// because && stops at the first false.
			if (camera2.isInvertedYFlag((byte) -8) && (corners != null) && !Float.isNaN(result = sampleHeightAt(corners, flags, baseX, baseY, layer, corner, 1786178563))) {
				if (result > 0.0F) {
					float angleMax = 3.1415927F;
					final Vector3 localUp = Vector3.create(0.0F, 0.0F, 1.0F);
					localUp.rotateBy(heading);
					final Vector3 yawAxis = Vector3.create(localUp.x, 0.0F, localUp.z);
					yawAxis.normalize();
					float iterAngle = Vector3.dotOf(localUp, yawAxis);
					for (int i = 0; i < 10; i++) {
						// The step is half the gap between the bounds, as in adjustToTerrain:
						// bounds of pi and 0.5 give 1.3208 as the first step.
						float iterTarget = (angleMax + iterAngle) / 2.0F - iterAngle;
						float iterStep = iterTarget;
						if (result > 0.0F) {
							iterStep *= -1.0F;
						}
						final Vector3 xAxis = Vector3.create(1.0F, 0.0F, 0.0F);
						xAxis.rotateBy(heading);
						final Mesh deltaPitch = Mesh.identity();
						deltaPitch.setFromVectorAngle(xAxis, iterStep);
						heading.multiply(deltaPitch);
						heading.normalize();
						xAxis.release();
						deltaPitch.release();
						result = sampleHeightAt(corners, flags, baseX, baseY, layer, corner, 1786178563);
						if (Float.isNaN(result)) {
							return;
						}
						if (result > 0.0F) {
							iterAngle += iterTarget;
						}
						else {
							angleMax -= iterTarget;
						}
					}
				}
			}
		}
	}
	
	@Override
	public ArrayRef getSpriteA() {
		final Vector3 worldPos = getMeshAt(1111545071);
		final ArrayRef tile = new ArrayRef(1111710833 * layer, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
		worldPos.release();
		return tile;
	}
	
	@Override
	public void applyTo(final RenderContext out, final int baseX, final int baseY, final byte unused) {
		try {
			final Vector3 worldPos = getMeshAt(1111545071);
			out.cursor = 402701303 * ((int) worldPos.x - baseX);
			out.depth = 754440819 * (int) (-worldPos.y);
			out.sortOrder = 1526370395 * ((int) worldPos.z - baseY);
			worldPos.release();
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.g(").append(')').toString()));
		}
	}
	
	@Override
	public boolean isSolid() {
		return !Float.isNaN(target.x);
	}
	
	@Override
	public ArrayRef getSpriteC() {
		final Vector3 worldPos = getMeshAt(1111545071);
		final ArrayRef tile = new ArrayRef(1111710833 * layer, (int) worldPos.x, (int) worldPos.y, (int) worldPos.z);
		worldPos.release();
		return tile;
	}
	@Override
	public boolean isBridge() {
		return !Float.isNaN(target.x);
	}

	@Override
	public void applyToB(final RenderContext out, final int baseX, final int baseY) {
		final Vector3 worldPos = getMeshAt(1111545071);
		out.cursor = 402701303 * ((int) worldPos.x - baseX);
		out.depth = 754440819 * (int) (-worldPos.y);
		out.sortOrder = 1526370395 * ((int) worldPos.z - baseY);
		worldPos.release();
	}

	@Override
	public float getOffsetY() {
		return 0;
	}

	/**
	 * target and offset start all NaN, so the view reports not visible until target.x is set.
	 * position, heading, orientation and velocity start fresh, and maxDistance holds a value
	 * already in stored form.
	 */
	public Camera(final Camera2 context) {
		super(context);
		try {
			position = new Vector3();
			heading = new Mesh();
			maxDistance = 980147384;
			target = new Vector3(Float.NaN, Float.NaN, Float.NaN);
			offset = new Vector3(Float.NaN, Float.NaN, Float.NaN);
			velocity = new Vector3();
			orientation = new Mesh();
		}
		catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.<init>(").append(')').toString()));
		}
	}

	@Override
	public double[] getHeights() {
		final double[] values = new double[3];
		final Vector3 worldPos = getMeshAt(1111545071);
		values[0] = worldPos.x;
		values[1] = worldPos.y;
		values[2] = worldPos.z;
		return values;
	}

	@Override
	public float getScale() {
		return 0;
	}

	@Override
	public void writeLegacy(final PacketBuffer packet) {
		final SlotKind2 definition = SlotKind2.fromId(packet.readUnsignedByte((byte) 4));
		final int index = packet.readUnsignedShort(1414303127);
		position.readVector(packet);
		heading.readFields(packet);
		if (packet.readUnsignedByte((byte) 65) == 1) {
			faceTarget = true;
		} else {
			faceTarget = false;
		}
		maxDistance = packet.readUnsignedShort(-880161711) * 455872303;
		world = camera2.getLinkedTarget(1711231191).create(definition, index, -981500929);
	}

	@Override
	public void writeAlt(final PacketBuffer packet) {
		final SlotKind2 definition = SlotKind2.fromId(packet.readUnsignedByte((byte) 116));
		final int index = packet.readUnsignedShort(-1590101430);
		position.readVector(packet);
		heading.readFields(packet);
		if (packet.readUnsignedByte((byte) 26) == 1) {
			faceTarget = true;
		} else {
			faceTarget = false;
		}
		maxDistance = packet.readUnsignedShort(509181891) * 455872303;
		world = camera2.getLinkedTarget(998031140).create(definition, index, -867968413);
	}

	@Override
	public void readLegacy(final PacketBuffer packet) {
		final SlotKind2 definition = SlotKind2.fromId(packet.readUnsignedByte((byte) 119));
		final int index = packet.readUnsignedShort(1448056668);
		position.readVector(packet);
		heading.readFields(packet);
		if (packet.readUnsignedByte((byte) 93) == 1) {
			faceTarget = true;
		} else {
			faceTarget = false;
		}
		maxDistance = packet.readUnsignedShort(1744250885) * 455872303;
		world = camera2.getLinkedTarget(869417380).create(definition, index, -201046638);
	}

    /**
     * Same setup steps as setUp, without the exception wrapping.
     */
    public void configure(final ClientStateSource world, final Vector3 location, final Mesh rotation, final boolean faceTarget, final int maxDistance, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
        this.world = world;
        position.setFrom(location);
        heading.setFrom(rotation);
        this.faceTarget = faceTarget;
        this.maxDistance = maxDistance * (455872303);
        layer = 10677749 * world.getStreamD((byte) -1).plane;
        adjustToTerrain(corners, flags, baseX, baseY, (byte) -20);
    }

    public void assign(final ClientStateSource world, final Vector3 location, final Mesh rotation, final boolean faceTarget, final int maxDistance, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
        this.world = world;
        position.setFrom(location);
        heading.setFrom(rotation);
        this.faceTarget = faceTarget;
        this.maxDistance = maxDistance * (455872303);
        layer = 10677749 * world.getStreamD((byte) -1).plane;
        adjustToTerrain(corners, flags, baseX, baseY, (byte) -123);

    }

    public void apply(final ClientStateSource world, final Vector3 location, final Mesh rotation, final boolean faceTarget, final int maxDistance, final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
        this.world = world;
        position.setFrom(location);
        heading.setFrom(rotation);
        this.faceTarget = faceTarget;
        this.maxDistance = maxDistance * (455872303);
        layer = 10677749 * world.getStreamD((byte) -1).plane;
        adjustToTerrain(corners, flags, baseX, baseY, (byte) -74);
    }

    @Override
    public void applyToC(final RenderContext out, final int baseX, final int baseY) {
        final Vector3 worldPos = getMeshAt(1111545071);
        out.cursor = 402701303 * ((int) worldPos.x - baseX);
        out.depth = 754440819 * (int) (-worldPos.y);
        out.sortOrder = 1526370395 * ((int) worldPos.z - baseY);
        worldPos.release();
    }

    public Vector3 getLocationRef() {
        return position;
    }

    /**
     * Matches snapToTerrain step for step; only the local names differ.
     */
    void alignToTerrain(final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY) {
        if (isVisible((byte) 0) && (camera2.isInvertedX((byte) -11) || camera2.isInvertedYFlag((byte) -98))) {
            final ArrayRef location = world.getStreamD((byte) -1);
            layer = 10677749 * location.plane;
            int layer = 1111710833 * this.layer;
            boolean corner = true;
            if (1111710833 * this.layer == 3) {
                corner = false;
            }
            else if (flags != null && flags.isBridgeOnLowLevel(((-1716599451 * location.coordX) - baseX) >> 9, ((193530651 * location.coordY) - baseY) >> 9, 1551427609)) {
                layer = 1111710833 * this.layer + 1;
                corner = false;
            }
            float result;
            if (camera2.isInvertedYFlag((byte) 21) && (corners != null) && !Float.isNaN(result = sampleHeightAt(corners, flags, baseX, baseY, layer, corner, 1786178563))) {
                if (result > 0.0F) {
                    float angleMax = 3.1415927F;
                    final Vector3 localUp = Vector3.create(0.0F, 0.0F, 1.0F);
                    localUp.rotateBy(heading);
                    final Vector3 localForwardFlat = Vector3.create(localUp.x, 0.0F, localUp.z);
                    localForwardFlat.normalize();
                    float iterAngle = Vector3.dotOf(localUp, localForwardFlat);
                    for (int i = 0; i < 10; i++) {
                        float iterTarget = (angleMax + iterAngle) / 2.0F - iterAngle;
                        float iterStep = iterTarget;
                        if (result > 0.0F) {
                            iterStep *= -1.0F;
                        }
                        final Vector3 xAxis = Vector3.create(1.0F, 0.0F, 0.0F);
                        xAxis.rotateBy(heading);
                        final Mesh deltaPitch = Mesh.identity();
                        deltaPitch.setFromVectorAngle(xAxis, iterStep);
                        heading.multiply(deltaPitch);
                        heading.normalize();
                        xAxis.release();
                        deltaPitch.release();
                        result = sampleHeightAt(corners, flags, baseX, baseY, layer, corner, 1786178563);
                        if (Float.isNaN(result)) {
                            return;
                        }
                        if (result > 0.0F) {
                            iterAngle += iterTarget;
                        }
                        else {
                            angleMax -= iterTarget;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new vector equal to offset plus position rotated by the given rotation, the base
     * the height samplers use; transformPointAlt and transformPointCopy compute the same value.
     */
    Vector3 transformPoint(final Mesh rotation, final int unused) {
        try {
            final Vector3 offsetRotated = Vector3.copyOf(position);
            offsetRotated.rotateBy(rotation);
            final Vector3 worldPos = Vector3.sum(offset, offsetRotated);
            offsetRotated.release();
            return worldPos;
        }
        catch (final RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.ae(").append(')').toString()));
        }
    }

    /**
     * Same computation as sampleHeightAt, without the guard or the wrapping. Here flags is
     * dereferenced whenever corner is true, so corner may be true only when flags is non-null.
     * sampleHeightAtCenter is identical.
     */
    float sampleHeightAtPosition(final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY, final int cornerLayer, final boolean corner) {
        final Mesh facing = computeFacing((byte) 93);
        final Vector3 facedPosition = transformPoint(facing, 1676539153);
        facing.release();
        final int tileX = ((int) facedPosition.x - baseX) >> 9;
        final int tileY = ((int) facedPosition.z - baseY) >> 9;
        if (tileX >= 0 && tileY >= 0 && 1 + tileX < corners[0].length && 1 + tileY < corners[0][0].length) {
            int layer = cornerLayer;
            if (corner && flags.isBridgeOnLowLevel(tileX, tileY, 1769584137)) {
                layer = cornerLayer + 1;
            }
            final long cornerOffsetX = (long) facedPosition.x % 512L;
            final long cornerOffsetY = (long) facedPosition.z % 512L;
            final long finalX = (512L - cornerOffsetY) * (cornerOffsetX * corners[layer][tileX + 1][tileY]) + (512L - cornerOffsetY) * ((512L - cornerOffsetX) * corners[layer][tileX][tileY]) + cornerOffsetY * ((512L - cornerOffsetX) * corners[layer][tileX][tileY + 1]) + cornerOffsetX * cornerOffsetY * corners[layer][tileX + 1][tileY + 1];
            final long finalX2 = finalX / 262144L;
            final float finalHeight = -(finalX2 - 1024L) - facedPosition.y;
            facedPosition.release();
            return finalHeight;
        }
        facedPosition.release();
        return Float.NaN;
    }

    /**
     * Reads the same fields in the same order as readData and rebinds world the same way.
     */
    @Override
    public void writeData(final PacketBuffer packet) {
        final SlotKind2 definition = SlotKind2.fromId(packet.readUnsignedByte((byte) 53));
        final int index = packet.readUnsignedShort(1134424890);
        position.readVector(packet);
        heading.readFields(packet);
        if (packet.readUnsignedByte((byte) 115) == 1) {
            faceTarget = true;
        } else {
            faceTarget = false;
        }
        maxDistance = packet.readUnsignedShort(-656206096) * 455872303;
        world = camera2.getLinkedTarget(1926875430).create(definition, index, 96989816);
    }

    Vector3 transformPointAlt(final Mesh rotation) {
        final Vector3 offsetRotated = Vector3.copyOf(position);
        offsetRotated.rotateBy(rotation);
        final Vector3 worldPos = Vector3.sum(offset, offsetRotated);
        offsetRotated.release();
        return worldPos;
    }

    Vector3 transformPointCopy(final Mesh rotation) {
        final Vector3 offsetRotated = Vector3.copyOf(position);
        offsetRotated.rotateBy(rotation);
        final Vector3 worldPos = Vector3.sum(offset, offsetRotated);
        offsetRotated.release();
        return worldPos;
    }

    float sampleHeightAtCenter(final int[][][] corners, final CollisionMap flags, final int baseX, final int baseY, final int cornerLayer, final boolean corner) {
        final Mesh facing = computeFacing((byte) -70);
        final Vector3 facedPosition = transformPoint(facing, 1695222162);
        facing.release();
        final int tileX = ((int) facedPosition.x - baseX) >> 9;
        final int tileY = ((int) facedPosition.z - baseY) >> 9;
        if (tileX >= 0 && tileY >= 0 && 1 + tileX < corners[0].length && 1 + tileY < corners[0][0].length) {
            int layer = cornerLayer;
            if (corner && flags.isBridgeOnLowLevel(tileX, tileY, 1806802652)) {
                layer = cornerLayer + 1;
            }
            final long cornerOffsetX = (long) facedPosition.x % 512L;
            final long cornerOffsetY = (long) facedPosition.z % 512L;
            final long finalX = (512L - cornerOffsetY) * (cornerOffsetX * corners[layer][tileX + 1][tileY]) + (512L - cornerOffsetY) * ((512L - cornerOffsetX) * corners[layer][tileX][tileY]) + cornerOffsetY * ((512L - cornerOffsetX) * corners[layer][tileX][tileY + 1]) + cornerOffsetX * cornerOffsetY * corners[layer][tileX + 1][tileY + 1];
            final long finalX2 = finalX / 262144L;
            final float finalHeight = -(finalX2 - 1024L) - facedPosition.y;
            facedPosition.release();
            return finalHeight;
        }
        facedPosition.release();
        return Float.NaN;
    }

    public Vector3 getPositionRef() {
        return position;
    }

    /**
     * Rebuilds world through camera2's linked target from the current source's own slot kind and
     * count, putting a fresh instance in its place; a null world is left alone.
     */
    public void rebind() {
        if (null != world) {
            world = camera2.getLinkedTarget(1016751610).create(world.getSlotM((byte) 37), world.getCountB((byte) 9), -1802180827);
        }
    }

    /**
     * Same as rebind, except that only a byte above 3 lets the rebuild run.
     */
    public void rebindChecked(final byte unused) {
        try {
            if (null != world) {
                if (unused <= 3) {
                    return;
                }
                world = camera2.getLinkedTarget(1981664452).create(world.getSlotM((byte) -6), world.getCountB((byte) -48), -23619104);
            }
        }
        catch (final RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, (new StringBuilder().append("ada.ai(").append(')').toString()));
        }
    }

    public float getSpin() {
        return ObjectCache.angleOf(heading, -1820129558);
    }
}
