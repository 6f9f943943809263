/*
 * Drives the auto face cut screen under Robolectric with made photos: a blue 320 x 240 JPEG with a
 * skin-coloured oval for each face. photo() writes the picture, and pick() plays the source
 * dialog, the gallery result and the crop-screen hand-off, then lets the main looper run so the
 * screen can finish its work. The first test walks two faces through stepping, refine, a PNG save
 * and then a photo with no face. The second calls FaceDetectionSuccessListener directly, skipping
 * detection. AppUtils.sharedBitmap and AppUtils.faceEngine are the static hand-off points the
 * screen reads and writes.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.time.Duration;
import java.util.Collections;

import app.cutout.AppUtils;
import app.cutout.FaceDetectionSuccessListener;
import com.google.mlkit.vision.face.Face;

/**
 * Auto face cut (job 12): a made photo with two faces through the real screen (pick, crop hand-off,
 * detection), next, refine and save; a photo with none; then the cut of a face without a contour.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoFaceCutJobTest {
    /**
     * The first face is painted SKIN and any later face DARK_SKIN, so the faces differ from each
     * other and from the BLUE ground. The centre check in the save step relies on SKIN (230, 180,
     * 150) having red above 170 and blue below 170, while BLUE fails both tests.
     */
    static final int BLUE = Color.rgb(30, 60, 200), SKIN = Color.rgb(230, 180, 150), DARK_SKIN = Color.rgb(190, 120, 90);

    @Before
    public void deviceStorageLayout() throws Exception {
        TestHost.layOutStorage();
    }

    static File photo(String name, RectF... faces) throws Exception {
        // Any number of faces works, including none, which gives a plain blue photo for the
        // no-face case. Ovals must fit inside 320 x 240 or they are clipped.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BLUE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < faces.length; i++) {
            paint.setColor(i == 0 ? SKIN : DARK_SKIN);
            canvas.drawOval(faces[i], paint);
        }
        // The file goes under the app's external Pictures folder, so Uri.fromFile can hand it to
        // the screen as a gallery result. mkdirs is needed because that folder may not exist yet.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so later checks compare colours by thresholds, not
            // exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Picks the photo in the source dialog and hands it back from the crop screen as it does. */
    static void pick(Activity activity, File photo) {
        // A precondition is that the latest dialog must be the source chooser. Setup shows it on
        // the first call, and btn_pick_face_image shows it again before the second.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_pick_btn).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen is never run. Its result is faked by putting the decoded photo in
        // AppUtils.sharedBitmap and then sending an empty RESULT_OK.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EffectNCropActivity.class.getName(), crop.getComponent().getClassName());
        AppUtils.sharedBitmap = BitmapFactory.decodeFile(photo.getPath());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue("the wait dialog shows", ShadowDialog.getLatestDialog().isShowing());
        // idleFor moves the looper clock 600 ms forward, so delayed work posted after the crop
        // result also runs before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static Bitmap shown(AutoFaceCutActivity activity) {
        // The cast assumes the face view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_view_for_face)).getDrawable()).getBitmap();
    }

    @Test
    public void findsStepsThroughRefinesAndSavesTheFaces() throws Exception {
        AutoFaceCutActivity activity = Robolectric.buildActivity(AutoFaceCutActivity.class).setup().get();
        // The boxes (30, 60, 120, 180) and (170, 30, 290, 200) both lie inside the 320 x 240
        // photo, and the screen must find both.
        pick(activity, photo("two.jpg", new RectF(30, 60, 120, 180), new RectF(170, 30, 290, 200)));

        assertFalse(activity.dialog.isShowing());
        assertEquals(2, activity.images.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_face_options).getVisibility());
        // The info text is the found_faces string with the count appended, here "2".
        assertEquals(activity.getString(R.string.found_faces) + 2,
                ((TextView) activity.findViewById(R.id.text_view_faces_info)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_next_face).getVisibility());
        assertSame(activity.images.get(0).faceBitmap, shown(activity));
        activity.findViewById(R.id.btn_next_face).performClick();
        assertSame(activity.images.get(1).faceBitmap, shown(activity));
        // A second press past the last face wraps back to index 0. assertSame checks the view
        // shows the very bitmap object of that face, not a copy.
        activity.findViewById(R.id.btn_next_face).performClick();
        assertEquals(0, activity.selectedIndex);
        assertSame(activity.images.get(0).faceBitmap, shown(activity));

        // Refine hands the selected face to the refine screen.
        activity.findViewById(R.id.btn_refine_face).performClick();
        Intent refine = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewEditScreen.class.getName(), refine.getComponent().getClassName());
        assertEquals(1, refine.getIntExtra("refine_crop_type", 0));
        // The selected face object itself is placed in AppUtils.faceEngine for the refine screen
        // to read.
        assertSame(activity.images.get(0), AppUtils.faceEngine);

        // Save writes the selected face as a PNG cut-out: transparent outside the face.
        Bitmap face = activity.images.get(0).faceBitmap;
        activity.findViewById(R.id.btn_save).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CutNPaste");
        // The test polls for the image_saved toast before listing files, because the PNG is only
        // known to be written once it appears.
        TestHost.waitUntil("the save toasts", () -> activity.getString(R.string.image_saved).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file named like CutNPaste_IMG_<digits>.png must be in the public
        // Pictures/CutNPaste folder.
        File[] saved = folder.listFiles((dir, name) -> name.matches("CutNPaste_IMG_\\d+\\.png"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(face.getWidth(), png.getWidth());
        // Pixels one step in from the top-left and bottom-right corners fall outside the oval, so
        // they must be fully transparent. The opaque, skin-red centre shows the face itself was
        // kept.
        assertEquals(0, Color.alpha(png.getPixel(1, 1)));
        assertEquals(0, Color.alpha(png.getPixel(png.getWidth() - 2, png.getHeight() - 2)));
        int centre = png.getPixel(png.getWidth() / 2, png.getHeight() / 2);
        assertEquals(255, Color.alpha(centre));
        assertTrue(String.format("#%08x", centre), Color.red(centre) > 170 && Color.blue(centre) < 170);
        assertFalse("saving stays on the screen", activity.isFinishing());

        // A photo without a face: the no-face state.
        activity.findViewById(R.id.btn_pick_face_image).performClick();
        // none.jpg has no ovals, so the screen must show face_load_error, hide the options and
        // close the wait dialog.
        pick(activity, photo("none.jpg"));
        assertEquals(activity.getString(R.string.face_load_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_face_options).getVisibility());
        assertFalse(activity.dialog.isShowing());

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faceWithoutContourIsCutAlongItsBox() throws Exception {
        AutoFaceCutActivity activity = Robolectric.buildActivity(AutoFaceCutActivity.class).setup().get();
        // One oval (100, 50, 200, 190), and a box slightly larger than it: 210 - 90 = 120 wide and
        // 200 - 40 = 160 tall, which the cut size must match.
        File file = photo("one.jpg", new RectF(100, 50, 200, 190));
        Rect box = new Rect(90, 40, 210, 200);
        // The Face is built only from a box, with no contour. The listener is called directly, so
        // the cut path for a contourless face is tested without running detection.
        new FaceDetectionSuccessListener(activity, Uri.fromFile(file), activity.faceDetectionListener)
                .onSuccess(Collections.singletonList(new Face(box, 0, 0)));

        Bitmap cut = activity.images.get(0).faceBitmap;
        assertEquals(120, cut.getWidth());
        assertEquals(160, cut.getHeight());
        Bitmap photo = BitmapFactory.decodeFile(file.getPath());
        // Each cut pixel must equal the photo pixel at the box offset. For example, (60, 80) maps
        // to photo (150, 120), and (5, 150) maps to (95, 190), which is outside the oval yet still
        // copied. This shows the cut is the whole rectangle with no mask.
        for (int[] p : new int[][]{{0, 0}, {60, 80}, {119, 159}, {5, 150}}) {
            assertEquals(photo.getPixel(box.left + p[0], box.top + p[1]), cut.getPixel(p[0], p[1]));
        }
        assertEquals(activity.getString(R.string.found_faces) + 1,
                ((TextView) activity.findViewById(R.id.text_view_faces_info)).getText().toString());
    }
}
