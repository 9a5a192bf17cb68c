package unnamed;

/**
 * The kind of a sound effect EffectManager spawns: the single PRIMARY effect (music), an
 * INTERRUPT that holds the primary aside while it plays, and the POSITIONAL, LOCAL and DETACHED
 * effects of the world and the interface. Effects keep their kind and are compared with these
 * instances.
 */
public class EffectType {
	/**
	 * Each kind is a distinct stateless instance, so kinds are told apart only by identity.
	 */
	public static final EffectType PRIMARY = new EffectType();
	public static final EffectType INTERRUPT = new EffectType();
	public static final EffectType POSITIONAL = new EffectType();
	public static final EffectType LOCAL = new EffectType();
	public static final EffectType DETACHED = new EffectType();

	/**
	 * Package-private, so no kinds beyond these five can be made outside the package.
	 */
	EffectType() {
	}

	/**
	 * The component-script run the script op OggMediaDecoder.invokeScriptCall hands the popped
	 * component to. Several bodies of this (component, state, dummy) shape stand in the code, and
	 * none is pinned. No dispatcher case reaches invokeScriptCall; the one body of this shape with
	 * no if-form caller, MiscUtil.handleInterfaceOp, fits it and InterfaceRegistry's
	 * ActionType.handleComponent alike.
	 */
	static void runScript(ComponentState component, ScriptState state, int dummy) {
		throw new IllegalStateException("which component-script run OggMediaDecoder.invokeScriptCall calls (EffectType.runScript) is not pinned");
	}
}
