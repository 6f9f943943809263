/*
 * Builds a dark two-shape figure on a light backdrop and feeds it to the portrait-cut screen from
 * the gallery or the camera. The test then waits on the main looper until the progress dialog
 * closes and checks `detectedBitmap`, which is shown in the output view and saved or handed on.
 * Save writes a PNG into the public pictures folder. Edit puts the same bitmap instance in
 * `AppUtils.sharedBitmap`, which the refine screen then reads. The last test drives
 * `DetectionResultListener` directly with a hand-built mask, to show how mask confidence becomes
 * alpha on the photo.
 */
package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.mlutil.DetectionResultListener;
import com.renlazo.photocutpaste.mlutil.GraphicOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.cutout.AppUtils;
import app.cutout.BitmapLoader;

/**
 * Portrait cut (job 13): a made photo (dark figure on a light backdrop) through the real screen, the
 * segmentation stand-in and the result listener; save and edit; then the mask-to-cut-out rule.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitCutJobTest {

    /**
     * Runs before every test, so each one starts from the storage folders that `TestHost` lays
     * out.
     */
    @Before
    public void deviceStorageLayout() throws Exception {
        TestHost.layOutStorage();
    }
    /**
     * The backdrop is light and the figure dark, far enough apart that `assertCutOut` can tell
     * them by alpha and by red and green below 60.
     */
    static final int BACKDROP = Color.rgb(225, 225, 220);
    static final int FIGURE = Color.rgb(40, 30, 35);

    /** 120 x 160: a head and a body in a dark colour, well inside a plain light backdrop. */
    private static Uri madePhoto(File file) throws Exception {
        // The shapes fit well inside 120 x 160. The circle spans x 40–80 and y 25–65, and the body
        // spans x 35–85 and y 65–140, so a margin of backdrop surrounds the figure on every side.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(BACKDROP);
        Paint paint = new Paint();
        paint.setColor(FIGURE);
        canvas.drawCircle(60, 45, 20, paint);
        canvas.drawRect(35, 65, 85, 140, paint);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Transparent on the backdrop, the figure kept opaque. */
    private static void assertCutOut(Bitmap cut) {
        assertEquals(120, cut.getWidth());
        assertEquals(160, cut.getHeight());
        // Each probe lies outside both shapes: the top-left corner, the right edge, the
        // bottom-left, and (100, 20) beside the head, whose circle ends at x 80.
        for (int[] p : new int[][]{{4, 4}, {115, 80}, {10, 150}, {100, 20}}) {
            assertEquals("backdrop at " + p[0] + "," + p[1], 0, Color.alpha(cut.getPixel(p[0], p[1])));
        }
        // The centre of the head, the middle of the body and a point near the body's lower left
        // are each inside a shape. Their kept colour should still be the dark figure colour.
        for (int[] p : new int[][]{{60, 45}, {60, 100}, {45, 130}}) {
            int pixel = cut.getPixel(p[0], p[1]);
            assertEquals("figure at " + p[0] + "," + p[1], 255, Color.alpha(pixel));
            assertTrue(Color.red(pixel) < 60 && Color.green(pixel) < 60);
        }
    }

    /** Opens the screen and takes the made photo from the gallery, or from the camera (into the file it was given). */
    private static BodyDetectActivity pickPhoto(boolean camera) throws Exception {
        if (camera) {
            TestHost.installCamera();
        }
        BodyDetectActivity activity = Robolectric.buildActivity(BodyDetectActivity.class).setup().get();
        Dialog source = ShadowDialog.getLatestDialog();
        assertTrue(source.isShowing());
        source.findViewById(camera ? R.id.camera_pick_btn : R.id.gallery_pick_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera result carries no data Intent. The photo is therefore written to
        // `BitmapLoader.lastImagePath` before the result is delivered, so the screen finds it at
        // the path it gave the camera.
        if (camera) {
            madePhoto(new File(BitmapLoader.lastImagePath));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        } else {
            Uri photo = madePhoto(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "person.png"));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        }
        // The dialog is checked while the cut is still pending. Idling the looper for one second
        // then lets the queued work run until the dialog is dismissed.
        assertTrue("the wait dialog shows", activity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void segmentsThePhotoAndSavesTheCutOutAsPng() throws Exception {
        BodyDetectActivity activity = pickPhoto(false);
        assertNotNull(activity.detectedBitmap);
        assertCutOut(activity.detectedBitmap);
        ImageView shown = activity.findViewById(R.id.imageViewSwappedOutput);
        assertSame(activity.detectedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        activity.findViewById(R.id.btn_save_output).performClick();
        TestHost.waitUntil("save finishes the screen", activity::isFinishing);
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        // Only names of the form `CutNPaste_IMG_<digits>.png` are kept. The newest by modification
        // time is taken, because the folder may also hold files from an earlier save.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CutNPaste")
                .listFiles((dir, name) -> name.matches("CutNPaste_IMG_\\d+\\.png"));
        File newest = java.util.Arrays.stream(saved).max(java.util.Comparator.comparingLong(File::lastModified)).get();
        assertCutOut(BitmapFactory.decodeFile(newest.getPath()));
    }

    @Test
    public void cameraPhotoEditOpensTheRefineScreenWithTheCutOut() throws Exception {
        BodyDetectActivity activity = pickPhoto(true);
        activity.findViewById(R.id.btn_edit_output).performClick();
        assertTrue(activity.isFinishing());
        Intent refine = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewEditScreen.class.getName(), refine.getComponent().getClassName());
        assertTrue(refine.getBooleanExtra("refine_auto_cropped_body", false));
        // The hand-off goes through the static `sharedBitmap`, not an Intent extra, so the refine
        // screen must see the very same instance.
        assertSame(activity.detectedBitmap, AppUtils.sharedBitmap);

        NewEditScreen editor = Robolectric.buildActivity(NewEditScreen.class, refine).setup().get();
        // The main looper is idled so the editor finishes applying the shared bitmap before its
        // `croppedBitmap` is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.detectedBitmap, editor.binding.editImageView.croppedBitmap);
    }

    @Test
    public void pickAgainHelpAndBack() throws Exception {
        BodyDetectActivity activity = Robolectric.buildActivity(BodyDetectActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.pick_image_button).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        // A picked file that is no image: the wait dialog closes.
        again.findViewById(R.id.gallery_pick_btn).performClick();
        File notAPhoto = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "notes.png");
        notAPhoto.getParentFile().mkdirs();
        // The file ends in `.png` but holds plain text, so decoding it fails. The test then checks
        // that the wait dialog still closes.
        java.nio.file.Files.write(notAPhoto.toPath(), "not an image".getBytes());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notAPhoto)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(activity.progressDialog.isShowing());
        // Nothing to save or edit before a photo is cut: the screen stays.
        activity.findViewById(R.id.btn_save_output).performClick();
        activity.findViewById(R.id.btn_edit_output).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.showHelp_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button of the help dialog starts a view Intent. Only the end of its data
        // string is checked.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("t=6m5s"));

        activity.findViewById(R.id.goBack_button).performClick();
        // Going back finishes the screen without starting any other activity.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void maskKeepsTheForegroundAndClearsTheBackground() throws Exception {
        BodyDetectActivity activity = Robolectric.buildActivity(BodyDetectActivity.class).setup().get();
        activity.loadedBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        activity.loadedBitmap.eraseColor(Color.GREEN);
        // A 4 x 2 mask: foreground confidence 1, 1, 0.5, 0 across each row (left half person).
        ByteBuffer buffer = ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder());
        for (int i = 0; i < 8; i++) {
            buffer.putFloat(new float[]{1f, 1f, 0.5f, 0f}[i % 4]);
        }
        // Writing moved the buffer position to the end. Rewinding makes the mask read from the
        // first float.
        buffer.rewind();
        GraphicOverlay overlay = activity.findViewById(R.id.graphic_overlay);
        // The listener runs `onSuccess` on the test thread, so `detectedBitmap` is set as soon as
        // this call returns.
        new DetectionResultListener(new BodyDetectActivity.ImageProcessor(activity), 0, 0, overlay)
                .onSuccess(new SegmentationMask(buffer, 4, 2));

        Bitmap cut = activity.detectedBitmap;
        assertEquals(40, cut.getWidth());
        // The photo is 40 x 20 and the mask 4 x 2, so each mask cell covers 10 x 10 pixels. y 3
        // falls in mask row 0 and y 15 in row 1. x 5 and 15 fall in the two columns with
        // confidence 1 and keep full green. x 25 falls in the column with 0.5, and x 35 in the
        // column with 0, which is fully cleared.
        for (int y : new int[]{3, 15}) {
            assertEquals(Color.GREEN, cut.getPixel(5, y));
            assertEquals(Color.GREEN, cut.getPixel(15, y));
            // Confidence 0.5: the mask's alpha 55 fades the photo to 255 - 55 = 200.
            assertEquals(200, Color.alpha(cut.getPixel(25, y)), 2);
            assertEquals(0, Color.alpha(cut.getPixel(35, y)));
        }
        ImageView shown = activity.findViewById(R.id.imageViewSwappedOutput);
        assertSame(cut, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }
}
