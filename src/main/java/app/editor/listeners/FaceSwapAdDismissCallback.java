package app.editor.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FaceSwapAdDismissCallback extends FullScreenContentCallback
{
    public final FaceSwapAdLoadCallback outer;

    public FaceSwapAdDismissCallback(FaceSwapAdLoadCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // When the ad is dismissed, the activity's stored interstitial is cleared.
        outer.activity.interstitialAd = null;
    }
}
