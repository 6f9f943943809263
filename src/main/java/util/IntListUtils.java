package util;

import java.util.Collection;

import inject.ValueProvider;

public final class IntListUtils {
    /** The provider app.binding.ServiceContainer wraps for its overlay slot; a new Object per call. */
    public static final ValueProvider SHARED_PROVIDER = Object::new;

    public static int[] toIntArray(Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value;
        }
        return result;
    }
}
