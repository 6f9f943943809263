package app.editor.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The value is ignored; completion is logged by PhotoCutTaskLogListener instead.
 */
public final class FinalPreviewReviewSuccessListener implements OnSuccessListener<Object> {
    @Override
    public final void onSuccess(Object result) {
    }
}
