package app.editor.listeners;

import a1.a_2;

public final class FaceSwapAdDismissCallback extends a_2
{
    public final FaceSwapAdLoadCallback outer;

    public FaceSwapAdDismissCallback(FaceSwapAdLoadCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void m()
    {
        // When the ad is dismissed, the activity's stored interstitial is cleared.
        outer.activity.interstitialAd = null;
    }
}
