/*
 * Logs a fixed debug line under the PHOTO_CUT tag when a task completes, whether it succeeded or
 * failed.
 */
package app.editor.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PhotoCutTaskLogListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        Log.d("PHOTO_CUT", "onComplete: ");
    }
}
