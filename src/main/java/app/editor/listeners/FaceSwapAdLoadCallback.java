package app.editor.listeners;

import com.renlazo.photocutpaste.activities.FaceSwapActivity;

import b3.i_2;
import l3.a_2;
import l3.b_2;

public final class FaceSwapAdLoadCallback extends b_2
{
    public final FaceSwapActivity activity;

    public FaceSwapAdLoadCallback(FaceSwapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void p(Object loadedAd)
    {
        a_2 ad = (a_2) loadedAd;
        // A load that completes after the activity is destroyed is dropped, not stored.
        if (activity.isDestroyed())
        {
            return;
        }
        activity.interstitialAd = ad;
        ad.c(new FaceSwapAdDismissCallback(this));
    }

    @Override
    public void n(i_2 error)
    {
        // Failure clears any stored ad.
        activity.interstitialAd = null;
    }
}
