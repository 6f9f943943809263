package support;

import util.SharedHelpers;

import java.util.Objects;

/**
 * The bucket tables of app.collect.CompactHashMap: a byte[] for up to 256 buckets, a short[] for up
 * to 65536, else an int[]; entries are read unsigned, so each holds a 1-based index or 0 for empty.
 */
public final class CompactTables {

    public static Object newTable(int buckets) {
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    public static int readBucket(int bucket, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[bucket] & 0xFF;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[bucket] & 0xFFFF;
        }
        return ((int[]) table)[bucket];
    }

    public static void writeBucket(int bucket, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[bucket] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[bucket] = (short) value;
        } else {
            ((int[]) table)[bucket] = value;
        }
    }

    /** Small tables grow fourfold, larger ones double. */
    public static int grownCapacity(int mask) {
        return (mask < 32 ? 4 : 2) * (mask + 1);
    }

    /**
     * Unlinks the entry for key (and value, when values is not null) from its chain and returns its
     * index, or -1 when there is none. The arrays themselves are left for the caller to compact.
     */
    public static int removeKey(Object key, Object value, int mask, Object table, int[] links, Object[] keys, Object[] values) {
        int hash = SharedHelpers.smearedHash(key);
        int bucket = hash & mask;
        int next = readBucket(bucket, table);
        int hashPrefix = hash & ~mask;
        int previous = -1;
        while (next != 0) {
            int entryIndex = next - 1;
            int entry = links[entryIndex];
            if ((entry & ~mask) == hashPrefix && Objects.equals(key, keys[entryIndex])
                    && (values == null || Objects.equals(value, values[entryIndex]))) {
                int newNext = entry & mask;
                if (previous == -1) {
                    writeBucket(bucket, newNext, table);
                } else {
                    links[previous] = (links[previous] & ~mask) | newNext;
                }
                return entryIndex;
            }
            previous = entryIndex;
            next = entry & mask;
        }
        return -1;
    }
}
