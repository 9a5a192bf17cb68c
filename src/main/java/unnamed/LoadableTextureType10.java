package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 10, ExtendedComponent.
 */
public class LoadableTextureType10 extends ExtendedComponent {

	LoadableTextureType10(PacketBuffer buffer) {
		// ExtendedComponent's constructor reads the buffer, and this class adds no fields.
		super(buffer);
	}
}
