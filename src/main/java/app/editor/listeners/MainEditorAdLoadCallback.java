/*
 * Receives the result of an interstitial ad load for the main editor. It stores the loaded ad on
 * the activity and attaches a dismiss callback, or clears the field when loading fails.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.MainEditorActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class MainEditorAdLoadCallback extends InterstitialAdLoadCallback {
    public final MainEditorActivity activity;

    public MainEditorAdLoadCallback(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        InterstitialAd ad = (InterstitialAd) loaded;
        // A load that finishes after the activity is destroyed is dropped, so no ad is kept for a
        // screen that is gone.
        if (!this.activity.isDestroyed()) {
            this.activity.interstitialAd = ad;
            ad.setFullScreenContentCallback(new MainEditorAdDismissCallback(this));
        }
    }
}
