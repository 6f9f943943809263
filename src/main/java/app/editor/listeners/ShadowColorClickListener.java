package app.editor.listeners;

import android.view.View;
import android.widget.EditText;

import app.cutout.GradientDialogs;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class ShadowColorClickListener implements View.OnClickListener {
    public final MainEditorActivity editor;
    public final EditText text;

    public ShadowColorClickListener(MainEditorActivity editor, EditText text) {
        this.editor = editor;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Saves the picked color on the editor too, so text confirmed later reuses it; blur radius
        // is editor.textShadow and both offsets are zero.
        GradientDialogs.showColorPicker(editor, color -> {
            editor.shadowColor = color;
            text.setShadowLayer(editor.textShadow, 0, 0, color);
            text.postInvalidate();
        });
    }
}
