package app.editor.listeners;

public final class FadeMoveFailureListener implements z4.e_2 {
    /**
     * Exceptions passed to j are ignored, so failures leave no trace.
     */
    @Override
    public final void j(Exception exception) {
    }
}
