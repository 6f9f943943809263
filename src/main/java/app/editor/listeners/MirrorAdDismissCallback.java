/*
 * Drops MirrorActivity's interstitial reference, reached through the load callback, once the ad is
 * dismissed. Nothing else runs.
 */
package app.editor.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class MirrorAdDismissCallback extends FullScreenContentCallback {
    public final MirrorAdLoadCallback owner;

    public MirrorAdDismissCallback(final MirrorAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.activity.interstitialAd = null;
    }
}
