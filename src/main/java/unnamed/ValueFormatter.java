package unnamed;

/**
 * The component of type 17 (ComponentBase.readComponent; part 1's TextureReader.decodeTypedComponent
 * names it LoadableTextureType17). No line reads its fields or shows its phases, so after the
 * type index its decoding stops with an IllegalStateException (README, "Known gaps").
 */
public class ValueFormatter extends ComponentBase {

	ValueFormatter(PacketBuffer buffer) {
		super(buffer);
		// The superclass constructor finishes its reads first, so the throw leaves the buffer just
		// after them, and no half-built instance is ever returned.
		throw new IllegalStateException("component type 17: its byte layout stands in no file");
	}

	@Override
	public void update(int value) {
		throw new IllegalStateException("component type 17: its update stands in no file");
	}

	@Override
	public void onStart() {
		throw new IllegalStateException("component type 17: its start stands in no file");
	}

	@Override
	public void onStop() {
		throw new IllegalStateException("component type 17: its stop stands in no file");
	}

	@Override
	public void onTick() {
		throw new IllegalStateException("component type 17: its tick stands in no file");
	}

	/**
	 * The deferred flush that ComponentBase.flushDeferred (a script op) runs. Its body stands in
	 * no file.
	 */
	static void flushPending(byte guard) {
		// Throws on every call, so the script op that runs it fails there.
		throw new IllegalStateException("ValueFormatter.flushPending: its body stands in no file");
	}
}
