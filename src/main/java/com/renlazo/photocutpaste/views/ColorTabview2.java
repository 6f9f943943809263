/*
 * A two-part colour picker view. The upper area runs black through the rainbow hues left to right
 * and fades toward white at the bottom. The strip below shades from black through the last colour
 * picked above to white, and a swatch under it shows the current pick. onMeasure and onLayout fix
 * the geometry, onDraw paints both gradients into offscreen bitmaps and copies them to the screen,
 * and onTouchEvent reads pixels back from those bitmaps and passes them to the ColorPickCallback.
 * Layout must come before the first draw, which creates the bitmaps, and that draw must come
 * before any touch.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.callback.ColorPickCallback;

import app.cutout.AppUtils;

public class ColorTabview2 extends View {

    public ColorPickCallback colorListener;
    public Paint strokePaint;

    public Bitmap mainBitmap, hueBitmap;

    public RectF previewRect;
    public Canvas mainCanvas, hueCanvas;
    public RectF mainRect,hueRect;
    public float padding;
    /**
     * Horizontal ramp across the main area; the first stop is black, so the left edge is dark.
     */
    public final int[] mainGradientColors = new int[]{Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    /**
     * Laid from the main area's bottom edge up to its top, so the bottom rows wash toward white.
     */
    public final int[] overlayGradientColors = new int[]{Color.WHITE, Color.TRANSPARENT};
    /**
     * The middle stop is overwritten with each main-area pick, so the strip ramps black, then that
     * pick, then white.
     */
    public int[] hueGradientColors = new int[]{Color.BLACK, Color.RED, Color.WHITE};

    public Paint mainPaint;

    public Paint huePaint;

    /**
     * Only read during ACTION_DOWN.
     */
    public float touchDownX, touchDownY;

    public PointF mainThumbPosition = new PointF();
    public PointF hueThumbPosition = new PointF();

    /**
     * Set true on each press; nothing in this class clears them.
     */
    public boolean showMainThumb = true;
    public boolean showHueThumb = true;

    /**
     * Record which area the current gesture began in. A press sets at most one of them, and a
     * release clears both.
     */
    public boolean mainTouched;
    public boolean hueTouched;

    /**
     * The swatch shows this red until the first pick.
     */
    public int selectedColor = Color.RED;

    public ColorTabview2(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        // One-pixel outline paint, shared by the area borders and both thumbs.
        strokePaint.setStrokeWidth(AppUtils.dpToPxByDensityDpi(1, getContext()));

        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mainPaint.setStrokeCap(Paint.Cap.ROUND);
        mainPaint.setStrokeJoin(Paint.Join.ROUND);

        huePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        huePaint.setStrokeCap(Paint.Cap.ROUND);
        huePaint.setStrokeJoin(Paint.Join.ROUND);

    }

    public int getSelectedColorCode() {
        return selectedColor;
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For width w and padding p of 10dp, the main area spans p to w - p - 40dp. The strip
        // spans w - 40dp to w, and the swatch spans w + p to w + 50dp, inside the measured height
        // w + 60dp when both dp conversions agree.
        padding = AppUtils.dpToPxByDensityDpi(10, getContext());
        mainRect = new RectF();
        mainRect.left = padding;
        mainRect.top = padding;
        mainRect.right = getWidth() - padding;
        mainRect.bottom = getWidth() - padding - (int) AppUtils.dpToPxByXdpi(40, getContext());
        int rowHeight=(int) AppUtils.dpToPxByXdpi(40, getContext());
        hueRect = new RectF();
        hueRect.left = padding;
        hueRect.top = mainRect.bottom+padding;
        hueRect.right = getWidth() - padding;
        hueRect.bottom = mainRect.bottom + padding+rowHeight;

        previewRect = new RectF();
        previewRect.left = (getWidth() / 2) - rowHeight;
        previewRect.top = hueRect.bottom+ padding;
        previewRect.right = previewRect.left +rowHeight +rowHeight;
        previewRect.bottom = hueRect.bottom + padding+ rowHeight;

        // Thumbs move back to the centres only when the layout changed: the main area's centre is
        // w/2 - 20dp and the strip's is w - 20dp.
        if (changed){
            mainThumbPosition.x = getWidth() >> 1;
            mainThumbPosition.y = (getWidth() >> 1) - AppUtils.dpToPxByXdpi(20, getContext());
            hueThumbPosition.x = getWidth() >> 1;
            hueThumbPosition.y = getWidth()  - AppUtils.dpToPxByXdpi(20, getContext());
        }


    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height comes from the width alone; heightMeasureSpec is not used.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec) + (int) AppUtils.dpToPxByXdpi(60, getContext()));

    }

    @Override
    public final void onDraw(Canvas canvas) {

        // Created once, from the rectangle current at the first draw. It is sized from the origin
        // so it can be drawn at (0, 0), which makes view and bitmap coordinates equal.
        if (mainBitmap == null) {
            mainBitmap = Bitmap.createBitmap((int) Math.ceil(mainRect.right), (int) Math.ceil(mainRect.bottom), android.graphics.Bitmap.Config.ARGB_8888);
            mainCanvas = new Canvas(mainBitmap);
        }

        LinearGradient mainGradient = new LinearGradient(mainRect.left, mainRect.top, mainRect.right, mainRect.top, mainGradientColors, null, Shader.TileMode.CLAMP);

        mainPaint.setShader(mainGradient);

        mainCanvas.drawRect(mainRect, mainPaint);


        LinearGradient overlayGradient = new LinearGradient(mainRect.left, mainRect.bottom, mainRect.left, mainRect.top, overlayGradientColors, null, Shader.TileMode.CLAMP);
        mainPaint.setShader(overlayGradient);
        mainCanvas.drawRect(mainRect, mainPaint);


        canvas.drawBitmap(mainBitmap, mainRect.left - padding, mainRect.top - padding, null);

        if (hueBitmap == null) {
            hueBitmap = Bitmap.createBitmap((int) Math.ceil(hueRect.right), (int) Math.ceil(hueRect.height() + padding), Bitmap.Config.ARGB_8888);
            hueCanvas = new Canvas(hueBitmap);
        }

        // The bitmap is drawn at left - padding, top - padding, so the strip lies at padding,
        // padding inside it and the ramp is given in those coordinates.
        LinearGradient hueGradient = new LinearGradient(hueRect.left, padding, hueRect.right, padding + hueRect.height(), hueGradientColors, null, Shader.TileMode.CLAMP);
        huePaint.setShader(hueGradient);
        // Drawing mainRect here depends on clipping to the bitmap's bounds, which leaves a fill
        // from (padding, padding) to the bitmap's right and bottom edges.
        hueCanvas.drawRect(mainRect, huePaint);
        canvas.drawBitmap(hueBitmap, hueRect.left - padding, hueRect.top - padding, null);


        // Borders and thumbs go straight onto the view canvas, so getPixel never samples them.
        canvas.drawRect(mainRect, strokePaint);
        canvas.drawRect(hueRect, strokePaint);
        if (showMainThumb)
            canvas.drawCircle(mainThumbPosition.x, mainThumbPosition.y, AppUtils.dpToPxByDensityDpi(10, getContext()),strokePaint);
        if (showHueThumb)
            canvas.drawCircle(hueThumbPosition.x, hueThumbPosition.y, AppUtils.dpToPxByDensityDpi(6, getContext()),strokePaint);

        // Swatch filled with the current pick.
        Paint previewPaint = new Paint();
        previewPaint.setColor(selectedColor);
        canvas.drawRect(previewRect,previewPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();

            if (touchDownX > mainRect.left
                    && touchDownX < mainRect.right
                    && touchDownY > mainRect.top
                    && touchDownY < mainRect.bottom) {
                // Only the press is checked against the rectangle. The bitmap is drawn at the view
                // origin, so view and bitmap coordinates are the same. getPixel needs mainBitmap,
                // so onDraw must have run at least once.
                selectedColor = mainBitmap.getPixel((int) touchDownX, (int) touchDownY);

                mainTouched = true;


                mainThumbPosition.x = touchDownX +AppUtils.dpToPxByDensityDpi(5, getContext());
                mainThumbPosition.y = touchDownY+AppUtils.dpToPxByDensityDpi(5, getContext());
                // The strip picks up this colour at the next onDraw, which invalidate schedules. A
                // press alone does not notify the listener; the first report comes on move or
                // release.
                hueGradientColors[1] = selectedColor;

                showMainThumb = true;
                invalidate();
                return true;

            } else if (touchDownX > hueRect.left
                    && touchDownX < hueRect.right
                    && touchDownY > hueRect.top
                    && touchDownY < hueRect.bottom) {
                // Converts view to strip-bitmap coordinates, since that bitmap is drawn at
                // hueRect.top - padding. For example, a touch 5px below hueRect.top reads bitmap
                // row padding + 5.
                selectedColor = hueBitmap.getPixel((int) (touchDownX + padding - hueRect.left),  (int) (touchDownY + padding - hueRect.top));

                hueTouched = true;
                hueThumbPosition.x = touchDownX + AppUtils.dpToPxByDensityDpi(3, getContext());
                hueThumbPosition.y = touchDownY+ AppUtils.dpToPxByDensityDpi(3, getContext());
                showHueThumb =true;
                invalidate();
                return true;
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            if (mainTouched ) {

                if (event.getX() > mainRect.left
                        && event.getX() < mainRect.right
                        && event.getY() > mainRect.top
                        && event.getY() < mainRect.bottom) {

                    // Outside the rectangle the move is ignored, so the thumb stays at the last
                    // point inside.
                    mainThumbPosition.x = event.getX();
                    mainThumbPosition.y = event.getY();
                    // mainRect.left and top both equal padding, the same 10dp value added here, so
                    // the sample lands on the touch point: x = 120 gives 120 + p - p = 120.
                    selectedColor = mainBitmap.getPixel((int) (mainThumbPosition.x +AppUtils.dpToPxByDensityDpi(10, getContext()) -mainRect.left), (int) (mainThumbPosition.y+AppUtils.dpToPxByDensityDpi(10, getContext()) - mainRect.top));
                    // Listener must be set through setOnColorPickListener before any drag or
                    // release, as it is called without a null check.
                    colorListener.onColorPicked(selectedColor);
                    // Unlike a press, a drag in the main area also notifies the listener on every
                    // move.
                    hueGradientColors[1] = selectedColor;
                } else {
                    return true;
                }

            } else if ( hueTouched) {

                // An empty branch: a move inside the strip falls through to the update below, and
                // a move outside is consumed unchanged.
                if (event.getX() > hueRect.left
                        && event.getX() < hueRect.right
                        && event.getY() > hueRect.top
                        && event.getY() < hueRect.bottom) {
                } else {
                    return true;
                }

                hueThumbPosition.x = event.getX();
                hueThumbPosition.y = event.getY();
                // hueRect.left equals padding, so x maps one-to-one and y maps as on press. Strip
                // picks leave hueGradientColors alone, so the strip keeps the ramp of the last
                // main-area pick.
                selectedColor = hueBitmap.getPixel((int) (hueThumbPosition.x+AppUtils.dpToPxByDensityDpi(10, getContext()) - hueRect.left), (int)( hueThumbPosition.y+AppUtils.dpToPxByDensityDpi(10, getContext()) -hueRect.top));
                colorListener.onColorPicked(selectedColor);
            } else {
                // A move that started outside both areas is consumed without a redraw.
                return true;
            }


            invalidate();
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Release reports the final pick and ends the gesture. After a press outside both
            // areas, both flags are false and nothing is reported.
            if (mainTouched || hueTouched) {

                colorListener.onColorPicked(selectedColor);
                mainTouched = false;
                hueTouched = false;

            }

        }

        // Every event is consumed, including a press outside both areas, so the view keeps getting
        // the rest of the gesture.
        return true;

    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    public void setOnColorPickListener(ColorPickCallback listener) {
        colorListener = listener;
    }
}
