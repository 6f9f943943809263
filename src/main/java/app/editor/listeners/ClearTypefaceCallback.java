package app.editor.listeners;

public final class ClearTypefaceCallback extends a1.a_2 {
    public final ClearTypefaceOwner owner;

    public ClearTypefaceCallback(ClearTypefaceOwner owner) {
        this.owner = owner;
    }

    /**
     * Sets the owner's target typeface to null; nothing else is reset.
     */
    @Override
    public final void m() {
        owner.target.typeface = null;
    }
}
