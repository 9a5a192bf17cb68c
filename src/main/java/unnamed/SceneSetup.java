package unnamed;

/**
 * The step SceneState's scene draw runs before the entities move (prepare). No line shows what it
 * prepares (it fits the per-frame scene add of client.spotAnimations as well as SceneUpdater does).
 */
public class SceneSetup {

	/**
	 * This runs in the scene draw before the entities move, and the check argument is not read.
	 */
	static void prepare(int check) {
		throw new IllegalStateException("the scene draw's prepare step stands in no file");
	}
}
