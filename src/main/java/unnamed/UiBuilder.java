package unnamed;

/**
 * Hands the particle archive to the particle definition types at load time (STATE_LOAD_SCENE):
 * group 0 holds the emitter types (EffectDef), group 1 the effector types (Model). Nothing else
 * sets their archive, and both read their definitions from it on a cache miss.
 */
public class UiBuilder {

	public static void loadTable(IndexedArchive archive, byte unused) {
		// Both types get the same archive; the group number, not a separate archive, tells
		// emitters from effectors.
		EffectDef.setLoader(archive);
		Model.setLoader(archive);
	}
}
