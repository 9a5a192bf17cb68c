package unnamed;

// Holds the start value of the camera x (CameraAnchor.anchorX) that ObjectTarget's camera ease
// blends from.
public class SavedScaleC {

	/**
	 * The camera x the ease starts from. Read as savedScale * -792219709; no line writes it.
	 */
	static int savedScale;
}
