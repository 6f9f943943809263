/*
 * Color picker adapter for the editor's text input. Each selection records its position on the
 * activity and then colours the EditText. The first entry opens a free colour picker dialog
 * instead of using the passed colour.
 */
package app.editor.listeners;

import android.content.Context;
import android.widget.EditText;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.adapter.ColorPickerAdapter;
import app.callback.ColorPickCallback;
import app.cutout.GradientDialogs;

public final class MainEditorTextColorAdapter extends ColorPickerAdapter {
    public final MainEditorActivity activity;
    public final EditText editText;

    public MainEditorTextColorAdapter(MainEditorActivity activity, Context ctx, EditText editText) {
        super(ctx);
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onColorSelected(int position, int color) {
        // position is stored in textColorIndex for every choice, including 0.
        this.activity.textColorIndex = position;
        // For position 0 the passed colour is ignored, and the dialog callback changes the text
        // colour only when a colour is actually picked.
        if (position == 0) {
            GradientDialogs.showColorPicker(this.activity, new ColorPickCallback() {
                @Override
                public final void onColorPicked(int pickedColor) {
                    editText.setTextColor(pickedColor);
                }
            });
        } else {
            // Setting the text again from toString keeps its characters but drops any spans it
            // carried.
            this.editText.setText(this.editText.getText().toString());
            this.editText.setTextColor(color);
        }
    }
}
