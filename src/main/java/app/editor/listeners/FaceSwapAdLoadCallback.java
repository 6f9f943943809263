/*
 * Receives the outcome of an interstitial ad load for a FaceSwapActivity and keeps the ad on that
 * activity's interstitialAd field, or clears the field on failure. A stored ad gets a
 * FaceSwapAdDismissCallback, which sets the same field back to null once the ad is closed.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.FaceSwapActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class FaceSwapAdLoadCallback extends InterstitialAdLoadCallback
{
    public final FaceSwapActivity activity;

    public FaceSwapAdLoadCallback(FaceSwapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object loadedAd)
    {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        // If the activity is already destroyed, the ad is dropped: it is neither stored nor given
        // a dismiss callback.
        if (activity.isDestroyed())
        {
            return;
        }
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FaceSwapAdDismissCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        activity.interstitialAd = null;
    }
}
