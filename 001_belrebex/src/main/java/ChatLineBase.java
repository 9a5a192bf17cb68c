/*
 * Holds shared layout settings for a line of display: origin, width, opacity, duration, priority,
 * slot, and shadow and centring flags. Subclasses build on these. Two static helpers sit beside
 * the settings. One joins a display record's name, title and label with a separator. The other is
 * a script operation that replaces a definition id on the value stack with the length of that
 * definition's int array.
 */
package unnamed;
public abstract class ChatLineBase {
    protected int originX;
    protected int originY;
    protected int width;
    protected boolean shadowed;
    protected int opacity;
    protected int duration;
    protected int priority;
    protected boolean centred;
    protected int slot;

    /**
     * Width is clamped to at most 65535 and opacity to at most 255 before each is stored scaled by
     * a constant, so 70000 is kept as 65535 and 300 as 255. The other arguments are stored scaled
     * with no bound, and negative values are not clamped.
     */
    ChatLineBase(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final boolean shadowed, final boolean centred, final int n7) {
        super();
        this.slot = n * 57079643;
        this.originY = -399510539 * n2;
        this.width = ((n3 > 65535) ? 65535 : n3) * -1465664609;
        this.originX = -472090161 * n4;
        this.opacity = -729256331 * ((n5 > 255) ? 255 : n5);
        this.duration = n6 * -1623673557;
        this.shadowed = shadowed;
        this.centred = centred;
        this.priority = 265584815 * n7;
    }

    /**
     * A null or empty title or label is skipped along with its separator. With all three parts you
     * get name+sep+title+sep+label. A missing title gives name+sep+label, a missing label gives
     * name+sep+title, and neither gives just the name.
     */
    static String formatDisplayName(final SlotRecord playerDisplay, final byte b) {
        if (playerDisplay.label != null && playerDisplay.label.length() != 0) {
            if (playerDisplay.title != null && playerDisplay.title.length() > 0) {
                return playerDisplay.name + ColorPalette.separator.getText(ParamTable.sharedLayout, (short) -1108718706) + playerDisplay.title + ColorPalette.separator.getText(ParamTable.sharedLayout, (short) -1576988922) + playerDisplay.label;
            }
            return playerDisplay.name + ColorPalette.separator.getText(ParamTable.sharedLayout, (short) 1735963719) + playerDisplay.label;
        }
        else if (playerDisplay.title != null && playerDisplay.title.length() > 0) {
            return playerDisplay.name + ColorPalette.separator.getText(ParamTable.sharedLayout, (short) 161573313) + playerDisplay.title;
        }
        else {
            return playerDisplay.name;
        }
    }

    /**
     * Pops a definition id, looks it up in PoolableNode.cache and pushes the int array's length in
     * its place, or 0 when the array is null. One value is popped and one pushed, so the stack
     * depth is unchanged.
     */
    static final void getIntArrayLength(final ScriptRuntime runtime, final int n) {
        final int n2 = runtime.valueStack[(runtime.stackPointer -= 1542421643) * -524809437];
        final EntityDefinition entityDefinition = PoolableNode.cache.get(n2, -432602170);
        if (entityDefinition.intArray == null) {
            runtime.valueStack[(runtime.stackPointer += 1542421643) * -524809437 - 1] = 0;
        }
        else {
            runtime.valueStack[(runtime.stackPointer += 1542421643) * -524809437 - 1] = entityDefinition.intArray.length;
        }
    }
}
