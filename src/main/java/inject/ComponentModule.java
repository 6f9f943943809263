package inject;

/**
 * The module instance that app.binding.ComponentBuilder hands to each ActivityComponent it builds.
 */
public final class ComponentModule {
    public ComponentModule(int i) {
    }
}
