package app.collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldAnnotations {
    /** Returns an unmodifiable map from the annotation type to the annotation. */
    public static Map<Class<?>, Object> attach(Class<?> type, Object annotation) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, annotation);
        return Collections.unmodifiableMap(properties);
    }
}
