package unnamed;

/**
 * The effect a model component draws over its model when it does not use its own matrix
 * (ScriptOps, ComponentState.overlay). No line sets one or shows the effect (README, "Known
 * gaps").
 */
public class ComponentOverlay {

	/**
	 * Always throws, so a model component drawing with an overlay stops at this call.
	 */
	Object getEffect() {
		throw new IllegalStateException("ComponentOverlay.getEffect: its body stands in no file");
	}
}
