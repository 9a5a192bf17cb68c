package unnamed;

/**
 * The value RenderDevice caches for each texture unit in its stageBindings array. Resetting the
 * device state puts DEFAULT into every unit, beside the sampler defaults it sets there. The code
 * names no other value, and the cache is compared by identity only.
 */
public class StageBinding {

	/**
	 * The binding every unit holds after the device state is reset.
	 */
	static final StageBinding DEFAULT = new StageBinding();

	/**
	 * Package-private, so only this package can make bindings; the cache compares them by
	 * identity.
	 */
	StageBinding() {
	}
}
