package inject;

/** Supplies an instance on each get(). */
public interface ValueProvider {
    Object get();
}
