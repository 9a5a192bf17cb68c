package unnamed;

/**
 * Holds the fade's previous red channel, saved (scaled) before the colour is replaced.
 */
public class ClientReset {
	static int previousRed;
}
