package unnamed;

/**
 * Holds two calls part 2 makes under this name. refresh is the login reply's step for a world entry
 * compatible with the overlay image: IntFormatter's twin statement calls WorldSwitcher.start with
 * the same dummy (-1555195481). reset is EntryTable's client reset: the high or the reduced
 * graphics preset (ByteSyncBlock.resetClient or ColourUtils.resetWidgetStates), and neither tests
 * its int, so which one stands in no line.
 */
public class Palette {
	static void refresh(int guard) {
		// guard goes through unchanged; the login reply passes -1555195481, as its twin does.
		WorldSwitcher.start(guard);
	}

	static void reset(int guard) {
		throw new IllegalStateException("Palette.reset: which graphics preset the client reset applies stands in no line");
	}
}
