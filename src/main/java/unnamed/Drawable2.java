package unnamed;

/**
 * A loc placed in the scene, as the tile slots hold it: its id, type and orientation, the radius
 * of its model, and release of the model it holds. Several methods come in pairs that answer the
 * same question; implementations return the same value from both.
 */
public interface Drawable2 {

	// The loc's id
	int getDepth2();

	// The loc's type (shape)
	int getState();

	int getY();

	int getZ();

	// The orientation, 0 to 3
	int getRotation();

	int getHeight();

	// The radius of the current model, 0 without one
	int getWidth();

	int getDepth();

	// Releases the model the loc holds, if any; the argument is not read
	void setOpacity(int unused);

	void clear();

	boolean isVisible();

	boolean isActive3();
}
