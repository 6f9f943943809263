/*
 * Makes itself a square whose side is its measured width. It measures the first child to that
 * square under the parent's modes and places it at the top-left corner at its measured size. Other
 * children are neither measured nor laid out.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SquareLayout extends ViewGroup {
    public SquareLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            int measuredWidth = getMeasuredWidth();
            measureChild(getChildAt(0), View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.getMode(widthMeasureSpec)), View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.getMode(heightMeasureSpec)));
            // The height is replaced only when a child exists; with no children the layout keeps
            // the size from super.onMeasure.
            setMeasuredDimension(measuredWidth, measuredWidth);
        }
    }
}
