package unnamed;

/**
 * The component script op PacketFactory.executeOp hands the component of a popped id to. No line
 * shows its body.
 */
public class Packets {
	static void applyToComponent(ComponentState component, ClientFlags flags, ScriptState state, byte guard) {
		throw new IllegalStateException("Packets.applyToComponent: the body of this component script op stands in no line");
	}
}
