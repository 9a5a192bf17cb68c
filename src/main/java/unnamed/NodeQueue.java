/*
 * Keeps a list of HitTester nodes ordered by their layer's visible count, highest first, and
 * recycles each node it drops. Each insert method skips a node whose layer has no visible cell,
 * sets the node's queue to this one, optionally evicts nodes of the same layer, then places the
 * node by that count. The clear methods empty the list and recycle every node. The flag passed to
 * the constructor decides whether a layer may hold more than one entry. Two static script handlers
 * pop from or push to a ScriptState's int stack.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class NodeQueue {

	/**
	 * When true, inserting a node first removes and recycles every entry with the same layer, so
	 * each layer keeps at most one entry.
	 */
	boolean replaceExisting;

	/**
	 * Inserts node into entries in descending order of its layer's visibleCount, as described for
	 * the other insert methods.
	 */
	void insertNode(HitTester node, int i) {
		try {
            MapLayer layer = node.context;
            // Stays true only when no cell of the layer is visible; such a node is ignored and its
            // queue field is left as it was.
            boolean hasClosedCell = true;
            LayerCell[] layerCells = node.context.cells;

            for (int cellIndex = 0; cellIndex < layerCells.length; cellIndex++) {
                if (i >= 1006355741) return;

                if (layerCells[cellIndex].visible) {
                    hasClosedCell = false;
                    break;
                }
            }

            if (hasClosedCell) return;

            node.queue = this;
            if (this.replaceExisting) {
                if (i >= 1006355741) throw new IllegalStateException();

                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    HitTester other = (HitTester) iterator.next();
                    if (layer == other.context) {
                        iterator.remove();
                        StateCodes.recycleBuffer(other, (byte) -39);
                    }
                }
            }

            // previous() steps back over the matched entry so add places the new node in front of
            // it, ahead of any entries with an equal count. Example: counts 9, 5, 5, 2 and a new 5
            // give 9, new 5, 5, 5, 2.
            ListIterator iterator = entries.listIterator();
            while (iterator.hasNext()) {
                HitTester other = (HitTester) iterator.next();
                if (layer.visibleCount * 1648188067 >= 1648188067 * other.context.visibleCount) {
                    iterator.previous();
                    iterator.add(node);
                    return;
                }
            }

            // Reached when the list is empty or every entry has a higher count.
            entries.add(node);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qh.b(" + ')');
        }
	}

	/**
	 * Removes each entry through the iterator, so removal during the walk is allowed, and passes
	 * it to recycleBuffer. An empty list does nothing.
	 */
	public void removeAll(int i) {
		try {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                HitTester node = (HitTester) iterator.next();
                iterator.remove();
                StateCodes.recycleBuffer(node, (byte) -76);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qh.m(" + ')');
        }
	}

	/**
	 * Same insertion as insertNode, without the exception wrapping.
	 */
	void enqueue(HitTester node) {
		MapLayer layer = node.context;
		boolean hasClosedCell = true;
		LayerCell[] layerCells = node.context.cells;

		for (int j = 0; j < layerCells.length; j++) {
			if (layerCells[j].visible) {
				hasClosedCell = false;
				break;
			}
		}

		if (hasClosedCell) return;

		node.queue = this;
		if (this.replaceExisting) {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				HitTester other = (HitTester) iterator.next();
				if (layer == other.context) {
					iterator.remove();
					StateCodes.recycleBuffer(other, (byte) -114);
				}
			}
		}

		ListIterator iterator = entries.listIterator();
		while (iterator.hasNext()) {
			HitTester other = (HitTester) iterator.next();
			if (layer.visibleCount * 1648188067 >= 1648188067 * other.context.visibleCount) {
				iterator.previous();
				iterator.add(node);
				return;
			}
		}

		entries.add(node);
	}

	/**
	 * Same as removeAll: remove and recycle every entry.
	 */
	public void clearList() {
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			HitTester node = (HitTester) iterator.next();
			iterator.remove();
			StateCodes.recycleBuffer(node, (byte) -97);
		}
	}

	/**
	 * The list starts empty and counter and mark start at 0; the earlier false is overwritten by
	 * the argument.
	 */
	NodeQueue(boolean _replaceExisting) {
		try {
            entries = new LinkedList();
            replaceExisting = false;
            counter = 0;
            mark = 0;
            replaceExisting = _replaceExisting;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qh.<init>(" + ')');
        }
	}

	/**
	 * Another copy of the sorted insert with optional same-layer eviction.
	 */
	void insertSorted(HitTester node) {
		MapLayer layer = node.context;
		boolean hasClosedCell = true;
		LayerCell[] layerCells = node.context.cells;

		for (int j = 0; j < layerCells.length; j++) {
			if (layerCells[j].visible) {
				hasClosedCell = false;
				break;
			}
		}

		if (hasClosedCell) return;

		node.queue = this;
		if (this.replaceExisting) {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				HitTester other = (HitTester) iterator.next();
				if (layer == other.context) {
					iterator.remove();
					StateCodes.recycleBuffer(other, (byte) -58);
				}
			}
		}

		ListIterator iterator = entries.listIterator();
		while (iterator.hasNext()) {
			HitTester other = (HitTester) iterator.next();
			if (layer.visibleCount * 1648188067 >= 1648188067 * other.context.visibleCount) {
				iterator.previous();
				iterator.add(node);
				return;
			}
		}

		entries.add(node);
	}

	/**
	 * Same drain as clearList.
	 */
	public void flushList() {
		Iterator iterator = entries.iterator();
		while (iterator.hasNext()) {
			HitTester node = (HitTester) iterator.next();
			iterator.remove();
			StateCodes.recycleBuffer(node, (byte) -39);
		}
	}

	/**
	 * Identical sorted insert; nodes on layers with no visible cell are dropped.
	 */
	void offerNode(HitTester node) {
		MapLayer layer = node.context;
		boolean hasClosedCell = true;
		LayerCell[] layerCells = node.context.cells;

		for (int j = 0; j < layerCells.length; j++) {
			if (layerCells[j].visible) {
				hasClosedCell = false;
				break;
			}
		}

		if (hasClosedCell) return;

		node.queue = this;
		if (this.replaceExisting) {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				HitTester other = (HitTester) iterator.next();
				if (layer == other.context) {
					iterator.remove();
					StateCodes.recycleBuffer(other, (byte) -112);
				}
			}
		}

		ListIterator iterator = entries.listIterator();
		while (iterator.hasNext()) {
			HitTester other = (HitTester) iterator.next();
			if (layer.visibleCount * 1648188067 >= 1648188067 * other.context.visibleCount) {
				iterator.previous();
				iterator.add(node);
				return;
			}
		}

		entries.add(node);
	}

	/**
	 * Identical sorted insert; ties go in front of existing equal entries.
	 */
	void addSorted(HitTester node) {
		MapLayer layer = node.context;
		boolean hasClosedCell = true;
		LayerCell[] layerCells = node.context.cells;

		for (int j = 0; j < layerCells.length; j++) {
			if (layerCells[j].visible) {
				hasClosedCell = false;
				break;
			}
		}

		if (hasClosedCell) return;

		node.queue = this;
		if (this.replaceExisting) {
			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				HitTester other = (HitTester) iterator.next();
				if (layer == other.context) {
					iterator.remove();
					StateCodes.recycleBuffer(other, (byte) -26);
				}
			}
		}

		ListIterator iterator = entries.listIterator();
		while (iterator.hasNext()) {
			HitTester other = (HitTester) iterator.next();
			if (layer.visibleCount * 1648188067 >= 1648188067 * other.context.visibleCount) {
				iterator.previous();
				iterator.add(node);
				return;
			}
		}

		entries.add(node);
	}

	/**
	 * Nodes in descending visibleCount order of their layers; only the insert methods keep that
	 * order.
	 */
	public List entries;
	int counter;
	int mark;
	public static String statusText;

	/**
	 * Pops an int from the script int stack. Its high 16 bits pick the script block (0x30005 >> 16
	 * picks block 3), and the whole value looks up the config entry. Both go to popBooleanToField
	 * along with the state.
	 */
	final static void execOpcodeA(ScriptState scriptstate, byte b) {
		try {
            int value = scriptstate.intStack[(scriptstate.intStackSize -= 499135371) * 1861835811];
            OverlayText.popBooleanToField(ConfigStateLogin.getConfigEntry(value, 2032977608), ScriptHandler.scriptBlocks[value >> 16], scriptstate, 1156740728);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qh.ev(" + ')');
        }
	}

	/**
	 * Pushes the settings clock reading. The stack size grows by one first, so the value lands in
	 * the new top slot, size - 1.
	 */
	final static void pushValue(ScriptState scriptstate, int i) {
		try {
            scriptstate.intStack[(scriptstate.intStackSize += 499135371) * 1861835811 - 1] = FrameScheduler.settings.clock.read((byte) 70);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "qh.anw(" + ')');
        }
	}

	/**
	 * The x offset HitTester adds to a point before testing its areas (read * 1651466091), the
	 * partner of counter, the y offset.
	 */
	int limit;
}
