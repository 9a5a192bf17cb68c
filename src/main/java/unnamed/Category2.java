/*
 * Defines a fixed set of 18 Category2 constants with ids 0 to 17, and adds two static routines
 * that work on ComponentState trees. Each constant pairs two LocalizedText values with a min/max
 * range and two flags. The two shorter constructors fill in defaults and chain into the
 * seven-argument one, which stores id, minValue and maxValue in scaled form. values(),
 * valuesCopy() and valuesList() each build a new array in id order. updateLinkedGroup walks
 * components by parent id and advances their animators, while loadModelGroup decodes a group of
 * components from SpriteLoader4.sharedIndex into a ClientFlags table.
 */
package unnamed;

public class Category2 {
    /**
     * Same object as primaryType for every constant built with the three-argument constructor.
     */
    final LocalizedText secondaryType;
    /**
     * Stored multiplied by a fixed factor in the constructor rather than as the raw argument;
     * maxValue uses a different factor.
     */
    final int minValue;
    final int maxValue;
    public static RegionLoader2 categoryLoader;
    /**
     * True for every constant here, since all three constructors end up passing true.
     */
    final boolean flagA;
    static final Category2 STATE_LOAD_INDEX;
    /**
     * Scaled in the constructor; the raw id equals the constant's position in values().
     */
    public final int id;
    static final Category2 STATE_LOAD_FILES;
    static final Category2 STATE_CHECK_FILES;
    static final Category2 STATE_WAIT_INDEX;
    static final Category2 STATE_LOAD_UI;
    static final Category2 STATE_LOAD_MODELS;
    static final Category2 STATE_LOAD_SOUND;
    static final Category2 STATE_INIT_WINDOW;
    static final Category2 STATE_LOAD_WORLD;
    static final Category2 STATE_LOAD_SCENE;
    static final Category2 STATE_LOAD_OBJECTS;
    static final Category2 STATE_LOAD_PLAYERS;
    static final Category2 STATE_FINISH;
    static final Category2 STATE_LOAD_SCRIPTS;
    static final Category2 STATE_SHUTDOWN_PREP;
    static final Category2 STATE_STOP;
    static final Category2 STATE_ERROR;
    /**
     * STATE_INIT is set at its declaration, before the static block runs, and comes first in every
     * listing as id 0.
     */
    static final Category2 STATE_INIT = new Category2(0, ParamTable.LOWER, 2);

    final boolean flagB;
    /**
     * Returns a new array on every call, so a caller may reorder or overwrite it without affecting
     * other callers.
     */
    static Category2[] values() {
        return new Category2[]{STATE_INIT, STATE_LOAD_INDEX, STATE_LOAD_FILES, STATE_CHECK_FILES, STATE_WAIT_INDEX, STATE_LOAD_UI, STATE_LOAD_MODELS, STATE_LOAD_SOUND, STATE_INIT_WINDOW, STATE_LOAD_WORLD, STATE_LOAD_SCENE, STATE_LOAD_OBJECTS, STATE_LOAD_PLAYERS, STATE_FINISH, STATE_LOAD_SCRIPTS, STATE_SHUTDOWN_PREP, STATE_STOP, STATE_ERROR};
    }

    /**
     * ParamTable.LOWER for ids 0 to 8 and ParamTable.UPPER for ids 9 to 17.
     */
    final LocalizedText primaryType;
    static {
        // Two-type entries give a min and max pair. Single-value entries set both to that value,
        // e.g. STATE_LOAD_FILES has min 3 and max 3. Only STATE_LOAD_MODELS and STATE_LOAD_WORLD set flagB.
        STATE_LOAD_INDEX = new Category2(1, ParamTable.LOWER, ParamTable.LOWER, 2, 3);
        STATE_LOAD_FILES = new Category2(2, ParamTable.LOWER, 3);
        STATE_CHECK_FILES = new Category2(3, ParamTable.LOWER, ParamTable.LOWER, 3, 4);
        STATE_WAIT_INDEX = new Category2(4, ParamTable.LOWER, 4);
        STATE_LOAD_UI = new Category2(5, ParamTable.LOWER, ParamTable.LOWER, 4, 5);
        STATE_LOAD_MODELS = new Category2(6, ParamTable.LOWER, ParamTable.LOWER, 5, 98, true, true);
        STATE_LOAD_SOUND = new Category2(7, ParamTable.LOWER, 99);
        STATE_INIT_WINDOW = new Category2(8, ParamTable.LOWER, 100);
        // The LOWER ranges climb from 2 to 100 across ids 0 to 8. The UPPER ranges restart at 0
        // here and reach 100 by id 15.
        STATE_LOAD_WORLD = new Category2(9, ParamTable.UPPER, ParamTable.UPPER, 0, 92, true, true);
        STATE_LOAD_SCENE = new Category2(10, ParamTable.UPPER, ParamTable.UPPER, 92, 93);
        STATE_LOAD_OBJECTS = new Category2(11, ParamTable.UPPER, ParamTable.UPPER, 94, 95);
        STATE_LOAD_PLAYERS = new Category2(12, ParamTable.UPPER, ParamTable.UPPER, 96, 97);
        // STATE_FINISH and STATE_LOAD_SCRIPTS share the value 97, so the range alone does not tell
        // them apart.
        STATE_FINISH = new Category2(13, ParamTable.UPPER, 97);
        STATE_LOAD_SCRIPTS = new Category2(14, ParamTable.UPPER, 97);
        STATE_SHUTDOWN_PREP = new Category2(15, ParamTable.UPPER, 100);
        STATE_STOP = new Category2(16, ParamTable.UPPER, 100);
        STATE_ERROR = new Category2(17, ParamTable.UPPER, 100);
    }

    /**
     * Single-value form. For example, (4, LOWER, 4) yields LOWER for both types, min 4, max 4,
     * flagA true and flagB false.
     */
    Category2(int id, LocalizedText type, int value) {
        this(id, type, type, value, value, true, false);
    }

    /**
     * Two-type form with defaults flagA true and flagB false; for example, id 1 gets min 2 and max
     * 3.
     */
    Category2(int id, LocalizedText primaryType, LocalizedText secondaryType, int minValue, int maxValue) {
        this(id, primaryType, secondaryType, minValue, maxValue, true, false);
    }

    /**
     * Same listing as values(), but any RuntimeException is rethrown through ErrorWrapper with its
     * tag.
     */
    static Category2[] valuesCopy(int guard) {
        try {
            return new Category2[]{STATE_INIT, STATE_LOAD_INDEX, STATE_LOAD_FILES, STATE_CHECK_FILES, STATE_WAIT_INDEX, STATE_LOAD_UI, STATE_LOAD_MODELS, STATE_LOAD_SOUND, STATE_INIT_WINDOW, STATE_LOAD_WORLD, STATE_LOAD_SCENE, STATE_LOAD_OBJECTS, STATE_LOAD_PLAYERS, STATE_FINISH, STATE_LOAD_SCRIPTS, STATE_SHUTDOWN_PREP, STATE_STOP, STATE_ERROR};
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hu.m(" + ')');
        }
    }

    static Category2[] valuesList() {
        return new Category2[]{STATE_INIT, STATE_LOAD_INDEX, STATE_LOAD_FILES, STATE_CHECK_FILES, STATE_WAIT_INDEX, STATE_LOAD_UI, STATE_LOAD_MODELS, STATE_LOAD_SOUND, STATE_INIT_WINDOW, STATE_LOAD_WORLD, STATE_LOAD_SCENE, STATE_LOAD_OBJECTS, STATE_LOAD_PLAYERS, STATE_FINISH, STATE_LOAD_SCRIPTS, STATE_SHUTDOWN_PREP, STATE_STOP, STATE_ERROR};
    }

    /**
     * Every constant passes through here. The types and flags are stored as given, while id,
     * minValue and maxValue are stored multiplied by fixed factors.
     */
    Category2(int id, LocalizedText primaryType, LocalizedText secondaryType, int minValue, int maxValue, boolean flagA, boolean flagB) {
        try {
            this.id = 1539939023 * id;
            this.primaryType = primaryType;
            this.secondaryType = secondaryType;
            this.minValue = minValue * 1596705289;
            this.maxValue = -1836488923 * maxValue;
            this.flagA = flagA;
            this.flagB = flagB;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hu.<init>(" + ')');
        }
    }

    /**
     * Recursively walks components whose parentId matches, skipping null and hidden ones. A
     * container (formatVersion 0) first recurses into children that name its packedId as their
     * parent, then into its linkedDefs. It then runs runIfLoaded for any open interface keyed by
     * its packedId. A formatVersion 6 component whose lightEffect is not -1 gets its animator
     * advanced by client.elapsedCycles. A guard of 4 or less returns or throws at several checks;
     * the recursive calls pass 91 and 92, so they take the full path.
     */
    static final void updateLinkedGroup(ComponentState[] components, int parentId, byte guard) {
        try {
            for(int index = 0; index < components.length; ++index) {
                ComponentState component = components[index];
                if(component != null && parentId == 953152811 * component.parentId && !client.isComponentHidden(component)) {
                    if(0 == component.formatVersion * -1441808923) {
                        // Children are handled before the open-interface step, so the nesting
                        // depth of the tree sets the recursion depth.
                        updateLinkedGroup(components, -1460120143 * component.packedId, (byte) 91);
                        if(component.linkedDefs != null) {
                            if(guard <= 4) {
                                return;
                            }

                            updateLinkedGroup(component.linkedDefs, -1460120143 * component.packedId, (byte) 92);
                        }

                        RenderTask entity = (RenderTask)client.openInterfaces.get(-1460120143 * component.packedId);
                        if(entity != null) {
                            if(guard <= 4) {
                                throw new IllegalStateException();
                            }

                            IntArrayCondition.runIfLoaded(entity.scaledX * 294889953, 739637819);
                        }
                    }

                    // Checked separately from the container case, although a component's
                    // formatVersion can match only one of the two.
                    if(6 == -1441808923 * component.formatVersion) {
                        if(guard <= 4) {
                            return;
                        }

                        if(component.lightEffect * 415642239 != -1) {
                            if(guard <= 4) {
                                throw new IllegalStateException();
                            }

                            // The animator is created and its sequence started once, on first use,
                            // and reused on later passes.
                            if(null == component.animator) {
                                if(guard <= 4) {
                                    throw new IllegalStateException();
                                }

                                component.animator = new DefaultTilePanel();
                                component.animator.setSequence(component.lightEffect * 415642239, 1343276360);
                            }

                            if(component.animator.advance(client.elapsedCycles * 1175779569, (byte) -50)) {
                                if(guard <= 4) {
                                    throw new IllegalStateException();
                                }

                                // resetSequence runs only when advance reports true for this cycle
                                // and isDone reports true.
                                if(component.animator.isDone(-1364683065)) {
                                    component.animator.resetSequence(-883838478);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hu.lo(" + ')');
        }
    }

    /**
     * Returns null while the group is not yet loaded in sharedIndex; otherwise getEntrySize sets
     * the count. A count of 0 always installs an empty array, even in a passed table. Without a
     * table, a fresh array of count slots is made. A passed table keeps its existing items array,
     * which must then hold at least count slots. readOnly is written in every non-null case.
     */
    public static ClientFlags loadModelGroup(int groupId, int[] keys, ClientFlags table, boolean readOnly, int guard) {
        try {
            if(!SpriteLoader4.sharedIndex.isLoaded(groupId, -46166865)) {
                return null;
            } else {
                int count = SpriteLoader4.sharedIndex.getEntrySize(groupId, -706113507);
                ComponentState[] items;
                if(count == 0) {
                    items = new ComponentState[0];
                } else if(table == null) {
                    items = new ComponentState[count];
                } else {
                    items = table.items;
                }

                if(table == null) {
                    table = new ClientFlags(readOnly, items);
                } else {
                    table.items = items;
                    table.readOnly = readOnly;
                }

                for(int index = 0; index < count; ++index) {
                    if(guard != 803089899) {
                        throw new IllegalStateException();
                    }

                    // Only empty slots are fetched. Calling again with the same table fills in
                    // entries that were missing before and leaves decoded ones alone.
                    if(null == table.items[index]) {
                        if(guard != 803089899) {
                            throw new IllegalStateException();
                        }

                        byte[] data = SpriteLoader4.sharedIndex.fetchEntry(groupId, index, keys, -2003991537);
                        // When fetchEntry returns null, the slot stays null and is retried on a
                        // later call.
                        if(data != null) {
                            ComponentState component = table.items[index] = new ComponentState();
                            // packed id: group in the high 16 bits, entry index in the low bits
                            component.packedId = 1586287441 * (index + (groupId << 16));
                            component.decodeFull(new PacketBuffer(data), 715934169);
                        }
                    }
                }

                return table;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "hu.j(" + ')');
        }
    }
}
