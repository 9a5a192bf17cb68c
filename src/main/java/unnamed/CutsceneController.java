package unnamed;

/**
 * The type of ArchiveLoader.current, which the game frame (ChatLog) detaches when its mode 1
 * starts. What it is and what detaching does, no line shows (README, "Known gaps").
 */
public class CutsceneController {

	/**
	 * Always throws, so mode 1 of the game frame stops when it detaches.
	 */
	void detach(byte guard) {
		throw new IllegalStateException("CutsceneController.detach: its body stands in no file");
	}
}
