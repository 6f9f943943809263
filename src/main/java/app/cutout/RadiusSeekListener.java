/*
 * Sets the radial gradient radius from the seek bar, keeping a size-independent value in the saved
 * settings and a pixel radius on the preview drawable.
 */
package app.cutout;

import android.widget.SeekBar;

public final class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The settings keep 3 × progress / 100 + 0.05, so progress 50 gives 1.55. The drawable
        // gets width × progress × 3 / 100 + 0.05 pixels, such as 600.05 for a 400 px wide view at
        // progress 50; the 0.05 keeps both above zero at progress 0.
        GradientDialogs.gradientSettings.radius = ((((float) 3) * ((float) progress)) / 100.0f) + 0.05f;
        GradientDialogs.gradientDrawable.setGradientRadius(((((float) GradientDialogs.gradientImageView.getWidth()) * ((float) progress)) * 3.0f) / 100.0f + 0.05f);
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
