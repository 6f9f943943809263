/*
 * Handles the strikethrough button. All option panels are hidden, and if the canvas's selected
 * element is a TextSticker, its flipH property flag is toggled and the canvas is redrawn.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

public final class StrikethroughClickListener implements View.OnClickListener {

    public final MainEditorActivity activity;
    public StrikethroughClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainEditorActivity.hideAllOptions(activity);
        CanvasElement element = activity.stickerCanvas.getSelectedElement();
        if (element instanceof TextSticker) {
            TextSticker sticker = (TextSticker) element;
            Log.d("PHOTO_CUT", "toggleTextStrikethrough: ");
            // XOR with true inverts the flag, so each click switches it; a selection that is not
            // text is left untouched.
            sticker.properties.flipH ^= true;
            activity.stickerCanvas.postInvalidate();
        }
    }
}
