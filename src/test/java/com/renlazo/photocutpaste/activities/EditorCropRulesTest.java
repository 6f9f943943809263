package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.exifinterface.media.ExifInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import com.renlazo.photocutpaste.R;

import app.crop.CropView;
import app.preset.CanvasPresets;
import app.preset.PosterSpec;

/**
 * Crop & rotate rules: the frame stays inside the image at the preset's ratio and reaches its edges; 90 degrees
 * swap the sides, also after a relayout; the screen closes when it gets no usable image.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorCropRulesTest {

    @After
    public void resetPreset() {
        CanvasPresets.selected = null;
    }

    /** A 400x300 photo (left half red, right half blue) at a path, optionally tagged with an EXIF orientation. */
    static String photo(String name, Bitmap.CompressFormat format, String exifOrientation) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.RED);
        c.clipRect(200, 0, 400, 300);
        c.drawColor(Color.BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(format, 95, out);
        }
        if (exifOrientation != null) {
            ExifInterface exif = new ExifInterface(f.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation);
            exif.saveAttributes();
        }
        return f.getPath();
    }

    static EffectNCropActivity openCrop(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectNCropActivity.class).putExtra("image", path);
        EffectNCropActivity screen = Robolectric.buildActivity(EffectNCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Presses at (x, y) and moves by (dx, dy) forty times, 10 px at a time as a finger would. */
    static void drag(CropView view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx * 40, y + dy * 40, 0));
    }

    static void assertInsideAtRatio(CropView v, PosterSpec spec, String after) {
        assertTrue(after + " " + v.cropRect, v.cropLeft >= v.imageLeft - 0.01f && v.cropTop >= v.imageTop - 0.01f
                && v.cropRight <= v.imageLeft + v.scaledWidth + 0.01f && v.cropBottom <= v.imageTop + v.scaledHeight + 0.01f);
        assertEquals(after, (float) spec.width / spec.height, (v.cropRight - v.cropLeft) / (v.cropBottom - v.cropTop), 0.01f);
    }

    @Test
    public void cropFrameStaysInsideTheImageAtThePresetRatio() throws Exception {
        PosterSpec poster = CanvasPresets.presets[1];   // 1191 x 1684
        CanvasPresets.selected = poster;
        CropView v = openCrop(photo("crop.png", Bitmap.CompressFormat.PNG, null)).cropView;
        assertInsideAtRatio(v, poster, "start");
        drag(v, v.cropRight, v.cropBottom, 10, 10);
        assertInsideAtRatio(v, poster, "right-bottom");
        drag(v, v.cropLeft, v.cropTop, -10, -10);
        assertInsideAtRatio(v, poster, "left-top");
        drag(v, v.cropRight, v.cropTop, 10, -10);
        assertInsideAtRatio(v, poster, "right-top");
        drag(v, v.cropLeft, v.cropBottom, -10, 5);
        assertInsideAtRatio(v, poster, "left-bottom");
        drag(v, (v.cropLeft + v.cropRight) / 2, (v.cropTop + v.cropBottom) / 2, 10, 10);
        assertInsideAtRatio(v, poster, "move");
        assertTrue(v.cropBottom - v.cropTop > 200);   // the frame did grow
    }

    @Test
    public void aQuickCornerDragReachesTheImageEdgeAtThePresetRatio() throws Exception {
        PosterSpec post = CanvasPresets.presets[4];   // 940 x 788: the top and bottom edges move 0.84 of the left and right
        CanvasPresets.selected = post;
        String path = photo("quick.png", Bitmap.CompressFormat.PNG, null);
        // Each growing corner, dragged 20 px per move, stops less than one move short of the image's edge.
        CropView v = openCrop(path).cropView;
        drag(v, v.cropLeft, v.cropTop, -20, -20);
        assertInsideAtRatio(v, post, "left-top");
        assertTrue("left-top " + v.cropRect, Math.min(v.cropLeft - v.imageLeft, v.cropTop - v.imageTop) < 10);
        v = openCrop(path).cropView;
        drag(v, v.cropRight, v.cropTop, 20, -20);
        assertInsideAtRatio(v, post, "right-top");
        assertTrue("right-top " + v.cropRect, Math.min(v.imageLeft + v.scaledWidth - v.cropRight, v.cropTop - v.imageTop) < 10);
        v = openCrop(path).cropView;
        drag(v, v.cropLeft, v.cropBottom, -20, 20);
        assertInsideAtRatio(v, post, "left-bottom");
        assertTrue("left-bottom " + v.cropRect, Math.min(v.cropLeft - v.imageLeft, v.imageTop + v.scaledHeight - v.cropBottom) < 10);
    }

    @Test
    public void noUsableImageClosesTheScreenWithAToast() {
        Intent emptyPath = new Intent(RuntimeEnvironment.getApplication(), EffectNCropActivity.class).putExtra("image", "");
        Intent noImage = new Intent(RuntimeEnvironment.getApplication(), EffectNCropActivity.class);
        for (Intent intent : new Intent[]{emptyPath, noImage}) {
            ShadowToast.reset();
            EffectNCropActivity screen = Robolectric.buildActivity(EffectNCropActivity.class, intent).setup().get();
            assertTrue(screen.isFinishing());
            assertEquals(screen.getString(R.string.error_image_not_fetched), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void exifAndRotationBy90SwapWidthAndHeight() throws Exception {
        // EXIF 6 = taken turned by 90 degrees: the 400x300 JPEG opens upright as 300x400, red on top.
        String path = photo("turned.jpg", Bitmap.CompressFormat.JPEG, "6");
        EffectNCropActivity screen = openCrop(path);
        CropView v = screen.cropView;
        assertEquals(300, v.bitmap.getWidth());
        assertEquals(400, v.bitmap.getHeight());
        assertEquals(0.75f, v.scaledWidth / v.scaledHeight, 0.01f);
        // The same file picked from a gallery (image_uri) opens upright too.
        Intent picked = new Intent(RuntimeEnvironment.getApplication(), EffectNCropActivity.class)
                .putExtra("image_uri", Uri.fromFile(new File(path)));
        assertEquals(300, Robolectric.buildActivity(EffectNCropActivity.class, picked).setup().get().cropView.bitmap.getWidth());

        screen.binding.rotateLeftButton.performClick();
        assertEquals(270f, v.rotation, 0f);
        assertEquals(4 / 3f, v.scaledWidth / v.scaledHeight, 0.01f);
        // A relayout keeps the turn: the image shows 4:3 and the frame's bounds match it.
        v.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        RectF shown = new RectF(0, 0, v.bitmap.getWidth(), v.bitmap.getHeight());
        v.matrix.mapRect(shown);
        assertEquals(4 / 3f, shown.width() / shown.height(), 0.01f);
        assertEquals(shown.width(), v.scaledWidth, 1f);
        // A frame over the whole shown image gives the turned bitmap: 400x300 again, red on the left.
        v.cropLeft = v.imageLeft + 1;
        v.cropTop = v.imageTop + 1;
        v.cropRight = v.imageLeft + v.scaledWidth - 1;
        v.cropBottom = v.imageTop + v.scaledHeight - 1;
        Bitmap out = v.getCroppedBitmap();
        assertEquals(4 / 3f, (float) out.getWidth() / out.getHeight(), 0.02f);
        assertTrue(out.getWidth() > 380);
        assertTrue(Color.red(out.getPixel(10, out.getHeight() / 2)) > 200);
        assertTrue(Color.blue(out.getPixel(out.getWidth() - 10, out.getHeight() / 2)) > 200);

        screen.binding.rotateRightButton.performClick();
        assertEquals(0.75f, v.scaledWidth / v.scaledHeight, 0.01f);
        // Back cancels.
        screen.binding.backButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
