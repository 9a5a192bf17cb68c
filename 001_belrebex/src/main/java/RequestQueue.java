/*
 * Keeps HitTester entries in a linked list ordered by the priority of their render descriptors,
 * and releases entries through StateCodes.release when they leave. Five insertion methods share
 * one body. Each skips an entry whose passes are all disabled and sets the entry's queue to this
 * list. In unique mode it first removes and releases any entry with the same descriptor object,
 * then inserts in order. Three clearing methods likewise share one body that empties the list and
 * releases every entry. Two static helpers pop or push values on a ScriptState int stack.
 */
package unnamed;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class RequestQueue {
    /**
     * Entries are kept in descending priority order by the insertion methods, and newer entries go
     * ahead of older ones with equal priority.
     */
    public List list = new LinkedList();
    /**
     * Set only by the constructor. When true, a descriptor appears at most once, because inserting
     * replaces the older entry.
     */
    boolean unique = false;
    int limit = 0;
    int counter = 0;
    public static String name;
    
    /**
     * Every insertion method runs this same sequence: check the passes, take ownership, remove
     * duplicates, then do an ordered insert.
     */
    void insertSorted(HitTester result, int dummy) {
        RenderDescriptor descriptor = result.descriptor;
        // The flag stays true when no pass is enabled, and also when the passes array is empty, so
        // such an entry is never queued and its queue field is left as it was.
        boolean allDisabled = true;
        RenderPass[] passes = result.descriptor.passes;
        for (int index = 0; index < passes.length; index++) {
            if (passes[index].enabled) {
                allDisabled = false;
                break;
            }
        }
        if (!allDisabled) {
            result.queue = this;
            // Duplicates are matched by descriptor identity (==), not by equals. All matches are
            // removed through the iterator so the LinkedList is not changed behind it, and each
            // removed entry is released.
            if (unique) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HitTester existing = ((HitTester) iterator.next());
                    if (descriptor == existing.descriptor) {
                        iterator.remove();
                        StateCodes.release(existing, (byte) -39);
		    }
		}
	    }
            // keep the list ordered by descending priority
            ListIterator listiterator = list.listIterator();
            for (;;) {
                // Reaching the end, which happens at once on an empty list, means no entry ranks
                // at or below the new one, so it is appended last.
                if (!listiterator.hasNext()) {
                    list.add(result);
                    break;
		}
                HitTester current
		    = (HitTester) listiterator.next();
                if ((descriptor.priority * 1648188067
		     >= 1648188067 * (current.descriptor
				     .priority))) {
                    // next() has already stepped past the current entry, so previous() moves back
                    // before it and add() inserts the new entry ahead of it.
                    listiterator.previous();
                    listiterator.add(result);
                    break;
		}
	    }
	}
    }
    
    /**
     * Removes each entry through the iterator before releasing it. Removing directly from the list
     * during the loop would make the iterator throw ConcurrentModificationException. clearAll and
     * drain do the same.
     */
    public void clearQueue(int dummy) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            HitTester result = (HitTester) iterator.next();
            iterator.remove();
            StateCodes.release(result, (byte) -76);
	}
    }
    
    /**
     * Same steps as insertSorted: skip an entry with no enabled pass, drop same-descriptor entries
     * in unique mode, and insert ahead of the first entry of equal or lower priority.
     */
    void enqueueRequest(HitTester result) {
        RenderDescriptor descriptor = result.descriptor;
        boolean allDisabled = true;
        RenderPass[] passes = result.descriptor.passes;
        for (int i = 0; i < passes.length; i++) {
            if (passes[i].enabled) {
                allDisabled = false;
                break;
            }
        }
        if (!allDisabled) {
            result.queue = this;
            if (unique) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HitTester existing = (HitTester) iterator.next();
                    if (descriptor == existing.descriptor) {
                        iterator.remove();
                        StateCodes.release(existing,
						  (byte) -114);
		    }
		}
	    }
            ListIterator listiterator = list.listIterator();
            for (;;) {
                if (!listiterator.hasNext()) {
                    list.add(result);
                    break;
		}
                HitTester current
		    = (HitTester) listiterator.next();
                if ((descriptor.priority * 1648188067
		     >= 1648188067 * (current.descriptor
				     .priority))) {
                    listiterator.previous();
                    listiterator.add(result);
                    break;
		}
	    }
	}
    }
    
    public void clearAll() {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            HitTester result = (HitTester) iterator.next();
            iterator.remove();
	    StateCodes.release(result, (byte) -97);
	}
    }
    
    /**
     * The only constructor, so every queue decides its duplicate policy when it is created.
     */
    RequestQueue(boolean bool) {
        unique = bool;
    }
    
    /**
     * Same body as insertSorted, with the same ordering and the same duplicate rules.
     */
    void enqueueTask(HitTester result) {
        RenderDescriptor descriptor = result.descriptor;
        boolean allDisabled = true;
        RenderPass[] passes = result.descriptor.passes;
        for (int i = 0; i < passes.length; i++) {
            if (passes[i].enabled) {
                allDisabled = false;
                break;
            }
        }
        if (!allDisabled) {
            result.queue = this;
            if (unique) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HitTester existing = ((HitTester) iterator.next());
                    if (descriptor == existing.descriptor) {
                        iterator.remove();
			StateCodes.release(existing, (byte) -58);
		    }
		}
	    }
            ListIterator listiterator = list.listIterator();
            for (;;) {
                if (!listiterator.hasNext()) {
                    list.add(result);
                    break;
		}
                HitTester current
		    = (HitTester) listiterator.next();
                if ((descriptor.priority * 1648188067
		     >= 1648188067 * (current.descriptor
				     .priority))) {
                    listiterator.previous();
                    listiterator.add(result);
                    break;
		}
	    }
	}
    }
    
    public void drain() {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            HitTester result = (HitTester) iterator.next();
            iterator.remove();
	    StateCodes.release(result, (byte) -39);
	}
    }
    
    /**
     * Same body as insertSorted, including the case that an entry with an empty passes array is
     * never added.
     */
    void addSorted(HitTester result) {
        RenderDescriptor descriptor = result.descriptor;
        boolean allDisabled = true;
        RenderPass[] passes = result.descriptor.passes;
        for (int i = 0; i < passes.length; i++) {
            if (passes[i].enabled) {
                allDisabled = false;
                break;
            }
        }
        if (!allDisabled) {
            result.queue = this;
            if (unique) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HitTester existing = ((HitTester) iterator.next());
                    if (descriptor == existing.descriptor) {
                        iterator.remove();
                        StateCodes.release(existing, (byte) -112);
		    }
		}
	    }
            ListIterator listiterator = list.listIterator();
            for (;;) {
                if (!listiterator.hasNext()) {
                    list.add(result);
                    break;
		}
                HitTester current
		    = (HitTester) listiterator.next();
                if ((descriptor.priority * 1648188067
		     >= 1648188067 * (current.descriptor
				     .priority))) {
                    listiterator.previous();
                    listiterator.add(result);
                    break;
		}
	    }
	}
    }
    
    /**
     * Same body as insertSorted. Ties still place the newest entry first.
     */
    void pushSorted(HitTester result) {
        RenderDescriptor descriptor = result.descriptor;
        boolean allDisabled = true;
        RenderPass[] passes = result.descriptor.passes;
        for (int i = 0; i < passes.length; i++) {
            if (passes[i].enabled) {
                allDisabled = false;
                break;
            }
        }
        if (!allDisabled) {
            result.queue = this;
            if (unique) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HitTester existing = ((HitTester) iterator.next());
                    if (descriptor == existing.descriptor) {
                        iterator.remove();
			StateCodes.release(existing, (byte) -26);
		    }
		}
	    }
            ListIterator listiterator = list.listIterator();
            for (;;) {
                if (!listiterator.hasNext()) {
                    list.add(result);
                    break;
		}
                HitTester current
		    = (HitTester) listiterator.next();
                if ((descriptor.priority * 1648188067
		     >= 1648188067 * (current.descriptor
				     .priority))) {
                    listiterator.previous();
                    listiterator.add(result);
                    break;
		}
	    }
	}
    }
    
    /**
     * Pops a component id, resolves its config entry, and takes the interface flags from the id's
     * upper 16 bits. For example, id 0x00030005 selects interfaceFlags[3].
     */
    static final void executeOperationTarget
	(ScriptState script, byte dummy) {
        int componentId = script.intStack[(script.intStackSize
					     -= 499135371) * 1861835811];
        InterfaceComponent component
	    = ComponentLookup.getConfigEntry(componentId, 2032977608);
        ClientFlags flags = (InterfaceRegistry.interfaceFlags
			       [componentId >> 16]);
        Config.runOperation(component, flags, script, 1156740728);
    }
    
    /**
     * Pushes the stat setting's current value. The stack size grows first, and the index one below
     * it is the new top slot.
     */
    static final void pushStatValue
	(ScriptState script, int dummy) {
        (script.intStack
		 [(script.intStackSize += 499135371) * 1861835811 - 1])
	    = GameContext.settings.statSetting
		  .readValue((byte) 70);
    }
}
