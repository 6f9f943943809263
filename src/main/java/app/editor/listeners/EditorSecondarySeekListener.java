package app.editor.listeners;

import android.widget.SeekBar;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

public final class EditorSecondarySeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final MainEditorActivity activity;

    public EditorSecondarySeekListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        CanvasElement selectedElement;
        selectedElement = activity.stickerCanvas.getSelectedElement();
        // Progress becomes the X tilt (strokeResId) of a selected text sticker; any other selection
        // leaves it unchanged.
        if (selectedElement instanceof TextSticker)
        {
            ((TextSticker) selectedElement).properties.strokeResId = progress;
            // Redraw so the new opacity shows during the drag.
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
