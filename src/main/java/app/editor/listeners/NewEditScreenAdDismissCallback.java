/*
 * Full-screen callback for NewEditScreen's interstitial. The screen forgets the ad once it is
 * shown or dismissed, and on dismissal a pending exit request releases the ad and finishes the
 * screen.
 */
package app.editor.listeners;

import android.util.Log;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class NewEditScreenAdDismissCallback extends FullScreenContentCallback {

    public final NewEditScreenAdLoadCallback owner;

    public NewEditScreenAdDismissCallback(NewEditScreenAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("PHOTO_CUT", "onAdDismissedFullScreenContent: ");
        // Dismissal closes the screen only when exitRequested is set; otherwise the screen stays
        // open.
        if (owner.screen.exitRequested) {
            owner.screen.releaseAd();
            owner.screen.finish();
        }
        owner.screen.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.screen.interstitialAd = null;
    }

}
