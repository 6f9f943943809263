/*
 * Offset slider listener for NewEditScreen. It follows the same three steps as the cursor size
 * listener: it re-centres the last point, passes the slider value straight to setCursorOffset, and
 * posts a redraw.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.NewEditScreen;

import com.google.android.material.slider.Slider;

public final class NewEditScreenOffsetListener implements Slider.OnChangeListener
{

    public final NewEditScreen screen;

    public NewEditScreenOffsetListener(NewEditScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser)
    {
        // The value to the right of each shift is half the view's width or height, so the point
        // sits at the view centre.
        screen.binding.editImageView.updateLastPoint(screen.binding.editImageView.getWidth() >> 1, screen.binding.editImageView.getHeight() >> 1);
        screen.binding.editImageView.setCursorOffset(value);
        screen.binding.editImageView.postInvalidate();
    }
}
