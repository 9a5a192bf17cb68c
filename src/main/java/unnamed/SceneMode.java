package unnamed;

/**
 * Holds the viewport update LoginRequestClient's root-interface layout runs while a component is
 * hovered.
 */
public class SceneMode {

	/**
	 * No twin names it and no line shows what it does to the hovered component with the new size
	 * (README, "Known gaps").
	 */
	static void updateViewportState(int width, int height, int guard) {
		throw new IllegalStateException("SceneMode.updateViewportState: the hover update after a root resize stands in no line");
	}
}
