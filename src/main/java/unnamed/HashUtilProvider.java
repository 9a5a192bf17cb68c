package unnamed;

/**
 * The table TileArea.resolve looks its key up in (another build's copy; no line calls resolve).
 * No line shows the lookup, so it finds nothing.
 */
public class HashUtilProvider {

	HashUtil get(int key, int check) {
		// Always null, so every caller must cope with a lookup that finds nothing.
		return null;
	}
}
