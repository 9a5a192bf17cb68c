package unnamed;

/**
 * Thrown by Camera2's setters when the camera is not in a state that accepts the change; the
 * camera's fields are left as they were.
 */
public class CameraStateException extends IllegalStateException {

	public CameraStateException() {
		super();
	}
}
