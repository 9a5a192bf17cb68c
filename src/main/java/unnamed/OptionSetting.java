package unnamed;

/**
 * The type of the ClientConfig settings that the graphics factory, the script ops, the sprite code
 * and the login read under names that stand on no other line (toggleOption, clock, primaryOption,
 * secondaryOption, options, scope). No line says which of ClientConfig's saved settings each one
 * is, and no line sets them. The getters read what every setting holds: its state, written
 * value * 1489225975 and read seed * 1870493895, as ModeStateA.getValue and ObjectFactory.getValue
 * read it (getValue itself is Setting's).
 */
public abstract class OptionSetting extends Setting {

	/**
	 * Every int getter below returns the same decoded state and never reads its int argument.
	 */
	OptionSetting(ClientConfig context) {
		super(context);
	}

	int read(int dummy) {
		return seed * 1870493895;
	}

	int lookup(int dummy) {
		return seed * 1870493895;
	}

	/**
	 * True unless the state is 0, as the readers that test getValue(..) != 0 have it.
	 */
	boolean isEnabled(int dummy) {
		// Any nonzero decoded state counts as on, negative ones included.
		return seed * 1870493895 != 0;
	}

	/**
	 * isEnabled under the name GraphicsFactory's script op calls it by: the same toggle, read with
	 * the same dummy (934527323) as RenderSettings' isEnabled call.
	 */
	boolean isAvailable(int dummy) {
		return isEnabled(dummy);
	}

	/** The current value under the name RenderInfo's world switch reads it by. */
	int getSelected(int dummy) {
		return seed * 1870493895;
	}

	/** The current value under the name RenderInfo's status op reads it by. */
	int getState(int dummy) {
		return seed * 1870493895;
	}

	/** The current value under the name RenderConstants' switch op reads it by. */
	int getLevel(int dummy) {
		return seed * 1870493895;
	}

	/** isEnabled under the name SkillTable's script op calls it by. */
	boolean isSet(int dummy) {
		return isEnabled(dummy);
	}

	/** isEnabled under the name TypedEntry's script op calls it by. */
	boolean isActive(int dummy) {
		return isEnabled(dummy);
	}

	/**
	 * The setting's answer for a value, as CameraManager's script op pushes it: its lookupState
	 * test, as the other (int, byte) lookups of the settings read it.
	 */
	int resolve(int value, byte dummy) {
		// The value and the dummy go through unchanged.
		return lookupState(value, dummy);
	}
}
