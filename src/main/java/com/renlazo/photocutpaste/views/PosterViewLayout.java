/*
 * Lays out its first child at the pixel size of a poster preset from CanvasPresets, centres it,
 * and scales it to fit this layout by width or by height. onMeasure measures the child at the
 * preset size. onLayout picks the preset, computes the scale, writes it into the spec's scale
 * field and applies it to the child. The view's tag picks the source: when it equals the ok
 * string, a new PosterSpec copied from CanvasPresets.selected is used; otherwise the object from
 * getSelectedPreset gets its scale written.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.cutout.AppResources;

import app.preset.CanvasPresets;
import app.preset.PosterSpec;

import com.renlazo.photocutpaste.R;

public class PosterViewLayout extends ViewGroup implements AppResources {
    public PosterViewLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        PosterSpec posterSpec;
        if (getChildCount() > 0) {
            // The tag must be a String: a null tag throws NullPointerException and any other type
            // throws ClassCastException.
            if (((String) getTag()).equals(getResources().getString(R.string.ok))) {
                PosterSpec selectedSpec = CanvasPresets.selected;
                // Building a copy means the computed scale is written to this new object, not to
                // CanvasPresets.selected.
                posterSpec = new PosterSpec(selectedSpec.width, selectedSpec.height, selectedSpec.title);
            } else {
                posterSpec = CanvasPresets.getSelectedPreset();
            }
            int width = getWidth();
            int height = getHeight();
            int posterWidth = posterSpec.width;
            int posterHeight = posterSpec.height;
            // A widthRatio of exactly 1.0 fits by width, and anything else fits by height; a
            // 540-wide layout with a 1080-wide poster gives 0.5.
            posterSpec.scale = (posterSpec.widthRatio == 1.0f ? ((float) width) / ((float) posterWidth) : ((float) height) / ((float) posterHeight));
            Log.d("PHOTO_CUT", new StringBuilder("onLayout: Updating the Scale Variable of Poster Size to : ").append(posterSpec.scale).toString());
            View child = getChildAt(0);
            // The child is centred at its unscaled size; with a 540x960 layout and a 1080x1920
            // poster it sits at -270,-480, and scaling around the default centre pivot shrinks it
            // to fill the layout.
            int childLeft = (getWidth() - posterWidth) / 2;
            int childTop = (getHeight() - posterHeight) / 2;
            child.layout(childLeft, childTop, posterWidth + childLeft, posterHeight + childTop);
            // A 0/0 division yields NaN; in that case the child keeps whatever scale it had
            // before.
            if (!Float.isNaN(posterSpec.scale)) {
                child.setScaleX(posterSpec.scale);
                child.setScaleY(posterSpec.scale);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Falls back to the first preset, as onLayout does, so both use the same size.
            PosterSpec posterSpec = CanvasPresets.getSelectedPreset();
            // With no preset the child is left unmeasured.
            if (posterSpec != null) {
                int posterWidth = posterSpec.width;
                int posterHeight = posterSpec.height;
                // The child gets the preset's exact pixel size under the parent's modes, since
                // onLayout scales it down or up afterwards.
                measureChild(child, View.MeasureSpec.makeMeasureSpec(posterWidth, View.MeasureSpec.getMode(widthMeasureSpec)), View.MeasureSpec.makeMeasureSpec(posterHeight, View.MeasureSpec.getMode(heightMeasureSpec)));
            }
        }
    }
}
