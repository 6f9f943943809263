package app.editor.listeners;

public final class AutoFaceCutAdDismissCallback extends a1.a_2 {
    public final AutoFaceCutAdLoadCallback owner;

    public AutoFaceCutAdDismissCallback(AutoFaceCutAdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Clears interstitialAd on the activity reached through owner, so no ad stays stored.
     */
    @Override
    public final void m() {
        owner.activity.interstitialAd = null;
    }
}
