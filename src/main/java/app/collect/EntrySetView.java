/*
 * Exposes a CompactHashMap's entries as a Set without copying: size, clear, contains and remove
 * all call straight into the map. Iteration uses EntryIterator in ENTRIES mode, which KeySetView
 * and ValuesView reuse in their own modes. The iterator compares the map's metadata counter with
 * the value seen at creation to detect outside changes, and resyncs after its own remove.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/** The entry set of a CompactHashMap; it reads and writes through to the map. */
public final class EntrySetView extends AbstractSet {
    public final CompactHashMap map;

    public EntrySetView(CompactHashMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(this.map, EntryIterator.ENTRIES);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // containsKey is checked first so that a missing key is not mistaken for a present key
        // mapped to null; both the key and the value must match to return true.
        return this.map.containsKey(entry.getKey()) && Objects.equals(this.map.get(entry.getKey()), entry.getValue());
    }

    @Override
    public boolean remove(Object obj) {
        if (!contains(obj)) {
            return false;
        }
        // Removes by key alone, because contains has just confirmed that the stored value equals
        // the entry's value.
        this.map.remove(((Map.Entry) obj).getKey());
        return true;
    }

    /**
     * Walks indices 0 to entryCount-1, or the delegate map when there is one, yielding keys, values
     * or entries. remove() goes through map.remove, which moves the last entry into the freed
     * index, so that index is visited next.
     */
    static final class EntryIterator implements Iterator {
        static final int KEYS = 0;
        static final int VALUES = 1;
        static final int ENTRIES = 2;
        final CompactHashMap map;
        final int kind;
        final Iterator delegateIterator;
        int expectedMetadata;
        int nextIndex;
        int lastIndex = -1;

        EntryIterator(CompactHashMap map, int kind) {
            this.map = map;
            this.kind = kind;
            // When the map has a delegate, iteration walks the delegate's entry set and the index
            // fields below go unused.
            Map delegateMap = map.delegateMap();
            this.delegateIterator = delegateMap == null ? null : delegateMap.entrySet().iterator();
            this.expectedMetadata = map.metadata;
        }

        @Override
        public boolean hasNext() {
            return this.delegateIterator != null ? this.delegateIterator.hasNext() : this.nextIndex < this.map.entryCount;
        }

        @Override
        public Object next() {
            Map.Entry entry;
            if (this.delegateIterator != null) {
                entry = (Map.Entry) this.delegateIterator.next();
            } else {
                // This check runs only on the array path; the delegate iterator does its own
                // checking.
                if (this.map.metadata != this.expectedMetadata) {
                    throw new ConcurrentModificationException();
                }
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // lastIndex records the slot just returned so that remove knows which key to drop.
                this.lastIndex = this.nextIndex++;
                // A fresh MapEntry is built on each call, holding the key and value references as
                // they are at this moment.
                entry = new MapEntry(this.map, this.map.keys[this.lastIndex], this.map.valueArray[this.lastIndex]);
            }
            // KEYS yields the key, VALUES yields the value, and any other kind yields the whole
            // entry.
            return this.kind == KEYS ? entry.getKey() : this.kind == VALUES ? entry.getValue() : entry;
        }

        @Override
        public void remove() {
            if (this.delegateIterator != null) {
                this.delegateIterator.remove();
                return;
            }
            // lastIndex is -1 before the first next and after each remove, so two removes in a row
            // throw.
            if (this.lastIndex < 0) {
                throw new IllegalStateException();
            }
            if (this.map.metadata != this.expectedMetadata) {
                throw new ConcurrentModificationException();
            }
            this.map.remove(this.map.keys[this.lastIndex]);
            // Rewinds so the next call reads the freed index, which now holds the moved last
            // entry. For example, with three entries, removing index 0 moves entry 2 there and
            // sets nextIndex back to 0.
            this.nextIndex = this.lastIndex;
            this.lastIndex = -1;
            // Adopts the map's new metadata so that the iterator's own removal is not reported as
            // a concurrent modification.
            this.expectedMetadata = this.map.metadata;
        }
    }

    /** An entry whose setValue also puts the value into the map. */
    static final class MapEntry extends AbstractMap.SimpleEntry {
        final CompactHashMap map;

        MapEntry(CompactHashMap map, Object key, Object value) {
            super(key, value);
            this.map = map;
        }

        @Override
        public Object setValue(Object value) {
            // Writes to the map first, then updates this entry's local copy. The return is the
            // value this entry last held, which can differ from the map's if the map changed
            // since.
            this.map.put(getKey(), value);
            return super.setValue(value);
        }
    }
}
