package app.editor.listeners;

public final class BodyDetectAdDismissCallback extends a1.a_2 {

    public final BodyDetectAdLoadCallback owner;

    public BodyDetectAdDismissCallback(BodyDetectAdLoadCallback owner) {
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
