/*
 * Keeps grouped message entries in three linked structures and also holds some script-stack
 * helpers and viewport sizing. groups maps a group id to a ChatMessageBuffer. Each node added
 * through addEntry or insertEntry is also indexed by key in nodeCache and appended to nodeQueue,
 * so nodeQueue holds every added node in the order it was added. The prev and next lookups use
 * that order, and the four clearing methods empty all three structures together. The chat and
 * event helpers only forward their arguments to ChatSender and EventSender.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SceneObjectCache
{

    public static void reset()
    {
        // All three structures are cleared together so no key left in nodeCache can point at a
        // node that is gone from nodeQueue; clearAll, flushAll and resetAll differ from this only
        // in the byte passed to nodeCache.clear.
        groups.clear();
        nodeCache.clear((byte) 117);
        nodeQueue.clear(-1633110419);
        counter = 0;
    }

    static int[] pendingIndices;

    static SharedContext currentSlot;

    /**
     * Adds a fixed step to the shared counter on each call and returns the new counter times a
     * constant, minus one; nextKey has the same body, so calls to either advance the same
     * sequence.
     */
    static int nextId()
    {
        return ((counter += 1110926045) * -1292925579 - 1);
    }

    public static int prevGroupId(int key)
    {
        // Returns -1 when the key is not indexed or the node is first in the queue, where prev is
        // the sentinel; otherwise it returns the previous node's key, rebuilt from hashKey with
        // the same multiplier addEntry uses when indexing.
        CacheNode node = (CacheNode) nodeCache.get(key);
        if (node == null)
        {
            return -1;
        }

        if (node.prev == nodeQueue.sentinel)
        {
            return -1;
        }

        CacheNode prev = (CacheNode) node.prev;
        return -2017469979 * prev.hashKey;
    }

    public static CacheNode getNode(int key)
    {
        return (CacheNode) nodeCache.get(key);
    }

    static int nextKey()
    {
        return ((counter += 1110926045) * -1292925579 - 1);
    }

    public static void addEntry(int groupId, int slot, String name, String value, String extra1, String extra2, String extra3, int flags)
    {
        // The group buffer is created on first use, so any group id can be passed without setting
        // it up first.
        ChatMessageBuffer group = (ChatMessageBuffer) groups.get(groupId);
        if (group == null)
        {
            group = new ChatMessageBuffer();
            groups.put(groupId, group);
        }

        CacheNode node = group.addMessageWithFlag(groupId, slot, name, value, extra1, extra2, extra3, flags, (byte) 2);
        // The key here must be hashKey times the same constant the prev and next lookups apply, or
        // those lookups would miss this node.
        nodeCache.put(node, -2017469979 * node.hashKey);
        // Appending at the tail makes this node the newest, so its prev is the entry added just
        // before it.
        nodeQueue.appendNode(node, (byte) 111);
        // Stamping the update cycle after the node is linked ties the change to the current client
        // cycle.
        client.lastChatUpdateCycle = client.cycle * -1670424383;
    }

    public static CacheNode getGroupEntry(int groupId, int slot)
    {
        // No null check is made here, so the group id must already have entries or the call throws
        // NullPointerException; getGroupCount instead returns 0 for an unknown group.
        ChatMessageBuffer group = (ChatMessageBuffer) groups.get(groupId);
        return group.getMessage(slot, (byte) 15);
    }

    public static int prevKey(int key)
    {
        CacheNode node = (CacheNode) nodeCache.get(key);
        if (node == null)
        {
            return -1;
        }

        if (node.prev == nodeQueue.sentinel)
        {
            return -1;
        }

        CacheNode prev = (CacheNode) node.prev;
        return -2017469979 * prev.hashKey;
    }

    public static CacheNode findNode(int key)
    {
        return (CacheNode) nodeCache.get(key);
    }

    public static void clearAll()
    {
        groups.clear();
        nodeCache.clear((byte) 94);
        nodeQueue.clear(-1633110419);
        counter = 0;
    }

    public static int prevSlot(int key)
    {
        CacheNode node = (CacheNode) nodeCache.get(key);
        if (node == null)
        {
            return -1;
        }

        if (node.prev == nodeQueue.sentinel)
        {
            return -1;
        }

        CacheNode prev = (CacheNode) node.prev;
        return -2017469979 * prev.hashKey;
    }

    public static void flushAll()
    {
        groups.clear();
        nodeCache.clear((byte) 124);
        nodeQueue.clear(-1633110419);
        counter = 0;
    }

    public static int prevLinkId(int key)
    {
        CacheNode node = (CacheNode) nodeCache.get(key);
        if (node == null)
        {
            return -1;
        }

        if (node.prev == nodeQueue.sentinel)
        {
            return -1;
        }

        CacheNode prev = (CacheNode) node.prev;
        return -2017469979 * prev.hashKey;
    }

    public static void insertEntry(int groupId, int slot, String name, String value, String extra1, String extra2, String extra3, int flags)
    {
        ChatMessageBuffer group = (ChatMessageBuffer) groups.get(groupId);
        if (group == null)
        {
            group = new ChatMessageBuffer();
            groups.put(groupId, group);
        }

        CacheNode node = group.addMessageWithFlag(groupId, slot, name, value, extra1, extra2, extra3, flags, (byte) 2);
        // Same steps as addEntry; only the byte passed to appendNode differs.
        nodeCache.put(node, -2017469979 * node.hashKey);
        nodeQueue.appendNode(node, (byte) 57);
        client.lastChatUpdateCycle = client.cycle * -1670424383;
    }

    public static void queueSimpleEvent(int type, int id, String text1, String text2, String text3, String text4)
    {
        // Forwards the six values with null and -1 for the remaining two; queueTimedEvent,
        // queueLinkedEvent and queueEvent differ from this only in the final int argument.
        EventSender.addCachedEntry(type, id, text1, text2, text3, text4, null, -1, -1075498988);
    }

    public static void sendChat(String text)
    {
        // Target 0 and empty strings fill every field except the text; sendSystemChat has the same
        // call apart from the last argument.
        ChatSender.showDialog(0, 0, "", "", "", text, 1324548311);
    }

    public static void resetAll()
    {
        groups.clear();
        nodeCache.clear((byte) 121);
        nodeQueue.clear(-1633110419);
        counter = 0;
    }

    public static void sendChatFor(int targetId, String text)
    {
        // Same as sendChat, but the caller's target id goes in the first position.
        ChatSender.showDialog(targetId, 0, "", "", "", text, -838420944);
    }

    SceneObjectCache() throws Throwable
    {
        try
        {
            // An Error is not a RuntimeException, so the catch never runs and every construction
            // ends by throwing.
            throw new Error();
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "fh.<init>(" + ')');
        }
    }

    public static CacheNode findGroupEntry(int groupId, int slot)
    {
        ChatMessageBuffer group = (ChatMessageBuffer) groups.get(groupId);
        return group.getMessage(slot, (byte) 56);
    }

    public static CacheNode fetchNode(int key)
    {
        return (CacheNode) nodeCache.get(key);
    }

    public static CacheNode lookupNode(int key)
    {
        return (CacheNode) nodeCache.get(key);
    }

    public static int getGroupCount(int groupId)
    {
        ChatMessageBuffer group = (ChatMessageBuffer) groups.get(groupId);
        if (group == null)
        {
            // An unknown group counts as zero entries instead of failing.
            return 0;
        }
        return group.getCount(468182412);
    }

    public static void sendChatTo(int targetId, String text)
    {
        ChatSender.showDialog(targetId, 0, "", "", "", text, 87855527);
    }

    public static void queueTimedEvent(int type, int id, String text1, String text2, String text3, String text4)
    {
        EventSender.addCachedEntry(type, id, text1, text2, text3, text4, null, -1, -1852224897);
    }

    public static void queueLinkedEvent(int type, int id, String text1, String text2, String text3, String text4)
    {
        EventSender.addCachedEntry(type, id, text1, text2, text3, text4, null, -1, -153795855);
    }

    public static void queueEvent(int type, int id, String text1, String text2, String text3, String text4)
    {
        EventSender.addCachedEntry(type, id, text1, text2, text3, text4, null, -1, 404961219);
    }

    public static int nextSlotId(int key)
    {
        // Mirrors the prev lookups in the other direction: returns -1 for an unknown key or for
        // the newest node, whose next is the sentinel.
        CacheNode node = (CacheNode) nodeCache.get(key);
        if (node == null)
        {
            return -1;
        }

        if (node.next == nodeQueue.sentinel)
        {
            return -1;
        }

        CacheNode next = (CacheNode) node.next;
        return -2017469979 * next.hashKey;
    }

    public static int nextLinkId(int key)
    {
        CacheNode node = (CacheNode) nodeCache.get(key);
        if (node == null)
        {
            return -1;
        }

        if (node.next == nodeQueue.sentinel)
        {
            return -1;
        }

        CacheNode next = (CacheNode) node.next;
        return -2017469979 * next.hashKey;
    }

    public static void sendSystemChat(String text)
    {
        ChatSender.showDialog(0, 0, "", "", "", text, 926214391);
    }


    static final void pushCounter(ScriptState context, int guard)
    {
        try
        {
            // Grows the stack size first and then writes at the new size minus one, so the value
            // lands on the new top slot.
            context.intStack[(context.intStackSize += 499135371) * 1861835811 - 1] = context.inputHandler.freeHead * -2024721091;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "fh.zq(" + ')');
        }
    }

    final static void popString(ScriptState scriptState, int guard)
    {
        try
        {
            // Shrinks count first and then reads at the new count, which pops the top value; the
            // value is cast to String before StringAction.apply receives it.
            String string = (String) scriptState.values[(scriptState.count -= 1287635885) * 801282085];
            StringAction.apply(string, (byte) -50);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "fh.su(" + ')');
        }
    }

    static final void pushArrayLength(ScriptState scriptState, byte guard)
    {
        try
        {
            // Pops the definition id, then pushes the length of that definition's values array in
            // its place.
            int id = scriptState.intStack[(scriptState.intStackSize -= 499135371) * 1861835811];
            FixedRenderer array = Registry2.sharedStore.getDefinitionWithFlag(id, -64731410);
            if (array.values == null)
            {
                if (guard >= 0)
                {
                    return;
                }

                // With a null values array and a negative guard, 0 is pushed, so scripts see an
                // empty array.
                scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = 0;
            }
            else
            {
                scriptState.intStack[(scriptState.intStackSize += 499135371) * 1861835811 - 1] = array.values.length;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "fh.ado(" + ')');
        }
    }

    // Sizes the viewport according to the display mode setting.
    static void updateViewport(byte guard)
    {
        try
        {
            int size = 0;
            // When settings is null, size stays 0 and the else branch gives the full frame.
            if (FrameScheduler.settings != null)
            {
                size = FrameScheduler.settings.cpuUsageSetting.getStoredState((short) 128);
            }

            int width;
            int height;
            if (2 == size)
            {
                // In mode 2 the width is capped at 800 and centred; for a frame 1000 wide, width
                // is 800 and canvasX is (1000 - 800) / 2 = 100 before it is scaled for storage.
                width = -1947100579 * ChaseController.frameWidth > 800 ? 800 : -1947100579 * ChaseController.frameWidth;
                if (Clock.pendingCount * 657476557 > 600)
                {
                    if (guard == 0)
                    {
                        throw new IllegalStateException();
                    }

                    height = 600;
                }
                else
                {
                    height = 657476557 * Clock.pendingCount;
                }

                DisplayInfo.canvasWidth = -1532068003 * width;
                client.canvasX = ((-1947100579 * ChaseController.frameWidth - width) / 2) * 1487843767;
                client.viewportHeight = -464157155 * height;
                client.canvasY = 0;
            }
            else if (1 == size)
            {
                if (guard == 0)
                {
                    return;
                }

                // Mode 1 caps the area at 1024 by 768; for a 1280-wide frame, width becomes 1024
                // and canvasX is (1280 - 1024) / 2 = 128.
                width = -1947100579 * ChaseController.frameWidth > 1024 ? 1024 : -1947100579 * ChaseController.frameWidth;
                height = 657476557 * Clock.pendingCount > 768 ? 768 : 657476557 * Clock.pendingCount;
                DisplayInfo.canvasWidth = -1532068003 * width;
                client.canvasX = ((-1947100579 * ChaseController.frameWidth - width) / 2) * 1487843767;
                client.viewportHeight = height * -464157155;
                client.canvasY = 0;
            }
            else
            {
                // Any other mode uses the whole frame with no offset.
                DisplayInfo.canvasWidth = 831469257 * ChaseController.frameWidth;
                client.canvasX = 0;
                client.viewportHeight = 2000086073 * Clock.pendingCount;
                client.canvasY = 0;
            }

        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "fh.gq(" + ')');
        }
    }

    final static void processTransfer(ScriptState context, int guard)
    {
        try
        {
            TileCursor trigger;
            // The secondary flag selects which queue supplies the current item and level passed to
            // ScriptRunner.execute.
            if (context.secondary)
            {
                if (guard == 636020871)
                {
                    throw new IllegalStateException();
                }

                trigger = context.secondaryQueue;
            }
            else
            {
                trigger = context.primaryQueue;
            }

            TileCursor trigger2 = trigger;
            ScriptRunner.execute(trigger2.current, trigger2.level, context, -67602376);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "fh.ex(" + ')');
        }
    }

    /**
     * Shared by nextId and nextKey and set back to 0 by each clearing method.
     */
    static int counter;
    /**
     * A raw map from group id to ChatMessageBuffer; its entries are only added by addEntry and
     * insertEntry.
     */
    static final Map groups = new HashMap();

    /**
     * Lets a key be mapped to its node directly, without walking nodeQueue.
     */
    static final ListenerList nodeCache;

    static {
        // Both final fields are given their values here, before any static method can run;
        // nodeQueue is declared below this block, which Java allows for a plain assignment.
        nodeCache = new ListenerList(1024);
        nodeQueue= new CircularList();
        counter = 0;
    }

    /**
     * Circular list whose sentinel marks both ends; node.prev or node.next being the sentinel is
     * how the lookups detect the oldest or newest entry.
     */
    static final CircularList nodeQueue;
}
