/*
 * Three fixed modes with ids 0 to 2, stored scaled and found by their plain id. The file also
 * holds a helper returning three MenuMode constants and a script handler that pushes a player's
 * value.
 */
package unnamed;
public class ModeEnum {
	static ModeEnum MODE_0 = new ModeEnum(0);
	public static ModeEnum MODE_1 = new ModeEnum(1);
	public int id;
	static ModeEnum MODE_2;

	static {
		MODE_2 = new ModeEnum(2);
	}

	ModeEnum(final int id_) {
		id = 1386818185 * id_;
	}

	static ModeEnum[] values() {
		return new ModeEnum[] { MODE_2, MODE_1, MODE_0 };
	}

	/**
	 * Linear search over values(); returns null when no mode matches, for example fromId(3).
	 */
	public static ModeEnum fromId(final int id) {
		ModeEnum[] modes = ModeEnum.values();

		for (int i = 0; i < modes.length; ++i) {
			ModeEnum mode = modes[i];
			if (id == mode.id * 1693543353) {
				return mode;
			}
		}

		return null;
	}

	static MenuMode[] getDirections(final int unused) {
		return new MenuMode[] { MenuMode.FIRST, MenuMode.SECOND, MenuMode.NONE };
	}

	static final void pushPlayerValue(ScriptState state, byte unused) {
		int index = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		// Pushes the indexed player's value only when entryListState is 2 and the index is below
		// the entry count, otherwise 0. A negative index still passes the count check.
		if (2 == -1008976885 * client.entryListState && index < client.entryCount * -1265487655) {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = client.players[index].value * 1795082377;
		} else {
			state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 0;
		}

	}
}
