package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 20, PackedComponent.
 */
public class LoadableTextureType20 extends PackedComponent {

	LoadableTextureType20(PacketBuffer buffer) {
		// The buffer is consumed by PackedComponent's constructor alone, with nothing added.
		super(buffer);
	}
}
