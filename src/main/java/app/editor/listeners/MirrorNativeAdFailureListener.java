package app.editor.listeners;

public final class MirrorNativeAdFailureListener extends b3.c_2 {
    public MirrorNativeAdFailureListener() {
    }

    /**
     * Errors passed to c are ignored. No other method is overridden.
     */
    @Override
    public final void c(b3.i_2 error) {
    }
}
