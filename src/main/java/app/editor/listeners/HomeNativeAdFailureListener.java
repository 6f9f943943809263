/*
 * Ad listener whose only override, onAdFailedToLoad, has an empty body, so ad load errors are
 * dropped silently.
 */
package app.editor.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class HomeNativeAdFailureListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // No operation.
    }
}
