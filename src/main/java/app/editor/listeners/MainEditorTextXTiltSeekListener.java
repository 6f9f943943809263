package app.editor.listeners;

import android.widget.SeekBar;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

/**
 * Set on the 3D panel's seekbarTextZRotation; StickerView turns strokeResId into a tilt about the
 * X axis.
 */
public final class MainEditorTextXTiltSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final MainEditorActivity activity;

    public MainEditorTextXTiltSeekListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        CanvasElement selectedElement = activity.stickerCanvas.getSelectedElement();
        // Progress becomes the X tilt (strokeResId) of a selected text sticker; any other selection
        // leaves it unchanged.
        if (selectedElement instanceof TextSticker)
        {
            ((TextSticker) selectedElement).properties.strokeResId = progress;
            // Redraw so the new tilt shows during the drag.
            activity.stickerCanvas.postInvalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
