/*
 * Receives the interstitial load result for MirrorActivity and attaches the dismiss callback that
 * later clears the ad.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.MirrorActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial on MirrorActivity, or clears it when the load fails.
 */
public final class MirrorAdLoadCallback extends InterstitialAdLoadCallback {
    public final MirrorActivity activity;

    public MirrorAdLoadCallback(final MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError adError) {
        // Clearing on failure leaves no ad from an earlier load in place.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final Object loadedAd) {
        // The ad is cast to InterstitialAd before anything else, so any other type would throw
        // here.
        final InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
        // A destroyed activity neither keeps the ad nor has a dismiss callback set on it.
        if (this.activity.isDestroyed()) {
            return;
        }
        (this.activity.interstitialAd = interstitialAd).setFullScreenContentCallback(new MirrorAdDismissCallback(this));
    }
}
