package app.editor.listeners;

/**
 * The value is ignored; completion is logged by ImageSaveLogListener instead.
 */
public final class ImageSaveSuccessListener implements z4.f_2 {
    @Override
    public final void i(Object v) {
    }
}
