package unnamed;

/**
 * A per-frame step of the game frame (ChatLog, after the movers; part 1's twin ClientApplet calls
 * it InterfaceGroupB.update, declared nowhere). Its body stands in no file (README, "Known gaps").
 */
public class SceneEffects {

	static void tick(int guard) {
		throw new IllegalStateException("SceneEffects.tick: its body stands in no file");
	}
}
