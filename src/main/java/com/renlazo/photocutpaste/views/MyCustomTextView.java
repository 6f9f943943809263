/*
 * Draws its text in a typeface loaded from an asset path, taken from an XML attribute or set later
 * by name. When it is marked selected, it also paints a rounded light-gray drawable behind the
 * text. setSelected stores the flag and invalidates, so onDraw repaints, and isSelected reports
 * that stored flag. The drawable is loaded on the first draw and reused after that.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.renlazo.photocutpaste.R;

public class MyCustomTextView extends AppCompatTextView {
    public Drawable background;
    public boolean selected;

    public MyCustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // getIndexCount and getIndex walk only the attributes actually present, so an unset font
        // path never reaches the typeface code.
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyCustomTextView);
        int indexCount = attributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // The font path attribute is used as an asset path for the typeface, and a missing
            // value keeps the default typeface.
            if (attributes.getIndex(i) == R.styleable.MyCustomTextView_customFontPath) {
                String fontPath = attributes.getString(R.styleable.MyCustomTextView_customFontPath);
                if (fontPath != null) {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
                }
            }
        }
        // The TypedArray must not be read after recycle, so this comes after the loop.
        attributes.recycle();
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The first draw loads the drawable and later draws reuse it; the theme is passed so the
        // drawable can resolve theme attributes.
        if (this.background == null) {
            Resources resources = getResources();
            Resources.Theme theme = getContext().getTheme();
            this.background = ResourcesCompat.getDrawable(resources, R.drawable.rounded_light_gray_bg, theme);
        }
        // The bounds are reset on every draw so the drawable follows the current size, and it is
        // painted before super.onDraw so the text sits on top.
        if (this.selected && this.background != null) {
            this.background.setBounds(0, 0, getWidth(), getHeight());
            this.background.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public void setFontType(String fontName) {
        // A null or empty name leaves the current typeface unchanged. The name is a file under
        // assets/ss_fonts, as the font adapters list it.
        if (!TextUtils.isEmpty(fontName)) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "ss_fonts/" + fontName));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass is not called, so the View's own selected and drawable state stay
        // unchanged; only this field and the custom background respond.
        this.selected = selected;
        invalidate();
    }
}
