/*
 * Holds a linked record of indices and references, plus static helpers for script stacks and
 * canvas setup. lookupEntry resolves through a provider by the primary index, and cloneWithIndex
 * builds a new reference that keeps that index.
 */
package unnamed;
import java.awt.Canvas;
import java.lang.reflect.Method;

public class EntryReference {

	public ResourceEntry lookupEntry(ResourceProvider provider, int i) {
		// The int argument plays no part; only the primary index selects the entry.
		return provider.getEntry(1382787671 * primaryIndex, 88180633);
	}

	EntryReference cloneWithIndex(int secondary, short word) {
		// Only primary is carried over, so priority, the tertiary and quaternary indices,
		// nextReference and npcMask start at their defaults.
		return new EntryReference(1382787671 * primaryIndex, secondary);
	}

	EntryReference(int primary, int secondary) {
		primaryIndex = -1362566809 * primary;
		secondaryIndex = secondary * 1668068421;
	}

	static final void applyActiveLayout(ScriptState util, int i) {
		// secondary chooses which queue supplies both the component and its flags.
		TileCursor mode = util.secondary ? util.secondaryQueue : util.primaryQueue;
		ComponentState coordinates = mode.current;
		ClientFlags texture = mode.level;
		MovementSequence.applyLayout(coordinates, texture, util, -575325215);
	}

	public static void disableCanvasRepaint(Canvas canvas, int canvasGroupType) {
		// Calls setIgnoreRepaint(true) through reflection; any exception is swallowed and the
		// canvas is left as it was.
		try {
			Class canvasClass = Class.forName("java.awt.Canvas");
			Method method = canvasClass.getMethod("setIgnoreRepaint", Boolean.TYPE);
			method.invoke(canvas, Boolean.TRUE);
		} catch (Exception exception) {}
	}

	static final void pushFlagResult(ScriptState util, int i) {
		// Pushes 1 when the status handler reports enabled, otherwise 0.
		util.intStack[(util.intStackSize += 1542421643) * -524809437 - 1] = MapStatus.statusTask.handler.isEnabled((byte) 84) ? 1 : 0;
	}

	public int priority;
	public int primaryIndex;
	public int secondaryIndex;
	public int tertiaryIndex;
	public int quaternaryIndex;
	public EntryReference nextReference;
	public NpcMask npcMask;
	public static PlayerMovementSolver movementSolver;

}
