package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final CutNPasteHomeActivity activity;
    public final ReviewManager reviewManager;

    public HomeReviewFlowListener(CutNPasteHomeActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // The review info goes to reviewManager.launchReviewFlow only when the task is successful.
        // Otherwise only a log line is written.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Log.d("FadeMove", "onComplete: 0");
            Task<Void> launchTask = this.reviewManager.launchReviewFlow(this.activity, reviewInfo);
            // Success and failure listeners go on the returned task, and the third is registered
            // on the main thread.
            launchTask.addOnCompleteListener(new FadeMoveTaskLogListener());
            launchTask.addOnFailureListener(new HomeReviewFailureListener());
            launchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomeReviewSuccessListener());
        } else {
            Log.d("FadeMove", "onComplete: The task was not successful");
        }
    }
}
