package app.editor.listeners;

import android.util.Log;

/**
 * Only logs completion; the task's outcome is not inspected.
 */
public final class ImageSaveLogListener implements z4.d_2<Void> {
    @Override
    public final void e(z4.h_2<Void> task) {
        Log.d("PHOTO_CUT", "onComplete: ");
    }
}
