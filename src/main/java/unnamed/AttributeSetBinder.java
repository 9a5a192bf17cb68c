package unnamed;

/**
 * The loading-screen element of kind MODE_FOUR (WidgetFactory): a box laid out by an
 * ExtendedAttributeSet, whose six extra attributes (O, R, H, P, S, F) are read as sprite ids.
 * The box, its status text and its readiness come from WidgetDrawer2. No line shows which sprite
 * is drawn where, so its draw hooks stop with an IllegalStateException (README, "Known gaps").
 */
public class AttributeSetBinder extends WidgetDrawer2 {

	/**
	 * All three arguments go straight to WidgetDrawer2, which owns the box, the status text and
	 * readiness.
	 */
	AttributeSetBinder(IndexedArchive archive, IndexedArchive indexArchive, ExtendedAttributeSet spawn) {
		super(archive, indexArchive, spawn);
	}

	/**
	 * Every draw hook below throws, so drawing this element at any point stops the caller with an
	 * IllegalStateException. The check argument is not read.
	 */
	@Override
	void drawBackground(boolean enabled, int x, int y, short check) {
		throw new IllegalStateException("loading-screen element MODE_FOUR: its drawing stands in no file");
	}

	@Override
	void drawForeground(boolean enabled, int x, int y, int check) {
		throw new IllegalStateException("loading-screen element MODE_FOUR: its drawing stands in no file");
	}

	@Override
	void drawSprite(boolean enabled, int x, int y) {
		throw new IllegalStateException("loading-screen element MODE_FOUR: its drawing stands in no file");
	}

	@Override
	void drawLabel(boolean enabled, int x, int y) {
		throw new IllegalStateException("loading-screen element MODE_FOUR: its drawing stands in no file");
	}

	@Override
	void drawBorder(boolean enabled, int x, int y) {
		throw new IllegalStateException("loading-screen element MODE_FOUR: its drawing stands in no file");
	}

	@Override
	void drawTooltip(boolean enabled, int x, int y) {
		throw new IllegalStateException("loading-screen element MODE_FOUR: its drawing stands in no file");
	}

	@Override
	void drawShadow(boolean enabled, int x, int y) {
		throw new IllegalStateException("loading-screen element MODE_FOUR: its drawing stands in no file");
	}
}
