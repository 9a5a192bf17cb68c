package unnamed;

/**
 * What SceneManager.getController hands ScriptOps' model component draw (it applies it before
 * the model is built). No line shows it (README, "Known gaps").
 */
public class WidgetCameraController {

	void apply(int guard) {
		throw new IllegalStateException("WidgetCameraController.apply: its body stands in no file");
	}
}
