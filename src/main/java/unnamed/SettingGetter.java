package unnamed;

/**
 * What the script op MoveType.pushSkillLevel reads an int from with getSetting(dummy)
 * (ClientConfig.levelSetting). No line shows an implementation, and no line assigns that field.
 */
public interface SettingGetter {

	/**
	 * The interface has a single abstract method, so a lambda can implement it.
	 */
	int getSetting(byte dummy);
}
