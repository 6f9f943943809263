package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

/** The values view of a CompactHashMap; it reads and writes through to the map. */
public final class ValuesView extends AbstractCollection {
    public final CompactHashMap map;

    public ValuesView(CompactHashMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntrySetView.EntryIterator(this.map, EntrySetView.EntryIterator.VALUES);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public void clear() {
        this.map.clear();
    }
}
