package app.editor.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FadeMoveVoidListener implements OnSuccessListener {
    public FadeMoveVoidListener() {
    }

    /**
     * The value passed to onSuccess is ignored, so this listener does nothing.
     */
    @Override
    public final void onSuccess(Object result) {
    }
}
