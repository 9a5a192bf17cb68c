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
	/**
	 * Ids 0 to 9 follow the order in which EffectManager creates the groups; inserting a group
	 * here shifts every later id.
	 */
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

	/**
	 * Every getter below returns this same value. They differ only in the name and argument their
	 * callers use.
	 */
	final int id;

	/**
	 * The id is not checked, so a duplicate is accepted silently; keeping ids unique rests on the
	 * constants alone.
	 */
	ColorPalette(int id) {
		this.id = id;
	}

	/**
	 * The group id, as the mixer group registry (NPCMasks) and the effects' group ids take it.
	 */
	int getId(byte dummy) {
		return id;
	}

	/**
	 * Texts in every game language (LocalizedText): the chat message prefixes that pick a
	 * category, checked in order (primaryPrefix0..11, then secondaryPrefix1..5), the command error
	 * line, the separator between a name and its level text, the attack/walk menu verbs, the
	 * logged-in/out labels and the default name. The code gives none of them a value.
	 */
	static LocalizedText primaryPrefix0;
	/**
	 * The prefixes are null until assigned, so reading one earlier gives null rather than a blank
	 * text.
	 */
	static LocalizedText primaryPrefix1;
	static LocalizedText primaryPrefix2;
	static LocalizedText primaryPrefix3;
	static LocalizedText primaryPrefix4;
	static LocalizedText primaryPrefix5;
	static LocalizedText primaryPrefix6;
	static LocalizedText primaryPrefix7;
	static LocalizedText primaryPrefix8;
	static LocalizedText primaryPrefix9;
	static LocalizedText primaryPrefix10;
	static LocalizedText primaryPrefix11;
	static LocalizedText secondaryPrefix1;
	static LocalizedText secondaryPrefix2;
	static LocalizedText secondaryPrefix3;
	static LocalizedText secondaryPrefix4;
	static LocalizedText secondaryPrefix5;
	/**
	 * From here on, the texts start as blank texts rather than null.
	 */
	static LocalizedText COMMAND_ERROR = LocalizedText.blank();
	static LocalizedText separator = LocalizedText.blank();
	static LocalizedText attackText = LocalizedText.blank();
	static LocalizedText walkText = LocalizedText.blank();
	static LocalizedText loggedInText = LocalizedText.blank();
	static LocalizedText loggedOutText = LocalizedText.blank();
	static LocalizedText DEFAULT = LocalizedText.blank();
	/**
	 * The loading bar's text on the world map (LoadState2's draw). The code gives it no value.
	 */
	static LocalizedText LOADING = LocalizedText.blank();

	/**
	 * The suffix of a chat label whose code is positive, shown in the dialog once the label is
	 * older than five seconds (ChatLog). The code gives it no value.
	 */
	static LocalizedText labelPrefixA = LocalizedText.blank();

	/**
	 * The suffix of a chat label whose code is 0, shown the same way (ChatLog). The code gives it
	 * no value.
	 */
	static LocalizedText labelPrefixB = LocalizedText.blank();

	/*
	 * The two groups SceneSprite's ambient sounds play in (its looping sound and its random
	 * sounds). Reading them as AMBIENT_LOOP and AMBIENT_AREA rests on names only, so they are
	 * written apart with ids of their own, which EffectManager creates no group for.
	 */
	static final ColorPalette primary = new ColorPalette(10);
	/**
	 * Ids 10 and 11 lie past the ten created groups, so they collide with none of them.
	 */
	static final ColorPalette secondary = new ColorPalette(11);

	/**
	 * The group id as SceneSprite hands it to the sound play, where the other spawns pass getId
	 * (and the area sounds and the scripted effect op, through VolumeChannel).
	 */
	int getLevel(byte dummy) {
		return id;
	}

	/**
	 * The group id, as GameConstants reads it with an int argument; the argument is not read.
	 */
	int getId(int dummy) {
		return id;
	}

	/**
	 * The group id, as the script ops ObjectHolder, ControlType and NativeObjectFactory read it;
	 * the argument is not read.
	 */
	int getValue(byte dummy) {
		return id;
	}

	/**
	 * The group id, as the script op ModeFlags reads it; the argument is not read.
	 */
	int getColor(byte dummy) {
		return id;
	}

	/**
	 * The mixer groups the script ops ControlType (current), ModeFlags (active) and ObjectHolder
	 * (instance) spawn their effects into. No line says which of the groups above they are, so
	 * each is a group of its own with an id apart from the others'.
	 */
	static final ColorPalette current = new ColorPalette(12);
	/**
	 * Ids 12 to 14 must stay apart from every other group, including ColorPalette2's 18 and 19 and
	 * ALTERNATE and STANDARD.
	 */
	static final ColorPalette active = new ColorPalette(13);
	static final ColorPalette instance = new ColorPalette(14);

	/**
	 * The two groups ScriptBytecode's area sound packets play in (ALTERNATE when the packet's flag
	 * byte is set). No line says which groups they are, so each has an id apart from the others'.
	 */
	static final ColorPalette ALTERNATE = new ColorPalette(22);
	/**
	 * ALTERNATE is 22 and STANDARD is 23. Any new group needs an id that no ColorPalette, here or
	 * in ColorPalette2, already uses.
	 */
	static final ColorPalette STANDARD = new ColorPalette(23);

	/**
	 * The group id, as StringContext's script op reads it; the argument is not read.
	 */
	int resolve(byte dummy) {
		return id;
	}

	/**
	 * The group id, as WidgetComponent reads it; the argument is not read.
	 */
	int getIndex(byte dummy) {
		return id;
	}
}
