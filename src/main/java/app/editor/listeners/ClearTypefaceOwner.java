package app.editor.listeners;

import android.graphics.Typeface;

/**
 * Owner read by ClearTypefaceCallback: the object whose typeface it clears. Nothing creates one.
 */
public final class ClearTypefaceOwner {
    public Target target;

    public static final class Target {
        public Typeface typeface;
    }
}
