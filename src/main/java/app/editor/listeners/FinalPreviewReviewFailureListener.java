/*
 * Ignores task failures: the exception passed to onFailure is discarded without being logged.
 */
package app.editor.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class FinalPreviewReviewFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
    }
}
