package app.editor.listeners;

import a1.a_2;

/**
 * finishEditing runs before the activity's interstitialAd reference is cleared.
 */
public final class MainEditorAdDismissCallback extends a_2 {
    public final MainEditorLoadCallback owner;

    public MainEditorAdDismissCallback(final MainEditorLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void m() {
        this.owner.activity.finishEditing();
        this.owner.activity.interstitialAd = null;
    }
}
