/*
 * Logs a debug line under the FadeMove tag when a Play services task completes, whatever its
 * outcome.
 */
package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FadeMoveTaskLogListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        Log.d("FadeMove", "onComplete: ");
    }
}
