/*
 * Defines a fixed set of StringContext constants, each carrying an id, width, height and flags,
 * and finds one by id through a linear search. The same class holds script ops that pop operands
 * from a ScriptState int stack and push results back. It also reads a location template from a
 * packet and masks the password in a logged "directlogin" command line.
 */
package unnamed;

public class StringContext {
    public static final StringContext DEFAULT = new StringContext(0, 2, 2, 1);
    public static final StringContext NONE = new StringContext(6, 0, 4, 2);
    public static final StringContext FIRST = new StringContext(1, 2, 2, 0);
    public static final StringContext SECOND = new StringContext(10, 2, 2, 0);
    public static final StringContext EIGHTH = new StringContext(11, 0, 1, 2);
    public static final StringContext FIFTH = new StringContext(7, 0, 1, 1);
    static final StringContext THIRD = new StringContext(4, 1, 1, 1);
    static final StringContext SIXTH = new StringContext(2, 4, 4, 0);
    static final StringContext FOURTH = new StringContext(9, 0, 4, 1);
    static final StringContext NINTH = new StringContext(12, 0, 1, 0);
    static final StringContext TENTH = new StringContext(13, 0, 1, 0);
    static final StringContext SEVENTH = new StringContext(8, 0, 4, 1);
    static final StringContext ELEVENTH = new StringContext(14, 0, 4, 1);
    static final StringContext TWELFTH = new StringContext(15, 0, 1, 0);

    public int id;
    public int width;
    public int height;
    public int flags;
    public static int instanceCount = 0;



    StringContext(int id, int width, int height, int flags) {
        this.id = id * -765585679;
        this.width = width * -1427229373;
        this.height = height * 1744926749;
        this.flags = flags * 1134717675;

    }

    /**
     * Builds a new array on each call holding all 14 constants, in an order that differs from
     * their declaration order.
     */
    static StringContext[] allValues() {
        return new StringContext[] { FOURTH, TENTH, ELEVENTH, TWELFTH, EIGHTH, NONE, NINTH, FIFTH, DEFAULT, THIRD, FIRST, SECOND, SEVENTH, SIXTH };
    }

    /**
     * Scans the array from ChatLog.getSupportedTypes and returns the first constant with a
     * matching id, or null if none matches.
     */
    public static StringContext findById(int id) {
        StringContext[] types = ChatLog.getSupportedTypes((byte) -91);
        for(int index = 0; index < types.length; ++index) {
            if(types[index].id * 137107985 == id) {
                return types[index];
            }
        }
        return null;
    }

    /**
     * Runs the same linear search as findById, returning the first match or null.
     */
    public static StringContext lookupById(int id) {
        StringContext[] types = ChatLog.getSupportedTypes((byte) 42);
        for(int index = 0; index < types.length; ++index) {
            if(types[index].id * 137107985 == id) {
                return types[index];
            }
        }
        return null;
    }

    /**
     * Runs the same linear search as findById, returning the first match or null.
     */
    public static StringContext getById(int id) {
        StringContext[] types = ChatLog.getSupportedTypes((byte) -85);
        for(int index = 0; index < types.length; ++index) {
            if(types[index].id * 137107985 == id) {
                return types[index];
            }
        }
        return null;
    }

    /**
     * Reads an unsigned short id and loads that id's model definition, so the template comes back
     * with both set.
     */
    public static LocationObject readTemplate(PacketBuffer buffer, int check) {
        LocationObject template = new LocationObject();
        template.id = -1993614033 * buffer.readUnsignedShort(1010023807);
        template.definition = ConsoleCommands.handler.loadModel(-1074361905 * template.id, 1510983053);
        return template;
    }

    static final void executeDrawSprite(ScriptState state, int check) {
        state.intStackSize -= 1996541484;
        // Four operands are popped and read from the lowest slot up, so first is the earliest
        // pushed. third goes to a later argument position than fourth.
        int first = state.intStack[state.intStackSize * 1861835811];
        int second = state.intStack[1 + state.intStackSize * 1861835811];
        int third = state.intStack[1861835811 * state.intStackSize + 2];
        int fourth = state.intStack[1861835811 * state.intStackSize + 3];
        RenderDevice2.defaultStore.draw(DrawMode.instanceW, first, second, fourth, ColorPalette.current.resolve((byte) -128), FontSet.QUINARY, 0.0F, 0.0F, null, 0, 256, third, -1717349014);
    }

    static final void executeLookup(ScriptState state, byte check) {
        // Pops the key and pushes its boosted level, so the stack ends at the same size with the
        // top value replaced.
        int key = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = Flags.dataSource.getBoostedLevel(key, (byte) -117);
    }

    // Replaces everything after the login name of a "directlogin" command with asterisks.
    static String maskPassword(String line, int check) {
        String prefix = null;
        int index = line.indexOf("--> ");
        if(index >= 0) {
            if(check != -1781402976) {
                throw new IllegalStateException();
            }

            // Any "--> " prefix is split off and added back afterwards, so masking only looks at
            // the command text.
            prefix = line.substring(0, index + 4);
            line = line.substring(index + 4);
        }

        if(line.startsWith("directlogin ")) {
            // Finds the space that ends the login name. For "directlogin bob secret" that is index
            // 15, the line becomes "directlogin bob " and six asterisks follow, one per character
            // after that space. With no such space the line is left unchanged.
            index = line.indexOf(" ", "directlogin ".length());
            if(index >= 0) {
                int length = line.length();
                line = line.substring(0, index) + " ";

                for(int position = 1 + index; position < length; ++position) {
                    if(check != -1781402976) {
                        throw new IllegalStateException();
                    }

                    line = line + "*";
                }
            }
        }

        if(null != prefix) {
            return prefix + line;
        } else {
            return line;
        }
    }

    static final void executeAdd(ScriptState state, byte check) {
        state.intStackSize -= 998270742;
        // left is the deeper operand: pushing 3 then 5 gives left 3, right 5, and 8 pushed back.
        // Sums past the int range wrap around under Java int arithmetic.
        int left = state.intStack[state.intStackSize * 1861835811];
        int right = state.intStack[state.intStackSize * 1861835811 + 1];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = left + right;
    }


}
