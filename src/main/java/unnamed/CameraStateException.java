package unnamed;

/**
 * Thrown by Camera2's setters when the camera is not in a state that accepts the change; the
 * camera's fields are left as they were. It is the checked GenericLoadException that the
 * camera's callers catch or declare.
 */
public class CameraStateException extends GenericLoadException {

	public CameraStateException() {
		// It is checked through GenericLoadException, so every caller must catch or declare it.
		super();
	}
}
