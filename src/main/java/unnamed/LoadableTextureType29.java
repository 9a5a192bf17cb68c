package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 29, MappedComponent.
 */
public class LoadableTextureType29 extends MappedComponent {

	LoadableTextureType29(PacketBuffer buffer) {
		// MappedComponent's constructor consumes the buffer, and this class adds no state.
		super(buffer);
	}
}
