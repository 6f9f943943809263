/*
 * Shows a bitmap as a sticker that can be moved, rotated, scaled and selected on a canvas element,
 * with touch testing, a gradient fill and colour filters. The constructor sizes the element's box
 * from the bitmap's aspect, sets the fit scales (box size over bitmap size) and builds padded
 * corner rectangles in bitmap space through updateCorners. drawSticker turns the shared properties
 * (position, rotation, fit scales and a horizontal factor held in lineCount) into a matrix and
 * draws either the gradient copy or the plain bitmap. It then maps the padded rectangles to screen
 * corners, which hitTest and the corner icons use, so hit testing follows the most recent draw.
 * setGradient builds a tinted copy of the bitmap, while applyFilter sets a colour filter on the
 * plain paint and discards any gradient, so only one of the two is shown at a time.
 */
package app.preset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import util.SharedHelpers;

import com.renlazo.photocutpaste.R;

import app.cutout.AppUtils;
import app.cutout.BitmapUtils;

public final class EditableSticker extends CanvasElement {
    public Context context;
    public Matrix transformMatrix = new Matrix();
    public float padding = 20.0f;
    /**
     * Screen positions of the padded bitmap rectangle as four x,y pairs, clockwise from the
     * top-left, refreshed on every draw.
     */
    public float[] screenCorners;
    /**
     * Screen positions of the larger rectangle that also covers the icons; hitTest reads only this
     * array.
     */
    public float[] touchCorners;
    public Bitmap bitmap;
    /**
     * Gradient-filled copy of bitmap; while it is non-null, drawSticker shows it with effectPaint
     * in place of bitmap.
     */
    public Bitmap effectBitmap = null;
    public boolean needsRedraw = false;
    public Paint borderPaint;
    /**
     * Half the scale icon's width divided by the preset scale, e.g. a 60 px icon at preset scale
     * 1.5 gives 20.
     */
    public float iconSpace;
    public float baseScale;
    /**
     * Bitmap-space corners grown by padding on every side; mapped into screenCorners.
     */
    public float[] sourcePoints;
    /**
     * sourcePoints grown again by half the scale icon's width; mapped into touchCorners.
     */
    public float[] boundaryPoints;
    public int scaleIconRes;
    public int removeIconRes;
    public int rotateIconRes;
    public int flipIconRes;
    public float baseRotation;
    /**
     * Last value passed to applyFilter, whichever filter type it was used for.
     */
    public int filterColor;
    public Paint bitmapPaint;
    public Paint effectPaint;
    public String label;
    public boolean hidden;
    public int stickerType;

    /**
     * Creates the sticker in boundary mode with type 0.
     */
    public EditableSticker(Context context, float x, float y, Bitmap importedBitmap, float baseScale, float baseRotation) {
        this(context, x, y, importedBitmap, true, 0, baseScale, baseRotation);
    }

    /**
     * Gives both sides a default of 100 dp divided by the preset scale, so a preset scale of 2
     * yields 50 dp in pixels.
     */
    public EditableSticker(Context context, float x, float y, Bitmap importedBitmap, boolean boundaryMode, int type, float baseScale, float baseRotation) {
        this(context, x, y, importedBitmap, AppUtils.dpToPxByDensityDpi(100.0f / CanvasPresets.selected.scale, context), AppUtils.dpToPxByDensityDpi(100.0f / CanvasPresets.selected.scale, context),
                boundaryMode, type, baseScale, baseRotation);
    }

    /**
     * The bitmap must be non-null, because its size is read before any other use.
     */
    public EditableSticker(Context context, float x, float y, Bitmap importedBitmap, float width, float height, boolean boundaryMode, int type, float baseScale, float baseRotation) {
        super(context);
        this.screenCorners = new float[8];
        this.touchCorners = new float[8];
        this.borderPaint = new Paint();
        this.scaleIconRes = R.drawable.icon_scale;
        this.removeIconRes = R.drawable.icon_remove;
        this.rotateIconRes = R.drawable.icon_rotate;
        this.flipIconRes = R.drawable.icon_flip;
        this.filterColor = 0;
        this.bitmapPaint = new Paint();
        this.effectPaint = new Paint();
        this.context = context;
        this.stickerType = type;
        this.boundaryMode = boundaryMode;
        // The overrides need the bitmap, which is not set yet
        super.setWidth(width);
        super.setHeight(height);
        this.baseScale = baseScale;
        this.baseRotation = baseRotation;
        // Integer division of the bitmap sides, so 600x200 gives 3 and takes the elongated branch,
        // while 500x200 gives 2 and takes the else branch.
        if (Math.max(Math.abs(importedBitmap.getWidth() / importedBitmap.getHeight()), Math.abs(importedBitmap.getHeight() / importedBitmap.getWidth())) > 2) {
            super.setWidth(width * 3.0f);
            super.setHeight(width * 3.0f);
            if (importedBitmap.getWidth() > importedBitmap.getHeight()) {
                // A wide bitmap keeps the box width and takes the height from canvasWidth times
                // height over width, which preserves the aspect ratio.
                super.setHeight(properties.canvasWidth * importedBitmap.getHeight() / importedBitmap.getWidth());
            } else {
                // A tall bitmap keeps the height and takes the width from canvasHeight in the same
                // way.
                super.setWidth(properties.canvasHeight * importedBitmap.getWidth() / importedBitmap.getHeight());
            }
        } else {
            // A bitmap close to square keeps the default height and gets a width that matches its
            // aspect.
            super.setWidth(properties.canvasHeight * importedBitmap.getWidth() / importedBitmap.getHeight());
        }
        // The lower size limit is 3% of baseScale, e.g. 30 when baseScale is 1000.
        this.minWidth = 0.03f * baseScale;
        this.minHeight = 0.03f * baseScale;
        this.iconSpace = BitmapUtils.loadBitmapCached(context, this.scaleIconRes).getWidth() / (CanvasPresets.selected.scale * 2.0f);
        Log.d("PHOTO_CUT", "EditCharacters: Extra space when creating a sticker   " + this.iconSpace + "   without scaling to " + CanvasPresets.selected.scale);
        setX(x);
        setY(y);
        this.bitmap = importedBitmap;
        // The fit scales map bitmap pixels to box units; later draws and size overrides keep them
        // in step with the box.
        this.fitScaleY = properties.canvasHeight / this.bitmap.getHeight();
        this.fitScaleX = properties.canvasWidth / this.bitmap.getWidth();
        this.scaleY = this.fitScaleY;
        this.scaleX = this.fitScaleX;
        this.borderPaint.setStrokeWidth(AppUtils.dpToPxByDensityDpi(1.0f, context));
        this.borderPaint.setColor(-5299729);
        // Replaces the 20 px field default with 5 dp, and must come before updateCorners, which
        // reads padding.
        this.padding = AppUtils.dpToPxByDensityDpi(5.0f, context);
        updateCorners();
    }

    /**
     * Needs bitmap set, which is why the constructor calls super.setHeight directly; both scaleY
     * and fitScaleY are reset from the stored height.
     */
    @Override
    public final void setHeight(float height) {
        super.setHeight(height);
        this.scaleY = properties.canvasHeight / this.bitmap.getHeight();
        this.fitScaleY = properties.canvasHeight / this.bitmap.getHeight();
    }

    /**
     * Sizes the box as bitmap size times the current scaleX/scaleY times ratio. It calls the super
     * setters so that scaleX and scaleY stay as they are. A 100 px wide bitmap with scaleX 1.5 and
     * ratio 2 gets a width of 300, and calling again with 2 gives 300 again rather than 600. Only
     * the fit scales are read again from properties.
     */
    @Override
    public final void applyScale(float ratio) {
        super.setWidth((this.bitmap.getWidth() * this.scaleX) * ratio);
        super.setHeight((this.bitmap.getHeight() * this.scaleY) * ratio);
        this.fitScaleX = properties.canvasWidth / this.bitmap.getWidth();
        this.fitScaleY = properties.canvasHeight / this.bitmap.getHeight();
    }

    /**
     * Has no effect in boundary mode.
     */
    @Override
    public final void updatePosition(float x, float y) {
        if (boundaryMode) {
            return;
        }
        this.transformMatrix.reset();
        float[] mPos = new float[2];
        // The matrix undoes the current rotation about (x, y), e.g. rotation 90 gives a turn of
        // 270, and then the postScale divides out the fit scales about the same point.
        this.transformMatrix.preRotate(360.0f - properties.rotation, x, y);
        this.transformMatrix.postScale(1.0f / this.fitScaleX, 1.0f / this.fitScaleY, x, y);
        // Moves the stored top-left corner (x0, y0) into that unrotated, unscaled frame and uses
        // the result as the new position, with (x, y) as the pivot that later draws turn and scale
        // around.
        this.transformMatrix.mapPoints(mPos, new float[]{this.x0, this.y0});
        setX(mPos[0]);
        setY(mPos[1]);
        this.pivotX = x;
        this.pivotY = y;
    }

    /**
     * Sets the four corners clockwise from the properties box and rebuilds both padded rectangles
     * from the current bitmap size. It needs bitmap and padding to be set first.
     */
    public final void updateCorners() {
        this.x0 = properties.x;
        this.y0 = properties.y;
        this.x1 = this.x0 + properties.canvasWidth;
        this.y1 = this.y0;
        this.x2 = this.x1;
        this.y2 = this.y1 + properties.canvasHeight;
        this.x3 = this.x0;
        this.y3 = this.y2;
        // This margin is half the raw icon width, not divided by the preset scale as iconSpace is.
        float space = BitmapUtils.loadBitmapCached(this.context, R.drawable.icon_scale).getWidth() / 2.0f;
        // With a 200x100 bitmap and padding 10 this spans (-10,-10) to (210,110); a 40 px icon
        // grows boundaryPoints to (-30,-30) to (230,130).
        this.sourcePoints = new float[]{-this.padding, -this.padding, this.bitmap.getWidth() + this.padding, -this.padding, this.bitmap.getWidth() + this.padding, this.bitmap.getHeight() + this.padding, -this.padding, this.bitmap.getHeight() + this.padding};
        this.boundaryPoints = new float[]{(-this.padding) - space, (-this.padding) - space, this.bitmap.getWidth() + this.padding + space, (-this.padding) - space, this.bitmap.getWidth() + this.padding + space, this.bitmap.getHeight() + this.padding + space, (-this.padding) - space, this.bitmap.getHeight() + this.padding + space};
    }

    /**
     * Has no effect in boundary mode; otherwise it clears the pivot and moves back to (x0, y0),
     * which by then holds the top-left screen corner from the last draw.
     */
    @Override
    public final void resetPosition() {
        if (boundaryMode) {
            return;
        }
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        setX(this.x0);
        setY(this.y0);
    }

    /**
     * Needs bitmap set, like setHeight; both scaleX and fitScaleX are reset from the stored width.
     */
    @Override
    public final void setWidth(float newWidth) {
        Log.d("PHOTO_CUT", "setWidth: Current Value - " + properties.canvasWidth + "  new value - " + newWidth + "  Scale - " + this.fitScaleX + "  ");
        super.setWidth(newWidth);
        this.scaleX = properties.canvasWidth / this.bitmap.getWidth();
        this.fitScaleX = properties.canvasWidth / this.bitmap.getWidth();
    }

    /**
     * Does nothing when bitmap is null. Otherwise it draws, updates the corner arrays that hitTest
     * and resetPosition depend on, and draws the frame and icons when the sticker is selected.
     */
    public final void drawSticker(Canvas canvas, Context context) {
        if (this.bitmap == null) {
            Log.d("PHOTO_CUT", "draw: Bitmap is null");
            return;
        }
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAlpha(this.properties.opacity);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setFilterBitmap(true);
        Matrix matrix = new Matrix();
        // In the mirrored path the translation is applied first, so the scale and rotation pivots
        // are given in canvas coordinates.
        if (mirrored) {
            matrix.preTranslate(properties.x, properties.y);
            if (boundaryMode) {
                // Scales x by lineCount about the bitmap centre, then applies the fit scales from
                // the top-left, then rotates about the centre of the box.
                matrix.postScale(properties.lineCount, 1.0f, properties.x + (this.bitmap.getWidth() / 2.0f), properties.y + (this.bitmap.getHeight() / 2.0f));
                matrix.postScale(this.fitScaleX, this.fitScaleY, properties.x, properties.y);
                matrix.postRotate(properties.rotation, properties.x + (properties.canvasWidth / 2.0f), properties.y + (properties.canvasHeight / 2.0f));
            } else {
                matrix.postScale(properties.lineCount, 1.0f, properties.x + (this.bitmap.getWidth() / 2.0f), properties.y + (this.bitmap.getHeight() / 2.0f));
                // Outside boundary mode, scaling and rotation use the pivot set by updatePosition.
                matrix.postScale(this.fitScaleX, this.fitScaleY, this.pivotX, this.pivotY);
                matrix.postRotate(properties.rotation, this.pivotX, this.pivotY);
            }
        } else {
            if (boundaryMode) {
                Log.d("PHOTO_CUT", "Draw : isToDrawBaoundry   : " + this.fitScaleX + "  " + this.fitScaleY);
                // Here the scaling and rotation work in local coordinates and the translation
                // comes last. Boundary mode rotates about the box centre, and the other mode
                // rotates about its top-left corner.
                matrix.preScale(properties.lineCount, 1.0f, this.bitmap.getWidth() / 2.0f, this.bitmap.getHeight() / 2.0f);
                matrix.postScale(this.fitScaleX, this.fitScaleY);
                matrix.postRotate(properties.rotation, properties.canvasWidth / 2.0f, properties.canvasHeight / 2.0f);
            } else {
                Log.d("PHOTO_CUT", "Draw : not isToDrawBaoundry   : " + this.fitScaleX + "  " + this.fitScaleY);
                matrix.preScale(properties.lineCount, 1.0f, this.bitmap.getWidth() / 2.0f, this.bitmap.getHeight() / 2.0f);
                matrix.postScale(this.fitScaleX, this.fitScaleY);
                matrix.postRotate(properties.rotation);
                Log.d("Name Art", "draw: " + this.fitScaleX + "  " + this.fitScaleY);
            }
            matrix.postTranslate(properties.x, properties.y);
        }
        Bitmap shownBitmap = this.bitmap;
        Paint paint = this.bitmapPaint;
        // The gradient copy replaces the plain bitmap, and effectPaint carries no colour filter,
        // so a filter set on bitmapPaint is not visible while effectBitmap exists.
        if (this.effectBitmap != null) {
            shownBitmap = this.effectBitmap;
            paint = this.effectPaint;
            this.effectPaint.setAntiAlias(true);
            this.effectPaint.setFilterBitmap(true);
            this.effectPaint.setAlpha(this.properties.opacity);
        }
        canvas.drawBitmap(shownBitmap, matrix, paint);
        // Built like the drawing matrix but without the lineCount factor, so the frame and the
        // touch area match the box whatever that factor is.
        Matrix touchMatrix = new Matrix();
        if (mirrored) {
            touchMatrix.preTranslate(properties.x, properties.y);
            if (boundaryMode) {
                touchMatrix.preScale(this.fitScaleX, this.fitScaleY);
                touchMatrix.postRotate(properties.rotation, properties.x + (properties.canvasWidth / 2.0f), properties.y + (properties.canvasHeight / 2.0f));
            } else {
                touchMatrix.postScale(this.fitScaleX, this.fitScaleY, this.pivotX, this.pivotY);
                touchMatrix.postRotate(properties.rotation, this.pivotX, this.pivotY);
            }
        } else {
            if (boundaryMode) {
                touchMatrix.preScale(this.fitScaleX, this.fitScaleY);
                touchMatrix.postRotate(properties.rotation, properties.canvasWidth / 2.0f, properties.canvasHeight / 2.0f);
            } else {
                touchMatrix.preScale(this.fitScaleX, this.fitScaleY);
                touchMatrix.postRotate(properties.rotation);
            }
            touchMatrix.postTranslate(properties.x, properties.y);
        }
        touchMatrix.mapPoints(this.screenCorners, this.sourcePoints);
        touchMatrix.mapPoints(this.touchCorners, this.boundaryPoints);
        // Overwrites the corners from updateCorners with screen positions, so x0..y3 now hold
        // where the sticker was last drawn.
        this.x0 = this.screenCorners[0];
        this.y0 = this.screenCorners[1];
        this.x1 = this.screenCorners[2];
        this.y1 = this.screenCorners[3];
        this.x2 = this.screenCorners[4];
        this.y2 = this.screenCorners[5];
        this.x3 = this.screenCorners[6];
        this.y3 = this.screenCorners[7];
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // The frame and icons are drawn only when the sticker is both selected and in boundary
        // mode.
        if (this.selected) {
            Matrix scaleMatrix = new Matrix();
            if (boundaryMode) {
                Path borderPath = new Path();
                borderPath.moveTo(this.x0, this.y0);
                borderPath.lineTo(this.x1, this.y1);
                borderPath.lineTo(this.x2, this.y2);
                borderPath.lineTo(this.x3, this.y3);
                borderPath.lineTo(this.x0, this.y0);
                canvas.drawPath(borderPath, this.borderPaint);
                Bitmap scaleBmp = BitmapUtils.loadBitmapCached(context, this.scaleIconRes);
                Bitmap rotateBmp = BitmapUtils.loadBitmapCached(context, this.rotateIconRes);
                Bitmap removeBmp = BitmapUtils.loadBitmapCached(context, this.removeIconRes);
                Bitmap flipBmp = BitmapUtils.loadBitmapCached(context, this.flipIconRes);
                // Each icon is centred on its corner by subtracting half its size (>> 1 halves
                // it), turned with the sticker about that corner, and shrunk by the preset scale.
                // A 64 px icon at preset scale 2 is drawn 32 px wide.
                scaleMatrix.preTranslate(this.x2 - (scaleBmp.getWidth() >> 1), this.y2 - (scaleBmp.getHeight() >> 1));
                scaleMatrix.postRotate(properties.rotation, this.x2, this.y2);
                float presetScale = CanvasPresets.selected.scale;
                scaleMatrix.postScale(1.0f / presetScale, 1.0f / presetScale, this.x2, this.y2);
                canvas.drawBitmap(scaleBmp, scaleMatrix, null);
                scaleMatrix.reset();
                // The rotate icon sits on the top-right corner, and the scale icon on the
                // bottom-right.
                scaleMatrix.preTranslate(this.x1 - (rotateBmp.getWidth() >> 1), this.y1 - (rotateBmp.getHeight() >> 1));
                scaleMatrix.postRotate(properties.rotation, this.x1, this.y1);
                scaleMatrix.postScale(1.0f / presetScale, 1.0f / presetScale, this.x1, this.y1);
                canvas.drawBitmap(rotateBmp, scaleMatrix, null);
                scaleMatrix.reset();
                // The remove icon sits on the top-left corner, and the flip icon below it on the
                // bottom-left.
                scaleMatrix.preTranslate(this.x0 - (removeBmp.getWidth() >> 1), this.y0 - (removeBmp.getHeight() >> 1));
                scaleMatrix.postRotate(properties.rotation, this.x0, this.y0);
                scaleMatrix.postScale(1.0f / presetScale, 1.0f / presetScale, this.x0, this.y0);
                canvas.drawBitmap(removeBmp, scaleMatrix, null);
                scaleMatrix.reset();
                scaleMatrix.preTranslate(this.x3 - (flipBmp.getWidth() >> 1), this.y3 - (flipBmp.getHeight() >> 1));
                scaleMatrix.postRotate(properties.rotation, this.x3, this.y3);
                scaleMatrix.postScale(1.0f / presetScale, 1.0f / presetScale, this.x3, this.y3);
                canvas.drawBitmap(flipBmp, scaleMatrix, null);
            }
        }
    }

    /**
     * Checks a touch against the outer rectangle from the last draw. Before any draw every
     * touchCorners value is 0, so the frame has no area and no touch hits.
     */
    public final boolean hitTest(float x, float y) {
        Path framePath = new Path();
        framePath.moveTo(this.touchCorners[0], this.touchCorners[1]);
        framePath.lineTo(this.touchCorners[2], this.touchCorners[3]);
        framePath.lineTo(this.touchCorners[4], this.touchCorners[5]);
        framePath.lineTo(this.touchCorners[6], this.touchCorners[7]);
        framePath.lineTo(this.touchCorners[0], this.touchCorners[1]);
        framePath.close();
        // A right triangle with 5 px legs reaching right and down from the touch point; a point up
        // to 5 px left of or above the frame can still overlap it.
        Path touchPath = new Path();
        touchPath.moveTo(x, y);
        touchPath.lineTo(x + 5.0f, y);
        touchPath.lineTo(x, y + 5.0f);
        touchPath.lineTo(x, y);
        touchPath.close();
        // Keeps only the overlap of frame and triangle; any overlap left counts as a hit.
        framePath.op(touchPath, Path.Op.INTERSECT);
        return !framePath.isEmpty();
    }

    /**
     * Saves the style in properties, then builds effectBitmap from it; passing null clears the
     * effect.
     */
    public final void setGradient(GradientStyle style) {
        properties.gradient = style;
        Shader shader = null;
        if (properties.gradient != null) {
            Paint shaderPaint = new Paint();
            shaderPaint.setAntiAlias(true);
            shaderPaint.setColor(Color.WHITE);
            float width = this.bitmap.getWidth();
            float height = this.bitmap.getHeight();
            GradientDrawable.Orientation orientation;
            // Shader coordinates are in bitmap pixels, since the effect is painted onto a
            // bitmap-sized copy.
            switch (properties.gradient.type) {
                case 0:
                    // Enum.valueOf throws IllegalArgumentException for a name that matches no
                    // orientation.
                    orientation = GradientDrawable.Orientation.valueOf(properties.gradient.orientation);
                    if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
                        // Each linear orientation runs from one edge or corner to the opposite
                        // one, with MIRROR tiling.
                        shader = new LinearGradient(0.0f, 0.0f, 0.0f, height, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
                        shader = new LinearGradient(0.0f, height, 0.0f, 0.0f, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
                        shader = new LinearGradient(width, 0.0f, 0.0f, 0.0f, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    } else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
                        shader = new LinearGradient(0.0f, 0.0f, width, 0.0f, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    } else if (orientation == GradientDrawable.Orientation.BL_TR) {
                        shader = new LinearGradient(0.0f, height, width, 0.0f, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    } else if (orientation == GradientDrawable.Orientation.TL_BR) {
                        shader = new LinearGradient(0.0f, 0.0f, width, height, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    } else if (orientation == GradientDrawable.Orientation.TR_BL) {
                        shader = new LinearGradient(width, 0.0f, 0.0f, height, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    } else if (orientation == GradientDrawable.Orientation.BR_TL) {
                        shader = new LinearGradient(width, height, 0.0f, 0.0f, properties.gradient.colors, null, Shader.TileMode.MIRROR);
                    }
                    shaderPaint.setShader(shader);
                    break;
                case 1:
                    // Centre and radius are fractions of the bitmap, e.g. centreX 0.5 on a 200 px
                    // bitmap gives 100, and radius 0.5 gives 100 px.
                    shader = new RadialGradient(width * properties.gradient.centerX, height * properties.gradient.centerY, width * properties.gradient.radius, properties.gradient.colors, null, Shader.TileMode.CLAMP);
                    shaderPaint.setShader(shader);
                    break;
                case 2:
                    // A sweep gradient around the same fractional centre, with colours spread
                    // evenly.
                    shader = new SweepGradient(width * properties.gradient.centerX, height * properties.gradient.centerY, properties.gradient.colors, null);
                    shaderPaint.setShader(shader);
                    break;
            }
            // Uses the bitmap's own size and pixel config, so the copy lines up pixel for pixel.
            this.effectBitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), this.bitmap.getConfig());
            Canvas effectCanvas = new Canvas(this.effectBitmap);
            effectCanvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
            shaderPaint.setColor(Color.BLACK);
            // SRC_IN keeps the copied bitmap's alpha and takes the colour from the shader. When no
            // shader was set the paint's black colour is used, which gives a black silhouette.
            shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            effectCanvas.drawRect(0.0f, 0.0f, this.bitmap.getWidth(), this.bitmap.getHeight(), shaderPaint);
        } else {
            // No gradient: drawSticker falls back to the plain bitmap.
            this.effectBitmap = null;
        }
    }

    /**
     * Saves value in filterColor and type in properties.letterSpacing, then picks the filter by
     * type. Types not listed leave the current filter on bitmapPaint as it is. In every case the
     * gradient is removed afterwards.
     */
    public final void applyFilter(int value, int type) {
        this.filterColor = value;
        this.properties.letterSpacing = type;
        switch (type) {
            case 1:
                this.bitmapPaint.setColorFilter(null);
                break;
            case 2:
                // SRC_ATOP paints value over the opaque pixels only, keeping the bitmap's alpha.
                this.bitmapPaint.setColorFilter(new PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP));
                break;
            case 3:
                // The same colour serves as both multiplier and additive term of the lighting
                // filter.
                this.bitmapPaint.setColorFilter(new LightingColorFilter(value, value));
                break;
            case 4:
                ColorMatrix matrix = new ColorMatrix();
                // value is taken as degrees and clamped to [-180, 180]; 90 becomes π/2, giving cos
                // 0 and sin 1.
                int hue = (int) Math.min(180.0f, Math.max(-180.0f, value));
                if (hue != 0) {
                    float hueValue = (hue / 180.0f) * (float) Math.PI;
                    if (hueValue != 0.0f) {
                        float cosVal = (float) Math.cos(hueValue);
                        float sinVal = (float) Math.sin(hueValue);
                        // A hue rotation matrix weighted by luminance; the alpha row and the
                        // offset column are left as identity.
                        ColorMatrix hueMatrix = new ColorMatrix(new float[]{
                                0.213f + cosVal * 0.787f - sinVal * 0.213f, 0.715f - cosVal * 0.715f - sinVal * 0.715f, 0.072f - cosVal * 0.072f + sinVal * 0.928f, 0.0f, 0.0f,
                                0.213f - cosVal * 0.213f + sinVal * 0.143f, 0.715f + cosVal * 0.28500003f + sinVal * 0.14f, 0.072f - cosVal * 0.072f - sinVal * 0.283f, 0.0f, 0.0f,
                                0.213f - cosVal * 0.213f - sinVal * 0.787f, 0.715f - cosVal * 0.715f + sinVal * 0.715f, 0.072f + cosVal * 0.928f + sinVal * 0.072f, 0.0f, 0.0f,
                                0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                                0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                        matrix.postConcat(hueMatrix);
                    }
                }
                int contrast = (int) Math.min(100.0f, Math.max(-100.0f, 0));
                if (contrast != 0) {
                    float val = contrast < 0 ? contrast / 100.0f : ((double) (contrast % 1)) == 0.0d ? (float) SharedHelpers.contrastCurve[contrast + 0] : (((float) SharedHelpers.contrastCurve[0 + contrast]) * (1.0f - (contrast % 1))) + (((float) SharedHelpers.contrastCurve[(0 + contrast) + 1]) * (contrast % 1));
                    float scale = val * 127.0f + 127.0f;
                    matrix.postConcat(new ColorMatrix(new float[]{scale / 127.0f, 0.0f, 0.0f, 0.0f, (127.0f - scale) * 0.5f, 0.0f, scale / 127.0f, 0.0f, 0.0f, (127.0f - scale) * 0.5f, 0.0f, 0.0f, scale / 127.0f, 0.0f, (127.0f - scale) * 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                }
                int brightness = (int) Math.min(100.0f, Math.max(-100.0f, 0));
                if (brightness != 0) {
                    matrix.postConcat(new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, brightness, 0.0f, 1.0f, 0.0f, 0.0f, brightness, 0.0f, 0.0f, 1.0f, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                }
                int saturation = (int) Math.min(100.0f, Math.max(-100.0f, 0));
                if (saturation != 0) {
                    float saturationScale = 1.0f + ((saturation > 0 ? saturation * 3 : saturation) / 100.0f);
                    float desaturation = 1.0f - saturationScale;
                    matrix.postConcat(new ColorMatrix(new float[]{(0.3086f * desaturation) + saturationScale, 0.6094f * desaturation, 0.082f * desaturation, 0.0f, 0.0f, 0.3086f * desaturation, (0.6094f * desaturation) + saturationScale, 0.082f * desaturation, 0.0f, 0.0f, 0.3086f * desaturation, 0.6094f * desaturation, (saturationScale + (0.082f * desaturation)), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                }
                // Replaces any earlier filter on bitmapPaint with the combined matrix.
                this.bitmapPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
                break;
        }
        // Dropping the gradient and effectBitmap makes drawSticker use bitmapPaint again, so the
        // new filter takes effect on the next draw.
        this.properties.gradient = null;
        if (this.effectBitmap != null) {
            this.effectBitmap = null;
        }
    }
}
