package unnamed;

/**
 * The camera's focus target, as SceneManager's origin shift names it: in every camera mode but 3
 * and 4 the camera is refocused on the current target (CameraControl.focus) once the entities are
 * shifted. No line sets a target or says what it is.
 */
public class CameraTarget {

	/**
	 * The target the camera follows now; set by no line.
	 */
	static CameraTarget target;

	/**
	 * The check argument is not read. Returns null while no target has been set.
	 */
	static CameraTarget current(int check) {
		return target;
	}
}
