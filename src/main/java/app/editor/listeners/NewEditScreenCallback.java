/*
 * Implements ScreenCallback for the edit screen but defines no methods; it only keeps a reference
 * to that screen.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.NewEditScreen;

import app.cutout.ScreenCallback;

public final class NewEditScreenCallback implements ScreenCallback {
    public final NewEditScreen screen;

    public NewEditScreenCallback(NewEditScreen screen) {
        this.screen = screen;
    }
}
