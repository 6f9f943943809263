/*
 * Blur slider listener for NewEditScreen. It moves the edit view's last point to the view centre,
 * sets the blur radius from the slider value, and posts a redraw.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.NewEditScreen;

import app.cutout.AppUtils;
import com.google.android.material.slider.Slider;

public final class NewEditScreenBlurListener implements Slider.OnChangeListener
{
    public final NewEditScreen screen;

    public NewEditScreenBlurListener(NewEditScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser)
    {
        // Shifting right by 1 halves each dimension, so a 1080 x 1920 view gives the point (540,
        // 960), the view centre, while the slider moves.
        screen.binding.editImageView.updateLastPoint(screen.binding.editImageView.getWidth() >> 1, screen.binding.editImageView.getHeight() >> 1);
        // The value goes through getPercentageOfRange with 0 and 10 (value / 10) before becoming the radius.
        screen.binding.editImageView.setBlurRadius(AppUtils.getPercentageOfRange(0.0F, 10.0F, value));
        screen.binding.editImageView.postInvalidate();
    }
}
