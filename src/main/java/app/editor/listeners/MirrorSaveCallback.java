package app.editor.listeners;

import android.net.Uri;

import com.renlazo.photocutpaste.activities.MirrorActivity;

import app.cutout.SaveCallback;

/**
 * Save callback for the mirror screen that forwards the saved URI to MirrorSavedRunnable.
 */
public final class MirrorSaveCallback implements SaveCallback {

    public final MirrorActivity activity;

    public MirrorSaveCallback(MirrorActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts MirrorSavedRunnable to the UI thread, so onSaved may be called from any thread.
     */
    @Override
    public final void onSaved(Uri uri) {
        activity.runOnUiThread(new MirrorSavedRunnable(this, uri));
    }
}
