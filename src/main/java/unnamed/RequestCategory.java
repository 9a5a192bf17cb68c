package unnamed;

/**
 * The effect kind the script op ToolkitModeSetting.spawnEffect spawns its effect as. No line says
 * which of EffectType's kinds it is, so it is a kind of its own.
 */
public class RequestCategory {

	/**
	 * Made once when the class loads and shared by every effect spawned with it.
	 */
	static final EffectType DEFAULT_CATEGORY = new EffectType();
}
