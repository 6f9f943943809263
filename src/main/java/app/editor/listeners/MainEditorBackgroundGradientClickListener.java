/*
 * Applies a gradient chosen in the gradient dialog to the background canvas. The dialog's confirm
 * listener reads the shared static GradientDialogs.gradientDrawable and gradientSettings and
 * builds a fresh GradientDrawable sized to the canvas from those settings. It then clears the old
 * background, turns off the solid background and installs the drawable. The options row is hidden
 * once the dialog call returns.
 */
package app.editor.listeners;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.cutout.GradientDialogs;
import app.preset.GradientStyle;
import app.preset.BackgroundSettings;

public final class MainEditorBackgroundGradientClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorBackgroundGradientClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GradientDialogs.showGradientDialog(activity, new View.OnClickListener() {

        @Override
        public final void onClick(View confirmView) {
            Log.d("FadeMove", "onClick: " + GradientDialogs.gradientDrawable);
            // Only this null check uses gradientDrawable; the drawable actually applied is rebuilt
            // from gradientSettings.
            if (GradientDialogs.gradientDrawable != null) {
                GradientStyle settings = GradientDialogs.gradientSettings;
                Log.d("FadeMove", "onClick: " + activity.backgroundCanvas.getWidth() + "   " + activity.backgroundCanvas.getHeight());
                Log.d("FadeMove", "onClick: " + settings.radius + "  " + settings.centerX + "  " + settings.centerY);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setSize(activity.backgroundCanvas.getWidth(), activity.backgroundCanvas.getHeight());
                gradientDrawable.setColors(settings.colors);
                gradientDrawable.setGradientType(settings.type);
                // valueOf throws IllegalArgumentException if the stored orientation string matches
                // no Orientation constant name.
                gradientDrawable.setOrientation(GradientDrawable.Orientation.valueOf(settings.orientation));
                // The radius setting is scaled by the canvas width in pixels, so a width of 800
                // with a setting of 1 gives a radius of 800.
                gradientDrawable.setGradientRadius(((float) activity.backgroundCanvas.getWidth()) * settings.radius);
                // Unlike the radius, the centre is passed unscaled, because GradientDrawable reads
                // it as a fraction of the drawable's width and height.
                gradientDrawable.setGradientCenter(settings.centerX, settings.centerY);
                activity.backgroundCanvas.clearBackground(true);
                activity.backgroundCanvas.useSolidBackground = false;
                activity.backgroundCanvas.setBackground(gradientDrawable);
                // The settings are stored in the background settings only while backgroundClassEnabled is
                // on.
                if (activity.backgroundCanvas.backgroundClassEnabled) {
                    BackgroundSettings backgroundSettings = activity.backgroundCanvas.backgroundSettings;
                    backgroundSettings.count = 4;
                    backgroundSettings.owner = settings;
                }
                activity.backgroundCanvas.postInvalidate();
            }
        }
    });
        activity.binding.layoutBackgroundOptions.setVisibility(View.GONE);
    }
}
