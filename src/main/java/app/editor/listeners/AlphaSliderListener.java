package app.editor.listeners;

import android.widget.EditText;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import z5.a_2;

public final class AlphaSliderListener implements a_2 {
    public final MainEditorActivity editor;
    public final EditText text;

    public AlphaSliderListener(MainEditorActivity editor, EditText text) {
        this.editor = editor;
        this.text = text;
    }

    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        editor.alpha = value;
        text.setAlpha(editor.alpha);
        text.postInvalidate();
    }
}
