/*
 * Runs the manual cut screen under Robolectric with a 200 x 200 white photo holding a red square.
 * The photo is loaded either from the gallery as a FileProvider content Uri or from the temp file
 * named in the camera intent. trace turns photo coordinates into touches on the crop view using
 * its scale and centring, and diamond builds the stroke points. The tests then read the after-crop
 * dialog, the saved PNG, AppUtils.sharedBitmap or the view's mask. Storage is laid out by TestHost
 * before each test.
 */
package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.cutout.AppUtils;
import app.cutout.BitmapLoader;

/**
 * Manual cut (job 4): a made photo picked from the gallery (or taken with the camera), a diamond traced
 * with the finger, the after-crop dialog's save and edit; then the rules: an open path does not cut,
 * softness 0 gives a hard edge.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualCutJobTest {
    @Before
    public void deviceStorageLayout() throws Exception {
        TestHost.layOutStorage();
    }

    /**
     * Red 220 and green 30 give the cut checks two clearly separated channels.
     */
    static final int RED = Color.rgb(220, 30, 30);

    /** 200 x 200: white with a red square from 50 to 150. */
    static Bitmap madePhoto() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(RED);
        // The square covers photo pixels 50..150 in both axes.
        canvas.drawRect(50, 50, 150, 150, paint);
        return photo;
    }

    static File writePhoto(File file, Bitmap.CompressFormat format) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value; JPEG at 100 still drifts slightly, which the camera
            // test allows for.
            madePhoto().compress(format, 100, out);
        }
        return file;
    }

    /** Opens the screen and picks the made photo from the gallery as a content Uri. */
    private ManualCutActivity openWithPhoto() throws Exception {
        File file = writePhoto(new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png"), Bitmap.CompressFormat.PNG);
        ManualCutActivity activity = Robolectric.buildActivity(ManualCutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog source = ShadowDialog.getLatestDialog();
        assertTrue("the image-source dialog shows on open", source.isShowing());
        source.findViewById(R.id.gallery_pick_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The authority must be the app's FileProvider authority; the result then carries a
        // content Uri, as a gallery answer would.
        Uri content = FileProvider.getUriForFile(activity, "com.renlazo.photocutpaste.fileprovider", file);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(content));
        CropImageView view = activity.binding.cropImageView;
        assertEquals(200, view.sourceBitmap.getWidth());
        // trace divides nothing but multiplies by scaleFactor, so a zero scale would put every
        // touch at the same spot.
        assertTrue(view.scaleFactor > 0);
        return activity;
    }

    /** Feeds one finger stroke through the photo's points (bitmap pixels) to the crop view. */
    private static void trace(CropImageView view, float[][] photoPoints, boolean lift) {
        float s = view.scaleFactor;
        // The view draws the bitmap scaled by s and centred, so photo x maps to left + x * s. For
        // example, with a 500 px wide view and s = 2, left = 250 - 200 = 50 and photo x 100 lands
        // at 250.
        float left = view.getWidth() / 2f - view.sourceBitmap.getWidth() * s / 2f;
        float top = view.getHeight() / 2f - view.sourceBitmap.getHeight() * s / 2f;
        for (int i = 0; i < photoPoints.length; i++) {
            // The first point presses and the rest move, with event times 10 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action,
                    left + photoPoints[i][0] * s, top + photoPoints[i][1] * s, 0));
        }
        // Without the lift the stroke is left pressed and no up event reaches the view.
        if (lift) {
            float[] last = photoPoints[photoPoints.length - 1];
            view.dispatchTouchEvent(MotionEvent.obtain(0, photoPoints.length * 10L, MotionEvent.ACTION_UP,
                    left + last[0] * s, top + last[1] * s, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A diamond (a square turned 45 degrees) from (100,30) round to (100,30), in steps of 10 px. */
    static float[][] diamond(boolean closed) {
        // The first corner is repeated at the end so the fourth side has an end point. Each side
        // is split into 7 steps, t = 0, 1/7 .. 6/7; a side spans 70 px in each axis, so each step
        // moves 10 px per axis.
        float[][] corners = {{100, 30}, {170, 100}, {100, 170}, {30, 100}, {100, 30}};
        // Closed gives 29 points ending back at (100,30). Open gives 15 points covering two sides
        // and ending at (100,170), far from the start.
        int sides = closed ? 4 : 2;
        float[][] points = new float[sides * 7 + 1][];
        for (int side = 0; side < sides; side++) {
            for (int step = 0; step < 7; step++) {
                float t = step / 7f;
                points[side * 7 + step] = new float[]{
                        corners[side][0] + (corners[side + 1][0] - corners[side][0]) * t,
                        corners[side][1] + (corners[side + 1][1] - corners[side][1]) * t};
            }
        }
        // Needed because the steps stop before t = 1, so the end corner would otherwise be
        // missing.
        points[sides * 7] = corners[sides];
        return points;
    }

    @Test
    public void tracedDiamondIsSavedAsTransparentPngInPicturesCutNPaste() throws Exception {
        ManualCutActivity activity = openWithPhoto();
        trace(activity.binding.cropImageView, diamond(true), true);

        Dialog afterCrop = ShadowDialog.getLatestDialog();
        assertTrue("a closed path opens the after-crop dialog", afterCrop.isShowing());
        assertNotNull(afterCrop.findViewById(R.id.croppedImagePreview));
        afterCrop.findViewById(R.id.afterCropDoneButtonImageView).performClick();
        TestHost.waitUntil("save finishes the screen", activity::isFinishing);
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CutNPaste");
        // Only the new file is expected in the folder, so its single entry is the cut.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("CutNPaste_IMG_\\d+\\.png"));
        Bitmap cut = BitmapFactory.decodeFile(saved[0].getPath());
        // The diamond's bounds (140 x 140 photo pixels) plus the 1 px the minimum softness adds.
        assertEquals(141, cut.getWidth(), 2);
        assertEquals(141, cut.getHeight(), 2);
        int w = cut.getWidth(), h = cut.getHeight();
        // The four corners of the cut's box and (20,20) lie outside the diamond. For example,
        // (20,20) is photo (50,50), whose distance |50-100| + |50-100| = 100 from the centre
        // exceeds the diamond's 70.
        for (int[] p : new int[][]{{3, 3}, {w - 4, 3}, {3, h - 4}, {w - 4, h - 4}, {20, 20}}) {
            assertEquals("outside the path at " + p[0] + "," + p[1], 0, Color.alpha(cut.getPixel(p[0], p[1])));
        }
        // The cut's centre is photo (100,100), inside the red square.
        int centre = cut.getPixel(w / 2, h / 2);
        assertEquals(255, Color.alpha(centre));
        assertEquals(Color.red(RED), Color.red(centre), 3);
        assertEquals(Color.green(RED), Color.green(centre), 3);
        // Inside the path but off the red square: the white of the photo, opaque.
        assertEquals(Color.WHITE, cut.getPixel(w / 2, 12));
    }

    @Test
    public void editHandsTheCutToTheRefineScreenAndCloseLetsTheUserDrawAgain() throws Exception {
        ManualCutActivity activity = openWithPhoto();
        CropImageView view = activity.binding.cropImageView;
        trace(view, diamond(true), true);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.afterCropCloseButtonImageView).performClick();
        assertFalse(first.isShowing());
        // After close, all three path flags are false, so a new stroke starts from scratch.
        assertFalse("close resets the path", view.cropDone || view.pathClosed || view.touchStarted);

        trace(view, diamond(true), true);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.afterCropEditButtonImageView).performClick();
        // Edit sets the static flag and places the cut in AppUtils.sharedBitmap, then starts
        // NewEditScreen and finishes this screen.
        assertTrue(NewEditScreen.needsBitmapUpdate);
        assertEquals(141, AppUtils.sharedBitmap.getWidth(), 2);
        assertEquals(0, Color.alpha(AppUtils.sharedBitmap.getPixel(3, 3)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewEditScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPhotoIsLoadedFromTheTempFileGivenToTheCamera() throws Exception {
        TestHost.installCamera();

        ManualCutActivity activity = Robolectric.buildActivity(ManualCutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_pick_btn).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is told to write to a content Uri, while BitmapLoader.lastImagePath keeps the
        // file behind it.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        File temp = new File(BitmapLoader.lastImagePath);
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), temp.getParentFile());
        // The name is JPEG_, then 8 digits, an underscore, 6 digits, any text and .jpg.
        assertTrue(temp.getName(), temp.getName().matches("JPEG_\\d{8}_\\d{6}_.*\\.jpg"));

        // The camera writes its JPEG into the given file, then returns OK without data.
        writePhoto(temp, Bitmap.CompressFormat.JPEG);
        // Null data matches a camera that only wrote to the given file; the screen must then read
        // that file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap loaded = activity.binding.cropImageView.sourceBitmap;
        assertEquals(200, loaded.getWidth());
        // OR with 0x0f0f0f sets the low four bits of each channel, so any value from 240 to 255
        // becomes 255. For example, 0xF3 | 0x0F = 0xFF, so small JPEG drift still matches white.
        assertEquals(Color.WHITE, loaded.getPixel(10, 10) | 0x0f0f0f);

        // A cancelled camera closes the screen.
        activity.findViewById(R.id.select_image_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_pick_btn).performClick();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(again, Activity.RESULT_CANCELED, null);
        // A cancelled camera finishes the screen even though a photo was loaded before.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openPathDoesNotCutAndSoftnessZeroGivesAHardEdge() throws Exception {
        ManualCutActivity activity = openWithPhoto();
        CropImageView view = activity.binding.cropImageView;
        Dialog source = ShadowDialog.getLatestDialog();

        // Two sides of the diamond, then lift: no cut, no dialog.
        trace(view, diamond(false), true);
        assertFalse(view.pathClosed);
        assertFalse(view.cropDone);
        // The latest dialog is still the source dialog, so no after-crop dialog was created.
        assertSame(source, ShadowDialog.getLatestDialog());

        // Clears the finished open stroke so the closed diamond can be traced on the same view.
        ManualCutActivity.resetCropView(activity);
        trace(view, diamond(true), true);
        assertTrue(view.cropDone);
        // Count the half-transparent pixels across the diamond's upper left edge (a 45 degree side).
        Bitmap hard = view.buildBlurredMask(0f);
        Bitmap soft = view.buildBlurredMask(30f);
        assertTrue("softness 0: a hard edge", edgeWidth(hard) <= 4);
        assertTrue("softness 30: a soft edge", edgeWidth(soft) >= 15);
        assertEquals(255, Color.alpha(hard.getPixel(hard.getWidth() / 2, hard.getHeight() / 2)));
    }

    private static int edgeWidth(Bitmap cut) {
        // Scans the left half of the row at a quarter of the height, which crosses the diamond's
        // upper left side. Only alpha strictly between 32 and 223 counts as partly transparent, so
        // fully clear or nearly opaque pixels are not counted.
        int y = cut.getHeight() / 4, count = 0;
        for (int x = 0; x < cut.getWidth() / 2; x++) {
            int alpha = Color.alpha(cut.getPixel(x, y));
            if (alpha > 32 && alpha < 223) {
                count++;
            }
        }
        return count;
    }
}
