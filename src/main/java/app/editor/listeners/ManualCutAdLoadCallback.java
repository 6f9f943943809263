/*
 * Interstitial load callback for the manual-cut screen. A loaded ad is kept in
 * activity.interstitialAd so the screen can show it. That field goes back to null when loading
 * fails or when the ad is dismissed, so null always means no ad is ready.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.ManualCutActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ManualCutAdLoadCallback extends InterstitialAdLoadCallback {
    public final ManualCutActivity activity;

    public ManualCutAdLoadCallback(ManualCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clearing the field on failure drops any ad kept from an earlier load.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        // The cast assumes the loaded object is an InterstitialAd.
        InterstitialAd ad = (InterstitialAd) loaded;
        // A destroyed activity never stores the ad; a dismissed ad is cleared.
        if (!this.activity.isDestroyed()) {
            this.activity.interstitialAd = ad;
            // Setting the field to null on dismiss means an ad that has been shown is not shown a
            // second time.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    activity.interstitialAd = null;
                }
            });
        }
    }
}
