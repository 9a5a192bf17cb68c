/*
 * Reads a chain of cubic Bezier segments from a PacketBuffer and maps between three scales: a
 * global parameter whose integer part picks a segment and whose fraction is that segment's local
 * parameter, arc length measured along the chain, and a per-knot distance table. The constructor
 * builds the first segment, then appends one segment per further knot, each starting at the
 * previous end with its first handle mirrored for a smooth join. segments and knotDistances grow
 * together, so knotDistances always holds one more entry than segments. Arc-length queries walk
 * the segments summing getTotalLength, and parameterToDistance then interpolates the table
 * linearly.
 */
package unnamed;
public class PiecewiseCurve {
	CubicBezierPath[] segments = new CubicBezierPath[1];
	float[] knotDistances = new float[2];
	

	/**
	 * Segment is chosen by truncating t, e.g. t = 1.25 evaluates segment 1 at 0.25; any t at or
	 * past the segment count clamps to the end of the last segment.
	 */
	public double[] evaluateSegment(float t) {
	    int i = (int) t;
	    if (i < segments.length) {
	        return segments[i].evaluatePoint((float)(t - i));
	    }
	    return segments[segments.length - 1].evaluatePoint(1.0F);
	}
	public int getSegmentCount() {
		return segments.length;
	}
	
	public double[] evaluateSegmentCopy(float t) {
	    int i = (int)t;
	    if (i < segments.length) {
	        return segments[i].evaluatePoint((float)(t - i));
	    }
	    return segments[segments.length - 1].evaluatePoint(1.0f);
	}
	
	/**
	 * start is the length of all earlier segments, so distance - start is the arc length inside
	 * segment i. With lengths 4 and 6, distance 7 passes segment 0 (7 < 4 fails) and lands in
	 * segment 1 at local length 3.
	 */
	public double[] evaluateAtDistance(float distance) {
	    float start = 0.0f;
	    float end = 0.0f;
	    for (int i = 0; i < segments.length; i++) {
	        end += segments[i].getTotalLength();
	        if (distance < end) {
	            float t = segments[i].arcLengthToTRefined(distance - start);
	            return segments[i].evaluatePoint(t);
	        }
	        start = end;
	    }
	    // Distances at or beyond the total length return the curve's end point.
	    return segments[segments.length - 1].evaluatePoint(1.0f);
	}

	
	/**
	 * Same walk as evaluateAtDistance, but returns the global parameter i plus the local t, so 7
	 * with lengths 4 and 6 yields 1 plus the local t for length 3.
	 */
	public float arcLengthToParameter(float distance) {
	    float start = 0.0F;
	    float end = 0.0F;
	    for (int i = 0; i < segments.length; i++) {
	        end += segments[i].getTotalLength();
	        if (distance < end) {
	            return i + segments[i].arcLengthToTRefined(distance - start);
	        }
	        start = end;
	    }
	    // Past the end this returns the segment count, which evaluateSegment clamps to the last
	    // point.
	    return segments.length;
	}
	
	/**
	 * Interpolates between the knot distances bounding segment i; with knotDistances {0, 10, 30},
	 * t = 1.5 gives 10 * 0.5 + 30 * 0.5 = 20.
	 */
	public float parameterToDistance(float t) {
	    int i = (int)t;
	    if (i + 1 < knotDistances.length) {
	        float d0 = knotDistances[i];
	        float d1 = knotDistances[i + 1];
	        float frac = t - i;
	        return d0 * (1.0f - frac) + d1 * frac;
	    }
	    // t at or past the segment count falls through to the final knot distance.
	    return knotDistances[knotDistances.length - 1];
	}
	/**
	 * Converts an arc length into the knot-distance scale via the global parameter.
	 */
	public float remapArcLength(float distance) {
	    return parameterToDistance(arcLengthToParameter(distance));
	}
	
	/**
	 * Recomputed on every call by asking each segment for its length.
	 */
	public float getTotalLength() {
	    float total = 0.0f;
	    for (int i = 0; i < segments.length; ++i) {
	        total += segments[i].getTotalLength();
	    }
	    return total;
	}
	
	public PiecewiseCurve(PacketBuffer buffer) {
	    // count is the number of knots, including the two read for the first segment, so the loop
	    // below adds count - 2 segments and a count of 2 or less leaves a single segment.
	    int count = buffer.readUnsignedSmart(1695164191);

	    segments[0] = new CubicBezierPath();
	    segments[0].setControlPoint(0, Vector3.obtainFromBuffer(buffer));
	    segments[0].setControlPoint(1, Vector3.obtainFromBuffer(buffer));

	    // Stream order matters: start point, first handle, first knot distance, end point, second
	    // handle, second knot distance, then end, handle and distance per extra knot.
	    knotDistances[0] = buffer.readFloat((byte) 93);

	    Vector3 p3 = Vector3.obtainFromBuffer(buffer);
	    Vector3 p2 = Vector3.obtainFromBuffer(buffer);

	    // The stored second handle is difference(p3, p2) added to p3 rather than the value read;
	    // the read vector is released since only the derived one is kept.
	    Vector3 diff = Vector3.difference(p3, p2);
	    p2.release();
	    p2 = diff;
	    p2.add(p3);
	    segments[0].setControlPoint(3, p3);
	    segments[0].setControlPoint(2, p2);

	    knotDistances[1] = buffer.readFloat((byte) 46);

	    // Each extra knot repeats the same handle derivation before appending.
	    for (int i = 2; i < count; ++i) {
	        Vector3 nextEnd = Vector3.obtainFromBuffer(buffer);
	        Vector3 nextControl = Vector3.obtainFromBuffer(buffer);
	        Vector3 diff2 = Vector3.difference(nextEnd, nextControl);
	        nextControl.release();
	        nextControl = diff2;
	        nextControl.add(nextEnd);
	        // The first argument lands in control-point slot 3 and the second in slot 2, matching
	        // the first segment's layout.
	        appendSegmentOther(nextEnd, nextControl, buffer.readFloat((byte) 41));
	    }
	}
	void appendSegment(Vector3 control, Vector3 endPoint, float distance) {
	    // Arrays are rebuilt one slot larger so segments and knotDistances stay in step.
	    CubicBezierPath[] newSegments = new CubicBezierPath[segments.length + 1];
	    System.arraycopy(segments, 0, newSegments, 0, segments.length);

	    CubicBezierPath path = new CubicBezierPath();
	    CubicBezierPath last = segments[segments.length - 1];

	    // The new segment starts at the previous segment's end point, making the chain continuous.
	    path.setControlPoint(0, last.getControlPoint(3));
	    // first control point mirrors the previous segment's last control point for continuity
	    Vector3 mirror = Vector3.difference(last.getControlPoint(3), last.getControlPoint(2));
	    path.setControlPoint(1, Vector3.sum(last.getControlPoint(3), mirror));
	    // control becomes the end point (slot 3) and endPoint the second handle (slot 2).
	    path.setControlPoint(3, control);
	    path.setControlPoint(2, endPoint);

	    newSegments[newSegments.length - 1] = path;
	    segments = newSegments;

	    float[] newDistances = new float[knotDistances.length + 1];
	    System.arraycopy(knotDistances, 0, newDistances, 0, knotDistances.length);
	    // distance becomes the knot distance at the new segment's end.
	    newDistances[newDistances.length - 1] = distance;
	    knotDistances = newDistances;
	}
	
	/**
	 * Builds the appended segment exactly as appendSegment does.
	 */
	void appendSegmentAlt(Vector3 control, Vector3 endPoint, float distance) {
	    CubicBezierPath[] newSegments = new CubicBezierPath[segments.length + 1];
	    System.arraycopy(segments, 0, newSegments, 0, segments.length);

	    CubicBezierPath path = new CubicBezierPath();
	    CubicBezierPath last = segments[segments.length - 1];

	    path.setControlPoint(0, last.getControlPoint(3));

	    Vector3 mirror = Vector3.difference(last.getControlPoint(3), last.getControlPoint(2));
	    path.setControlPoint(1, Vector3.sum(last.getControlPoint(3), mirror));

	    path.setControlPoint(3, control);
	    path.setControlPoint(2, endPoint);

	    newSegments[newSegments.length - 1] = path;
	    segments = newSegments;

	    float[] newDistances = new float[knotDistances.length + 1];
	    System.arraycopy(knotDistances, 0, newDistances, 0, knotDistances.length);
	    newDistances[newDistances.length - 1] = distance;
	    knotDistances = newDistances;
	}
	
	public float getTotalLengthCopy() {
	    float total = 0.0f;
	    for (int i = 0; i < segments.length; i++) {
	        total += segments[i].getTotalLength();
	    }
	    return total;
	}
	
	/**
	 * Same construction as appendSegment; the constructor uses this variant for every knot after
	 * the second.
	 */
	void appendSegmentOther(Vector3 control, Vector3 endPoint, float distance) {
	    CubicBezierPath[] newSegments = new CubicBezierPath[segments.length + 1];
	    System.arraycopy(segments, 0, newSegments, 0, segments.length);

	    CubicBezierPath path = new CubicBezierPath();
	    CubicBezierPath last = segments[segments.length - 1];

	    path.setControlPoint(0, last.getControlPoint(3));

	    Vector3 mirror = Vector3.difference(last.getControlPoint(3), last.getControlPoint(2));
	    path.setControlPoint(1, Vector3.sum(last.getControlPoint(3), mirror));

	    path.setControlPoint(3, control);
	    path.setControlPoint(2, endPoint);

	    newSegments[newSegments.length - 1] = path;
	    segments = newSegments;

	    float[] newDistances = new float[knotDistances.length + 1];
	    System.arraycopy(knotDistances, 0, newDistances, 0, knotDistances.length);
	    newDistances[newDistances.length - 1] = distance;
	    knotDistances = newDistances;
	}
	
	
	


/**
 * Same search and clamping as evaluateAtDistance.
 */
public double[] evaluateAtDistanceCopy(float distance) {
    float start = 0.0f;
    float end = 0.0f;
    for (int i = 0; i < segments.length; i++) {
        end += segments[i].getTotalLength();
        if (distance < end) {
            float t = segments[i].arcLengthToTRefined(distance - start);
            return segments[i].evaluatePoint(t);
        }
        start = end;
    }
    return segments[segments.length - 1].evaluatePoint(1.0f);
}

/**
 * Same result as arcLengthToParameter.
 */
public float arcLengthToParameterCopy(float distance) {
    float start = 0.0f;
    float end = 0.0f;
    for (int i = 0; i < segments.length; i++) {
        end += segments[i].getTotalLength();
        if (distance < end) {
            return i + segments[i].arcLengthToTRefined(distance - start);
        }
        start = end;
    }
    return (float) segments.length;
}
/**
 * Same as arcLengthToParameter with the sum's operands swapped.
 */
public float arcLengthToParameterAlt(float distance) {
    float start = 0.0f;
    float end = 0.0f;
    for (int i = 0; i < segments.length; i++) {
        end += segments[i].getTotalLength();
        if (distance < end) {
            return segments[i].arcLengthToTRefined(distance - start) + i;
        }
        start = end;
    }
    return (float) segments.length;
}



/**
 * Same total as getTotalLength.
 */
public float sumSegmentLengths() {
    float total = 0.0f;
    for (int i = 0; i < segments.length; i++) {
        total += segments[i].getTotalLength();
    }
    return total;
}


/**
 * Same as remapArcLength.
 */
public float remapArcLengthCopy(float distance) {
    return parameterToDistance(arcLengthToParameter(distance));
}



public float remapArcLengthAlt(float distance) {
    return parameterToDistance(arcLengthToParameter(distance));
}



/**
 * Same interpolation and clamping as parameterToDistance.
 */
public float parameterToDistanceCopy(float t) {
    int index = (int) t;
    if (index + 1 < knotDistances.length) {
        float fraction = t - index;

        float d1 = knotDistances[index];
        float d2 = knotDistances[index + 1];
        return (1.0f - fraction) * d1 + fraction * d2;
    }
    return knotDistances[knotDistances.length - 1];
}

/**
 * Same as parameterToDistance, e.g. t = 0.5 with knots {0, 10} gives 5.
 */
public float parameterToDistanceAlt(float t) {
    int index = (int) t;
    if (index + 1 < knotDistances.length) {
        float f = t - index;
        float lower = knotDistances[index];
        float upper = knotDistances[index + 1];
        return (1.0f - f) * lower + f * upper;
    }
    return knotDistances[knotDistances.length - 1];
}
}
