package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeReviewFlowListener implements OnCompleteListener<h6.b_2> {
    public final CutNPasteHomeActivity activity;
    public final h6.f_2 reviewManager;

    public HomeReviewFlowListener(CutNPasteHomeActivity activity, h6.f_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<h6.b_2> task) {
        // The review info goes to reviewManager.a only when the task is successful. Otherwise only a
        // log line is written.
        if (task.isSuccessful()) {
            h6.b_2 reviewInfo = task.getResult();
            Log.d("FadeMove", "onComplete: 0");
            Task<Void> launchTask = this.reviewManager.a(this.activity, reviewInfo);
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
