package unnamed;

/**
 * The setting op CollisionMap's script op hands the component and its interface to. Its body stands
 * nowhere. Part 2's copy Terrain calls StateSlotB.processFrame here, declared nowhere.
 */
public class SettingOps {

	/**
	 * None of the arguments is read, and every call throws IllegalStateException.
	 */
	static void executeSettingOp(ComponentState component, ClientFlags flags, ScriptState state, byte check) {
		throw new IllegalStateException("the setting op stands in no file");
	}
}
