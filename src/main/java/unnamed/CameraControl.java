package unnamed;
package unnamed;

/**
 * The camera setter that SimpleInterfaceChangeRecord.dispatchEvent calls with two popped
 * values. Its body stands in no file (README, "Known gaps").
 */
public class CameraControl {

	static void setCameraPosition(int first, int second, int third, int guard) {
		throw new IllegalStateException("CameraControl.setCameraPosition: its body stands in no file");
	}
}

/**
 * The camera's refocus step that SceneManager's origin shift calls after it has moved the camera
 * fields by the shift. What focusing on a target does to the camera no line shows.
 */
public class CameraControl {

	static void focus(CameraTarget target, byte check) {
		throw new IllegalStateException("the camera refocus after an origin shift stands in no file");
	}
}
