/*
 * A Closeable whose close does nothing, with a constant DEFAULT_VALUE of zero set in its static
 * initializer.
 */
package app.collect;

import java.io.Closeable;
import java.util.HashMap;

public final class ResourceDefaults implements Closeable {
        public static final int DEFAULT_VALUE;

        public void close() {
        }

        static {
            DEFAULT_VALUE = 0;
            new HashMap<>();
        }

    }
