package unnamed;

/**
 * The type of ScriptState.activeEntity, whose index UpdateSet.pushLocalInt pushes (the left-out
 * ScriptRunner2.pushSourceValue pushes the same as state.valueSource.currentValue). No line sets
 * the field or names the object under a declared type.
 */
public class ScriptEntity {
	int index;

	/**
	 * The guard is not read, and the index is returned raw with no multiplier.
	 */
	int getIndex(int guard) {
		return index;
	}
}
