/*
 * Builds a map from model class to provider out of a set of registrations; because every
 * registration's class is RemoteModel, the map holds at most one entry.
 */
package inject;

import java.util.HashMap;
import java.util.Set;

public final class RemoteModelManager {
    public final HashMap providers = new HashMap<>();

    public RemoteModelManager(Set<Registration> set) {
        for (Registration registration : set) {
            // Each put replaces the previous one under the same key, so the set's iteration order
            // decides which provider survives.
            this.providers.put(registration.modelClass, registration.provider);
        }
    }

    public static final class Registration {
        public final Class modelClass = RemoteModel.class;
        public final ModelManagerProvider provider;

        public Registration(ModelManagerProvider provider) {
            this.provider = provider;
        }
    }
}
