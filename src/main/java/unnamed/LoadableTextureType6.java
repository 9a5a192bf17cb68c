package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 6, OffsetComponent.
 */
public class LoadableTextureType6 extends OffsetComponent {

	LoadableTextureType6(PacketBuffer buffer) {
		// OffsetComponent's constructor consumes the buffer, and nothing is added here.
		super(buffer);
	}
}
