/*
 * Moves a point along a chain of spline curves and reports or renders that point. The chain comes
 * either from a PacketBuffer, through applyInput, onRelease or onInput, or from the append
 * methods; each curve is paired with an allowance in segmentLengths. setAlpha, setX and setY spend
 * a requested distance first against the current allowance, then by stepping progress along the
 * curve with the subclass's computeStep, moving to the next curve when one ends. The position
 * getters and render read segments, segmentIndex and progress, so they need a non-empty chain.
 * Subclasses supply the stepping, the extra stream data and the segment-end hook.
 */
package unnamed;

public abstract class TrackBase extends Drawable {
    /**
     * Holds the current segment in scaled form. Every read multiplies it by -1197030809 to get the
     * array index, and advancing subtracts 1463994025, so any new access must use these same
     * factors. Zero stays zero under this scaling, which is why the constructor and the readers
     * store 0 directly.
     */
    int segmentIndex;
    /**
     * Null until a buffer reader or an append method fills it. isVisible and isActive report that
     * state.
     */
    SplineCurve[] segments;
    /**
     * Kept parallel to segments only by the append methods. The buffer readers replace segments
     * and segmentLengths but leave this array as it was.
     */
    int[] segmentIds;
    /**
     * Distance along the current curve, passed to pointAtDistance. It returns to 0 on each segment
     * change and is clamped to the curve's totalLengthSecond.
     */
    float progress;
    /**
     * Last result of computeStep. It is fed into the next computeStep call and added to progress.
     */
    float velocity;
    /**
     * Per-segment allowance that advancing consumes before any curve motion. Each entry is reduced
     * by the requested distance and set to 0 once used up.
     */
    float[] segmentLengths;


    abstract void readBody(PacketBuffer byteReader, int i);


    /**
     * Appends a curve with its id and allowance by building arrays one longer, copying the old
     * entries and writing the new ones last, so every call copies the whole chain. If nothing is
     * stored yet, b of 0 or more leaves the track empty, and only a negative b creates the
     * one-entry arrays. Example: with 2 segments, the new length-3 arrays keep the old entries at
     * 0 and 1 and take the new curve at 2.
     */
    public void addSegmentAt(SplineCurve splineCurve, int i, float f, byte b) {
        try {
            if (this.segments == null) {
                if (b >= 0) {
                    return;
                } else {
                    this.segments = new SplineCurve[]{splineCurve};
                    this.segmentLengths = new float[]{f};
                    this.segmentIds = new int[]{i};
                }
            } else {
                SplineCurve[] splineCurves = new SplineCurve[1 + this.segments.length];
                float[] newLengths = new float[this.segments.length + 1];
                int[] newIds = new int[this.segments.length + 1];
                System.arraycopy(this.segments, 0, splineCurves, 0, this.segments.length);
                System.arraycopy(this.segmentLengths, 0, newLengths, 0, this.segments.length);
                System.arraycopy(this.segmentIds, 0, newIds, 0, this.segments.length);
                this.segments = splineCurves;
                this.segmentLengths = newLengths;
                this.segmentIds = newIds;
                this.segments[this.segments.length - 1] = splineCurve;
                this.segmentLengths[this.segmentLengths.length - 1] = f;
                this.segmentIds[this.segmentIds.length - 1] = i;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.c(" + ')');
        }
    }

    @Override
    public void setAlpha(float targetDistance, int mode) {
        try {
            SplineCurve currentSegment = this.segments[this.segmentIndex * -1197030809];
            // The current allowance is spent first. If it covers the whole distance it absorbs it
            // and nothing moves; for example, allowance 2.0 and distance 0.5 leave 1.5. Otherwise
            // the allowance is taken from the distance and set to 0.
            if (this.segmentLengths[this.segmentIndex * -1197030809] > 0.0F) {
                if (this.segmentLengths[this.segmentIndex * -1197030809] >= targetDistance) {
                    if (mode == -697433317) {
                        this.segmentLengths[-1197030809 * this.segmentIndex] -= targetDistance;
                        return;
                    }

                    throw new IllegalStateException();
                }

                targetDistance -= this.segmentLengths[this.segmentIndex * -1197030809];
                this.segmentLengths[this.segmentIndex * -1197030809] = 0.0F;
            }

            // If computeScaledTicks returns 4, each step covers at most 0.25. A return of 0 gives
            // positive infinity, so the whole distance goes in one step.
            float stepSize = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 80);

            label97:
            while (true) {
                if (!(targetDistance > 0.0F)) {
                    return;
                }

                // The length is read again on every outer pass, so progress is always compared
                // against the curve currently loaded.
                float segmentLength = currentSegment.totalLengthSecond();
                // At the end of a curve there are three cases. If a next segment exists and its
                // allowance covers the remaining distance, that allowance absorbs it and the index
                // stays put, so a later call reaches this same check again. If the allowance is
                // smaller, the index advances, the new allowance is taken from the distance and
                // set to 0, and motion restarts at progress 0. At the last segment the leftover
                // distance is dropped.
                if (this.progress >= segmentLength) {
                    if (mode == -697433317) {
                        if (this.segments.length != 1 + this.segmentIndex * -1197030809) {
                            if (this.segmentLengths[1 + this.segmentIndex * -1197030809] >= targetDistance) {
                                if (mode == -697433317) {
                                    this.segmentLengths[1 + -1197030809 * this.segmentIndex] -= targetDistance;
                                    return;
                                }

                                return;
                            }

                            // move on to the next segment
                            this.segmentIndex -= 1463994025;
                            targetDistance -= this.segmentLengths[-1197030809 * this.segmentIndex];
                            this.segmentLengths[this.segmentIndex * -1197030809] = 0.0F;
                            // The hook runs after the index has moved but before progress and
                            // velocity are cleared, so an override sees the new index together
                            // with the old motion values.
                            this.onSegmentEnd((byte) -3);
                            this.progress = 0.0F;
                            this.velocity = 0.0F;
                            currentSegment = this.segments[this.segmentIndex * -1197030809];
                            segmentLength = currentSegment.totalLengthSecond();
                            continue;
                        }

                        return;
                    }

                    return;
                }

                // Steps in fixed slices while distance remains and the curve is unfinished.
                // Leaving through continue label97 reloads the length and handles the end-of-curve
                // case.
                while (true) {
                    if (!(targetDistance > 0.0F)) {
                        continue label97;
                    }

                    if (mode != -697433317) {
                        throw new IllegalStateException();
                    }

                    if (!(this.progress < segmentLength)) {
                        continue label97;
                    }

                    if (mode != -697433317) {
                        throw new IllegalStateException();
                    }

                    // computeStep gets the smaller of the remaining distance and stepSize, but the
                    // full stepSize is subtracted, so the distance can end below zero. Example
                    // with stepSize 0.25 and distance 0.6: the slices are 0.25, 0.25 and 0.1, the
                    // distance goes 0.35, 0.1, -0.15, and the loop stops.
                    this.velocity = this.computeStep(segmentLength, this.velocity, Math.min(targetDistance, stepSize), -1957820182);
                    targetDistance -= stepSize;
                    this.addProgress(this.velocity, segmentLength, -1893258297);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.m(" + ')');
        }
    }

    /**
     * Adds dt and clamps the result to maxLength when it goes past. A check of -1781842593 or
     * higher throws instead of clamping, but every caller shown passes a lower value, so they
     * clamp. Only the upper bound is enforced.
     */
    void addProgress(float dt, float maxLength, int check) {
        try {
            this.progress += dt;
            if (this.progress > maxLength) {
                if (check >= -1781842593) {
                    throw new IllegalStateException();
                } else {
                    this.progress = maxLength;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.q(" + ')');
        }
    }


    abstract void resetState();


    abstract void onSegmentEnd(byte b);

    @Override
    public boolean isVisible(int i) {
        try {
            return null != this.segments;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.b(" + ')');
        }
    }

    @Override
    public Vector3 getCenter() {
        return this.getTransform(1606123172);
    }

    @Override
    public Vector3 getPosition() {
        // Evaluates the current curve at progress and copies the three coordinates into a vector
        // from Vector3.obtain. getOrigin, getBounds and getTransform build the same vector.
        Vector3 vector = Vector3.obtain();
        double[] point = this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
        vector.x = (float) point[0];
        vector.y = (float) point[1];
        vector.z = (float) point[2];
        return vector;
    }

    @Override
    public Vector3 getTransformAt(int i) {
        try {
            return this.getTransform(1606123172);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.y(" + ')');
        }
    }


    @Override
    public void renderOverlay(RenderContext renderContext, Matrix42 matrix42, int i, int i1, float v, int i2) {
        try {
            double[] anchor = this.camera.getMoverData((byte) 29);
            // Both points are shifted by i on x and i1 on z, and both have y negated, so they stay
            // in one frame before the direction is formed.
            anchor[0] -= (double) i;
            anchor[2] -= (double) i1;
            double[] target = getPosArrayD(-270470546);
            target[0] -= (double) i;
            target[2] -= (double) i1;
            anchor[1] *= -1.0D;
            target[1] *= -1.0D;
            Vector3 direction = Vector3.obtain();
            direction.x = (float) (target[0] - anchor[0]);
            direction.y = (float) (target[1] - anchor[1]);
            direction.z = (float) (target[2] - anchor[2]);
            direction.normalize();
            Mesh rotation = new Mesh();
            rotation.setFromVectorAngle(direction, v);
            // (direction × world up) × direction leaves the part of world up that is perpendicular
            // to the view. It is not normalized, and it is the zero vector when the view points
            // straight up or down.
            Vector3 up = Vector3.cross(Vector3.cross(direction, Vector3.of(0.0F, 1.0F, 0.0F)), direction);
            up.rotateBy(rotation);
            matrix42.setTransformPair(anchor[0], anchor[1], anchor[2], target[0], target[1], target[2], up.x, up.y, up.z);
            up.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.j(" + ')');
        }
    }


    @Override
    public void applyInput(PacketBuffer byteReader, int i) {
        try {
            // Motion state is cleared first, so the new chain starts at the beginning of its first
            // curve.
            this.progress = 0.0F;
            this.velocity = 0.0F;
            this.segmentIndex = 0;
            int count = byteReader.readUnsignedByte((byte) 29);
            this.segments = new SplineCurve[count];
            this.segmentLengths = new float[count];

            for (int index = 0; index < count; ++index) {
                this.segments[index] = new SplineCurve(byteReader);
                this.segmentLengths[index] = byteReader.readFloat2((byte) 116);
            }

            this.readSegments(byteReader, count, 1135004123);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.g(" + ')');
        }
    }


    abstract void readSegments(PacketBuffer byteReader, int count, int check);

    abstract float interpolate(float a, float b, float t);

    abstract float interpolateAlt(float a, float b, float t);

    /**
     * Returns the new velocity from the curve length, the current velocity and the time slice. The
     * caller adds the result to progress through addProgress.
     */
    abstract float computeStep(float maxLen, float vel, float dt, int check);

    abstract float interpolateBase(float a, float b, float t);

    /**
     * Starts at segment 0 with no motion. segments stays null, so isActive is false until a chain
     * is read or appended.
     */
    TrackBase(Camera2 camera) {
        super(camera);

        try {
            this.segmentIndex = 0;
            this.progress = 0.0F;
            this.velocity = 0.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.<init>(" + ')');
        }
    }


    abstract void resetOnReset();

    @Override
    public Vector3 getTransform(int i) {
        try {
            Vector3 vector = Vector3.obtain();
            double[] point = this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
            vector.x = (float) point[0];
            vector.y = (float) point[1];
            vector.z = (float) point[2];
            return vector;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.d(" + ')');
        }
    }

    abstract void readTangents(PacketBuffer byteReader, int i);

    abstract void readLengths(PacketBuffer byteReader, int i);


    /**
     * Raw coordinates of the current point. getPosArrayB, getPosArrayC, getPosArrayD and
     * resetStateArray return the same call's result.
     */
    double[] getPosArray() {
        return this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
    }

    abstract void readHeader(PacketBuffer byteReader, int i);

    abstract void finishTrack();

    @Override
    public void setX(float targetDistance) {
        SplineCurve currentSegment = this.segments[this.segmentIndex * -1197030809];
        if (this.segmentLengths[this.segmentIndex * -1197030809] > 0.0F) {
            if (this.segmentLengths[this.segmentIndex * -1197030809] >= targetDistance) {
                this.segmentLengths[-1197030809 * this.segmentIndex] -= targetDistance;
                return;
            }

            targetDistance -= this.segmentLengths[this.segmentIndex * -1197030809];
            this.segmentLengths[this.segmentIndex * -1197030809] = 0.0F;
        }

        float stepSize = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 24);

        while (true) {
            if (!(targetDistance > 0.0F)) {
                return;
            }

            float segmentLength = currentSegment.totalLengthSecond();
            if (this.progress >= segmentLength) {
                if (this.segments.length != 1 + this.segmentIndex * -1197030809) {
                    if (this.segmentLengths[1 + this.segmentIndex * -1197030809] >= targetDistance) {
                        this.segmentLengths[1 + -1197030809 * this.segmentIndex] -= targetDistance;
                        return;
                    }

                    // move on to the next segment
                    this.segmentIndex -= 1463994025;
                    targetDistance -= this.segmentLengths[-1197030809 * this.segmentIndex];
                    this.segmentLengths[this.segmentIndex * -1197030809] = 0.0F;
                    this.onSegmentEnd((byte) 42);
                    this.progress = 0.0F;
                    this.velocity = 0.0F;
                    currentSegment = this.segments[this.segmentIndex * -1197030809];
                    segmentLength = currentSegment.totalLengthSecond();
                    continue;
                }

                return;
            }

            while (targetDistance > 0.0F && this.progress < segmentLength) {
                this.velocity = this.computeStep(segmentLength, this.velocity, Math.min(targetDistance, stepSize), -808561513);
                targetDistance -= stepSize;
                this.addProgress(this.velocity, segmentLength, -2068284635);
            }
        }
    }

    @Override
    public void setY(float targetDistance) {
        SplineCurve currentSegment = this.segments[this.segmentIndex * -1197030809];
        if (this.segmentLengths[this.segmentIndex * -1197030809] > 0.0F) {
            if (this.segmentLengths[this.segmentIndex * -1197030809] >= targetDistance) {
                this.segmentLengths[-1197030809 * this.segmentIndex] -= targetDistance;
                return;
            }

            targetDistance -= this.segmentLengths[this.segmentIndex * -1197030809];
            this.segmentLengths[this.segmentIndex * -1197030809] = 0.0F;
        }

        float stepSize = 1.0F / ScriptOpcodes2.computeScaledTicks((byte) 49);

        while (true) {
            if (!(targetDistance > 0.0F)) {
                return;
            }

            float segmentLength = currentSegment.totalLengthSecond();
            if (this.progress >= segmentLength) {
                if (this.segments.length != 1 + this.segmentIndex * -1197030809) {
                    if (this.segmentLengths[1 + this.segmentIndex * -1197030809] >= targetDistance) {
                        this.segmentLengths[1 + -1197030809 * this.segmentIndex] -= targetDistance;
                        return;
                    }

                    // move on to the next segment
                    this.segmentIndex -= 1463994025;
                    targetDistance -= this.segmentLengths[-1197030809 * this.segmentIndex];
                    this.segmentLengths[this.segmentIndex * -1197030809] = 0.0F;
                    this.onSegmentEnd((byte) 42);
                    this.progress = 0.0F;
                    this.velocity = 0.0F;
                    currentSegment = this.segments[this.segmentIndex * -1197030809];
                    segmentLength = currentSegment.totalLengthSecond();
                    continue;
                }

                return;
            }

            while (targetDistance > 0.0F && this.progress < segmentLength) {
                this.velocity = this.computeStep(segmentLength, this.velocity, Math.min(targetDistance, stepSize), -1547856082);
                targetDistance -= stepSize;
                this.addProgress(this.velocity, segmentLength, -1867186122);
            }
        }
    }


    @Override
    public void onRelease(PacketBuffer byteReader) {
        this.progress = 0.0F;
        this.velocity = 0.0F;
        this.segmentIndex = 0;
        int count = byteReader.readUnsignedByte((byte) 37);
        this.segments = new SplineCurve[count];
        this.segmentLengths = new float[count];

        for (int index = 0; index < count; ++index) {
            this.segments[index] = new SplineCurve(byteReader);
            this.segmentLengths[index] = byteReader.readFloat2((byte) 95);
        }

        this.readSegments(byteReader, count, 718996160);
    }

    @Override
    public void render(RenderContext renderContext, Matrix42 matrix42, int i, int i1, float v) {
        double[] anchor = this.camera.getMoverData((byte) 49);
        anchor[0] -= (double) i;
        anchor[2] -= (double) i1;
        double[] target = getPosArrayD(411855455);
        target[0] -= (double) i;
        target[2] -= (double) i1;
        anchor[1] *= -1.0D;
        target[1] *= -1.0D;
        Vector3 direction = Vector3.obtain();
        direction.x = (float) (target[0] - anchor[0]);
        direction.y = (float) (target[1] - anchor[1]);
        direction.z = (float) (target[2] - anchor[2]);
        direction.normalize();
        Mesh rotation = new Mesh();
        rotation.setFromVectorAngle(direction, v);
        Vector3 up = Vector3.cross(Vector3.cross(direction, Vector3.of(0.0F, 1.0F, 0.0F)), direction);
        up.rotateBy(rotation);
        matrix42.setTransformPair(anchor[0], anchor[1], anchor[2], target[0], target[1], target[2], up.x, up.y, up.z);
        up.release();
    }

    @Override
    public boolean isActive() {
        return null != this.segments;
    }

    @Override
    public Vector3 getOrigin() {
        Vector3 vector = Vector3.obtain();
        double[] point = this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
        vector.x = (float) point[0];
        vector.y = (float) point[1];
        vector.z = (float) point[2];
        return vector;
    }


    @Override
    public void onInput(PacketBuffer byteReader) {
        this.progress = 0.0F;
        this.velocity = 0.0F;
        this.segmentIndex = 0;
        int count = byteReader.readUnsignedByte((byte) 123);
        this.segments = new SplineCurve[count];
        this.segmentLengths = new float[count];

        for (int index = 0; index < count; ++index) {
            this.segments[index] = new SplineCurve(byteReader);
            this.segmentLengths[index] = byteReader.readFloat2((byte) 94);
        }

        this.readSegments(byteReader, count, 1293111238);
    }


    @Override
    public Vector3 getSize() {
        return this.getTransform(1606123172);
    }

    @Override
    public Vector3 getBounds() {
        Vector3 vector = Vector3.obtain();
        double[] point = this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
        vector.x = (float) point[0];
        vector.y = (float) point[1];
        vector.z = (float) point[2];
        return vector;
    }

    double[] getPosArrayD(int i) {
        try {
            return this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aja.k(" + ')');
        }
    }


    abstract void readExtra(PacketBuffer byteReader, int i);

    /**
     * Same append as addSegmentAt without the b guard, so the first call always creates the
     * one-entry arrays. pushSegment is identical.
     */
    public void addSegment(SplineCurve segment, int segmentId, float length) {
        if (this.segments == null) {
            this.segments = new SplineCurve[]{segment};
            this.segmentLengths = new float[]{length};
            this.segmentIds = new int[]{segmentId};
            return;
        }

        SplineCurve[] newSegments = new SplineCurve[1 + this.segments.length];
        float[] newLengths = new float[this.segments.length + 1];
        int[] newIds = new int[this.segments.length + 1];

        System.arraycopy(this.segments, 0, newSegments, 0, this.segments.length);
        System.arraycopy(this.segmentLengths, 0, newLengths, 0, this.segments.length);
        System.arraycopy(this.segmentIds, 0, newIds, 0, this.segments.length);

        this.segments = newSegments;
        this.segmentLengths = newLengths;
        this.segmentIds = newIds;

        this.segments[this.segments.length - 1] = segment;
        this.segmentLengths[this.segmentLengths.length - 1] = length;
        this.segmentIds[this.segmentIds.length - 1] = segmentId;
    }

    public void pushSegment(SplineCurve segment, int segmentId, float length) {
        if (this.segments == null) {
            this.segments = new SplineCurve[]{segment};
            this.segmentLengths = new float[]{length};
            this.segmentIds = new int[]{segmentId};
            return;
        }

        SplineCurve[] newSegments = new SplineCurve[1 + this.segments.length];
        float[] newLengths = new float[this.segments.length + 1];
        int[] newIds = new int[this.segments.length + 1];

        System.arraycopy(this.segments, 0, newSegments, 0, this.segments.length);
        System.arraycopy(this.segmentLengths, 0, newLengths, 0, this.segments.length);
        System.arraycopy(this.segmentIds, 0, newIds, 0, this.segments.length);

        this.segments = newSegments;
        this.segmentLengths = newLengths;
        this.segmentIds = newIds;

        this.segments[this.segments.length - 1] = segment;
        this.segmentLengths[this.segmentLengths.length - 1] = length;
        this.segmentIds[this.segmentIds.length - 1] = segmentId;
    }

    /**
     * Same clamp as addProgress without the check argument. accumulateClamped is identical.
     */
    void accumulate(float dt, float maxLength) {
        this.progress += dt;
        if (this.progress > maxLength) {
            this.progress = maxLength;
        }
    }

    void accumulateClamped(float dt, float maxLength) {
        this.progress += dt;
        if (this.progress > maxLength) {
            this.progress = maxLength;
        }
    }

    double[] resetStateArray() {
        return this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
    }

    double[] getPosArrayB() {
        return this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
    }

    abstract float interpolateCurve(float a, float b, float t);

    double[] getPosArrayC() {
        return this.segments[this.segmentIndex * -1197030809].pointAtDistance(this.progress);
    }
}
