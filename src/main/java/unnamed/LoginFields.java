package unnamed;

/**
 * The login screen's fields, emptied before a new name and password are stored.
 */
public class LoginFields {

	static String message;
	static boolean fieldsCleared;

	/**
	 * Empties the name, password and message, then marks the fields cleared; dummy is not read.
	 */
	static void clear(int dummy) {
		IntFormatter.username = "";
		IntFormatter.password = "";
		LoginFields.message = "";
		// Set after the three fields are emptied.
		LoginFields.fieldsCleared = true;
	}
}
