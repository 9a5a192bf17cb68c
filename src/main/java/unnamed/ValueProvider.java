package unnamed;

/**
 * Something a definition holds that yields a value when asked (ConfigDefinition's providers;
 * InterfaceChangeRecord answers each of these through its source type).
 */
public interface ValueProvider {
	Object decode();

	Object decodeWith(short unused);

	Object decodeCached();

	Object decodeFresh();

	Object decodeDefault();

	Object decodeLazy();
}
