package app.editor.listeners;

import android.widget.SeekBar;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

public final class MainEditorTextYTiltSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final MainEditorActivity activity;

    public MainEditorTextYTiltSeekListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        CanvasElement selectedElement = activity.stickerCanvas.getSelectedElement();
        // Progress becomes the Y tilt (fillResId) of a selected text sticker; any other selection
        // ignores it.
        if (selectedElement instanceof TextSticker)
        {
            ((TextSticker) selectedElement).properties.fillResId = progress;
            // Redraw so the new tilt shows while the bar moves.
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
