package app.editor.listeners;

import android.widget.SeekBar;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

public final class MainEditorTextCurveSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final MainEditorActivity activity;

    public MainEditorTextCurveSeekListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        CanvasElement selectedElement = activity.stickerCanvas.getSelectedElement();
        // Progress becomes the curve value (alpha) of a selected text sticker; any other selection leaves
        // it unchanged.
        if (selectedElement instanceof TextSticker)
        {
            ((TextSticker) selectedElement).properties.alpha = progress;
            // Redraw so the new curve shows while the bar moves.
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
