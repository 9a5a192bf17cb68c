package unnamed;

/**
 * The type of the ClientConfig settings the model part's files read under names that stand on no
 * other line (Player2's groundShadowSetting, EffectManager's localSoundVolume and
 * areaSoundVolume). No line says which of ClientConfig's saved settings each one is, and no line
 * sets them. getValue reads what every setting holds: its state, written value * 1489225975 and
 * read seed * 1870493895.
 */
public abstract class ReadSetting extends Setting {

	ReadSetting(ClientConfig context) {
		super(context);
	}

	/**
	 * dummy is ignored; the value depends only on seed and the fixed factor.
	 */
	public int getValue(int dummy) {
		return seed * 1870493895;
	}
}
