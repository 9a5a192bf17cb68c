package unnamed;
final class StringHasher implements NameHasher {

    static SharedContext[] cachedSprites;

    @Override
    public long hashName(String name) {
        return ScriptOps7.hashString(name, (short)11077);
    }

    @Override
    public long hashNameSeeded(String name, byte unused) {
        return ScriptOps7.hashString(name, (short)24734);
    }

    static final void opGetDefinitionValue(ScriptState state, int unused) {
        int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        ComponentState component = ConfigStateLogin.getConfigEntry(id, 1492637540);
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = component.shadowShift * 1545999555;
    }

    static final void opGetItemField(ScriptState state, int unused) {
        int id = state.intStack[(state.intStackSize -= 499135371) * 1861835811];
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = 159081379 * ConnectionState.itemFields.getField(id, (byte)-71).value;
    }

    static final void opGetTickCount(ScriptState state, int unused) {
        state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = IntFormatter.lastMode * -990258415;
    }

    // maps ligatures and sharp s to a plain letter, otherwise '\0'
    static char getExpansionChar(char c, byte unused) {
        if(c == 198) {
            return 69;
        } else if(c == 230) {
            return 101;
        } else if(223 == c) {
            return 115;
        } else if(c == 338) {
            return 69;
        } else if(339 == c) {
            return 101;
        } else {
            return '\u0000';
        }
    }

    public static int hashCharSequence(CharSequence text, byte unused) {
        int length = text.length();
        int hash = 0;

        for(int index = 0; index < length; ++index) {
            hash = (hash << 5) - hash + text.charAt(index);
        }

        return hash;
    }

    public static void refreshWidget(int id, byte unused) {
        ScriptObject node = ObjectFactory.lookupCached(5, id);
        node.release(-2013693621);
    }
}
