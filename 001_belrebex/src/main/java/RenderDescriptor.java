/*
 * Declares read-only getters for a render description: several RenderType, HandleNode and Matrix4
 * values, a matrix and offset per index, and width, height and depth.
 */
package unnamed;
public interface RenderDescriptor {

	RenderType getPrimary();

	int getCount(byte dummy);

	HandleNode getHandle(byte dummy);

	Matrix4 getEntryAt(int index);

	Vector3 getOffsetAt(int index);

	int getWidth();

	int getHeight();

	int getDepth();

	HandleNode getSecondary();

	RenderType getTertiary();

	HandleNode getQuaternary();

	Matrix4 getListEntry();

	RenderType getNamedItem(byte dummy);

	Matrix4 getFirstEntry();

	Matrix4 getLastEntry();

	RenderType getLeft();

	RenderType getRight();

	RenderType getUp();

	HandleNode getDown();

	Vector3 getIndexEntry();

}
