package app.editor.listeners;

import b3.c_2;
import b3.i_2;

/**
 * A failed native ad load is ignored; nothing else is overridden.
 */
public final class AutoFaceCutNativeAdFailureListener extends c_2 {

    public AutoFaceCutNativeAdFailureListener() {
    }

    @Override
    public final void c(i_2 adError) {
    }
}
