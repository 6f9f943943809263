package app.editor.listeners;

/**
 * Ignores every error passed in; nothing is logged or retried.
 */
public final class HomeNativeAdFailureListener extends b3.c_2 {
    @Override
    public final void c(b3.i_2 error) {
        // No operation.
    }
}
