/*
 * Stores a tile location as a plane and x/z coordinates, plus other int fields that the shown
 * methods never read. The three samePosition methods compare only plane, x and z. The static
 * operations read ints from a ScriptState: one pushes a stored value chosen by plane and index,
 * and one copies four ints into a component's resource fields.
 */
package unnamed;

public class TilePosition {

	int fieldG;

	int fieldB;

	int plane;

	int fieldY;

	int fieldZ;

	int fieldM;

	int fieldD;

	int fieldX;

	int fieldW;

	int fieldJ;

	int x;

	int z;

	TilePosition() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tq.<init>(" + ')');
		}
	}

	/**
	 * Fields other than plane, x and z are ignored, so tiles differing only there count as equal.
	 */
	boolean samePositionD(TilePosition other) {
		if (1527296951 * plane == 1527296951 * other.plane && x * -383023231 == other.x * -383023231
				&& -1388739457 * z == other.z * -1388739457) {
			return true;
		}
		return false;
	}

	boolean samePositionB(TilePosition tile) {
		if (1527296951 * plane == 1527296951 * tile.plane && x * -383023231 == tile.x * -383023231
				&& -1388739457 * z == tile.z * -1388739457) {
			return true;
		}
		return false;
	}

	/**
	 * Plane is tested before the check, so tiles on different planes return false even when check
	 * is wrong.
	 */
	boolean samePositionM(TilePosition tile, int check) {
		try {
			if (1527296951 * plane != 1527296951 * tile.plane)
				return false;
			if (check != 1474451227)
				throw new IllegalStateException();
			if (x * -383023231 != tile.x * -383023231 || -1388739457 * z != tile.z * -1388739457)
				return false;
			if (check != 1474451227)
				throw new IllegalStateException();
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tq.m(" + ')');
		}
	}

	static final void pushTileOp(ScriptState state, int i) {
		try {
			// Pops two ints: plane from the lower slot and index from the one above it.
			int plane = state.intStack[(state.intStackSize += -998270742) * 1861835811];
			int index = state.intStack[1 + state.intStackSize * 1861835811];
			ScriptValue def = ServiceLocator.sharedState.lookup(index, -1349927498);
			// Text values go to the object stack, everything else to the int stack
			if (def.isSpecialType(1003887926)) {
				state.values[(state.count += 1287635885) * 801282085 - 1] = LoginState2.loginCache.getEntry(plane, (byte) 16).lookupString(index, def.text, 455669547);
			} else {
				state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = LoginState2.loginCache.getEntry(plane, (byte) 16)
						.getIntOrDefault(index, 1840191635 * def.id, 31296290);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tq.adb(" + ')');
		}
	}

	static final void setPositionOp(ComponentState state, ClientFlags definition, ScriptState script, int i) {
		try {
			// Pops four ints, which become the scene model's id, variant, style and size in that order.
			script.intStackSize -= 1996541484;
			state.resourceId = 2028409409 * script.intStack[1861835811 * script.intStackSize];
			state.resourceVariant = script.intStack[1861835811 * script.intStackSize + 1] * 2041925757;
			state.resourceStyle = -697447973 * script.intStack[2 + script.intStackSize * 1861835811];
			state.resourceSize = script.intStack[script.intStackSize * 1861835811 + 3] * -1272975679;
			// Flags the component with the same 128 value that setArrayElement uses after changing
			// model data.
			WidgetUpdater.markVisible(state, (short) 128);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "tq.hb(" + ')');
		}
	}
}
