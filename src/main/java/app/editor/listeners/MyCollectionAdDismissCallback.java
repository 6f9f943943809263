package app.editor.listeners;

public final class MyCollectionAdDismissCallback extends a1.a_2 {
    public final MyCollectionLoadCallback owner;

    public MyCollectionAdDismissCallback(MyCollectionLoadCallback owner) {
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
