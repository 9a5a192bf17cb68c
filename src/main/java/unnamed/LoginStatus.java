package unnamed;

/**
 * The login code TileArea's logout op pushes (another build's copy; no line calls the op). No
 * line gives it, so it is 0.
 */
public class LoginStatus {

	/**
	 * check is not read; every call returns 0 whatever it is passed.
	 */
	static int getCode(int check) {
		return 0;
	}
}
