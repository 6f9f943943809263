package app.editor.listeners;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorAdLoadCallback extends l3.b_2 {
    public final MainEditorActivity activity;

    public MainEditorAdLoadCallback(MainEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * On load failure the field is cleared, so no earlier ad stays stored.
     */
    @Override
    public final void n(b3.i_2 error) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void p(Object loaded) {
        l3.a_2 ad = (l3.a_2) loaded;
        // A destroyed activity never stores the ad, and no callback is attached.
        if (!this.activity.isDestroyed()) {
            this.activity.interstitialAd = ad;
            ad.c(new MainEditorAdDismissCallback(this));
        }
    }
}
