package app.editor.listeners;

public final class BodyDetectAdDismissCallback extends a1.a_2 {

    public final BodyDetectLoadCallback owner;

    public BodyDetectAdDismissCallback(BodyDetectLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Clears interstitialAd on the activity reached through the owner.
     */
    @Override
    public final void m() {
        owner.activity.interstitialAd = null;
    }

}
