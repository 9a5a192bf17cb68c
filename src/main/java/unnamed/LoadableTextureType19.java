package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 19, LayeredComponent.
 */
public class LoadableTextureType19 extends LayeredComponent {

	LoadableTextureType19(PacketBuffer buffer) {
		// LayeredComponent's constructor does every read, and this class adds no state.
		super(buffer);
	}
}
