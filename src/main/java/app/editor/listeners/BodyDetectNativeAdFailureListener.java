/*
 * Handles native ad load failures for the body-detect screen by doing nothing, so no screen state
 * changes on failure.
 */
package app.editor.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BodyDetectNativeAdFailureListener extends AdListener {

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // no-op
    }

}
