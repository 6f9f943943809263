package app.editor.listeners;

import a1.a_2;

/**
 * Clears the activity's interstitialAd, reached through the owning MirrorAdLoadCallback.
 */
public final class MirrorAdDismissCallback extends a_2 {
    public final MirrorAdLoadCallback owner;

    public MirrorAdDismissCallback(final MirrorAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void m() {
        this.owner.activity.interstitialAd = null;
    }
}
