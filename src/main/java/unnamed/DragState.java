package unnamed;

/**
 * The state of a component being dragged, kept in statics as the client keeps its other input
 * state. Both ints are stored multiplied, as everywhere in the client.
 */
public class DragState {
	/**
	 * The x offset the dragged component is drawn at later, on top of the rest: drawWidgets saves
	 * it (with the component array in RenderConstants.entityPool and the y offset in
	 * BatchedSpriteRenderer.batchCount) when it skips the dragged component, and the deferred draw
	 * after the root interface layout reads it back.
	 */
	static int offsetX;

	/**
	 * How many ticks the current drag has lasted; the drag only takes effect once it exceeds the
	 * component's drag delay.
	 */
	static int cycles;
}
