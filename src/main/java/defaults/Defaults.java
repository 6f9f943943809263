package defaults;

import inject.ValueProvider;

public final class Defaults {
    /** The provider app.binding.ServiceContainer wraps for its close slot; a new Object per call. */
    public static final ValueProvider PROVIDER = Object::new;
}
