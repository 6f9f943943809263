package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.MirrorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import util.ScaleMath;

/**
 * Mirror (job 10): a made photo through the real screen, layouts picked from the thumbnail row, the saved
 * JPEG checked for mirror symmetry; then the placement rule and a diagonal layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorJobTest {

    @Before
    public void deviceStorageLayout() throws Exception {
        TestHost.layOutStorage();
    }

    /** Red grows to the right, green grows downwards: no part of it is a mirror image of another. */
    static Bitmap gradientPhoto(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                photo.setPixel(x, y, Color.rgb(x * 255 / (w - 1), y * 255 / (h - 1), 255 - x * 255 / (w - 1)));
            }
        }
        return photo;
    }

    static void assertSameColour(String where, int expected, int actual) {
        assertTrue(where + String.format(": #%08x vs #%08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8);
    }

    /** Opens the screen, picks the photo from the gallery, taps thumbnail `position`, saves: returns the file. */
    private Bitmap saveLayout(int position) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "mirror.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            gradientPhoto(200, 160).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MirrorActivity activity = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog source = ShadowDialog.getLatestDialog();
        assertTrue(source.isShowing());
        source.findViewById(R.id.gallery_pick_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        MirrorView mirrorView = activity.findViewById(R.id.mirrorView);
        assertEquals(R.drawable.mirror_preview_1, mirrorView.mirrorType);

        RecyclerView row = activity.findViewById(R.id.recycler_view_mirror);
        assertEquals(45, row.getAdapter().getItemCount());
        assertTrue("the row shows several thumbnails side by side", row.getChildCount() > 2);
        row.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sticker_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getResources().getIdentifier("mirror_preview_" + (position + 1), "drawable",
                activity.getPackageName()), mirrorView.mirrorType);

        // One finger pans the photo; the copies follow, still mirrored.
        float startX = mirrorView.bitmapOffset.x, startY = mirrorView.bitmapOffset.y;
        mirrorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        mirrorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 63, 57, 0));
        mirrorView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 63, 57, 0));
        assertEquals(startX + 13, mirrorView.bitmapOffset.x, 0.01f);
        assertEquals(startY + 7, mirrorView.bitmapOffset.y, 0.01f);

        activity.findViewById(R.id.btn_save).performClick();
        TestHost.waitUntil("save finishes the screen", activity::isFinishing);
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Uri saved = preview.getParcelableExtra("image_uri");
        assertTrue(saved.getPath(), saved.getLastPathSegment().matches("Mirror_Photo_\\d+\\.jpg"));
        Bitmap image;
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            image = BitmapFactory.decodeStream(in);
        }
        assertNotNull(image);
        assertEquals(mirrorView.getWidth(), image.getWidth());
        assertEquals(mirrorView.getHeight(), image.getHeight());
        return image;
    }

    @Test
    public void savedLayoutsAreMirrorImagesAcrossTheirSplits() throws Exception {
        // Layout 17: left half as is, right half its mirror image about the vertical centre line.
        Bitmap leftRight = saveLayout(16);
        int w = leftRight.getWidth(), h = leftRight.getHeight(), cx = w >> 1, cy = h >> 1;
        for (int y = 4; y < h; y += 9) {
            for (int x = 2; x < cx; x += 7) {
                assertSameColour("17 at " + x + "," + y, leftRight.getPixel(x, y), leftRight.getPixel(w - 1 - x, y));
            }
        }
        // Not a plain copy: the right half differs from the left half shifted over.
        assertNotEquals(leftRight.getPixel(4, cy) & 0xf0f0f0, leftRight.getPixel(cx + 4, cy) & 0xf0f0f0);

        // Layout 3: four quadrants, each the mirror image of its neighbours across both centre lines.
        Bitmap quad = saveLayout(2);
        for (int y = 3; y < cy; y += 7) {
            for (int x = 3; x < cx; x += 7) {
                int topLeft = quad.getPixel(x, y);
                assertSameColour("3 right of " + x + "," + y, topLeft, quad.getPixel(w - 1 - x, y));
                assertSameColour("3 below " + x + "," + y, topLeft, quad.getPixel(x, h - 1 - y));
                assertSameColour("3 opposite " + x + "," + y, topLeft, quad.getPixel(w - 1 - x, h - 1 - y));
            }
        }
        assertNotEquals(quad.getPixel(4, 4) & 0xf0f0f0, quad.getPixel(4, cy + 4) & 0xf0f0f0);
    }

    @Test
    public void galleryPicksAgainHelpOpensTheVideoAndBackCloses() {
        MirrorActivity activity = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_gallery).performClick();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.showHelp_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("t=7m24s"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scaledOffsetPlacesTheFlippedCopyAsTheMirrorImage() {
        // Quadrants of a 1080 x 1920 view, 500 x 500 photo at cover scale 3.84, centred in a quadrant.
        assertEquals(-690f, ScaleMath.scaledOffset(500, 3.84f, -690, 540), 0.01f);
        assertEquals(-480f, ScaleMath.scaledOffset(500, 3.84f, -480, 960), 0.01f);
        // Left/right of the same view: the photo centred in the whole view (-420), mirrored about x 540.
        assertEquals(-960f, ScaleMath.scaledOffset(500, 3.84f, -420, 540), 0.01f);
        // Top/bottom, mirrored about the full height (a bottom cell flipped vertically at 0 offset).
        assertEquals(0f, ScaleMath.scaledOffset(500, 3.84f, 0, 1920), 0.01f);
        // The rule itself: photo x p, drawn at offset + scale * p before the anchor, lands flipped about the
        // photo's centre (size - p) and placed at the result as far into the cell that starts at the anchor.
        float scale = 2.5f, offset = -37f, anchor = 300f, p = 41f;
        float left = ScaleMath.scaledOffset(200, scale, offset, anchor);
        assertEquals(anchor - (offset + scale * p), left + scale * (200 - p), 0.01f);
    }

    @Test
    public void diagonalLayoutShowsTheHalfTurnedAboutTheCentre() {
        MirrorView view = new MirrorView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 240, 180);
        view.setBitmap(gradientPhoto(200, 160));
        view.setCurrentMirrorType(R.drawable.mirror_preview_40);
        Bitmap out = view.getBitmap();
        int background = RuntimeEnvironment.getApplication().getColor(R.color.undo_redo_count_color);
        // Above the bottom-left to top-right diagonal the photo as is; below it, the same turned half a turn.
        for (int y = 2; y < 180; y += 8) {
            for (int x = 2; x < 240; x += 8) {
                if (x / 240f + y / 180f < 0.95f) {
                    assertNotEquals(background, out.getPixel(x, y));
                    assertSameColour("40 at " + x + "," + y, out.getPixel(x, y), out.getPixel(239 - x, 179 - y));
                }
            }
        }
        assertNotEquals(out.getPixel(10, 10), out.getPixel(229, 10));
    }
}
