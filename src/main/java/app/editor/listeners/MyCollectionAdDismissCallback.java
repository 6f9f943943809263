package app.editor.listeners;

public final class MyCollectionAdDismissCallback extends a1.a_2 {
    public final MyCollectionAdLoadCallback owner;

    public MyCollectionAdDismissCallback(MyCollectionAdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Clears interstitialAd on the activity reached through owner.
     */
    @Override
    public final void m() {
        this.owner.activity.interstitialAd = null;
    }
}
