/*
 * Hosts an ordered list of canvas elements, both text stickers and image stickers, draws them over
 * a background, and lets the user select, move, scale, rotate, flip and delete them by touch.
 * dispatchTouchEvent hit-tests each ACTION_DOWN from the top of the list to set selectedIndex,
 * then passes events to onTouch. onTouch records the down state, namely which handle was hit, the
 * start rotation and the start diagonal, applies it on each move, and commits a delete or flip on
 * release. onDraw paints an optional alignment grid, the background, and each visible element,
 * laying text out straight or along a curved path. getStickersAndTextClassArray and
 * setStickersAndTextClassArray turn the elements into TextProperties copies and back, using the
 * italic and bold flags to mark which kind each entry is.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import util.SharedHelpers;

import app.cutout.AppUtils;
import app.cutout.BitmapUtils;
import app.listener.TextEditListener;
import app.preset.CanvasElement;
import app.preset.CanvasPresets;
import app.preset.EditableSticker;
import app.preset.GradientStyle;
import app.preset.PosterSpec;
import app.preset.BackgroundSettings;
import app.preset.TextProperties;
import app.preset.TextSticker;

import com.renlazo.photocutpaste.R;

import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class StickerView extends View implements View.OnTouchListener {

    /**
     * Draw order is list order, so index 0 is painted first and lies at the bottom. Hit-testing
     * walks from the end, so the last element is the topmost one that can be picked. selectedIndex
     * and pressedIndex are positions in this list, so removing or inserting elements shifts what
     * they point to.
     */
    public Vector<CanvasElement> elements = new Vector<>();
    /**
     * Set on ACTION_DOWN in onTouch and cleared on ACTION_UP. While it is true and
     * backgroundClassEnabled is false, onDraw paints the alignment grid behind everything.
     */
    public boolean touching;
    /**
     * Half the side of the square hit box placed around each handle corner. It starts as the
     * remove icon's width plus 2 dp in pixels, and scaleTouchArea divides it by the preset scale.
     */
    public float touchArea;

    //current Dragging process related variables

    public float downX;

    /**
     * Last pointer position. Each ACTION_MOVE resets it to the current point, so the dx and dy
     * computed on the next move are per-event deltas rather than totals since the press.
     */
    public float downY;
    /**
     * -1 means nothing is selected. Every reader checks the range before indexing elements.
     */
    public int selectedIndex = -1;
    /**
     * The selection as it stood before the current ACTION_DOWN. Handles are only tested when the
     * press lands on the element that was already selected. A first tap on a corner therefore just
     * selects the element, and a second press on that corner grabs the handle.
     */
    public int pressedIndex = -1;

    /**
     * When true, onDraw first fills the whole view with backgroundColor. Tiled backgrounds turn it
     * off because the tiles cover everything.
     */
    public boolean useSolidBackground = true;
    /**
     * Set when a press starts on the delete handle. During the drag it follows whether the finger
     * is still over that handle, and ACTION_UP removes the element only if it is still true.
     */
    public boolean touchingDelete;
    /**
     * Rotation of the selected element at press time, truncated to whole degrees. Rotate drags add
     * the measured angle to it instead of adding to the live rotation, so the result does not
     * build up from one move to the next.
     */
    public int startRotation;
    /**
     * For an image sticker, the screen corner at screenCorners[0..1], captured on press. It stays
     * fixed while the opposite corner follows the finger during scaling.
     */
    public float anchorX;
    public float anchorY;
    /**
     * Set when a press lands on an image sticker's fourth corner and no higher-priority handle was
     * hit. ACTION_UP acts on it.
     */
    public boolean touchingFlip;


    /**
     * When false, dispatchTouchEvent clears the selection and consumes nothing, and onTouch
     * returns at once.
     */
    public boolean touchEnabled = true;

    /**
     * Point where the rotate gesture began. Unlike downX it is not updated on move, so each move
     * measures the total angle from the press point around the element's origin.
     */
    public double rotateStartX;

    public double rotateStartY;




    /**
     * Hook run after addElement and after a press selects an element. It does nothing here, and
     * because the class is not final a subclass can override it.
     */
    public void onSelectionChanged() {

    }

    // transparent white
    public int backgroundColor = 0xFFFFFF;

    /**
     * Shared by the solid fill and the tiled background. Its colour is put back to white after the
     * solid fill, and the tile shader stays attached until clearBackground removes it.
     */
    public Paint backgroundPaint = new Paint();
    public Paint bitmapPaint = new Paint();
    /**
     * Scratch paint for fitTextSize only. Its size and typeface are overwritten on every call.
     */
    public Paint measurePaint = new Paint();
    /**
     * Source image for the tiled shader or for backgroundSticker. clearBackground recycles it, so
     * it must be replaced before being drawn again.
     */
    public Bitmap backgroundBitmap;
    /**
     * Non-null means an image background is active. Drawing checks this field even for tiled mode,
     * where the tiles actually come from backgroundBitmap.
     */
    public EditableSticker backgroundSticker;
    /**
     * When true, background setters write the choice into backgroundSettings so it can be read
     * back, and onDraw skips the touch grid.
     */
    public boolean backgroundClassEnabled;
    public boolean tiledBackground;
    /**
     * Description of the current background. Its count field selects the kind, following the codes
     * listed in setBackgroundSettings, and index or label hold the colour or file path.
     */
    public BackgroundSettings backgroundSettings = new BackgroundSettings();
    /**
     * Receives the selected text sticker when a double tap ends on it.
     */
    public TextEditListener textEditListener;
    /**
     * Scratch list that both export and import clear and refill on every call.
     */
    public Vector<TextProperties> elementParams = new Vector<>();
    private Paint unusedPaint = new Paint();
    /**
     * Text size at press time. Scale drags add the change in diagonal length to it.
     */
    public float startTextSize;
    /**
     * Distance between the flip and rotate corners of a text sticker at press time. Scaling
     * compares the live delete-corner-to-finger distance against it.
     */
    public double startDiagonal;
    /**
     * Despite the name, this holds the text sticker's delete corner at press time, which is the
     * corner opposite the scale handle in the outline path. The scale distance is measured from
     * here.
     */
    public float startCenterX;
    public float startCenterY;
    /**
     * Exactly one of scaleTouched, rotateTouched, touchingDelete and touchingFlip can become true
     * on a press, checked in that priority order. All four are reset on ACTION_UP.
     */
    public boolean scaleTouched;
    public boolean rotateTouched;

    /**
     * Fed every event from onTouch so that it sees complete tap sequences and can report double
     * taps.
     */
    public GestureDetector gestureDetector;

    /**
     * Hook run whenever a press or addElement selects an element. It does nothing here.
     */
    public void onElementSelected() {

    }

    /**
     * Hook run when clearSelection is asked to notify and after an element is deleted by touch.
     */
    public void onElementsChanged() {

    }

    

    /**
     * Touch input reaches onTouch through dispatchTouchEvent, which is overridden here without
     * calling the superclass, so that override decides which events get handled.
     */
    public StickerView(Context context) {
        super(context);
        touching = false;
        setOnTouchListener(this);
        // Base hit size for the handles: the width of the cached remove icon plus 2 dp converted
        // to pixels. Example: a 48 px icon and 2 dp equal to 6 px give 54, before any division in
        // scaleTouchArea.
        touchArea = BitmapUtils.loadBitmapCached(getContext(), R.drawable.icon_remove).getWidth() + AppUtils.dpToPxByXdpi(2, getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {

                // Double taps are ignored while touch is disabled, the same as every other
                // gesture.
                if (!touchEnabled)
                    return false;

                // onDoubleTapEvent is called for the down, move and up of the second tap. Acting
                // only on ACTION_UP opens the editor once per double tap.
                if (e.getAction() == MotionEvent.ACTION_UP) {


                    // selectedIndex was already set by the hit test of the second tap's
                    // ACTION_DOWN, so this edits whichever text sticker lies under the finger.
                    // Image stickers get no editor.
                    if (textEditListener != null && selectedIndex >= 0 && elements.get(selectedIndex) instanceof TextSticker) {
                        textEditListener.onTextEdit((TextSticker) elements.get(selectedIndex));
                    }

                }
                return super.onDoubleTapEvent(e);
            }


        });
    }


    Random r = new Random();



    /**
     * Scans from index 0 and returns the first EditableSticker whose selected flag is set, or null
     * if there is none. Selection normally marks at most one element, so order rarely matters.
     */
    public EditableSticker getSeletectedSticker() {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof EditableSticker
                    && ((EditableSticker) elements.get(i)).selected) {
                return ((EditableSticker) elements.get(i));
            }
        }
        return null;
    }

    /**
     * Clears every element's flag, not just the one at selectedIndex, so stale flags cannot
     * survive. The redraw it requests runs later, after selectedIndex has been reset.
     */
    public final void clearSelection(boolean notify) {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).selected) {
                elements.get(i).selected = false;
            }
        }
        if (notify)
            onElementsChanged();
        invalidate();
        selectedIndex = -1;
    }




    /**
     * An index of -1, or any index outside 0..size-1, appends the element on top. A valid index
     * inserts it there and pushes later elements up.
     */
    public final void addElement(CanvasElement element, int index) {
        // The new element becomes the only selected one (the refine tool takes the first selected).
        clearSelection(false);
        element.selected = true;

        if (index >= 0 && index < elements.size()) {
            elements.add(index, element);
        } else {
            elements.add(element);
        }

        // indexOf returns the first match, so if the same element is already in the list,
        // selectedIndex points at the earlier copy.
        selectedIndex = elements.indexOf(element);
        onSelectionChanged();
        onElementSelected();

        // postInvalidate rather than invalidate, so the redraw is queued on the UI thread even
        // when this is called from another thread.
        postInvalidate();

    }

    /**
     * Divides the handle hit size by the preset scale, matching the 1/scale applied to the handle
     * icons in onDraw. Example: 54 at scale 0.5 becomes 108. Each call divides again, and a
     * non-positive scale leaves it unchanged.
     */
    public final void scaleTouchArea() {
        Log.d("PHOTO_CUT", "FramesView: Touch Area before multiplication : " + touchArea);

        float presetScale = CanvasPresets.selected.scale;
        if (presetScale > 0) {
            touchArea = touchArea / presetScale;
        }
        Log.d("PHOTO_CUT", "FramesView: Touch Area after multiplication : " + touchArea);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        // With touch disabled, any event clears the selection with notification and reports the
        // event as unhandled.
        if (!touchEnabled) {
            clearSelection(true);
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        // Every event is first given to the element that is selected at that moment. On
        // ACTION_DOWN this is the previous selection, before the hit test below replaces it.
        if (elements != null && elements.size() > selectedIndex && selectedIndex >= 0)
            elements.get(selectedIndex).handleTouch(event);


        // pressedIndex keeps the old selection so onTouch can tell a press on the already selected
        // element, which may grab a handle, from a press that selects something new.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedIndex = selectedIndex;
            clearSelection(true);


            int newPos = -1;

            // topmost unlocked element under the touch point gets selected
            for (int i = elements.size() - 1; i >= 0; i--) {
                boolean touched = false;

                if (elements.get(i) instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) elements.get(i);

                    if (!sticker.properties.locked) {
                        // Turning the touch point by -rotation about the sticker's (x, y) lets it
                        // be tested against the unrotated bounds. At rotation 90, a touch 10 px
                        // below the origin maps to (10, 0).
                        Matrix matrix = new Matrix();
                        matrix.setRotate(-sticker.properties.rotation);

                        float[] point = new float[2];

                        point[0] = x - sticker.properties.x;
                        point[1] = y - sticker.properties.y;
                        matrix.mapPoints(point);
                        // sticker.bounds is compared in the sticker's own frame, relative to its
                        // (x, y) and unrotated.
                        touched = sticker.bounds.contains(point[0], point[1]);
                        if (touched) {
                            sticker.selected = true;
                        }
                    }
                } else if (elements.get(i) instanceof EditableSticker) {
                    EditableSticker sticker = (EditableSticker) elements.get(i);

                    if (!sticker.properties.locked) {
                        // Image stickers do their own rotated hit test in hitTest.
                        touched = sticker.hitTest(x, y);
                        if (touched) {
                            sticker.selected = true;
                        }
                    }
                }
                // The scan stops at the first hit from the top, so at most one element gets
                // selected and elements underneath are never flagged.
                if (touched) {
                    newPos = i;
                    break;
                }
            }

            // onTouch is called directly with the same down event so that it records the press
            // position and handle flags. Returning true makes this view receive the rest of the
            // gesture.
            this.selectedIndex = newPos;
            if (newPos >= 0) {
                onTouch(this, event);
                onSelectionChanged();
                onElementSelected();
                return true;
            } else {
                // A press on empty canvas notifies listeners and falls through to return false, so
                // neither onTouch nor the gesture detector sees the press.
                clearSelection(true);
            }
        }


        // Move and up events always go to onTouch, which checks selectedIndex itself before
        // changing anything.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            onTouch(this, event);
            return true;
        }


        return false;
    }

    /**
     * Like getSeletectedSticker but for text stickers: the first selected one in list order, or
     * null.
     */
    public TextSticker getSeletectedTextView() {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof TextSticker &&
                    ((TextSticker) elements.get(i)).selected) {
                return ((TextSticker) elements.get(i));
            }
        }
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // The grid is shown only while a finger is down and the background-class mode is off, as
        // an aid for lining elements up.
        if (!backgroundClassEnabled && touching) {
            Paint gridPaint = new Paint();

            gridPaint.setColor(0xff999999);

            int cx = getWidth() / 2;
            int cy = getHeight() / 2;

            // The spacing and stroke are given in dp and divided by the preset scale so that they
            // keep a constant on-screen size when the canvas is shown scaled. The results are
            // truncated to whole pixels.
            int gridStep = (int) (AppUtils.dpToPxByDensity(getContext(), 12) / CanvasPresets.selected.scale);

            gridPaint.setStrokeWidth((int) (AppUtils.dpToPxByDensity(getContext(), 4) / CanvasPresets.selected.scale));

            // The two centre lines are drawn at full stroke. All the other lines are drawn at half
            // that width in a lighter grey.
            canvas.drawLine(0, cy, getWidth(), cy, gridPaint);
            canvas.drawLine(cx, 0, cx, getHeight(), gridPaint);


            gridPaint.setStrokeWidth((gridPaint.getStrokeWidth() / 2));
            gridPaint.setColor(0xffaaaaaa);
            // Lines are stepped outward from the centre, so one always passes through the middle.
            // Example: height 1000 and step 30 give cy 500, lines at 470, 440 and so on down to
            // 20, and at 530 up to 980.
            for (int i = cy - gridStep; 0 < i; i -= gridStep) {
                canvas.drawLine(0, i, getWidth(), i, gridPaint);

            }

            for (int i = cy + gridStep; i < getHeight(); i += gridStep) {
                canvas.drawLine(0, i, getWidth(), i, gridPaint);
            }

            for (int i = cx - gridStep; 0 < i; i -= gridStep) {
                canvas.drawLine(i, 0, i, getHeight(), gridPaint);

            }

            for (int i = cx + gridStep; i < getWidth(); i += gridStep) {
                canvas.drawLine(i, 0, i, getHeight(), gridPaint);

            }

        }
        // The fill colour comes from backgroundColor, whose default has zero alpha and so leaves
        // whatever lies behind the view visible. The paint is then returned to white for the tiled
        // branch.
        if (useSolidBackground) {
            backgroundPaint.setColor(backgroundColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
            backgroundPaint.setColor(Color.WHITE);
        }

        if (backgroundSticker != null) {

            // The area is filled white first, so transparent parts of the tile show white. The
            // REPEAT shader then covers the whole clip with copies of backgroundBitmap starting at
            // the view origin.
            if (tiledBackground) {
                backgroundPaint.setColor(Color.WHITE);

                canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
                BitmapShader bitmapShader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                backgroundPaint.setShader(bitmapShader);
                canvas.drawPaint(backgroundPaint);


            } else {
                Log.d("NAME_ART", "Drawing Background : ");
                backgroundSticker.drawSticker(canvas, getContext());
            }

        }

        // Elements are drawn in list order, so later elements paint over earlier ones, matching
        // the top-down hit test.
        Iterator<CanvasElement> iterator = elements.iterator();
        while (iterator.hasNext()) {
            CanvasElement sticker = iterator.next();
            if (sticker.properties.visible)
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;

                    Context context = getContext();

                    TextProperties props = textSticker.properties;

                    String text = props.text;

                    // Size, flags, shadow, colour and decorations are reapplied every frame from
                    // properties, so any change made to properties appears on the next draw
                    // without further calls.
                    textSticker.paint.setTextSize(props.size);

                    textSticker.paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG |
                            Paint.SUBPIXEL_TEXT_FLAG);

                    // Several property fields are used here as they stand: cornerRadius, passed
                    // through AppUtils.clamp with 0 and the text size, becomes the shadow radius,
                    // skewX and skewY become the shadow offsets, and strokeColor becomes the
                    // shadow colour.
                    textSticker.paint.setShadowLayer(AppUtils.clamp(0, props.size, props.cornerRadius), props.skewX, props.skewY, props.strokeColor);
                    textSticker.paint.setColor(props.color);

                    // setColor also sets the alpha channel, so the opacity has to be applied after
                    // it or it would be overwritten.
                    textSticker.paint.setAlpha(props.opacity);

                    // flipH drives strike-through and flipV drives underline. The flag calls below
                    // set the same decorations through the raw flag bits.
                    textSticker.paint.setStrikeThruText(props.flipH);

                    // Letter spacing comes from shadowDx and needs API 21. Word spacing comes from
                    // shadowDy and needs API 29. Older devices skip them.
                    if (Build.VERSION.SDK_INT >= 21)
                        textSticker.paint.setLetterSpacing(props.shadowDx);

                    if (props.flipV) {
                        textSticker.paint.setFlags(textSticker.paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }

                    textSticker.paint.setUnderlineText(props.flipV);
                    if (props.flipH) {
                        textSticker.paint.setFlags(textSticker.paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    textSticker.setGradient(props.gradient);

                    if (Build.VERSION.SDK_INT >= 29) {
                        textSticker.paint.setWordSpacing(props.shadowDy );
                    }

                    textSticker.initPointsForText();

                    // alpha chooses the layout. Values above 102 bend the text over an arc, 98 to
                    // 102 draw it straight, and values below 98 hang it under an arc. Example:
                    // alpha 150 gives an interpolator input of (200 - 150) / 98, about 0.51, and
                    // alpha 200 gives 0.
                    if (props.alpha > 102) {

                        //curved text
                        float stringLength = textSticker.paint.measureText(props.text);

                        float offsetPercent = (200 - props.alpha) / 98.0f;
                        float range = textSticker.radiusMax - textSticker.radiusMin;

                        // The radius is radiusMin plus a share of (radiusMax - radiusMin)
                        // taken from the interpolator. An input of 0 yields whatever radius the
                        // interpolator gives at 0, so the curve strength depends on that curve as
                        // well as on alpha.
                        textSticker.pathOffset = textSticker.radiusMin + range * textSticker.interpolator.getInterpolation(offsetPercent);

                        textSticker.path = new Path();

                        Matrix matrix = new Matrix();

                        // The sweep is the arc angle whose length equals the text width: length /
                        // (2πr) × 360. Example: text 314 px wide on a radius of 100 gives 180
                        // degrees.
                        float sweep = (float) (stringLength * 360f / (2 * Math.PI * textSticker.pathOffset));
                        // The circle has radius pathOffset and centre (0, pathOffset), so its top
                        // point is the origin. The arc starts at the rightmost point, 0 degrees,
                        // and sweeps clockwise.
                        textSticker.path.arcTo(new RectF(-textSticker.pathOffset, 0f, textSticker.pathOffset,
                                textSticker.pathOffset * 2f), 0f, sweep, true);


                        // Rotating about the circle centre by 270 minus half the sweep centres the
                        // arc on the top point. The text therefore runs over the top of the
                        // circle, with the middle of the text at the origin.
                        matrix.setRotate(
                                270 - (sweep / 2f), 0f, textSticker.pathOffset
                        );


                        textSticker.path.transform(matrix);

                        // The bounds are taken before the path is rotated and moved, so the
                        // boundary size reflects the unrotated arc.
                        RectF pathBounds = new RectF();

                        textSticker.path.computeBounds(pathBounds, true);

                        matrix.reset();
                        // The arc is rotated about its top point, which sits at the origin, and
                        // then moved so that point lands half a text size below (x, y).
                        matrix.preRotate(props.rotation);

                        matrix.postTranslate(props.x, props.y + textSticker.paint.getTextSize() / 2);

                        textSticker.path.transform(matrix);


                        // The handle box is the arc's bounding box padded by twice the text size
                        // in each direction, which leaves room for the glyphs that stand off the
                        // path.
                        textSticker.setBoundaryPoints(
                                (int) (pathBounds.right - pathBounds.left + textSticker.paint.getTextSize() * 2f),
                                (int) (pathBounds.bottom - pathBounds.top + textSticker.paint.getTextSize() * 2f));


                        canvas.save();


                        // The delete and scale corners are opposite each other in the outline
                        // path, so their midpoint is the centre of the handle box, which is the
                        // pivot for both tilts.
                        float cx = (textSticker.scaleX + textSticker.deleteX) / 2;
                        float cy = (textSticker.scaleY + textSticker.deleteY) / 2;

                        Camera tiltXCamera = new Camera();

                        // The camera tilts around the X axis by strokeResId degrees and, further
                        // down, around the Y axis by fillResId degrees. Each matrix undoes the
                        // sticker rotation about the pivot, moves the pivot to the origin, applies
                        // the camera tilt, moves back and rotates again, so the tilt happens in
                        // the sticker's own frame.
                        tiltXCamera.rotateX(props.strokeResId);

                        matrix.reset();

                        tiltXCamera.getMatrix(matrix);

                        matrix.preTranslate(-cx, -cy);

                        matrix.preRotate(-props.rotation, cx, cy);

                        matrix.postTranslate(cx, cy);
                        matrix.postRotate(props.rotation, cx, cy);

                        canvas.concat(matrix);

                        Camera tiltYCamera = new Camera();

                        tiltYCamera.rotateY(props.fillResId);

                        matrix.reset();

                        tiltYCamera.getMatrix(matrix);

                        matrix.preTranslate(-cx, -cy);

                        matrix.preRotate(-props.rotation, cx, cy);

                        matrix.postTranslate(cx, cy);
                        matrix.postRotate(props.rotation, cx, cy);

                        canvas.concat(matrix);


                        // With zero offsets the glyphs sit on the path itself, standing outward
                        // from the top of the circle.
                        canvas.drawTextOnPath(props.text, textSticker.path, 0f, 0f, textSticker.paint);

                        canvas.restore();

                    } else if (props.alpha >= 98) {

                        // The layout width is the widest line, capped at the canvas width. Lines
                        // longer than the cap are wrapped by StaticLayout.
                        float maxWidth = 0f;
                        for (String line : text.split("\n")) {

                            maxWidth = Math.max(maxWidth, textSticker.paint.measureText(line));

                        }

                        maxWidth = maxWidth < canvas.getWidth() ? maxWidth : canvas.getWidth();

                        textSticker.layout = new StaticLayout(
                                text, new TextPaint(textSticker.paint), (int) maxWidth, textSticker.alignment, 1f,
                                0f, false
                        );

                        // Empty text gives a zero-sized layout, and Bitmap.createBitmap throws for
                        // a zero dimension, so this check skips drawing in that case.
                        if (textSticker.layout.getWidth() > 0 && textSticker.layout.getHeight() > 0) {
                            // The bitmap is one text size larger than the layout in each
                            // dimension, and the layout is centred in it using a shift of one bit,
                            // which halves the difference. Example: a 200×50 layout at text size
                            // 40 gives a 240×90 bitmap drawn at offset (20, 20).
                            Bitmap bitmap = Bitmap.createBitmap(
                                    (int) (textSticker.paint.getTextSize() + textSticker.layout.getWidth()),
                                    (int) (textSticker.paint.getTextSize() + textSticker.layout.getHeight()), Bitmap.Config.ARGB_8888
                            );
                            textSticker.setBoundaryPoints(bitmap.getWidth(), bitmap.getHeight());
                            Canvas textCanvas = new Canvas(bitmap);
                            textCanvas.translate((bitmap.getWidth() - textSticker.layout.getWidth()) >> 1,
                                    (bitmap.getHeight() - textSticker.layout.getHeight()) >> 1);
                            textSticker.layout.draw(textCanvas);

                            canvas.save();

                            Matrix matrix = new Matrix();

                            Camera tiltXCamera = new Camera();

                            tiltXCamera.rotateX(props.strokeResId);

                            matrix.reset();

                            tiltXCamera.getMatrix(matrix);


                            // The X tilt pivots on (x, y). The Y tilt pivots half a text size
                            // above that point.
                            matrix.preTranslate(-props.x, -props.y);
                            matrix.postTranslate(props.x, props.y);

                            canvas.concat(matrix);

                            Camera tiltYCamera = new Camera();

                            tiltYCamera.rotateY(props.fillResId);

                            matrix.reset();

                            tiltYCamera.getMatrix(matrix);

                            matrix.preTranslate(-props.x, -(props.y - textSticker.paint.getTextSize() / 2));
                            matrix.postTranslate(props.x, props.y - textSticker.paint.getTextSize() / 2);

                            canvas.concat(matrix);

                            matrix.reset();

                            // The bitmap is rotated about its own centre and then placed so that
                            // the centre lands on (x, y). (x, y) is therefore the visual centre of
                            // straight text.
                            matrix.preRotate(props.rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);

                            matrix.postTranslate(props.x - bitmap.getWidth() / 2f,
                                    props.y - bitmap.getHeight() / 2f);
                            canvas.drawBitmap(bitmap, matrix, null);

                            canvas.restore();
                        }
                    } else {

                        //curved text
                        float stringLength = textSticker.paint.measureText(props.text);

                        // Here the interpolator input grows with alpha, so alpha 0 gives 0 and
                        // alpha 49 gives 0.5. This mirrors the upper branch, which counts down
                        // from 200.
                        float offsetPercent = props.alpha / 98f;
                        float range = textSticker.radiusMax - textSticker.radiusMin;

                        textSticker.pathOffset = textSticker.radiusMin + range * textSticker.interpolator.getInterpolation(offsetPercent);

                        textSticker.path = new Path();

                        Matrix matrix = new Matrix();

                        float sweep = (float) (stringLength * 360f / (2 * Math.PI * textSticker.pathOffset));
                        // The arc starts at 360 degrees and sweeps counter-clockwise. Rotating it
                        // by half the sweep plus 90 centres it on the circle's bottom point (0, 2
                        // × pathOffset), so the text runs left to right along the underside.
                        textSticker.path.arcTo(new RectF(-textSticker.pathOffset, 0f, textSticker.pathOffset,
                                textSticker.pathOffset * 2f), 360f, -sweep, true);


                        matrix.setRotate(
                                (sweep / 2f) + 90f, 0f, textSticker.pathOffset
                        );


                        textSticker.path.transform(matrix);

                        RectF pathBounds = new RectF();

                        textSticker.path.computeBounds(pathBounds, true);

                        matrix.reset();
                        // The arc is rotated about its bottom point, and the translation moves
                        // that point to half a text size above (x, y).
                        matrix.preRotate(props.rotation, 0f, textSticker.pathOffset * 2f);

                        matrix.postTranslate(props.x, props.y - textSticker.pathOffset * 2f - textSticker.paint.getTextSize() / 2);

                        textSticker.path.transform(matrix);


                        textSticker.setBoundaryPoints(
                                (int) (pathBounds.right - pathBounds.left + textSticker.paint.getTextSize() * 2f),
                                (int) (pathBounds.bottom - pathBounds.top + textSticker.paint.getTextSize() * 2f));


                        canvas.save();


                        float cx = (textSticker.scaleX + textSticker.deleteX) / 2;
                        float cy = (textSticker.scaleY + textSticker.deleteY) / 2;

                        Camera tiltXCamera = new Camera();

                        tiltXCamera.rotateX(props.strokeResId);

                        matrix.reset();

                        tiltXCamera.getMatrix(matrix);

                        matrix.preTranslate(-cx, -cy);

                        matrix.preRotate(-props.rotation, cx, cy);

                        matrix.postTranslate(cx, cy);
                        matrix.postRotate(props.rotation, cx, cy);

                        canvas.concat(matrix);

                        Camera tiltYCamera = new Camera();

                        tiltYCamera.rotateY(props.fillResId);

                        matrix.reset();

                        tiltYCamera.getMatrix(matrix);

                        matrix.preTranslate(-cx, -cy);

                        matrix.preRotate(-props.rotation, cx, cy);

                        matrix.postTranslate(cx, cy);
                        matrix.postRotate(props.rotation, cx, cy);

                        canvas.concat(matrix);


                        // The vertical offset of one text size moves the glyphs off the path by
                        // that amount, unlike the upper curve, which draws them on the path.
                        canvas.drawTextOnPath(props.text, textSticker.path, 0f, textSticker.paint.getTextSize(), textSticker.paint);

                        canvas.restore();
                    }

                    // The outline links the corners in the order delete, rotate, scale, flip. Only
                    // the delete, rotate and scale icons are drawn for text.
                    if (textSticker.selected) {
                        textSticker.strokePaint.setStyle(Paint.Style.STROKE);

                        Path path = new Path();

                        path.moveTo(textSticker.deleteX, textSticker.deleteY);

                        path.lineTo(textSticker.rotateX, textSticker.rotateY);
                        path.lineTo(textSticker.scaleX, textSticker.scaleY);

                        path.lineTo(textSticker.flipX, textSticker.flipY);
                        path.lineTo(textSticker.deleteX, textSticker.deleteY);

                        textSticker.strokePaint.setColor(0xffaf21ef);
                        canvas.drawPath(path, textSticker.strokePaint);

                        Bitmap iconRemove = BitmapUtils.loadBitmapCached(context, textSticker.deleteIconRes);
                        Bitmap iconScale = BitmapUtils.loadBitmapCached(context, textSticker.scaleIconRes);
                        Bitmap iconRotate = BitmapUtils.loadBitmapCached(context, textSticker.rotateIconRes);

                        Matrix matrix = new Matrix();


                        // Each icon is centred on its corner, turned with the sticker about that
                        // corner, then scaled by 1/scale about the same point. This keeps the
                        // icon's on-screen size independent of the preset scale, matching the
                        // touchArea division.
                        matrix.preTranslate(textSticker.deleteX - (iconRemove.getWidth() >> 1), textSticker.deleteY - (iconRemove.getHeight() >> 1));

                        matrix.postRotate(props.rotation, textSticker.deleteX, textSticker.deleteY);
                        matrix.postScale(1 / CanvasPresets.selected.scale, 1 / CanvasPresets.selected.scale, textSticker.deleteX, textSticker.deleteY);

                        canvas.drawBitmap(iconRemove, matrix, null);


                        matrix.reset();


                        matrix.preTranslate(textSticker.rotateX - (iconRotate.getWidth() >> 1), textSticker.rotateY - (iconRotate.getHeight() >> 1));

                        matrix.postRotate(props.rotation, textSticker.rotateX, textSticker.rotateY);
                        matrix.postScale(1 / CanvasPresets.selected.scale, 1 / CanvasPresets.selected.scale, textSticker.rotateX, textSticker.rotateY);

                        canvas.drawBitmap(iconRotate, matrix, null);

                        matrix.reset();

                        matrix.preTranslate(textSticker.scaleX - (iconScale.getWidth() >> 1), textSticker.scaleY - (iconScale.getHeight() >> 1));


                        matrix.postRotate(props.rotation, textSticker.scaleX, textSticker.scaleY);
                        matrix.postScale(1 / CanvasPresets.selected.scale, 1 / CanvasPresets.selected.scale, textSticker.scaleX, textSticker.scaleY);

                        canvas.drawBitmap(iconScale, matrix, null);

                        // The stroke paint goes back to FILL_AND_STROKE, because the outline above
                        // changed its style to STROKE.
                        textSticker.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    }


                } else if (sticker instanceof EditableSticker) {

                    ((EditableSticker) sticker).drawSticker(canvas, getContext());

                }


        }

        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
    }


    /**
     * Runs only for the presses that dispatchTouchEvent passes on, plus every move and up. It
     * keeps gesture state in fields between events, so a move relies on the down having been
     * recorded first.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (!touchEnabled)
            return false;

        // Every event goes to the detector, including those that change nothing here, so that
        // double-tap timing stays correct.
        gestureDetector.onTouchEvent(event);

        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;

            this.downX = event.getX();
            this.downY = event.getY();

            this.rotateStartX = this.downX;
            this.rotateStartY = this.downY;

            // Handles are only live when this press hit the element that was already selected
            // before it. Selecting an element and dragging a handle therefore take two separate
            // presses.
            if (this.selectedIndex >= 0 && this.pressedIndex >= 0 && this.pressedIndex == this.selectedIndex) {

                if (elements.get(selectedIndex) instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) elements.get(selectedIndex);
                    // The rotation is captured as an integer, so any fractional degrees are lost
                    // when a rotate drag starts.
                    this.startRotation = (int) sticker.properties.rotation;

                    startCenterX = sticker.deleteX;
                    this.startCenterY = sticker.deleteY;

                    // This diagonal runs between the flip and rotate corners, the other diagonal
                    // of the box. A scale drag measures from the delete corner to the finger, so
                    // the size change in pixels equals the change in that distance. Example: start
                    // 300 and finger now 340 from the delete corner means size + 40.
                    double diagonal =
                            Math.sqrt(
                                    (Math.pow(sticker.flipX - sticker.rotateX, 2))
                                            +
                                            (Math.pow(sticker.flipY - sticker.rotateY, 2))
                            );

                    this.startDiagonal = diagonal;

                    this.startTextSize = sticker.properties.size;

                    // Each handle is hit when the press lies within touchArea of its corner on
                    // both axes, a square box. Scale is checked first, then rotate, then delete,
                    // and each later check runs only if the earlier ones missed.
                    if ((downX <= (sticker.scaleX + touchArea) && downX >= (sticker.scaleX - touchArea)) &&
                            (downY <= (sticker.scaleY + touchArea) && downY >= (sticker.scaleY - touchArea))) {
                        Log.d("PHOTO_CUT", "onTouch: Scale found ...@ downX - " + this.downX + "  downY - " + this.downY
                                + "   with touch area  " + touchArea);
                        sticker.startScaling();
                        scaleTouched = true;
                    } else {
                        scaleTouched = false;
                    }

                    if (!scaleTouched && (downX <= (sticker.rotateX + touchArea) && downX >= (sticker.rotateX - touchArea)) &&
                            (downY <= (sticker.rotateY + touchArea) && downY >= (sticker.rotateY - touchArea))) {
                        rotateTouched = true;
                    } else {
                        rotateTouched = false;
                    }


                    if (!scaleTouched && !rotateTouched && (downX <= (sticker.deleteX + touchArea) && downX >= (sticker.deleteX - touchArea)) &&
                            (downY <= (sticker.deleteY + touchArea) && downY >= (sticker.deleteY - touchArea))) {
                        touchingDelete = true;
                    } else {
                        touchingDelete = false;
                    }


                } else if (elements.get(selectedIndex) instanceof EditableSticker) {

                    EditableSticker sticker = (EditableSticker) elements.get(selectedIndex);

                    // By the tests below, screenCorners holds four x,y pairs: indices 0–1 are the
                    // delete corner, 2–3 rotate, 4–5 scale and 6–7 flip. The delete corner doubles
                    // as the fixed anchor during scaling.
                    anchorX = sticker.screenCorners[0];
                    anchorY = sticker.screenCorners[1];
                    startRotation = (int) sticker.properties.rotation;


                    if ((downX <= (sticker.screenCorners[4] + touchArea) && downX >= (sticker.screenCorners[4] - touchArea)) &&
                            (downY <= (sticker.screenCorners[5] + touchArea) && downY >= (sticker.screenCorners[5] - touchArea))) {

                        Log.d("PHOTO_CUT", "onTouch: Scale found ...@ downX - " + this.downX + "  downY - " + this.downY
                                + "   with touch area  " + touchArea);
                        // startScaling is called only when the scale handle is hit, before any
                        // move arrives.
                        sticker.startScaling();
                        scaleTouched = true;
                    } else {
                        scaleTouched = false;
                    }

                    if (!scaleTouched && (downX <= (sticker.screenCorners[2] + touchArea) && downX >= (sticker.screenCorners[2] - touchArea)) &&
                            (downY <= (sticker.screenCorners[3] + touchArea) && downY >= (sticker.screenCorners[3] - touchArea))) {
                        rotateTouched = true;
                    } else {
                        rotateTouched = false;
                    }

                    if (!scaleTouched && !rotateTouched && (downX <= (sticker.screenCorners[0] + touchArea) && downX >= (sticker.screenCorners[0] - touchArea)) &&
                            (downY <= (sticker.screenCorners[1] + touchArea) && downY >= (sticker.screenCorners[1] - touchArea))) {
                        touchingDelete = true;
                    } else {
                        touchingDelete = false;
                    }

                    // Flip has the lowest priority and exists only for image stickers. Text
                    // stickers never set touchingFlip.
                    if (!scaleTouched && !rotateTouched && !touchingDelete && (downX <= (sticker.screenCorners[6] + touchArea) && downX >= (sticker.screenCorners[6] - touchArea)) &&
                            (downY <= (sticker.screenCorners[7] + touchArea) && downY >= (sticker.screenCorners[7] - touchArea))) {
                        touchingFlip = true;
                    } else {
                        touchingFlip = false;
                    }
                }
            }
        }


        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Locked elements are already skipped by the hit test. This check also covers an
            // element that was locked after it was selected.
            if (this.selectedIndex >= 0 && !elements.get(this.selectedIndex).properties.locked) {

                // The deltas are truncated to whole pixels. Since downX and downY are reset after
                // every move, motion of less than 1 px per event is dropped and slow drags lag the
                // finger.
                int dx = (int) (x - downX);
                int dy = (int) (y - downY);

                if (elements.get(this.selectedIndex) instanceof TextSticker) {

                    // While a delete press is in progress, moves only track whether the finger is
                    // still over the delete corner. Sliding off before release cancels the delete.
                    if (!touchingDelete) {
                        if (scaleTouched) {

                            TextSticker sticker = (TextSticker) elements.get(selectedIndex);

                            double currentDiagonal =
                                    Math.sqrt(
                                            (Math.pow(x - startCenterX, 2))
                                                    +
                                                    (Math.pow(y - startCenterY, 2))
                                    );


                            double diff = currentDiagonal - startDiagonal;


                            // Example: startTextSize 40, startDiagonal 300 and a current distance
                            // of 280 give a size of 20. The size is recomputed from the press
                            // values each time, so errors do not build up.
                            sticker.setSize((
                                    (float) (startTextSize + diff)
                            ));

                        } else if (rotateTouched) {

                            // The text pivot is (x - half the text width, y + half the text size).
                            // The angle from the press point to the finger around that pivot is
                            // added to startRotation.
                            int originX = (int) ((TextSticker) elements.get(selectedIndex)).properties.x - (
                                    ((int) (((TextSticker) elements.get(selectedIndex)).paint
                                            .measureText(((TextSticker) elements.get(selectedIndex)).properties.text))) >> 1
                            );

                            int originY = (int) ((TextSticker) elements.get(selectedIndex)).properties.y +
                                    ((
                                            ((int) (((TextSticker) elements.get(selectedIndex)).paint
                                                    .getTextSize()))
                                    ) >> 1);


                            double rotation = AppUtils.angleBetweenPoints(rotateStartX, rotateStartY, x, y, originX, originY
                            );
                            int rotationDegree = (int) (Math.toDegrees(rotation));

                            ((TextSticker) elements.get(selectedIndex)).properties.rotation = startRotation + rotationDegree;

                        } else {
                            ((TextSticker) elements.get(selectedIndex)).setX((int) ((TextSticker) elements.get(selectedIndex)).properties.x + dx);
                            ((TextSticker) elements.get(selectedIndex)).setY((int) ((TextSticker) elements.get(selectedIndex)).properties.y + dy);
                            if (touchingDelete && (dx > AppUtils.dpToPxByXdpi(5, getContext()) || dy > AppUtils.dpToPxByXdpi(5, getContext()))) {
                                touchingDelete = false;
                            }
                        }
                    } else {
                        // The delete state is re-evaluated against the live delete corner on every
                        // move.
                        TextSticker sticker = (TextSticker) elements.get(selectedIndex);
                        touchingDelete = (x <= (sticker.deleteX + touchArea) && x >= (sticker.deleteX - touchArea)) &&
                                (y <= (sticker.deleteY + touchArea) && y >= (sticker.deleteY - touchArea));
                    }

                } else if (elements.get(selectedIndex) instanceof EditableSticker) {


                    EditableSticker sticker = (EditableSticker) elements.get(selectedIndex);

                    if (!touchingDelete) {
                        if (scaleTouched) {


                            // The anchor corner stays fixed while the finger becomes the opposite
                            // corner. Their midpoint is the new centre and half their distance is
                            // the radius. Example: anchor (0, 0) and finger (300, 400) give centre
                            // (150, 200) and a radius of 250.
                            float touchX = x;
                            float touchY = y;

                            float cx = (anchorX + touchX) / 2f;
                            float cy = (anchorY + touchY) / 2f;

                            float diagonal =
                                    (float) Math.sqrt(
                                            (Math.pow(touchX - anchorX, 2))
                                                    +
                                                    (Math.pow(touchY - anchorY, 2))
                                    ) / 2f;

                            // Both derived corners, (tx, ty) and anchoredX/anchoredY, lie on the
                            // circle whose diameter runs from anchor to finger, so each forms a
                            // right angle with those two points. The constant -0.017453293
                            // converts degrees to radians with the sign flipped.
                            double angle = 180 - Math.toDegrees(AppUtils.angleBetweenPoints(
                                    cx - (float) (diagonal * Math.sin(startRotation * -0.017453293)),
                                    cy - (float) (diagonal * Math.cos(startRotation * -0.017453293)),
                                    x, y, cx, cy
                            ));

                            double dr = (startRotation + 180 + angle) * -0.017453293;


                            float tx = cx - (float) (diagonal *
                                    Math.sin(dr));
                            float ty = cy - (float) (diagonal *
                                    Math.cos(dr));


                            // Height is the distance from the anchor to the derived corner, and
                            // width is the distance from the finger to it, so the rectangle keeps
                            // the angle it had at the press.
                            float height = (float) Math.sqrt((Math.pow(anchorX - tx, 2))
                                    +
                                    (Math.pow(anchorY - ty, 2))
                            );
                            float width = (float) Math.sqrt((Math.pow(touchX - tx, 2))
                                    +
                                    (Math.pow(touchY - ty, 2))
                            );
                            float stickerWidth, stickerHeight;
                            stickerWidth = width;
                            stickerHeight = height;

                            double rotation = -angle;


                            float anchoredX =
                                    cx - (float) (diagonal *
                                            Math.sin(
                                                    rotation * -0.017453293));

                            float anchoredY =
                                    cy - (float) (diagonal *
                                            Math.cos(
                                                    rotation * -0.017453293));

                            // Each dimension changes only while it stays above the sticker's
                            // minimum. The position is set whenever either one changes, so
                            // shrinking one side past the limit freezes only that side.
                            if (stickerWidth > sticker.minWidth) {
                                sticker.setWidth((float) (stickerWidth));
                                sticker.setX(anchoredX);
                                sticker.setY(anchoredY);

                            }
                            if (stickerHeight > sticker.minHeight) {
                                sticker.setHeight((float) (stickerHeight));
                                sticker.setX(anchoredX);
                                sticker.setY(anchoredY);
                            }

                        } else if (rotateTouched) {

                            // The pivot is (x, y) shifted by half of canvasWidth and canvasHeight.
                            int originX = (int) (sticker.properties.canvasWidth / 2f + sticker.properties.x);
                            int originY = (int) (sticker.properties.canvasHeight / 2f + sticker.properties.y);


                            double rotation = AppUtils.angleBetweenPoints(rotateStartX, rotateStartY, x, y, originX, originY
                            );
                            int rotationDegree = (int) (Math.toDegrees(rotation));

                            sticker.properties.rotation = startRotation + rotationDegree;

                        } else {
                            // A drag moves the sticker by this event's delta. downX and downY are
                            // then reset, so the next delta starts from here.
                            sticker.setX(sticker.properties.x + dx);
                            sticker.setY(sticker.properties.y + dy);
                        }
                    } else {
                        touchingDelete = (x <= (sticker.screenCorners[0] + touchArea) && x >= (sticker.screenCorners[0] - touchArea)) &&
                                (y <= (sticker.screenCorners[1] + touchArea) && y >= (sticker.screenCorners[1] - touchArea));
                    }
                }


                downX = x;
                downY = y;

            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            // Delete removes the element and resets both indexes before notifying, so listeners
            // see no selection.
            if (touchingDelete) {
                elements.remove(selectedIndex);
                selectedIndex = -1;
                pressedIndex = -1;
                onElementsChanged();
            } else if (touchingFlip) {

                if (elements.get(selectedIndex) instanceof EditableSticker) {
                    EditableSticker sticker = (EditableSticker) elements.get(selectedIndex);
                    // Flipping an image sticker negates lineCount, for example 1 becomes -1 and a
                    // second flip makes it 1 again, and the sticker reads that sign when it draws.
                    sticker.properties.lineCount *= -1;
                }
            }

            // All gesture flags are reset on release so the next press starts clean, whatever
            // ended this one.
            startRotation = 0;
            touchingFlip = false;
            touchingDelete = false;
            this.scaleTouched = false;
            this.rotateTouched = false;
        }


        // Every handled event asks for a redraw, because the draw step recomputes text boundaries
        // from the changed properties.
        invalidate();
        return true;
    }

    /**
     * Exports one copied TextProperties per text or image sticker, in draw order. Text entries are
     * marked with italic set to true and image entries with bold set to true, so the import can
     * tell them apart. Elements of any other kind are skipped.
     */
    public TextProperties[] getStickersAndTextClassArray() {

        elementParams.clear();

        for (int i = 0; i < elements.size(); i++) {


            if (elements.get(i) instanceof TextSticker) {

                TextSticker sticker = (TextSticker) elements.get(i);
                TextProperties elementProps = sticker.properties.copy();

                elementProps.italic = true;

                // The alignment is encoded as 2 for centre, 3 for opposite, and 1 for anything
                // else. setAlignment receives the same number when the entry is imported.
                elementProps.layerOrder = sticker.alignment == Layout.Alignment.ALIGN_CENTER ? 2
                        : sticker.alignment == Layout.Alignment.ALIGN_OPPOSITE ? 3 : 1;

                elementParams.add(elementProps);
            } else if (elements.get(i) instanceof EditableSticker) {
                EditableSticker sticker = (EditableSticker) elements.get(i);
                TextProperties elementProps = sticker.properties.copy();

                // Image-specific state is packed into fields of the copy: filterColor goes to
                // strokeWidth, the drawable number to flipMode, fromFile to shadowOn, and the file
                // path to label.
                elementProps.strokeWidth = sticker.filterColor;

                elementProps.bold = true;

                // stores the sticker drawable as its number
                int stickerNumber = 3;
                // Built-in sticker drawables st2 through st55 map to their own number. st3 keeps
                // the initial 3, and any other id, including a file-based sticker's, falls to the
                // default of 1.
                switch (sticker.stickerType) {
                    case R.drawable.st10:
                        stickerNumber = 10;
                        break;
                    case R.drawable.st11:
                        stickerNumber = 11;
                        break;
                    case R.drawable.st12:
                        stickerNumber = 12;
                        break;
                    case R.drawable.st13:
                        stickerNumber = 13;
                        break;
                    case R.drawable.st14:
                        stickerNumber = 14;
                        break;
                    case R.drawable.st15:
                        stickerNumber = 15;
                        break;
                    case R.drawable.st16:
                        stickerNumber = 16;
                        break;
                    case R.drawable.st17:
                        stickerNumber = 17;
                        break;
                    case R.drawable.st18:
                        stickerNumber = 18;
                        break;
                    case R.drawable.st19:
                        stickerNumber = 19;
                        break;
                    case R.drawable.st2:
                        stickerNumber = 2;
                        break;
                    case R.drawable.st20:
                        stickerNumber = 20;
                        break;
                    case R.drawable.st21:
                        stickerNumber = 21;
                        break;
                    case R.drawable.st22:
                        stickerNumber = 22;
                        break;
                    case R.drawable.st23:
                        stickerNumber = 23;
                        break;
                    case R.drawable.st24:
                        stickerNumber = 24;
                        break;
                    case R.drawable.st25:
                        stickerNumber = 25;
                        break;
                    case R.drawable.st26:
                        stickerNumber = 26;
                        break;
                    case R.drawable.st27:
                        stickerNumber = 27;
                        break;
                    case R.drawable.st28:
                        stickerNumber = 28;
                        break;
                    case R.drawable.st29:
                        stickerNumber = 29;
                        break;
                    case R.drawable.st3:
                        break;
                    case R.drawable.st30:
                        stickerNumber = 30;
                        break;
                    case R.drawable.st31:
                        stickerNumber = 31;
                        break;
                    case R.drawable.st32:
                        stickerNumber = 32;
                        break;
                    case R.drawable.st33:
                        stickerNumber = 33;
                        break;
                    case R.drawable.st34:
                        stickerNumber = 34;
                        break;
                    case R.drawable.st35:
                        stickerNumber = 35;
                        break;
                    case R.drawable.st36:
                        stickerNumber = 36;
                        break;
                    case R.drawable.st37:
                        stickerNumber = 37;
                        break;
                    case R.drawable.st38:
                        stickerNumber = 38;
                        break;
                    case R.drawable.st39:
                        stickerNumber = 39;
                        break;
                    case R.drawable.st4:
                        stickerNumber = 4;
                        break;
                    case R.drawable.st40:
                        stickerNumber = 40;
                        break;
                    case R.drawable.st41:
                        stickerNumber = 41;
                        break;
                    case R.drawable.st42:
                        stickerNumber = 42;
                        break;
                    case R.drawable.st43:
                        stickerNumber = 43;
                        break;
                    case R.drawable.st44:
                        stickerNumber = 44;
                        break;
                    case R.drawable.st45:
                        stickerNumber = 45;
                        break;
                    case R.drawable.st46:
                        stickerNumber = 46;
                        break;
                    case R.drawable.st47:
                        stickerNumber = 47;
                        break;
                    case R.drawable.st48:
                        stickerNumber = 48;
                        break;
                    case R.drawable.st49:
                        stickerNumber = 49;
                        break;
                    case R.drawable.st5:
                        stickerNumber = 5;
                        break;
                    case R.drawable.st50:
                        stickerNumber = 50;
                        break;
                    case R.drawable.st51:
                        stickerNumber = 51;
                        break;
                    case R.drawable.st52:
                        stickerNumber = 52;
                        break;
                    case R.drawable.st53:
                        stickerNumber = 53;
                        break;
                    case R.drawable.st54:
                        stickerNumber = 54;
                        break;
                    case R.drawable.st55:
                        stickerNumber = 55;
                        break;
                    case R.drawable.st6:
                        stickerNumber = 6;
                        break;
                    case R.drawable.st7:
                        stickerNumber = 7;
                        break;
                    case R.drawable.st8:
                        stickerNumber = 8;
                        break;
                    case R.drawable.st9:
                        stickerNumber = 9;
                        break;
                    default:
                        stickerNumber = 1;
                        break;
                }
                elementProps.flipMode = stickerNumber;

                elementProps.shadowOn = sticker.fromFile;
                elementProps.label = sticker.label;
                elementParams.add(elementProps);
            }

        }

        // The entries are copied into an array in the same order as elementParams, which is also
        // the element draw order.
        TextProperties[] array = new TextProperties[elementParams.size()];
        int index = 0;

        for (TextProperties elementProps : elementParams) {
            array[index++] = elementProps;
        }

        return array;

    }

    /**
     * Replaces every element with ones rebuilt from the given entries, in array order. An entry
     * with italic set is rebuilt as text even if bold is also set. Entries with neither flag, and
     * image entries whose source fails, are dropped, so the element list can end up shorter than
     * the input.
     */
    public void setStickersAndTextClassArray(TextProperties[] elementProperties) {

        elementParams.clear();
        elements.clear();

        for (int i = 0; i < elementProperties.length; i++) {
            elementParams.add(elementProperties[i]);

            TextProperties props = elementProperties[i];

            if (props.italic) {
                TextSticker textSticker;
                // Before layout the measured size is 0, so a fixed 300 by 300 area is used
                // instead.
                if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                    textSticker = new TextSticker(getMeasuredWidth(),
                            getMeasuredHeight(), getContext(), elementProperties[i].text);
                } else {
                    textSticker = new TextSticker(300, 300, getContext(), elementProperties[i].text);
                }


                // The whole property set is copied first. The setters that follow are then called
                // with the same values so that the sticker's own paint, font and alignment state
                // match those values.
                textSticker.properties = elementProperties[i].copy();

                textSticker.properties.rotation = elementProperties[i].rotation;

                textSticker.properties.locked = elementProperties[i].locked;

                textSticker.properties.visible = elementProperties[i].visible;

                textSticker.setOpacity(elementProperties[i].opacity);
                textSticker.setColor(elementProperties[i].color);
                textSticker.properties.strokeColor = elementProperties[i].strokeColor;
                textSticker.setCornerRadius(elementProperties[i].cornerRadius);


                // The size is raised to at least 10 dp. Example: if 10 dp converts to 30 px, a
                // saved size of 12 becomes 30 and a saved size of 50 stays 50.
                float desiredSize = elementProperties[i].size < (AppUtils.dpToPxByXdpi(10, getContext()))
                        ? AppUtils.dpToPxByXdpi(10, getContext()) : elementProperties[i].size;

                textSticker.setSize(desiredSize);
                textSticker.setX(elementProperties[i].x);
                textSticker.setY(elementProperties[i].y);
                textSticker.properties.fontStyle = elementProperties[i].fontStyle;
                textSticker.setFont(elementProperties[i].fontName);

                textSticker.setGradient(elementProperties[i].gradient);

                textSticker.setAlignment(elementProperties[i].layerOrder);

                this.elements.add(textSticker);
            } else if (props.bold) {
                EditableSticker sticker = null;

                // shadowOn marks a sticker loaded from a file, with the file path in label. If the
                // file fails to decode, the user sees a toast and the entry is skipped.
                if (props.shadowOn) {
                    Bitmap bitmap;
                    bitmap = BitmapFactory.decodeFile(props.label);


                    if (bitmap != null) {
                        sticker = new EditableSticker(getContext(),
                                elementProperties[i].x,
                                elementProperties[i].y,
                                bitmap,

                                getMeasuredWidth(),
                                getMeasuredHeight()
                        );
                        sticker.hidden = false;
                        sticker.label = elementProperties[i].label;
                        sticker.fromFile = true;

                    } else {
                        Toast.makeText(getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                    }

                } else {


                    // Built-in stickers are rebuilt from the number stored in flipMode, resolved
                    // through SharedHelpers.stickerDrawableId and rendered at the measured view
                    // size.
                    int stickerType = SharedHelpers.stickerDrawableId(props.flipMode);

                    Bitmap bitmap = AppUtils.getDrawableAsBitmap(getContext(), stickerType, getMeasuredWidth(), getMeasuredHeight()
                    );

                    sticker = new EditableSticker(getContext(),
                            elementProperties[i].x,
                            elementProperties[i].y,
                            bitmap, true, stickerType,
                            getMeasuredWidth(),
                            getMeasuredHeight()
                    );
                }


                if (sticker != null) {
                    // The saved properties replace the defaults from the constructor. Size comes
                    // from canvasWidth and canvasHeight, and applyFilter receives the values that
                    // the export packed into strokeWidth and letterSpacing.
                    sticker.properties = elementProperties[i].copy();
                    sticker.setWidth(elementProperties[i].canvasWidth);
                    sticker.setHeight(
                            elementProperties[i].canvasHeight
                    );
                    sticker.properties.rotation = elementProperties[i].rotation;

                    sticker.properties.locked = elementProperties[i].locked;

                    sticker.properties.visible = elementProperties[i].visible;
                    sticker.properties.opacity = elementProperties[i].opacity;


                    sticker.applyFilter(elementProperties[i].strokeWidth, elementProperties[i].letterSpacing);
                    sticker.setGradient(elementProperties[i].gradient);
                    sticker.properties.lineCount = elementProperties[i].lineCount;
                    this.elements.add(sticker);
                }


            }


        }
    }


    public void setTouchEnable(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Every call first resets to a transparent colour and recycles any background bitmaps. A null
     * argument therefore leaves a cleared background with the solid fill on.
     */
    public void setBackgroundSettings(BackgroundSettings settings) {

        Log.d("PHOTO_CUT", "setBackgroundSettings: Setting the BGClass : " + settings);

        this.backgroundSettings = settings;

        backgroundColor = 0xFFFFFF;

        backgroundBitmap = null;
        backgroundSticker = null;

        clearBackground(true);

        if (settings == null) {
            return;
        }

        //1 for solid bg color
        //2 for drawable resource
        //3 for image file
        //4 for gradient bg

        switch (settings.count) {
            case 1:
                useSolidBackground = true;
                // For a solid colour, the colour value is kept in the settings' index field.
                backgroundColor = settings.index;
                break;
            case 2:
                throw null;

            case 3:
                // A file background is loaded through setFrameOrBackground without tiling.
                setFrameOrBackground(settings.label, 0, false);
                break;
            case 4:
                // The gradient becomes the view's own background drawable, which the platform
                // paints before onDraw. The solid fill drawn in onDraw uses the transparent colour
                // set above, so the gradient shows through it.
                useSolidBackground = true;
                GradientStyle bgGradient = settings.owner;

                GradientDrawable drawable = new GradientDrawable();

                drawable.setSize(getWidth(), getHeight());
                drawable.setColors(bgGradient.colors);
                drawable.setGradientType(bgGradient.type);
                // The orientation is looked up by enum name, so a name that matches no
                // GradientDrawable.Orientation constant makes valueOf throw
                // IllegalArgumentException.
                drawable.setOrientation(GradientDrawable.Orientation.valueOf(bgGradient.orientation));
                // The radius is a fraction of the view width. Example: 0.5 on a 1080 px view gives
                // 540 px. Before layout the width is 0, which gives a radius of 0.
                drawable.setGradientRadius(bgGradient.radius * getWidth());
                drawable.setGradientCenter(bgGradient.centerX, bgGradient.centerY);

                setBackground(drawable);
                break;
        }

    }

    /**
     * The recycled bitmaps cannot be drawn again, which is why both references are cleared
     * afterwards. Any later draw then finds no background sticker.
     */
    public final void clearBackground(boolean revertToColor) {
        useSolidBackground = revertToColor;
        backgroundPaint.setShader(null);
        if (backgroundSticker != null) {

            Bitmap bitmap = backgroundSticker.bitmap;


            if (bitmap != null) {
                bitmap.recycle();
                backgroundSticker.bitmap = null;
            }
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        backgroundSticker = null;
    }



    /**
     * The source is chosen in order: a file path in label, then resource id, then
     * AppUtils.sharedBitmap. The first two are sized to the measured view, which is 0 before
     * layout, while the cached image uses the selected preset size. If no image is obtained, the
     * user gets a toast and no background sticker is set.
     */
    public final void setFrameOrBackground(String label, int id, boolean tiled) {

        Log.d("PHOTO_CUT", "setFrameOrBackground: " + label + "  Res ID : " + id + "  ");

        // A tiled image covers the whole view, so the solid fill is turned off. Non-tiled images
        // leave the fill setting as it was.
        tiledBackground = tiled;

        if (tiledBackground) {
            useSolidBackground = false;
        }


        if (!TextUtils.isEmpty(label)) {
            // In background-class mode the file choice is stored as count 3 with its path, so
            // getBackgroundSettings can report it.
            if (backgroundClassEnabled) {
                backgroundSettings.count = 3;
                backgroundSettings.label = label;
            }
            // The whole file is decoded at full size. A path that cannot be decoded yields null
            // and shows the toast below.
            backgroundBitmap = BitmapFactory.decodeFile(label);
            if (backgroundBitmap != null) {

                backgroundSticker = new EditableSticker(getContext(),
                        0,
                        0,
                        backgroundBitmap,
                        false,
                        id,
                        getMeasuredWidth(),
                        getMeasuredHeight()
                );


                Log.d("PHOTO_CUT", "setFrameOrBackground: Width x Height  " + getWidth() + " x " + getHeight());

                Log.d("PHOTO_CUT", "setFrameOrBackground: Measured width x height " + getMeasuredWidth() + " x " + getMeasuredHeight());


                Log.d("PHOTO_CUT", "setFrameOrBackground: Bitmap width x height " +
                        backgroundBitmap.getWidth() + " x " + backgroundBitmap.getHeight());

                // The background sticker is stretched to the measured view size, so the image
                // fills the view whatever its own aspect ratio.
                backgroundSticker.setWidth(getMeasuredWidth());
                backgroundSticker.setHeight(getMeasuredHeight());


                backgroundSticker.hidden = true;
            } else {
                Toast.makeText(getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
            }
            invalidate();
        } else if (id != 0) {

            // In background-class mode a resource background is recorded as count 2.
            if (backgroundClassEnabled) {
                backgroundSettings.count = 2;
                backgroundBitmap = AppUtils.getDrawableAsBitmap(getContext(), id,
                        getMeasuredWidth(), getMeasuredHeight()
                );
                if (!tiled) {
                    getMeasuredWidth();
                    getMeasuredHeight();
                    new Matrix();
                    throw null;
                }

            } else {
                backgroundBitmap = AppUtils.getDrawableAsBitmap(getContext(), id, getMeasuredWidth(), getMeasuredHeight());
            }
            // The bitmap is rendered at the measured view size. A null result leaves no background
            // sticker and shows a toast.
            if (backgroundBitmap != null) {
                Log.d("PHOTO_CUT", "setFrameOrBackground: " + backgroundBitmap.getWidth() + "  " + backgroundBitmap.getHeight());
                backgroundSticker = new EditableSticker(getContext(),
                        0, 0, backgroundBitmap, false, id,
                        getMeasuredWidth(),
                        getMeasuredHeight()
                );
                Log.d("PHOTO_CUT", "setFrameOrBackground: " + getWidth() + "  " + getWidth());
                backgroundSticker.setWidth(getMeasuredWidth());
                backgroundSticker.setHeight(getMeasuredHeight());
                backgroundSticker.hidden = true;
            } else {
                Toast.makeText(getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
            }
            invalidate();
        } else {

            // Without a path or id, the cached shared bitmap is used. It is recorded as a file
            // background with a null label.
            if (backgroundClassEnabled) {
                backgroundSettings.count = 3;
                backgroundSettings.label = null;
            }

            if (AppUtils.sharedBitmap != null) {

                // This source is sized to the selected preset's width and height rather than to
                // the view, so it does not depend on layout having run.
                PosterSpec spec = CanvasPresets.getSelectedPreset();


                backgroundSticker = new EditableSticker(getContext(),
                        0,
                        0,
                        AppUtils.sharedBitmap,
                        false,
                        id,
                        spec.width,
                        spec.height
                );

                Log.d("PHOTO_CUT", "setFrameOrBackground: " + spec.width + " " + spec.height);

                Log.d("PHOTO_CUT", "setFrameOrBackground: " + getMeasuredWidth() + " " + getMeasuredHeight());
                backgroundSticker.setWidth(spec.width);
                backgroundSticker.setHeight(spec.height);


                backgroundSticker.hidden = true;
                invalidate();
            } else {
                Toast.makeText(getContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                invalidate();
            }
        }

    }

    /**
     * This only schedules a redraw.
     */
    public void setPrintLogo(boolean print) {

        postInvalidate();

    }

    public void setPrintLogoSmall(boolean print) {


    }


    /**
     * Drops any image background, recycling its bitmaps, then switches to the given solid colour.
     * In background-class mode it records the colour as count 1.
     */
    public void setBgColorCode(int colorCode) {

        clearBackground(true);

        useSolidBackground = true;
        backgroundColor = colorCode;


        if (backgroundClassEnabled) {
            backgroundSettings.count = 1;
            backgroundSettings.index = colorCode;
        }
    }




    /**
     * Returns the live list itself. Changes made through it affect drawing and the stored indexes
     * directly.
     */
    public Vector<CanvasElement> getStickers() {
        return elements;
    }

    public void setBackgroundClass(boolean enabled) {
        backgroundClassEnabled = enabled;
    }

    public BackgroundSettings getBackgroundSettings() {
        return backgroundSettings;
    }

    /**
     * A range check guards against selectedIndex being stale after the list shrinks, and returns
     * null in that case.
     */
    public CanvasElement getSelectedElement() {
        if (selectedIndex >= 0 && elements.size() > selectedIndex) {
            return elements.get(selectedIndex);
        }
        return null;
    }

    /**
     * Lowers the text size until testText is no wider than originalText was at defaultTextSize, or
     * until the size falls below 10 dp. The font is loaded from the ss_fonts asset folder, and a
     * null font falls back to the default typeface.
     */
    public final float fitTextSize(String originalText, String testText, float defaultTextSize, String font) {

        if (font != null) {
            measurePaint.setTextSize(defaultTextSize);
            measurePaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "ss_fonts/" + font));

        } else {
            measurePaint.setTextSize(defaultTextSize);
            measurePaint.setTypeface(null);
        }

        Rect textboundingRect = new Rect();
        // The reference width is measured once, at the starting size.
        measurePaint.getTextBounds(originalText, 0, originalText.length(), textboundingRect);
        Rect testBounds = new Rect();


        float step = 1;

        // Each step is 1 dp, but never less than 1 px.
        float minStep = AppUtils.dpToPxByXdpi(step, getContext());
        if (minStep < 1) {
            minStep = 1;
        }

        // The loop measures and only then steps down, so the last size measured is one step above
        // the final size. That step is added back on return. Example: a test text that fits at 100
        // with a step of 3 measures at 100, drops to 97, stops, and returns 100.
        do {
            measurePaint.getTextBounds(testText, 0, testText.length(), testBounds);
            measurePaint.setTextSize(measurePaint.getTextSize() - minStep);
        } while (measurePaint.getTextSize() < AppUtils.dpToPxByXdpi(10, getContext()) ? false : testBounds.width() > textboundingRect.width());

        Log.d("NAME_ART", "Text : " + testText);

        Log.d("NAME_ART", "BOUNDS: OLD : " + textboundingRect.width() + " " + textboundingRect.height() + "    NEW : " + testBounds.width() + "  " + testBounds.height());
        return measurePaint.getTextSize() + minStep;
    }

    public void setOnTextEditListener(TextEditListener textEditListener) {
        this.textEditListener = textEditListener;
    }

    /**
     * Only the first selected text sticker in list order is recoloured. The view redraws only if
     * one was found.
     */
    public void setSelectedTextColor(int color) {

        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof TextSticker &&
                    ((TextSticker) elements.get(i)).selected) {
                ((TextSticker) elements.get(i)).setColor(color);
                invalidate();
                break;
            }
        }
    }


}
