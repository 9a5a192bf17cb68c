package unnamed;

/**
 * The step SceneState's scene draw runs after the entities moved and before it sets the viewport
 * (refresh). No line shows what it refreshes.
 */
public class SceneUpdater {

	/**
	 * This runs after the entities move and before the viewport is set, and the check argument is
	 * not read.
	 */
	static void refresh(int check) {
		throw new IllegalStateException("the scene draw's refresh step stands in no file");
	}
}
