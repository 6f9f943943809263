package app.editor.listeners;

public final class AutoFaceCutStateCallback extends a1.a_2 {
    public final AutoFaceCutLoadCallback owner;

    public AutoFaceCutStateCallback(AutoFaceCutLoadCallback owner) {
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
