/*
 * Drives a camera attached to a moving target. The eye sits at a local offset (startPosition),
 * turned by a rotation and added to a base point. Setup and the packet readers fill in the offset,
 * the base rotation (yawRotation), the follow flag, the threshold and the target handle. On each
 * frame, each render method with a handle set calls adjustForCollision, builds a goal rotation in
 * computeRotation, eases the smoothed rotation toward it, copies the target's position into
 * offsetPoint and passes position, offsetPoint and upVector to camera2. While the probed eye point
 * reads as below the terrain, adjustForCollision bends yawRotation in a bisection of at most ten
 * steps. The point, sprite and applyTo getters all derive the eye as position plus the rotated
 * offset.
 */
package unnamed;
/**
 * camera2, inherited from WidgetUpdater, supplies the flags, speed factor and transform used here.
 * The setup, render, getMesh, getSprite, applyTo, sampleHeight and reader methods come in
 * near-identical copies, so a change to one generally has to be made in each of its twins.
 */
public class TargetAttachedUpdater extends WidgetUpdater {
    /**
     * The followed target. Every render method does nothing while it is null. adjustForCollision
     * dereferences it without a check, and computeRotation does too when followTarget is set.
     */
    CameraTarget handle;
    /**
     * Up direction handed to camera2 on every frame. The constructor creates it with the
     * no-argument Vector3 constructor and nothing in this class writes to it afterwards.
     */
    Vector3 upVector;
    /**
     * Eye offset in the target's local frame. It is turned by the smoothed rotation for the eye
     * point and by the goal rotation for terrain probes.
     */
    Vector3 startPosition = new Vector3();
    /**
     * When true, computeRotation adds a yaw toward the target's heading on top of yawRotation.
     */
    boolean followTarget;
    /**
     * Minimum focus-vector length. Every write multiplies by 455872303 and the one read in
     * computeRotation uses -1987733553 * threshold, so any new access must use the same
     * multipliers. The constructor is the exception: it stores a raw value.
     */
    int threshold;
    /**
     * Target plane. Every write stores 10677749 times the plane, and every read in this class uses
     * 1111710833 * plane; new code must keep both multipliers.
     */
    int plane;
    /**
     * Smoothed base point of the eye. It holds NaN until set, and isVisible, isWater, isSolid and
     * isBridge test only its x for NaN.
     */
    Vector3 position;
    /**
     * Current smoothed rotation. Each render call eases it toward the result of computeRotation.
     */
    Mesh rotation;
    /**
     * The target's position, refreshed by the render methods after the terrain correction.
     * getWorldPosition uses it as the base, so probes see the value from the previous frame.
     */
    Vector3 offsetPoint;
    /**
     * Base rotation of the offset. It is loaded by setup or the readers and bent in place by the
     * terrain search.
     */
    Mesh yawRotation = new Mesh();

    /**
     * Yaw taken from the base rotation yawRotation, not from the smoothed rotation.
     */
    public float getYaw(int integer) {
        return (MatrixUtils.extractYaw(yawRotation, -1584008488));
    }

    /**
     * Loads the offset, base rotation, follow flag and threshold, then runs adjustForCollision
     * once. That call does nothing while position still holds the constructor's NaN. target must
     * be non-null, since the plane of its handle is read straight away. setupAlt, setupB, setupC
     * and setupD differ only in the byte passed on.
     */
    public void setup(CameraTarget target, Vector3 localOffset, Mesh rotationMatrix, boolean yawFollow, int offsetThreshold,
                      int[][][] geometry, CollisionMap collision, int groupX, int groupZ, byte height) {
        handle = target;
        startPosition.copyOf(localOffset);
        yawRotation.copyFrom(rotationMatrix);
        followTarget = yawFollow;
        threshold = offsetThreshold * 455872303;
        plane = handle.getHandle((byte) -1).plane * 10677749;
        adjustForCollision(geometry, collision, groupX, groupZ, (byte) 1);
    }

    /**
     * Eye point: startPosition turned by the smoothed rotation, plus position. Example: position
     * (1000, 0, 2000) with offset (0, 0, -512) and an identity rotation gives (1000, 0, 1488). The
     * scratch copy is released here; the returned sum is the caller's. A NaN position makes the
     * result NaN.
     */
    @Override
    public Vector3 getMesh() {
        Vector3 rotationPoint = Vector3.obtainCopy(startPosition);
        rotationPoint.rotateBy(rotation);
        Vector3 positionCopy = Vector3.sum(position, rotationPoint);
        rotationPoint.release();
        return (positionCopy);
    }

    /**
     * The order of steps matters. The terrain correction runs first so computeRotation sees the
     * bent yawRotation, then the slerp, then the new target position, and the camera transform
     * comes last. p5 decides what happens when the slerp gives NaN.
     */
    @Override
    public void renderBlock(float v, int[][][] heightFlags, CollisionMap renderFlags, int p3, int p4, byte p5) {
        if (handle != null) {
            adjustForCollision(heightFlags, renderFlags, p3, p4, (byte) -12);
            Mesh rotationMatrix = computeRotation((byte) -52);
            // Moves the smoothed rotation part of the way toward the goal by the camera's speed
            // factor instead of jumping to it.
            rotation.slerpFrom(rotationMatrix, camera2.getZoomSpeedA(-1025853851));
            // A NaN w means the slerp produced no usable rotation.
            if (Float.isNaN(rotation.w)) {
                // With p5 of 1 or more the call ends here. rotation stays NaN, and the offset and
                // camera updates are skipped for this frame. The other render methods always snap
                // to the goal instead.
                if (p5 >= 1)
                    return;
                rotation.copyFrom(rotationMatrix);
            }
            // The goal from computeRotation is released once the slerp or the snap has used it.
            rotationMatrix.release();
            // The target's position is taken after adjustForCollision, so this call's probes used
            // the previous frame's offsetPoint.
            offsetPoint.copyOf(handle.getHandle((byte) -1).toPosition(-451575962));
            camera2.applyCameraTransformAlt(true, v, position, camera2.getOrientation((byte) -99), offsetPoint, upVector, -864098146);
        }
    }

    @Override
    public float getOffsetX() {
        return (0.0F);
    }

    /**
     * Does nothing unless position holds a number and camera2 reports one of the two flags. It
     * first picks the height level to probe. Then, only when the second flag is set and geometry
     * is given, it bends yawRotation in place while the probe reads as a dip, for at most ten
     * steps.
     */
    void adjustForCollision(int[][][] geometry, CollisionMap collision, int groupX, int groupZ, byte iy) {
        if (isVisible((byte) 0) && (camera2.isInvertedX((byte) -45) || camera2.isInvertedYFlag((byte) 108))) {
            TileCoord target = handle.getHandle((byte) -1);
            // plane tracks the target's current plane on every call, not just at setup.
            plane = 10677749 * target.plane;
            int effectivePlane = 1111710833 * plane;
            boolean useFlags = true;
            // Plane 3 is probed as is, with bridge lookups off. A bridge on the target's own tile
            // raises the probe one level and also turns lookups off, so sampleHeight cannot raise
            // it a second time. The tile is the target's world coordinate less the group origin,
            // shifted right by 9 (subtraction binds first). That gives 512 units per tile, so an
            // offset of 1300 is tile 2.
            if (1111710833 * plane == 3) {
                useFlags = false;
            } else if (collision != null && collision.isBridgeOnLowLevel(target.x * -1716599451 - groupX >> 9, target.y * 193530651 - groupZ >> 9, 1688038391)) {
                effectivePlane = 1 + plane * 1111710833;
                useFlags = false;
            }
            if (camera2.isInvertedYFlag((byte) -38) && geometry != null) {
                // A positive value counts as a dip, and NaN means the probe fell outside the
                // height map. Either NaN or no dip leaves yawRotation untouched.
                float dip = sampleHeight(geometry, collision, groupX, groupZ, effectivePlane, useFlags, 1786178563);
                if (!Float.isNaN(dip) && dip > 0.0F) {
                    // min starts at pi. max is the dot product of the rotated forward axis with
                    // its flattened, normalized copy, which gives 1 for a level forward axis.
                    float min = 3.1415927F;
                    Vector3 extractedYaw = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    extractedYaw.rotateBy(yawRotation);
                    Vector3 tilt = Vector3.obtain(extractedYaw.x, 0.0F, extractedYaw.z);
                    tilt.normalize();
                    float max = Vector3.dotOf(extractedYaw, tilt);
                    // bisect the pitch until the point no longer dips below the terrain
                    for (int loop = 0; loop < 10; loop++) {
                        // Half the gap from max to min: with min 3.1415927 and max 1 this is
                        // 1.0708. While dip is positive it is applied negated, as -1.0708.
                        float midpoint = (min + max) / 2.0F - max;
                        float correction = midpoint;
                        if (dip > 0.0F)
                            correction *= -1.0F;
                        // The step turns about the base rotation's own x axis.
                        Vector3 delta = Vector3.obtain(1.0F, 0.0F, 0.0F);
                        delta.rotateBy(yawRotation);
                        Mesh newRotation = Mesh.newIdentity();
                        newRotation.setAxisAngle(delta, correction);
                        // Steps compound. Each one multiplies another rotation into yawRotation
                        // and renormalizes, so the tilt is the running total of all steps.
                        yawRotation.multiply(newRotation);
                        yawRotation.normalize();
                        delta.release();
                        newRotation.release();
                        // A probe that leaves the map ends the search, keeping the rotation bent
                        // so far.
                        dip = sampleHeight(geometry, collision, groupX, groupZ, effectivePlane, useFlags, 1786178563);
                        if (Float.isNaN(dip))
                            return;
                        // Still dipping: max rises by midpoint, halving the next step (max 2.0708
                        // gives midpoint 0.5354). Clear of the ground: min drops instead, and the
                        // next step turns back because its correction is not negated.
                        if (dip > 0.0F) {
                            max += midpoint;
                            continue;
                        }
                        min -= midpoint;
                    }
                }
            }
        }
    }

    /**
     * Probes the eye position under the unsmoothed goal rotation, based at offsetPoint. It returns
     * 1024 minus the bilinear terrain height minus the point's y. It returns NaN when the point's
     * tile or its +1 neighbours lie outside geometry.
     */
    float sampleHeight(int[][][] geometry, CollisionMap collision, int groupX, int groupZ, int effectivePlane, boolean baseFlag, int integer) {
        Mesh rotationCopy = computeRotation((byte) -22);
        Vector3 worldPoint = getWorldPosition(rotationCopy, 2013791750);
        rotationCopy.release();
        // Subtraction happens before the shift, and >> 9 rounds down, so any point before the
        // group origin gives a negative tile and NaN.
        int tileX = (int) worldPoint.x - groupX >> 9;
        int tileZ = (int) worldPoint.z - groupZ >> 9;
        // The +1 tests keep the four-corner read inside the array. Only level 0 is measured, so
        // this relies on every level having the same size.
        if (tileX < 0 || tileZ < 0 || tileX + 1 >= geometry[0].length || 1 + tileZ >= geometry[0][0].length) {
            worldPoint.release();
            return (Float.NaN);
        }
        int sampleLevel = effectivePlane;
        // A bridge tile is read one level higher, but only while baseFlag is set.
        if (baseFlag && collision != null && collision.isBridgeOnLowLevel(tileX, tileZ, 1822871442))
            sampleLevel = effectivePlane + 1;
        // bilinear interpolation of the four surrounding tile heights
        long interpX = (long) worldPoint.x % 512L;
        // Position inside the tile, 0 to 511 for non-negative coordinates.
        long interpZ = (long) worldPoint.z % 512L;
        // The four weights, (512-fx)(512-fz), fx(512-fz), (512-fx)fz and fx*fz, sum to 262144.
        // Example: with fx 128 and fz 0, corners -400 and -800 along x give (384*-400 + 128*-800)
        // * 512 / 262144 = -500. The long arithmetic keeps these products from overflowing int.
        long combined = (512L - interpZ) * ((512L - interpX) * geometry[sampleLevel][tileX][tileZ]);
        combined += (512L - interpZ) * (geometry[sampleLevel][tileX + 1][tileZ] * interpX);
        combined += interpZ * ((512L - interpX) * geometry[sampleLevel][tileX][1 + tileZ]);
        combined += interpX * geometry[sampleLevel][tileX + 1][tileZ + 1] * interpZ;
        combined /= 262144L;
        combined -= 1024L;
        // Continuing the example, -500 - 1024 = -1524 is negated and y is subtracted. With y 1000
        // the result is 524, which adjustForCollision treats as a dip.
        float height = -combined - worldPoint.y;
        worldPoint.release();
        return (height);
    }

    /**
     * Same steps as setup, passing a different byte to adjustForCollision.
     */
    public void setupAlt(CameraTarget target, Vector3 localOffset, Mesh rotationMatrix, boolean yawFollow, int offsetThreshold,
                         int[][][] geometry, CollisionMap collision, int groupX, int groupZ) {
        handle = target;
        startPosition.copyOf(localOffset);
        yawRotation.copyFrom(rotationMatrix);
        followTarget = yawFollow;
        threshold = offsetThreshold * 455872303;
        plane = handle.getHandle((byte) -1).plane * 10677749;
        adjustForCollision(geometry, collision, groupX, groupZ, (byte) -22);
    }

    /**
     * Same eye point as getMesh; the returned vector is the caller's.
     */
    @Override
    public Vector3 getMeshC() {
        Vector3 rotationPoint = Vector3.obtainCopy(startPosition);
        rotationPoint.rotateBy(rotation);
        Vector3 positionCopy = Vector3.sum(position, rotationPoint);
        rotationPoint.release();
        return (positionCopy);
    }

    /**
     * Same eye point as getMesh. This copy is the one the sprite, height and applyTo methods call.
     */
    @Override
    public Vector3 getMeshAt(int integer) {
        Vector3 rotationPoint = Vector3.obtainCopy(startPosition);
        rotationPoint.rotateBy(rotation);
        Vector3 positionCopy = Vector3.sum(position, rotationPoint);
        rotationPoint.release();
        return (positionCopy);
    }

    /**
     * Copies the eye point into a new x, y, z array. The entries are NaN while position is unset.
     */
    @Override
    public double[] getHeightsAt(int integer) {
        double[] result = new double[3];
        Vector3 point = getMeshAt(1111545071);
        result[0] = point.x;
        result[1] = point.y;
        result[2] = point.z;
        return (result);
    }

    /**
     * Tile coordinate on the plane read through its multiplier, with each eye component truncated
     * toward zero. The point is released once it has been copied.
     */
    @Override
    public TileCoord getSprite(byte iq) {
        Vector3 point = getMeshAt(1111545071);
        TileCoord coord = new TileCoord(1111710833 * plane, (int) point.x, (int) point.y, (int) point.z);
        point.release();
        return (coord);
    }

    /**
     * Returns the field itself, so changes made by a caller move the camera base.
     */
    public Vector3 getPosition(int integer) {
        return (position);
    }

    /**
     * Returns the live startPosition; edits made by a caller change the eye offset.
     */
    public Vector3 getStartPosition(int integer) {
        return (startPosition);
    }

    /**
     * True once position.x is a number. isWater, isSolid and isBridge apply the same test.
     */
    @Override
    public boolean isVisible(byte iq) {
        return (!Float.isNaN(position.x));
    }

    /**
     * Angle from yawRotation via ObjectCache.angleOf; getYawFromRotation and getYawRadians return
     * the same value.
     */
    public float getYawShort(short i) {
        return (ObjectCache.angleOf(yawRotation, 434216821));
    }

    @Override
    public float getValueAt(int p) {
        return (0.0F);
    }

    /**
     * Same per-frame update as renderBlock, except that a NaN slerp always snaps to the goal.
     */
    @Override
    public void renderWater(float v, int[][][] heightFlags, CollisionMap renderFlags, int p3, int p4) {
        if (handle != null) {
            adjustForCollision(heightFlags, renderFlags, p3, p4, (byte) -24);
            Mesh rotationMatrix = computeRotation((byte) 31);
            rotation.slerpFrom(rotationMatrix, camera2.getZoomSpeedA(1688582271));
            if (Float.isNaN(rotation.w))
                rotation.copyFrom(rotationMatrix);
            rotationMatrix.release();
            offsetPoint.copyOf(handle.getHandle((byte) -1).toPosition(-1705938625));
            camera2.applyCameraTransformAlt(true, v, position, camera2.getOrientation((byte) -70), offsetPoint, upVector, -864098146);
        }
    }

    /**
     * Fixed read order: render type byte, unsigned short id, offset vector, base rotation, follow
     * byte, unsigned short threshold. Any follow byte other than 1 turns following off. The handle
     * is then built from type and id through camera2's linked-target factory.
     */
    @Override
    public void readData(PacketBuffer dat, byte iq) {
        RenderType friendList = FacingUtil.toRenderType(dat.readUnsignedByte((byte) 42), (byte) 5);
        int id = dat.readUnsignedShort(-1758596438);
        startPosition.readVector(dat);
        yawRotation.readFrom(dat);
        if (dat.readUnsignedByte((byte) 111) == 1) {
            followTarget = true;
        } else {
            followTarget = false;
        }
        threshold = 455872303 * dat.readUnsignedShort(601609415);
        handle = camera2.getLinkedTarget(882889403).create(friendList, id, 615358344);
    }

    /**
     * Returns a new rotation that the caller releases. It is a copy of yawRotation, multiplied,
     * when followTarget is set, by a yaw about +Y toward the target's heading.
     */
    Mesh computeRotation(byte b) {
        Mesh result = Mesh.copyOf(yawRotation);
        if (followTarget) {
            Vector3 focusVector = handle.getOffsetAt(-1569105190);
            // Below the threshold length, the target's forward axis, (0, 0, 1) turned by the
            // target's matrix, is used instead of the focus vector.
            if (focusVector.length() < -1987733553 * threshold) {
                focusVector = Vector3.obtain(0.0F, 0.0F, 1.0F);
                Mesh moveMatrix = handle.getEntryAt(-873323334);
                focusVector.rotateBy(moveMatrix);
            }
            // Only the horizontal part feeds atan2(x, z): (1, 0, 0) gives yaw pi/2, and (0, 0, 1)
            // gives 0.
            focusVector.y = 0.0F;
            float yaw = (float) Math.atan2(focusVector.x, focusVector.z);
            focusVector.release();
            Mesh newRotationMatrix = new Mesh();
            newRotationMatrix.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
            result.multiply(newRotationMatrix);
        }
        return (result);
    }

    public float getYawFromRotation() {
        return (ObjectCache.angleOf(yawRotation, 293841985));
    }

    /**
     * Same per-frame update as renderWater.
     */
    @Override
    public void renderOcclusion(float v, int[][][] heightFlags, CollisionMap renderFlags, int p3, int p4) {
        if (handle != null) {
            adjustForCollision(heightFlags, renderFlags, p3, p4, (byte) -3);
            Mesh rotationMatrix = computeRotation((byte) -69);
            rotation.slerpFrom(rotationMatrix, camera2.getZoomSpeedA(1149195769));
            if (Float.isNaN(rotation.w))
                rotation.copyFrom(rotationMatrix);
            rotationMatrix.release();
            offsetPoint.copyOf(handle.getHandle((byte) -1).toPosition(1504786677));
            camera2.applyCameraTransformAlt(true, v, position, camera2.getOrientation((byte) -53), offsetPoint, upVector, -864098146);
        }
    }

    /**
     * Same per-frame update as renderWater.
     */
    @Override
    public void renderOverlay(float v, int[][][] heightFlags, CollisionMap renderFlags, int p3, int p4) {
        if (handle != null) {
            adjustForCollision(heightFlags, renderFlags, p3, p4, (byte) -68);
            Mesh rotationMatrix = computeRotation((byte) 5);
            rotation.slerpFrom(rotationMatrix, camera2.getZoomSpeedA(763368394));
            if (Float.isNaN(rotation.w))
                rotation.copyFrom(rotationMatrix);
            rotationMatrix.release();
            offsetPoint.copyOf(handle.getHandle((byte) -1).toPosition(277985577));
            camera2.applyCameraTransformAlt(true, v, position, camera2.getOrientation((byte) -94), offsetPoint, upVector, -864098146);
        }
    }

    /**
     * Same value as getYaw.
     */
    public float getYawDegrees() {
        return (MatrixUtils.extractYaw(yawRotation, -1860191942));
    }

    @Override
    public boolean isWater() {
        return (!Float.isNaN(position.x));
    }

    /**
     * Same eye point as getMesh.
     */
    @Override
    public Vector3 getMeshB() {
        Vector3 rotationPoint = Vector3.obtainCopy(startPosition);
        rotationPoint.rotateBy(rotation);
        Vector3 positionCopy = Vector3.sum(position, rotationPoint);
        rotationPoint.release();
        return (positionCopy);
    }

    /**
     * Same tile coordinate as getSprite.
     */
    @Override
    public TileCoord getSpriteB() {
        Vector3 point = getMeshAt(1111545071);
        TileCoord sprite = new TileCoord(plane * 1111710833, (int) point.x, (int) point.y, (int) point.z);
        point.release();
        return (sprite);
    }

    /**
     * Same per-frame update as renderWater.
     */
    @Override
    public void renderShadow(float v, int[][][] heightFlags, CollisionMap renderFlags, int p3, int p4) {
        if (handle != null) {
            adjustForCollision(heightFlags, renderFlags, p3, p4, (byte) -5);
            Mesh rotationMatrix = computeRotation((byte) 2);
            rotation.slerpFrom(rotationMatrix, camera2.getZoomSpeedA(1579536382));
            if (Float.isNaN(rotation.w)) {
                rotation.copyFrom(rotationMatrix);
            }
            rotationMatrix.release();
            offsetPoint.copyOf(handle.getHandle((byte) -1).toPosition(1469914716));
            camera2.applyCameraTransformAlt(true, v, position, (camera2.getOrientation((byte) -85)), offsetPoint, upVector, -864098146);
        }
    }

    @Override
    public Vector3 getMeshD() {
        Vector3 rotationPoint = Vector3.obtainCopy(startPosition);
        rotationPoint.rotateBy(rotation);
        Vector3 positionCopy = Vector3.sum(position, rotationPoint);
        rotationPoint.release();
        return (positionCopy);
    }

    /**
     * Same level choice and bisection as adjustForCollision, without the byte argument.
     */
    void adjustForCollisionB(int[][][] geometry, CollisionMap collision, int groupX, int groupZ) {
        if (isVisible((byte) 0) && (camera2.isInvertedX((byte) -15) || camera2.isInvertedYFlag((byte) 3))) {
            TileCoord target = handle.getHandle((byte) -1);
            plane = 10677749 * target.plane;
            int effectivePlane = 1111710833 * plane;
            boolean useFlags = true;
            if (1111710833 * plane == 3) {
                useFlags = false;
            } else if (collision != null && collision.isBridgeOnLowLevel(target.x * -1716599451 - groupX >> 9, target.y * 193530651 - groupZ >> 9, 2099622152)) {
                effectivePlane = 1 + plane * 1111710833;
                useFlags = false;
            }
            if (camera2.isInvertedYFlag((byte) -8) && geometry != null) {
                float dip = sampleHeight(geometry, collision, groupX, groupZ, effectivePlane, useFlags, 1786178563);
                if (!Float.isNaN(dip) && dip > 0.0F) {
                    float min = 3.1415927F;
                    Vector3 extractedYaw = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    extractedYaw.rotateBy(yawRotation);
                    Vector3 tilt = Vector3.obtain(extractedYaw.x, 0.0F, extractedYaw.z);
                    tilt.normalize();
                    float max = Vector3.dotOf(extractedYaw, tilt);
                    for (int loop = 0; loop < 10; loop++) {
                        float midpoint = (min + max) / 2.0F - max;
                        float correction = midpoint;
                        if (dip > 0.0F)
                            correction *= -1.0F;
                        Vector3 delta = Vector3.obtain(1.0F, 0.0F, 0.0F);
                        delta.rotateBy(yawRotation);
                        Mesh newRotation = Mesh.newIdentity();
                        newRotation.setAxisAngle(delta, correction);
                        yawRotation.multiply(newRotation);
                        yawRotation.normalize();
                        delta.release();
                        newRotation.release();
                        dip = sampleHeight(geometry, collision, groupX, groupZ, effectivePlane, useFlags, 1786178563);
                        if (Float.isNaN(dip))
                            return;
                        if (dip > 0.0F) {
                            max += midpoint;
                            continue;
                        }
                        min -= midpoint;
                    }
                }
            }
        }
    }

    @Override
    public TileCoord getSpriteA() {
        Vector3 point = getMeshAt(1111545071);
        TileCoord coord = new TileCoord(1111710833 * plane, (int) point.x, (int) point.y, (int) point.z);
        point.release();
        return (coord);
    }

    /**
     * Writes the eye point into the viewport: x and z as offsets from the group origin, y negated,
     * each truncated to int and stored through its own fixed multiplier. Example: x 70000 with
     * groupX 65536 gives 4464 before the multiplier. applyToB and applyToC write the same values.
     */
    @Override
    public void applyTo(Camera viewport, int groupX, int groupZ, byte iq) {
        Vector3 point = getMeshAt(1111545071);
        viewport.offsetX = 402701303 * ((int) point.x - groupX);
        viewport.offsetY = 754440819 * (int) -point.y;
        viewport.offsetZ = 1526370395 * ((int) point.z - groupZ);
        point.release();
    }

    @Override
    public boolean isSolid() {
        return (!Float.isNaN(position.x));
    }

    @Override
    public TileCoord getSpriteC() {
        Vector3 point = getMeshAt(1111545071);
        TileCoord coord = new TileCoord(1111710833 * plane, (int) point.x, (int) point.y, (int) point.z);
        point.release();
        return (coord);
    }

    @Override
    public boolean isBridge() {
        return (!Float.isNaN(position.x));
    }

    @Override
    public void applyToB(Camera viewport, int groupX, int groupZ) {
        Vector3 point = getMeshAt(1111545071);
        viewport.offsetX = 402701303 * ((int) point.x - groupX);
        viewport.offsetY = 754440819 * (int) -point.y;
        viewport.offsetZ = 1526370395 * ((int) point.z - groupZ);
        point.release();
    }

    @Override
    public float getOffsetY() {
        return (0.0F);
    }

    /**
     * position and offsetPoint start as NaN, so the visibility tests fail and adjustForCollision
     * is skipped until position holds numbers.
     */
    public TargetAttachedUpdater(Camera2 camera) {
        super(camera);
        threshold = 980147384;
        position = new Vector3(Float.NaN, Float.NaN, Float.NaN);
        offsetPoint = new Vector3(Float.NaN, Float.NaN, Float.NaN);
        upVector = new Vector3();
        rotation = new Mesh();
    }

    @Override
    public double[] getHeights() {
        double[] result = new double[3];
        Vector3 point = getMeshAt(1111545071);
        result[0] = point.x;
        result[1] = point.y;
        result[2] = point.z;
        return (result);
    }

    @Override
    public float getScale() {
        return (0.0F);
    }

    /**
     * Reads the same fields from balbuff as readData, in the same order, and rebuilds the handle
     * the same way.
     */
    @Override
    public void writeLegacy(PacketBuffer balbuff) {
        RenderType friendList = FacingUtil.toRenderType(balbuff.readUnsignedByte((byte) 4), (byte) -1);
        int id = balbuff.readUnsignedShort(1414303127);
        startPosition.readVector(balbuff);
        yawRotation.readFrom(balbuff);
        if (balbuff.readUnsignedByte((byte) 65) == 1) {
            followTarget = true;
        } else {
            followTarget = false;
        }
        threshold = 455872303 * balbuff.readUnsignedShort(-880161711);
        handle = camera2.getLinkedTarget(1711231191).create(friendList, id, -981500929);
    }

    /**
     * Same reads as readData.
     */
    @Override
    public void writeAlt(PacketBuffer balbuff) {
        RenderType friendList = FacingUtil.toRenderType(balbuff.readUnsignedByte((byte) 116), (byte) -117);
        int id = balbuff.readUnsignedShort(-1590101430);
        startPosition.readVector(balbuff);
        yawRotation.readFrom(balbuff);
        if (balbuff.readUnsignedByte((byte) 26) == 1) {
            followTarget = true;
        } else {
            followTarget = false;
        }
        threshold = 455872303 * balbuff.readUnsignedShort(509181891);
        handle = camera2.getLinkedTarget(998031140).create(friendList, id, -867968413);
    }

    /**
     * Same reads as readData.
     */
    @Override
    public void readLegacy(PacketBuffer balbuff) {
        RenderType friendList = FacingUtil.toRenderType(balbuff.readUnsignedByte((byte) 119), (byte) -59);
        int id = balbuff.readUnsignedShort(1448056668);
        startPosition.readVector(balbuff);
        yawRotation.readFrom(balbuff);
        if (balbuff.readUnsignedByte((byte) 93) == 1) {
            followTarget = true;
        } else {
            followTarget = false;
        }
        threshold = 455872303 * balbuff.readUnsignedShort(1744250885);
        handle = camera2.getLinkedTarget(869417380).create(friendList, id, -201046638);
    }

    /**
     * Same steps as setup.
     */
    public void setupB(CameraTarget target, Vector3 localOffset, Mesh rotationMatrix, boolean yawFollow, int offsetThreshold,
                       int[][][] geometry, CollisionMap collision, int groupX, int groupZ) {
        handle = target;
        startPosition.copyOf(localOffset);
        yawRotation.copyFrom(rotationMatrix);
        followTarget = yawFollow;
        threshold = offsetThreshold * 455872303;
        plane = handle.getHandle((byte) -1).plane * 10677749;
        adjustForCollision(geometry, collision, groupX, groupZ, (byte) -20);
    }

    public void setupC(CameraTarget target, Vector3 localOffset, Mesh rotationMatrix, boolean yawFollow, int offsetThreshold,
                       int[][][] geometry, CollisionMap collision, int groupX, int groupZ) {
        handle = target;
        startPosition.copyOf(localOffset);
        yawRotation.copyFrom(rotationMatrix);
        followTarget = yawFollow;
        threshold = offsetThreshold * 455872303;
        plane = handle.getHandle((byte) -1).plane * 10677749;
        adjustForCollision(geometry, collision, groupX, groupZ, (byte) -123);
    }

    public void setupD(CameraTarget target, Vector3 localOffset, Mesh rotationMatrix, boolean yawFollow, int offsetThreshold,
                       int[][][] geometry, CollisionMap collision, int groupX, int groupZ) {
        handle = target;
        startPosition.copyOf(localOffset);
        yawRotation.copyFrom(rotationMatrix);
        followTarget = yawFollow;
        threshold = offsetThreshold * 455872303;
        plane = handle.getHandle((byte) -1).plane * 10677749;
        adjustForCollision(geometry, collision, groupX, groupZ, (byte) -74);
    }

    @Override
    public void applyToC(Camera viewport, int groupX, int groupZ) {
        Vector3 dst = getMeshAt(1111545071);
        viewport.offsetX = ((int) dst.x - groupX) * 402701303;
        viewport.offsetY = (int) -dst.y * 754440819;
        viewport.offsetZ = 1526370395 * ((int) dst.z - groupZ);
        dst.release();
    }

    public Vector3 getStartOffset() {
        return (startPosition);
    }

    /**
     * Same level choice and bisection as adjustForCollision.
     */
    void adjustForCollisionC(int[][][] geometry, CollisionMap collision, int groupX, int groupZ) {
        if (isVisible((byte) 0) && (camera2.isInvertedX((byte) -11) || camera2.isInvertedYFlag((byte) -98))) {
            TileCoord target = handle.getHandle((byte) -1);
            plane = 10677749 * target.plane;
            int effectivePlane = 1111710833 * plane;
            boolean useFlags = true;
            if (1111710833 * plane == 3) {
                useFlags = false;
            } else if (collision != null && collision.isBridgeOnLowLevel(target.x * -1716599451 - groupX >> 9, target.y * 193530651 - groupZ >> 9, 1551427609)) {
                effectivePlane = 1 + plane * 1111710833;
                useFlags = false;
            }
            if (camera2.isInvertedYFlag((byte) 21) && geometry != null) {
                float dip = sampleHeight(geometry, collision, groupX, groupZ, effectivePlane, useFlags, 1786178563);
                if (!Float.isNaN(dip) && dip > 0.0F) {
                    float min = 3.1415927F;
                    Vector3 extractedYaw = Vector3.obtain(0.0F, 0.0F, 1.0F);
                    extractedYaw.rotateBy(yawRotation);
                    Vector3 tilt = Vector3.obtain(extractedYaw.x, 0.0F, extractedYaw.z);
                    tilt.normalize();
                    float max = Vector3.dotOf(extractedYaw, tilt);
                    for (int loop = 0; loop < 10; loop++) {
                        float midpoint = (min + max) / 2.0F - max;
                        float correction = midpoint;
                        if (dip > 0.0F)
                            correction *= -1.0F;
                        Vector3 delta = Vector3.obtain(1.0F, 0.0F, 0.0F);
                        delta.rotateBy(yawRotation);
                        Mesh newRotation = Mesh.newIdentity();
                        newRotation.setAxisAngle(delta, correction);
                        yawRotation.multiply(newRotation);
                        yawRotation.normalize();
                        delta.release();
                        newRotation.release();
                        dip = sampleHeight(geometry, collision, groupX, groupZ, effectivePlane, useFlags, 1786178563);
                        if (Float.isNaN(dip))
                            return;
                        if (dip > 0.0F) {
                            max += midpoint;
                            continue;
                        }
                        min -= midpoint;
                    }
                }
            }
        }
    }

    /**
     * Unlike getMesh, this is based on offsetPoint and on the rotation passed in, so probes test
     * the unsmoothed goal. The caller releases the returned sum.
     */
    Vector3 getWorldPosition(Mesh rotationCopy, int integer) {
        Vector3 offsetPointCopy = Vector3.obtainCopy(startPosition);
        offsetPointCopy.rotateBy(rotationCopy);
        Vector3 positionCopy = Vector3.sum(offsetPoint, offsetPointCopy);
        offsetPointCopy.release();
        return (positionCopy);
    }

    /**
     * Same probe as sampleHeight, but the bridge lookup has no null check, so collision must be
     * non-null whenever baseFlag is set.
     */
    float sampleHeightB(int[][][] geometry, CollisionMap collision, int groupX, int groupZ, int effectivePlane, boolean baseFlag) {
        Mesh rotationCopy = computeRotation((byte) 93);
        Vector3 worldPoint = getWorldPosition(rotationCopy, 1676539153);
        rotationCopy.release();
        int tileX = (int) worldPoint.x - groupX >> 9;
        int tileZ = (int) worldPoint.z - groupZ >> 9;
        if (tileX < 0 || tileZ < 0 || tileX + 1 >= geometry[0].length || 1 + tileZ >= geometry[0][0].length) {
            worldPoint.release();
            return (Float.NaN);
        }
        int sampleLevel = effectivePlane;
        if (baseFlag && collision.isBridgeOnLowLevel(tileX, tileZ, 1769584137))
            sampleLevel = effectivePlane + 1;
        long interpX = (long) worldPoint.x % 512L;
        long interpZ = (long) worldPoint.z % 512L;
        long combined = (512L - interpZ) * ((512L - interpX) * geometry[sampleLevel][tileX][tileZ]);
        combined += (512L - interpZ) * (geometry[sampleLevel][tileX + 1][tileZ] * interpX);
        combined += interpZ * ((512L - interpX) * geometry[sampleLevel][tileX][1 + tileZ]);
        combined += interpX * geometry[sampleLevel][tileX + 1][tileZ + 1] * interpZ;
        combined /= 262144L;
        combined -= 1024L;
        float height = -combined - worldPoint.y;
        worldPoint.release();
        return (height);
    }

    /**
     * Same reads as readData.
     */
    @Override
    public void writeData(PacketBuffer dat) {
        RenderType friendList = FacingUtil.toRenderType(dat.readUnsignedByte((byte) 53), (byte) 36);
        int id = dat.readUnsignedShort(1134424890);
        startPosition.readVector(dat);
        yawRotation.readFrom(dat);
        if (dat.readUnsignedByte((byte) 115) == 1) {
            followTarget = true;
        } else {
            followTarget = false;
        }
        threshold = 455872303 * dat.readUnsignedShort(-656206096);
        handle = camera2.getLinkedTarget(1926875430).create(friendList, id, 96989816);
    }

    Vector3 getWorldPositionB(Mesh rotationCopy) {
        Vector3 offsetPointCopy = Vector3.obtainCopy(startPosition);
        offsetPointCopy.rotateBy(rotationCopy);
        Vector3 positionCopy = Vector3.sum(offsetPoint, offsetPointCopy);
        offsetPointCopy.release();
        return (positionCopy);
    }

    Vector3 getWorldPositionC(Mesh rotationCopy) {
        Vector3 offsetPointCopy = Vector3.obtainCopy(startPosition);
        offsetPointCopy.rotateBy(rotationCopy);
        Vector3 positionCopy = Vector3.sum(offsetPoint, offsetPointCopy);
        offsetPointCopy.release();
        return (positionCopy);
    }

    /**
     * Same probe as sampleHeightB, with the same need for a non-null collision when baseFlag is
     * set.
     */
    float sampleHeightC(int[][][] geometry, CollisionMap collision, int groupX, int groupZ, int effectivePlane, boolean baseFlag) {
        Mesh rotationCopy = computeRotation((byte) -70);
        Vector3 worldPoint = getWorldPosition(rotationCopy, 1695222162);
        rotationCopy.release();
        int tileX = (int) worldPoint.x - groupX >> 9;
        int tileZ = (int) worldPoint.z - groupZ >> 9;
        if (tileX < 0 || tileZ < 0 || tileX + 1 >= geometry[0].length || 1 + tileZ >= geometry[0][0].length) {
            worldPoint.release();
            return (Float.NaN);
        }
        int sampleLevel = effectivePlane;
        if (baseFlag && collision.isBridgeOnLowLevel(tileX, tileZ, 1806802652))
            sampleLevel = effectivePlane + 1;
        long interpX = (long) worldPoint.x % 512L;
        long interpZ = (long) worldPoint.z % 512L;
        long combined = (512L - interpZ) * ((512L - interpX) * geometry[sampleLevel][tileX][tileZ]);
        combined += (512L - interpZ) * (geometry[sampleLevel][tileX + 1][tileZ] * interpX);
        combined += interpZ * ((512L - interpX) * geometry[sampleLevel][tileX][1 + tileZ]);
        combined += interpX * geometry[sampleLevel][tileX + 1][tileZ + 1] * interpZ;
        combined /= 262144L;
        combined -= 1024L;
        float height = -combined - worldPoint.y;
        worldPoint.release();
        return (height);
    }

    public Vector3 getStartPoint() {
        return (startPosition);
    }

    /**
     * Replaces the handle with a fresh one from camera2's factory, built from the old handle's
     * type and count. Without a handle it does nothing.
     */
    public void rebuildTrack() {
        if (handle != null)
            handle = camera2.getLinkedTarget(1016751610).create(handle.getNamedItem((byte) 37), handle.getCount((byte) 9), -1802180827);
    }

    /**
     * Same rebuild as rebuildTrack, done only when b is above 3.
     */
    public void rebuildTrackIfAbove(byte b) {
        if (handle != null && b > 3)
            handle = camera2.getLinkedTarget(1981664452).create(handle.getNamedItem((byte) -6), handle.getCount((byte) -48), -23619104);
    }

    public float getYawRadians() {
        return (ObjectCache.angleOf(yawRotation, -1820129558));
    }
}
