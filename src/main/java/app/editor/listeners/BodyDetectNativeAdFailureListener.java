package app.editor.listeners;

public final class BodyDetectNativeAdFailureListener extends b3.c_2 {

    /**
     * Load errors are ignored, and this callback keeps no state.
     */
    @Override
    public final void c(b3.i_2 loadAdError) {
        // no-op
    }

}
