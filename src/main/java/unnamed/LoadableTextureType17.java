package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 17, ValueFormatter.
 */
public class LoadableTextureType17 extends ValueFormatter {

	LoadableTextureType17(PacketBuffer buffer) {
		// All reading of the buffer happens in ValueFormatter's constructor, with nothing added.
		super(buffer);
	}
}
