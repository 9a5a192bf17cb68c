/*
 * Moves a value and a point along a sequence of path segments, one segment at a time. progress is
 * a distance along the current segment, clamped above to that segment's length, and frameIndex,
 * stored scaled, picks the segment. Each segment has a start and end value read from a packet, and
 * interpolation blends them by how far progress has gone. The point getters turn the segment's
 * position at that distance into a Vector3 or return it raw, and the value getters map it through
 * distanceToValue.
 */
package unnamed;

public class SmoothController extends VarTable {

    /**
     * Stored scaled and multiplied by its read constant for every array index; 0 in either form
     * selects the first segment.
     */
    int frameIndex;
    /**
     * Indexed like startValues, one entry per segment read by readSegments or readExtra.
     */
    float[] endValues;
    float[] startValues;

    @Override
    public float getOffsetX() {
        // The value getters share this pattern: the current segment converts progress to its own
        // value, whereas getValue and getSegmentValue return progress as it is.
        return segments[1670168559 * frameIndex].distanceToValue(progress);
    }

    @Override
    void advanceSegment(int i) {
        try {
            // Advances frameIndex by a fixed step and leaves progress as it is; onReset, onStop,
            // onStart and resetState do the same.
            frameIndex += 1457147663;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.ap(" + ')');
        }
    }

    @Override
    float computeSpeed(float cycleBase, float weight, float brightWhiteness, byte transparency) {
        try {
            // Linear blend by the share of the segment covered: start 2, end 6, progress 5 of
            // length 10 gives 2 + 0.5 * 4 = 4; a zero-length segment makes the float division
            // yield NaN or infinity.
            float fractionDistance = progress / this.segments[frameIndex * 1670168559].totalLengthSecond();
            return startValues[1670168559 * frameIndex] + fractionDistance * (endValues[frameIndex * 1670168559] - startValues[frameIndex * 1670168559]);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.al(" + ')');
        }
    }

    @Override
    void addProgress(float progressAngle, float maxProgress, int mode) {
        try {
            progress += progressAngle;
            // Only the upper bound is enforced: adding 3 to 8 on a segment of length 10 gives 10,
            // while a negative step can take progress below zero.
            if (progress > segments[1670168559 * frameIndex].totalLengthSecond()) {
                progress = segments[1670168559 * frameIndex].totalLengthSecond();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.ai(" + ')');
        }
    }

    @Override
    public Vector3 getMeshAt(int i) {
        try {
            Vector3 vec = Vector3.create();
            // Only the first three components are copied into a new vector, so pointAtDistance must
            // return at least three.
            double[] trip = segments[frameIndex * 1670168559].pointAtDistance(progress);
            vec.x = (float) trip[ 0];
            vec.y = (float) trip[ 1];
            vec.z = (float) trip[ 2];
            return vec;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.d(" + ')');
        }
    }

    @Override
    public double[] getHeightsAt(int i) {
        try {
            // Returns the array pointAtDistance gives back, with all its components, rather than a
            // Vector3.
            return segments[frameIndex * 1670168559].pointAtDistance(progress);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.y(" + ')');
        }
    }

    @Override
    public float getSegmentValue(byte i) {
        try {
            return progress;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.an(" + ')');
        }
    }

    @Override
    public float getValueAt(int i) {
        try {
            return segments[1670168559 * frameIndex].distanceToValue(progress);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.j(" + ')');
        }
    }

    @Override
    void readSegments(PacketBuffer buffer, int count, byte mode) {
        try {
            this.startValues = new float[count];
            this.endValues = new float[count];
            this.frameIndex = 0;
            for (int index = 0; index < count; ++index) {
                this.startValues[index] = buffer.readFloat2((byte) 25);
                this.endValues[index] = buffer.readFloat2((byte) 77);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.ae(" + ')');
        }
    }

    @Override
    public float getOffsetY() {
        return this.segments[this.frameIndex * 1670168559].distanceToValue(this.progress);
    }

    @Override
    public Vector3 getMeshC() {
        Vector3 vec = Vector3.create();
        // Same copy into a new Vector3 as getMeshAt.
        double[] trip = this.segments[this.frameIndex * 1670168559].pointAtDistance(this.progress);
        vec.x = (float) trip[0];
        vec.y = (float) trip[1];
        vec.z = (float) trip[2];
        return vec;
    }

    @Override
    void onReset() {
        this.frameIndex = this.frameIndex + 1457147663;
    }

    @Override
    float interpolate(float sqy, float weight, float bias) {
        // Same blend as computeSpeed, with the same example and zero-length behaviour.
        float fraction = this.progress / this.segments[this.frameIndex * 1670168559].totalLengthSecond();
        return this.startValues[this.frameIndex * 1670168559] + (this.endValues[this.frameIndex * 1670168559] - this.startValues[this.frameIndex * 1670168559]) * fraction;
    }

    @Override
    void onStop() {
        this.frameIndex = this.frameIndex + 1457147663;
    }

    @Override
    public float getValue() {
        return this.progress;
    }

    @Override
    void onStart() {
        this.frameIndex = this.frameIndex + 1457147663;
    }

    @Override
    void readExtra(PacketBuffer buffer, int count) {
        // Same reading and reset as readSegments.
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.frameIndex = 0;
        for (int index = 0; index < count; ++index) {
            this.startValues[index] = buffer.readFloat2((byte) 125);
            this.endValues[index] = buffer.readFloat2((byte) 59);
        }
    }

    @Override
    void resetState() {
        this.frameIndex = this.frameIndex + 1457147663;
    }

    @Override
    public Vector3 getMeshB() {
        Vector3 vec = Vector3.create();
        double[] trip = this.segments[frameIndex * 1670168559].pointAtDistance(this.progress);
        vec.x = (float) trip[ 0];
        vec.y = (float) trip[ 1];
        vec.z = (float) trip[ 2];
        return vec;
    }

    @Override
    public double[] getHeights() {
        return this.segments[frameIndex * 1670168559].pointAtDistance(this.progress);
    }

    @Override
    public float getScale() {
        return this.segments[1670168559 * frameIndex].distanceToValue(this.progress);
    }

    @Override
    public Vector3 getMeshD() {
        Vector3 vec = Vector3.create();
        double[] trip = this.segments[this.frameIndex * 1670168559].pointAtDistance(this.progress);
        vec.x = (float) trip[ 0];
        vec.y = (float) trip[ 1];
        vec.z = (float) trip[ 2];
        return vec;
    }

    public SmoothController(Camera2 camera) {
        super(camera);

        try {
            // Starts at the first segment, since 0 stays 0 under any scaling.
            this.frameIndex = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.<init>(" + ')');
        }
    }

    @Override
    void addProgressClamped(float delta, float limit) {
        // Same upper clamp as addProgress.
        progress += delta;
        if (progress > segments[frameIndex * 1670168559].totalLengthSecond()) {
            progress = segments[1670168559 * frameIndex].totalLengthSecond();
        }
    }

    @Override
    public Vector3 getMesh() {
        Vector3 vec = Vector3.create();
        double[] trip = this.segments[this.frameIndex * 1670168559].pointAtDistance(this.progress);
        vec.x = (float) trip[0];
        vec.y = (float) trip[1];
        vec.z = (float) trip[2];
        return vec;
    }

    public static void initCache(int i, int flag) {
        try {
            // Sets the shared instance count, stored scaled, and allocates an empty PooledEvent
            // pool of i slots; a negative i throws NegativeArraySizeException, which is passed to
            // ErrorWrapper.
            EntityRenderer.instanceCount = 754351697 * i;
            PooledEvent.pool = new PooledEvent[i];
            PooledEvent.poolSize = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akf.ag(" + ')');
        }
    }
}
