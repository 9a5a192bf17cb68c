package unnamed;

// Holds the start value of the viewport zoom that ObjectTarget's camera ease blends from.
public class CameraProjectorState {

	/**
	 * The zoom the ease starts from. Read as sharedCounter * -1106599167.
	 */
	static int sharedCounter;
}
