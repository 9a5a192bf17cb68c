package unnamed;

/**
 * The archive SceneManager hands each new tile grid (SceneEnvironment's texture archive). Several
 * opened archives fit and no line pins one or assigns this one, so it stays null until one does.
 */
public class Rendering {

	/**
	 * Static, so every grid is handed the same archive. It is null until assigned.
	 */
	static IndexedArchive textureProvider;
}
