package unnamed;

/**
 * The varbit values Player.opGetVarbit reads through Config.instance.varbits by a varbit id.
 */
public class VarbitLookup {

	/**
	 * Which table of the client's settings holds the values, and how a varbit's bits are taken
	 * from it, no line says (README, "Known gaps").
	 */
	public int getValue(int id, byte guard) {
		// Throws on every call, so opGetVarbit fails before it pushes a value for any varbit id.
		throw new IllegalStateException("VarbitLookup.getValue: the table the varbit values are read from stands in no line");
	}
}
