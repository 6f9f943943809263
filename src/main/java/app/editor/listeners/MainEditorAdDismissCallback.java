/*
 * When the editor's interstitial is dismissed, finishes editing through the load callback's
 * activity, then drops the activity's interstitial reference.
 */
package app.editor.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class MainEditorAdDismissCallback extends FullScreenContentCallback {
    public final MainEditorAdLoadCallback owner;

    public MainEditorAdDismissCallback(final MainEditorAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.activity.finishEditing();
        this.owner.activity.interstitialAd = null;
    }
}
