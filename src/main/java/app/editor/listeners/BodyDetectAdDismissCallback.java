/*
 * Clears the body-detect screen's stored interstitial once the ad is dismissed;
 * BodyDetectAdLoadCallback attaches it when an ad loads.
 */
package app.editor.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class BodyDetectAdDismissCallback extends FullScreenContentCallback {

    public final BodyDetectAdLoadCallback owner;

    public BodyDetectAdDismissCallback(BodyDetectAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }

}
