/*
 * Moves the vertical center of the gradient preview as the seek bar changes, writing the value to
 * both the shared GradientDialogs field and the saved gradient settings.
 */
package app.cutout;

import android.widget.SeekBar;

public final class CenterYSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a fraction of the drawable height, so progress 80 gives 0.8; the
        // horizontal center is kept from the shared field.
        GradientDialogs.centerY = ((float) progress) / 100.0f;
        GradientDialogs.gradientSettings.centerY = GradientDialogs.centerY;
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
