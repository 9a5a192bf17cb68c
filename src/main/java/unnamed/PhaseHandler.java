package unnamed;

/**
 * Two steps of the game frame (ChatLog): runPhase in camera mode 5, resetPhase when the
 * frame's mode is 0. Their bodies stand in no file (README, "Known gaps").
 * runPhase's twin callee (ClientApplet: ColorKey.updateCamera) is not the uncalled
 * EmptyFileSystem.updateCamera: that eases a camera whose fields' multipliers are none of those
 * the mode-5 setters (GlyphRenderer_Sub3.applyScreenSettings, Config.updateCameraTarget) write.
 */
public class PhaseHandler {

	static void runPhase(int guard) {
		// Always throws, so a frame in camera mode 5 stops here.
		throw new IllegalStateException("PhaseHandler.runPhase: its body stands in no file");
	}

	static void resetPhase(int guard) {
		// Always throws whenever the frame's mode is 0.
		throw new IllegalStateException("PhaseHandler.resetPhase: its body stands in no file");
	}
}
