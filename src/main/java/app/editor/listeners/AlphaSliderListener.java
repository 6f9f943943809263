/*
 * Keeps the editor's text opacity in step with a transparency slider. The value is stored on the
 * editor and applied at once to the text being edited.
 */
package app.editor.listeners;

import android.widget.EditText;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import com.google.android.material.slider.Slider;

public final class AlphaSliderListener implements Slider.OnChangeListener {
    public final MainEditorActivity editor;
    public final EditText text;

    public AlphaSliderListener(MainEditorActivity editor, EditText text) {
        this.editor = editor;
        this.text = text;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // The slider shows transparency, (1 - textOpacity) * 100, so it is turned back here.
        editor.textOpacity = 1.0f - value / 100.0f;
        // For example, a slider value of 30 gives textOpacity 0.7, which then becomes the view
        // alpha.
        text.setAlpha(editor.textOpacity);
        text.postInvalidate();
    }
}
