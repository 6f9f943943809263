package app.editor.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class HomeReviewSuccessListener implements OnSuccessListener {
    public HomeReviewSuccessListener() {
    }

    /**
     * The value passed to onSuccess is ignored, so this listener does nothing.
     */
    @Override
    public final void onSuccess(Object result) {
    }
}
