package app.editor.listeners;

import android.widget.SeekBar;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

public final class MainEditorTextZRotationSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final MainEditorActivity activity;

    public MainEditorTextZRotationSeekListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        CanvasElement selectedElement = activity.stickerCanvas.getSelectedElement();
        // Progress becomes the Z rotation (strokeResId) of a selected text sticker; any other selection
        // leaves it unchanged.
        if (selectedElement instanceof TextSticker)
        {
            ((TextSticker) selectedElement).properties.strokeResId = progress;
            // Redraw so the new rotation shows during the drag.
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
