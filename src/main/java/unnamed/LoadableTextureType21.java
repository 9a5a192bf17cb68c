package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 21, QueuedComponent.
 */
public class LoadableTextureType21 extends QueuedComponent {

	LoadableTextureType21(PacketBuffer buffer) {
		// QueuedComponent's constructor reads the buffer, and this class adds no fields.
		super(buffer);
	}
}
