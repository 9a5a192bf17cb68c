package unnamed;

/**
 * A setting of the local player (Player2.preferences) that a script op pushes. No line gives its
 * value, so it reads 0 until something sets it.
 */
public class PlayerPreference {

	int value;

	public int getValue(int check) {
		return value;
	}
}
