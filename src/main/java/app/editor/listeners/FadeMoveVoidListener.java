package app.editor.listeners;

public final class FadeMoveVoidListener implements z4.f_2 {
    public FadeMoveVoidListener() {
    }

    /**
     * The value passed to i is ignored, so this listener does nothing.
     */
    @Override
    public final void i(Object result) {
    }
}
