package unnamed;

/**
 * Holder of the embedded image bytes that SceneRenderable.tryDecodeConfig runs through the
 * gzip decompressor and the image decoder at startup, to find out whether images of that format
 * can be decoded here (TimedValueStore.dirty picks the alternate handle archive when they can
 * not).
 *
 * No line of the code gives the bytes or assigns them, so the field is declared without a value.
 * Until it holds them, decompressing fails, tryDecodeConfig returns false and the alternate
 * archive is used.
 */
public class ProgressGroup {

	/**
	 * The gzip-compressed image; its last four bytes give the unpacked length.
	 */
	static byte[] data;

	/**
	 * The sprites PointController.loadCachedDefinition caches by id. It is one of the read-only
	 * ObjectCache statics, and no line says which; no line creates it.
	 */
	static ObjectCache spriteCache;
}
