package app.editor.listeners;

public final class MyCollectionNativeAdFailureListener extends b3.c_2 {
    public MyCollectionNativeAdFailureListener() {
    }

    /**
     * Errors passed to c are ignored. No other method is overridden.
     */
    @Override
    public final void c(b3.i_2 error) {
    }
}
