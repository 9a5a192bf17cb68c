package unnamed;

/**
 * applyObjectAction picks the handling for a tile object by its concrete type.
 */
public interface Animable {
	void clear();

	void draw(RenderSource source);

	int getWidth(byte guard);

	void setOpacity(int value);

	int getHeight();

	int getDepth2();

	void drawAt(RenderSource source, int value);

	void drawOverlay(RenderSource source, int value);

	int getX(byte guard);

	int setVisible(int value);

	int getY();

	int getZ();

	int getRotation();

	void drawOutline(RenderSource source);

	void drawShadow(RenderSource source);

	boolean isVisible();

	boolean isEnabled();

	boolean isActive3();

	void drawHighlight(RenderSource source);

	int getState();

	boolean isSet(int value);

	void drawBorder(RenderSource source);

	void drawLabel(RenderSource source);

	boolean isHidden(int value);
}
