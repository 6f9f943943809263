package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

/**
 * When the task is successful, the result goes to the saver and log, failure and success listeners are
 * attached. Otherwise only a line is logged.
 */
public final class ImageSaveCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final FinalImagePreviewActivity activity;
    public final ReviewManager saver;

    public ImageSaveCompleteListener(FinalImagePreviewActivity activity, ReviewManager saver) {
        this.activity = activity;
        this.saver = saver;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo result = task.getResult();
            // Throws NullPointerException if the result is null, before anything reaches the
            // saver.
            result.getClass();

            Log.d("PHOTO_CUT", "onComplete: 0");
            Task<Void> chainLog = saver.launchReviewFlow(activity, result);
            chainLog.addOnCompleteListener(new ImageSaveLogListener());
            chainLog.addOnFailureListener(new ImageSaveFailureListener());
            ImageSaveSuccessListener onSuccess = new ImageSaveSuccessListener();
            chainLog.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
        } else {
            Log.d("PHOTO_CUT", "onComplete: The task was not successful");
        }
    }
}
