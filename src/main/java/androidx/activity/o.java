package androidx.activity;

/**
 * The module instance that app.binding.ComponentBuilder hands to each ActivityComponent it builds.
 */
public final class o {
    public o(int i) {
    }
}
