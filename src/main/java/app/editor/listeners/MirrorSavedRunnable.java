/*
 * Runs after a mirror save and shows the image_saved toast. It then stores finishMode 2 and the
 * saved Uri on the activity and calls finishAndNavigate.
 */
package app.editor.listeners;

import android.net.Uri;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;

public final class MirrorSavedRunnable implements Runnable {
    public final MirrorSaveCallback callback;
    public final Uri savedUri;

    public MirrorSavedRunnable(final MirrorSaveCallback callback, final Uri savedUri) {
        this.callback = callback;
        this.savedUri = savedUri;
    }

    @Override
    public final void run() {
        Toast.makeText(this.callback.activity, this.callback.activity.getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
        // Both fields are set first, so they are already in place when finishAndNavigate runs.
        this.callback.activity.finishMode = 2;
        this.callback.activity.imageUri = this.savedUri;
        this.callback.activity.finishAndNavigate();
    }
}
