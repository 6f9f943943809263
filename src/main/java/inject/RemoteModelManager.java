package inject;

import java.util.HashMap;
import java.util.Set;

/**
 * Each registration's class becomes a map key; a repeated key keeps the value put last.
 */
public final class RemoteModelManager {
    public final HashMap a = new HashMap<>();

    public RemoteModelManager(Set<Registration> set) {
        for (Registration registration : set) {
            this.a.put(registration.a, registration.b);
        }
    }

    public static final class Registration {
        public final Class a = RemoteModel.class;
        public final ModelManagerProvider b;

        public Registration(ModelManagerProvider value) {
            this.b = value;
        }
    }
}
