/*
 * Adds a second pair of links so a node can sit in a queue list apart from the list served by the
 * inherited links. The two unlink methods touch only the queue links and leave previous and next
 * as they were. The class also holds script handlers that read or change client state and push
 * results on a ScriptState. They raise the pointer and write one slot below it.
 */
package unnamed;
public class QueueNode extends LinkedNode {
    /**
     * A null queuePrevious marks the node as out of the queue, and unlinking clears both fields to
     * restore that state.
     */
    public QueueNode queuePrevious;
    public QueueNode queueNext;
    public static int count;

    public void unlinkSub(int i) {
        if (queuePrevious != null) {
            queuePrevious.queueNext = queueNext;
            queueNext.queuePrevious = queuePrevious;
            queueNext = null;
            queuePrevious = null;
        }
    }

    public void unlinkSelf() {
        if (queuePrevious != null) {
            queuePrevious.queueNext = queueNext;
            queueNext.queuePrevious = queuePrevious;
            queueNext = null;
            queuePrevious = null;
        }
    }

    static void createChatBuffer(int i) {
        // Replaces any current chat buffer with a new one that has empty text. Its colour is
        // resolved from the default palette for the current key, and its id comes from
        // client.bufferId.
        ChatState.chatBuffer
                = new ChatBuffer((ColorPalette.defaultPalette
                .resolve(ColorKey.current,
                        (short) 4373)),
                "", 738101225 * client.bufferId, 1006, -1,
                0L, 0, 0, true, false, 0L, true);
    }

    static final void pushOptionEnabled(ScriptState state, byte i) {
        state.intStack[(state.intStackPointer += 499135371) * 1861835811
            - 1]
            = client.optionEnabled ? 1 : 0;
    }

    static final void setPreferenceOption(ScriptState state, byte i) {
        // Pops one int and stores it under the preferences' current option.
        // Bzip2State.writeBufferToFile is called only after the value is stored.
        GameContext.preferences.setValue
                ((GameContext.preferences
                        .option),
                        (state.intStack
                                [(state.intStackPointer -= 499135371) * 1861835811]),
                        (short) 376);
        Bzip2State.writeBufferToFile(-1922310993);
    }

    static final void pushPooledRecord(ScriptState state, int i) {
        // Pushes eight values, five ints and three objects, in the same interleaved order whether
        // or not a record exists, so callers can pop a fixed layout. With no record the first int
        // is -1 and the rest are 0 or empty strings.
        PooledRecord record = FileSystem.nextPooledNode(-1121231749);
        if (record != null) {
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = record.recordId * 278631273;
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = record.category * -1905942373;
            state.objectStack[(state.objectStackPointer += 1287635885)
                * 801282085 - 1]
                = record.title;
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = record.getCount((byte) 88);
            state.objectStack[(state.objectStackPointer += 1287635885)
                * 801282085 - 1]
                = record.getDescription((byte) 76);
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = record.flags * 662572757;
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = record.position * -2044940989;
            state.objectStack[(state.objectStackPointer += 1287635885)
                * 801282085 - 1]
                = record.note;
        } else {
            // These placeholders mirror the order above: -1 for the id, then zeros and empty
            // strings in the same slots.
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = -1;
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = 0;
            state.objectStack[(state.objectStackPointer += 1287635885)
                * 801282085 - 1]
                = "";
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = 0;
            state.objectStack[(state.objectStackPointer += 1287635885)
                * 801282085 - 1]
                = "";
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = 0;
            state.intStack[(state.intStackPointer += 499135371)
                * 1861835811 - 1]
                = 0;
            state.objectStack[(state.objectStackPointer += 1287635885)
                * 801282085 - 1]
                = "";
        }
    }
}
