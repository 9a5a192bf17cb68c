package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 0, PlainComponent.
 */
public class LoadableTextureType0 extends PlainComponent {

	LoadableTextureType0(PacketBuffer buffer) {
		// The buffer is read entirely by PlainComponent's constructor, and nothing is added here.
		super(buffer);
	}
}
