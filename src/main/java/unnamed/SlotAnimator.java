/*
 * A PathMover over a SceneObject, always constructed with flag false.
 */
package unnamed;
public class SlotAnimator extends PathMover {

	public int slotIndex;
	public static SharedContext[] cachedSprites;

	public SlotAnimator(SceneObject sceneObject) {
		super(sceneObject, false);
	}

}
