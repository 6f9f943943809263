/*
 * Draws one bitmap several times in a single view. The view is split at mirrorCenter into four
 * quadrants, two halves or two diagonal triangles, and each part shows the same scaled image,
 * either unflipped or flipped horizontally, vertically or both. setCurrentMirrorType picks the
 * layout from a drawable resource id; when the layout family changes, it recenters mirrorCenter
 * and fits scale and bitmapOffset to the view. onDraw and getBitmap both call drawMirrorPreview,
 * which runs its quadrant code or one of drawMirrorTypeA to D. Each of these paints its parts
 * through drawMirroredRect or drawMirroredPath, which share one matrix. One-finger drags move
 * bitmapOffset and pinches multiply scale, so every part follows the same pan and zoom.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.renlazo.photocutpaste.R;

import app.cutout.AppResources;

import util.ScaleMath;

/**
 * While mirrorType is 0, its starting value, nothing is drawn and touches are ignored.
 * mirrorCenter and bitmapOffset stay null until setCurrentMirrorType is given a known layout id
 * while a bitmap is set.
 */
public class MirrorView extends View implements ScaleGestureDetector.OnScaleGestureListener, AppResources {
    /**
     * Source image for every part. setBitmap replaces it, and the constructor starts it as the
     * launcher icon decoded from resources.
     */
    public Bitmap bitmap;
    /**
     * Point where the view is split: x divides the left and right cells and y divides the top and
     * bottom cells. It also serves as the touch hot spot, and some flipped offsets use it as a
     * reference extent. Only setCurrentMirrorType assigns it, and always to half the view size at
     * that moment, e.g. (540, 960) for a 1080 x 1920 view.
     */
    public PointF mirrorCenter;
    /**
     * Stroke paint used only for divider lines; bitmaps are drawn with a null paint. Its color is
     * chosen just before each line is drawn.
     */
    public Paint paint;
    /**
     * Top-left corner of the scaled bitmap's box. In rectangle layouts it is measured from each
     * cell's own corner, and in diagonal layouts from the view's corner. Dragging adds the
     * finger's movement to it, and flipped copies derive their own offsets from it at draw time.
     */
    public PointF bitmapOffset;
    /**
     * Scratch matrix shared by every part drawn. drawMirroredRect and drawMirroredPath reset it
     * before use, so no transform carries over from one part to the next.
     */
    public Matrix matrix = new Matrix();
    /**
     * Uniform zoom applied after the flip. It starts at 1, setCurrentMirrorType sets it to a cover
     * fit, and onScale multiplies it by each pinch step with no lower or upper bound.
     */
    public float scale;
    /**
     * When true, the draw methods add divider lines. getBitmap honors it as well.
     */
    public boolean drawGrid = false;
    /**
     * Selected layout, stored as a drawable resource id and compared in switch statements. The
     * value 0 matches no case, so drawMirrorPreview draws nothing and onTouchEvent returns at
     * once.
     */
    public int mirrorType = 0;
    /**
     * Fills the canvas before each layout is painted, and colors the divider lines while no touch
     * is held at the center. Field initializers run after the superclass constructor, so
     * getResources can be called here.
     */
    public int backgroundColor = getResources().getColor(R.color.undo_redo_count_color);
    /**
     * Divider line color while a touch that began near mirrorCenter is still held.
     */
    public int accentColor = getResources().getColor(R.color.blue);
    /**
     * Receives every touch event before the drag logic runs, and reports pinch steps to onScale.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * Pointer position from the previous event, used to turn each move into a delta. It is also
     * updated during multi-touch, so the next move measures from a current base.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Set when a touch goes down within 20 pixels of mirrorCenter on both axes, and cleared when
     * the finger lifts. It changes only the divider color.
     */
    public boolean touchingCenter;
    /**
     * True between a one-finger down and up. It is cleared whenever a second finger is present,
     * and only a new down sets it again.
     */
    public boolean dragging;

    /**
     * Two-argument constructor, the form the framework calls when this view is inflated from XML.
     */
    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        paint = new Paint();
        scale = 1;
        paint.setStrokeWidth(8);
        paint.setAlpha(180);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeMiter(3f);
        // setBitmap runs while mirrorType is still 0, so setCurrentMirrorType matches no case and
        // only records 0 again. No fitting is done, and so no use is made of the width and height,
        // which are still 0 before layout.
        setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    // Closed triangle from (0, startY) through the two given points
    public static Path createTrianglePath(int startY, int secondX, int secondY, int thirdX, int thirdY) {
        // A new Path is built on every call, so each diagonal layout builds two per frame.
        // Coordinates are whole view pixels.
        Path path = new Path();
        path.moveTo(0, startY);
        path.lineTo(secondX, secondY);
        path.lineTo(thirdX, thirdY);
        // close adds the edge back to (0, startY), so clipPath receives a filled triangle rather
        // than an open polyline.
        path.close();
        return path;
    }

    /**
     * Draws the bitmap into one rectangular cell whose top-left corner is (left, top) and whose
     * size is clipWidth x clipHeight. bitmapLeft/bitmapTop are measured from the cell's corner, not from the
     * view. With sx = sy = 1 and the same offset, every cell therefore shows the same part of the
     * image. sx/sy of -1 flip the bitmap horizontally or vertically.
     */
    public final void drawMirroredRect(Canvas canvas, float left, float top, int clipWidth, int clipHeight, float bitmapLeft, float bitmapTop, float sx, float sy) {
        // The save and restore bracket the translate and the clip, so the next cell starts from an
        // unclipped, untranslated canvas. Without restore, each clip would intersect the previous
        // one and later cells would vanish.
        canvas.save();
        canvas.translate(left, top);
        // The clip is in translated space, so (0, 0) to (clipWidth, clipHeight) is exactly the
        // cell. A width or height of 0 hides the whole draw.
        canvas.clipRect(0, 0, clipWidth, clipHeight);
        matrix.reset();
        // Flipping about the bitmap's center keeps the flipped image inside the same 0..width by
        // 0..height box. With width 100 and sx = -1, x 10 maps to 90 and x 0 maps to 100, so the
        // offset still names the box's top-left corner.
        matrix.preScale(sx, sy, bitmap.getWidth() >> 1, bitmap.getHeight() >> 1);
        matrix.preRotate(0, bitmap.getWidth() >> 1, bitmap.getHeight() >> 1);
        // The scale and the translate are applied after the flip, so a bitmap point p lands at
        // scale * flip(p) + (bitmapLeft, bitmapTop). With scale 2 and offset (-50, 0), bitmap x = 10 lands
        // at 2 * 10 - 50 = -30.
        matrix.postScale(scale, scale);
        matrix.postTranslate(bitmapLeft, bitmapTop);
        // With a null paint the bitmap is drawn with default settings: no filtering and no extra
        // alpha.
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }

    /**
     * Same transform as drawMirroredRect, but clipped to an arbitrary path. Nothing is translated,
     * so the path and bitmapLeft/bitmapTop are both in view coordinates.
     */
    public final void drawMirroredPath(Canvas canvas, Path clip, float bitmapLeft, float bitmapTop, float sx, float sy) {
        // Saves first so that restore removes the path clip. The two triangles of a diagonal
        // layout both pass through here, one after the other.
        canvas.save();
        canvas.translate(0, 0);
        // The path can be any shape. Pixels outside it keep whatever was drawn before.
        canvas.clipPath(clip);
        matrix.reset();
        matrix.preScale(sx, sy, bitmap.getWidth() >> 1, bitmap.getHeight() >> 1);
        matrix.preRotate(0, bitmap.getWidth() >> 1, bitmap.getHeight() >> 1);
        matrix.postScale(scale, scale);
        matrix.postTranslate(bitmapLeft, bitmapTop);
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }

    // Split along the diagonal from bottom-left to top-right
    public final void drawMirrorTypeA(Canvas canvas, int firstFlip, int secondFlip) {
        // Paints the first triangle with a flip chosen by firstFlip, then the opposite triangle with a
        // flip chosen by secondFlip. The codes are 1 = none, 2 = horizontal, 3 = vertical, 4 = both. The
        // one exception is firstFlip = 2 with secondFlip = 3 or 4, which paints the first triangle unflipped. A
        // code outside 1..4 for either argument leaves only the background and the grid.
        canvas.drawColor(backgroundColor);
        // Width and height are read once per frame. For a 1080 x 1920 view, upper covers (0,0),
        // (1080,0), (0,1920) and opp covers (0,1920), (1080,0), (1080,1920), so the two meet along
        // the diagonal.
        int w = getWidth();
        int h = getHeight();
        Path upper = createTrianglePath(0, w, 0, 0, h);
        Path opp = createTrianglePath(h, w, 0, w, h);
        // These defaults describe an unflipped copy at the origin. Every valid branch overwrites
        // left and top, and sets sx or sy to -1 where the second triangle is mirrored.
        float left = 0, top = 0, sx = 1, sy = 1;
        // Any inner or outer default branch sets this to false, and then the second triangle is
        // skipped.
        boolean valid = true;
        switch (firstFlip) {
            case 1:
                switch (secondFlip) {
                    case 1:
                        // Both triangles use bitmapOffset with no flip, so the picture continues
                        // across the diagonal without a visible mirror.
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        break;
                    case 2:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        // The mirrored triangle's position comes from ScaleMath.scaledOffset. It
                        // is given the bitmap's width or height, the current scale, the matching
                        // bitmapOffset component and a reference extent, here the view width for
                        // x.
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y / 2 + h);
                        sx = -1;
                        break;
                    case 3:
                        // left is bitmapOffset.x plus half the view width instead of a ScaleMath
                        // result, and only the vertical axis is flipped.
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = bitmapOffset.x + (w >> 1);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 2:
                switch (secondFlip) {
                    case 1:
                        // The first triangle is flipped horizontally in place. The second triangle
                        // is unflipped but placed with ScaleMath offsets on both axes.
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, -1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        break;
                    case 2:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, -1, 1);
                        // Both triangles are flipped horizontally with the same offset, so again
                        // one continuous picture shows, just reversed.
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        break;
                    case 3:
                        // This is the firstFlip = 2 exception: the first triangle gets sx = 1
                        // although the outer case is 2.
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = mirrorCenter.x + bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 3:
                switch (secondFlip) {
                    case 1:
                        // The first triangle is flipped vertically at bitmapOffset. The second is
                        // unflipped, shifted by half the view width in x and placed by ScaleMath
                        // in y.
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = bitmapOffset.x + (w >> 1);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        break;
                    case 2:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        // With both flips on the second triangle, the reference extent for x is
                        // mirrorCenter.x, and top keeps bitmapOffset.y unchanged.
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 4:
                switch (secondFlip) {
                    case 1:
                        // The first triangle is flipped on both axes. The second is unflipped and
                        // placed with ScaleMath offsets based on the full view size.
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        break;
                    case 2:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = bitmapOffset.x + (w >> 1);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, upper, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        // Both triangles are flipped on both axes at the same offset, so the
                        // picture stays continuous, rotated half a turn.
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            default:
                valid = false;
                break;
        }
        if (valid) {
            // The second triangle uses the offset and flips chosen above. When either code was out
            // of range, the first triangle was not painted either, so only the background remains.
            drawMirroredPath(canvas, opp, left, top, sx, sy);
        }
        // lineY starts at the bottom edge, so the divider traces the shared edge of the two
        // triangles from (0, h) to (w, 0).
        float lineX = 0, lineY = getHeight();
        if (drawGrid) {
            // The accent color is used only while a touch that started near mirrorCenter is held.
            // At other times the line takes the background color.
            paint.setColor(touchingCenter ? accentColor : backgroundColor);
            canvas.drawLine(lineX, lineY, getWidth(), 0, paint);
        }
    }

    // Split along the diagonal from top-left to bottom-right
    public final void drawMirrorTypeB(Canvas canvas, int firstFlip, int secondFlip) {
        // Same flip codes and the same firstFlip = 2 exception as drawMirrorTypeA, but the split runs
        // along the top-left to bottom-right diagonal.
        canvas.drawColor(backgroundColor);
        // For a 1080 x 1920 view, lower covers (0,0), (1080,1920), (0,1920) and opp covers (0,0),
        // (1080,1920), (1080,0). They meet along the top-left to bottom-right diagonal.
        int w = getWidth();
        int h = getHeight();
        Path lower = createTrianglePath(0, w, h, 0, h);
        Path opp = createTrianglePath(0, w, h, w, 0);
        float left = 0, top = 0, sx = 1, sy = 1;
        boolean valid = true;
        switch (firstFlip) {
            case 1:
                switch (secondFlip) {
                    case 1:
                        // The lower-left triangle keeps bitmapOffset and no flip in every case
                        // with firstFlip = 1.
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        break;
                    case 2:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        // As in drawMirrorTypeA, the mirrored copy's x and y come from ScaleMath
                        // with the view width and height as reference extents.
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = bitmapOffset.x + (w >> 1);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 2:
                switch (secondFlip) {
                    case 1:
                        // The lower triangle is flipped horizontally in place. The upper-right one
                        // is unflipped at ScaleMath offsets.
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, -1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        break;
                    case 2:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, -1, 1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        // left is mirrorCenter.x added to bitmapOffset.x rather than a ScaleMath
                        // result. top still comes from ScaleMath with the view height.
                        left = mirrorCenter.x + bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 3:
                switch (secondFlip) {
                    case 1:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = bitmapOffset.x + (w >> 1);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        break;
                    case 2:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        // The double flip on the upper-right triangle uses mirrorCenter.x as the x
                        // extent and keeps bitmapOffset.y for top.
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 4:
                switch (secondFlip) {
                    case 1:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, w);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        break;
                    case 2:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = bitmapOffset.x + (w >> 1);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, h);
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredPath(canvas, lower, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            default:
                valid = false;
                break;
        }
        if (valid) {
            // The upper-right triangle is painted last, with the chosen flips. It is skipped for
            // out-of-range codes.
            drawMirroredPath(canvas, opp, left, top, sx, sy);
        }
        // The line starts at the top-left corner and ends at (width, height), the edge the two
        // triangles share.
        float lineX = 0, lineY = 0;
        if (drawGrid) {
            paint.setColor(touchingCenter ? accentColor : backgroundColor);
            canvas.drawLine(lineX, lineY, getWidth(), getHeight(), paint);
        }
    }

    // Split into a top and a bottom half at mirrorCenter.y
    public final void drawMirrorTypeC(Canvas canvas, int firstFlip, int secondFlip) {
        // Top cell spans rows 0 to (int) mirrorCenter.y. Bottom cell starts at mirrorCenter.y and
        // has height h. Flip codes are the same as in drawMirrorTypeA, with the same firstFlip = 2
        // exception. An out-of-range code leaves h = 0 and draws no image.
        canvas.drawColor(backgroundColor);
        // left and top are offsets inside the bottom cell, measured from its corner at (0,
        // mirrorCenter.y), because drawMirroredRect translates there first.
        float left = 0, top = 0, sx = 1, sy = 1;
        int h = 0;
        boolean valid = true;
        switch (firstFlip) {
            case 1:
                switch (secondFlip) {
                    case 1:
                        // The top cell is full width and (int) mirrorCenter.y tall, e.g. 1080 x
                        // 960 for a 1080 x 1920 view centered at (540, 960).
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        // getHeight() - (int) y and (int) (getHeight() - y), the two forms used
                        // across these branches, agree whenever mirrorCenter.y is a whole number,
                        // as setCurrentMirrorType makes it: 1920 - 960 = 960.
                        h = getHeight() - (int) mirrorCenter.y;
                        // Both cells use the same offset with no flip. Each cell measures the
                        // offset from its own corner, so the bottom cell repeats the top cell's
                        // crop rather than continuing the image.
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = bitmapOffset.y;
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = bitmapOffset.x;
                        // For the vertical flip, ScaleMath gets mirrorCenter.y, the top cell's
                        // height, as the reference extent rather than the full view height.
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 2:
                switch (secondFlip) {
                    case 1:
                        // The top cell is flipped horizontally in place. The bottom cell is
                        // unflipped but placed with the ScaleMath x offset.
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, -1, 1);
                        h = getHeight() - (int) mirrorCenter.y;
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = bitmapOffset.y;
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, -1, 1);
                        h = getHeight() - (int) mirrorCenter.y;
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        break;
                    case 3:
                        // This is the firstFlip = 2 exception: the top cell is drawn with sx = 1,
                        // so this pair paints exactly what (1, 3) paints.
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, 1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 3:
                switch (secondFlip) {
                    case 1:
                        // The top cell is flipped vertically. The bottom cell is unflipped, with
                        // its y offset from ScaleMath using mirrorCenter.y as the extent.
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, 1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 4:
                switch (secondFlip) {
                    case 1:
                        // The top cell is flipped on both axes. The bottom cell is unflipped, with
                        // both offsets from ScaleMath: the view width for x and mirrorCenter.y for
                        // y.
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, getWidth());
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, getWidth(), (int) mirrorCenter.y, bitmapOffset.x, bitmapOffset.y, -1, -1);
                        h = (int) (getHeight() - mirrorCenter.y);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            default:
                valid = false;
                break;
        }
        if (valid) {
            // The bottom cell starts at mirrorCenter.y and runs to the view's bottom edge, with
            // the flips and offsets chosen above.
            drawMirroredRect(canvas, 0, mirrorCenter.y, getWidth(), h, left, top, sx, sy);
        }
        if (drawGrid) {
            paint.setColor(touchingCenter ? accentColor : backgroundColor);
            // The horizontal divider lies at y = mirrorCenter.y across the full width, the
            // boundary of the two cells.
            canvas.drawLine(0, mirrorCenter.y, getWidth(), mirrorCenter.y, paint);
        }
    }

    // Split into a left and a right half at mirrorCenter.x
    public final void drawMirrorTypeD(Canvas canvas, int firstFlip, int secondFlip) {
        // Left cell spans columns 0 to (int) mirrorCenter.x, and the right cell fills the rest.
        // Flip codes and the firstFlip = 2 exception are as in drawMirrorTypeC.
        canvas.drawColor(backgroundColor);
        // Unlike drawMirrorTypeC, no separate size variable is kept; the right cell's width is
        // computed in the final call.
        float left = 0, top = 0, sx = 1, sy = 1;
        boolean valid = true;
        switch (firstFlip) {
            case 1:
                switch (secondFlip) {
                    case 1:
                        // The left cell is (int) mirrorCenter.x wide and full height; for 1080 x
                        // 1920 that is 540 x 1920 from (0, 0).
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, 1);
                        // For a horizontal flip in the right cell, ScaleMath gets mirrorCenter.x,
                        // the left cell's width, as its reference extent.
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = bitmapOffset.x;
                        // For a vertical flip in the right cell, ScaleMath gets the full view
                        // height as its extent, matching that cell's height.
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 2:
                switch (secondFlip) {
                    case 1:
                        // The left cell is flipped horizontally in place. The right cell is
                        // unflipped, with the ScaleMath x offset and bitmapOffset.y.
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, -1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, -1, 1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, 1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 3:
                switch (secondFlip) {
                    case 1:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, 1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            case 4:
                switch (secondFlip) {
                    case 1:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        break;
                    case 2:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = bitmapOffset.x;
                        top = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, getHeight());
                        sx = -1;
                        break;
                    case 3:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                        top = bitmapOffset.y;
                        sy = -1;
                        break;
                    case 4:
                        drawMirroredRect(canvas, 0, 0, (int) mirrorCenter.x, getHeight(), bitmapOffset.x, bitmapOffset.y, -1, -1);
                        left = bitmapOffset.x;
                        top = bitmapOffset.y;
                        sx = -1;
                        sy = -1;
                        break;
                    default:
                        valid = false;
                        break;
                }
                break;
            default:
                valid = false;
                break;
        }
        if (valid) {
            // The right cell's origin is (mirrorCenter.x, 0) and its width is whatever remains,
            // 1080 - 540 = 540 in the example. left and top are measured from that origin.
            drawMirroredRect(canvas, mirrorCenter.x, 0, (int) (getWidth() - mirrorCenter.x), getHeight(), left, top, sx, sy);
        }
        if (drawGrid) {
            paint.setColor(touchingCenter ? accentColor : backgroundColor);
            // The vertical divider is drawn at the split, full height.
            float x = mirrorCenter.x;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    /**
     * Dispatches on mirrorType. Resource ids mirror_preview_1 to 15 are handled inline as four
     * quadrants, 16 to 27 go to drawMirrorTypeD, 28 to 39 go to drawMirrorTypeC, and 40 to 45 go
     * to the diagonal layouts with fixed flip codes. Any other value, 0 included, draws nothing.
     */
    public final void drawMirrorPreview(Canvas canvas) {
        switch (mirrorType) {
            case R.drawable.mirror_preview_1:
            case R.drawable.mirror_preview_2:
            case R.drawable.mirror_preview_3:
            case R.drawable.mirror_preview_4:
            case R.drawable.mirror_preview_5:
            case R.drawable.mirror_preview_6:
            case R.drawable.mirror_preview_7:
            case R.drawable.mirror_preview_8:
            case R.drawable.mirror_preview_9:
            case R.drawable.mirror_preview_10:
            case R.drawable.mirror_preview_11:
            case R.drawable.mirror_preview_12:
            case R.drawable.mirror_preview_13:
            case R.drawable.mirror_preview_14:
            case R.drawable.mirror_preview_15: {
                // Four quadrants around mirrorCenter, each with its own flip
                canvas.drawColor(backgroundColor);
                // Cell sizes truncate mirrorCenter to whole pixels. With center (540, 960) in a
                // 1080 x 1920 view, all four quadrants are 540 x 960.
                int leftWidth = (int) mirrorCenter.x;
                int rightWidth = (int) (getWidth() - mirrorCenter.x);
                int topHeight = (int) mirrorCenter.y;
                int bottomHeight = (int) (getHeight() - mirrorCenter.y);
                // Equals bottomHeight whenever mirrorCenter.y is whole, because then it makes no
                // difference whether the cast comes before or after the subtraction.
                int bottomRightHeight = getHeight() - (int) mirrorCenter.y;
                float ox = bitmapOffset.x;
                float oy = bitmapOffset.y;
                // mx and my are computed once per frame from the current offset and the split
                // position. Each quadrant call below picks, per axis, either the plain offset (ox,
                // oy) or the derived one (mx, my), together with its own flip signs.
                float mx = ScaleMath.scaledOffset(bitmap.getWidth(), scale, bitmapOffset.x, mirrorCenter.x);
                float my = ScaleMath.scaledOffset(bitmap.getHeight(), scale, bitmapOffset.y, mirrorCenter.y);
                // Worked case, mirror_preview_3: top-left is plain at (ox, oy), top-right is
                // flipped horizontally at (mx, oy), bottom-left is flipped vertically at (ox, my),
                // and bottom-right is flipped both ways at (mx, my).
                switch (mirrorType) {
                    case R.drawable.mirror_preview_1:
                        // Same offset and no flips in all four cells, so every quadrant shows the
                        // identical crop of the image.
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, oy, 1, 1);
                        break;
                    case R.drawable.mirror_preview_2:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, -1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, mx, oy, -1, 1);
                        break;
                    case R.drawable.mirror_preview_3:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, -1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, my, 1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, mx, my, -1, -1);
                        break;
                    case R.drawable.mirror_preview_4:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, -1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, mx, my, -1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, my, 1, -1);
                        break;
                    case R.drawable.mirror_preview_5:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, my, -1, -1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, my, 1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, mx, oy, -1, 1);
                        break;
                    case R.drawable.mirror_preview_6:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, ox, my, -1, -1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, my, -1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, oy, -1, 1);
                        break;
                    case R.drawable.mirror_preview_7:
                        // All four cells are flipped horizontally with the same offset, so each
                        // again shows one identical crop, mirrored.
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, oy, -1, 1);
                        break;
                    case R.drawable.mirror_preview_8:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, 1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, mx, oy, 1, 1);
                        break;
                    case R.drawable.mirror_preview_9:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, 1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, my, -1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, mx, my, 1, -1);
                        break;
                    case R.drawable.mirror_preview_10:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, 1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, mx, my, 1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, my, -1, -1);
                        break;
                    case R.drawable.mirror_preview_11:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, my, 1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, my, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, mx, oy, 1, -1);
                        break;
                    case R.drawable.mirror_preview_12:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, my, 1, -1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, my, -1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, mx, oy, 1, 1);
                        break;
                    case R.drawable.mirror_preview_13:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, ox, my, 1, -1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, ox, my, 1, -1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, oy, 1, 1);
                        break;
                    case R.drawable.mirror_preview_14:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, 1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, mx, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, oy, -1, 1);
                        break;
                    case R.drawable.mirror_preview_15:
                        drawMirroredRect(canvas, 0, 0, leftWidth, topHeight, ox, oy, 1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, 0, rightWidth, topHeight, mx, oy, -1, 1);
                        drawMirroredRect(canvas, 0, mirrorCenter.y, leftWidth, bottomHeight, mx, oy, -1, 1);
                        drawMirroredRect(canvas, mirrorCenter.x, mirrorCenter.y, rightWidth, bottomRightHeight, ox, oy, 1, 1);
                        break;
                }
                // Two dividers cross at mirrorCenter. They are drawn after all four cells, so they
                // lie on top of the image.
                if (drawGrid) {
                    paint.setColor(touchingCenter ? accentColor : backgroundColor);
                    canvas.drawLine(mirrorCenter.x, 0, mirrorCenter.x, getHeight(), paint);
                    canvas.drawLine(0, mirrorCenter.y, getWidth(), mirrorCenter.y, paint);
                }
                break;
            }
            // Types 16 to 27 reach only 12 of the 16 (firstFlip, secondFlip) pairs of drawMirrorTypeD. firstFlip = 3 and
            // 4 are used with secondFlip = 1 and 2 only.
            case R.drawable.mirror_preview_16:
                drawMirrorTypeD(canvas, 1, 1);
                break;
            case R.drawable.mirror_preview_17:
                drawMirrorTypeD(canvas, 1, 2);
                break;
            case R.drawable.mirror_preview_18:
                drawMirrorTypeD(canvas, 1, 3);
                break;
            case R.drawable.mirror_preview_19:
                drawMirrorTypeD(canvas, 1, 4);
                break;
            case R.drawable.mirror_preview_20:
                drawMirrorTypeD(canvas, 2, 1);
                break;
            case R.drawable.mirror_preview_21:
                drawMirrorTypeD(canvas, 2, 2);
                break;
            case R.drawable.mirror_preview_22:
                // Because of the firstFlip = 2 exception, (2, 3) and (2, 4) run the same drawing
                // as (1, 3) and (1, 4), so types 22 and 23 look like 18 and 19.
                drawMirrorTypeD(canvas, 2, 3);
                break;
            case R.drawable.mirror_preview_23:
                drawMirrorTypeD(canvas, 2, 4);
                break;
            case R.drawable.mirror_preview_24:
                drawMirrorTypeD(canvas, 3, 1);
                break;
            case R.drawable.mirror_preview_25:
                drawMirrorTypeD(canvas, 3, 2);
                break;
            case R.drawable.mirror_preview_26:
                drawMirrorTypeD(canvas, 4, 1);
                break;
            case R.drawable.mirror_preview_27:
                drawMirrorTypeD(canvas, 4, 2);
                break;
            case R.drawable.mirror_preview_28:
                // Types 28 to 39 reuse the same twelve flip pairs as 16 to 27, with the top and
                // bottom split of drawMirrorTypeC.
                drawMirrorTypeC(canvas, 1, 1);
                break;
            case R.drawable.mirror_preview_29:
                drawMirrorTypeC(canvas, 1, 2);
                break;
            case R.drawable.mirror_preview_30:
                drawMirrorTypeC(canvas, 1, 3);
                break;
            case R.drawable.mirror_preview_31:
                drawMirrorTypeC(canvas, 1, 4);
                break;
            case R.drawable.mirror_preview_32:
                drawMirrorTypeC(canvas, 2, 1);
                break;
            case R.drawable.mirror_preview_33:
                drawMirrorTypeC(canvas, 2, 2);
                break;
            case R.drawable.mirror_preview_34:
                drawMirrorTypeC(canvas, 2, 3);
                break;
            case R.drawable.mirror_preview_35:
                drawMirrorTypeC(canvas, 2, 4);
                break;
            case R.drawable.mirror_preview_36:
                drawMirrorTypeC(canvas, 3, 1);
                break;
            case R.drawable.mirror_preview_37:
                drawMirrorTypeC(canvas, 3, 2);
                break;
            case R.drawable.mirror_preview_38:
                drawMirrorTypeC(canvas, 4, 1);
                break;
            case R.drawable.mirror_preview_39:
                drawMirrorTypeC(canvas, 4, 2);
                break;
            case R.drawable.mirror_preview_40:
                // Types 40 to 42 use three fixed flip pairs on the bottom-left to top-right
                // diagonal.
                drawMirrorTypeA(canvas, 1, 4);
                break;
            case R.drawable.mirror_preview_41:
                drawMirrorTypeA(canvas, 3, 2);
                break;
            case R.drawable.mirror_preview_42:
                drawMirrorTypeA(canvas, 4, 1);
                break;
            case R.drawable.mirror_preview_43:
                // Types 43 to 45 use the other diagonal. (2, 4) falls under the firstFlip = 2
                // exception, so its first triangle is unflipped and it paints the same as (1, 4)
                // would.
                drawMirrorTypeB(canvas, 2, 4);
                break;
            case R.drawable.mirror_preview_44:
                drawMirrorTypeB(canvas, 3, 2);
                break;
            case R.drawable.mirror_preview_45:
                drawMirrorTypeB(canvas, 4, 1);
                break;
            // 0 and any unknown id end here and leave the canvas untouched.
            default:
                break;
        }
    }

    public Bitmap getBitmap(){
        // Renders the current layout off screen at the view's size, using the same state onDraw
        // uses. Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0,
        // as it is before the view has been laid out.
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Divider lines are included in the result whenever drawGrid is true at this moment.
        drawMirrorPreview(canvas);
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // All on-screen drawing goes through drawMirrorPreview, the same path getBitmap uses, so
        // both produce the same content for the same state.
        drawMirrorPreview(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are used whatever their mode, so under AT_MOST the view takes all the
        // space offered. The bitmap's size plays no part in measuring.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Before a layout is chosen there is nothing to drag. Returning true still consumes the
        // event.
        if (mirrorType == 0)
            return true;
        // The detector sees every event, including the single-finger ones handled below, and calls
        // onScale itself once it recognizes a pinch.
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        // Drag logic runs only with exactly one pointer. With one pointer down, getAction equals
        // the masked action, so the plain constants match.
        if (pointerCount == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = event.getX();
                    final float y = event.getY();
                    lastTouchX = x;
                    lastTouchY = y;
                    // The hot spot is an open 40 x 40 box. With center (540, 960), a touch at
                    // (555, 950) qualifies, and one at (560, 960) does not, because 560 is not
                    // below 560.
                    if (lastTouchX > mirrorCenter.x - 20
                            && lastTouchX < mirrorCenter.x + 20
                            && y > mirrorCenter.y - 20
                            && y < mirrorCenter.y + 20){
                        touchingCenter = true;
                    }
                    // Dragging starts wherever the finger lands, not only at the center. A touch
                    // at the center only changes the divider color, and it still pans the image.
                    dragging = true;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (dragging) {
                        // The delta from the last event, in view pixels, is added straight to the
                        // offset. A 30-pixel move right shifts unflipped copies 30 pixels right,
                        // and flipped copies get new offsets from ScaleMath on the next draw.
                        bitmapOffset.x += (event.getX() - lastTouchX);
                        bitmapOffset.y += (event.getY() - lastTouchY);
                    }
                    // Updated even when not dragging, so a move after a pinch has a current base
                    // and the image does not jump.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    // Lifting the finger clears both flags, and the divider goes back to the
                    // background color on the redraw posted below.
                    touchingCenter = false;
                    dragging = false;
                    break;
                }
            }
            // postInvalidate schedules one redraw per single-pointer event instead of drawing
            // right away.
            postInvalidate();
        } else {
            // While two or more fingers are down, the drag stops and only the base position is
            // tracked. A later one-finger move sees dragging as false, so panning resumes only
            // after a fresh ACTION_DOWN.
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            dragging = false;
        }
        // Always returns true, so this view keeps receiving the rest of every gesture that reaches
        // it.
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The current type is passed back in. That type belongs to its own family, so the
        // family-change test fails and center, scale and offset stay as they were for the previous
        // bitmap. A new image of another size therefore keeps the old fit until the layout family
        // changes.
        setCurrentMirrorType(mirrorType);
        postInvalidate();
    }

    public void setCurrentMirrorType(int mirrorType) {
        // With no bitmap the method returns before recording mirrorType, so the requested layout
        // is dropped rather than stored for later.
        if (bitmap == null)
            return;
        switch (mirrorType) {
            case R.drawable.mirror_preview_1:
            case R.drawable.mirror_preview_2:
            case R.drawable.mirror_preview_3:
            case R.drawable.mirror_preview_4:
            case R.drawable.mirror_preview_5:
            case R.drawable.mirror_preview_6:
            case R.drawable.mirror_preview_7:
            case R.drawable.mirror_preview_8:
            case R.drawable.mirror_preview_9:
            case R.drawable.mirror_preview_10:
            case R.drawable.mirror_preview_11:
            case R.drawable.mirror_preview_12:
            case R.drawable.mirror_preview_13:
            case R.drawable.mirror_preview_14:
            case R.drawable.mirror_preview_15:
                // Fitting happens only when arriving from another family or from 0. Switching
                // among quadrant layouts 1 to 15 keeps the current pan, zoom and center.
                if(this.mirrorType != R.drawable.mirror_preview_1 &&
                        this.mirrorType != R.drawable.mirror_preview_2 &&
                        this.mirrorType != R.drawable.mirror_preview_3 &&
                        this.mirrorType != R.drawable.mirror_preview_4 &&
                        this.mirrorType != R.drawable.mirror_preview_5 &&
                        this.mirrorType != R.drawable.mirror_preview_6 &&
                        this.mirrorType != R.drawable.mirror_preview_7 &&
                        this.mirrorType != R.drawable.mirror_preview_8 &&
                        this.mirrorType != R.drawable.mirror_preview_9 &&
                        this.mirrorType != R.drawable.mirror_preview_10 &&
                        this.mirrorType != R.drawable.mirror_preview_11 &&
                        this.mirrorType != R.drawable.mirror_preview_12 &&
                        this.mirrorType != R.drawable.mirror_preview_13 &&
                        this.mirrorType != R.drawable.mirror_preview_14 &&
                        this.mirrorType != R.drawable.mirror_preview_15) {
                    Log.d("PHOTO_CUT", "setCurrentMirrorType: Setting Mirror type for Mix....");
                    // The center is half the view size computed with integer shifts, so it holds
                    // whole numbers: 1080 x 1920 gives (540, 960).
                    mirrorCenter = new PointF(getWidth() >> 1, getHeight() >> 1);
                    // Cover fit: the larger of the two ratios makes the scaled bitmap at least as
                    // wide and as tall as the view. A 500 x 500 bitmap in a 1080 x 1920 view gives
                    // max(2.16, 3.84) = 3.84, so the image becomes 1920 x 1920.
                    scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
                    // Quadrant offsets are measured from each cell's corner, and this centers the
                    // scaled image in one quadrant-sized cell: (540 - 1920) >> 1 = -690 and (960 -
                    // 1920) >> 1 = -480. The cast covers the whole difference, and shifting a
                    // negative value rounds down.
                    bitmapOffset = new PointF((int) (mirrorCenter.x - bitmap.getWidth() * scale) >> 1, (int) (mirrorCenter.y - bitmap.getHeight() * scale) >> 1);
                }
                break;
            case R.drawable.mirror_preview_16:
            case R.drawable.mirror_preview_17:
            case R.drawable.mirror_preview_18:
            case R.drawable.mirror_preview_19:
            case R.drawable.mirror_preview_20:
            case R.drawable.mirror_preview_21:
            case R.drawable.mirror_preview_22:
            case R.drawable.mirror_preview_23:
            case R.drawable.mirror_preview_24:
            case R.drawable.mirror_preview_25:
            case R.drawable.mirror_preview_26:
            case R.drawable.mirror_preview_27:
                // Same family-change test, here for the left and right split layouts 16 to 27.
                if(this.mirrorType != R.drawable.mirror_preview_16 &&
                        this.mirrorType != R.drawable.mirror_preview_17 &&
                        this.mirrorType != R.drawable.mirror_preview_18 &&
                        this.mirrorType != R.drawable.mirror_preview_19 &&
                        this.mirrorType != R.drawable.mirror_preview_20 &&
                        this.mirrorType != R.drawable.mirror_preview_21 &&
                        this.mirrorType != R.drawable.mirror_preview_22 &&
                        this.mirrorType != R.drawable.mirror_preview_23 &&
                        this.mirrorType != R.drawable.mirror_preview_24 &&
                        this.mirrorType != R.drawable.mirror_preview_25 &&
                        this.mirrorType != R.drawable.mirror_preview_26 &&
                        this.mirrorType != R.drawable.mirror_preview_27){
                    mirrorCenter = new PointF(getWidth() >> 1, getHeight() >> 1);
                    scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
                    // The shift binds more loosely than the subtraction, so this is (width -
                    // scaledWidth) >> 1, which centers the scaled image in the whole view: (1080 -
                    // 1920) >> 1 = -420 and (1920 - 1920) >> 1 = 0. Here the cast truncates only
                    // the scaled size.
                    bitmapOffset = new PointF(getWidth() - (int)(bitmap.getWidth() * scale) >> 1, getHeight() - (int)(bitmap.getHeight() * scale) >> 1);
                }
                break;
            case R.drawable.mirror_preview_28:
            case R.drawable.mirror_preview_29:
            case R.drawable.mirror_preview_30:
            case R.drawable.mirror_preview_31:
            case R.drawable.mirror_preview_32:
            case R.drawable.mirror_preview_33:
            case R.drawable.mirror_preview_34:
            case R.drawable.mirror_preview_35:
            case R.drawable.mirror_preview_36:
            case R.drawable.mirror_preview_37:
            case R.drawable.mirror_preview_38:
            case R.drawable.mirror_preview_39:
                if(this.mirrorType != R.drawable.mirror_preview_28 &&
                        this.mirrorType != R.drawable.mirror_preview_29 &&
                        this.mirrorType != R.drawable.mirror_preview_30 &&
                        this.mirrorType != R.drawable.mirror_preview_31 &&
                        this.mirrorType != R.drawable.mirror_preview_32 &&
                        this.mirrorType != R.drawable.mirror_preview_33 &&
                        this.mirrorType != R.drawable.mirror_preview_34 &&
                        this.mirrorType != R.drawable.mirror_preview_35 &&
                        this.mirrorType != R.drawable.mirror_preview_36 &&
                        this.mirrorType != R.drawable.mirror_preview_37 &&
                        this.mirrorType != R.drawable.mirror_preview_38 &&
                        this.mirrorType != R.drawable.mirror_preview_39){
                    mirrorCenter = new PointF(getWidth() >> 1, getHeight() >> 1);
                    scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
                    // The top and bottom split layouts get the same whole-view centering as 16 to
                    // 27, since their first cell starts at the view's corner.
                    bitmapOffset = new PointF(getWidth() - (int)(bitmap.getWidth() * scale) >> 1, getHeight() - (int)(bitmap.getHeight() * scale) >> 1);
                }
                break;
            case R.drawable.mirror_preview_40:
            case R.drawable.mirror_preview_41:
            case R.drawable.mirror_preview_42:
            case R.drawable.mirror_preview_43:
            case R.drawable.mirror_preview_44:
            case R.drawable.mirror_preview_45:
                if(this.mirrorType != R.drawable.mirror_preview_40 &&
                        this.mirrorType != R.drawable.mirror_preview_41 &&
                        this.mirrorType != R.drawable.mirror_preview_42 &&
                        this.mirrorType != R.drawable.mirror_preview_43 &&
                        this.mirrorType != R.drawable.mirror_preview_44 &&
                        this.mirrorType != R.drawable.mirror_preview_45){
                    // The diagonal layouts compute scale before the center. Neither value depends
                    // on the other, so the order has no effect. The offset is in view coordinates,
                    // as drawMirroredPath expects.
                    scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
                    mirrorCenter = new PointF(getWidth() >> 1, getHeight() >> 1);
                    bitmapOffset = new PointF(getWidth() - (int)(bitmap.getWidth() * scale) >> 1, getHeight() - (int)(bitmap.getHeight() * scale) >> 1);
                }
                break;
        }

        // Recorded only after the family test, which compares against the old value in
        // this.mirrorType. Assigning it first would make every call look like a change within the
        // same family, and no fitting would ever happen.
        this.mirrorType = mirrorType;
        // An id that matches no case is stored as well, and drawMirrorPreview then draws nothing
        // for it.
        postInvalidate();
    }

    public void setToDrawGrid(boolean toDrawGrid) {
        // Only stores the flag. No invalidate is posted here, so the change appears at the next
        // redraw.
        this.drawGrid = toDrawGrid;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Pinch steps multiply: two steps of 1.1 turn 3.84 into about 4.65. The zoom grows from
        // the offset point, not from the pinch focus, because the draw methods scale before
        // translating by bitmapOffset. The focus is only logged.
        scale *= detector.getScaleFactor();
        Log.d("PHOTO_CUT", "onScale: " + detector.getFocusX() + "   y : " + detector.getFocusY());
        postInvalidate();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector keep reporting this pinch to onScale.
        return true;
    }

    /**
     * Nothing is left to finish here: scale already holds the final value, and onTouchEvent
     * cleared the drag state when the second finger arrived.
     */
    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }

}
