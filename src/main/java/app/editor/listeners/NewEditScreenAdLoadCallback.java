package app.editor.listeners;

import android.util.Log;

import com.renlazo.photocutpaste.activities.NewEditScreen;

import b3.i_2;
import l3.a_2;
import l3.b_2;

public final class NewEditScreenAdLoadCallback extends b_2
{
    public final NewEditScreen screen;

    public NewEditScreenAdLoadCallback(NewEditScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void p(Object loadedAd)
    {
        a_2 ad = (a_2) loadedAd;
        // A load can finish after the screen is destroyed; the ad is then dropped instead of
        // stored.
        if (screen.isDestroyed())
        {
            return;
        }
        screen.interstitialAd = ad;
        Log.d("PHOTO_CUT", "onAdLoaded: ");
        screen.interstitialAd.c(new NewEditScreenAdDismissCallback(this));
    }

    @Override
    public void n(i_2 error)
    {
        // A failed load leaves the screen with no stored ad.
        screen.interstitialAd = null;
        Log.d("PHOTO_CUT", "onAdFailedToLoad: ");
    }
}
