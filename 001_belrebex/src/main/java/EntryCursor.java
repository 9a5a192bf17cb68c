/*
 * Walks the AbstractBuffer nodes of an EntryCache, starting at the node after its sentinel and
 * stopping when the sentinel comes round again, and can unlink the node it returned last. nextNode
 * holds the node to hand out next, and lastReturned holds the only node a remove call can act on.
 * The reset and set-cache methods put both back to the start, and the nextFirst variants reset and
 * then return the first node. hasNext and hasMoreNodes are false only while nextNode is the
 * sentinel.
 */
package unnamed;
import java.util.Iterator;

public class EntryCursor implements Iterator {
	/**
	 * Its sentinel marks both where iteration starts and where it ends.
	 */
	EntryCache cache;

	AbstractBuffer nextNode;

	/**
	 * Cleared after each removal and on every reset, so a second remove without a new next call
	 * throws IllegalStateException.
	 */
	AbstractBuffer lastReturned = null;

	/**
	 * Restarts from the beginning and returns the first node, or null when the list holds only the
	 * sentinel.
	 */
	public AbstractBuffer nextFirst(int i) {
		reset((short) 18319);
		return (AbstractBuffer) next();
	}

	public void setCache(EntryCache cache, byte i) {
		this.cache = cache;
		nextNode = this.cache.sentinel.next;
		lastReturned = null;
	}

	void reset(short i) {
		nextNode = cache.sentinel.next;
		lastReturned = null;
	}

	public AbstractBuffer nextFromStart() {
		reset((short) 12176);
		return (AbstractBuffer) next();
	}

	/**
	 * nextNode already points past the node being unlinked, so iteration continues normally after
	 * the removal.
	 */
	public void removeLast() {
		if (lastReturned == null)
			throw new IllegalStateException();
		else {
			lastReturned.unlink(1933566733);
			lastReturned = null;
		}
	}

	public EntryCursor(EntryCache cache) {
		this.cache = cache;
		nextNode = this.cache.sentinel.next;
		lastReturned = null;
	}

	@Override
	public void remove() {
		if (lastReturned == null)
			throw new IllegalStateException();
		else {
			lastReturned.unlink(1531437093);
			lastReturned = null;
		}
	}

	public boolean hasMoreNodes() {
		if (cache.sentinel != nextNode)
			return true;
		else
			return false;
	}

	/**
	 * Works the same way as next.
	 */
	public Object nextNode() {
		AbstractBuffer n = nextNode;
		if (cache.sentinel == n) {
			n = null;
			nextNode = null;
		} else
			nextNode = n.next;

		lastReturned = n;
		return n;
	}

	public void removeLastB() {
		if (lastReturned == null)
			throw new IllegalStateException();
		else {
			lastReturned.unlink(697943516);
			lastReturned = null;
		}
	}

	public void removeLastC() {
		if (lastReturned == null)
			throw new IllegalStateException();
		else {
			lastReturned.unlink(493383698);
			lastReturned = null;
		}
	}

	/**
	 * Works the same way as setCache.
	 */
	public void resetCache(EntryCache cache) {
		this.cache = cache;
		nextNode = this.cache.sentinel.next;
		lastReturned = null;
	}

	@Override
	public boolean hasNext() {
		if (cache.sentinel != nextNode)
			return true;
		else
			return false;
	}

	public void resetCacheB(EntryCache cache) {
		this.cache = cache;
		nextNode = this.cache.sentinel.next;
		lastReturned = null;
	}

	/**
	 * Works the same way as reset.
	 */
	void resetB() {
		nextNode = cache.sentinel.next;
		lastReturned = null;
	}

	void resetC() {
		nextNode = cache.sentinel.next;
		lastReturned = null;
	}

	void resetD() {
		nextNode = cache.sentinel.next;
		lastReturned = null;
	}

	/**
	 * Resets and returns the first node, as nextFirst does.
	 */
	public AbstractBuffer nextFirstB() {
		reset((short) 30611);
		return (AbstractBuffer) next();
	}

	public AbstractBuffer nextFirstC() {
		reset((short) 26714);
		return (AbstractBuffer) next();
	}

	public AbstractBuffer nextFirstD() {
		reset((short) 13625);
		return (AbstractBuffer) next();
	}

	public AbstractBuffer nextFirstE() {
		reset((short) 29031);
		return (AbstractBuffer) next();
	}

	@Override
	public Object next() {
		// The cursor moves to n.next before returning n, so unlinking the returned node does not
		// lose the position. Calling this when the sentinel is next returns null and sets nextNode
		// to null.
		AbstractBuffer n = nextNode;
		if (cache.sentinel == n) {
			n = null;
			nextNode = null;
		} else
			nextNode = n.next;

		lastReturned = n;
		return n;
	}

	static final void applyItemDefinitionOp(ScriptState state, short i) {
		// The popped id does double duty: the full value looks up the config entry, and its high
		// 16 bits pick the ClientFlags slot. For example, 0x00030005 selects slot 3.
		int comp = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
		ComponentState com = ConfigStateLogin.getConfigEntry(comp, 1955956634);
		ClientFlags cf = HandlerTable.clientFlagsArray[comp >> 16];
		Audio.updateNpcState(com, cf, false, 2, state,
				(byte) 127);
	}

	static final void sendReportOp(ScriptState state, int i) {
		// Lowers the object count and reads three adjacent strings from the new position. It also
		// pops one int, and only the value 1 passes as true.
		CS2Executor.sendReport((String) state.values[801282085
						* (state.count -= -432059641)],
				(String) state.values[1 + state.count
						* 801282085], (String) state.values[2
						+ state.count * 801282085],
				(state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1),
				true, (byte) 22);
	}
}
