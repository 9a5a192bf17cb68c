package unnamed;

/**
 * The config loader AbstractTerrain's script op looks a config entry up in (another build's copy;
 * no line calls the op). No line creates it or shows the lookup, so the lookup answers nothing.
 */
public class Definitions {

	/**
	 * Shared loader; it stays null because nothing here assigns it.
	 */
	static Definitions configLoader;

	Object lookup(int id, int check) {
		return null;
	}
}
