package unnamed;

/**
 * The ambient level the shaded models are built with and the cache of those models.
 * ClientSetup.resetCounter sets the level and then resets the cache under its lock, so models
 * built with the old level are built again; EventSender.buildShadedModel reads both.
 */
public class ModelCache {
	/**
	 * Set before the cache reset, so no model built after the reset carries the old level.
	 */
	static int ambient;
	static ObjectCache models;
}
