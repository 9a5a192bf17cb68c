/*
 * Declares eleven fields and no methods, so it only carries state that other code reads and
 * writes.
 */
package unnamed;

public class ScriptState2 extends AbstractBuffer {

	public int state;

	public String name;

	public ComponentState parent;

	public int pc;

	public int kind;

	public ComponentState frame;

	public int sp;

	int slot;

	public boolean done;

	public Object[] args;

	public int flags;

}
