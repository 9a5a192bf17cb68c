/*
 * A condition that holds when any of the first count entries carries both this matcher's object id
 * and variant id. Both ids are stored multiplied by one constant and multiplied by another before
 * each comparison. The five match methods perform the same scan, and one of them adds guard
 * checks. Two static script helpers read from and write to a ScriptState's stacks.
 */
package unnamed;

public class ObjectMatcher implements ConditionCheck {

    final int variantId;

    final int objectId;

    public static IndexedArchive cacheRef = null;

    @Override
    public boolean matchesFallback(WidgetInfo widget, MatchEntry[] entries, int count, ClientState2 gameState) {
        // The scan stops at count or at the array length, whichever is smaller, so a count larger
        // than the array is harmless; null slots are skipped.
        for (int index = 0; index < count && index < entries.length; ++index) {
            MatchEntry entry = entries[index];
            if (entry != null && entry.getObjectId(459468019) == -1338269335 * this.objectId && entry.getVariantId(-144947971) == -759871881 * this.variantId) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean matchesWithLimit(WidgetInfo widget, MatchEntry[] entries, int count, ClientState2 gameState, int guard) {
        try {
            for (int index = 0; index < count && index < entries.length; ++index) {
                // Each guard check throws as soon as guard reaches the threshold, so with such a
                // guard the method fails on the first entry instead of matching.
                if (guard >= 791024227) {
                    throw new IllegalStateException();
                }

                MatchEntry entry = entries[index];
                if (entry == null) {
                    if (guard >= 791024227) {
                        throw new IllegalStateException();
                    }
                } else if (entry.getObjectId(459468019) == -1338269335 * this.objectId) {
                    if (guard >= 791024227) {
                        throw new IllegalStateException();
                    }

                    if (entry.getVariantId(-771399681) == -759871881 * this.variantId) {
                        if (guard >= 791024227) {
                            throw new IllegalStateException();
                        }

                        return true;
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            // Any runtime failure inside the scan is rethrown wrapped together with this method's
            // tag.
            throw ErrorWrapper.wrapError(e, "ss.m(" + ')');
        }
    }

    @Override
    public boolean matchesPrimary(WidgetInfo widget, MatchEntry[] entries, int count, ClientState2 gameState) {
        for (int index = 0; index < count && index < entries.length; ++index) {
            MatchEntry entry = entries[index];
            if (entry != null && entry.getObjectId(459468019) == -1338269335 * this.objectId && entry.getVariantId(833534249) == -759871881 * this.variantId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads two unsigned bytes, object id first and variant id second, so each id is in the range
     * 0 to 255.
     */
    static ObjectMatcher readFrom(PacketBuffer packet) {
        int objectId = packet.readUnsignedByte((byte) 36);
        int variantId = packet.readUnsignedByte((byte) 38);
        return new ObjectMatcher(objectId, variantId);
    }

    /**
     * The ids are stored in scaled form; the match methods undo the scaling by multiplying the
     * field before comparing.
     */
    ObjectMatcher(int objectId, int variantId) {
        try {
            this.objectId = objectId * 555679449;
            this.variantId = 1107194695 * variantId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ss.<init>(" + ')');
        }
    }

    /**
     * Same scan as matchesPrimary.
     */
    @Override
    public boolean matchesSecondary(WidgetInfo widget, MatchEntry[] entries, int count, ClientState2 gameState) {
        for (int index = 0; index < count && index < entries.length; ++index) {
            MatchEntry entry = entries[index];
            if (entry != null && entry.getObjectId(459468019) == -1338269335 * this.objectId && entry.getVariantId(-1383528182) == -759871881 * this.variantId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as matchesPrimary.
     */
    @Override
    public boolean matchesTertiary(WidgetInfo widget, MatchEntry[] entries, int count, ClientState2 gameState) {
        for (int index = 0; index < count && index < entries.length; ++index) {
            MatchEntry entry = entries[index];
            if (entry != null && entry.getObjectId(459468019) == -1338269335 * this.objectId && entry.getVariantId(464823157) == -759871881 * this.variantId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as matchesPrimary.
     */
    @Override
    public boolean matchesQuaternary(WidgetInfo widget, MatchEntry[] entries, int count, ClientState2 gameState) {
        for (int index = 0; index < count && index < entries.length; ++index) {
            MatchEntry entry = entries[index];
            if (entry != null && entry.getObjectId(459468019) == -1338269335 * this.objectId && entry.getVariantId(524062863) == -759871881 * this.variantId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pushes the label of the current component onto the object value stack. The current component
     * comes from the secondary queue when state.secondary is set and from the primary queue
     * otherwise.
     */
    static final void pushEntityValue(ScriptState state, int guard) {
        try {
            ComponentState component = (state.secondary ? state.secondaryQueue : state.primaryQueue).current;
            // The counter is raised first, and the label goes into the slot just below the new
            // count, which is the new top.
            state.values[(state.count += 1287635885) * 801282085 - 1] = component.label;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ss.pi(" + ')');
        }
    }

    static final void sendOverlayCommand(ScriptState state, byte guard) {
        try {
            // Lowering the counter by three slots makes the new top index the first of the three
            // popped values: parent id, then child id, then value.
            state.intStackSize -= 1497406113;
            int parentId = state.intStack[1861835811 * state.intStackSize];
            int childId = state.intStack[1 + state.intStackSize * 1861835811];
            int value = state.intStack[1861835811 * state.intStackSize + 2];
            // Parent and child are packed into one int with the parent in the high 16 bits, for
            // example parent 5 and child 3 give 327683. A child id wider than 16 bits would spill
            // into the parent bits.
            IntFormatter.handleInterfaceAction(4, parentId << 16 | childId, value, "", 1921151494);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ss.aqv(" + ')');
        }
    }

}
