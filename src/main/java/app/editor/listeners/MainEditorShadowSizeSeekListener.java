package app.editor.listeners;

import android.widget.SeekBar;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

public final class MainEditorShadowSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final MainEditorActivity activity;

    public MainEditorShadowSizeSeekListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        CanvasElement selectedElement = activity.stickerCanvas.getSelectedElement();
        // Progress becomes the shadow size (setCornerRadius) only for a text sticker; any other or no
        // selection ignores it.
        if (selectedElement instanceof TextSticker)
        {
            ((TextSticker) selectedElement).setCornerRadius(progress);
            // Redraw so the new shadow size shows while the bar moves.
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
