package app.editor.listeners;

import android.net.Uri;

import com.renlazo.photocutpaste.activities.MirrorActivity;

import app.cutout.SaveCallback;

/**
 * Save callback for the mirror screen that forwards the saved URI to SavedImageRunnable.
 */
public final class MirrorUriDelegate implements SaveCallback {

    public final MirrorActivity activity;

    public MirrorUriDelegate(MirrorActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts SavedImageRunnable to the UI thread, so onSaved may be called from any thread.
     */
    @Override
    public final void onSaved(Uri uri) {
        activity.runOnUiThread(new SavedImageRunnable(this, uri));
    }
}
