/*
 * Confirms the text dialog. Non-empty input either creates a new TextSticker or rewrites the one
 * being edited, copying onto it the editor's saved style (shadowColor, textShadow, textOpacity,
 * font, color index, alignment) and the EditText's current color. The dialog then closes in every
 * case.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.renlazo.photocutpaste.activities.ElementCanvasView;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.TextSticker;

public final class TextInputConfirmListener implements View.OnClickListener {
    public final MainEditorActivity editor;
    public final EditText text;
    public final TextSticker sticker;
    public final Dialog dialog;
    public TextInputConfirmListener(MainEditorActivity editor, EditText text, TextSticker sticker, Dialog dialog) {
        this.editor = editor;
        this.text = text;
        this.sticker = sticker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Empty input changes nothing on the canvas, but the dialog still closes.
        if (!TextUtils.isEmpty(text.getText().toString())) {
            Log.d("FadeMove", "onClick: User is adding text : " + text.getText().toString());
            // A null sticker means a new text is being added; otherwise the given sticker is
            // edited in place.
            if (sticker == null) {
                TextSticker newSticker = new TextSticker(
                        editor.stickerCanvas.getWidth(),
                        editor.stickerCanvas.getHeight(),
                        editor,
                        text.getText().toString()
                );
                newSticker.properties.strokeColor = editor.shadowColor;

                newSticker.setCornerRadius(editor.textShadow);
                // Opacity is scaled from 0..1 to 0..255 and truncated; for example, 0.7 gives 178.
                newSticker.setOpacity((int) (editor.textOpacity * 255));

                newSticker.properties.fontStyle = editor.fontIndex;
                newSticker.setFont(editor.fontFileName);
                newSticker.selectedIndex = editor.textColorIndex;
                newSticker.setColor(text.getCurrentTextColor());
                newSticker.setAlignment(editor.textAlignment);

                // Add the new text and make it the selected element
                ElementCanvasView canvas = editor.stickerCanvas;
                // Any current selection is cleared first. The new sticker is then flagged selected
                // and appended, and selectedIndex is set to its position in elements before the
                // selection callbacks and the redraw run.
                canvas.clearSelection(false);
                newSticker.selected = true;
                canvas.elements.add(newSticker);
                canvas.selectedIndex = canvas.elements.indexOf(newSticker);
                canvas.onSelectionChanged();
                canvas.onElementSelected();
                canvas.postInvalidate();
            } else {
                sticker.properties.text = text.getText().toString();
                // initPointsForText is called right after the new text is set, before the style
                // fields are copied.
                sticker.initPointsForText();

                sticker.properties.strokeColor = editor.shadowColor;
                sticker.setCornerRadius(editor.textShadow);
                sticker.setOpacity((int) (editor.textOpacity * 255));

                sticker.properties.fontStyle = editor.fontIndex;
                sticker.setFont(editor.fontFileName);
                sticker.selectedIndex = editor.textColorIndex;
                sticker.setColor(text.getCurrentTextColor());
                sticker.setAlignment(editor.textAlignment);
                editor.stickerCanvas.invalidate();
            }
        }
        dialog.dismiss();
    }
}
