/*
 * Abstract base for source holders, with a shared handler and two static helpers: one closes a
 * window config and disposes its frame, and the other pushes a node's value onto the int stack.
 */
package unnamed;
import java.awt.Frame;

public abstract class SourceHolder {
	public static SharedHandler handler;

	SourceHolder() {
	}

	public static void disposeFrame(WindowConfig clientre, Frame frame, int unused) {
		// The config is closed before the frame is hidden and disposed.
		clientre.close(513808496);
		frame.setVisible(false);
		frame.dispose();
	}
	
	static final void pushObjectValue(ScriptState runtimecs2, int unused) {
        ValueNode node
            = ((ValueNode)
               (runtimecs2.values
		        [(runtimecs2.count -= -1703722911) * 201286561]));
        runtimecs2.intStack[(runtimecs2.intStackSize += 1542421643) * -524809437 - 1]
			= node.value * -1594947919;
    }
}
