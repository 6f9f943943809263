/*
 * When a full-screen ad is dismissed, clears the owner's target typeface by setting it to null. No
 * other ad event is overridden.
 */
package app.editor.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ClearTypefaceCallback extends FullScreenContentCallback {
    public final ClearTypefaceOwner owner;

    public ClearTypefaceCallback(ClearTypefaceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.target.typeface = null;
    }
}
