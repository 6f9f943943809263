package app.editor.listeners;

public final class FaceSwapNativeAdFailureListener extends b3.c_2 {

    /**
     * Ad errors are ignored, and this callback keeps no state.
     */
    @Override
    public final void c(b3.i_2 adError) {
        // empty
    }

}
