package unnamed;

/**
 * Holds the step every resource (re)load runs right after the fonts (GlyphRenderer_Sub3.loadFonts)
 * and the name icons (StateCodes.loadSprites) are built: ClientStateLoader calls it flushTable,
 * RenderFlags init and ItemList Music.play, each with a holder of its own as the argument. No file
 * holds a body of that shape, so what the step does with the icons stands in no line.
 */
public class Strings {
	static void flushTable(SharedContext[] icons, byte guard) {
		throw new IllegalStateException("Strings.flushTable: the step after the fonts and name icons are loaded stands in no line");
	}

	/**
	 * flushTable under the name RenderFlags.resetState calls it by.
	 */
	static void init(SharedContext[] icons, byte guard) {
		// init only forwards, so it behaves exactly as flushTable does for the same icons and
		// guard.
		flushTable(icons, guard);
	}
}
