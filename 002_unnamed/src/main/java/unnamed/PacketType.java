/*
 * Defines a fixed table of packet types, one for each id from 0 to 117, each paired with a size.
 * The constructor stores both numbers multiplied by constants rather than as given. Most sizes are
 * small positive counts, but several entries carry -1, -2 or 0 instead. The class also holds
 * static script helpers. They read a ScriptState's value and int stacks or other shared static
 * state, move the stack counters, and pass results on to other classes. Each one rethrows any
 * runtime failure as the result of ErrorWrapper.wrapError, tagged with a short label.
 */
package unnamed;

public class PacketType {
    /**
     * The first argument of each constant matches the number in its name, so ID_n is built with id
     * n, and the second argument is the size for that id. Ids run in order with no gaps and no
     * duplicates, so the position in the list and the id agree.
     */
    public static final PacketType ID_0 = new PacketType(0, 4);
    public static final PacketType ID_1 = new PacketType(1, 8);
    public static final PacketType ID_2 = new PacketType(2, -1);
    public static final PacketType ID_3 = new PacketType(3, 9);
    public static final PacketType ID_4 = new PacketType(4, 3);
    public static final PacketType ID_5 = new PacketType(5, 9);
    public static final PacketType ID_6 = new PacketType(6, -1);
    public static final PacketType ID_7 = new PacketType(7, 4);
    public static final PacketType ID_8 = new PacketType(8, 3);
    public static final PacketType ID_9 = new PacketType(9, -1);
    public static final PacketType ID_10 = new PacketType(10, 4);
    public static final PacketType ID_11 = new PacketType(11, -1);
    public static final PacketType ID_12 = new PacketType(12, 1);
    public static final PacketType ID_13 = new PacketType(13, -1);
    public static final PacketType ID_14 = new PacketType(14, 7);
    public static final PacketType ID_15 = new PacketType(15, -1);
    public static final PacketType ID_16 = new PacketType(16, -1);
    public static final PacketType ID_17 = new PacketType(17, -1);
    public static final PacketType ID_18 = new PacketType(18, -1);
    public static final PacketType ID_19 = new PacketType(19, 8);
    public static final PacketType ID_20 = new PacketType(20, 7);
    public static final PacketType ID_21 = new PacketType(21, 2);
    public static final PacketType ID_22 = new PacketType(22, 1);
    public static final PacketType ID_23 = new PacketType(23, 8);
    public static final PacketType ID_24 = new PacketType(24, 16);
    public static final PacketType ID_25 = new PacketType(25, 8);
    public static final PacketType ID_26 = new PacketType(26, 15);
    public static final PacketType ID_27 = new PacketType(27, 15);
    public static final PacketType ID_28 = new PacketType(28, 3);
    public static final PacketType ID_29 = new PacketType(29, -2);
    public static final PacketType ID_30 = new PacketType(30, -1);
    public static final PacketType ID_31 = new PacketType(31, 15);
    public static final PacketType ID_32 = new PacketType(32, -2);
    public static final PacketType ID_33 = new PacketType(33, 3);
    public static final PacketType ID_34 = new PacketType(34, 4);
    public static final PacketType ID_35 = new PacketType(35, 3);
    public static final PacketType ID_36 = new PacketType(36, 0);
    public static final PacketType ID_37 = new PacketType(37, -2);
    public static final PacketType ID_38 = new PacketType(38, 3);
    public static final PacketType ID_39 = new PacketType(39, 4);
    public static final PacketType ID_40 = new PacketType(40, 0);
    public static final PacketType ID_41 = new PacketType(41, 3);
    public static final PacketType ID_42 = new PacketType(42, -2);
    public static final PacketType ID_43 = new PacketType(43, -1);
    public static final PacketType ID_44 = new PacketType(44, 0);
    public static final PacketType ID_45 = new PacketType(45, 3);
    public static final PacketType ID_46 = new PacketType(46, 3);
    public static final PacketType ID_47 = new PacketType(47, 3);
    public static final PacketType ID_48 = new PacketType(48, 8);
    public static final PacketType ID_49 = new PacketType(49, 9);
    public static final PacketType ID_50 = new PacketType(50, -2);
    public static final PacketType ID_51 = new PacketType(51, 9);
    public static final PacketType ID_52 = new PacketType(52, 3);
    public static final PacketType ID_53 = new PacketType(53, 3);
    public static final PacketType ID_54 = new PacketType(54, 3);
    public static final PacketType ID_55 = new PacketType(55, 17);
    public static final PacketType ID_56 = new PacketType(56, -1);
    public static final PacketType ID_57 = new PacketType(57, 2);
    public static final PacketType ID_58 = new PacketType(58, 0);
    public static final PacketType ID_59 = new PacketType(59, 4);
    public static final PacketType ID_60 = new PacketType(60, 0);
    public static final PacketType ID_61 = new PacketType(61, 3);
    public static final PacketType ID_62 = new PacketType(62, 6);
    public static final PacketType ID_63 = new PacketType(63, -1);
    public static final PacketType ID_64 = new PacketType(64, 4);
    public static final PacketType ID_65 = new PacketType(65, 3);
    public static final PacketType ID_66 = new PacketType(66, 4);
    public static final PacketType ID_67 = new PacketType(67, 8);
    public static final PacketType ID_68 = new PacketType(68, 8);
    public static final PacketType ID_69 = new PacketType(69, -1);
    public static final PacketType ID_70 = new PacketType(70, 7);
    public static final PacketType ID_71 = new PacketType(71, -1);
    public static final PacketType ID_72 = new PacketType(72, 2);
    public static final PacketType ID_73 = new PacketType(73, -1);
    public static final PacketType ID_74 = new PacketType(74, 8);
    public static final PacketType ID_75 = new PacketType(75, -1);
    public static final PacketType ID_76 = new PacketType(76, 1);
    public static final PacketType ID_77 = new PacketType(77, -1);
    public static final PacketType ID_78 = new PacketType(78, -1);
    public static final PacketType ID_79 = new PacketType(79, 18);
    public static final PacketType ID_80 = new PacketType(80, -1);
    public static final PacketType ID_81 = new PacketType(81, 1);
    public static final PacketType ID_82 = new PacketType(82, 9);
    public static final PacketType ID_83 = new PacketType(83, 7);
    public static final PacketType ID_84 = new PacketType(84, -1);
    public static final PacketType ID_85 = new PacketType(85, -1);
    public static final PacketType ID_86 = new PacketType(86, -1);
    public static final PacketType ID_87 = new PacketType(87, -1);
    public static final PacketType ID_88 = new PacketType(88, -2);
    public static final PacketType ID_89 = new PacketType(89, 8);
    public static final PacketType ID_90 = new PacketType(90, 9);
    public static final PacketType ID_91 = new PacketType(91, 4);
    /**
     * ID_92 has no public modifier, so only code in this package can reach it, unlike its
     * neighbours.
     */
    static final PacketType ID_92 = new PacketType(92, 9);
    public static final PacketType ID_93 = new PacketType(93, 0);
    public static final PacketType ID_94 = new PacketType(94, -2);
    public static final PacketType ID_95 = new PacketType(95, 5);
    public static final PacketType ID_96 = new PacketType(96, 11);
    public static final PacketType ID_97 = new PacketType(97, 12);
    public static final PacketType ID_98 = new PacketType(98, 4);
    public static final PacketType ID_99 = new PacketType(99, 7);
    public static final PacketType ID_100 = new PacketType(100, -1);
    public static final PacketType ID_101 = new PacketType(101, 9);
    public static final PacketType ID_102 = new PacketType(102, 8);
    public static final PacketType ID_103 = new PacketType(103, -2);
    public static final PacketType ID_104 = new PacketType(104, 2);
    public static final PacketType ID_105 = new PacketType(105, 6);
    public static final PacketType ID_106 = new PacketType(106, 3);
    public static final PacketType ID_107 = new PacketType(107, -1);
    public static final PacketType ID_108 = new PacketType(108, 11);
    public static final PacketType ID_109 = new PacketType(109, 16);
    public static final PacketType ID_110 = new PacketType(110, 7);
    public static final PacketType ID_111 = new PacketType(111, -1);
    public static final PacketType ID_112 = new PacketType(112, 3);
    public static final PacketType ID_113 = new PacketType(113, 6);
    public static final PacketType ID_114 = new PacketType(114, 1);
    public static final PacketType ID_115 = new PacketType(115, -1);
    public static final PacketType ID_116 = new PacketType(116, 7);
    public static final PacketType ID_117 = new PacketType(117, -2);
    /**
     * Holds id times 1271910085 with 32-bit wrap-around, not the id itself. ID_0 stores 0 and ID_1
     * stores 1271910085, so comparisons must use the stored product or undo the factor first.
     */
    final int id;
    /**
     * Holds size times 11861841. A size of 4 stores 47447364, -1 stores -11861841 and 0 stays 0,
     * so a test against zero works on the stored value directly.
     */
    final int size;

    static long cachedTime;

    /**
     * Create a new {@link PacketType} with the given id and size, both kept in encoded form.
     *
     * @param id the packet type id.
     * @param size the packet size.
     */
    PacketType(int id, int size) {
        // Int multiplication wraps silently. For example, id 2 gives 2543820170, which exceeds the
        // int range and is stored as -1751147126. No exception is raised for any id.
        this.id = 1271910085 * id;
        // The same wrap-around applies to sizes. The negative sizes -1 and -2 simply produce
        // negative products, so sign alone does not tell a real size from a special one after
        // scaling.
        this.size = 11861841 * size;
    }

    /**
     * Returns the state's explicit index if set; otherwise the definition's value when it is not
     * enabled; otherwise the state's model id.
     */
    static final int getTargetIndex(RenderSurface context, ScriptExecutor state, int xorKey) {
        try {
            // A heightOffset product of -1 means no explicit index is set, so the method moves on
            // to the altitude branch. Any other value is returned as the result straight away.
            if (-1 != state.heightOffset * 967158319) {
                return state.heightOffset * 967158319;
            } else if (-1 != -498368157 * state.altitude) {
                // The definition is fetched from context.owner using the altitude product, with a
                // fixed second argument. If the lookup gives null, the next line throws
                // NullPointerException, which the catch wraps.
                StringDecoder actorDefinition = context.owner.get(-498368157 * state.altitude, 1510405081);
                // Only a definition that is not enabled returns its angle. An enabled one falls
                // through to the modelId result below.
                if (!actorDefinition.enabled) {
                    // xorKey is checked only on this path, and any value other than -1778072337
                    // throws IllegalStateException. The heightOffset and modelId paths never look
                    // at it.
                    if (xorKey != -1778072337) {
                        throw new IllegalStateException();
                    }

                    return actorDefinition.angle;
                }
            }

            // Reached when heightOffset and altitude both map to -1, or when the looked-up
            // definition is enabled.
            return state.modelId * 1365278147;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, "kk.c(" + ')');
        }
    }

    /**
     * Selects the secondary or the primary queue from execFrame.secondary and hands that queue's
     * current entry and level to Audio.updateNpcState.
     */
    static final void processCallbackLayer(ScriptState execFrame, short layer) {
        try {
            TileCursor cursor;
            if (execFrame.secondary) {
                // Only the secondary path looks at layer: a value of 256 or less makes the call a
                // no-op. The primary path ignores layer entirely.
                if (layer <= 256) {
                    return;
                }

                cursor = execFrame.secondaryQueue;
            } else {
                cursor = execFrame.primaryQueue;
            }

            // The true, 1 and (byte) 55 arguments are fixed and are passed unchanged on every
            // call.
            Audio.updateNpcState(cursor.current, cursor.level, true, 1, execFrame, (byte) 55);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, "kk.hl(" + ')');
        }
    }

    /**
     * Pops one entry from execFrame.values and stores it as component.secondaryName.
     */
    static final void setActorName(ComponentState component, ItemTable config, ScriptState execFrame, byte layer) {
        try {
            // The count is decreased before the index is formed, so the slot read is the one that
            // was on top before the call. A non-String entry there throws ClassCastException,
            // which is wrapped by the catch.
            component.secondaryName = (String) execFrame.values[(execFrame.count -= 1287635885) * 801282085];
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, "kk.ik(" + ')');
        }
    }

    /**
     * Pops a mode from the int stack, normalises it, and passes the result to
     * LabelledValue.applyDisplayOption with false.
     */
    static final void applyDisplayMode(ScriptState scriptFrame, int modeNumber) {
        try {
            int mode = scriptFrame.intStack[(scriptFrame.intStackSize -= 499135371) * 1861835811];
            // Values below 0 or above 5 fall back to 3. For example, a popped 7 becomes 3 and a
            // popped 4 stays 4.
            if (mode < 0 || mode > 5) {
                mode = 3;
            } else if (2 == mode) {
                // A popped 2 throws unless modeNumber exceeds 1203664242, and is otherwise
                // replaced by 3 like an out-of-range value.
                if (modeNumber <= 1203664242) {
                    throw new IllegalStateException();
                }

                mode = 3;
            }

            LabelledValue.applyDisplayOption(mode, false, (byte) 90);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, "kk.ant(" + ')');
        }
    }

    /**
     * Pushes the next entry of TaskStatus.paletteShorts as an unsigned number and advances
     * SoundBank.loadCount. It pushes -1 instead when the array is null or the read position has
     * reached TintedPanel.countB. Each call pushes exactly one int.
     */
    static final void pushCharFromBuffer(ScriptState scriptFrame, int processArgument) {
        try {
            if (null != TaskStatus.paletteShorts && -562000007 * SoundBank.loadCount < -1206923237 * TintedPanel.countB) {
                scriptFrame.intStack[(scriptFrame.intStackSize += 499135371) * 1861835811 - 1] = TaskStatus.paletteShorts[(SoundBank.loadCount += 751938249) * -562000007 - 1] & '\uffff';
            } else {
                // The end-of-data case still pushes a value, keeping the stack depth the same on
                // both paths.
                scriptFrame.intStack[(scriptFrame.intStackSize += 499135371) * 1861835811 - 1] = -1;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrapError(cause, "kk.acn(" + ')');
        }
    }
}
