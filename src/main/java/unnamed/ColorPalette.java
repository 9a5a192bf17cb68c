package unnamed;

/**
 * The mixer groups EffectManager builds under the MixerChannel groups: one for music tracks,
 * interface sounds, the general, player, world, combat and misc sound groups, and the ambient
 * base with its loop and area groups. An effect is spawned into one of them by id.
 *
 * Nothing in the code gives their ids; each takes its place in the order EffectManager creates
 * them. A channel id always carries bit 24 (or is -1), so these plain ids never meet one.
 */
public class ColorPalette {
	static final ColorPalette MUSIC_TRACK = new ColorPalette(0);
	static final ColorPalette INTERFACE_SOUND = new ColorPalette(1);
	static final ColorPalette GENERAL = new ColorPalette(2);
	static final ColorPalette PLAYER = new ColorPalette(3);
	static final ColorPalette WORLD = new ColorPalette(4);
	static final ColorPalette COMBAT = new ColorPalette(5);
	static final ColorPalette MISC = new ColorPalette(6);
	static final ColorPalette AMBIENT_BASE = new ColorPalette(7);
	static final ColorPalette AMBIENT_LOOP = new ColorPalette(8);
	static final ColorPalette AMBIENT_AREA = new ColorPalette(9);

	final int id;

	ColorPalette(int id) {
		this.id = id;
	}

	/**
	 * The group id, as MixerSetup.createGroup and the effects' group ids take it.
	 */
	int getId(byte dummy) {
		return id;
	}
}
