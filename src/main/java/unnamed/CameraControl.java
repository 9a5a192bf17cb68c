package unnamed;

/**
 * Two camera steps whose bodies stand in no file (README, "Known gaps"): the setter
 * SimpleInterfaceChangeRecord.dispatchEvent calls with two popped values, and the refocus
 * SceneManager's origin shift calls after it has moved the camera fields by the shift.
 */
public class CameraControl {

	static void setCameraPosition(int first, int second, int third, int guard) {
		// Always throws, so the two popped values never reach the camera.
		throw new IllegalStateException("CameraControl.setCameraPosition: its body stands in no file");
	}

	static void focus(CameraTarget target, byte check) {
		// Throws after the origin shift has already moved the camera fields, which stay moved.
		throw new IllegalStateException("the camera refocus after an origin shift stands in no file");
	}
}
