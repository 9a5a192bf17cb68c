package unnamed;

/**
 * A per-frame step of the game frame (ChatLog, after the movers). Its body stands in no file
 * (README, "Known gaps").
 */
public class SceneEffects {

	static void tick(int guard) {
		throw new IllegalStateException("SceneEffects.tick: its body stands in no file");
	}
}
