/*
 * An image view whose setBitmap passes the bitmap to setImageBitmap, while getBitmap returns null
 * and getPosition returns 0 whatever was set. Drawing is left to the superclass.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PagerImageView extends AppCompatImageView {
    public PagerImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Bitmap getBitmap() {
        return null;
    }

    public int getPosition() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
