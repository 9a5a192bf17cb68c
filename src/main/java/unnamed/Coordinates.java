package unnamed;

/**
 * An interface component as the part-1 files of another revision name it (GameConstants,
 * VariableAccessor, FileSystem, TileArea): its id and index within its parent (read there as
 * id * 1191272663 and index * 1416782733, pairs no other line uses), the listener arguments a
 * script op sets with the changed flag, and the field value a script op pushes
 * (fieldId * -634445299). No line of the program creates one.
 */
public class Coordinates {

	/**
	 * Kept scaled, so id * 1191272663 and index * 1416782733 give back the plain values.
	 */
	int id;

	int index;

	Object[] arguments;

	boolean changed;

	int fieldId;
}
