package unnamed;

/**
 * Holds one of the archives whose checksum the login's checksum block (IntFormatter's
 * writeCredentialBlock pair) writes. Which opened archive it is, no line says (the left-out
 * LoginManager writes the same position from a holder no line sets either), and no line sets it.
 */
public class MapArchive {
	/**
	 * Static with no initializer, so it reads as null until something assigns it.
	 */
	static IndexedArchive index;
}
