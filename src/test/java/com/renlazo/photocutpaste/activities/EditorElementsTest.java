/*
 * Drives the real collage editor under Robolectric: each test gets a freshly built
 * MainEditorActivity, presses its binding buttons or dialog views, and sends synthetic
 * MotionEvents to the element canvas. The results are checked two ways: on element properties, and
 * on the pixels the canvas draws when rendered into a bitmap. The fields editor, canvas and clock
 * are set before every test and shared by all helpers. addSticker and addText go through the same
 * dialogs a user would and return the last element in the canvas list. drag and tap move clock
 * forward, then draw once, so each gesture starts a second after the one before.
 */
package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.ColorTabview2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.adapter.ColorAdapter;
import app.preset.EditableSticker;
import app.preset.PosterJsonSerializer;
import app.preset.TextSticker;

/**
 * Collage editor, elements and text: the real editor screen, its buttons and dialogs,
 * MotionEvents on the element canvas, and the pixels that canvas draws.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorElementsTest {
    /**
     * Built anew before every test, so no element, dialog or selection carries over from one test
     * to the next.
     */
    private MainEditorActivity editor;
    /**
     * The editor's stickerCanvas, kept here because every touch helper dispatches to it and render
     * draws it.
     */
    private ElementCanvasView canvas;
    /**
     * Base time for synthetic events. touch uses it as the down time and offsets each event time
     * from it; drag adds 1000 ms before each gesture so separate gestures never share a down time.
     */
    private long clock;

    @Before
    public void openEditor() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before anything is read.
        editor = Robolectric.buildActivity(MainEditorActivity.class).setup().get();
        // Runs the main-looper tasks posted while the screen started, so the canvas and its layout
        // are settled before tests touch them.
        idle();
        canvas = editor.stickerCanvas;
        clock = SystemClock.uptimeMillis();
    }

    /**
     * Robolectric's paused main looper runs posted tasks only when told to; tests call this after
     * clicks whose effects are posted rather than immediate.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives a view an exact size. Without a size, a dialog's RecyclerView lays out no rows, and
     * getChildAt on it would return null.
     */
    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    /** Draws the element canvas as the screen does and returns its pixels. */
    private Bitmap render() {
        // Sized like the canvas, which is 1024 by 1024 for preset 0 as the first test shows, so
        // view coordinates and bitmap coordinates are the same.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        // Calls draw rather than onDraw, so the full view draw pass runs, the same as when the
        // screen draws.
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void touch(int action, float x, float y, long at) {
        // The down time is clock and the event time is clock plus at, so the offsets passed in
        // give the spacing inside a single gesture.
        MotionEvent event = MotionEvent.obtain(clock, clock + at, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        // MotionEvent.obtain takes events from a shared pool; each one is recycled as soon as the
        // canvas has handled it.
        event.recycle();
    }

    private void drag(float x0, float y0, float x1, float y1) {
        // Moves the gesture a second past the previous one, so a drag or tap is never joined with
        // an earlier touch sequence.
        clock += 1000;
        touch(MotionEvent.ACTION_DOWN, x0, y0, 0);
        // A midpoint move before the final one makes the gesture two steps, 20 ms apart, rather
        // than a single jump.
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 20);
        touch(MotionEvent.ACTION_MOVE, x1, y1, 40);
        touch(MotionEvent.ACTION_UP, x1, y1, 60);
        // Draws once after the gesture ends, as the screen would; later assertions read handle
        // positions such as screenCorners after this.
        render();
    }

    private void tap(float x, float y) {
        // A tap is a drag with no movement: down, two moves to the same point, and up 60 ms after
        // the down.
        drag(x, y, x, y);
    }

    /** Sticker button, then the grid cell at `position` of the sticker dialog. */
    private EditableSticker addSticker(int position) {
        editor.binding.naBtnSticker.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.stickersDialogMainRecyclerView);
        // The sticker grid has no size until it is laid out here, at 320 by 400, so the cell at
        // position exists.
        layout(grid, 320, 400);
        // The click goes to the image inside the cell, not to the cell itself.
        grid.getChildAt(position).findViewById(R.id.category_sticker_image).performClick();
        idle();
        // Picking a sticker has to close the dialog; a test that left it open would let the next
        // dialog lookup return the wrong one.
        assertFalse(dialog.isShowing());
        render();
        // A new element is appended to the end of elements, and later tests show that the last
        // element is drawn on top.
        return (EditableSticker) canvas.elements.lastElement();
    }

    /** Text button, types the text, picks palette colour `colorPosition`, Done. */
    private TextSticker addText(String text, int colorPosition) {
        editor.binding.naBtnHindiText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText(text);
        // The palette cell is built straight from the adapter with getView, so the GridView needs
        // no layout; the test expects position 10 to give Color.BLACK.
        GridView colors = dialog.findViewById(R.id.gridViewForColor);
        colors.getAdapter().getView(colorPosition, null, colors).findViewById(R.id.color_view).performClick();
        // Done is clicked after the text and colour are set, because the element is created from
        // the dialog's state at that moment.
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        idle();
        render();
        return (TextSticker) canvas.elements.lastElement();
    }

    private static void assertColour(String where, int expected, int actual) {
        // Accepts up to 12 levels of difference in each channel, alpha included, to absorb
        // rounding from scaling and blending. For example, expected 0xFFFF0000 against 0xFFF30505
        // passes.
        assertTrue(where + String.format(": #%08x vs #%08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 12 && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12 && Math.abs(Color.alpha(expected) - Color.alpha(actual)) <= 12);
    }

    /**
     * Counts opaque, near-black pixels in a box. The box is clamped to the bitmap because callers
     * build it around a text centre, and a corner such as x - 150 can fall below zero.
     */
    private static int darkPixels(Bitmap b, int left, int top, int right, int bottom) {
        int n = 0;
        for (int y = Math.max(0, top); y < Math.min(b.getHeight(), bottom); y++) {
            for (int x = Math.max(0, left); x < Math.min(b.getWidth(), right); x++) {
                int c = b.getPixel(x, y);
                // A pixel counts as ink only when alpha is above 200 and each colour channel is
                // below 60.
                if (Color.alpha(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) n++;
            }
        }
        return n;
    }

    /**
     * Unlike darkPixels, this does not clamp, so callers must keep the box inside the bitmap. Any
     * alpha above zero counts, so a faint handle icon is counted too.
     */
    private static int opaquePixels(Bitmap b, int left, int top, int right, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (Color.alpha(b.getPixel(x, y)) > 0) n++;
            }
        }
        return n;
    }

    /**
     * A sticker's x and y are its top-left corner, so its centre is x plus half its canvasWidth.
     * For example, x 462 with width 320 gives 622.
     */
    private static int centreX(EditableSticker s) {
        return (int) (s.properties.x + s.properties.canvasWidth / 2);
    }

    private static int centreY(EditableSticker s) {
        return (int) (s.properties.y + s.properties.canvasHeight / 2);
    }

    @Test
    public void opensWithTheScaledPosterAndItsThreeLayers() {
        // The editing layout holds exactly three layers. Later children draw over earlier ones, so
        // elements drawn on the canvas appear above the frames and the background.
        assertEquals(3, editor.binding.editingLayout.getChildCount());
        assertTrue(editor.binding.editingLayout.getChildAt(0) instanceof BackgroundCanvas);
        assertSame(editor.framesView, editor.binding.editingLayout.getChildAt(1));
        assertSame(canvas, editor.binding.editingLayout.getChildAt(2));
        // Preset 0 (1024 x 1024) laid out at full size and scaled to the 320 px wide screen.
        assertEquals(1024, canvas.getWidth());
        assertEquals(1024, canvas.getHeight());
        // 320 / 1024 is 0.3125, so the full-size poster fits the screen width.
        assertEquals(320f / 1024f, editor.binding.editingLayout.getScaleX(), 1e-4f);
        // No ad is served: the ad slot stays empty and no interstitial is kept.
        assertEquals(0, editor.binding.adViewLayout.getChildCount());
        assertEquals(null, editor.interstitialAd);
        assertEquals(View.GONE, editor.binding.layoutSelectedItemOptions.getVisibility());
    }

    @Test
    public void addedStickerAndTextAreSelectedAndDrawn() {
        EditableSticker sticker = addSticker(0);
        assertEquals(R.drawable.st2, sticker.stickerType);
        assertTrue(sticker.selected);
        assertSame(sticker, canvas.getSelectedElement());
        assertEquals(View.VISIBLE, editor.binding.naBtnStickerFilter.getVisibility());
        Bitmap drawn = render();
        // The colour at the middle of the sticker's own bitmap is the reference; the drawn canvas
        // has to show it at the element's centre.
        int source = sticker.bitmap.getPixel(sticker.bitmap.getWidth() / 2, sticker.bitmap.getHeight() / 2);
        assertColour("sticker centre", source, drawn.getPixel(centreX(sticker), centreY(sticker)));
        // The selected sticker shows its frame and handle icons; they go when it is deselected.
        int sx = (int) sticker.screenCorners[4], sy = (int) sticker.screenCorners[5];
        // More than 50 opaque pixels in a 24 by 24 box around that corner means a handle icon is
        // drawn there.
        assertTrue(opaquePixels(drawn, sx - 12, sy - 12, sx + 12, sy + 12) > 50);
        // (5, 5) lies outside every element, so this tap clears the selection.
        tap(5, 5);
        assertFalse(sticker.selected);
        assertEquals(0, opaquePixels(render(), sx - 12, sy - 12, sx + 12, sy + 12));

        TextSticker text = addText("Hello", 10);
        assertEquals(2, canvas.elements.size());
        assertEquals("Hello", text.properties.text);
        assertEquals(Color.BLACK, text.properties.color);
        assertEquals(255, text.properties.opacity);
        assertSame(text, canvas.getSelectedElement());
        assertEquals(View.VISIBLE, editor.binding.onlyForTextLayout.getVisibility());
        // A text's x and y are its centre, unlike a sticker's, so the ink box is centred on them.
        int x = (int) text.properties.x, y = (int) text.properties.y;
        // Black text gives more than 100 near-black pixels in a 160 by 80 box around its centre.
        assertTrue(darkPixels(render(), x - 80, y - 40, x + 80, y + 40) > 100);
    }

    @Test
    public void ownCutOutAndGalleryPhotoBecomeElements() throws Exception {
        // The icons dialog lists the PNGs it finds in this folder; this one file is the only
        // cut-out the dialog is expected to show.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CutNPaste");
        folder.mkdirs();
        Bitmap red = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File cutOut = new File(folder, "CutNPaste_IMG_1.png");
        try (FileOutputStream out = new FileOutputStream(cutOut)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.binding.btnShowIcons.performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.stickersDialogMainRecyclerView);
        layout(grid, 320, 400);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.sticker_image).performClick();
        EditableSticker own = (EditableSticker) canvas.elements.lastElement();
        // An element made from a cut-out keeps the file's absolute path in label.
        assertEquals(cutOut.getAbsolutePath(), own.label);
        assertColour("cut-out", Color.RED, render().getPixel(centreX(own), centreY(own)));

        editor.binding.naBtnAddImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_pick_btn).performClick();
        // The started pick intent is taken from the shadow, so the result can be sent back against
        // that same request; its data is a file Uri to the red PNG.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cutOut)));
        assertEquals(2, canvas.elements.size());
        // The result has to leave the editor out of sticker-picking mode once the photo is added.
        assertFalse(editor.isPickingSticker);
        EditableSticker photo = (EditableSticker) canvas.elements.lastElement();
        assertColour("photo", Color.RED, render().getPixel(centreX(photo), centreY(photo)));
    }

    @Test
    public void doubleTapOnATextOpensTheDialogPrefilledAndDoneEditsInPlace() {
        TextSticker text = addText("Hello", 10);
        Dialog addDialog = ShadowDialog.getLatestDialog();
        clock += 1000;
        touch(MotionEvent.ACTION_DOWN, text.properties.x, text.properties.y, 0);
        touch(MotionEvent.ACTION_UP, text.properties.x, text.properties.y, 50);
        // The two taps are 100 ms apart, from the first up at 50 to the second down at 150.
        touch(MotionEvent.ACTION_DOWN, text.properties.x, text.properties.y, 150);
        touch(MotionEvent.ACTION_UP, text.properties.x, text.properties.y, 200);
        // Opening the edit dialog is posted, so the looper is drained before the latest dialog is
        // read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new dialog opens; the add dialog from addText is not reused.
        assertNotEquals(addDialog, dialog);
        assertTrue(dialog.isShowing());
        EditText field = dialog.findViewById(R.id.addeditText);
        assertEquals("Hello", field.getText().toString());
        assertEquals(Color.BLACK, field.getCurrentTextColor());

        field.setText("World");
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        // Done changes the existing TextSticker in place: the element count stays at one and the
        // same object is kept.
        assertEquals(1, canvas.elements.size());
        assertSame(text, canvas.elements.get(0));
        assertEquals("World", text.properties.text);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void handlesMoveScaleRotateFlipAndDeleteASticker() {
        EditableSticker sticker = addSticker(0);
        int colour = sticker.bitmap.getPixel(48, 48);
        // Drag from the middle moves it.
        drag(centreX(sticker), centreY(sticker), centreX(sticker) + 50, centreY(sticker) + 30);
        // The asserted position after a (50, 30) drag means the sticker started at (462, 462).
        assertEquals(512f, sticker.properties.x, 0.5f);
        assertEquals(492f, sticker.properties.y, 0.5f);
        // 512 + 160 is the middle of the moved 320 px box, so the sticker's own colour must be
        // drawn there.
        assertColour("moved", colour, render().getPixel(512 + 160, 492 + 160));

        // The bottom-right handle scales it, from the top-left corner to the finger.
        drag(sticker.screenCorners[4], sticker.screenCorners[5], sticker.screenCorners[4] + 120, sticker.screenCorners[5] + 120);
        // The bottom-right handle was dragged 120 px outwards on each axis, so the width must
        // exceed 320 + 120 while the sticker stays square.
        assertTrue(sticker.properties.canvasWidth > 320 + 120);
        assertEquals(sticker.properties.canvasWidth, sticker.properties.canvasHeight, 1f);
        assertColour("scaled", colour, render().getPixel(centreX(sticker), centreY(sticker)));

        // The top-right handle turned a quarter round the centre rotates it by 90 degrees.
        float cx = centreX(sticker), cy = centreY(sticker);
        // The end point is the handle turned a quarter about the centre, with y pointing down. For
        // example, an offset of (100, -100) from the centre becomes (100, 100).
        float rx = sticker.screenCorners[2], ry = sticker.screenCorners[3];
        drag(rx, ry, cx - (ry - cy), cy + (rx - cx));
        assertEquals(90f, sticker.properties.rotation, 1f);
        // The handles turned with it: the delete handle (top-left) is where the rotate handle was.
        assertEquals(rx, sticker.screenCorners[0], 2f);
        assertEquals(ry, sticker.screenCorners[1], 2f);

        // The flip handle mirrors it.
        tap(sticker.screenCorners[6], sticker.screenCorners[7]);
        // The handle at indices 6 and 7 is the flip handle; the flip is recorded as lineCount -1.
        assertEquals(-1, sticker.properties.lineCount);

        // The delete handle removes it on release.
        tap(sticker.screenCorners[0], sticker.screenCorners[1]);
        // The delete handle removes the element when the finger is lifted. Nothing is left to
        // draw, so the old centre becomes transparent.
        assertTrue(canvas.elements.isEmpty());
        assertEquals(0, Color.alpha(render().getPixel((int) cx, (int) cy)));
    }

    @Test
    public void nudgeTapMovesOnePixelAndHoldingRepeatsUntilRelease() {
        EditableSticker sticker = addSticker(0);
        float x = sticker.properties.x;
        View right = editor.binding.goRight;
        right.dispatchTouchEvent(MotionEvent.obtain(clock, clock, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A press and release 50 ms apart moves the sticker exactly one pixel to the right.
        right.dispatchTouchEvent(MotionEvent.obtain(clock, clock + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals(x + 1, sticker.properties.x, 0f);

        long now = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advances the looper clock by a second while the button stays down, which runs the
        // repeated nudges posted during that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(editor.nudging);
        float held = sticker.properties.x;
        // A second of holding must move the sticker more than 20 px, far more than a single tap
        // does.
        assertTrue("held for a second: " + (held - x), held - x > 20);
        right.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(editor.nudging);
        float released = sticker.properties.x;
        // After release, another second of looper time may add at most one pixel, so the repeating
        // stops when the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(released, sticker.properties.x, 1f);
    }

    @Test
    public void duplicateLayerOrderAndTheLayersPanel() {
        EditableSticker first = addSticker(0);
        EditableSticker second = addSticker(1);
        // Adding a sticker selects only the new one and deselects the previous selection.
        assertFalse("only the added sticker is selected", first.selected);
        int c1 = first.bitmap.getPixel(48, 48), c2 = second.bitmap.getPixel(48, 48);
        assertNotEquals(c1, c2);
        int x = centreX(first), y = centreY(first);
        // The second sticker is added on top of the first, so the first one's centre shows the
        // second one's colour.
        assertColour("second on top", c2, render().getPixel(x, y));

        // Send to back moves the selected sticker to index 0. The order of elements is the drawing
        // order, so the first sticker's colour shows again.
        editor.binding.btnSendToBack.performClick();
        assertSame(second, canvas.elements.get(0));
        assertColour("sent to back", c1, render().getPixel(x, y));
        editor.binding.btnBringToFront.performClick();
        assertSame(second, canvas.elements.get(1));
        assertColour("brought to front", c2, render().getPixel(x, y));

        // A copy of a turned sticker sits 10 px up-left, turned about its own centre like the original.
        editor.binding.btnRotateItem.performClick();
        // With the rotate slider, progress 25 gives the 90 degrees asserted next.
        editor.binding.commonSeekbarView.setProgress(25);
        assertEquals(90f, second.properties.rotation, 0f);
        editor.binding.copyItem.performClick();
        EditableSticker copy = (EditableSticker) canvas.elements.lastElement();
        assertEquals(3, canvas.elements.size());
        assertTrue(copy.selected);
        assertFalse(second.selected);
        // The copy is placed 10 px up and to the left of the original, is appended last, and takes
        // the selection.
        assertEquals(second.properties.x - 10, copy.properties.x, 0.5f);
        render();
        // 10 px up and to the left of the old centre lies on the copy, which is drawn on top, so
        // the tap selects it and not the sticker underneath.
        tap(x - 10, y - 10);
        assertSame(copy, canvas.getSelectedElement());

        // The layers panel lists the elements; dragging the first row's handle below the second swaps them.
        editor.binding.showLayersButton.performClick();
        idle();
        // The rows follow the order of elements, so row 0 is the first sticker. The handle is
        // moved 0.7 and then 1.2 row heights down, past the middle of row 1, and the result swaps
        // the first two elements.
        RecyclerView rows = editor.binding.layerItemsRecylerView;
        assertEquals(3, rows.getChildCount());
        float handleX = rows.getChildAt(0).findViewById(R.id.layer_drag_handle).getLeft() + 10;
        float rowHeight = rows.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, handleX, rowHeight / 2, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, handleX, rowHeight / 2 + rowHeight * 0.7f, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, handleX, rowHeight / 2 + rowHeight * 1.2f, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, handleX, rowHeight / 2 + rowHeight * 1.2f, 0));
        idle();
        assertSame(second, canvas.elements.get(0));
        assertSame(first, canvas.elements.get(1));
        editor.binding.hideLayersButton.performClick();
        assertFalse(editor.layersVisible);
    }

    @Test
    public void commonSeekBarColourHueAndResetChangeTheDrawnSticker() {
        EditableSticker sticker = addSticker(0);
        int x = centreX(sticker), y = centreY(sticker);
        int source = render().getPixel(x, y);

        editor.binding.naBtnOpacity.performClick();
        assertEquals(View.VISIBLE, editor.binding.commonSeekbarOptionLayout.getVisibility());
        editor.binding.commonSeekbarView.setProgress(50);
        // Slider progress 50 maps to half of 255, rounded to 128, and the drawn centre pixel's
        // alpha follows within 3.
        assertEquals(128, sticker.properties.opacity);
        assertEquals(128, Color.alpha(render().getPixel(x, y)), 3);
        editor.binding.commonSeekbarView.setProgress(0);
        // Scale: 0..100 adds 0..3 times the sticker's first size.
        editor.binding.btnScaleItem.performClick();
        editor.binding.commonSeekbarView.setProgress(50);
        // Progress 50 adds 1.5 times the first size: 320 * (1 + 3 * 0.5) = 800. Going back to 0
        // restores 320.
        assertEquals(320f * 2.5f, sticker.properties.canvasWidth, 1f);
        editor.binding.commonSeekbarView.setProgress(0);
        assertEquals(320f, sticker.properties.canvasWidth, 1f);

        editor.binding.naBtnItemColor.performClick();
        idle();
        RecyclerView palette = editor.binding.recyclerViewForFontNColor;
        assertEquals(View.VISIBLE, palette.getVisibility());
        ColorAdapter colours = (ColorAdapter) palette.getAdapter();
        // Position 11 of the palette is Color.BLUE, the colour the tint check below expects.
        assertEquals(Color.BLUE, colours.colors[11]);
        // Scrolling first makes the holder for position 11 bound; findViewHolderForAdapterPosition
        // returns null for a position with no bound row.
        palette.scrollToPosition(11);
        idle();
        palette.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.color_view).performClick();
        assertColour("tinted", Color.BLUE, render().getPixel(x, y));

        // Row 0 opens the colour picker; OK tints with the picked colour.
        palette.scrollToPosition(0);
        idle();
        palette.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_view).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        int picked = ((ColorTabview2) picker.findViewById(R.id.colorView)).getSelectedColorCode();
        picker.findViewById(R.id.colorDialogOK).performClick();
        // Alpha is forced to 0xFF on both sides, so only the RGB of the picked colour is compared
        // with the drawn pixel.
        assertColour("picked", picked | 0xFF000000, render().getPixel(x, y) | 0xFF000000);

        editor.binding.naBtnStickerFilter.performClick();
        editor.binding.commonSeekbarView.setProgress(100);
        // The filter button switches the shared slider to mode 1; at progress 100 the drawn centre
        // must differ from the untouched source pixel.
        assertEquals(1, editor.seekBarMode);
        assertNotEquals(source, render().getPixel(x, y));

        // Clear colour removes both the tint and the filter, so the centre pixel returns to the
        // source colour.
        editor.binding.naBtnClearColor.performClick();
        assertColour("reset", source, render().getPixel(x, y));
    }

    @Test
    public void gradientFillPaintsTheStickerInsideItsOutline() {
        EditableSticker sticker = addSticker(0);
        int x = centreX(sticker), y = centreY(sticker);
        editor.binding.naBtnItemGradient.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroupGradientStyle)).check(R.id.radioRadial);
        dialog.findViewById(R.id.btnDone).performClick();
        // Choosing the radial radio button stores gradient type 1.
        assertEquals(1, sticker.properties.gradient.type);
        Bitmap drawn = render();
        // A radial gradient starts with its first colour in the middle; outside the outline stays clear.
        assertColour("radial centre", Color.rgb(250, 128, 114), drawn.getPixel(x, y));
        // Deselects first, so no frame or handle is drawn over the corner checked below.
        tap(5, 5);
        // The corner of the sticker bitmap is transparent, and the point 4 px inside its drawn
        // top-left corner stays clear, so the gradient fills only inside the outline.
        assertEquals(0, Color.alpha(sticker.bitmap.getPixel(1, 1)));
        assertEquals(0, Color.alpha(render().getPixel((int) sticker.properties.x + 4, (int) sticker.properties.y + 4)));
    }

    @Test
    public void textToolsChangeTheSelectedText() {
        TextSticker text = addText("Hello", 10);
        int x = (int) text.properties.x, y = (int) text.properties.y;
        Bitmap plain = render();
        int plainInk = darkPixels(plain, x - 150, y - 80, x + 150, y + 80);

        editor.binding.btnUnderline.performClick();
        // Underline is stored in flipV. The drawn line adds ink, so the dark-pixel count rises.
        assertTrue(text.properties.flipV);
        assertTrue(darkPixels(render(), x - 150, y - 80, x + 150, y + 80) > plainInk);
        // A second press turns underline off again; strikethrough then sets flipH, and flipV stays
        // false.
        editor.binding.btnUnderline.performClick();
        editor.binding.btnStrikethrough.performClick();
        assertTrue(text.properties.flipH && !text.properties.flipV);

        editor.binding.btnShadow.performClick();
        assertEquals(View.VISIBLE, editor.binding.shadowOptionsLayout.getVisibility());
        editor.binding.shadowSizeSeekbar.setProgress(8);
        editor.binding.goRightShadow.performClick();
        editor.binding.goBottomShadow.performClick();
        // The shadow size of 8 is stored in cornerRadius, and one press each of right and bottom
        // sets skewX and skewY to 1.
        assertEquals(8f, text.properties.cornerRadius, 0f);
        assertEquals(1f, text.properties.skewX, 0f);
        assertEquals(1f, text.properties.skewY, 0f);

        editor.binding.btnTextCurve.performClick();
        assertEquals(View.VISIBLE, editor.binding.textCurveLayout.getVisibility());
        assertEquals(100, editor.binding.textCurveSeekbar.getProgress());
        editor.binding.textCurveSeekbar.setProgress(180);
        // The curve slider starts at 100 and stores its value in alpha. The ink box below is 300
        // px tall, because curved text spreads vertically.
        assertEquals(180, text.properties.alpha);
        Bitmap curved = render();
        assertTrue(darkPixels(curved, x - 150, y - 150, x + 150, y + 150) > 50);

        editor.binding.btnText3D.performClick();
        assertEquals(View.VISIBLE, editor.binding.text3dLayout.getVisibility());
        editor.binding.seekbarTextYRotation.setProgress(30);
        editor.binding.seekbarTextZRotation.setProgress(20);
        // The 3D sliders store their Y and Z values in fillResId and strokeResId.
        assertEquals(30, text.properties.fillResId);
        assertEquals(20, text.properties.strokeResId);

        editor.binding.btnCharacterSpace.performClick();
        editor.binding.commonSeekbarView.setProgress(50);
        // For character spacing, progress 50 maps to 0.85 in shadowDx.
        assertEquals(0.85f, text.properties.shadowDx, 1e-4f);

        editor.binding.btnTextAlignment.performClick();
        assertEquals(View.VISIBLE, editor.binding.textAlignmentLayout.getVisibility());
        editor.binding.textAlignmentLayout.check(R.id.radio_align_right);
        // Choosing the right-align radio button gives the text ALIGN_OPPOSITE.
        assertEquals(android.text.Layout.Alignment.ALIGN_OPPOSITE, text.alignment);

        editor.binding.btnFont.performClick();
        idle();
        RecyclerView fonts = editor.binding.recyclerViewForFontNColor;
        fonts.scrollToPosition(4);
        idle();
        fonts.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fontTextView).performClick();
        // Font position 4 is stored as fontStyle 4, and its typeface is Typeface.MONOSPACE.
        assertEquals(4, text.properties.fontStyle);
        assertSame(android.graphics.Typeface.MONOSPACE, text.paint.getTypeface());
    }

    @Test
    public void rotatedTextIsHitInsideItsTurnedBoxOnly() {
        TextSticker text = addText("WWWWWWWWWW", 10);
        editor.binding.btnRotateItem.performClick();
        editor.binding.commonSeekbarView.setProgress(25);
        render();
        float half = text.bounds.width() / 2;
        // Ten W characters make the box more than twice as wide as it is tall, so a point at 0.8
        // of the half width lies outside it once the text is turned.
        assertTrue(half > 2 * text.bounds.height() / 2);
        float x = text.properties.x, y = text.properties.y;
        tap(5, 5);
        // The tap on (5, 5) leaves nothing selected, so the hits below start from a clean state.
        assertEquals(-1, canvas.selectedIndex);
        // Along the unturned length: outside the turned box.
        tap(x + half * 0.8f, y);
        // Rightwards from the centre lies along the text's unturned length; after a 90-degree turn
        // that point is outside the box, so nothing is selected.
        assertEquals(-1, canvas.selectedIndex);
        assertFalse(text.selected);
        // Along the turned length (90 degrees: downwards).
        tap(x, y + half * 0.8f);
        // Downwards is along the turned length, so the same distance now lands inside the box.
        assertSame(text, canvas.getSelectedElement());
        assertTrue(text.selected);
    }

    @Test
    public void textDialogSlidersShowAndStoreTheInverseOfOpacityAndShadow() {
        TextSticker text = addText("Hello", 10);
        editor.binding.naBtnOpacity.performClick();
        editor.binding.commonSeekbarView.setProgress(50);
        editor.binding.btnShadow.performClick();
        editor.binding.shadowSizeSeekbar.setProgress(4);
        MainEditorActivity.showAddTextDialog(editor, text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Slider opacity = dialog.findViewById(R.id.naSliderTextOpacity);
        Slider shadow = dialog.findViewById(R.id.naSliderTextShadow);
        // The opacity slider shows the inverse as a percentage: opacity 128 gives (1 - 128 / 255)
        // * 100, about 49.8.
        assertEquals((1 - 128 / 255f) * 100, opacity.getValue(), 0.01f);
        // The shadow slider shows five times the stored size, so 4 shows as 20.
        assertEquals(20f, shadow.getValue(), 0.01f);
        // Unchanged sliders keep the text's values.
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        // Saving the unchanged sliders turns 49.8 back into about 127, within 1 of the stored 128,
        // and keeps the shadow at 4.
        assertEquals(127, text.properties.opacity, 1);
        assertEquals(4f, text.properties.cornerRadius, 0.01f);

        MainEditorActivity.showAddTextDialog(editor, text);
        dialog = ShadowDialog.getLatestDialog();
        ((Slider) dialog.findViewById(R.id.naSliderTextOpacity)).setValue(75f);
        ((Slider) dialog.findViewById(R.id.naSliderTextShadow)).setValue(50f);
        // Slider value 75 becomes textOpacity 0.25, and shadow 50 becomes 50 / 5 = 10.
        assertEquals(0.25f, editor.textOpacity, 1e-4f);
        assertEquals(10f, editor.textShadow, 1e-4f);
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        // 255 * 0.25 = 63.75, stored as 63.
        assertEquals(63, text.properties.opacity);
        assertEquals(10f, text.properties.cornerRadius, 0.01f);
        assertNotNull(canvas.getSelectedElement());
    }

    @Test
    public void savedPosterShowsEachElementOnceInsideItsWhiteFrame() {
        EditableSticker sticker = addSticker(0);
        int colour = sticker.bitmap.getPixel(48, 48);
        int right = (int) (sticker.properties.x + sticker.properties.canvasWidth), y = centreY(sticker);
        editor.binding.saveButton.performClick();
        // The save is posted; 300 ms of looper time lets it write the JPEG and the JSON file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        File[] jpegs = PosterJsonSerializer.getFolder().listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, jpegs.length);
        Bitmap saved = BitmapFactory.decodeFile(jpegs[0].getPath());
        // Pixel (1, 1) of the saved image falls on the white frame around the poster.
        assertColour("frame", Color.WHITE, saved.getPixel(1, 1));
        // The sticker's last opaque column on screen; the saved image has no copy shifted by the frame's width.
        Bitmap screen = render();
        // Starting from the box's right edge, the loop walks left on the screen render until it
        // reaches an opaque pixel, the sticker's real last column.
        int edge = right;
        while (Color.alpha(screen.getPixel(edge, y)) < 200) edge--;
        // 4 px inside that column the saved image shows the sticker, and 4 px outside it matches
        // the background 40 px further right, so no second copy appears shifted by the frame.
        assertColour("sticker", colour, saved.getPixel(edge - 4, y));
        assertColour("beside the sticker", saved.getPixel(right + 40, y), saved.getPixel(edge + 4, y));
    }

    @Test
    public void savedTextReopenedAsATemplateKeepsItsSizeForTheSameWord() {
        TextSticker text = addText("Hello", 10);
        float size = text.properties.size;
        editor.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        File json = PosterJsonSerializer.getFolder().listFiles((d, n) -> n.endsWith(".json"))[0];
        // The extras reopen the saved JSON as a template and give it the same word, so the text
        // slot can be fitted again.
        MainEditorActivity template = Robolectric.buildActivity(MainEditorActivity.class, new Intent().putExtra("is path there", true)
                .putExtra("path_string", json.getPath()).putExtra("user_text", "Hello")).setup().get();
        idle();
        // The built-in typeface is stored as no font file; the slot is fitted from its own size.
        assertEquals(null, text.properties.fontName);
        // With the same word and the built-in typeface, the reopened text keeps its size within
        // half a point.
        assertEquals(size, template.stickerCanvas.elements.get(0).properties.size, 0.5f);
    }
}
