/*
 * Keeps a list of TimedEntry nodes ordered by start time and answers which entry covers a given
 * time. addEntry overwrites an entry with an equal start time, or inserts after the last entry
 * that starts no later, and trims the head once the configured limit is reached. getEntryAt and
 * pollEntry drop entries that a later, already started entry has replaced. They return the
 * survivor only while its start, duration and the constants offset together exceed the given time.
 * A separate helper sets ignore-repaint on a canvas through reflection.
 */
package unnamed;
import java.awt.Canvas;
import java.lang.reflect.Method;

public class EntryTimeline extends LinkedNode {
    NodeList entries = new NodeList();
    public EntityConstants constants;

    /**
     * Both this and isActive return true exactly when no entries remain.
     */
    public boolean hasPending(int i) {
        return entries.isEmpty(1065316907);
    }

    public void addEntry(int startTime, int startY, int endTime, int duration,
                         int i) {
        TimedEntry prevEntry = null;
        int entryCount = 0;
        for (TimedEntry entry
                = ((TimedEntry) entries
                .pollHeadAdvancing(2090798656));
             entry != null;
             entry = ((TimedEntry) entries.nextCursor(1494158921))) {
            entryCount++;
            // A matching start time updates the entry in place, so start times stay unique in the
            // list.
            if (startTime == 1380385033 * entry.startTime) {
                entry.set(startTime, startY, endTime, duration, 1002514010);
                return;
            }
            // Because the list is sorted, prevEntry ends as the last entry starting at or before
            // startTime. The loop never breaks early, so entryCount counts every entry.
            if (entry.startTime * 1380385033 <= startTime)
                prevEntry = entry;
        }
        // With no earlier entry the new one goes at the head, but only while the list is under the
        // limit; otherwise it is dropped.
        if (prevEntry == null) {
            if (entryCount < Defaults.settings.entryLimit * 1261453715)
                entries.addFirst(new TimedEntry(startTime, startY,
                        endTime, duration),
                        1213421111);
        } else {
            VarpHandler.insertNodeAfter
                    (new TimedEntry(startTime, startY, endTime, duration),
                            prevEntry, (byte) 98);
            // entryCount was taken before the insert, so dropping the head here keeps a full list
            // at its previous size.
            if (entryCount >= (1261453715
                    * Defaults.settings.entryLimit))
                entries.pollHeadAdvancing(-633277739)
                        .unlinkShort((short) 7074);
        }
    }

    public EntryTimeline(EntityConstants constants) {
        this.constants = constants;
    }

    public TimedEntry getEntryAt(int time, int i) {
        TimedEntry node
                = ((TimedEntry) entries.pollHeadAdvancing(-771855444));
        // The head is the earliest entry, so if it has not started yet nothing is active.
        if (node != null && node.startTime * 1380385033 <= time) {
            for (TimedEntry next
                    = ((TimedEntry) entries.nextCursor(1888340618));
                 (next != null
                         && next.startTime * 1380385033 <= time);
                 next = (TimedEntry) entries.nextCursor(-732178380)) {
                // Each entry followed by another that has already started is unlinked, leaving
                // node as the latest entry started by time.
                node.unlinkShort((short) 20095);
                node = next;
            }
            // For example, if the three terms come to 100, 50 and 10, a time of 159 returns the
            // node, while 160 unlinks it and returns null.
            if (-1809419611 * constants.offsetX
                    + (node.duration * 543865163
                    + node.startTime * 1380385033) > time)
                return node;
            node.unlinkShort((short) 11377);
            return null;
        }
        return null;
    }

    /**
     * Same pruning and window check as getEntryAt.
     */
    public TimedEntry pollEntry(int time) {
        TimedEntry node
                = (TimedEntry) entries.pollHeadAdvancing(1695780134);
        if (node != null && node.startTime * 1380385033 <= time) {
            for (TimedEntry next
                    = (TimedEntry) entries.nextCursor(-369090526);
                 next != null && next.startTime * 1380385033 <= time;
                 next = (TimedEntry) entries.nextCursor(-990155681)) {
                node.unlinkShort((short) 32342);
                node = next;
            }
            if ((constants.offsetX * -1809419611
                    + node.duration * 543865163
                    + node.startTime * 1380385033) > time)
                return node;
            node.unlinkShort((short) 30664);
            return null;
        }
        return null;
    }

    public boolean isActive() {
        return entries.isEmpty(556600798);
    }

    /**
     * The method is looked up by reflection and any exception is swallowed, so a runtime without
     * it simply leaves repaint handling as it was.
     */
    public static void setIgnoreRepaint(Canvas canvas, int i) {
        try {
            Class canvasClass = Class.forName("java.awt.Canvas");
            Method method
                    = canvasClass.getMethod("setIgnoreRepaint",
                    new Class[]{Boolean.TYPE});
            method.invoke(canvas, new Object[]{Boolean.TRUE});
        } catch (Exception exception) {
            // the call is optional; failures are ignored
        }
    }
}
