package app.editor.listeners;

import android.net.Uri;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;

/**
 * Confirms a saved image, then hands its Uri to the activity and navigates away.
 */
public final class SavedImageRunnable implements Runnable {
    public final MirrorUriDelegate saver;
    public final Uri savedUri;

    public SavedImageRunnable(final MirrorUriDelegate delegate, final Uri savedUri) {
        this.saver = delegate;
        this.savedUri = savedUri;
    }

    @Override
    public final void run() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.saver.activity, this.saver.activity.getString(R.string.image_saved), 0).show();
        // finishMode and imageUri are both set before finishAndNavigate is called.
        this.saver.activity.finishMode = 2;
        this.saver.activity.imageUri = this.savedUri;
        this.saver.activity.finishAndNavigate();
    }
}
