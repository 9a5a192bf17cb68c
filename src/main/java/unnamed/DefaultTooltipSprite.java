package unnamed;

/**
 * Holds the component script op ColourUtils.executeOpFromStack hands its component, flags entry
 * and script state to. Several uncalled op bodies of that shape stand in the code and its dummy
 * (-2123733457) pins none, so what the op does stands in no line.
 */
public class DefaultTooltipSprite {
	/**
	 * Always throws IllegalStateException, so executeOpFromStack stops before anything is pushed
	 * or popped here.
	 */
	static void applyToComponent(ComponentState component, ClientFlags flags, ScriptState state, int guard) {
		throw new IllegalStateException("DefaultTooltipSprite.applyToComponent: which component op this is stands in no line");
	}
}
