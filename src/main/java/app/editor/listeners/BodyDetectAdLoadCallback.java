package app.editor.listeners;

import com.renlazo.photocutpaste.activities.BodyDetectActivity;

public final class BodyDetectAdLoadCallback extends l3.b_2 {

    public final BodyDetectActivity activity;

    public BodyDetectAdLoadCallback(BodyDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void p(Object loadedAd) {
        l3.a_2 interstitialAd = (l3.a_2) loadedAd;
        // Stored only while the activity is alive; a late result is neither kept nor given a
        // dismiss callback.
        if (!activity.isDestroyed()) {
            activity.interstitialAd = interstitialAd;
            interstitialAd.c(
                    new BodyDetectAdDismissCallback(this)
            );
        }
    }

    /**
     * Any load error clears the field.
     */
    @Override
    public final void n(b3.i_2 loadAdError) {
        activity.interstitialAd = null;
    }

}
