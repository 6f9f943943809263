/*
 * Opens the font picker for a selected text sticker. All option panels are hidden first. Only if
 * the canvas's selected element is a TextSticker is the shared recycler view shown as a horizontal
 * list backed by a FontAdapter. Picking a font stores its index in the sticker's properties,
 * applies the font name and redraws the canvas.
 */
package app.editor.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.adapter.FontAdapter;
import app.preset.TextSticker;

public final class ShowFontListClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public ShowFontListClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Runs before the type check, so every click closes the other panels even when no text
        // sticker is selected.
        MainEditorActivity.hideAllOptions(activity);
        if (activity.stickerCanvas.getSelectedElement() instanceof TextSticker) {
            activity.binding.recyclerViewForFontNColor.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            activity.binding.recyclerViewForFontNColor.setLayoutManager(layoutManager);
            FontAdapter fontAdapter = new FontAdapter(activity) {
                @Override // app.adapter.FontAdapter
                public final void onFontSelected(String font, int index) {
                    // The selection is checked again because it may change while the list is open;
                    // a pick made when no TextSticker is selected is ignored.
                    if (activity.stickerCanvas.getSelectedElement() instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) activity.stickerCanvas.getSelectedElement();
                        textSticker.properties.fontStyle = index;
                        textSticker.setFont(font);
                        activity.stickerCanvas.postInvalidate();
                    }
                }
            };
            activity.binding.recyclerViewForFontNColor.setAdapter(fontAdapter);
        }
    }
}
