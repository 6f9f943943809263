/*
 * Moves the horizontal center of the gradient preview as the seek bar changes, writing the value
 * to both the shared GradientDialogs field and the saved gradient settings.
 */
package app.cutout;

import android.widget.SeekBar;

public final class CenterXSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a fraction of the drawable width, so progress 25 gives 0.25; the
        // vertical center is kept from the shared field.
        GradientDialogs.centerX = ((float) progress) / 100.0f;
        GradientDialogs.gradientSettings.centerX = GradientDialogs.centerX;
        GradientDialogs.gradientDrawable.setGradientCenter(GradientDialogs.centerX, GradientDialogs.centerY);
        GradientDialogs.gradientImageView.setImageDrawable(GradientDialogs.gradientDrawable);
        GradientDialogs.gradientImageView.postInvalidate();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
