package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class CutNPasteFadeMoveTaskListener implements OnCompleteListener<ReviewInfo> {
    public final CutNPasteHomeActivity activity;
    public final ReviewManager factory;

    public CutNPasteFadeMoveTaskListener(CutNPasteHomeActivity activity, ReviewManager factory) {
        this.activity = activity;
        this.factory = factory;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // The result goes to factory.launchReviewFlow only when the task is successful. Otherwise
        // only a log line is written.
        if (task.isSuccessful()) {
            ReviewInfo result = task.getResult();
            Log.d("FadeMove", "onComplete: 0");
            Task<Void> captureTask = this.factory.launchReviewFlow(this.activity, result);
            // Success and failure listeners go on the returned task, and the third is registered
            // on the main thread.
            captureTask.addOnCompleteListener(new FadeMoveSuccessListener());
            captureTask.addOnFailureListener(new FadeMoveFailureListener());
            FadeMoveVoidListener captureListener = new FadeMoveVoidListener();
            captureTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, captureListener);
        } else {
            Log.d("FadeMove", "onComplete: The task was not successful");
        }
    }
}
