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

	// The loc's id, as getDepth2; the argument is not read
	int getX(byte guard);

	int getWidth(byte guard);

	int setVisible(int value);

	boolean isEnabled();

	boolean isSet(int value);

	boolean isHidden(int value);

	// Drawing passes: drawShadow, drawOverlay, drawLabel, drawHighlight and drawBorder add the
	// loc's shade to the ground grids, drawAt, drawOutline and draw remove it (as SceneLocation
	// implements them)
	void draw(RenderSurface source);

	void drawAt(RenderSurface source, int value);

	void drawOverlay(RenderSurface source, int value);

	/**
	 * A removing pass must see the same loc state as the adding pass before it, or its shade stays
	 * in the ground grids.
	 */
	void drawOutline(RenderSurface source);

	void drawShadow(RenderSurface source);

	void drawHighlight(RenderSurface source);

	void drawBorder(RenderSurface source);

	void drawLabel(RenderSurface source);
}
