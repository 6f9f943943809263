/*
 * Declares an abstract reader and writer of keyed values, leaving the encoding to subclasses. Each
 * typed read or write call is meant to follow a call that positions it at a key: skipToKey for
 * reading, beginField for writing. The constructor stores the three reflection caches it is given
 * rather than making its own.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Reads and writes keyed fields of serialized data. The three maps cache reflective lookups and
 * are shared with every copy().
 */
public abstract class ParcelAccessor {
    /**
     * Keyed by name. The constructor keeps the caller's map objects, so an entry added through any
     * accessor holding the same maps is visible to all of them.
     */
    protected final ArrayMap<String, Method> readMethods;
    protected final ArrayMap<String, Method> writeMethods;
    protected final ArrayMap<String, Class> classes;

    public ParcelAccessor(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    public abstract ParcelAccessor copy();

    public abstract boolean skipToKey(int key);

    public abstract boolean readBoolean();

    public abstract int readInt();

    public abstract byte[] readByteArray();

    public abstract String readString();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract CharSequence readCharSequence();

    public abstract void beginField(int key);

    public abstract void writeBoolean(boolean value);

    public abstract void writeInt(int value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeString(String value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeCharSequence(CharSequence value);
}
