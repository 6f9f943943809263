package app.editor.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class MyCollectionNativeAdFailureListener extends AdListener {
    public MyCollectionNativeAdFailureListener() {
    }

    /**
     * Errors passed to onAdFailedToLoad are ignored. No other method is overridden.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
