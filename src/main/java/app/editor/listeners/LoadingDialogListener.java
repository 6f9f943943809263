package app.editor.listeners;

/**
 * Shows and hides a loading overlay around background work.
 */
public interface LoadingDialogListener {
    void showLoading();

    void hideLoading();
}
