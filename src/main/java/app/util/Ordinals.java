package app.util;

/**
 * Ordinal of an enum value kept as a plain int: the values are numbered from 1, so value n is
 * the enum constant with ordinal n - 1.
 */
public final class Ordinals {
    public static int ordinal(int n) {
        return n - 1;
    }
}
