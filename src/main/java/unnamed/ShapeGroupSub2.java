/*
 * Concrete ShapeGroup whose lifecycle start and stop callbacks both do nothing.
 */
package unnamed;
public class ShapeGroupSub2 extends ShapeGroup {

	ShapeGroupSub2(PackedSlotList[] shapeNodes) {
		super(shapeNodes);
	}
	
	@Override
	public void onStartLife() {
	
	}

	@Override
	public void onStopLife() {
		
	}
	
}
