package unnamed;

/**
 * The script state as the part-1 script ops of another revision name it (GameConstants,
 * VariableAccessor, FileSystem): it is a ScriptState, handed on where one is taken, with the
 * locals, stacks and operands those ops read under their own names. The ops step these fields
 * with their own multiplier pairs (the int stack with 1542421643 / -524809437, the object and
 * string stacks with 1703722911 / 201286561, the long stack with 465683917 / -83841275), which
 * no other line uses, so they are kept apart from ScriptState's own stacks. No line runs these
 * ops.
 */
public class ColorUtil extends ScriptState {

	/**
	 * The running script's int, string and long locals.
	 */
	int[] intLocals;

	String[] stringLocals;

	long[] longLocals;

	/**
	 * The string stack, read as CharSequence and written with strings.
	 */
	Object[] stringStack = new Object[1000];

	/**
	 * Stack sizes are stored scaled by the multiplier pairs above, not as plain counts, so step
	 * them only with those pairs.
	 */
	int stringStackSize;

	/**
	 * The object stack (FileSystem, VariableAccessor).
	 */
	Object[] objectStack = new Object[1000];

	int objectStackSize;

	/**
	 * Each stack has a fixed 1000 entries, and an index of 1000 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	long[] longStack = new long[1000];

	int longStackSize;

	/**
	 * The running script's int operands, one per instruction, indexed by pc.
	 */
	int[] intOperands;

	/**
	 * The index of the instruction running.
	 */
	int pc;

	/**
	 * The code of the event that started the run (0 outside an event script).
	 */
	int eventCode;

	/**
	 * Turns a string popped from the object stack into an int (VariableAccessor.pushStringResult).
	 * No line assigns it.
	 */
	StringIdResolver stringResolver;
}
