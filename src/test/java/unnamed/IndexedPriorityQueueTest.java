package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.Test;

public class IndexedPriorityQueueTest {
    /**
     * Offers in argument order, which fixes the heap layout the tests reason about.
     */
    private static IndexedPriorityQueue offered(IndexedPriorityQueue queue, int... values) {
        for (int value : values)
            queue.offer(value);
        return queue;
    }

    private static void assertPolls(IndexedPriorityQueue queue, int... expected) {
        for (int value : expected)
            assertEquals(value, queue.poll());
        // After the expected values the queue must be empty, so poll returns null.
        assertNull(queue.poll());
    }

    @Test
    public void pollsInNaturalOrderFromAnArrayThatStartsEmpty() {
        // A length of zero grows to 1, then 3, then 7 as values arrive.
        IndexedPriorityQueue queue = offered(new IndexedPriorityQueue(0), 5, 3, 8, 1, 9, 2, 7);
        assertEquals(7, queue.size());
        assertEquals(1, queue.peek());
        assertPolls(queue, 1, 2, 3, 5, 7, 8, 9);
        assertEquals(0, queue.size());
        assertNull(queue.peek());
    }

    @Test
    public void comparatorDecidesTheOrderOfPollAndToArray() {
        // Capacity 4 holds all four values; reverseOrder puts the largest at the head.
        IndexedPriorityQueue queue = offered(new IndexedPriorityQueue(4, Collections.reverseOrder()), 2, 9, 4, 7);
        // toArray gives the values head to tail and leaves them queued.
        assertArrayEquals(new Object[] {9, 7, 4, 2}, queue.toArray());
        assertPolls(queue, 9, 7, 4, 2);
    }

    @Test
    public void aQueuedValueCannotBeOfferedAgainUntilItIsPolled() {
        IndexedPriorityQueue queue = offered(new IndexedPriorityQueue(2), 5, 6);
        try {
            // A duplicate offer throws and leaves the size at 2.
            queue.offer(5);
            fail("a value already queued was accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(2, queue.size());
        assertEquals(5, queue.poll());
        assertFalse(queue.contains(5));
        // Once polled, the value may be offered again, and offer returns true.
        assertTrue(queue.offer(5));
        assertPolls(queue, 5, 6);
    }

    @Test
    public void removeRefillsTheSlotWithTheLastNodeAndLiftsItAboveALargerParent() {
        // Offered in this order the heap is [1, 4, 2, 5, 6, 7, 3, 8], 8 in the last slot.
        IndexedPriorityQueue queue = offered(new IndexedPriorityQueue(8), 1, 4, 2, 5, 6, 7, 3, 8);
        // Removing the last node only clears its slot.
        assertTrue(queue.remove(8));
        // Removing 5 (slot 3) moves 3 from the last slot into slot 3, below 4: it has no
        // children, so it must climb above 4.
        assertTrue(queue.remove(5));
        assertFalse(queue.contains(5));
        // A second remove of the same value finds nothing and returns false.
        assertFalse(queue.remove(5));
        assertEquals(6, queue.size());
        // The poll order shows the heap kept its order after 3 climbed into slot 1.
        assertPolls(queue, 1, 2, 3, 4, 6, 7);
    }
}
