/*
 * Forwards every seek bar progress change, whether from the user or from code, to the cropped
 * image preview as its blur mask size. Touch start and stop do nothing.
 */
package app.editor.listeners;

import android.widget.SeekBar;


import app.binding.AfterCropDialogBinding;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AfterCropDialogBinding panel;

    public BlurSeekBarListener(AfterCropDialogBinding panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        panel.croppedImagePreview.setBlurMaskSize(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
