package unnamed;

/**
 * The options holder CameraController's script ops read (a value and a toggle). Which settings they
 * are no line says, so each reads 0 (off) until something sets it.
 */
public class GameOptions {

	static GameOptions instance = new GameOptions();

	/**
	 * Both settings start at 0, read as off, until something assigns them.
	 */
	PlainSetting valueOption = new PlainSetting();

	PlainSetting toggleOption = new PlainSetting();
}
