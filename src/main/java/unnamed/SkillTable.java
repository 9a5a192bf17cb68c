/*
 * Keeps a list of task groups that are updated, drawn and disposed together, plus some menu and
 * script helpers. updateEntries calls update on each group and moves any group that reports it is
 * finished out of entries and into the fixed-size activeEffects ring. initBuffers or setMode must
 * run before that, because only they allocate the ring. The rest of the class reads an AnimSpec
 * from a packet, pushes a flag onto a script stack, works out which menu row is under the mouse,
 * and draws one boxed menu entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkillTable {
    public static ModelCache3 handler;
    static int mode;
    /**
     * Raw list of TaskGroup objects still running; every loop over it casts each element to
     * TaskGroup.
     */
    static List entries = new ArrayList();
    /**
     * Ring of groups that have finished, sized by the current mode; null until initBuffers or
     * setMode runs.
     */
    static TaskGroup[] activeEffects;
    static int writeIndex;
    static ListenerList buffer;
    static int counter;
    static int spare;
    static int epoch;
    /**
     * Next slot in activeEffects to write; it wraps back to the start once it passes the last
     * slot.
     */
    static int count;
    static Particle[] slots;
    /**
     * Holds pendingCount as it stood at the start of the last updateEntries call.
     */
    static int previousCount;
    static int pendingCount;

    /**
     * Modes outside 0..2 fall back to 0. The ring is replaced and its write position reset, so any
     * groups stored in the old ring are dropped.
     */
    public static void initBuffers(int i) {
        if(i < 0 || i > 2)
            i = 0;
        mode = i * -1574021647;
        activeEffects = new TaskGroup[1 + BitMasks.MASKS_LOW[getModeIndex()]];
        writeIndex = 0;
        count = 0;
    }

    public static int getModeIndex() {
        return mode * 1245313809;
    }

    public static int getModeCopy() {
        return mode * 1245313809;
    }

    public static int getMode() {
        return mode * 1245313809;
    }

    /**
     * Takes the same steps as initBuffers: clamps the mode, reallocates activeEffects and resets
     * both ring positions.
     */
    public static void setMode(int i) {
        if(i < 0 || i > 2)
            i = 0;
        mode = i * -1574021647;
        activeEffects = new TaskGroup[1 + BitMasks.MASKS_LOW[getModeIndex()]];
        writeIndex = 0;
        count = 0;
    }

    /**
     * Replaces buffer with a fresh ListenerList(8), zeroes epoch, then calls dispose on every
     * group in entries, in list order.
     */
    public static void reset() {
        buffer = new ListenerList(8);
        epoch = 0;
        Iterator iterator = entries.iterator();
        while(iterator.hasNext()) {
            TaskGroup group = (TaskGroup) iterator.next();
            group.dispose();
        }
    }

    public static void updateEntries(RenderSurface surface, long time) {
        // Saves the previous pass's pending count before clearing it for this pass.
        previousCount = pendingCount * 1161659007;
        pendingCount = 0;
        Clock.monotonicTimeChecked((byte) 1);
        // Removal goes through the iterator so entries can shrink during the loop without a
        // ConcurrentModificationException.
        for(Iterator iterator = entries.iterator(); iterator.hasNext();) {
            TaskGroup group = (TaskGroup) iterator.next();
            // A true result keeps the group running; only a false result moves it into the ring.
            if(group.update(surface, time))
                continue;
            // Finished groups move into the ring buffer of recent effects.
            iterator.remove();
            activeEffects[count * -233484019] = group;
            // Masking with the same MASKS_LOW entry that sized the ring keeps the index no larger
            // than the last slot, so it wraps and the oldest finished group is overwritten.
            count = ((count * -233484019) + 1 & BitMasks.MASKS_LOW[getModeIndex()]) * -1099373115;
        }
    }

    /**
     * Draws only the groups whose ownsContext flag is set; the others stay in the list but are
     * skipped.
     */
    public static void drawVisible(TileWorld world, RenderSurface surface) {
        Iterator iterator = entries.iterator();
        while(iterator.hasNext()) {
            TaskGroup group = (TaskGroup) iterator.next();
            if(group.ownsContext)
                group.drawTasks(world, surface);
        }
    }

    /**
     * Runs the same filter as drawVisible: only groups with ownsContext set draw their tasks.
     */
    public static void drawFlagged(TileWorld world, RenderSurface surface) {
        Iterator iterator = entries.iterator();
        while(iterator.hasNext()) {
            TaskGroup group = (TaskGroup) iterator.next();
            if(group.ownsContext)
                group.drawTasks(world, surface);
        }
    }

    /**
     * Looks up three named groups in the archive and stores the results in StateCodes; each name
     * must exist in the archive for the field to be meaningful.
     */
    public static void loadConfig(IndexedArchive archive, byte check) {
        StateCodes.p11Full = (archive.findGroup("p11_full", -700372196)) * -1730811817;
        StateCodes.p12Full = (archive.findGroup("p12_full", -700372196)) * -2090177067;
        StateCodes.b12Full = (archive.findGroup("b12_full", -700372196)) * -568015539;
    }

    /**
     * The read order is fixed and must match the writer: a C string, two unsigned bytes, two
     * unsigned shorts, three unsigned bytes, two more unsigned shorts, a nullable smart and two
     * ints.
     */
    public static AnimSpec readPacketEntry(PacketBuffer buffer, byte b) {
        String name = buffer.readCString(-111047869);
        // Each of these two bytes indexes a value array; a byte past the array's end throws
        // ArrayIndexOutOfBoundsException.
        Alignment alignment = Audio.getAllValues(230829716)[buffer.readUnsignedByte((byte) 15)];
        Alignment2 alignment2 = ScriptRunner4.getOperandTypes(1870493895)[buffer.readUnsignedByte((byte) 86)];
        int a = buffer.readShortUnsigned(-680343117);
        int b2 = buffer.readShortUnsigned(55850306);
        int multiplier = buffer.readUnsignedByte((byte) 62);
        int wearCap = buffer.readUnsignedByte((byte) 90);
        int amount = buffer.readUnsignedByte((byte) 62);
        int offsetLimit = buffer.readUnsignedShort(1405189981);
        int offsetThreshold = buffer.readUnsignedShort(-1641460030);
        int mask = buffer.readNullableSmart(-833260097);
        int seed = buffer.readIntBEu(-2143866811);
        int streamOffset = buffer.readIntBEu(-1533084756);

        return new AnimSpec(name, alignment, alignment2, a, b2, multiplier, wearCap, amount, offsetLimit, offsetThreshold, mask, seed, streamOffset);
    }

    /**
     * Script op that pushes 1 when the current frame state has the tested flag set, and 0
     * otherwise.
     */
    static final void pushAiCheck(ScriptState state, byte check) {
        int[] intStack = state.intStack;
        // The stack size is raised before the value is known, so index is the slot that has just
        // been added on top.
        int index = (state.intStackSize += 499135371) * 1861835811 - 1;
        int aiState;
        if(FrameScheduler.current.state.isSet(-315784720)) {
            if(check != 0)
                return;
            aiState = 1;
        } else {
            aiState = 0;
        }
        intStack[index] = aiState;
    }

    /**
     * Returns the index of the slot record under the mouse, or -1 when no row is hit. With the
     * menu closed, the index comes from LevelState.levelTable or ColorKey.sharedLoader, depending
     * on whether the default cursor has collision.
     */
    static int findHoveredSlot(int guard) {
        if(client.activeOverlay == null) {
            if(guard == -1237996814)
                throw new IllegalStateException();
            if(!Menu.isOpen) {
                if(CursorDefinition.defaults.hasCollision) {
                    if(guard == -1237996814)
                        throw new IllegalStateException();
                    if(null != LevelState.levelTable)
                        return LevelState.levelTable.index * 486235131;
                } else {
                    if(null != ColorKey.sharedLoader)
                        return ColorKey.sharedLoader.index * 486235131;
                }
            } else {
                // With the menu open, each row's baseline is the menu top plus 31, or 20 + ascent
                // + 1 with a custom font, plus the row step times the row position. A row counts
                // as hit when mouseY lies strictly between baseline - ascent - 1 and baseline +
                // descent.
                Viewport font = Flags.selectContext(-1810360440);
                int mouseX = ModeNumbers.exState.getX();
                int mouseY = ModeNumbers.exState.getY();
                if(!Menu.grouped) {
                    if(guard == -1237996814)
                        throw new IllegalStateException();
                    if(mouseX > 1850939109 * ScriptBridge.currentPlane) {
                        if(guard == -1237996814)
                            throw new IllegalStateException();
                        if(mouseX < 1850939109 * ScriptBridge.currentPlane + 1192449385 * GameClient.panelWidth) {
                            int hovered = -1;
                            // Entries are listed bottom-up, so the row index is reversed.
                            for(int row = 0; row < -616690453 * Config.cameraX; row++) {
                                if(Menu.customFont) {
                                    if(guard == -1237996814)
                                        throw new IllegalStateException();
                                    // Example: with a top of 100, a row step of 15 and 3 rows in
                                    // the plain-font case, row 0 sits at 100 + 31 + 15 * 2 = 161
                                    // and row 2 at 131, so the first entry is drawn lowest.
                                    int rowY = 20 + -1683141237 * MenuTop.top + (font.ascent * 149095545) + 1 + Config.cacheSeed * 900702321 * (-616690453 * Config.cameraX - 1 - row);
                                    if(mouseY > rowY - (font.ascent * 149095545) - 1 && mouseY < rowY + 1387666535 * font.descent)
                                        hovered = row;
                                } else {
                                    int rowY = -1683141237 * MenuTop.top + 31 + Config.cacheSeed * 900702321 * (-616690453 * Config.cameraX - 1 - row);
                                    if(mouseY > rowY - 149095545 * font.ascent - 1) {
                                        if(guard == -1237996814)
                                            throw new IllegalStateException();
                                        if(mouseY < rowY + font.descent * 1387666535)
                                            hovered = row;
                                    }
                                }
                            }
                            // If rows overlap, the last matching row wins, because later rows
                            // overwrite hovered. The record at that position in Menu.entries
                            // supplies the index.
                            if(-1 != hovered) {
                                if(guard == -1237996814)
                                    throw new IllegalStateException();
                                int position = 0;
                                ListCursor cursor = new ListCursor(Menu.entries);
                                for(SlotRecord record = (SlotRecord) cursor.advanceTo(-460874287); null != record; record = (SlotRecord) cursor.next())
                                    if(position++ == hovered) {
                                        if(guard == -1237996814)
                                            throw new IllegalStateException();
                                        return record.index * 486235131;
                                    }
                            }
                        }
                    }
                } else {
                    // In grouped mode rows run top-down with no reversal, and each row stands for
                    // a whole group.
                    if(mouseX > ScriptBridge.currentPlane * 1850939109) {
                        if(guard == -1237996814)
                            throw new IllegalStateException();
                        if(mouseX < 1850939109 * ScriptBridge.currentPlane + 1192449385 * GameClient.panelWidth) {
                            int hovered = -1;
                            for(int row = 0; row < -1010793223 * Config.cameraY; row++) {
                                if(guard == -1237996814)
                                    throw new IllegalStateException();
                                if(Menu.customFont) {
                                    int rowY = 1 + Config.cacheSeed * 900702321 * row + (-1683141237 * MenuTop.top + font.ascent * 149095545 + 20);
                                    if(mouseY > rowY - font.ascent * 149095545 - 1 && mouseY < font.descent * 1387666535 + rowY)
                                        hovered = row;
                                } else {
                                    int rowY = -1683141237 * MenuTop.top + 31 + row * (900702321 * Config.cacheSeed);
                                    if(mouseY > rowY - font.ascent * 149095545 - 1 && mouseY < rowY + font.descent * 1387666535)
                                        hovered = row;
                                }
                            }
                            if(hovered != -1) {
                                if(guard == -1237996814)
                                    throw new IllegalStateException();
                                int position = 0;
                                RingIterator iterator = new RingIterator(Menu.groups);
                                for(CacheSlot slot = (CacheSlot) iterator.nextEntryAt(412713562); null != slot; slot = (CacheSlot) iterator.next())
                                    if(position++ == hovered)
                                        return 486235131 * ((SlotRecord) slot.nodes.sentinel.next).index;
                            }
                            // Once the mouse is inside the main panel's x range, the open submenu
                            // is not checked, even when no row is hit.
                            return -1;
                        }
                    }
                    // The open submenu is tested only when the mouse is inside its own x range.
                    // Its rows start from AudioBufferPool.counter instead of the menu top.
                    if(null != GameClient.openGroup && mouseX > -488426303 * Alignment.pendingCount && mouseX < Alignment.pendingCount * -488426303 + 1348272679 * GameClient.groupWidth) {
                        if(guard == -1237996814)
                            throw new IllegalStateException();
                        int hovered = -1;
                        for(int row = 0; row < -408801003 * GameClient.openGroup.size; row++) {
                            if(Menu.customFont) {
                                int rowY = 149095545 * font.ascent + (1 + -433271145 * AudioBufferPool.counter + 20 + Config.cacheSeed * 900702321 * row);
                                if(mouseY > rowY - 149095545 * font.ascent - 1) {
                                    if(guard == -1237996814)
                                        throw new IllegalStateException();
                                    if(mouseY < rowY + font.descent * 1387666535) {
                                        if(guard == -1237996814)
                                            throw new IllegalStateException();
                                        hovered = row;
                                    }
                                }
                            } else {
                                int rowY = -433271145 * AudioBufferPool.counter + 31 + row * (900702321 * Config.cacheSeed);
                                if(mouseY > rowY - font.ascent * 149095545 - 1) {
                                    if(guard == -1237996814)
                                        throw new IllegalStateException();
                                    if(mouseY < rowY + 1387666535 * font.descent) {
                                        if(guard == -1237996814)
                                            throw new IllegalStateException();
                                        hovered = row;
                                    }
                                }
                            }
                        }
                        if(hovered != -1) {
                            int position = 0;
                            RingIterator iterator = new RingIterator(GameClient.openGroup.nodes);
                            for(SlotRecord record = (SlotRecord) iterator.nextEntryAt(1813361842); null != record; record = (SlotRecord) iterator.next())
                                if(position++ == hovered) {
                                    if(guard == -1237996814)
                                        throw new IllegalStateException();
                                    return 486235131 * record.index;
                                }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Draws one menu entry: an optional filled background, an optional border, and then the label.
     * A zero background or border colour skips that part.
     */
    static void drawMenuEntry(RenderSurface scr, Cursor cur, Comparer item, int x, int y, int height, int width, byte check) {
        // The box is 10 wider than the text, which starts at x. For example, x = 100 and width = 40
        // give left 95 and a box 50 wide.
        int left = x - 5;
        int top = y + 2;
        if(0 != -1677681959 * item.backgroundColor) {
            if(check <= 0)
                throw new IllegalStateException();
            // The box runs from y + 2 down to y + height inclusive, so it is height - 1 tall. For
            // example, y = 50 and height = 20 give top 52 and a box 19 high.
            scr.fillRectAlpha(left, top, width + 10, y + height - top + 1, item.backgroundColor * -1677681959, -1536363816);
        }
        if(0 != item.borderColor * -29953135) {
            if(check <= 0)
                return;
            scr.drawRectAlpha(left, top, 10 + width, 1 + (y + height - top), item.borderColor * -29953135, -501422801);
        }
        int color = 2111172937 * item.textColor;
        // A hover colour of -1 means none is set, so the normal text colour stays even while the
        // entry is hovered.
        if(cur.hovered && -1 != -1329797125 * item.hoverTextColor) {
            if(check <= 0)
                return;
            color = -1329797125 * item.hoverTextColor;
        }
        // The high byte is forced to 0xFF so the label is always drawn fully opaque, whatever
        // alpha the colour field holds.
        CurrentFont.renderer.drawTextBox(item.label, x, y, width, height, 0xFF000000 | color, RegionLoader.activeScene.shadowColor * 2112487295, 1, 0, 0, null, null, null, 0, 0, 1187358628);
    }

    // Not meant to be instantiated.
    SkillTable() throws Throwable {
        throw new Error();
    }

    static {
        // Static state starts with an empty ListenerList(8), as reset creates, and with zeroed
        // counters. activeEffects stays unallocated until a mode is set.
        pendingCount = 0;
        counter = 0;
        spare = 0;
        previousCount = 0;
        buffer = new ListenerList(8);
        epoch = 0;
        writeIndex = 0;
        count = 0;
        mode = 1146924002;
    }
}
