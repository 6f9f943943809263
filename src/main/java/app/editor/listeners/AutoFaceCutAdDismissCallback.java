/*
 * Clears the collection screen's interstitial ad reference once the full-screen ad is dismissed,
 * reaching the activity through the load callback that registered it.
 */
package app.editor.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AutoFaceCutAdDismissCallback extends FullScreenContentCallback {
    public final AutoFaceCutAdLoadCallback owner;

    public AutoFaceCutAdDismissCallback(AutoFaceCutAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
