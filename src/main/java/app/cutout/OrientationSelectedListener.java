/*
 * Applies the direction chosen in the spinner. The position indexes GradientDialogs.orientations;
 * that entry's enum name, such as BL_TR, is stored in the settings, and its value is set on the
 * preview drawable.
 */
package app.cutout;

import android.view.View;
import android.widget.AdapterView;

public final class OrientationSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemID) {
        GradientDialogs.gradientSettings.orientation = GradientDialogs.orientations[position].name();
        GradientDialogs.gradientDrawable.setOrientation(GradientDialogs.orientations[position]);
        GradientDialogs.gradientImageView.setImageDrawable(GradientDialogs.gradientDrawable);
        GradientDialogs.gradientImageView.postInvalidate();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
