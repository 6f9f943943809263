/*
 * Receives interstitial load results for the body-detect screen. A successful load stores the ad
 * on the activity and attaches a dismiss callback that later clears it; a failed load clears the
 * stored ad.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.BodyDetectActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class BodyDetectAdLoadCallback extends InterstitialAdLoadCallback {

    public final BodyDetectActivity activity;

    public BodyDetectAdLoadCallback(BodyDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        // The loaded object is cast to InterstitialAd before being stored.
        InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
        // Stored only while the activity is alive; a late result is neither kept nor given a
        // dismiss callback.
        if (!activity.isDestroyed()) {
            activity.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(
                    new BodyDetectAdDismissCallback(this)
            );
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load sets the field to null, so no earlier ad stays stored.
        activity.interstitialAd = null;
    }

}
