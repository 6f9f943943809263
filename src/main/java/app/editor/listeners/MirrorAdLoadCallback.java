package app.editor.listeners;

import com.renlazo.photocutpaste.activities.MirrorActivity;
import b3.i_2;
import l3.a_2;
import l3.b_2;

/**
 * Keeps the loaded interstitial on MirrorActivity, or clears it when the load fails.
 */
public final class MirrorAdLoadCallback extends b_2 {
    public final MirrorActivity activity;

    public MirrorAdLoadCallback(final MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void n(final i_2 adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void p(final Object loadedAd) {
        final a_2 interstitialAd = (a_2) loadedAd;
        // A loaded ad that arrives after destruction is dropped and never stored.
        if (this.activity.isDestroyed()) {
            return;
        }
        (this.activity.interstitialAd = interstitialAd).c(new MirrorAdDismissCallback(this));
    }
}
