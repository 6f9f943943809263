/*
 * Interstitial load callback for NewEditScreen. On success the ad is stored on
 * screen.interstitialAd and given a NewEditScreenAdDismissCallback; on failure the field is
 * cleared. Both outcomes are logged under the PHOTO_CUT tag.
 */
package app.editor.listeners;

import android.util.Log;

import com.renlazo.photocutpaste.activities.NewEditScreen;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class NewEditScreenAdLoadCallback extends InterstitialAdLoadCallback
{
    public final NewEditScreen screen;

    public NewEditScreenAdLoadCallback(NewEditScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onAdLoaded(Object loadedAd)
    {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        // A destroyed screen gets nothing: the ad is not stored, nothing is logged, and no dismiss
        // callback is set.
        if (screen.isDestroyed())
        {
            return;
        }
        screen.interstitialAd = ad;
        Log.d("PHOTO_CUT", "onAdLoaded: ");
        // The callback is set through the field that was just assigned, which holds the same ad as
        // the local variable.
        screen.interstitialAd.setFullScreenContentCallback(new NewEditScreenAdDismissCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        screen.interstitialAd = null;
        Log.d("PHOTO_CUT", "onAdFailedToLoad: ");
    }
}
