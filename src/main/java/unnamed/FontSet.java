package unnamed;

/**
 * Five shared marker instances with no state of their own.
 */
public class FontSet {

	public static final FontSet PRIMARY = new FontSet();
	static final FontSet SECONDARY = new FontSet();
	static final FontSet TERTIARY = new FontSet();
	static final FontSet QUATERNARY = new FontSet();
	public static final FontSet QUINARY = new FontSet();

	FontSet() {}

	/**
	 * Pops an entry index and copies that list entry's name into component.label in list state 2
	 * when the index is below client.entryCount. itemTable is not read.
	 */
	static final void copyCachedValue(ComponentState component, ClientFlags itemTable, ScriptState vmState, byte dummy) {
		try {
			int playerIndex = vmState.intStack[(vmState.intStackSize -= 499135371) * 1861835811];
			if (client.entryListState * -1008976885 == 2) {
				if (dummy >= 0) {
					throw new IllegalStateException();
				}

				if (playerIndex < client.entryCount * -1265487655) {
					if (dummy >= 0) {
						return;
					}

					component.label = client.listEntries[playerIndex].name;
				}
			}

		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eh.hz(" + ')');
		}
	}

	/**
	 * Discards the top stack slot without reading it.
	 */
	static final void popStackSlot(ScriptState state, byte dropDummy) {
		try {
			state.intStackSize -= 499135371;
		} catch (RuntimeException runExcept) {
			throw ErrorWrapper.wrapError(runExcept, "eh.uf(" + ')');
		}
	}

}
