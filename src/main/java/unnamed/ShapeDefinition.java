package unnamed;

/**
 * The shape SpriteProjector.projectBounds projects: its extent on the ground (minX..maxX,
 * minY..maxY) and its base and top heights. It is the loc definition's opcode-179 record
 * (ChildLink), but which of that record's six read-order fields is which stands in no line, so the
 * shape is written apart and no line fills one.
 */
public class ShapeDefinition {
	public float minX;
	public float maxX;
	public float minY;
	public float maxY;
	/**
	 * minY and maxY lie on the ground; only baseY and topY are heights.
	 */
	public float baseY;
	public float topY;
}
