/*
 * Applies a newly picked color to an existing color button. The button's id is its index in the
 * shared color list, so that entry is replaced and the gradient redrawn.
 */
package app.cutout;

import android.view.View;

import app.callback.ColorPickCallback;

public final class ColorButtonCallback implements ColorPickCallback {
    public final View view;

    @Override
    public final void onColorPicked(int color) {
        view.setBackgroundColor(color);
        GradientDialogs.colorList.set(view.getId(), color);
        GradientDialogs.refreshGradient();
    }

    public ColorButtonCallback(View view) {
        this.view = view;
    }
}
