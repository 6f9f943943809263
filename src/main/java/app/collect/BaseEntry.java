/*
 * Gives subclasses value-based equals, hashCode and toString built only from getKey and getValue.
 * Two entries with equal key and value therefore compare equal whatever their concrete class.
 */
package app.collect;

import java.util.Map;
import java.util.Objects;

/** A Map.Entry with the equals, hashCode and toString that Map.Entry specifies. */
public abstract class BaseEntry implements Map.Entry {
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        // XORs the two hashes, with null counting as 0; for example, a key and value whose hashes
        // are equal give 0.
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
