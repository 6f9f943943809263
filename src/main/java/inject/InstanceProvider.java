package inject;

public final class InstanceProvider {
    /** A provider that always returns instance. */
    public static ValueProvider create(Object instance) {
        return () -> instance;
    }
}
