/*
 * Implements a map that keeps entries packed in parallel key, value and link arrays, plus a bucket
 * table of 1-based entry pointers. Each links word holds the next pointer of its chain in the bits
 * under the mask and the key's hash bits above it, so most non-matching keys are skipped without
 * equals. The arrays are allocated on the first put, sized from metadata, which holds an expected
 * size until then. put appends at entryCount and grows the table through resizeTable once pointers
 * no longer fit the mask. A chain of nine entries makes put copy everything into a LinkedHashMap
 * held in table; get, put, remove, containsKey, containsValue, size and clear then forward to it.
 */
package app.collect;

import util.SharedHelpers;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import support.CompactTables;

public final class CompactHashMap extends AbstractMap implements Serializable {
    /**
     * Sentinel that removeEntry returns for a missing key, so a stored null value can be told
     * apart from no entry.
     */
    public static final Object ABSENT = new Object();
    /**
     * Null until the first put allocates. After that it is either a bucket table read through
     * CompactTables (clear handles byte[], short[] and int[] forms) or, after too many collisions,
     * the LinkedHashMap delegate. A bucket of 0 is empty; otherwise it holds an entry's slot plus
     * one.
     */
    public transient Object table;
    /**
     * Per entry: the bits under the mask hold the next entry's slot plus one in the same chain,
     * with 0 ending it. The bits above the mask hold the key's smeared hash in those positions.
     */
    public transient int[] links;
    /**
     * Slots 0..entryCount-1 of keys and valueArray hold live entries; removal and clear null out
     * the slots past that range.
     */
    public transient Object[] keys;
    public transient Object[] valueArray;
    /**
     * Number of live compact entries; size() ignores it while the delegate is in use.
     */
    public transient int entryCount;
    // Low 5 bits: log2 of the table size; the bits above count modifications.
    public transient int metadata = Math.min(Math.max(12, 1), 1073741823);
    /**
     * The three views are created on first request and the same instance is returned afterwards.
     */
    public transient KeySetView keySetView;
    public transient EntrySetView entrySetView;
    public transient ValuesView valuesView;

    /**
     * Fills slot index with the entry from the last slot, size()-1, then repoints whichever bucket
     * head or chain link held last+1 to index+1. It must run before entryCount is decremented,
     * since size() supplies the last slot. Example: with five entries and index 1, the key at slot
     * 4 moves to slot 1 and the pointer 5 that reached it becomes 2. The entry at index must
     * already be out of its chain, because its links word is overwritten.
     */
    public final void removeEntryAt(int index, int mask) {
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] links = this.links;
        Objects.requireNonNull(links);
        Object[] keys = this.keys;
        Objects.requireNonNull(keys);
        Object[] values = this.valueArray;
        Objects.requireNonNull(values);
        int last = size() - 1;
        if (index < last) {
            Object movedKey = keys[last];
            Object movedValue = values[last];
            keys[index] = movedKey;
            values[index] = movedValue;
            keys[last] = null;
            values[last] = null;
            links[index] = links[last];
            links[last] = 0;
            // The moved key's bucket is found from its hash. If the head is not last+1, the walk
            // follows next bits along the chain until a link equals last+1.
            int bucket = SharedHelpers.smearedHash(movedKey) & mask;
            int next = CompactTables.readBucket(bucket, table);
            if (next == last + 1) {
                CompactTables.writeBucket(bucket, index + 1, table);
            } else {
                while (true) {
                    int entryIndex = next - 1;
                    int entry = links[entryIndex];
                    int link = entry & mask;
                    if (link == last + 1) {
                        // Only the next-pointer bits change; the hash bits above the mask stay.
                        links[entryIndex] = (index + 1) & mask | (entry & (~mask));
                        break;
                    }
                    next = link;
                }
            }
        } else {
            // The removed entry is the last one, so nothing moves and its slot is simply cleared.
            keys[index] = null;
            values[index] = null;
            links[index] = 0;
        }
    }

    @Override
    public final void clear() {
        if (isUnallocated()) {
            return;
        }
        // Adds one to the modification count kept above the five size bits.
        this.metadata += 32;
        Map delegateMap = delegateMap();
        if (delegateMap != null) {
            // Dropping the delegate sets table to null, so metadata goes back to expected-size
            // mode. It takes the delegate's size, read before the clear with a minimum of 3, and
            // the next put allocates fresh compact arrays.
            this.metadata = Math.min(Math.max(size(), 3), 1073741823);
            delegateMap.clear();
            this.table = null;
        } else {
            int count = this.entryCount;
            Object[] keys = this.keys;
            Objects.requireNonNull(keys);
            // Only the used prefix of keys, values and links is cleared, and the array lengths
            // stay, so later puts reuse the capacity. The bucket table is zeroed in full because
            // any bucket may be set.
            Arrays.fill(keys, 0, count, null);
            Object[] values = this.valueArray;
            Objects.requireNonNull(values);
            Arrays.fill(values, 0, count, null);
            Object table = this.table;
            Objects.requireNonNull(table);
            if (table instanceof byte[]) {
                Arrays.fill((byte[]) table, (byte) 0);
            } else if (table instanceof short[]) {
                Arrays.fill((short[]) table, (short) 0);
            } else {
                Arrays.fill((int[]) table, 0);
            }
            int[] links = this.links;
            Objects.requireNonNull(links);
            Arrays.fill(links, 0, count, 0);
        }
        this.entryCount = 0;
    }

    @Override
    public final boolean containsValue(Object value) {
        Map delegateMap = delegateMap();
        if (delegateMap != null) {
            return delegateMap.containsValue(value);
        }
        // Linear scan of the live slots; Objects.equals lets a null argument match a stored null.
        for (int i = 0; i < this.entryCount; i++) {
            Object[] values = this.valueArray;
            Objects.requireNonNull(values);
            if (Objects.equals(value, values[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the slot holding key, or -1. It treats table as a bucket table, so callers must rule
     * out the delegate first, as get and containsKey do.
     */
    public final int indexOf(Object key) {
        if (isUnallocated()) {
            return -1;
        }
        int hash = SharedHelpers.smearedHash(key);
        // The low five bits of metadata give log2 of the table size: 4 gives mask 15 for 16
        // buckets.
        int mask = (1 << (this.metadata & 31)) - 1;
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = CompactTables.readBucket(hash & mask, table);
        if (next != 0) {
            int highMask = ~mask;
            int hashPrefix = hash & highMask;
            do {
                int entryIndex = next - 1;
                int[] links = this.links;
                Objects.requireNonNull(links);
                int entry = links[entryIndex];
                // Comparing the stored hash bits above the mask first avoids calling equals on
                // most entries that merely share the bucket.
                if ((entry & highMask) == hashPrefix) {
                    Object[] keys = this.keys;
                    Objects.requireNonNull(keys);
                    if (Objects.equals(key, keys[entryIndex])) {
                        return entryIndex;
                    }
                }
                next = entry & mask;
            } while (next != 0);
        }
        return -1;
    }

    /**
     * Builds a table of newCapacity buckets, moves every chain into it and returns the new mask.
     * newCapacity must be a power of two, since newCapacity-1 serves as the mask. The links array
     * is rewritten in place. targetEntryIndex is the slot put is about to fill: it becomes the
     * first head in its bucket, so entries moved in later are pushed in front of it. It therefore
     * stays the chain tail, matching the next bits of 0 that put writes for it.
     */
    public final int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
        Object newTable = CompactTables.newTable(newCapacity);
        int newMask = newCapacity - 1;
        if (targetEntryIndex != 0) {
            CompactTables.writeBucket(targetHash & newMask, targetEntryIndex + 1, newTable);
        }
        Object oldTable = this.table;
        Objects.requireNonNull(oldTable);
        int[] links = this.links;
        Objects.requireNonNull(links);
        for (int bucket = 0; bucket <= oldMask; bucket++) {
            int next = CompactTables.readBucket(bucket, oldTable);
            while (next != 0) {
                int entryIndex = next - 1;
                int entry = links[entryIndex];
                // The full hash is rebuilt from the stored high bits plus the bucket number for
                // the low bits. Example: oldMask 15, bucket 5 and stored bits 0x30 give 0x35,
                // which lands in bucket 21 under newMask 31.
                int hash = ((~oldMask) & entry) | bucket;
                int newBucket = hash & newMask;
                int newNext = CompactTables.readBucket(newBucket, newTable);
                CompactTables.writeBucket(newBucket, next, newTable);
                // The entry is pushed at the head of its new bucket, and its hash bits are stored
                // above the new mask. entry was read before this write, so the walk still follows
                // the old chain.
                links[entryIndex] = ((~newMask) & hash) | (newNext & newMask);
                next = entry & oldMask;
            }
        }
        this.table = newTable;
        // The low bits become the bit length of newMask (31 gives 5); the modification count above
        // them is kept.
        this.metadata = ((32 - Integer.numberOfLeadingZeros(newMask)) & 31) | (this.metadata & (-32));
        return newMask;
    }

    /**
     * Returns the removed value, or ABSENT when the map is unallocated or lacks key. Like indexOf
     * it works only on the compact arrays; remove checks the delegate first.
     */
    public final Object removeEntry(Object key) {
        if (isUnallocated()) {
            return ABSENT;
        }
        int mask = (1 << (this.metadata & 31)) - 1;
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] links = this.links;
        Objects.requireNonNull(links);
        Object[] keys = this.keys;
        Objects.requireNonNull(keys);
        // removeKey yields the key's slot or -1. The value is read before removeEntryAt overwrites
        // that slot with the last entry.
        int index = CompactTables.removeKey(key, null, mask, table, links, keys, null);
        if (index == -1) {
            return ABSENT;
        }
        Object[] values = this.valueArray;
        Objects.requireNonNull(values);
        Object oldValue = values[index];
        removeEntryAt(index, mask);
        // Decremented only after removeEntryAt, which uses size() to locate the last slot.
        this.entryCount--;
        this.metadata += 32;
        return oldValue;
    }

    /**
     * A null result means either no entry or a stored null; containsKey tells them apart.
     */
    @Override
    public final Object get(Object key) {
        Map delegateMap = delegateMap();
        if (delegateMap != null) {
            return delegateMap.get(key);
        }
        int index = indexOf(key);
        if (index == -1) {
            return null;
        }
        Object[] values = this.valueArray;
        Objects.requireNonNull(values);
        return values[index];
    }

    /**
     * Returns the previous value when key is present; otherwise it appends the entry at slot
     * entryCount and returns null.
     */
    @Override
    public final Object put(Object key, Object value) {
        int[] links;
        if (isUnallocated()) {
            if (!isUnallocated()) {
                throw new IllegalStateException("Arrays already allocated");
            }
            // metadata still holds the expected size here. The table gets the smallest power of
            // two above it, with a minimum of 4, and the three arrays get exactly the expected
            // size. Example: with 12, max is 13 and highestOneBit is 8; 13 exceeds 8, so the size
            // doubles to 16 and the mask is 15. If doubling overflows, 2^30 is used.
            int expectedSize = this.metadata;
            int max = Math.max(expectedSize + 1, 2);
            int highestOneBit = Integer.highestOneBit(max);
            if (max > ((int) (highestOneBit * 1.0d))) {
                highestOneBit <<= 1;
                if (highestOneBit <= 0) {
                    highestOneBit = 1073741824;
                }
            }
            int tableSize = Math.max(4, highestOneBit);
            Object newTable = CompactTables.newTable(tableSize);
            int tableMask = tableSize - 1;
            this.metadata = ((32 - Integer.numberOfLeadingZeros(tableMask)) & 31) | (this.metadata & (-32));
            this.table = newTable;
            this.links = new int[expectedSize];
            this.keys = new Object[expectedSize];
            this.valueArray = new Object[expectedSize];
        }
        // Once an earlier put has installed a delegate, every later put goes to it.
        Map delegateMap = delegateMap();
        if (delegateMap != null) {
            return delegateMap.put(key, value);
        }
        int[] currentLinks = this.links;
        Objects.requireNonNull(currentLinks);
        Object[] keys = this.keys;
        Objects.requireNonNull(keys);
        Object[] values = this.valueArray;
        Objects.requireNonNull(values);
        int newIndex = this.entryCount;
        // newSize is both the count after adding and the 1-based pointer to the new slot.
        int newSize = newIndex + 1;
        int hash = SharedHelpers.smearedHash(key);
        int mask = (1 << (this.metadata & 31)) - 1;
        int bucket = hash & mask;
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = CompactTables.readBucket(bucket, table);
        if (next == 0) {
            // A pointer must fit in the mask bits, so with mask 15 at most 15 entries are linked.
            // The 16th makes resizeTable grow the table, and resizeTable links the new entry
            // itself.
            if (newSize <= mask) {
                Object currentTable = this.table;
                Objects.requireNonNull(currentTable);
                CompactTables.writeBucket(bucket, newSize, currentTable);
            } else {
                mask = resizeTable(mask, CompactTables.grownCapacity(mask), hash, newIndex);
            }
            links = currentLinks;
        } else {
            int highMask = ~mask;
            int hashPrefix = hash & highMask;
            int probes = 0;
            while (true) {
                int entryIndex = next - 1;
                links = currentLinks;
                int entry = currentLinks[entryIndex];
                // An existing key only has its value replaced, so entryCount and the modification
                // count stay unchanged.
                if ((entry & highMask) == hashPrefix && Objects.equals(key, keys[entryIndex])) {
                    Object oldValue = values[entryIndex];
                    values[entryIndex] = value;
                    return oldValue;
                }
                int link = entry & mask;
                // probes counts the entries visited in this chain.
                probes++;
                if (link != 0) {
                    next = link;
                    currentLinks = links;
                } else if (probes >= 9) {
                    // Too many collisions in one bucket: move all entries into a LinkedHashMap delegate.
                    Map linkedHashMap = new LinkedHashMap(((1 << (this.metadata & 31)) - 1) + 1, 1.0f);
                    // Copying starts at slot 0 unless the map is empty; -1 ends the loop after the
                    // last live slot.
                    int copyIndex = isEmpty() ? -1 : 0;
                    while (copyIndex >= 0) {
                        Object[] currentKeys = this.keys;
                        Objects.requireNonNull(currentKeys);
                        Object copiedKey = currentKeys[copyIndex];
                        Object[] currentValues = this.valueArray;
                        Objects.requireNonNull(currentValues);
                        linkedHashMap.put(copiedKey, currentValues[copyIndex]);
                        copyIndex++;
                        if (copyIndex >= this.entryCount) {
                            copyIndex = -1;
                        }
                    }
                    this.table = linkedHashMap;
                    this.links = null;
                    this.keys = null;
                    this.valueArray = null;
                    this.metadata += 32;
                    return linkedHashMap.put(key, value);
                } else if (newSize <= mask) {
                    // Appends at the chain tail by setting the tail's next bits to newSize and
                    // keeping its hash bits.
                    links[entryIndex] = (newSize & mask) | (entry & highMask);
                    break;
                } else {
                    mask = resizeTable(mask, CompactTables.grownCapacity(mask), hash, newIndex);
                    break;
                }
            }
        }
        int length = links.length;
        if (newSize > length) {
            // The arrays grow by half their length (at least 1), rounded to an odd number and
            // capped at 2^30-1: 12 becomes 19.
            int min = Math.min(1073741823, (Math.max(1, length >>> 1) + length) | 1);
            if (min != length) {
                int[] oldLinks = this.links;
                Objects.requireNonNull(oldLinks);
                this.links = Arrays.copyOf(oldLinks, min);
                Object[] oldKeys = this.keys;
                Objects.requireNonNull(oldKeys);
                this.keys = Arrays.copyOf(oldKeys, min);
                Object[] oldValues = this.valueArray;
                Objects.requireNonNull(oldValues);
                this.valueArray = Arrays.copyOf(oldValues, min);
            }
        }
        int[] newLinks = this.links;
        Objects.requireNonNull(newLinks);
        // The new entry is a chain tail, so its next bits are 0 and only its hash bits above the
        // mask are stored.
        newLinks[newIndex] = (~mask) & hash;
        Object[] newKeys = this.keys;
        Objects.requireNonNull(newKeys);
        newKeys[newIndex] = key;
        Object[] newValues = this.valueArray;
        Objects.requireNonNull(newValues);
        newValues[newIndex] = value;
        this.entryCount = newSize;
        // Adding 32 raises the modification count without touching the size bits.
        this.metadata += 32;
        return null;
    }

    /**
     * Non-null only after put has switched to a LinkedHashMap; clear sets table back to null.
     */
    public final Map delegateMap() {
        Object table = this.table;
        if (table instanceof Map) {
            return (Map) table;
        }
        return null;
    }

    /**
     * True before the first put and after clear drops a delegate; in this state metadata holds an
     * expected size.
     */
    public final boolean isUnallocated() {
        return this.table == null;
    }

    @Override
    public final boolean containsKey(Object key) {
        Map delegateMap = delegateMap();
        if (delegateMap != null) {
            return delegateMap.containsKey(key);
        }
        return indexOf(key) != -1;
    }

    @Override
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView != null) {
            return entrySetView;
        }
        EntrySetView view = new EntrySetView(this);
        this.entrySetView = view;
        return view;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set keySet() {
        KeySetView keySetView = this.keySetView;
        if (keySetView != null) {
            return keySetView;
        }
        KeySetView view = new KeySetView(this);
        this.keySetView = view;
        return view;
    }

    /**
     * ABSENT becomes null, as Map.remove reports a missing key.
     */
    @Override
    public final Object remove(Object key) {
        Map delegateMap = delegateMap();
        if (delegateMap != null) {
            return delegateMap.remove(key);
        }
        Object removed = removeEntry(key);
        if (removed == ABSENT) {
            return null;
        }
        return removed;
    }

    @Override
    public final int size() {
        Map delegateMap = delegateMap();
        return delegateMap != null ? delegateMap.size() : this.entryCount;
    }

    @Override
    public final Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView != null) {
            return valuesView;
        }
        ValuesView view = new ValuesView(this);
        this.valuesView = view;
        return view;
    }
}
