package inject;

/** The provider numbered id of a component; it gets its instance from source. */
public final class SwitchingProvider implements ValueProvider {
    public final int id;
    public final ValueProvider source;

    public SwitchingProvider(int id, ValueProvider source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public Object get() {
        return this.source.get();
    }
}
