/*
 * Three fixed TypeDefinition instances with ids 0 to 2, plus lookup by id and two small helpers
 * for menu modes and the script stack.
 */
package unnamed;

public class TypeDefinition {

    static final TypeDefinition type0;
    public static final TypeDefinition type1;
    static final TypeDefinition type2;
    public final int id;

    /**
     * Stores the id scaled by a multiplier, and forId reads it back through a different constant.
     */
    TypeDefinition(int id) {
        try {
            this.id = id * 1386818185;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wn.<init>(" + ')');
        }
    }

    static TypeDefinition[] values() {
        return new TypeDefinition[]{type2, type1, type0};
    }

    /**
     * Linear search over the array from TimerControl.modeTypes. It returns the first definition
     * whose scaled id equals id, or null when none matches.
     */
    public static TypeDefinition forId(int id) {
        TypeDefinition[] definitions = TimerControl.modeTypes((byte) 1);

        for (int index = 0; index < definitions.length; ++index) {
            TypeDefinition definition = definitions[index];
            if (id == 1693543353 * definition.id) {
                return definition;
            }
        }

        return null;
    }

    /**
     * Returns a new array on each call in the fixed order FIRST, SECOND, NONE.
     */
    static MenuMode[] menuModeValues(int dummy) {
        try {
            return new MenuMode[]{MenuMode.FIRST, MenuMode.SECOND, MenuMode.NONE};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wn.m(" + ')');
        }
    }

    /**
     * Lowers intStackSize to read an index, then raises it and writes into the slot below the new
     * size. It writes the entry's value when client.entryListState reads 2 and the index is below
     * entryCount, and writes 0 in every other case.
     */
    static final void pushEntryValue(ScriptState context, byte dummy) {
        try {
            int index = context.intStack[(context.intStackSize -= 499135371) * 1861835811];
            if (2 == -1008976885 * client.entryListState && index < -1265487655 * client.entryCount) {
                context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 1795082377 * client.entries[index].value;
            } else {
                context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wn.xu(" + ')');
        }
    }

    static {
        type0 = new TypeDefinition(0);
        type1 = new TypeDefinition(1);
        type2 = new TypeDefinition(2);
    }
}
