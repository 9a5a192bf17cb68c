package unnamed;

/**
 * Holds the archive ResourceCache2's loader list gives SlotKind3.kindR. Which opened archive it
 * is, no line says, and no line sets it.
 */
public class ThemeHolder {
	/**
	 * Static, so all code in this class loader shares one reference.
	 */
	static IndexedArchive themeRef;
}
