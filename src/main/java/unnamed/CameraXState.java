package unnamed;

/**
 * Holds the camera's x position, moved toward its target each frame by
 * EmptyFileSystem.updateCamera (read * 874104703, written * 864942207).
 */
public class CameraXState {
	/**
	 * Decode with * 874104703 before any arithmetic; the raw field is scaled.
	 */
	static int cameraX;
}
