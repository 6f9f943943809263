package schema;

public final class Descriptors {
    /** Builds a field descriptor from its properties (annotation type to annotation). */
    public static Object build(Object properties) {
        return properties;
    }
}
