package inject;

public final class Checks {
    /** Throws IllegalStateException when a required module was not set. */
    public static void checkRequired(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
