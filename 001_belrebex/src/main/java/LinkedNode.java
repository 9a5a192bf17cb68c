/*
 * Base node for intrusive doubly linked lists, plus two script handlers. The four unlink methods
 * behave the same: a linked node has its neighbours spliced together and both links cleared, while
 * an unlinked node is left alone, so a repeated call does nothing. The handlers act on a
 * MovementData target chosen by the ScriptState, or pop an object id and push two extents.
 */
package unnamed;
/**
 * AbstractBuffer of a doubly linked list. previous is null exactly when the node is not in a list.
 */
public class LinkedNode {
    public LinkedNode previous;
    public LinkedNode next;

    public void unlink() {
        // The previous check is the in-list test, and next is assumed non-null whenever previous
        // is set.
        if (previous != null) {
            previous.next = next;
            next.previous = previous;
            next = null;
            previous = null;
        }
    }

    public void unlinkShort(short s) {
        if (previous != null) {
            previous.next = next;
            next.previous = previous;
            next = null;
            previous = null;
        }
    }

    public void unlinkNode() {
        if (previous != null) {
            previous.next = next;
            next.previous = previous;
            next = null;
            previous = null;
        }
    }

    public void removeFromList() {
        if (previous != null) {
            previous.next = next;
            next.previous = previous;
            next = null;
            previous = null;
        }
    }

    static final void applyTargetOption(ScriptState state, byte i) {
        MovementData target;
        // With the secondary target selected, only i equal to 1 goes on; any other value returns
        // without applying anything.
        if (state.useSecondaryTarget) {
            if (i != 1)
                return;
            target = state.secondaryTarget;
        } else
            target = state.primaryTarget;
        MovementData current = target;
        InterfaceComponent component = current.component;
        ClientFlags flags = current.flags;
        ScriptOption.apply(component, flags, state, -1130314732);
    }

    static final void pushObjectSize(ScriptState state, int i) {
        int objectId = (state.intStack
                [(state.intStackPointer -= 499135371) * 1861835811]);
        MinX bounds = ObjectLookup.find(objectId);
        // Two ints are pushed on both paths, so callers always pop two: 0 and 0 for an unknown
        // object, otherwise the X extent then the Y extent.
        if (bounds == null) {
            state.intStack[(state.intStackPointer += 499135371) * 1861835811
                - 1]
                = 0;
            state.intStack[(state.intStackPointer += 499135371) * 1861835811
                - 1]
                = 0;
        } else {
            state.intStack[(state.intStackPointer += 499135371) * 1861835811
                - 1]
                = (bounds.maxX * 892846213 - (bounds.minX * -1664269297));
            state.intStack[(state.intStackPointer += 499135371) * 1861835811
                - 1]
                = (bounds.maxY * 1233865611 - (444526545 * bounds.minY));
        }
    }
}
