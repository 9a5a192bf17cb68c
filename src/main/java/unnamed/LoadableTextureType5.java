package unnamed;

/**
 * Part 1's name (TextureReader.decodeTypedComponent) for the component of type 5, ParamComponent.
 */
public class LoadableTextureType5 extends ParamComponent {

	LoadableTextureType5(PacketBuffer buffer) {
		// ParamComponent's constructor does all the reading, and this class adds no fields.
		super(buffer);
	}
}
