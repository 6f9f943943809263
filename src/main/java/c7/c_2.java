package c7;

import java.util.HashMap;
import java.util.Set;

/**
 * Each registration's class becomes a map key; a repeated key keeps the value put last.
 */
public final class c_2 {
    public final HashMap a = new HashMap<>();

    public c_2(Set<a_2> set) {
        for (a_2 registration : set) {
            this.a.put(registration.a, registration.b);
        }
    }

    public static final class a_2 {
        public final Class a = c7.a_2.class;
        public final r6.b_2 b;

        public a_2(r6.b_2 value) {
            this.b = value;
        }
    }
}
