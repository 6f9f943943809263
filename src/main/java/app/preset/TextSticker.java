/*
 * Represents a text layer on the canvas, keeping a Paint in step with the inherited properties
 * record. It places the text when created and maps the four corner handles and padded hit bounds
 * for delete, rotate, scale and flip. Size changes go through setSize, which enforces a minimum
 * tied to the canvas width. initPointsForText must run after text or size changes to refresh the
 * measured length and radius range. Fill is either a flat color or a shader built from a
 * GradientStyle; setColor and setGradient switch between them by clearing or installing the
 * paint's shader.
 */
package app.preset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import java.util.Arrays;
import java.util.Random;

import com.renlazo.photocutpaste.R;
import app.cutout.AppUtils;
import app.cutout.BitmapUtils;

public final class TextSticker extends CanvasElement {
    /**
     * Radius range derived by initPointsForText from textLength; nothing else shown updates these
     * two fields.
     */
    public float radiusMin;
    public float radiusMax;
    /**
     * Width of properties.text at properties.size, truncated to whole pixels by initPointsForText.
     */
    public float textLength;
    public float pathOffset;
    /**
     * Shared text paint. Its text size, typeface and shader are rewritten by initPointsForText,
     * createShader, setFont, setGradient and setColor, so the most recent call decides its state.
     */
    public Paint paint = new Paint();
    public StaticLayout layout;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public Path path = null;
    public int selectedIndex = -1;
    public Paint strokePaint = new Paint();
    public int scaleIconRes = R.drawable.icon_scale;
    public int deleteIconRes = R.drawable.icon_delete;
    public int rotateIconRes = R.drawable.icon_rotate;
    public Context context;
    public float baseScale;
    public float baseRotation;

    public TextSticker(int width, int height, Context context, String text) {
        super(context);
        this.context = context;
        Random rand = new Random();
        properties.text = text;
        // Starting text size is 10 dp divided by the selected preset's scale, converted through
        // dpToPxByDensityDpi and doubled, so presets with a larger scale start with smaller text.
        final float TEXT_SIZE = AppUtils.dpToPxByDensityDpi(10f / CanvasPresets.selected.scale, context) * 2f;
        properties.size = TEXT_SIZE;
        paint.setTextSize(TEXT_SIZE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Text wider than the available width is placed from properties.x plus half its width and
        // a random offset in [0, 40 dp).
        if(width < ((int) paint.measureText(text))) {
            setCenterX(paint.measureText(text) / 2f + rand.nextInt(AppUtils.dpToPxByXdpi(40f, context)) + properties.x);
        } else {
            // Otherwise the x passed to setCenterX is half the leftover width. For example, width
            // 1080 and a 280 px text give 800, then 400.
            int widthMargin = Math.abs(width - ((int) paint.measureText(text)));
            if (widthMargin <= 0) {
                widthMargin = 1;
            }
            setCenterX(widthMargin >> 1);
        }
        if(height < ((int) paint.getTextSize())) {
            // Random.nextInt needs a positive bound, so a non-positive height uses nextInt(1),
            // which always returns 0 and leaves y at properties.y.
            if (height <= 0) {
                setCenterY(properties.y + rand.nextInt(1));
            } else {
                setCenterY(properties.y + rand.nextInt(height));
            }
        } else {
            // Halved the same way as x: height 1920 with text size 80 gives 1840, then a y of 920.
            int heightMargin = Math.abs(height - ((int) paint.getTextSize()));
            if (heightMargin <= 0) {
                heightMargin = 1;
            }
            setCenterY(heightMargin >> 1);
        }
        properties.color = Color.BLACK;
        AppUtils.dpToPxByDensityDpi(5f, context);
        final float scale = CanvasPresets.selected.scale;

        // Must come after text and size are set, since it measures properties.text at
        // properties.size.
        initPointsForText();
    }

    /**
     * Maps the box corners to canvas space as the handle points: delete (top-left), rotate
     * (top-right), scale (bottom-right) and flip (bottom-left). bounds stays in unrotated local coordinates, padded on every side by half the
     * scale icon's width.
     */
    public final void setBoundaryPoints(int width, int height) {
        Bitmap scaleIcon = BitmapUtils.loadBitmapCached(context, R.drawable.icon_scale);
        float[] pts = null;
        // Each branch sets a different vertical span for the box. Above 102 it runs from -textSize
        // down to height - textSize, below 98 from textSize/2 - height down to textSize, and from
        // 98 to 102 it is centered on the origin.
        if (properties.alpha > 102) {
            float textTop = -paint.getTextSize();
            pts = new float[]{(-width) / 2.0f, textTop, width / 2.0f, textTop, width / 2.0f, height - paint.getTextSize(), (-width) / 2.0f, height - paint.getTextSize()};
            bounds = new RectF(((-width) / 2.0f) - (((float)scaleIcon.getWidth())/2f), (-paint.getTextSize()) - (((float)scaleIcon.getWidth())/2f), ((float)scaleIcon.getWidth()) / 2.0f + (width / 2.0f), ((float)(height) - paint.getTextSize()) + ((float)scaleIcon.getWidth()) / 2.0f);
        } else {
            if (properties.alpha < 98) {
                float minusHeight = -height;
                pts = new float[]{(-width) / 2.0f, paint.getTextSize() / 2.0f + minusHeight, width / 2.0f, paint.getTextSize() / 2.0f + minusHeight, width / 2.0f, paint.getTextSize(), (-width) / 2.0f, paint.getTextSize()};
                bounds = new RectF((((float)(-width)) / 2f) - (((float)scaleIcon.getWidth())/2f), paint.getTextSize() / 2.0f + (minusHeight - scaleIcon.getWidth()/2f), (((float)width) / 2.0f) + scaleIcon.getWidth()/2f, paint.getTextSize() + scaleIcon.getWidth()/2f);
            } else {
                float minusHeight = -height;
                // Centered example: width 200 and height 50 give corners (-100,-25), (100,-25),
                // (100,25) and (-100,25).
                pts = new float[]{(-width) / 2.0f, minusHeight / 2.0f, width / 2.0f, minusHeight / 2.0f, width / 2.0f, height / 2.0f, (-width) / 2.0f, height / 2.0f};
                bounds = new RectF((((float)(-width)) / 2f) - (((float)scaleIcon.getWidth())/2f), (((float)(-height)) / 2f) - scaleIcon.getWidth()/2f, (((float)width) / 2.0f) + scaleIcon.getWidth()/2f, (((float)height) / 2.0f) + scaleIcon.getWidth()/2f);

            }
        }
        float[] dest = new float[8];

        // preRotate then postTranslate rotates the corners about the local origin before moving
        // them to (properties.x, properties.y). With rotation 0 and position (300, 400), the
        // centered example puts delete at (200, 375) and scale at (400, 425).
        Matrix transform = new Matrix();
        transform.preRotate(properties.rotation);
        transform.postTranslate(properties.x,properties.y);
        transform.mapPoints(dest, pts);

        // dest holds x,y pairs in corner order, so indexes 0 to 7 map directly onto the four
        // handle positions.
        deleteX = dest[0];deleteY=dest[1];
        rotateX = dest[2];rotateY=dest[3];
        scaleX = dest[4];scaleY=dest[5];
        flipX = dest[6];flipY=dest[7];

        Log.d("PHOTO_CUT", "setBoundryPointsFor: " + width + " x " + height + "     Bounds : " + Arrays.toString(dest));
    }

    public final void initPointsForText() {
        paint.setTextSize(properties.size);
        // Also leaves the paint at properties.size as a side effect.
        textLength = (int) paint.measureText(properties.text);
        // smallest radius: a circle whose circumference is the text length, plus a small margin
        radiusMin = (float) (textLength / (2 * Math.PI)) * 1.02f;
        // Example: a 314 px text gives radiusMin of about 50.97 and radiusMax of 1099.
        radiusMax = textLength * 3.5f;
        Log.d("PHOTO_CUT", "initPointsForText: length : " + textLength + "   Radius range : " + radiusMin + " -  " + radiusMax);
    }

    public final void setSize(float size) {
        // Sizes below 1.5% of canvasWidth are ignored without notice: with canvasWidth 1080 the
        // floor is 16.2, and while canvasWidth is 0 any non-negative size passes. The paint is not
        // updated here; initPointsForText or createShader apply the new size.
        if (size >= properties.canvasWidth * 0.015f) {
            properties.size = size;
            Log.d("PHOTO_CUT", "setSize: " + properties.size);
        }
    }


    /**
     * Maps 2 to centered and 3 to opposite alignment; any other code selects normal.
     */
    public final void setAlignment(int alignmentCode) {
        Layout.Alignment alignment;
        if (alignmentCode == 2) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (alignmentCode == 3) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        this.alignment = alignment;
    }

    /**
     * The typeface depends on properties.fontStyle as well as the name, so set fontStyle first or
     * call setFont again after changing it.
     */
    public final void setFont(String fontName) {
        properties.fontName = fontName;
        paint.setTypeface(AppUtils.getFont(properties.fontStyle, context, fontName));
    }

    @Override
    public final void setOpacity(int opacity) {
        // Only records the value; the paint is not touched here.
        Log.d("PHOTO_CUT", "setOpacity: " + opacity);
        properties.opacity = opacity;
    }

    /**
     * step is not a multiplier. Above 1 the size grows by 3 * step, otherwise it shrinks by
     * 4 * step. For example, size 40 becomes 43.6 at step 1.2 and 36.8 at step 0.8. setSize may still reject the
     * result.
     */
    @Override
    public final void setScale(float step) {
        Log.d("PHOTO_CUT", "setScaleF: " + step + "    PreviousScaleW " + previousScale);
        float size = properties.size;
        // The comparison is strict, so a step of exactly 1 takes the shrink branch and size 40
        // becomes 36.
        if (step > 1.0d) {
            setSize(size + (step * 3.0f));
        } else {
            setSize(size - (step * 4.0f));
        }
    }

    /**
     * Sizes the gradient to the text box: horizontal spans use the measured text width and
     * vertical spans use the text size. properties.gradient must be non-null. A type other than 0,
     * 1 or 2 returns null, which removes any shader when passed to setShader.
     */
    public final Shader createShader() {
        paint.setTextSize(properties.size);
        float textWidth = paint.measureText(properties.text);
        Shader shader = null;
        switch (properties.gradient.type) {
            case 0:
                // valueOf throws IllegalArgumentException for a name that is not an Orientation
                // constant. The eight branches cover all eight constants, each running from the
                // named start edge or corner to the opposite one, and MIRROR reflects the colors
                // beyond that span.
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.valueOf(properties.gradient.orientation);
                if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
                    shader = new LinearGradient(0, 0, 0, properties.size, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
                    shader = new LinearGradient(0, properties.size, 0, 0, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
                    shader = new LinearGradient(textWidth, 0, 0, 0, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
                    shader = new LinearGradient(0, 0, textWidth, 0, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.BL_TR) {
                    shader = new LinearGradient(0, properties.size, textWidth, 0, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.TL_BR) {
                    shader = new LinearGradient(0, 0, textWidth, properties.size, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.TR_BL) {
                    shader = new LinearGradient(textWidth, 0, 0, properties.size, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                } else if (orientation == GradientDrawable.Orientation.BR_TL) {
                    shader = new LinearGradient(textWidth, properties.size, 0, 0, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                }
                break;
            case 1:
                // The center is the fractional point (centerX, centerY) of the text box, and the
                // radius is a multiple of the text width. Defaults 0.5, 0.5 and 1.5 with width 200
                // and size 80 give center (100, 40) and radius 300. Null positions spread the
                // colors evenly.
                shader = new RadialGradient(textWidth * properties.gradient.centerX, properties.size * properties.gradient.centerY, (properties.gradient.radius * textWidth), properties.gradient.colors, null, Shader.TileMode.MIRROR);
                break;
            case 2:
                // A sweep uses the same center but takes no radius or tile mode.
                shader = new SweepGradient(textWidth * properties.gradient.centerX, properties.size * properties.gradient.centerY, properties.gradient.colors, null);
                break;
        }
        return shader;
    }


    public final void setGradient(GradientStyle gradientStyle) {
        this.properties.gradient = gradientStyle;
        // A null style only clears the stored gradient; the paint's shader and the color field
        // stay as they were, so setColor is what removes a shader.
        if(gradientStyle == null)
            return;

        this.properties.color = -2;
        paint.setShader(createShader());
    }

    public final void setColor(int color) {
        properties.color = color;
        // Clearing the shader is needed because a Paint with a shader draws from the shader rather
        // than its color.
        paint.setShader(null);
        properties.gradient = null;
    }

    public final void setCornerRadius(float radius) {
        properties.cornerRadius = radius;
        // Negative radii are clamped, so -3 is stored as 0.
        if(properties.cornerRadius < 0f)
            properties.cornerRadius = 0;
    }

}
