/*
 * When a dialog on NewEditScreen is dismissed, this dismisses it, releases the screen's ad, and
 * then finishes the screen.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.renlazo.photocutpaste.activities.NewEditScreen;

public final class NewEditScreenDismissListener implements DialogInterface.OnDismissListener
{
    public final NewEditScreen screen;

    public NewEditScreenDismissListener(NewEditScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        dialog.dismiss();
        // The ad is released first, while the screen is still open, and only then is finish
        // called.
        screen.releaseAd();
        screen.finish();
    }
}
