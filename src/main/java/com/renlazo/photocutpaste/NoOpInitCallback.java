package com.renlazo.photocutpaste;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Handed to the ads initialization in MyApplication; does nothing when called.
 */
public final class NoOpInitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        // No implementation needed for this callback.
    }
}
