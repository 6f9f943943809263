/*
 * Hue button handler in MainEditorActivity. When the selected sticker is an EditableSticker, it
 * hides the other option panels and opens the shared seek bar panel with the hue title, a maximum
 * of 100 and seekBarMode 1. Otherwise it shows a nothing selected toast.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.EditableSticker;

public final class StickerHueClickListener implements View.OnClickListener
{
    public final MainEditorActivity activity;

    public StickerHueClickListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // No selection fails instanceof, because null is never an instance, and so does any other
        // sticker type. Both cases get the toast and leave the panels as they are.
        if (activity.stickerCanvas.getSeletectedSticker() instanceof EditableSticker)
        {
            MainEditorActivity.hideAllOptions(activity);
            activity.binding.commonSeekbarOptionLayout.setVisibility(View.VISIBLE);
            activity.binding.commonSeekbarTitleTextView.setText(R.string.hue);
            activity.binding.commonSeekbarView.setMax(100);
            // The mode is set only after the panel has been hidden, shown and configured.
            activity.seekBarMode = 1;
        }
        else
        {
            Toast.makeText(activity, R.string.nothing_selected, Toast.LENGTH_SHORT).show();
        }
    }
}
