/*
 * Lets the user pick a solid background colour: the picker's callback paints the background canvas
 * and records the colour code, and the background options row is hidden.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.callback.ColorPickCallback;
import app.cutout.GradientDialogs;

public final class MainEditorBackgroundColorClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorBackgroundColorClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GradientDialogs.showColorPicker(activity, new ColorPickCallback() {
            @Override // app.callback.ColorPickCallback
            public final void onColorPicked(int color) {
                // Both the view's background and the stored colour code are set, and
                // postInvalidate then requests a redraw from any thread.
                activity.backgroundCanvas.setBackgroundColor(color);
                activity.backgroundCanvas.setBgColorCode(color);
                activity.backgroundCanvas.postInvalidate();
            }
        });
        activity.binding.layoutBackgroundOptions.setVisibility(View.GONE);
    }
}
