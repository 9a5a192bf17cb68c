package unnamed;

/**
 * The world-type test AbstractTerrain's script op pushes (another build's copy; no line calls the
 * op). Which world types pass, no line shows, so none does.
 */
public class WorldFlags {

	static boolean check(int worldType, int check) {
		// This is false for every worldType, so the op's test never passes.
		return false;
	}
}
