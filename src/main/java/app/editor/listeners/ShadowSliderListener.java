/*
 * Turns slider moves into a text shadow radius, stores it on the editor and previews it on an
 * EditText.
 */
package app.editor.listeners;

import android.widget.EditText;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import com.google.android.material.slider.Slider;

public final class ShadowSliderListener implements Slider.OnChangeListener {
    public final MainEditorActivity editor;
    public final EditText shadowText;

    public ShadowSliderListener(final MainEditorActivity editor, final EditText shadowText) {
        this.editor = editor;
        this.shadowText = shadowText;
    }

    @Override
    public final void onValueChange(final Slider slider, final float value, final boolean fromUser) {
        // The slider shows textShadow * 5.
        this.applyShadow(value / 5.0f);
    }

    /**
     * applyShadow can also be called with a radius directly. For example, a slider value of 10
     * becomes radius 2, drawn with zero offsets in the editor's shadowColor.
     */
    public final void applyShadow(final float radius) {
        this.editor.textShadow = radius;
        this.shadowText.setShadowLayer(radius, 0.0f, 0.0f, this.editor.shadowColor);
        this.shadowText.postInvalidate();
    }
}
