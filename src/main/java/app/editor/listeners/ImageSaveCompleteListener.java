package app.editor.listeners;

import android.util.Log;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

/**
 * When task.k() is true, the result goes to the saver and log, failure and success listeners are
 * attached. Otherwise only a line is logged.
 */
public final class ImageSaveCompleteListener implements z4.d_2<h6.b_2> {
    public final FinalImagePreviewActivity activity;
    public final h6.f_2 saver;

    public ImageSaveCompleteListener(FinalImagePreviewActivity activity, h6.f_2 saver) {
        this.activity = activity;
        this.saver = saver;
    }

    @Override
    public final void e(z4.h_2<h6.b_2> task) {
        if (task.k()) {
            h6.b_2 result = task.h();
            // Throws NullPointerException if the result is null, before anything reaches the
            // saver.
            result.getClass();

            Log.d("PHOTO_CUT", "onComplete: 0");
            z4.v_2 chainLog = saver.a(activity, result);
            chainLog.l(new ImageSaveLogListener());
            chainLog.m(new ImageSaveFailureListener());
            ImageSaveSuccessListener onSuccess = new ImageSaveSuccessListener();
            chainLog.d(z4.j_2.a, onSuccess);
        } else {
            Log.d("PHOTO_CUT", "onComplete: The task was not successful");
        }
    }
}
