/*
 * Draws a square colour swatch: a circle filled with its colour and a black outline, or, when the
 * colour is Integer.MAX_VALUE, a bitmap inset from the edges. The colour comes from the
 * swatchColor XML attribute or from setColor. setSelected invalidates, so onDraw adds a rounded
 * gray square over the circle's centre. onMeasure forces the height to equal the width, which the
 * width-based circle and square rely on. The bitmap and drawable are loaded on first use and kept
 * in fields.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.renlazo.photocutpaste.R;

public class NameArtDialogSelectColorView extends View {
    public Bitmap bitmap;
    public Drawable background;

    public Path circlePath = new Path();
    public int color;
    public Paint paint = new Paint();
    public boolean selected;

    public NameArtDialogSelectColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setAntiAlias(true);
        if (attributeSet != null) {
            // Only attributes present in XML are visited through getIndex, so an absent
            // swatchColor leaves color at 0.
            final TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.NameArtDialogSelectColorView);
            int indexCount = attributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                if (index == R.styleable.NameArtDialogSelectColorView_swatchColor) {
                    // Opaque black is the fallback when the attribute cannot be read.
                    this.color = attributes.getColor(R.styleable.NameArtDialogSelectColorView_swatchColor, Color.BLACK);
                }
                // Logs the index of every attribute present, not only swatchColor.
                Log.d("DEBUG", "init " + index);
            }
            attributes.recycle();
        }
        // A colour of 0, whether unset or given as fully transparent in XML, becomes opaque black
        // here; only setColor can store 0 afterwards.
        if (this.color == 0) {
            this.color = Color.BLACK;
        }
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int currentColor = this.color;
        // Integer.MAX_VALUE stands for the entry drawn as an image instead of a colour circle
        if (currentColor == Integer.MAX_VALUE) {
            // The bitmap is decoded on the first image draw and reused after that.
            if (this.bitmap == null) {
                this.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.collage_size);
            }
            // The bitmap is stretched into the middle 66% on each axis; for a 100x100 view the
            // rect is 17,17 to 83,83.
            canvas.drawBitmap(this.bitmap, null, new Rect((int) (getWidth() * 0.17f), (int) (getHeight() * 0.17f), (int) (getWidth() * 0.83f), (int) (getHeight() * 0.83f)), null);
            return;
        }
        this.paint.setColor(currentColor);
        this.paint.setStyle(Paint.Style.FILL);
        // The radius is a third of the width, so a 90-pixel view gets a 60-pixel circle centred at
        // 45,45.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() / 3.0f, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.BLACK);
        // The path is cleared first so circles from earlier draws don't pile up in it.
        this.circlePath.reset();
        this.circlePath.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() / 3.0f, Path.Direction.CW);
        canvas.drawPath(this.circlePath, this.paint);
        if (this.selected) {
            if (this.background == null) {
                Resources resources = getResources();
                this.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_gray_bg, null);
            }
            if (this.background != null) {
                // Both axes use the width, so for a 120-pixel view the square spans 30 to 90; it
                // is drawn after the circle, so it covers the circle's centre.
                this.background.setBounds((int) (getWidth() * 0.25f), (int) (getWidth() * 0.25f), (int) (getWidth() * 0.75f), (int) (getWidth() * 0.75f));
                this.background.draw(canvas);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size is used for both dimensions; the height spec and both modes
        // are ignored, so the view always comes out square.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(widthMeasureSpec));
        getMeasuredHeight();
    }

    public void setColor(int color) {
        // This does not invalidate, so the new colour shows only once something else triggers a
        // redraw.
        this.color = color;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }
}
