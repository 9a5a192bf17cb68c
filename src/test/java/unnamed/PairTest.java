/*
 * Checks Pair as a HashMap key: the hash is the key's hash plus 31 times the value's, so swapping
 * the two fields changes both hash and equality. A null field matches only a null in the same
 * place, which keeps the entries with one null apart from each other and from the full pair.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PairTest {
    @Test
    public void pairsAreEqualKeysWhenBothFieldsMatchNullsIncludedAndInOrder() {
        // Key hash plus 31 times value hash: 1 + 31 * 2 = 63, and 2 + 31 * 1 = 33 reversed.
        assertEquals(63, new Pair(1, 2).hashCode());
        assertEquals(33, new Pair(2, 1).hashCode());
        assertFalse(new Pair(1, 2).equals(new Pair(2, 1)));

        Map<Pair, String> map = new HashMap<>();
        map.put(new Pair(1, 2), "both");
        map.put(new Pair(null, 2), "no key");
        map.put(new Pair(1, null), "no value");
        assertEquals("both", map.get(new Pair(1, 2)));
        assertEquals("no key", map.get(new Pair(null, 2)));
        assertEquals("no value", map.get(new Pair(1, null)));
        // No pair with two nulls was stored, so this lookup misses although two stored entries
        // each hold one null.
        assertNull(map.get(new Pair(null, null)));
        assertNull(map.get(new Pair(2, 1)));
        // A null field never equals a set one, from either side.
        assertFalse(new Pair(null, 2).equals(new Pair(1, 2)));
        assertFalse(new Pair(1, 2).equals(new Pair(1, null)));
    }
}
