package app.editor.listeners;

import android.util.Log;

public final class NewEditScreenAdDismissCallback extends a1.a_2 {

    public final NewEditScreenAdLoadCallback owner;

    public NewEditScreenAdDismissCallback(NewEditScreenAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void m() {
        Log.d("PHOTO_CUT", "onAdDismissedFullScreenContent: ");
        // On an exit request the ad is released and the screen finished first; interstitialAd is
        // cleared either way.
        if (owner.screen.exitRequested) {
            owner.screen.releaseAd();
            owner.screen.finish();
        }
        owner.screen.interstitialAd = null;
    }

    /**
     * Also clears interstitialAd.
     */
    @Override
    public final void q() {
        owner.screen.interstitialAd = null;
    }

}
