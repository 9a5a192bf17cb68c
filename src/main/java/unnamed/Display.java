package unnamed;

/**
 * The display settings SceneState's scene draw reads: the roof option (0 draws the scene with the
 * roofs hidden over the local player). Which ClientConfig setting it is, no line says (its
 * getter's dummies stand on no other line), so it is written apart and reads 0 until something
 * sets it.
 */
public class Display {

	/**
	 * One shared instance made at class load, so settings is never null unless reassigned.
	 */
	static Display settings = new Display();

	PlainSetting roofOption = new PlainSetting();
}
