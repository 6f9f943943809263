package app.editor.listeners;

import android.util.Log;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class CutNPasteFadeMoveTaskListener implements z4.d_2<h6.b_2> {
    public final CutNPasteHomeActivity activity;
    public final h6.f_2 factory;

    public CutNPasteFadeMoveTaskListener(CutNPasteHomeActivity activity, h6.f_2 factory) {
        this.activity = activity;
        this.factory = factory;
    }

    @Override
    public final void e(z4.h_2<h6.b_2> task) {
        // The result goes to factory.a only when task.k() is true. Otherwise only a log line is
        // written.
        if (task.k()) {
            h6.b_2 result = task.h();
            Log.d("FadeMove", "onComplete: 0");
            z4.v_2 captureTask = this.factory.a(this.activity, result);
            // Success and failure listeners go on the returned task, and the third is registered
            // through d with z4.j_2.a.
            captureTask.l(new FadeMoveSuccessListener());
            captureTask.m(new FadeMoveFailureListener());
            FadeMoveVoidListener captureListener = new FadeMoveVoidListener();
            captureTask.d(z4.j_2.a, captureListener);
        } else {
            Log.d("FadeMove", "onComplete: The task was not successful");
        }
    }
}
