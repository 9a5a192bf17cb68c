/*
 * Abstract Lifecycle base that keeps the given PackedSlotList array as shapes, uncopied.
 */
package unnamed;
public abstract class ShapeGroup implements Lifecycle {

	public PackedSlotList[] shapes;

	/**
	 * Constructor
	 * @param shapeNodes
	 */
	ShapeGroup(PackedSlotList[] shapeNodes) {
		shapes = shapeNodes;
	}

}
