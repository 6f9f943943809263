/*
 * Handles a tap on the gradient dialog's add-color control. It opens the color picker. Once a
 * color is confirmed, it appends a color button and the color to the shared list in
 * GradientDialogs and redraws the gradient.
 */
package app.cutout;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.callback.ColorPickCallback;

public final class AddColorClick implements View.OnClickListener {
    public final Context context;
    public final LinearLayout layout;

    @Override
    public final void onClick(View view) {
        GradientDialogs.showColorPicker(context, new ColorPickCallback() {
            @Override
            public final void onColorPicked(int color) {
                // The button must be created before the color is appended, because addColorButton
                // takes its id from the current list size, and that id has to match the new
                // color's index.
                GradientDialogs.addColorButton(context, layout, color);
                GradientDialogs.colorList.add(color);
                GradientDialogs.refreshGradient();
            }
        });
        Log.d("PHOTO_CUT", "showGradientCreatorDialog: " + GradientDialogs.gradientImageView.getMeasuredWidth() + "   " + GradientDialogs.gradientImageView.getMeasuredHeight());
        // This runs as soon as the picker opens, not after a color is picked, and sizes the
        // drawable to the preview view's current size.
        GradientDialogs.gradientDrawable.setSize(GradientDialogs.gradientImageView.getWidth(), GradientDialogs.gradientImageView.getHeight());
    }

    public AddColorClick(MainEditorActivity activity, LinearLayout layout) {
        this.context = activity;
        this.layout = layout;
    }
}
