/*
 * Stacks three children: child 0 across the top, centered if narrower than the group; child 1
 * along the bottom; and child 2 filling the height left between them. With fewer than three
 * children, nothing beyond the group's own default measurement takes place.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup {



    public CropViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 2 ){
            View topView = getChildAt(0);
            View bottomView = getChildAt(1);
            View midView = getChildAt(2);

            measureChild(topView,widthMeasureSpec,heightMeasureSpec);
            measureChild(bottomView,widthMeasureSpec,heightMeasureSpec);

            // Height left for the middle child; a 1920 px group with a 150 px top and a 200 px
            // bottom leaves 1570, passed on with the parent's original mode.
            int heightSpace = getMeasuredHeight() - (topView.getMeasuredHeight() + bottomView.getMeasuredHeight());

            int newHeightSpec = MeasureSpec.makeMeasureSpec(heightSpace,MeasureSpec.getMode(heightMeasureSpec));

            measureChild(midView,widthMeasureSpec,newHeightSpec);

        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (getChildCount() > 2){
            View topView = getChildAt(0);
            View bottomView = getChildAt(1);
            View midView = getChildAt(2);


            if (topView.getMeasuredWidth() < getMeasuredWidth()){
                // Half the leftover width; a 720 px child in a 1080 px group gets 180 on each
                // side.
                int sideGap = (getMeasuredWidth() - topView.getMeasuredWidth()) >> 1;
                topView.layout(sideGap,0,sideGap + topView.getMeasuredWidth(),topView.getMeasuredHeight());
            }else {
                topView.layout(0,0,getMeasuredWidth(),topView.getMeasuredHeight());
            }

            bottomView.layout(0,getMeasuredHeight() - bottomView.getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight());

            // The middle child fills the band between the bottom of the top child and the top of
            // the bottom child.
            midView.layout(0,topView.getMeasuredHeight(),getMeasuredWidth(),getMeasuredHeight() - bottomView.getMeasuredHeight());
        }
    }
}
