/*
 * Builds a chain of cubic Bezier segments from a PacketBuffer and evaluates points on it either by
 * segment parameter or by distance along the curve. Each segment after the first starts at the
 * previous end point, and its first handle is derived from the previous second handle, so
 * consecutive segments join. Alongside the segments it keeps one float per knot, read from the
 * buffer, in arcLengths. distanceToValue maps a distance to a segment parameter and then linearly
 * interpolates those floats. The Alt, Second and other paired methods run the same code as their
 * counterparts.
 */
package unnamed;

public class SplineCurve {

	/**
	 * Starts with one segment filled by the constructor; addSegment replaces the array with one a
	 * slot longer for each later knot.
	 */
	BezierCurve[] segments = new BezierCurve[1];
	/**
	 * One value per knot, so its length stays one more than segments.length.
	 */
	float[] arcLengths = new float[2]; 
	
	/**
	 * The integer part of value picks the segment and the fraction is the local parameter, so 1.25
	 * evaluates segment 1 at 0.25. Values at or past segments.length give the end of the last
	 * segment. (int) truncates toward zero, so -0.5 evaluates segment 0 at -0.5.
	 */
	public double[] pointAtSegment(float value) {
		int seg = (int) value;

		if (seg < segments.length)
			return segments[seg].evaluateCurve(value - seg);
		else
			return segments[segments.length - 1].evaluateCurve(1.f);
	}

	public int segmentCount() {
		return segments.length;
	}

	/**
	 * Same as pointAtSegment.
	 */
	public double[] pointAtSegmentIndex(float value) {
		int seg = (int) value;

		if (seg < segments.length)
			return segments[seg].evaluateCurve(value - seg);
		else
			return segments[segments.length - 1].evaluateCurve(1.f);
	}

	/**
	 * Walks the running sum of segment lengths to the first segment whose end lies past distance,
	 * then maps the leftover into that segment's parameter. With lengths 10 and 5, distance 12
	 * lands in segment 1 with 2 left over and 10 lands in segment 1 with 0, while 15 or more
	 * returns the end of the last segment.
	 */
	public double[] pointAtDistance(float distance) {
		float prevSegDistance = 0.f;
		float distanceInSegments = 0.f;

		for (int i = 0; i < segments.length; i++) {
			distanceInSegments += segments[i].getLength();
			if (distance < distanceInSegments) {
				float t = segments[i].mapDistanceToParamB(distance
						- prevSegDistance);
				return segments[i].evaluateCurve(t);
			}
			prevSegDistance = distanceInSegments;
		}

		return segments[segments.length - 1].evaluateCurve(1.f);
	}

	/**
	 * Same search as pointAtDistance, but it returns the segment index plus the local parameter,
	 * e.g. 1 + t for distance 12 with lengths 10 and 5.
	 */
	public float segmentParamFromDistance(float distance) {
		float prevSegDistance = 0.f;
		float distanceInSegments = 0.f;

		for (int i = 0; i < segments.length; i++) {
			distanceInSegments += segments[i].getLength();

			if (distance < distanceInSegments) {
				float t = segments[i].mapDistanceToParamB(distance
						- prevSegDistance);
				return i + t;
			}

			prevSegDistance = distanceInSegments;
		}

		// return last point on last segment
		return segments.length;
	}

	/**
	 * Linearly interpolates the per-knot values around segment: with arcLengths {0, 4, 10}, 1.5
	 * gives 0.5*4 + 0.5*10 = 7. An index with no next knot returns the last value.
	 */
	public float interpolateLength(float segment) {
		int idx = (int) segment;

		if (idx + 1 < arcLengths.length) {
			float startPos = arcLengths[idx];
			float endPos = arcLengths[idx + 1];

			float t = segment - idx;
			return (1 - t) * startPos + t * endPos;
		}

		return arcLengths[arcLengths.length - 1];
	}

	/**
	 * Converts a distance along the curve to the matching per-knot value by chaining the two
	 * lookups.
	 */
	public float distanceToValue(float distance) {
		float seg = this.segmentParamFromDistance(distance);
		return this.interpolateLength(seg);
	}

	/**
	 * Sums getLength over all segments; pointAtDistance treats distances at or past this total as
	 * the curve's end.
	 */
	public float totalLength() {
		float principle = 0.f;

		for (int i = 0; i < segments.length; i++) {
			principle += segments[i].getLength();
		}

		return principle;
	}

	/**
	 * Reads a knot count n, then two points and a float for the first knot, then two points and a
	 * float for each later knot. Knot 1 completes segment 0 and knots 2 to n-1 each append one, so
	 * n = 4 yields 3 segments and 4 values. With n below 2, knot 1 is still read and there is one
	 * segment.
	 */
	public SplineCurve(PacketBuffer data) {
		int n = data.readSmart(1695164191);

		segments[0] = new BezierCurve();

		// First segment: control points [0] and [1] are read directly
		segments[0].setControlPoint(0, Vector3.obtainFromBuffer(data));
		segments[0].setControlPoint(1, Vector3.obtainFromBuffer(data));
		arcLengths[0] = data.readFloat2((byte) 93);

		// Initialize [3] and [2] on first segment
		{
			// The second point only shapes the handle: it goes into difference and is released,
			// and the result with p0 added becomes control point 2 while p0 becomes the end point.
			// v1 is the same object as v0, so add changes it in place.
			Vector3 p0 = Vector3.obtainFromBuffer(data);
			Vector3 p1 = Vector3.obtainFromBuffer(data);
			
			Vector3 v0 = Vector3.difference(p0, p1);
			p1.release();
			
			Vector3 v1 = v0;
			v1.add(p0);
			
			segments[0].setControlPoint(3, p0);
			segments[0].setControlPoint(2, v1);

			arcLengths[1] = data.readFloat2((byte) 46);
		}

		// Each later knot is read in the same order as knot 1: end point, helper point, value.
		for (int i = 2; i < n; i++) {
			// Calculate next spline segment control points
		
			Vector3 p0 = Vector3.obtainFromBuffer(data);
			Vector3 p1 = Vector3.obtainFromBuffer(data);

			Vector3 v0 = Vector3.difference(p0, p1);
			p1.release();

			Vector3 v1 = v0;
			v1.add(p0);

			float len = data.readFloat2((byte) 41);
			this.addSegment(p0, v1, len);
		}
	}

	/**
	 * Grows both arrays by one. The new segment starts at the previous end point, and its first
	 * handle is that end point summed with difference(end, previous control point 2), tying the
	 * join to the previous segment's last handle; endPos and endHandler fill points 3 and 2.
	 */
	void appendSegment(Vector3 endPos, Vector3 endHandler, float length) {
		BezierCurve[] tmp = new BezierCurve[this.segments.length + 1];
		System.arraycopy(segments, 0, tmp, 0, segments.length);
		BezierCurve obj = new BezierCurve();

		BezierCurve prev = this.segments[this.segments.length - 1];

		obj.setControlPoint(0, prev.getControlPoint(3));

		Vector3 backHandler = Vector3.difference(prev.getControlPoint(3),
				prev.getControlPoint(2));
		obj.setControlPoint(1,
				Vector3.sum(prev.getControlPoint(3), backHandler));
		obj.setControlPoint(3, endPos);
		obj.setControlPoint(2, endHandler);

		tmp[tmp.length - 1] = obj;

		this.segments = tmp;

		float[] tmpl = new float[this.arcLengths.length + 1];
		System.arraycopy(arcLengths, 0, tmpl, 0, arcLengths.length);
		tmpl[tmpl.length - 1] = length;
		this.arcLengths = tmpl;
	}

	/**
	 * Same steps as appendSegment.
	 */
	void appendSegmentCopy(Vector3 endPos, Vector3 endHandler, float length) {
		BezierCurve[] tmp = new BezierCurve[this.segments.length + 1];
		System.arraycopy(segments, 0, tmp, 0, segments.length);
		BezierCurve obj = new BezierCurve();

		BezierCurve prev = this.segments[this.segments.length - 1];

		obj.setControlPoint(0, prev.getControlPoint(3));

		Vector3 backHandler = Vector3.difference(prev.getControlPoint(3),
				prev.getControlPoint(2));
		obj.setControlPoint(1,
				Vector3.sum(prev.getControlPoint(3), backHandler));
		obj.setControlPoint(3, endPos);
		obj.setControlPoint(2, endHandler);

		tmp[tmp.length - 1] = obj;

		this.segments = tmp;

		float[] tmpl = new float[this.arcLengths.length + 1];
		System.arraycopy(arcLengths, 0, tmpl, 0, arcLengths.length);
		tmpl[tmpl.length - 1] = length;
		this.arcLengths = tmpl;
	}
	
	/**
	 * Same as totalLength.
	 */
	public float totalLengthAlt() {
		float principle = 0.f;

		for (int i = 0; i < segments.length; i++) {
			principle += segments[i].getLength();
		}

		return principle;
	}
	
	/**
	 * Same steps as appendSegment; this is the one the constructor calls.
	 */
	void addSegment(Vector3 endPos, Vector3 endHandler, float length) {
		BezierCurve[] tmp = new BezierCurve[this.segments.length + 1];
		System.arraycopy(segments, 0, tmp, 0, segments.length);
		BezierCurve obj = new BezierCurve();

		BezierCurve prev = this.segments[this.segments.length - 1];

		obj.setControlPoint(0, prev.getControlPoint(3));

		Vector3 backHandler = Vector3.difference(prev.getControlPoint(3),
				prev.getControlPoint(2));
		obj.setControlPoint(1,
				Vector3.sum(prev.getControlPoint(3), backHandler));
		obj.setControlPoint(3, endPos);
		obj.setControlPoint(2, endHandler);

		tmp[tmp.length - 1] = obj;

		this.segments = tmp;

		float[] tmpl = new float[this.arcLengths.length + 1];
		System.arraycopy(arcLengths, 0, tmpl, 0, arcLengths.length);
		tmpl[tmpl.length - 1] = length;
		this.arcLengths = tmpl;
	}
	
	/**
	 * Same as pointAtDistance.
	 */
	public double[] pointAtDistanceAlt(float distance) {
		float prevSegDistance = 0.f;
		float distanceInSegments = 0.f;

		for (int i = 0; i < segments.length; i++) {
			distanceInSegments += segments[i].getLength();
			if (distance < distanceInSegments) {
				float t = segments[i].mapDistanceToParamB(distance
						- prevSegDistance);
				return segments[i].evaluateCurve(t);
			}
			prevSegDistance = distanceInSegments;
		}

		return segments[segments.length - 1].evaluateCurve(1.f);
	}

	/**
	 * Same as segmentParamFromDistance.
	 */
	public float segmentParamFromDistanceAlt(float distance) {
		float prevSegDistance = 0.f;
		float distanceInSegments = 0.f;

		for (int i = 0; i < segments.length; i++) {
			distanceInSegments += segments[i].getLength();

			if (distance < distanceInSegments) {
				float t = segments[i].mapDistanceToParamB(distance
						- prevSegDistance);
				return i + t;
			}

			prevSegDistance = distanceInSegments;
		}

		// return last point on last segment
		return segments.length;
	}
	
	/**
	 * Same as segmentParamFromDistance.
	 */
	public float segmentParamFromDistanceSecond(float distance) {
		float prevSegDistance = 0.f;
		float distanceInSegments = 0.f;

		for (int i = 0; i < segments.length; i++) {
			distanceInSegments += segments[i].getLength();

			if (distance < distanceInSegments) {
				float t = segments[i].mapDistanceToParamB(distance
						- prevSegDistance);
				return i + t;
			}

			prevSegDistance = distanceInSegments;
		}

		return segments.length;
	}
	
	/**
	 * Same as totalLength.
	 */
	public float totalLengthSecond() {
		float principle = 0.f;

		for (int i = 0; i < segments.length; i++) {
			principle += segments[i].getLength();
		}

		return principle;
	}
	
	/**
	 * Same as distanceToValue.
	 */
	public float distanceToValueAlt(float distance) {
		float seg = this.segmentParamFromDistance(distance);
		return this.interpolateLength(seg);
	}
	
	/**
	 * Same as distanceToValue.
	 */
	public float distanceToValueSecond(float distance) {
		float seg = this.segmentParamFromDistance(distance);
		return this.interpolateLength(seg);
	}
	
	/**
	 * Same as interpolateLength.
	 */
	public float interpolateLengthAt(float segment) {
		int idx = (int) segment;

		if (idx + 1 < arcLengths.length) {
			float startPos = arcLengths[idx];
			float endPos = arcLengths[idx + 1];

			float t = segment - idx;
			return (1 - t) * startPos + t * endPos;
		}
		
		return arcLengths[arcLengths.length - 1];
	}
	
	/**
	 * Same as interpolateLength.
	 */
	public float interpolateLengthAlt(float segment) {
		int idx = (int) segment;

		if (idx + 1 < arcLengths.length) {
			float startPos = arcLengths[idx];
			float endPos = arcLengths[idx + 1];

			float t = segment - idx;
			return (1 - t) * startPos + t * endPos;
		}

		return arcLengths[arcLengths.length - 1];
	}
}
