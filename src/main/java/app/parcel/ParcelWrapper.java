/*
 * Stores keyed fields in a Parcel and reads them back. Each field is written as a size int, a key
 * int and then its values. beginField writes the header with a zero size, and closeField later
 * overwrites it with the field's full byte length. On reading, skipToKey walks these headers field
 * by field to the wanted key, and the read methods then take values in the order they were
 * written. copy makes a nested wrapper over the same parcel, starting at its current position.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/** An accessor for serialized data that reads and writes to an in-memory Parcel. */
public final class ParcelWrapper extends ParcelAccessor {

    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    /**
     * Offset of the next field header for skipToKey to read.
     */
    public int position;
    public final String indent;

    /**
     * Parcel offset where each key's field header starts, which closeField uses to go back and
     * patch the size.
     */
    public final SparseIntArray dataPositions = new SparseIntArray();

    /**
     * -1 means no field is open; currentKey holds the key of the last header read, and is -1
     * before any header has been read.
     */
    public int openKey = -1;
    public int currentKey = -1;

    /** Creates a wrapper that starts at the parcel's current position. */
    public ParcelWrapper(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelWrapper(Parcel parcel,
                         int startPosition,
                         int endPosition,
                         String indent,
                         ArrayMap<String, Method> readMethods,
                         ArrayMap<String, Method> writeMethods,
                         ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public ParcelWrapper copy() {
        // The nested wrapper ends at this wrapper's read position once skipToKey has advanced it
        // past a header, which marks the end of that field; otherwise it ends at this wrapper's
        // own end.
        return new ParcelWrapper(
                parcel,
                parcel.dataPosition(),
                position != startPosition ? position : endPosition,
                indent + "  ",
                readMethods,
                writeMethods,
                classes);
    }

    // Reading

    @Override
    public boolean skipToKey(int searchKey) {
        while (position < endPosition) {
            if (currentKey == searchKey) {
                return true;
            } else if (String.valueOf(currentKey).compareTo(String.valueOf(searchKey)) > 0) {
                return false;
            } else {
                // Skip to next pos
                parcel.setDataPosition(position);
                int fieldSize = parcel.readInt();
                currentKey = parcel.readInt();
                position += fieldSize;
            }
        }

        // Reached the end; only the last key read can still match.
        return currentKey == searchKey;
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public byte[] readByteArray() {
        // -1 is written for a null array; otherwise Parcel's readByteArray reads the array in its
        // own length-prefixed form into a buffer of this length.
        int bytesLen = parcel.readInt();
        if (bytesLen < 0) {
            return null;
        }

        byte[] data = new byte[bytesLen];
        parcel.readByteArray(data);

        return data;
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelWrapper.class.getClassLoader());
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Writing

    @Override
    public void beginField(int key) {
        // Make sure we're not currently in a field (if we are, close it)
        closeField();

        this.openKey = key;
        // The header's size slot is written as 0 for now; closeField overwrites it once the
        // field's values are written.
        this.dataPositions.put(key, parcel.dataPosition());
        writeInt(0);
        writeInt(key);
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    public void closeField() {
        if (openKey >= 0) {
            // The size counts from the header's start, header included. Example: a field opened at
            // offset 100 that holds one int ends at 112, giving a size of 12 (two header ints plus
            // the value).
            int dataPosition = dataPositions.get(openKey);
            int currentPosition = parcel.dataPosition();

            parcel.setDataPosition(dataPosition);
            parcel.writeInt(currentPosition - dataPosition);
            // The position is restored so that later writes continue after the field.
            parcel.setDataPosition(currentPosition);
        }
    }
}
