/*
 * Decodes one fixed-layout record from a PacketBuffer into a ConfigEntry and returns
 * OrthoRenderer.CONFIG_ENTRY from every CategorySource accessor. Both static readers consume the
 * same byte layout and pass the values to the constructor. The constructor stores each number
 * multiplied by its own constant, so code that reads the fields must apply the matching factor.
 * The class also carries static helpers that clear two shared ModelBuilder caches, post an
 * ActionEvent once the event queue drains, and reverse the low bits of an int.
 */
package unnamed;

import java.awt.event.ActionEvent;

public class ConfigEntry implements CategorySource {
    public final Alignment2 kindDef;
    public final int sizeB;
    public final Alignment categoryDef;
    public final int sizeD;
    public final int sizeA;
    public final int sizeC;
    public static final int TYPE_TWO = 2;
    public final int sizeE;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_ZERO = 0;
    public static String label;

    /**
     * Reads in this order: a byte indexing Audio's value array, a byte indexing ScriptRunner4's
     * operand types, two unsigned shorts, a nullable smart, a big-endian int and a byte. An index
     * past either array throws ArrayIndexOutOfBoundsException, which this method doesn't wrap.
     */
    public static ConfigEntry readConfig(PacketBuffer buf) {
        final Alignment category = Audio.getAllValues(564697639)[buf.readUnsignedByte((byte)13)];
        final Alignment2 kind = ScriptRunner4.getOperandTypes(1870493895)[buf.readUnsignedByte((byte)17)];
        final int sizeA = buf.readShortUnsigned(-747438885);
        final int sizeC = buf.readShortUnsigned(473806612);
        final int sizeE = buf.readNullableSmart(-829502444);
        final int sizeB = buf.readIntBEu(-1499844099);
        final int sizeD = buf.readUnsignedByte((byte)78);
        return new ConfigEntry(category, kind, sizeA, sizeC, sizeE, sizeB, sizeD);
    }

    ConfigEntry(Alignment categoryDef, Alignment2 kindDef, int sizeA, int sizeC, int sizeE, int sizeB, int sizeD) {
        try {
            this.categoryDef = categoryDef;
            this.kindDef = kindDef;
            this.sizeA = sizeA * -781840133;
            this.sizeC = sizeC * 521358349;
            this.sizeE = -1972787423 * sizeE;
            this.sizeB = -1589993047 * sizeB;
            this.sizeD = sizeD * -73794739;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kn.<init>(").append(')').toString());
        }
    }

    @Override
    public OrthoRenderer primary() {
        return OrthoRenderer.CONFIG_ENTRY;
    }

    @Override
    public OrthoRenderer secondary() {
        return OrthoRenderer.CONFIG_ENTRY;
    }

    @Override
    public OrthoRenderer tertiary() {
        return OrthoRenderer.CONFIG_ENTRY;
    }

    /**
     * Ignores index, so any value, negative or not, gives CONFIG_ENTRY, like the other three
     * accessors.
     */
    @Override
    public OrthoRenderer lookup(int index) {
        try {
            return OrthoRenderer.CONFIG_ENTRY;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kn.b(").append(')').toString());
        }
    }

    /**
     * Same layout and order as readConfig, differing only in the pass-through arguments, so a
     * change to the record format has to be made in both readers.
     */
    public static ConfigEntry readConfigAlt(PacketBuffer buf) {
        final Alignment category = Audio.getAllValues(1543528662)[buf.readUnsignedByte((byte)104)];
        final Alignment2 kind = ScriptRunner4.getOperandTypes(1870493895)[buf.readUnsignedByte((byte)66)];
        final int sizeA = buf.readShortUnsigned(452938048);
        final int sizeC = buf.readShortUnsigned(-51423466);
        final int sizeE = buf.readNullableSmart(-1136587785);
        final int sizeB = buf.readIntBEu(-1950714461);
        final int sizeD = buf.readUnsignedByte((byte)125);
        return new ConfigEntry(category, kind, sizeA, sizeC, sizeE, sizeB, sizeD);
    }

    /**
     * Clears the two ModelBuilder caches one after the other, holding each cache's own monitor
     * only while it is cleared, so another thread can see the first emptied before the second; n
     * is not read.
     */
    public static void flushStatics(int n) {
        try {
            synchronized (ModelBuilder.sharedCache) {
                ModelBuilder.sharedCache.clear((byte)1);
            }
            synchronized (ModelBuilder.secondaryCache) {
                ModelBuilder.secondaryCache.clear((byte)1);
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kn.h(").append(')').toString());
        }
    }

    /**
     * With no event queue, a mode of 0 or less throws IllegalStateException and any other mode
     * returns without posting.
     */
    static void postWakeEvent(Object target, byte mode) {
        try {
            if (null == EventQueueHolder.eventQueue) {
                if (mode <= 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Waits for the queue to drain by checking peekEvent up to 50 times with a 1 ms sleep
            // between checks; a mode of 0 or less returns here before anything is posted.
            int attempts = 0;
            while (attempts < 50) {
                if (mode <= 0) {
                    return;
                }
                if (EventQueueHolder.eventQueue.peekEvent() == null) {
                    break;
                }
                TimerControl.sleep(1L);
                attempts++;
            }
            // Posts an ACTION_PERFORMED (1001) event from target once the queue looks empty or the
            // wait runs out; a null target posts nothing, and any exception from postEvent is
            // swallowed.
            try {
                if (target != null) {
                    EventQueueHolder.eventQueue.postEvent(new ActionEvent(target, 1001, "dummy"));
                }
            }
            catch (Exception ex) {}
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kn.q(").append(')').toString());
        }
    }

    /**
     * Returns the low bits of value in reverse order: value 6 (110) with bits 3 makes result 0,
     * then 1, then 3 (011) as value shifts right. A bits value of 0 or less gives 0, and unused is
     * not read.
     */
    public static int reverseBits(int value, int bits, byte unused) {
        try {
            int result = 0;
            while (bits > 0) {
                result = (result << 1 | (value & 1));
                value >>>= 1;
                bits--;
            }
            return result;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("kn.j(").append(')').toString());
        }
    }

    /**
     * The entry's enabled flag that AbstractTerrain's script op pushes (another build's copy; no
     * line calls the op); no line sets it.
     */
    boolean enabled;
}
