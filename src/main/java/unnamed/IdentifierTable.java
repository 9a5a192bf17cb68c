package unnamed;

/**
 * The identifiers FileSystem's update decoders look an identifier byte up in: the values of the
 * identifier type (TextureMode, which FileSystem's casts name by its left-out copy IdentifierEnum).
 */
public class IdentifierTable {
	static IntValued[] getIdentifiers(byte dummy) {
		// Enum values() returns a fresh array each call, so a caller may change it freely.
		return TextureMode.values();
	}
}
