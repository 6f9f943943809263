/*
 * Drives the face swap screen under Robolectric with JPEG photos it draws itself: a blue
 * background, with or without a skin-coloured ellipse. pick walks a slot tap through the source
 * dialog, the gallery result and the crop screen result, and the tests then read the activity's
 * faces, swapped bitmap, started intents and the saved file. The crop screen's result intent is
 * empty, so pick places the decoded bitmap in the static AppUtils.sharedBitmap just before
 * delivering that result. assertColour compares channels with a tolerance because JPEG and
 * anti-aliasing shift colours slightly.
 */
package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.renlazo.photocutpaste.R;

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
import app.cutout.FaceData;

/**
 * Face swap (job 11): two made photos through the real screen (pick, crop hand-off, face detection), switch,
 * swap, refine and save; a photo without a face; then the contour cut rule.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceSwapJobTest {
    /**
     * The three colours differ from each other by more than assertColour's tolerance of 24 in at
     * least one channel. FROM_SKIN and TO_SKIN differ by 40 in red and 60 in green and blue, so a
     * pixel can be told apart as coming from the "from" face or still being the "to" face.
     */
    static final int FROM_SKIN = Color.rgb(230, 180, 150), TO_SKIN = Color.rgb(190, 120, 90), BLUE = Color.rgb(30, 60, 200);

    @Before
    public void deviceStorageLayout() throws Exception {
        // Runs before each test, so each one starts from the storage layout that TestHost prepares
        // for the save paths.
        TestHost.layOutStorage();
    }

    /** A blue photo, with a skin-coloured ellipse when skin != 0. */
    static File photo(String name, int w, int h, int skin, RectF face) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BLUE);
        // Opaque colours are never 0, so 0 means "no face"; face may then be null because drawOval
        // is not reached.
        if (skin != 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(skin);
            canvas.drawOval(face, paint);
        }
        // The file goes into the app's external Pictures folder, which may not exist yet; hence
        // the mkdirs.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps colour drift small but not zero, which is why later checks go
            // through assertColour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static void assertColour(String where, int expected, int actual) {
        // Alpha is ignored and each RGB channel may differ by up to 24. For example, expected
        // FROM_SKIN (230,180,150) against actual (220,175,155) passes, while TO_SKIN (190,120,90)
        // fails on red by 40.
        assertTrue(where + String.format(": #%08x vs #%08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 24
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= 24
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 24);
    }

    /** Taps a slot, picks the photo in the gallery, and hands it back from the crop screen as it does. */
    static void pick(Activity activity, View slot, File photo) {
        // The tap opens the image-source dialog, which is then the latest dialog that ShadowDialog
        // has recorded.
        slot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_pick_btn).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery answers with a plain file Uri of the photo.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // An accepted gallery pick makes the activity start EffectNCropActivity for a result
        // before it uses the photo.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EffectNCropActivity.class.getName(), crop.getComponent().getClassName());
        // Set before the crop result is delivered, because the empty result intent carries no
        // image.
        AppUtils.sharedBitmap = BitmapFactory.decodeFile(photo.getPath());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Lets work the activity posted to the main thread finish before the caller asserts on the
        // slots, toasts and progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksSwitchesSwapsAndSavesTheFaces() throws Exception {
        // The "from" ellipse spans 40..120 by 40..140 in a 240 x 200 photo. The "to" ellipse spans
        // 140..260 by 55..205 in a 300 x 240 photo, so its centre is (200,130).
        File from = photo("from.jpg", 240, 200, FROM_SKIN, new RectF(40, 40, 120, 140));
        File to = photo("to.jpg", 300, 240, TO_SKIN, new RectF(140, 55, 260, 205));
        File noFace = photo("sky.jpg", 200, 200, 0, null);
        FaceSwapActivity activity = Robolectric.buildActivity(FaceSwapActivity.class).setup().get();
        View swap = activity.findViewById(R.id.swap_faces_button);

        // No skin colour: the error, the slot keeps its placeholder.
        pick(activity, activity.findViewById(R.id.btn_face_to), noFace);
        assertEquals(activity.getString(R.string.face_load_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_image_layout_to).getVisibility());
        assertFalse(activity.progressDialog.isShowing());

        pick(activity, activity.findViewById(R.id.btn_face_from), from);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewFaceFromPhoto).getVisibility());
        // Swap stays disabled while only one of the two slots holds a face.
        assertFalse(swap.isEnabled());
        // This taps the placeholder layout rather than btn_face_to; both open the same picker.
        pick(activity, activity.findViewById(R.id.add_image_layout_to), to);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewFaceToPhoto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.add_image_layout_to).getVisibility());
        assertTrue(swap.isEnabled());
        assertFalse(activity.progressDialog.isShowing());

        // Switch exchanges the two faces, and switching back restores them.
        FaceData fromFace = activity.faceFrom, toFace = activity.faceTo;
        Uri fromUri = fromFace.uri, toUri = toFace.uri;
        Bitmap fromCut = fromFace.faceBitmap, toCut = toFace.faceBitmap;
        activity.findViewById(R.id.switch_input_faces).performClick();
        assertEquals(toUri, activity.faceFrom.uri);
        assertSame(toCut, activity.faceFrom.faceBitmap);
        assertEquals(fromUri, activity.faceTo.uri);
        assertSame(fromCut, activity.faceTo.faceBitmap);
        activity.findViewById(R.id.switch_input_faces).performClick();
        assertEquals(fromUri, activity.faceFrom.uri);
        assertSame(fromCut, activity.faceFrom.faceBitmap);

        // Swap: the "to" photo with the "from" face over the "to" face.
        swap.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.output_preview_layout).getVisibility());
        Bitmap swapped = activity.swappedBitmap;
        // The output has the "to" photo's width of 300, so the swap is built on the "to" photo.
        assertEquals(300, swapped.getWidth());
        // (200,130) is the "to" ellipse's centre, and (200,85) lies 30 px below its top at 55;
        // both must now carry the "from" skin. (20,20) lies outside every face.
        assertColour("to face centre", FROM_SKIN, swapped.getPixel(200, 130));
        assertColour("to face upper part", FROM_SKIN, swapped.getPixel(200, 85));
        assertColour("background", BLUE, swapped.getPixel(20, 20));

        // Refine hands both faces to the editor.
        activity.findViewById(R.id.btn_refine_image).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("edit_face_swap", false));
        // The editor receives the very FaceData objects through the static AppUtils fields, not
        // copies.
        assertSame(activity.faceFrom, AppUtils.faceEngine);
        assertSame(activity.faceTo, AppUtils.faceEngineAlt);
        // Refine leaves the screen open, which lets the save below still run on the same activity.
        assertFalse(activity.isFinishing());

        // Save writes the JPEG, toasts and closes.
        activity.findViewById(R.id.btn_save_output).performClick();
        // The screen only finishes once the save is done, so the test polls that condition instead
        // of asserting at once.
        TestHost.waitUntil("save closes the screen", activity::isFinishing);
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        // Only names of the form Face_Swap_<digits>.jpg in the public Pictures/CutNPaste folder
        // are counted, and exactly one must exist.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CutNPaste")
                .listFiles((dir, name) -> name.matches("Face_Swap_\\d+\\.jpg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertColour("saved to face centre", FROM_SKIN, image.getPixel(200, 130));
        // (280,220) lies right of the "to" ellipse's x range of 140..260, so it must still be
        // background.
        assertColour("saved background", BLUE, image.getPixel(280, 220));
    }

    @Test
    public void contourCutKeepsOnlyThePixelsInsideTheContour() {
        FaceSwapActivity activity = Robolectric.buildActivity(FaceSwapActivity.class).setup().get();
        // Each source pixel's colour tells where it came from.
        Bitmap source = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                source.setPixel(x, y, Color.rgb(x * 255 / 399, y * 255 / 399, 128));
            }
        }
        // A diamond contour with bounds (50, 70) - (250, 270).
        FaceData face = new FaceData();
        face.contour = new Path();
        face.contour.moveTo(150, 70);
        face.contour.lineTo(250, 170);
        face.contour.lineTo(150, 270);
        face.contour.lineTo(50, 170);
        face.contour.close();
        Bitmap cut = FaceSwapActivity.cropBitmapToFace(activity, source, face);

        // The cut is exactly the contour's bounding box, so cut (x,y) corresponds to source (x+50,
        // y+70).
        assertEquals(200, cut.getWidth());
        assertEquals(200, cut.getHeight());
        // Inside: opaque and taken from the same place of the photo.
        assertEquals(255, Color.alpha(cut.getPixel(100, 100)));
        // Cut (100,100) maps to source (150,170), the diamond's centre. Cut (100,25) maps to
        // (150,95), 25 px below the top apex, where the diamond spans x 125..175.
        assertColour("centre", source.getPixel(150, 170), cut.getPixel(100, 100));
        assertTrue(Color.alpha(cut.getPixel(100, 25)) > 200);
        assertColour("upper inside", source.getPixel(150, 95), cut.getPixel(100, 25));
        // Outside the contour (the corners of its box): transparent.
        assertEquals(0, Color.alpha(cut.getPixel(15, 15)));
        assertEquals(0, Color.alpha(cut.getPixel(185, 15)));
        assertEquals(0, Color.alpha(cut.getPixel(15, 185)));
        assertEquals(0, Color.alpha(cut.getPixel(185, 185)));
    }
}
