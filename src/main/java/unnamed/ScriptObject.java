/*
 * Caches entries keyed by a kind in the top byte and an id in the lower 56 bits. Each entry holds
 * a value, two extra ints, optional text and a timestamp whose top bit marks a pending change and
 * whose lower 63 bits hold a due time. Each setKind method fetches an entry via
 * ObjectFactory.lookupCached, calls resetState to raise the pending bit, then stores its
 * arguments, ints in scaled form. Each scheduleKind method fetches an entry and calls release,
 * which stamps a due time and queues the entry on expiredList. The pollNext methods drain freeList
 * first, then due entries from expiredList, and clearAll empties the static table and both lists.
 */
package unnamed;

/**
 * key and timestamp are inherited and held in scaled form. key reads back through multiplication
 * by -7079834572201697215L. timestamp reads back through -3795012939375893675L, and every
 * timestamp write multiplies by -8903194165921332739L, so new code must use the same pairs.
 */
public class ScriptObject extends LinkNode2 {
    /**
     * Kind codes sit in the top byte of the packed key that getOrCreate builds, so each must stay
     * within 0 to 255.
     */
    static final int KIND_SIX = 6;
    /**
     * extra is stored multiplied by -351990019 in every setter that writes it; a new setter must
     * use the same factor to stay consistent with the others.
     */
    int extra;
    static final int KIND_NINE = 9;
    /**
     * extraTwo is written only by the kind 4, 8 and 10 setters, always multiplied by 796945209.
     */
    int extraTwo;
    static final int KIND_THREE = 3;
    /**
     * text is set only by the kind 2 and kind 3 setters and is stored as given, with no scaling
     * and no null check.
     */
    String text;
    static final int KIND_TEN = 10;
    /**
     * Fixed delay that release and releaseTwo add to the clock reading. Because the delay never
     * varies, an entry queued later is due no earlier than one queued before it, as long as the
     * clock does not go backwards.
     */
    static final long EXPIRY_MILLIS = 500L;
    static final int KIND_FIFTEEN = 15;
    /**
     * value is stored multiplied by -1823445497 in every setter; the boolean setters store 0 for
     * false or that factor for true.
     */
    int value;
    static final int KIND_TWENTY_THREE = 23;
    static final int KIND_SIXTEEN = 16;
    static final int KIND_TWENTY = 20;
    static final int KIND_FOURTEEN = 14;
    static final int KIND_THIRTEEN = 13;
    static final int KIND_ONE = 1;
    static final int KIND_EIGHT = 8;
    static final int KIND_TWENTY_TWO = 22;
    /**
     * Equal to the mask of the timestamp's top bit, the pending-change flag that resetState sets
     * and release keeps.
     */
    static final long MIN_TIME = Long.MIN_VALUE;
    /**
     * Maps the packed kind-and-id value to its entry; getOrCreate is the only method here that
     * adds to it.
     */
    static ListenerList entryTable;
    /**
     * Holds entries marked pending that have no due time; the pollNext methods serve these before
     * any expired entry.
     */
    static CircularList freeList;
    /**
     * Equal to the mask of the timestamp's lower 63 bits, the due time that getTimestamp returns.
     */
    static final long MAX_TIME = Long.MAX_VALUE;
    static final int KIND_FIVE = 5;
    /**
     * True only right after a getOrCreate call that built a new entry; the next call resets it, so
     * callers must read it before any further lookup.
     */
    static boolean created;
    static final int KIND_TWELVE = 12;
    static final int KIND_ELEVEN = 11;
    /**
     * Holds entries given a due time by release, in the order they were queued; the pollNext
     * methods only ever inspect its head.
     */
    static CircularList expiredList;
    static final int KIND_ZONE = 21;
    static final int KIND_FOUR = 4;
    static final int KIND_SEVEN_TEEN = 17;
    static final int KIND_SEVEN = 7;
    static final int KIND_TWO = 2;

    static final void runScript(final ScriptState scriptState, final int n) {
        try {
            // Pushes the active world's code onto the script int stack. The stored, scaled stack
            // size is advanced first, then the slot just below the new decoded size is written.
            scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = TypedEntry.getActiveWorld((byte)8).getCodeFor(1489225975);
        }
        catch (RuntimeException ex) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrapError with a tag for this
            // method, the same pattern the other try blocks here follow.
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("amt.alq(").append(')').toString());
        }
    }

    static void setKind20(final int n, final int n2, final int n3, final int n4) {
        // Kind 20 packs n2 into the high 32 bits and n into the low 32. A negative n sign-extends
        // when widened and fills the high half; for example, n = -1 gives all ones whatever n2 is.
        final ScriptObject lookupCached = ObjectFactory.lookupCached(20, (long)n2 << 32 | n);
        // resetState runs before the fields change, so the entry is flagged pending and, if it has
        // no due time yet, placed on freeList.
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n3;
        lookupCached.extra = n4 * -351990019;
    }

    public static void scheduleKind8(final int n) {
        ObjectFactory.lookupCached(8, n).release(886230763);
    }

    // Sets the pending-change bit (top bit of the timestamp); entries without a due time go straight to the free list.
    void resetState(final int n) {
        try {
            // Decodes, ORs in the top bit and re-encodes. The lower 63 bits (the due time) are
            // left as they were, so a second call leaves the timestamp unchanged.
            this.timestamp = (-3795012939375893675L * this.timestamp | Long.MIN_VALUE) * -8903194165921332739L;
            // An entry with a nonzero due time is not added here. For example, after release at
            // clock 1000 the due time is 1500, so this call only sets the flag and the entry comes
            // back through expiredList once due.
            if (this.getTimestamp(1754986363) == 0L) {
                ScriptObject.freeList.appendNode(this, (byte)108);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("amt.bz(").append(')').toString());
        }
    }

    int getSlot(int n) {
        try {
            // Returns the top byte of the unscaled key, i.e. the kind; for a key packed as 3 << 56
            // | 42 this gives 3.
            return (int)(this.key * -7079834572201697215L >>> 56 & 255L);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("amt.bq(").append(')').toString());
        }
    }

    long getHashBits(int n) {
        try {
            // Masks with 2^56 - 1 to drop the kind byte and leave the id; for 3 << 56 | 42 this
            // gives 42.
            return -7079834572201697215L * this.key & 72057594037927935L;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("amt.ba(").append(')').toString());
        }
    }

    long getTimestamp(int n) {
        try {
            // Drops the pending bit and returns only the due time; resetState treats 0 as no due
            // time set.
            return -3795012939375893675L * this.timestamp & Long.MAX_VALUE;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("amt.bv(").append(')').toString());
        }
    }

    static ScriptObject getOrCreate(final int n, final long n2) {
        // Cleared first so that a lookup hit leaves created false.
        ScriptObject.created = false;
        // Puts n in the top byte and n2 below it. Any bits of n2 above bit 55 are ORed into the
        // kind byte, so n2 has to fit in 56 bits for getSlot to return n.
        ScriptObject scriptObject = (ScriptObject)ScriptObject.entryTable.get((long)n << 56 | n2);
        if (null == scriptObject) {
            scriptObject = new ScriptObject(n, n2);
            // Stored under the scaled-back key, the same packed value used for the lookup above,
            // so a second call with the same arguments finds this entry.
            ScriptObject.entryTable.put(scriptObject, scriptObject.key * -7079834572201697215L);
            ScriptObject.created = true;
        }
        return scriptObject;
    }

    static void clearAll() {
        // Empties the table and both lists; created is left as it was.
        ScriptObject.entryTable.clear((byte)106);
        ScriptObject.expiredList.clear(-1633110419);
        ScriptObject.freeList.clear(-1633110419);
    }

    void releaseTwo() {
        // Same result as release without the error wrapping. The pending bit is kept, the due time
        // becomes the clock reading plus EXPIRY_MILLIS, and the entry is queued on expiredList.
        this.timestamp = ((Long.MIN_VALUE & this.timestamp * -3795012939375893675L) | Clock.monotonicTimeChecked((byte)1) + ScriptObject.EXPIRY_MILLIS) * -8903194165921332739L;
        ScriptObject.expiredList.appendNode(this, (byte)121);
    }

    // Takes the next entry from the free list, else the next due entry from the expired list that still has a pending change.
    static ScriptObject pollNext() {
        // freeList entries have no due time, so the first one is returned at once without any
        // clock check.
        ScriptObject scriptObject = (ScriptObject)ScriptObject.freeList.peekFirst(435674715);
        if (scriptObject == null) {
            ScriptObject expired;
            do {
                // Each pass inspects only the head of expiredList; an empty list ends the search
                // with null.
                expired = (ScriptObject)ScriptObject.expiredList.peekFirst(1563006405);
                if (expired == null) {
                    return null;
                }
                // A head that is not yet due ends the search, because later entries were queued no
                // earlier. With a due time of 1500, a clock reading of 1499 returns null and a
                // reading of 1500 proceeds.
                if (expired.getTimestamp(1975599465) > Clock.monotonicTimeChecked((byte)1)) {
                    return null;
                }
                // The entry is detached before its flag is checked, so a due entry without a
                // pending change is dropped from the list rather than returned.
                expired.unlink(1721361137);
                expired.unlinkDual((byte)(-16));
            } while (0L == (expired.timestamp * -3795012939375893675L & Long.MIN_VALUE));
            return expired;
        }
        // Detached through both unlink calls before it is returned, just as on the expired path.
        scriptObject.unlink(1137613227);
        scriptObject.unlinkDual((byte)16);
        return scriptObject;
    }

    static ScriptObject pollNextTwo() {
        // Same steps as pollNext, including discarding due entries whose pending bit is clear.
        ScriptObject scriptObject = (ScriptObject)ScriptObject.freeList.peekFirst(834958625);
        if (scriptObject == null) {
            ScriptObject expired;
            do {
                expired = (ScriptObject)ScriptObject.expiredList.peekFirst(1948669548);
                if (expired == null) {
                    return null;
                }
                if (expired.getTimestamp(85902399) > Clock.monotonicTimeChecked((byte)1)) {
                    return null;
                }
                expired.unlink(1330756822);
                expired.unlinkDual((byte)(-10));
            } while (0L == (expired.timestamp * -3795012939375893675L & Long.MIN_VALUE));
            return expired;
        }
        scriptObject.unlink(772899759);
        scriptObject.unlinkDual((byte)(-13));
        return scriptObject;
    }

    static ScriptObject pollNextThree() {
        // Same steps as pollNext; only the argument values passed to the list and unlink calls
        // differ.
        ScriptObject scriptObject = (ScriptObject)ScriptObject.freeList.peekFirst(-384536699);
        if (scriptObject == null) {
            ScriptObject expired;
            do {
                expired = (ScriptObject)ScriptObject.expiredList.peekFirst(1276632694);
                if (expired == null) {
                    return null;
                }
                if (expired.getTimestamp(901678609) > Clock.monotonicTimeChecked((byte)1)) {
                    return null;
                }
                expired.unlink(527453918);
                expired.unlinkDual((byte)89);
            } while (0L == (expired.timestamp * -3795012939375893675L & Long.MIN_VALUE));
            return expired;
        }
        scriptObject.unlink(687632155);
        scriptObject.unlinkDual((byte)23);
        return scriptObject;
    }

    static void setKind10(final int n, final int n2, final int n3, final int n4) {
        // Kind 10 keys by n alone and writes all three int fields, each with its own scale factor.
        final ScriptObject lookupCached = ObjectFactory.lookupCached(10, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
        lookupCached.extra = n3 * -351990019;
        lookupCached.extraTwo = 796945209 * n4;
    }

    public static void scheduleKind1(final StringLookup stringLookup) {
        // The id is stringLookup.id multiplied by -425355785, the same factor the kind 2 scheduler
        // methods apply to that field.
        ObjectFactory.lookupCached(1, stringLookup.id * -425355785).release(1427805277);
    }

    int getSlotTwo() {
        // Same kind extraction as getSlot, without the error wrapping.
        return (int)(this.key * -7079834572201697215L >>> 56 & 255L);
    }

    public static void scheduleKind2(final StringLookup stringLookup) {
        ObjectFactory.lookupCached(2, -425355785 * stringLookup.id).release(-1695317690);
    }

    public static void scheduleKind2Two(final StringLookup stringLookup) {
        ObjectFactory.lookupCached(2, -425355785 * stringLookup.id).release(-1688661686);
    }

    public static void scheduleKind3(final int n) {
        ObjectFactory.lookupCached(3, n).release(-947095012);
    }

    public static void scheduleKind3Two(final int n) {
        ObjectFactory.lookupCached(3, n).release(-1260564757);
    }

    static void clearAllTwo() {
        // Same effect as clearAll.
        ScriptObject.entryTable.clear((byte)115);
        ScriptObject.expiredList.clear(-1633110419);
        ScriptObject.freeList.clear(-1633110419);
    }

    public static void scheduleKind23(final int n) {
        ObjectFactory.lookupCached(23, n).release(-1809127273);
    }

    public static void scheduleKind4(final int n) {
        ObjectFactory.lookupCached(4, n).release(780903900);
    }

    public static void scheduleKind4Two(final int n) {
        ObjectFactory.lookupCached(4, n).release(1750205943);
    }

    public static void scheduleKind4Three(final int n) {
        ObjectFactory.lookupCached(4, n).release(1818472814);
    }

    static void setKind14(final int n, final int n2) {
        // Kind 14 always uses id 0. All kind 14 setters and scheduleKind14 therefore share one
        // entry, and each call overwrites the previous value and extra.
        final ScriptObject lookupCached = ObjectFactory.lookupCached(14, 0L);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n;
        lookupCached.extra = -351990019 * n2;
    }

    public static void scheduleKind5(final int n) {
        ObjectFactory.lookupCached(5, n).release(2138931930);
    }

    public static void scheduleKind5Two(final int n) {
        ObjectFactory.lookupCached(5, n).release(-1454815710);
    }

    public static void scheduleKind6(final int n) {
        ObjectFactory.lookupCached(6, n).release(746376732);
    }

    public static void scheduleKind7(final int n) {
        ObjectFactory.lookupCached(7, n).release(752084696);
    }

    public static void scheduleKind7Two(final int n) {
        ObjectFactory.lookupCached(7, n).release(788707613);
    }

    public static void scheduleKind15(final int n) {
        ObjectFactory.lookupCached(15, n).release(-1263604974);
    }

    public static void scheduleKind7Three(final int n) {
        ObjectFactory.lookupCached(7, n).release(1988619651);
    }

    static void setKind14Two(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(14, 0L);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n;
        lookupCached.extra = -351990019 * n2;
    }

    public static void scheduleKind8Two(final int n) {
        ObjectFactory.lookupCached(8, n).release(-583796863);
    }

    public static void scheduleKind8Three(final int n) {
        ObjectFactory.lookupCached(8, n).release(802398816);
    }

    public static void scheduleKind9(final int n) {
        ObjectFactory.lookupCached(9, n).release(874103207);
    }

    long getTimestampTwo() {
        // Same decoding as getTimestamp, without the error wrapping.
        return -3795012939375893675L * this.timestamp & Long.MAX_VALUE;
    }

    void resetStateTwo() {
        // Same steps as resetState: sets the pending bit and queues the entry on freeList when no
        // due time is set.
        this.timestamp = (-3795012939375893675L * this.timestamp | Long.MIN_VALUE) * -8903194165921332739L;
        if (this.getTimestamp(-1864012832) == 0L) {
            ScriptObject.freeList.appendNode(this, (byte)66);
        }
    }

    public static void scheduleKind21(final int n) {
        ObjectFactory.lookupCached(21, n).release(557009559);
    }

    public static void scheduleKind10(final int n) {
        ObjectFactory.lookupCached(10, n).release(600394329);
    }

    static void setKind10Two(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(10, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
        lookupCached.extra = n3 * -351990019;
        lookupCached.extraTwo = 796945209 * n4;
    }

    public static void scheduleKind11(final int n) {
        ObjectFactory.lookupCached(11, n).release(282388006);
    }

    static ScriptObject pollNextFour() {
        // Same steps as pollNext: freeList first, then due expiredList entries that carry the
        // pending bit.
        ScriptObject scriptObject = (ScriptObject)ScriptObject.freeList.peekFirst(-584224697);
        if (scriptObject == null) {
            ScriptObject expired;
            do {
                expired = (ScriptObject)ScriptObject.expiredList.peekFirst(1656150574);
                if (expired == null) {
                    return null;
                }
                if (expired.getTimestamp(-900848958) > Clock.monotonicTimeChecked((byte)1)) {
                    return null;
                }
                expired.unlink(1907601650);
                expired.unlinkDual((byte)(-89));
            } while (0L == (expired.timestamp * -3795012939375893675L & Long.MIN_VALUE));
            return expired;
        }
        scriptObject.unlink(1285178058);
        scriptObject.unlinkDual((byte)(-123));
        return scriptObject;
    }

    public static void scheduleKind5Three(final int n) {
        ObjectFactory.lookupCached(5, n).release(1164369402);
    }

    public static void scheduleKind23Two(final int n) {
        ObjectFactory.lookupCached(23, n).release(-1779988153);
    }

    public static void scheduleKind11Two(final int n) {
        ObjectFactory.lookupCached(11, n).release(-714405854);
    }

    static void setKind11(final int n, final int n2, final int n3) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(11, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
        lookupCached.extra = n3 * -351990019;
    }

    public static void scheduleKind12(final int n) {
        ObjectFactory.lookupCached(12, n).release(990886340);
    }

    public static void scheduleKind13(final int n) {
        ObjectFactory.lookupCached(13, n).release(639045216);
    }

    static void setKind12(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(12, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    public static void scheduleKind15Two(final int n) {
        ObjectFactory.lookupCached(15, n).release(-690899010);
    }

    public static void scheduleKind15Three(final int n) {
        ObjectFactory.lookupCached(15, n).release(-410673359);
    }

    public static void scheduleKind16(final int n) {
        ObjectFactory.lookupCached(16, n).release(-519183751);
    }

    public static void scheduleKind21Two(final int n) {
        ObjectFactory.lookupCached(21, n).release(-694265308);
    }

    public static void scheduleKind21Three(final int n) {
        ObjectFactory.lookupCached(21, n).release(-1944542760);
    }

    public static void scheduleKind12Two(final int n) {
        ObjectFactory.lookupCached(12, n).release(-977883092);
    }

    public static void scheduleKind22(final int n) {
        ObjectFactory.lookupCached(22, n).release(-122277427);
    }

    public static void scheduleKind22Two(final int n) {
        ObjectFactory.lookupCached(22, n).release(534645435);
    }

    public static void scheduleKind22Three(final int n) {
        ObjectFactory.lookupCached(22, n).release(224111686);
    }

    public static void scheduleKind16Two(final int n) {
        ObjectFactory.lookupCached(16, n).release(-406522151);
    }

    public static void scheduleKind12Three(final int n) {
        ObjectFactory.lookupCached(12, n).release(1453803383);
    }

    public static void scheduleKind16Three(final int n) {
        ObjectFactory.lookupCached(16, n).release(661393963);
    }

    public static void scheduleKind11Three(final int n) {
        ObjectFactory.lookupCached(11, n).release(-776212008);
    }

    public static void scheduleKind13Two(final int n) {
        ObjectFactory.lookupCached(13, n).release(2129988061);
    }

    public static void scheduleKind17(final int n, final int n2) {
        // Packs the two ints like kind 20, n2 high and n low, so setKind17 and these schedulers
        // reach the same entry for the same pair.
        ObjectFactory.lookupCached(17, (long)n2 << 32 | n).release(494379852);
    }

    public static void scheduleKind2Three(final StringLookup stringLookup) {
        ObjectFactory.lookupCached(2, -425355785 * stringLookup.id).release(-1708008192);
    }

    public static void scheduleKind20(final int n, final int n2) {
        ObjectFactory.lookupCached(20, (long)n2 << 32 | n).release(1515125924);
    }

    static void setKind1(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(1, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    static void setKind2(final int n, final String text) {
        // This setter keys kind 2 by n directly, while scheduleKind2 keys it by the scaled
        // stringLookup.id. Both reach the same entry only when n equals that product.
        final ScriptObject lookupCached = ObjectFactory.lookupCached(2, n);
        lookupCached.resetState(-2077990437);
        lookupCached.text = text;
    }

    static void setKind3(final int n, final String text) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(3, n);
        lookupCached.resetState(-2077990437);
        lookupCached.text = text;
    }

    static void setKind3Two(final int n, final String text) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(3, n);
        lookupCached.resetState(-2077990437);
        lookupCached.text = text;
    }

    // Keeps the pending-change bit and sets the due time to now plus the expiry delay.
    void release(final int n) {
        try {
            // The old top bit is read before the field is overwritten, so a pending change set by
            // resetState survives. For example, at clock 1000 the due time becomes 1500 whatever
            // it was before.
            this.timestamp = (Clock.monotonicTimeChecked((byte)1) + ScriptObject.EXPIRY_MILLIS | (Long.MIN_VALUE & this.timestamp * -3795012939375893675L)) * -8903194165921332739L;
            // Queued whatever the pending bit holds; the pollNext methods discard the entry when
            // it falls due unless resetState has set the bit by then.
            ScriptObject.expiredList.appendNode(this, (byte)6);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("amt.bb(").append(')').toString());
        }
    }

    public static void scheduleKind10Two(final int n) {
        ObjectFactory.lookupCached(10, n).release(2101654070);
    }

    static void setKind4(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(4, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
        lookupCached.extra = -351990019 * n3;
        lookupCached.extraTwo = n4 * 796945209;
    }

    static void setKind4Two(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(4, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
        lookupCached.extra = -351990019 * n3;
        lookupCached.extraTwo = n4 * 796945209;
    }

    static void setKind6(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(6, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    static void setKind7(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(7, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    static void setKind7Two(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(7, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    public static void scheduleKind17Two(final int n, final int n2) {
        ObjectFactory.lookupCached(17, (long)n2 << 32 | n).release(1497196713);
    }

    static void setKind8(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(8, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
        lookupCached.extra = n3 * -351990019;
        lookupCached.extraTwo = n4 * 796945209;
    }

    public static void scheduleKind10Three(final int n) {
        ObjectFactory.lookupCached(10, n).release(1212302590);
    }

    static void setKind9(final int n, final int n2, final int n3) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(9, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
        lookupCached.extra = -351990019 * n3;
    }

    static void setKind11Two(final int n, final int n2, final int n3) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(11, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
        lookupCached.extra = n3 * -351990019;
    }

    static void setKind10Three(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(10, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
        lookupCached.extra = n3 * -351990019;
        lookupCached.extraTwo = 796945209 * n4;
    }

    static void setKind22(final int n, final boolean b) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(22, n);
        lookupCached.resetState(-2077990437);
        // The boolean becomes 0 or 1 before scaling, so value holds 0 for false and -1823445497
        // for true.
        lookupCached.value = (b ? 1 : 0) * -1823445497;
    }

    ScriptObject(final int n, final long n2) {
        try {
            // Packs n into the top byte and n2 below it, the layout getOrCreate looks up, then
            // stores the result scaled by 2687866261043982273L.
            this.key = (n2 | (long)n << 56) * 2687866261043982273L;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, new StringBuilder().append("amt.<init>(").append(')').toString());
        }
    }

    static void setKind11Three(final int n, final int n2, final int n3) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(11, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
        lookupCached.extra = n3 * -351990019;
    }

    static void setKind11Four(final int n, final int n2, final int n3) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(11, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
        lookupCached.extra = n3 * -351990019;
    }

    int getSlotThree() {
        return (int)(this.key * -7079834572201697215L >>> 56 & 255L);
    }

    static void setKind11Five(final int n, final int n2, final int n3) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(11, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
        lookupCached.extra = n3 * -351990019;
    }

    static void setKind7Three(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(7, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    static void setKind12Two(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(12, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    static void setKind12Three(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(12, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
    }

    void resetStateThree() {
        // Same steps as resetState, without the error wrapping.
        this.timestamp = (-3795012939375893675L * this.timestamp | Long.MIN_VALUE) * -8903194165921332739L;
        if (this.getTimestamp(1803352931) == 0L) {
            ScriptObject.freeList.appendNode(this, (byte)74);
        }
    }

    static void setKind13(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(13, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
    }

    static void setKind15(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(15, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
    }

    public static void scheduleKind11Four(final int n) {
        ObjectFactory.lookupCached(11, n).release(151435025);
    }

    static void setKind22Two(final int n, final boolean b) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(22, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = (b ? 1 : 0) * -1823445497;
    }

    static void setKind22Three(final int n, final boolean b) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(22, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = (b ? 1 : 0) * -1823445497;
    }

    static void setKind16(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(16, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
    }

    static void setKind16Two(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(16, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
    }

    static void setKind14Three(final int n, final int n2) {
        // Another kind 14 setter writing the single entry at id 0.
        final ScriptObject lookupCached = ObjectFactory.lookupCached(14, 0L);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n;
        lookupCached.extra = -351990019 * n2;
    }

    public static void scheduleKind11Five(final int n) {
        ObjectFactory.lookupCached(11, n).release(1457372989);
    }

    long getTimestampThree() {
        return -3795012939375893675L * this.timestamp & Long.MAX_VALUE;
    }

    static void setKind14Four(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(14, 0L);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n;
        lookupCached.extra = -351990019 * n2;
    }

    static void setKind17(final int n, final int n2, final int n3, final int n4) {
        // Same packing as scheduleKind17: n2 in the high 32 bits, n in the low 32.
        final ScriptObject lookupCached = ObjectFactory.lookupCached(17, (long)n2 << 32 | n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n3;
        lookupCached.extra = n4 * -351990019;
    }

    static void setKind17Two(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(17, (long)n2 << 32 | n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n3;
        lookupCached.extra = n4 * -351990019;
    }

    static void setKind20Two(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(20, (long)n2 << 32 | n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n3;
        lookupCached.extra = n4 * -351990019;
    }

    static void scheduleKind14() {
        // Takes no id because kind 14 has a single entry, at id 0.
        ObjectFactory.lookupCached(14, 0L).release(1470127829);
    }

    static void setKind20Three(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(20, (long)n2 << 32 | n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n3;
        lookupCached.extra = n4 * -351990019;
    }

    static void setKind13Two(final int n, final int n2) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(13, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = n2 * -1823445497;
    }

    void resetStateFour() {
        this.timestamp = (-3795012939375893675L * this.timestamp | Long.MIN_VALUE) * -8903194165921332739L;
        if (this.getTimestamp(-122911283) == 0L) {
            ScriptObject.freeList.appendNode(this, (byte)10);
        }
    }

    static void setKind8Two(final int n, final int n2, final int n3, final int n4) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(8, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = -1823445497 * n2;
        lookupCached.extra = n3 * -351990019;
        lookupCached.extraTwo = n4 * 796945209;
    }

    public static void scheduleKind20Two(final int n, final int n2) {
        ObjectFactory.lookupCached(20, (long)n2 << 32 | n).release(983809490);
    }

    static void setKind3Three(final int n, final String text) {
        final ScriptObject lookupCached = ObjectFactory.lookupCached(3, n);
        lookupCached.resetState(-2077990437);
        lookupCached.text = text;
    }

    int getSlotFour() {
        return (int)(this.key * -7079834572201697215L >>> 56 & 255L);
    }

    public static void scheduleKind10Four(final int n) {
        ObjectFactory.lookupCached(10, n).release(2095971761);
    }

    public static void scheduleKind7Four(final int n) {
        ObjectFactory.lookupCached(7, n).release(-98016069);
    }

    int getSlotFive() {
        return (int)(this.key * -7079834572201697215L >>> 56 & 255L);
    }

    long getTimestampFour() {
        return -3795012939375893675L * this.timestamp & Long.MAX_VALUE;
    }

    static void setKind23(final int n, final boolean b) {
        // Stores its flag the same way as kind 22: 0 for false, the value factor for true.
        final ScriptObject lookupCached = ObjectFactory.lookupCached(23, n);
        lookupCached.resetState(-2077990437);
        lookupCached.value = (b ? 1 : 0) * -1823445497;
    }

    long getTimestampFive() {
        return -3795012939375893675L * this.timestamp & Long.MAX_VALUE;
    }

    static {
        // The lists and table are built once when the class loads; clearAll and clearAllTwo empty
        // them but never replace them.
        expiredList = new CircularList();
        freeList = new CircularList();
        ScriptObject.entryTable = new ListenerList(16);
        ScriptObject.created = false;
    }
}
