package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 28, CompactComponent.
 */
public class LoadableTextureType28 extends CompactComponent {

	LoadableTextureType28(PacketBuffer buffer) {
		// Every read is done by CompactComponent's constructor, and nothing is added here.
		super(buffer);
	}
}
