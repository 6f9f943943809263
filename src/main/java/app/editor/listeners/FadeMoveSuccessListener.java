package app.editor.listeners;

import android.util.Log;

/**
 * Only logs on completion, and the task itself is never inspected.
 */
public final class FadeMoveSuccessListener implements z4.d_2<Void> {
    @Override
    public final void e(z4.h_2<Void> task) {
        Log.d("FadeMove", "onComplete: ");
    }
}
