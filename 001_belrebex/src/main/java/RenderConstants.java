/*
 * Holds fixed fog, light and shade constants, a static cache array of interface components, and
 * three static helpers. syncSelectedSlot and clearPendingWidgets act on a ScriptState and on
 * client-wide fields, and buildFilterTable configures one RowGenerator and fills a rows-by-width
 * table with it.
 */
package unnamed;
public class RenderConstants {
    public static final int minFogDepth = -60;
    public static final int fogColour = 13156520;
    public static final float fogDensity = 1.1523438F;
    public static final int whiteColour = 16777215;
    public static final float lightFalloff = 0.69921875F;
    public static final int minLightLevel = -50;
    public static final int zeroLevel = 0;
    public static final int minShadeLevel = -50;
    public static final float brightnessScale = 1.2F;
    static final int maxCacheSize = 5000;
    static InterfaceComponent[] interfaceCache;

    /**
     * The constructor throws an Error, so the class cannot be instantiated and every member is
     * used statically.
     */
    RenderConstants() throws Throwable {
        throw new Error();
    }

    static final void syncSelectedSlot(ScriptState scriptState, int dummy)
    {
        int itemType
                = scriptState.intStack
                [(scriptState.intStackSize -= 499135371) * 1861835811];
        // The setting is written, the buffer saved and client.preferencesSaved cleared only when
        // the int read from the script stack differs from the stored value, so an unchanged value
        // causes no write.
        if (itemType != (GameContext.preferences
                        .selectedSlotSetting.getValue(-1894505310))) {
            GameContext.preferences.setSetting
                    (GameContext.preferences.selectedSlotSetting,
                     itemType, (short) 376);
            Bzip2State.writeBufferToFile(199034676);
            client.preferencesSaved = false;
        }
    }

    static final void clearPendingWidgets(ScriptState scriptState, int dummy)
    {
        client.pendingComponent = null;
        client.pendingParentComponent = null;
    }

    public static int[][] buildFilterTable(int width, int rows, int reserved,
                                           int primary, int secondary, int tertiary,
                                           float scale, boolean flag,
                                           int dummy) {
        // Each row array of this table is handed to fillRow, and the same outer array is returned;
        // rows of 0 skips the loop and returns an empty table.
        int[][] table = new int[rows][width];
        RowGenerator generator = new RowGenerator();
        generator.flag = flag;
        generator.primary = 2036935955 * primary;
        generator.secondary = secondary * 974808371;
        generator.tertiary = 844212835 * tertiary;
        // scale is stored as 4096-based fixed point
        generator.scale = (int) (4096.0F * scale) * 1277030795;
        // init runs after every generator field is set and before any fillRow call.
        generator.init(1132745827);
        ArrayAllocator.allocate(width, rows, 1011517245);

        for (int row = 0; row < rows; row++) {
            generator.fillRow(row, table[row], 848875065);
        }

        return table;
    }
}
