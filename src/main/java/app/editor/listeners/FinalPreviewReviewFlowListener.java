package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

/**
 * When the task is successful, the review info goes to the review manager and log, failure and
 * success listeners are attached. Otherwise only a line is logged.
 */
public final class FinalPreviewReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final FinalImagePreviewActivity activity;
    public final ReviewManager reviewManager;

    public FinalPreviewReviewFlowListener(FinalImagePreviewActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // Throws NullPointerException if the review info is null, before anything reaches the
            // review manager.
            reviewInfo.getClass();

            Log.d("PHOTO_CUT", "onComplete: 0");
            Task<Void> launchTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            launchTask.addOnCompleteListener(new PhotoCutTaskLogListener());
            launchTask.addOnFailureListener(new FinalPreviewReviewFailureListener());
            launchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FinalPreviewReviewSuccessListener());
        } else {
            Log.d("PHOTO_CUT", "onComplete: The task was not successful");
        }
    }
}
