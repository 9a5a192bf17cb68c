package unnamed;

/**
 * What SceneManager.getController hands ScriptOps' model component draw (it applies it before
 * the model is built). No line shows it (README, "Known gaps").
 * Part 1's twin (BoundsFactory) calls client.world.getBuffer(45030958).reset, declared nowhere.
 */
public class WidgetCameraController {

	/**
	 * This always throws. A model component draw that reaches it ends in an IllegalStateException
	 * before the model is built.
	 */
	void apply(int guard) {
		throw new IllegalStateException("WidgetCameraController.apply: its body stands in no file");
	}
}
