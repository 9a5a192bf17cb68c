/*
 * Declares what a scene item must support: drawing itself onto a RenderSurface in several styles
 * (plain, positioned, overlay, outline, shadow, highlight, border, label) and reporting its
 * position, size, rotation, state and visibility flags.
 */
package unnamed;

public interface Animable {
	void clear();

	void draw(RenderSurface source);

	int getWidth(byte guard);

	void setOpacity(int value);

	int getHeight();

	int getDepth2();

	void drawAt(RenderSurface source, int value);

	void drawOverlay(RenderSurface source, int value);

	int getX(byte guard);

	int setVisible(int value);

	int getY();

	int getZ();

	int getRotation();

	void drawOutline(RenderSurface source);

	void drawShadow(RenderSurface source);

	boolean isVisible();

	boolean isEnabled();

	boolean isActive3();

	void drawHighlight(RenderSurface source);

	int getState();

	boolean isSet(int value);

	void drawBorder(RenderSurface source);

	void drawLabel(RenderSurface source);

	boolean isHidden(int value);
}
