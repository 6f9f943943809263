package app.editor.listeners;

/**
 * The exception is dropped; nothing is logged or shown.
 */
public final class ImageSaveFailureListener implements z4.e_2 {
    @Override
    public final void j(Exception e) {
    }
}
