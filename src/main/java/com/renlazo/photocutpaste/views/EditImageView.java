/*
 * An Android view that shows a cropped image and lets the user erase or restore it with shaped,
 * blurred brush strokes that are drawn into a working copy. setCroppedBitmap stores the source and
 * calls initCanvas, which builds savedBitmap and a shader over the source for restore strokes,
 * fits the image to the view and pushes the first history state. onTouch records each touch as a
 * ShapeStroke in bitmap coordinates and draws it into savedBitmap through drawShape, or through a
 * background ShapeDrawTask in fill mode, then pushes a state on release. onDraw paints the image,
 * the brush outline and a magnified thumbnail near the finger. UndoTask and RedoTask rebuild
 * savedBitmap by replaying the strokes stored in a history entry.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.listeners.NewEditScreenCallback;
import app.crop.CropScaleListener;
import app.editor.listeners.LoadingDialogListener;
import model.EditState;
import model.ImageBounds;
import model.ShapeStroke;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.BitmapUtils;
import app.cutout.ScreenCallback;

import com.renlazo.photocutpaste.R;

import java.util.Stack;
import java.util.Vector;

public class EditImageView extends View implements View.OnTouchListener {
    
    private Rect srcRect;
    private Rect dstRect;
    
    /**
     * Working state that new strokes are appended to; pushState stores it in the history and
     * replaces it with a copy.
     */
    public EditState currentState;
    /**
     * History entries; stateIndex marks the one on screen, and any entries past it are dropped by
     * the next pushState.
     */
    public Vector<EditState> undoStack = new Vector<EditState>();
    public Vector<EditState> redoStack = new Vector<EditState>();
    /**
     * Touch positions in view coordinates; onDraw uses only the last one, to place the brush
     * outline.
     */
    public Vector<PointF> points = new Vector<PointF>();
    /**
     * Shape code read by onDraw and drawShape: per the case comments, 1 circle, 2 rounded square,
     * 3 triangle, 4 square, 5 hexagon and 6 blur circle.
     */
    public int currentShape;
    /**
     * Gates stroke drawing at the end of onTouch; every setter clears it, and only a drawing-mode
     * down or move event sets it again.
     */
    public boolean needsRedraw = true;
    
    /**
     * Canvas over savedBitmap; every stroke and every undo/redo replay draws through it.
     */
    public Canvas drawCanvas;
    /**
     * Either clearPaint or copyPaint, as chosen by setDrawMode; strokes are drawn with it.
     */
    public Paint activePaint;
    /**
     * SRC mode plus a shader of croppedBitmap (set in initCanvas), so painting with it puts the
     * original pixels back at the same bitmap coordinates.
     */
    public Paint copyPaint;
    /**
     * CLEAR mode: whatever it paints becomes transparent in savedBitmap.
     */
    public Paint clearPaint;

    /**
     * Channels of the start pixel, recorded by floodFill as the colour to match.
     */
    public int fillRed;
    public int fillBlue;
    public int fillGreen;
    
    /**
     * Radius of the filled dot drawn at the finger for the blur shape; it starts equal to the
     * cursor size, 10dp.
     */
    public float handleRadius;
    /**
     * View pixels per bitmap pixel: screen position = bitmap position * scale + bounds offset.
     * Undo/redo replay overwrites it with each stroke's own scale.
     */
    public float scale;
    /**
     * Index in undoStack of the entry on screen; -1 until the first pushState.
     */
    public int stateIndex;
    
    /**
     * Pencil mode stored in every stroke: 10 clear, 11 copy, 9 fill.
     */
    public int mode;
    /**
     * When true the magnifier sits at the left margin, otherwise at the right; onDraw flips it
     * when the finger reaches the thumbnail's top corner.
     */
    public boolean thumbOnRight;
    /**
     * When true, onTouch consumes every event after scale detection, without drawing or panning.
     */
    public boolean multiTouch;
    public boolean imageMoveEnabled;
    public boolean touchEnabled = true;
    public boolean showOverlay = true;

    /**
     * touchX/touchY hold the last processed position and lastX/lastY the current event's, so a
     * move's delta is lastX - touchX.
     */
    public float touchX, touchY;
    public float lastX, lastY;
    /**
     * Negated bounds offset; adding it to a touch coordinate gives the position relative to the
     * image's top-left corner on screen.
     */
    public float offsetX, offsetY;    //Used For Panning
    
    /**
     * Bitmap coordinates of the brush centre, which the magnifier zooms around.
     */
    public float focusX, focusY;    //Used during Thumb Drawing

    public int margin;    //Margin Defined for Thumbnail;
    
    public float zoomScale = 1.0f;
    
    /**
     * Fed only while imageMoveEnabled, so pinch zoom works only in move mode.
     */
    public ScaleGestureDetector scaleDetector;
    
    public int thumbSize;    //Thumb Size = viewSize + Margin*2

    public int viewSize;    //Defines the Thumbnail zoom Zoomed SIZE
    public Bitmap thumbBitmap;
    public Canvas thumbCanvas;
    public Paint thumbPaint;
    
    /**
     * Rebuilt on each frame to map savedBitmap into the magnifier thumbnail.
     */
    public Matrix transformMatrix = new Matrix();

    /**
     * Working copy that strokes edit; being static, it is shared by every instance of this view.
     */
    public static Bitmap savedBitmap;
    /**
     * Source image that copy strokes and undo read from; onDraw and onTouch do nothing while it is
     * null.
     */
    public Bitmap croppedBitmap;

    /**
     * True from a drawing-mode ACTION_DOWN until ACTION_UP; while true, onDraw shows the
     * magnifier.
     */
    public boolean touchDown;
    
    public ScreenCallback touchListener;    //Provides an End's Callback to the Parent Screen
    public LoadingDialogListener loadingListener;
    public float cursorSize;    //Defines the size of the Pencil Stroke
    public float cornerRadius;
    public float cursorOffset;    //Defines the offset between the point at which the use was touching, and the eraser / pencil stroke
    /**
     * Pixels of cursorOffset for each 10 units passed to setCursorOffset.
     */
    public float cursorOffsetStep;

    /**
     * Zoom as a percentage; setResizeValueOfBitmap divides it by 100 to get scale.
     */
    public float resizeValue ;

    /**
     * BlurMaskFilter radius in bitmap pixels; on screen, the outer outline circle grows by
     * blurRadius * scale. setBlurRadius keeps it at 1 or more.
     */
    public float blurRadius;
    /**
     * Sets up brushes and history, then sizes the magnifier to a third of the screen width, so a
     * 1080-px-wide screen gives a 360-px square thumbnail inside a margin of 10dp on each side.
     */
    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        srcRect = new Rect();
        dstRect = new Rect();
        
        BitmapUtils.loadBitmapCached(getContext(), R.drawable.transparent_bg);
        setOnTouchListener(this);
        initCanvas();
        scaleDetector = new ScaleGestureDetector(getContext(), new CropScaleListener(this));
        viewSize = AppUtils.getScreenWidth() / 3;

        margin = (int) AppUtils.dpToPxByDensityDpi(10, getContext());
        thumbSize = viewSize + margin*2; 
        thumbBitmap = Bitmap.createBitmap(viewSize, viewSize, Bitmap.Config.ARGB_8888);
        
        thumbCanvas = new Canvas(thumbBitmap);
        
        thumbPaint = new Paint();
        thumbPaint.setColor(Color.BLACK);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(4.0f);
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // In the layout editor the size measured by super stands.
        if (isInEditMode())
            return;
        
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if (isInEditMode())
            return;
    }
    
    /**
     * Resets the brush settings, the history and the working bitmap. It may run before any image
     * is set, because it stops once the history is cleared; with an image, it fits the image to
     * the view and records the first history entry.
     */
    public final void initCanvas() {

        blurRadius = 1.0f;
        setBlurRadius(1.0f);

        currentShape = 6;    //Blur circle
        stateIndex = -1;
        
        copyPaint = new Paint();
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setDrawMode(10);    //Clear pencil

        
        cursorSize = handleRadius = AppUtils.dpToPxByDensityDpi(10, getContext());
        cornerRadius = AppUtils.dpToPxByDensityDpi(3, getContext());
        cursorOffsetStep = AppUtils.dpToPxByDensityDpi(10, getContext());
        cursorOffset = 0;
        
        currentState = new EditState();
        currentState.bounds = new ImageBounds();
        currentState.strokes = new Vector<ShapeStroke>();
        undoStack.clear();
        redoStack.clear();
        zoomScale = 1;
        // Without an image no history entry is pushed, so stateIndex stays -1.
        if (croppedBitmap == null)
            return;

        // Fit-to-view scale: a 1080x1920 view and a 2160x2160 image give min(0.5, 0.889) = 0.5. It
        // is 0 while the view has no size; setCroppedBitmap schedules another call for that case.
        float initialScale = Math.min((float)getWidth() / (float)croppedBitmap.getWidth(),
                             (float)getHeight() / (float)croppedBitmap.getHeight());


        // savedBitmap matches croppedBitmap in size and strokes are stored in bitmap coordinates,
        // so the shader's pixels line up with the spot being restored.
        BitmapShader shader = new BitmapShader(croppedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        copyPaint.setShader(shader);

        currentState.bounds.height = croppedBitmap.getHeight();
        currentState.bounds.width = croppedBitmap.getWidth();
        currentState.bounds.offsetX = 0;
        currentState.bounds.offsetY = 0;

        // A new working bitmap replaces the static one, discarding all earlier edits.
        savedBitmap = Bitmap.createBitmap(croppedBitmap.getWidth(),croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(savedBitmap);

        Log.d("PHOTO_CUT","Drawing canvas Bitmap  : " + initialScale);
        // At this point the bounds still hold the bitmap's own size at offset 0.
        currentState.bounds.draw(drawCanvas, croppedBitmap, null);
        zoomScale = initialScale;
        // Has to follow the draw above, since it rewrites the bounds to the scaled, centred screen
        // rectangle; with the example scale 0.5 the bounds become 1080x1080 at offset (0, 420).
        setResizeValueOfBitmap(initialScale*100);
        // First history entry; stateIndex becomes 0.
        pushState();
    }
    
    /**
     * Truncates the history after stateIndex, appends currentState and carries on editing a copy,
     * so later strokes cannot change the stored entry. With 5 entries and stateIndex 2, entries 4
     * and 3 are removed, the state becomes entry 3 and stateIndex becomes 3.
     */
    public final void pushState() {

        for (int i = undoStack.size() - 1; i > stateIndex; i--) {
            undoStack.remove(i);
        }
        
        stateIndex++;
        
        undoStack.add(currentState);
        currentState = undoStack.get(undoStack.size() - 1).copy();
    }
    
    @Override
    public final void onDraw(Canvas canvas) {

        if(croppedBitmap == null)
        {
            Log.d("PHOTO_CUT","onDraw: Returning as bitmap null");
            return;
        }
        if (currentState.bounds != null) {
            // In copy mode the source is drawn faintly under the working copy, so erased areas
            // show what a copy stroke will restore.
            if (!showOverlay)
                currentState.bounds.draw(canvas, croppedBitmap, translucentPaint);
            
            currentState.bounds.draw(canvas, savedBitmap, null);
            // The outline follows the last touch point and, like the stroke, sits cursorOffset
            // above the finger.
            int pointIndex = points.size() - 1;

            if(pointIndex!=-1) {

                Paint outlinePaint = new Paint();

                outlinePaint.setColor(Color.RED);
                outlinePaint.setStyle(Paint.Style.STROKE);

                switch (currentShape) {

                    //Drawing Path for Hexagon
                    case 5:{

                        Path hexagonPath = new Path();
                        float offset = cursorOffset;

                        // (int) truncates the size before halving, so a cursorSize of 31.5 gives a
                        // half of 15 pixels. The vertices run top, middle left, lower left and
                        // lower right at a quarter of the size, and middle right.
                        hexagonPath.moveTo(points.get(pointIndex).x, points.get(pointIndex).y-(int)cursorSize/2 - offset);
                        hexagonPath.lineTo(points.get(pointIndex).x - (int)cursorSize/2, points.get(pointIndex).y - offset);
                        hexagonPath.lineTo(points.get(pointIndex).x - (int)cursorSize/4, points.get(pointIndex).y + (int)cursorSize/2- offset);
                        hexagonPath.lineTo(points.get(pointIndex).x + (int)cursorSize/4, points.get(pointIndex).y + (int)cursorSize/2- offset);
                        hexagonPath.lineTo(points.get(pointIndex).x + (int)cursorSize/2, points.get(pointIndex).y- offset);
                        hexagonPath.close();

                        canvas.drawPath(hexagonPath,outlinePaint);
                        break;
                    }

                    //Drawing Path for Circle
                    case 1: {
                        // Diameter is the truncated cursorSize, in screen pixels.
                        canvas.drawCircle(points.get(pointIndex).x, points.get(pointIndex).y - cursorOffset, (int) cursorSize / 2, outlinePaint);
                        break;
                    }

                    //Drawing Path for Triangle
                    case 3: {

                        float offset = cursorOffset;

                        Path path = new Path();
                        path.moveTo(points.get(pointIndex).x, points.get(pointIndex).y - (int)cursorSize/2 - offset);
                        path.lineTo(points.get(pointIndex).x - (int)cursorSize/2, points.get(pointIndex).y +(int)cursorSize/2 - offset);
                        path.lineTo(points.get(pointIndex).x +(int) cursorSize/2, points.get(pointIndex).y +(int)cursorSize/2 - offset);
                        path.close();
                        canvas.drawPath(path,outlinePaint);
                        break;
                    }

                    //Drawing Path for Square
                    case 4:{
                        RectF square = new RectF(points.get(pointIndex).x - (int)cursorSize/2,
                                points.get(pointIndex).y - (int)cursorSize/2- cursorOffset,
                                points.get(pointIndex).x + (int)cursorSize/2,
                                points.get(pointIndex).y + (int)cursorSize/2 - cursorOffset
                                 );
                        canvas.drawRect(square,   outlinePaint);
                        Log.d("DEBUG","Drawing outline : " + cursorSize);
                        break;
                    }

                    //Drawing Path for Roundsquare
                    case 2:{
                        RectF roundSquare = new RectF(
                                points.get(pointIndex).x - ((int)cursorSize /2),
                                points.get(pointIndex).y - ((int)cursorSize /2)- cursorOffset,
                                points.get(pointIndex).x + ((int)cursorSize /2),
                                points.get(pointIndex).y + ((int)cursorSize /2) -  cursorOffset);

                        canvas.drawRoundRect(roundSquare,   cornerRadius, cornerRadius, outlinePaint);
                        break;
                    }

                    //Drawing Path for Blur
                    case 6: {
                        // Draw circle
                        canvas.drawCircle(
                                points.get(pointIndex).x, points.get(pointIndex).y - cursorOffset, (int) cursorSize / 2, outlinePaint);

                        // Draw the circle enlarged by the blur radius
                        outlinePaint.setColor(Color.BLACK);
                        // Outer circle shows how far the blur reaches on screen: cursorSize 30,
                        // blurRadius 5 and scale 0.5 give 15 + 2.5 = 17.5.
                        canvas.drawCircle(
                                points.get(pointIndex).x,
                                points.get(pointIndex).y - cursorOffset,
                                ((int) cursorSize / 2) + blurRadius * scale,
                                outlinePaint);

                        outlinePaint.setStyle(Paint.Style.FILL);
                        outlinePaint.setColor(getResources().getColor(R.color.color_button_bg));

                        // Handle dot at the finger itself, without the cursor offset.
                        canvas.drawCircle(points.get(pointIndex).x, points.get(pointIndex).y, handleRadius, outlinePaint);
                        break;
                    }
                }
            }
            else
            {
                Log.d("PHOTO_CUT","NOT drawing UnfilledShape: ");
            }
        }
        
        if (touchDown) {
            
            // The thumbnail changes sides only while the finger is in the top band, thumbSize
            // tall, where the thumbnail is drawn.
            if (touchY < thumbSize) {

                if (thumbOnRight) {

                    if (touchX < thumbSize) {

                        thumbOnRight = false;
                    }

                } else {

                    thumbOnRight = touchX > getWidth() - thumbSize;
                }
            }
            
            // Brush centre in bitmap coordinates: touch (540, 900), offset (0, 420), cursorOffset
            // 0 and scale 0.5 give (1080, 960).
            focusX = (touchX - currentState.bounds.offsetX) / scale;
            focusY = (touchY - currentState.bounds.offsetY - cursorOffset) / scale;
            
            transformMatrix.reset();
            // Shows the bitmap at twice its on-screen size, then moves the focus point to the
            // centre of the thumbnail; the circles below double their radii to match.
            transformMatrix.setScale(scale * 2, scale * 2, focusX, focusY);
            transformMatrix.postTranslate(-focusX + (viewSize >> 1), -focusY + (viewSize >> 1));
            
            thumbPaint.setColor(Color.BLACK);
            // Checkerboard first, so pixels that have been erased show as transparent in the
            // magnifier.
            thumbCanvas.drawBitmap(getTransparentBackground(thumbBitmap.getWidth(), thumbBitmap.getHeight()), 0, 0, null);
            thumbCanvas.drawBitmap(savedBitmap, transformMatrix, null);
            thumbCanvas.drawRect(0f, 0f, viewSize, viewSize, thumbPaint);
            // Black circle is the blur extent and red is the brush, both at the magnifier's 2x.
            thumbCanvas.drawCircle(viewSize >> 1, viewSize >> 1, (((int) cursorSize / 2) + blurRadius * scale) * 2, thumbPaint);
            thumbPaint.setColor(Color.RED);
            thumbCanvas.drawCircle(viewSize >> 1, viewSize >> 1, ((int) cursorSize / 2) * 2, thumbPaint);
            
            if (thumbOnRight)
                canvas.drawBitmap(thumbBitmap, margin, margin, null);
            else
                canvas.drawBitmap(thumbBitmap, getWidth() - (viewSize + margin), margin, null);
        }
    }
    
    /**
     * Tiles the transparent_bg drawable over a bitmap of the requested size.
     */
    private Bitmap getTransparentBackground(int width, int height) {
        // The background is cached in BitmapLoader.lastBitmap and rebuilt only when the requested size
        // changes.
        if (BitmapLoader.lastBitmap == null || (BitmapLoader.lastBitmap.getWidth() != width || BitmapLoader.lastBitmap.getHeight() != height)) {
            BitmapLoader.lastBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(BitmapLoader.lastBitmap);
            Bitmap tile = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.transparent_bg);
            
            for (int y = 0; y < height; y += tile.getHeight()) {
                
                for (int x = 0; x < width; x += tile.getWidth() - 1) {
                    
                    canvas.drawBitmap(tile, x, y, null);
                }
            }
        }
        
        return BitmapLoader.lastBitmap;
    }

    
    /**
     * Null is ignored. Until the view has a width it initializes at once with a zero scale and
     * retries every 250 ms, and the first call made after layout sets the real fit.
     */
    public void setCroppedBitmap(Bitmap bitmap) {

        if (bitmap == null) {
            return;
        }
        this.croppedBitmap = bitmap;
        
        if (getWidth() == 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCroppedBitmap(bitmap);
                }
            }, 250);
        }
        
        initCanvas();
        postInvalidate();
    }

    /**
     * Only codes 10 and 11 change the paint and the overlay; any other code, such as fill mode 9,
     * is stored as mode and the previous paint is kept.
     */
    public final void setDrawMode(int shape) {
        mode = shape;

        needsRedraw = false;
        switch(shape)
        {
            //Clear pencil
            case 10:
                showOverlay = true;
                activePaint = clearPaint;
                break;

            //Copy pencil
            case 11:
                showOverlay = false;
                activePaint = copyPaint;
                break;
        }
    }

    public void setCursorOffset(float offset) {
        needsRedraw = false;
        // An input of 25 with a step of 30 px gives 2.5 * 30 = 75 px.
        this.cursorOffset = ((offset / 10) * cursorOffsetStep);
        postInvalidate();

    }
    public void setCursorSize(float size) {
        needsRedraw = false;
        // Converts the slider value to 10 + size/2 dp: 0 gives 10dp and 20 gives 20dp.
        cursorSize = AppUtils.dpToPxByDensityDpi(10 + ((size / 20f) * 10), getContext());
        postInvalidate();
    }


    public void setBlurRadius(float radios) {
        needsRedraw = false;
        // Values below 1 are ignored and the previous radius is kept; BlurMaskFilter needs a
        // positive radius.
        if(radios>=1.0f)
        {
            blurRadius = radios;
            Log.d("PHOTO_CUT","setBlurRadius: " + blurRadius);
            postInvalidate();
        }
    }
    
    public void setCurrentShape(int shape) {
        needsRedraw = false;
        this.currentShape = shape;

    }
    
    public void setTouchEnabledDisabled(boolean enable) {
        touchEnabled = enable;
    }

    /**
     * Needs croppedBitmap to be set. Turns a percentage into scale, sizes the bounds to the scaled
     * image and centres them in the measured view; offsetX/offsetY hold the negated offsets for
     * touch conversion.
     */
    public void setResizeValueOfBitmap(float resizeValue)
    {

        this.resizeValue = resizeValue;

        scale = resizeValue / 100f + 0.0f;

        Log.d("PHOTO_CUT","setResizeValueOfBitmap: "+ scale);
        currentState.bounds.width = croppedBitmap.getWidth() * scale;
        currentState.bounds.height = croppedBitmap.getHeight() * scale;
        float dx = (getMeasuredWidth() - (currentState.bounds.width)) / 2;
        float dy = (getMeasuredHeight() - (currentState.bounds.height)) / 2;
        Log.d("PHOTO_CUT","setResizeValueOfBitmap: " + dx + "  " + dy);
        currentState.bounds.offsetX = dx;
        currentState.bounds.offsetY = dy;

        dx = (getWidth()/2) * (1-scale);

        offsetX = -currentState.bounds.offsetX;
        offsetY = -currentState.bounds.offsetY;
        postInvalidate();


    }



    public void setImageMoveStatus(boolean enable) {
        imageMoveEnabled = enable;
    }

    public boolean getImageMoveStatus() {
        return imageMoveEnabled;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        
        if (touchEnabled && croppedBitmap != null) {
            
            Log.d("PHOTO_CUT","onTouch: pointer count =  " + event.getPointerCount());

            if (imageMoveEnabled)
            {
                scaleDetector.onTouchEvent(event);
            }

            // Multi-pointer events are consumed without drawing or panning.
            if (multiTouch || event.getPointerCount() != 1)
            {
                Log.d("PHOTO_CUT","onTouch: Returning 2");
                return true;
            }
            
            lastX = event.getX() ;
            lastY = event.getY();

            // Converts a touch to bitmap pixels: it takes the position relative to the image on
            // screen, divides by the image's screen size and multiplies by the bitmap size, so x
            // 540, offset 0, screen width 1080 and bitmap width 2160 give 1080. cursorOffset is
            // applied later by drawShape.
            float pannedX = lastX + offsetX;
            float pannedY = lastY + offsetY;

            float scaledXf = pannedX/currentState.bounds.width;
            float scaledYf = pannedY/currentState.bounds.height;

            float newOffX = scaledXf*croppedBitmap.getWidth();
            float newOffY = scaledYf*croppedBitmap.getHeight();

            //Hide the screen's panel if touched
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (touchListener != null) {
                    // touchListener has to be a NewEditScreenCallback, because it is cast to one
                    // here.
                    if (((NewEditScreenCallback) touchListener).screen.binding.slidersLayout.getVisibility() == View.VISIBLE) {
                        ((NewEditScreenCallback) touchListener).screen.binding.slidersLayout.setVisibility(View.GONE);
                    }
                }
                touchX = event.getX();
                touchY = event.getY();
                if (!imageMoveEnabled) {

                    // Starts a stroke that records the current brush settings, so that undo/redo
                    // can replay it exactly.
                    touchDown = true;
                    needsRedraw = true;


                    ShapeStroke stroke = new ShapeStroke(newOffX,newOffY);
                    stroke.scale = scale;
                    stroke.mode =  mode;
                    stroke.shape = currentShape;
                    stroke.offset = cursorOffset;
                    stroke.size = cursorSize;
                    currentState.strokes.add(stroke);


                    PointF point = new PointF(touchX, touchY);
                    points.add(point);
                }

            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {

                //Fill mode
                if(mode == 9) {

                  // Fill mode ignores moves entirely, so it neither pans nor repaints here.
                  return true;
                }

                float dx = lastX - touchX;
                float dy = lastY - touchY;

                needsRedraw = true;

                if (imageMoveEnabled) {

                    float originX = currentState.bounds.offsetX;
                    float originY = currentState.bounds.offsetY;

                    // Pans an axis only when the image covers more than half the view, and keeps
                    // the offset between half the view and half the view minus the image size; a
                    // 1080 view and a 2160 image allow offsetX from -1620 to 540, so the image
                    // always covers the centre.
                    if (currentState.bounds.width > (getMeasuredWidth() >> 1)) {

                        if (originX + dx <= getMeasuredWidth()>> 1 && originX + dx >= (getMeasuredWidth() >> 1) - currentState.bounds.width) {

                            currentState.bounds.offsetX = originX + dx;
                            // offsetX moves opposite to the bounds, so it stays their negation.
                            offsetX = offsetX - dx;
                        }
                    }

                    if (currentState.bounds.height > (getMeasuredHeight() >> 1)) {

                        if (originY + dy <= getMeasuredHeight() >> 1 && originY + dy >= (getMeasuredHeight() >> 1) - currentState.bounds.height) {

                            currentState.bounds.offsetY = originY + dy;
                            offsetY = offsetY - dy;
                        }
                    }
                } else {

                    if(mode == 9) {

                        return true;
                    }

                    ShapeStroke stroke = new ShapeStroke(newOffX,newOffY);
                    stroke.scale = scale;
                    stroke.mode =  mode;
                    stroke.shape = currentShape;
                    stroke.offset = cursorOffset;
                    stroke.size = cursorSize;
                    currentState.strokes.add(stroke);

                    PointF point = new PointF(lastX, lastY);
                    points.add(point);

                }

                touchX = lastX;
                touchY = lastY;
            }



            if (event.getAction() == MotionEvent.ACTION_UP) {
                
                touchDown = false;
                
                // Runs after pans as well, so panning also creates a history entry.
                pushState();
            }
                
            // Fill strokes go to a background task; other strokes are drawn here. On ACTION_UP
            // this runs after pushState, on the copy, so the last stroke is drawn once more.
            if (imageMoveEnabled==false && currentState.strokes.size() > 0 && needsRedraw == true) {

                if(currentState.strokes.get(currentState.strokes.size()-1).mode == 9)
                {
                    new ShapeDrawTask().execute();
                }
                else {
                    // drawShape takes the shape from currentShape, not from the stroke.
                    drawShape(cursorSize, cursorOffset, currentState.strokes.size() - 1, drawCanvas, activePaint);

                }
            }

            postInvalidate();

        }
        else    {

            // On this path touchListener must already be set, since it is used without a null
            // check.
            if (((NewEditScreenCallback) touchListener).screen.binding.slidersLayout.getVisibility() == View.VISIBLE) {
                ((NewEditScreenCallback) touchListener).screen.binding.slidersLayout.setVisibility(View.GONE);
            }

            Log.d("PHOTO_CUT","onTouch: Returning 1");

        }
        return true;
    }

    /**
     * Hook that runs on the UI thread after undo or redo finishes; it does nothing here.
     */
    public final void onHistoryChanged() {
    }
    
    /**
     * Draws the stroke at position into the canvas. Screen-pixel sizes and offsets are divided by
     * the stroke's scale to get bitmap pixels, so cursorSize 60 at scale 0.5 gives a half-size of
     * 60. The shape comes from currentShape, so a replay must set it first; each shape sets its
     * own blur after the filter is cleared.
     */
    public final void drawShape(float cursorSize , float cursorOffset , int position, Canvas drawCanvas, Paint paint)
    {
        paint.setMaskFilter(null);

        float strokeScale = currentState.strokes.get(position).scale;

        switch (currentShape) {

            //Triangle
            case 3:
            {

                float pt1x = currentState.strokes.get(position).x, pt1y = currentState.strokes.get(position).y;
                float halfSize = (int)cursorSize/2,offset =cursorOffset;

                // Only the sizes are scaled; the stroke's x and y are already in bitmap pixels.
                halfSize = halfSize/strokeScale;
                offset = offset/strokeScale;

                float pt2x = currentState.strokes.get(position).x-halfSize, pt2y = currentState.strokes.get(position).y+halfSize -offset;
                float pt3x = currentState.strokes.get(position).x+halfSize, pt3y = currentState.strokes.get(position).y+halfSize -offset;

                Path shapePath = new Path();
                shapePath.moveTo(pt1x,pt1y-halfSize-offset);
                shapePath.lineTo(pt2x,pt2y);
                shapePath.lineTo(pt3x,pt3y);
                shapePath.close();

                paint.setMaskFilter(new BlurMaskFilter( blurRadius, BlurMaskFilter.Blur.NORMAL));
                drawCanvas.drawPath(shapePath,paint);
                break;
            }

            //Hexagon
            case 5:
            {
                float pt1x = currentState.strokes.get(position).x, pt1y = currentState.strokes.get(position).y;

                float halfSize = (int)cursorSize/2,offset =cursorOffset;

                halfSize = halfSize/strokeScale;
                offset = offset/strokeScale;

                float pt2x = currentState.strokes.get(position).x-halfSize, pt2y = currentState.strokes.get(position).y - offset;

                // Quarter width for the two lower vertices, truncated like the half.
                float quarter = (int)cursorSize/4;
                quarter = quarter/strokeScale;

                float pt3x = currentState.strokes.get(position).x - quarter, pt3y = currentState.strokes.get(position).y + halfSize -offset;
                float pt4x = currentState.strokes.get(position).x+quarter, pt4y = currentState.strokes.get(position).y+halfSize -offset;

                float pt5x = currentState.strokes.get(position).x+halfSize, pt5y = currentState.strokes.get(position).y - offset;



                Path shapePath = new Path();
                shapePath.moveTo(pt1x,pt1y-halfSize-offset);
                shapePath.lineTo(pt2x,pt2y);
                shapePath.lineTo(pt3x,pt3y);
                shapePath.lineTo(pt4x,pt4y);
                shapePath.lineTo(pt5x,pt5y);

                paint.setMaskFilter(new BlurMaskFilter( blurRadius, BlurMaskFilter.Blur.NORMAL));
                drawCanvas.drawPath(shapePath,paint);
                break;
            }

            //Square
            case 4:
            {

                float offset =cursorOffset;

                offset = offset/strokeScale;

                // Unlike the other shapes, the size is not truncated to int here.
                float halfSide = cursorSize/2;
                halfSide = halfSide/strokeScale;

                RectF square = new RectF(currentState.strokes.get(position).x-halfSide, currentState.strokes.get(position).y-halfSide - offset,currentState.strokes.get(position).x+halfSide ,currentState.strokes.get(position).y+halfSide -offset);

                paint.setMaskFilter(new BlurMaskFilter( blurRadius, BlurMaskFilter.Blur.NORMAL));
                drawCanvas.drawRect(square,paint);
                break;
            }

            //Circle
            case 1:
            {
                // Draw circle

                paint.setMaskFilter(new BlurMaskFilter( blurRadius, BlurMaskFilter.Blur.NORMAL));

                drawCanvas.drawCircle(currentState.strokes.get(position).x, currentState.strokes.get(position).y-cursorOffset/strokeScale, ((int)cursorSize/2)/strokeScale, paint);
                break;
            }

            //Rounded square
            case 2:
            {

                float halfSide = (int)cursorSize/2;
                halfSide = halfSide/strokeScale;

                RectF roundSquare = new RectF(currentState.strokes.get(position).x-halfSide,
                        currentState.strokes.get(position).y-halfSide - cursorOffset/strokeScale,
                        currentState.strokes.get(position).x+halfSide,
                        currentState.strokes.get(position).y+halfSide - cursorOffset/strokeScale
                );

                paint.setMaskFilter(new BlurMaskFilter( blurRadius, BlurMaskFilter.Blur.NORMAL));
                drawCanvas.drawRoundRect(roundSquare, cornerRadius, cornerRadius, paint);
                break;
            }

            //Blur circle, or flood fill in fill mode
            case 6:
            {
                // SOLID keeps the shape fully painted and adds a blurred halo outside it.
                paint.setMaskFilter(new BlurMaskFilter( blurRadius, BlurMaskFilter.Blur.SOLID));
                // Fill strokes clear a region of similar colour from the stroke point, writing to
                // savedBitmap directly; the canvas and paint are not used, and any exception is
                // dropped.
                if (currentState.strokes.get(position).mode == 9)
                {
                    try
                    {
                        floodFill((int) currentState.strokes.get(position).x,(int) currentState.strokes.get(position).y);
                    }
                    catch (Exception e)
                    {

                    }
                }
                else
                drawCanvas.drawCircle(currentState.strokes.get(position).x, currentState.strokes.get(position).y-cursorOffset/strokeScale, ((int)cursorSize/2)/strokeScale, paint);
                break;

            }

        }

    }

    /**
     * Steps forward one history entry. The work runs off the UI thread, and the loading callbacks
     * run on the UI thread before and after it.
     */
    public final class  RedoTask extends AsyncTask<Void, Void ,Void>
    {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if(loadingListener!=null)
                loadingListener.showLoading();
        }

        @Override
        public final Void  doInBackground(Void... params)
        {
            // Only advances when an entry exists past stateIndex.
            if (stateIndex + 1 < undoStack.size()) {
                stateIndex++;
                currentState = undoStack.get(stateIndex).copy();


                // savedBitmap already shows the previous entry, so only the strokes added since
                // then are replayed: with 4 strokes before and 7 after, positions 4 to 6 are
                // drawn.
                if( (stateIndex-1) >= 0 && undoStack.size() >= stateIndex )
                {
                    int strokeSize = undoStack.get(stateIndex-1).strokes.size();
                    for (int position = strokeSize ; position <= currentState.strokes.size()-1; position++)
                    {

                        // drawShape reads mode, shape and scale from fields, so each stroke's own
                        // settings are restored first; the last replayed stroke's settings remain
                        // in place afterwards.
                        setDrawMode(currentState.strokes.get(position).mode);
                        setCurrentShape(currentState.strokes.get(position).shape);
                        scale = currentState.strokes.get(position).scale;
                        drawShape(currentState.strokes.get(position).size , currentState.strokes.get(position).offset , position, drawCanvas, activePaint);

                    }


                    ImageBounds bounds = currentState.bounds;
                    offsetX = -bounds.offsetX;
                    offsetY = -bounds.offsetY;
                }

                postInvalidate();
            }
            return  null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            EditImageView.this.onHistoryChanged();

            if(loadingListener!=null)
                loadingListener.hideLoading();
        }
    }

    /**
     * Draws the newest stroke off the UI thread; onTouch uses it for fill strokes.
     */
    public final class ShapeDrawTask extends AsyncTask<Void, Void ,Void>
    {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if(loadingListener!=null)
                loadingListener.showLoading();
        }

        @Override
        public final Void  doInBackground(Void... params)
        {
            drawShape(cursorSize, cursorOffset , currentState.strokes.size() - 1, drawCanvas, activePaint);
            return  null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            invalidate();
            if(loadingListener!=null)
                loadingListener.hideLoading();
        }
    }




    /**
     * Steps back one history entry by redrawing the source and replaying every stroke of that
     * entry. It is only valid while stateIndex is at least 1.
     */
    public final class UndoTask extends AsyncTask<Void, Void ,Void>
    {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if(loadingListener!=null)
                loadingListener.showLoading();
        }

        @Override
        public final Void doInBackground(Void... params)
        {
            stateIndex--;

            currentState = undoStack.get(stateIndex).copy();

            //Draw the Contents from the original bitmap again , on which we will perform strokes only
            drawCanvas.drawBitmap(croppedBitmap,0,0,null);
            // Replays in the original order, since later strokes can cover earlier ones.
            for(int i =0; i <= currentState.strokes.size()-1; i++ )
            {
                setDrawMode(currentState.strokes.get(i).mode);
                setCurrentShape(currentState.strokes.get(i).shape);
                scale = currentState.strokes.get(i).scale;
                drawShape(currentState.strokes.get(i).size, currentState.strokes.get(i).offset,i,drawCanvas, activePaint);
            }

            // Restores the pan offsets that touch conversion needs for the restored bounds.
            ImageBounds bounds = currentState.bounds;
            offsetX = -bounds.offsetX;
            offsetY = -bounds.offsetY;

            postInvalidate();
            return  null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            invalidate();
            EditImageView.this.onHistoryChanged();
            if(loadingListener!=null)
                loadingListener.hideLoading();
        }
    }

    /**
     * Moves the last touch point without adding one, which shifts where the outline is drawn.
     */
    public final void updateLastPoint(float x, float y) {
        
        if (points != null && points.size() > 0) {
            points.get(points.size() - 1).set(x, y);
        }
    }

    /**
     * Makes the connected area around (x, y) whose colour matches the start pixel transparent in
     * savedBitmap. A point outside the bitmap makes getPixel throw, and the method returns.
     */
    public final void floodFill(int x, int y) {

        int imageExactColor = 0;

        try

        {
            imageExactColor = EditImageView.savedBitmap.getPixel(x, y);

        }catch (Exception e)
        {
            e.printStackTrace();
            return;
        }


        long startTime= System.currentTimeMillis();

        Log.d("PHOTO_CUT","floodFillColor: Starting Recursion");

        fillRed = Color.red(imageExactColor);
        fillBlue = Color.blue(imageExactColor);
        fillGreen = Color.green(imageExactColor);

        // A transparent start pixel leaves the bitmap unchanged.
        if(imageExactColor!=Color.TRANSPARENT) {
            Point startingPoint = new Point(x, y);
            // Uses an explicit stack rather than recursion, so a large region does not grow the
            // call stack.
            Stack<Point> stack = new Stack<>();
            stack.push(startingPoint);

            while (!stack.empty()) {
                Point currentPoint = stack.pop();
                int pixel = savedBitmap.getPixel(currentPoint.x, currentPoint.y);
                int red = Color.red(pixel);
                int blue = Color.blue(pixel);
                int green = Color.green(pixel);

                // Clear pixels whose colour is within 20 of the start colour on every channel
                if (red + 20 > fillRed && red - 20 < fillRed &&
                        blue + 20 > fillBlue && blue - 20 < fillBlue &&
                        green + 20 > fillGreen && green - 20 < fillGreen) {



                    // Cleared pixels become TRANSPARENT, and only neighbours that are not
                    // transparent are pushed, so the fill does not spread back over what it has
                    // cleared.
                    savedBitmap.setPixel(currentPoint.x, currentPoint.y, Color.TRANSPARENT);



                    if(currentPoint.x >0 && savedBitmap.getPixel(currentPoint.x- 1, currentPoint.y)!=Color.TRANSPARENT) {
                        stack.push(new Point(currentPoint.x - 1, currentPoint.y));
                    }
                    if (currentPoint.x < savedBitmap.getWidth() - 1 && savedBitmap.getPixel(currentPoint.x + 1, currentPoint.y)!=Color.TRANSPARENT) {
                        stack.push(new Point(currentPoint.x + 1, currentPoint.y));
                    }
                    if (currentPoint.y < savedBitmap.getHeight() - 1 && savedBitmap.getPixel(currentPoint.x, currentPoint.y + 1)!=Color.TRANSPARENT) {
                        stack.push(new Point(currentPoint.x, currentPoint.y + 1));
                    }
                    if (currentPoint.y > 0 && savedBitmap.getPixel(currentPoint.x, currentPoint.y - 1)!=Color.TRANSPARENT) {
                        stack.push(new Point(currentPoint.x, currentPoint.y - 1));
                    }

                }
            }
        }

        int updatedPixelsCount = 0;
        long endTime  = System.currentTimeMillis() - startTime;

        Log.d("PHOTO_CUT","floodFillColor: Recursion Ends Here after : " + endTime/1000 +" sec "+ "  and updated : " + updatedPixelsCount + " Pixels");
    }

    
    public void setLoadingDialogListener(LoadingDialogListener listener ) {
        this.loadingListener = listener;
    }

    public Bitmap getSavedBitmap()
    {
        return EditImageView.savedBitmap;
    }

    public int getCurrentStateIndex()
    {
        return  stateIndex;
    }

    public int getCurrentShape()
    {
        return  currentShape;
    }

    public Bitmap getCroppedBimap()
    {
        return   croppedBitmap;
    }

    //Touch Listerners event
    public void setOnTouchDetectListener(ScreenCallback listener) {
        
        touchListener = listener;
        
    }




    /**
     * Alpha-80 paint for the copy-mode overlay; field initializers run before the constructor
     * body, so it is ready before the first draw.
     */
    public TranslucentPaint translucentPaint = new TranslucentPaint();
}
