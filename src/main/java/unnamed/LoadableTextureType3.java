package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 3, StaticComponent.
 */
public class LoadableTextureType3 extends StaticComponent {

	LoadableTextureType3(PacketBuffer buffer) {
		// The buffer is read by StaticComponent's constructor alone, with nothing added.
		super(buffer);
	}
}
