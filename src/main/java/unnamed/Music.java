package unnamed;

/**
 * Holds ItemList's name for the step after the fonts and name icons are loaded: Strings.flushTable.
 */
public class Music {
	static void play(SharedContext[] icons, byte guard) {
		// Passes icons and guard straight through, so play adds no step of its own.
		Strings.flushTable(icons, guard);
	}
}
