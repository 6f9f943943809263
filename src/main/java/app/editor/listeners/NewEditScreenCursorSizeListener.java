/*
 * Cursor size slider listener for NewEditScreen. It moves the edit view's last point to the view
 * centre, passes the slider value unchanged as the cursor size, and posts a redraw.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.NewEditScreen;

import com.google.android.material.slider.Slider;

public final class NewEditScreenCursorSizeListener implements Slider.OnChangeListener
{
    public final NewEditScreen screen;

    public NewEditScreenCursorSizeListener(NewEditScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser)
    {
        // The centre is found by halving the view size, so a 720 x 1280 view gives (360, 640).
        screen.binding.editImageView.updateLastPoint(screen.binding.editImageView.getWidth() >> 1, screen.binding.editImageView.getHeight() >> 1);
        screen.binding.editImageView.setCursorSize(value);
        screen.binding.editImageView.postInvalidate();
    }
}
