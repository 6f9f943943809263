/*
 * Routes a seek bar's progress to one property of the element selected on the editor canvas and
 * then posts a redraw. The property is picked by the ordinal of the activity's seekBarMode.
 * fromUser is not checked, so progress set from code is applied too.
 */
package app.editor.listeners;

import android.util.Log;
import android.widget.SeekBar;

import app.cutout.AppUtils;
import app.preset.CanvasElement;
import app.preset.EditableSticker;
import app.preset.TextSticker;
import app.util.Ordinals;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class ElementSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainEditorActivity activity;

    public ElementSeekBarListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final CanvasElement selectedElement = this.activity.stickerCanvas.getSelectedElement();
        // With nothing selected, the progress is ignored.
        if (selectedElement != null) {
            // The active seek bar mode decides which property of the element is changed
            switch (Ordinals.ordinal(this.activity.seekBarMode)) {
                case 4: {
                    final float rotation = AppUtils.getPercentageOfRange(0.0f, 360.0f, progress);
                    selectedElement.properties.rotation = rotation;
                    break;
                }
                case 3: {
                    if (selectedElement instanceof EditableSticker) {
                        final EditableSticker sticker = (EditableSticker)selectedElement;
                        final float extraScale = AppUtils.getPercentageOfRange(0.0f, 3.0f, progress);
                        // minScale is the larger of baseScale over bitmap width and baseRotation
                        // over bitmap height. For example, 500/1000 = 0.5 and 300/1000 = 0.3 give
                        // 0.5, and an extra 1.2 from the bar applies a scale of 1.7.
                        final float minScale = Math.max(sticker.baseScale / sticker.bitmap.getWidth(), sticker.baseRotation / sticker.bitmap.getHeight());
                        Log.d("PHOTO_CUT", "getMinmumScale: " + minScale);
                        final float newScale = minScale + extraScale;
                        sticker.applyScale(newScale);
                        break;
                    }
                    else {
                        // Elements that are not text return without a redraw. For text, the size
                        // is a quarter of the canvas width times (0.015 plus a 0–1 fraction); on a
                        // 1080px canvas, a fraction of 0.5 gives 270 × 0.515 = 139.05.
                        if (!(selectedElement instanceof TextSticker)) {
                            return;
                        }
                        ((TextSticker)selectedElement).setSize(this.activity.stickerCanvas.getWidth() / 4.0f * (0.015f + AppUtils.getPercentageOfRange(0.0f, 1.0f, progress)));
                        break;
                    }
                }
                case 2: {
                    if (selectedElement instanceof TextSticker) {
                        final TextSticker textSticker = (TextSticker)selectedElement;
                        final float spacing = AppUtils.getPercentageOfRange(-0.2f, 1.5f, progress);
                        Log.d("PHOTO_CUT", "setLetterSpacing: " + spacing);
                        // The value, mapped into -0.2 to 1.5, is written to properties.shadowDx,
                        // and initPointsForText then recomputes the text's points.
                        textSticker.properties.shadowDx = spacing;
                        textSticker.initPointsForText();
                        break;
                    }
                    else {
                        return;
                    }
                }
                case 1: {
                    // Opacity is inverted: the mapped 0–255 value is subtracted from 255, so a
                    // larger mapped value makes the element more transparent.
                    final int opacity = 255 - (int)AppUtils.getPercentageOfRange(0.0f, 255.0f, progress);
                    if (selectedElement instanceof EditableSticker) {
                        ((EditableSticker)selectedElement).properties.opacity = opacity;
                        break;
                    }
                    if (selectedElement instanceof TextSticker) {
                        ((TextSticker)selectedElement).setOpacity(opacity);
                        break;
                    }
                    // Other element types still reach the redraw.
                    break;
                }
                case 0: {
                    // The 0–360 mapping is shifted down by 180 and passed with 4 to applyFilter.
                    // Elements that are not image stickers return without a redraw.
                    if (!(selectedElement instanceof EditableSticker)) {
                        return;
                    }
                    ((EditableSticker)selectedElement).applyFilter((int)AppUtils.getPercentageOfRange(0.0f, 360.0f, progress) - 180, 4);
                    break;
                }
                default:
                    // Unknown modes return and skip the redraw.
                    return;
            }
            this.activity.stickerCanvas.postInvalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
