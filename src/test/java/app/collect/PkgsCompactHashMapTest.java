/*
 * Runs 40 rounds of 4000 random operations on a CompactHashMap and a HashMap side by side, and
 * checks each result and the size against HashMap after every step. Keys are small ints plus one
 * null key, and odd rounds add Collider keys that all hash to 7; values are sometimes null.
 * Removal through entrySet and keySet iterators is mixed in, and at the end of each round the
 * contents, key set and value count must match. At least one step across all rounds must see
 * delegateMap() return non-null.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class PkgsCompactHashMapTest {

    /** Distinct keys that all share one hash code, so they pile up in one bucket. */
    static final class Collider {
        final int id;

        Collider(int id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Collider && ((Collider) obj).id == this.id;
        }

        @Override
        public int hashCode() {
            return 7;
        }
    }

    @Test
    public void agreesWithHashMapOverRandomOperations() {
        // The fixed seed replays the same operations on every run, so a failure can be reproduced.
        Random random = new Random(7);
        boolean sawDelegate = false;
        for (int round = 0; round < 40; round++) {
            CompactHashMap map = new CompactHashMap();
            Map<Object, Object> expected = new HashMap<>();
            // Half the rounds mix in colliding keys; small and large key ranges cover byte and short tables.
            boolean colliding = round % 2 == 1;
            int range = round < 20 ? 64 : 3000;
            for (int step = 0; step < 4000; step++) {
                // A pick equal to range stands for the null key; for example, range 64 gives ints
                // 0 to 63 plus null.
                int pick = random.nextInt(range + 1);
                Object key = colliding && random.nextInt(4) == 0 ? new Collider(random.nextInt(30)) : pick == range ? null : pick;
                Object value = random.nextInt(20) == 0 ? null : step;
                // Out of 1000, this splits into 500 puts, 250 removes, 240 lookups, 3 clears and 7
                // iterator sweeps.
                int op = random.nextInt(1000);
                if (op < 500) {
                    assertEquals(expected.put(key, value), map.put(key, value));
                } else if (op < 750) {
                    assertEquals(expected.remove(key), map.remove(key));
                } else if (op < 990) {
                    assertEquals(expected.get(key), map.get(key));
                    assertEquals(expected.containsKey(key), map.containsKey(key));
                } else if (op < 993) {
                    expected.clear();
                    map.clear();
                } else {
                    // Removes through an iterator every key whose hash is odd.
                    Iterator it = op % 2 == 0 ? map.entrySet().iterator() : map.keySet().iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        Object k = next instanceof Map.Entry ? ((Map.Entry) next).getKey() : next;
                        // Every Collider key hashes to 7 and is removed, while the null key counts
                        // as hash 0 and stays.
                        if ((k == null ? 0 : k.hashCode()) % 2 != 0) {
                            it.remove();
                        }
                    }
                    expected.keySet().removeIf(k -> (k == null ? 0 : k.hashCode()) % 2 != 0);
                }
                // One non-null delegateMap() at any step of any round is enough for the final
                // assertTrue.
                sawDelegate |= map.delegateMap() != null;
                assertEquals(expected.size(), map.size());
            }
            assertEquals(expected, new HashMap<Object, Object>(map));
            assertEquals(expected.keySet(), map.keySet());
            // values() is compared only by count, because a values() collection does not compare
            // by content.
            assertEquals(expected.values().size(), map.values().size());
        }
        assertTrue(sawDelegate);
    }
}
