package unnamed;

/**
 * One segment of a RenderState's segments, as ScriptRunner.pushBoundingBox reads it: whether it is
 * active, its two end points and its radius. They are SpriteProjector's visible, (x1, y1),
 * (x2, y2) and radius under other names; no line creates one.
 */
public class Segment {

	/**
	 * Plain fields with Java defaults, so a segment reads inactive with all coordinates and radius
	 * 0 until they are set.
	 */
	boolean active;

	int startX;

	int startY;

	int endX;

	int endY;

	int radius;
}
