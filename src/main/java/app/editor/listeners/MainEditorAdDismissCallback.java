package app.editor.listeners;

import a1.a_2;

/**
 * finishEditing runs before the activity's interstitialAd reference is cleared.
 */
public final class MainEditorAdDismissCallback extends a_2 {
    public final MainEditorAdLoadCallback owner;

    public MainEditorAdDismissCallback(final MainEditorAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void m() {
        this.owner.activity.finishEditing();
        this.owner.activity.interstitialAd = null;
    }
}
