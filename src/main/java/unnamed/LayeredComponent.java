package unnamed;

/**
 * The component of type 19 (ComponentBase.readComponent; part 1's TextureReader.decodeTypedComponent
 * names it LoadableTextureType19). No line reads its fields or shows its phases, so after the
 * type index its decoding stops with an IllegalStateException (README, "Known gaps").
 */
public class LayeredComponent extends ComponentBase {

	LayeredComponent(PacketBuffer buffer) {
		// The base constructor runs first and reads the type index, so the buffer has moved past
		// it when the throw comes.
		super(buffer);
		throw new IllegalStateException("component type 19: its byte layout stands in no file");
	}

	@Override
	public void update(int value) {
		// Every phase throws the same way, so a type 19 component cannot update, start, stop or
		// tick.
		throw new IllegalStateException("component type 19: its update stands in no file");
	}

	@Override
	public void onStart() {
		throw new IllegalStateException("component type 19: its start stands in no file");
	}

	@Override
	public void onStop() {
		throw new IllegalStateException("component type 19: its stop stands in no file");
	}

	@Override
	public void onTick() {
		throw new IllegalStateException("component type 19: its tick stands in no file");
	}
}
