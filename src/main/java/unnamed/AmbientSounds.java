package unnamed;

/**
 * One of the lists SceneManager's origin shift drops, since its entries are bound to the old
 * coordinates ("sounds, markers, spot animations, projectiles and overlays are dropped rather than
 * shifted"): the ambient sounds bound to the old coordinates. Which list it is, no line says (the call has no twin and its dummy stands on
 * no other line).
 */
public class AmbientSounds {

	/**
	 * This always throws, so an origin shift that reaches this call ends here and the list is
	 * never dropped.
	 */
	static void clear(int check) {
		throw new IllegalStateException("which list holds the ambient sounds bound to the old coordinates stands in no file");
	}
}
