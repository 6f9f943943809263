package handlers;

/** Marks a handler that can be configured; it has no members. */
public interface ConfigurableHandler {
}
