package unnamed;

/**
 * An interface component as AbstractTerrain's script ops name it (another build's copy, whose
 * multipliers match no class here): its size, its index among its parent's children and the
 * parent's id, and the children in their own and in draw order. No line calls those ops, and no
 * line sets a field here.
 */
public class Widget {

	int width;
	int height;
	int childIndex;
	int parentId;
	/**
	 * Both arrays start null, and code that reads them must allow for that.
	 */
	Widget[] children;
	Widget[] orderedChildren;
}
