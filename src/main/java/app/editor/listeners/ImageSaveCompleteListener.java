package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

/**
 * When the task is successful, the result goes to the saver and log, failure and success listeners are
 * attached. Otherwise only a line is logged.
 */
public final class ImageSaveCompleteListener implements OnCompleteListener<h6.b_2> {
    public final FinalImagePreviewActivity activity;
    public final h6.f_2 saver;

    public ImageSaveCompleteListener(FinalImagePreviewActivity activity, h6.f_2 saver) {
        this.activity = activity;
        this.saver = saver;
    }

    @Override
    public final void onComplete(Task<h6.b_2> task) {
        if (task.isSuccessful()) {
            h6.b_2 result = task.getResult();
            // Throws NullPointerException if the result is null, before anything reaches the
            // saver.
            result.getClass();

            Log.d("PHOTO_CUT", "onComplete: 0");
            Task<Void> chainLog = saver.a(activity, result);
            chainLog.addOnCompleteListener(new ImageSaveLogListener());
            chainLog.addOnFailureListener(new ImageSaveFailureListener());
            ImageSaveSuccessListener onSuccess = new ImageSaveSuccessListener();
            chainLog.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
        } else {
            Log.d("PHOTO_CUT", "onComplete: The task was not successful");
        }
    }
}
