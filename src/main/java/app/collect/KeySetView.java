/*
 * Presents a CompactHashMap's keys as a Set backed by the map: every query and removal calls the
 * map, and iteration reuses EntryIterator in KEYS mode.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Iterator;

/** The key set of a CompactHashMap; it reads and writes through to the map. */
public final class KeySetView extends AbstractSet {
    public final CompactHashMap map;

    public KeySetView(CompactHashMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntrySetView.EntryIterator(this.map, EntrySetView.EntryIterator.KEYS);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public boolean remove(Object obj) {
        // The containsKey check lets remove report false for absent keys, since the map's own
        // return value is not used here.
        if (!this.map.containsKey(obj)) {
            return false;
        }
        this.map.remove(obj);
        return true;
    }

    @Override
    public void clear() {
        this.map.clear();
    }
}
