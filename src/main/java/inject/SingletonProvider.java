package inject;

/** Asks its provider once, on the first get(), and returns that instance from then on. */
public final class SingletonProvider implements ValueProvider {
    private ValueProvider provider;
    private Object instance;

    private SingletonProvider(ValueProvider provider) {
        this.provider = provider;
    }

    public static ValueProvider wrap(ValueProvider provider) {
        return provider instanceof SingletonProvider ? provider : new SingletonProvider(provider);
    }

    @Override
    public synchronized Object get() {
        if (this.provider != null) {
            this.instance = this.provider.get();
            this.provider = null;
        }
        return this.instance;
    }
}
