/*
 * Holds five distinct shared instances, two created by field initializers and three in the static
 * block, plus two int-stack script handlers.
 */
package unnamed;
public class ModeConstants {
    public static ModeConstants FIRST = new ModeConstants();
    static ModeConstants SECOND;
    static ModeConstants THIRD;
    static ModeConstants FOURTH = new ModeConstants();
    public static ModeConstants FIFTH;

    static {
        THIRD = new ModeConstants();
        SECOND = new ModeConstants();
        FIFTH = new ModeConstants();
    }

    ModeConstants() {
    }

    static final void setTargetName(ComponentState component, ClientFlags flags, ScriptState state, byte dummy) {
        int k = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        // Pops an index and sets the label from that list entry only when entryListState is 2 and
        // the index is below the entry count.
        if (client.entryListState * -1008976885 == 2 && k < client.entryCount * -1265487655) {
            component.label = client.listEntries[k].name;
        }
    }

    static final void popStackSlot(ScriptState state, byte dummy) {
        // Drops the top value without reading it.
        state.intStackSize -= 499135371;
    }
}
