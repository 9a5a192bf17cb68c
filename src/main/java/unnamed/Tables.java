package unnamed;

/**
 * The minimap dot sprites, one per dot kind, loaded with the other interface sprites (each sprite
 * jittered a little at load). Null until loaded.
 */
public class Tables {

	static SharedContext[] mapDots;
}
