/*
 * Switches the gradient type when a radio button is checked. It stores a type code in the shared
 * settings (0 linear, 1 radial, 2 sweep), sets the drawable's type, and shows only the controls
 * that type uses: direction for linear, center and radius for radial, center alone for sweep. An
 * id matching no case changes nothing but still redraws.
 */
package app.cutout;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.renlazo.photocutpaste.R;

public final class GradientStyleListener implements RadioGroup.OnCheckedChangeListener {
    public final Dialog dialog;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Log.d("PHOTO_CUT", "Gradient Style : onCheckedChanged: " + checkedId);
        switch (checkedId) {
            case R.id.radioLinear:
                GradientDialogs.isSweepStyle = false;
                GradientDialogs.gradientSettings.type = 0;
                GradientDialogs.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                dialog.findViewById(R.id.layoutGradientCenterXY).setVisibility(View.GONE);
                dialog.findViewById(R.id.layoutGradientRadius).setVisibility(View.GONE);
                dialog.findViewById(R.id.layoutGradientDirection).setVisibility(View.VISIBLE);
                break;
            case R.id.radioRadial:
                GradientDialogs.isSweepStyle = false;
                GradientDialogs.gradientSettings.type = 1;
                GradientDialogs.gradientSettings.radius = 1.55f;
                // Starts the radius as if the radius seek bar were at 50. With a 400 px wide
                // preview this is 400 × 50 × 3 / 100 + 0.05 = 600.05 px, and the stored 1.55
                // matches the settings formula 3 × 50 / 100 + 0.05.
                GradientDialogs.gradientDrawable.setGradientRadius((((float) GradientDialogs.gradientImageView.getWidth()) * ((float) 50) * 3.0f) / 100.0f + 0.05f);
                GradientDialogs.gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                dialog.findViewById(R.id.layoutGradientCenterXY).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.layoutGradientRadius).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.layoutGradientDirection).setVisibility(View.GONE);
                break;
            case R.id.radioSweep:
                // Set before the redraw below, since refreshGradient reads it to decide whether to
                // repeat the first color.
                GradientDialogs.isSweepStyle = true;
                GradientDialogs.gradientSettings.type = 2;
                GradientDialogs.gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                dialog.findViewById(R.id.layoutGradientCenterXY).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.layoutGradientRadius).setVisibility(View.GONE);
                dialog.findViewById(R.id.layoutGradientDirection).setVisibility(View.GONE);
                break;
        }
        // Redrawing from colorList is needed because switching to or from sweep changes the length
        // of the color array.
        GradientDialogs.refreshGradient();
        GradientDialogs.gradientImageView.postInvalidate();
    }

    public GradientStyleListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
