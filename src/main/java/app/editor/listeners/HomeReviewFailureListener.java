package app.editor.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class HomeReviewFailureListener implements OnFailureListener {
    /**
     * Exceptions passed to onFailure are ignored, so failures leave no trace.
     */
    @Override
    public final void onFailure(Exception exception) {
    }
}
