/*
 * Activity screen where a cut-out image is refined. onCreate builds the view binding, requiring
 * every listed view to be present, then picks the starting bitmap from intent extras and wires the
 * sliders, toolbar and buttons to EditImageView. onResume then loads AppUtils.sharedBitmap through
 * updateEditBitmap, but only while the static needsBitmapUpdate flag is still set. Done trims
 * fully transparent rows and columns from the edited bitmap, then either hands the result back
 * through AppUtils.sharedBitmap or runs BitmapSaveTask. Exit paths set exitRequested and show a
 * loaded interstitial instead of finishing; otherwise they call releaseAd and finish. The banner
 * is paused, resumed and destroyed along with the activity.
 */
package com.renlazo.photocutpaste.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.EditImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.slider.Slider;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.editor.listeners.NewEditScreenAdLoadCallback;
import app.editor.listeners.NewEditScreenBlurListener;
import app.editor.listeners.NewEditScreenCallback;
import app.editor.listeners.NewEditScreenCursorSizeListener;
import app.editor.listeners.NewEditScreenDismissListener;
import app.editor.listeners.NewEditScreenOffsetListener;

import app.binding.EditScreenBinding;

import app.tasks.BitmapSaveTask;

import app.editor.listeners.LoadingDialogListener;

import java.util.Arrays;

import app.cutout.AppResources;
import app.cutout.AppUtils;
import app.cutout.NativeAdBinder;
import app.cutout.SaveCallback;

public class NewEditScreen extends AppCompatActivity implements AppResources {
    /**
     * Static, so its value is shared by every instance and survives into the next NewEditScreen in
     * the same process. onCreate clears it for refine_crop_type 1, 3 and 4. Otherwise the first
     * onResume loads AppUtils.sharedBitmap and then clears it.
     */
    public static boolean needsBitmapUpdate = true;
    /**
     * Never given a non-null value in this class; the load callback created in onCreate receives
     * this activity. While it is null, the back button and the exit dialog finish directly.
     * releaseAd sets it back to null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Looked up by id in onCreate rather than taken from the binding, which has no field for it.
     * onPause, onResume and releaseAd all check it for null before use.
     */
    public AdView adView;
    /**
     * True while the help text opened from the help dialog's read button is showing; onBackPressed
     * hides that text instead of asking to exit.
     */
    public boolean helpOverlayVisible = false;
    /**
     * Set to true by the back button and by the exit dialog's OK before they show the interstitial
     * or finish; this class never reads it or clears it.
     */
    public boolean exitRequested = false;
    /**
     * Set only for refine_crop_type 4. Done then hands the trimmed bitmap back through
     * AppUtils.sharedBitmap with RESULT_OK instead of saving it.
     */
    public boolean returnsResult = false;
    /**
     * Created once per activity. Done executes it only while its status is PENDING, so it runs at
     * most once and later Done taps do nothing. The saved Uri arrives through SaveListener.
     */
    public BitmapSaveTask saveTask = new BitmapSaveTask(this, true, null, new SaveListener(this));

    /**
     * Posts ImageSavedTask onto the UI thread, so the follow-up always runs there, whichever
     * thread calls onSaved.
     */
    public static final class SaveListener implements SaveCallback {
        public final NewEditScreen activity;

        public SaveListener(NewEditScreen activity) {
            this.activity = activity;
        }

        @Override
        public final void onSaved(Uri uri) {
            activity.runOnUiThread(new ImageSavedTask(this));
        }
    }
    /**
     * Given to EditImageView in onCreate so the view can show and hide the loading layout. It
     * reads binding when called, so it relies on binding having been set before it is registered.
     */
    public final LoadingDialogListener loadingOverlayListener = new LoadingDialogListener() {
        public final void hideLoading() {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.loadingLayout.invalidate();
        }

        public final void showLoading() {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.loadingLayout.invalidate();
        }
    };

    /**
     * Assigned in onCreate only after every required view has been found; the handlers below use
     * it without null checks.
     */
    public EditScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before inflation, so whatever it applies is in place when
        // the layout and strings are loaded.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches it only after every view check below
        // has passed.
        View root = getLayoutInflater().inflate(R.layout.edit_screen_layout, null, false);
        EditScreenBinding inflatedBinding = null;
        // Holds the id currently being checked, so when the labeled block is left early it names
        // the first view that is missing.
        int missingId;
        // Every view of the layout must be present, else the id of the first missing one is reported.
        findViews:
        {
            // Some ids, such as adLayout, adView and the layout containers, are only checked for
            // presence and are not passed into the binding.
            missingId = R.id.adLayout;
            if (ViewBindings.findChildViewById(root, R.id.adLayout) == null) {
                break findViews;
            }
            missingId = R.id.adView;
            if (ViewBindings.findChildViewById(root, R.id.adView) == null) {
                break findViews;
            }
            missingId = R.id.back_btn;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.back_btn);
            if (backButton == null) {
                break findViews;
            }
            missingId = R.id.btn_done;
            ImageView doneButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_done);
            if (doneButton == null) {
                break findViews;
            }
            missingId = R.id.btn_help;
            ImageView helpButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_help);
            if (helpButton == null) {
                break findViews;
            }
            missingId = R.id.btn_redo;
            ImageView redoButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_redo);
            if (redoButton == null) {
                break findViews;
            }
            missingId = R.id.btn_toggle_popup;
            TextView togglePopupButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_toggle_popup);
            if (togglePopupButton == null) {
                break findViews;
            }
            missingId = R.id.btn_toolbar_auto;
            TextView autoButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_toolbar_auto);
            if (autoButton == null) {
                break findViews;
            }
            missingId = R.id.btn_toolbar_manual;
            TextView manualButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_toolbar_manual);
            if (manualButton == null) {
                break findViews;
            }
            missingId = R.id.btn_toolbar_move;
            TextView moveButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_toolbar_move);
            if (moveButton == null) {
                break findViews;
            }
            missingId = R.id.btn_toolbar_repair;
            TextView repairButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_toolbar_repair);
            if (repairButton == null) {
                break findViews;
            }
            missingId = R.id.btn_toolbar_reset;
            TextView resetButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_toolbar_reset);
            if (resetButton == null) {
                break findViews;
            }
            missingId = R.id.btn_undo;
            ImageView undoButton = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_undo);
            if (undoButton == null) {
                break findViews;
            }
            missingId = R.id.edit_image_view;
            EditImageView editImageView = (EditImageView) ViewBindings.findChildViewById(root, R.id.edit_image_view);
            if (editImageView == null) {
                break findViews;
            }
            missingId = R.id.help_edit_image_page_scrollview;
            ScrollView helpScrollView = (ScrollView) ViewBindings.findChildViewById(root, R.id.help_edit_image_page_scrollview);
            if (helpScrollView == null) {
                break findViews;
            }
            missingId = R.id.layout_curser_offset;
            if (ViewBindings.findChildViewById(root, R.id.layout_curser_offset) == null) {
                break findViews;
            }
            missingId = R.id.layout_drawer_with_sliders;
            LinearLayout slidersLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_drawer_with_sliders);
            if (slidersLayout == null) {
                break findViews;
            }
            missingId = R.id.layout_edit_image;
            if (ViewBindings.findChildViewById(root, R.id.layout_edit_image) == null) {
                break findViews;
            }
            missingId = R.id.layout_main_edit_image;
            if (ViewBindings.findChildViewById(root, R.id.layout_main_edit_image) == null) {
                break findViews;
            }
            missingId = R.id.layout_smooth_edge;
            if (ViewBindings.findChildViewById(root, R.id.layout_smooth_edge) == null) {
                break findViews;
            }
            missingId = R.id.layout_undo_redo_help_done;
            if (ViewBindings.findChildViewById(root, R.id.layout_undo_redo_help_done) == null) {
                break findViews;
            }
            missingId = R.id.loadingLayout;
            LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.loadingLayout);
            if (loadingLayout == null) {
                break findViews;
            }
            missingId = R.id.popupslider_cursor_offset;
            Slider cursorOffsetSlider = (Slider) ViewBindings.findChildViewById(root, R.id.popupslider_cursor_offset);
            if (cursorOffsetSlider == null) {
                break findViews;
            }
            missingId = R.id.popupslider_eraser;
            Slider eraserSlider = (Slider) ViewBindings.findChildViewById(root, R.id.popupslider_eraser);
            if (eraserSlider == null) {
                break findViews;
            }
            missingId = R.id.popupslider_smooth_edge;
            Slider smoothEdgeSlider = (Slider) ViewBindings.findChildViewById(root, R.id.popupslider_smooth_edge);
            if (smoothEdgeSlider == null) {
                break findViews;
            }
            missingId = R.id.toolbar_layout;
            LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.toolbar_layout);
            if (toolbarLayout == null) {
                break findViews;
            }
            // Reached only when no check broke out, so every argument is non-null. The root is
            // cast to RelativeLayout, which throws ClassCastException if the layout root is any
            // other type.
            inflatedBinding = new EditScreenBinding((RelativeLayout) root, backButton, doneButton, helpButton,
                    redoButton, togglePopupButton, autoButton, manualButton, moveButton,
                    repairButton, resetButton, undoButton, editImageView, helpScrollView,
                    slidersLayout, loadingLayout, cursorOffsetSlider, eraserSlider,
                    smoothEdgeSlider, toolbarLayout);
        }
        // A null binding means the block was left early. The message carries the full resource
        // name of missingId, so a missing done button would name the btn_done entry.
        if (inflatedBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(root);

        // refine_crop_type takes precedence; refine_auto_cropped_body is only looked at when that
        // extra is absent.
        if (getIntent().hasExtra("refine_crop_type")) {
            // Only 1, 3 and 4 are handled. Any other value, or a non-int extra that falls back to
            // 1 only in name, leaves needsBitmapUpdate as it was. onResume may then load
            // AppUtils.sharedBitmap instead.
            int type = getIntent().getIntExtra("refine_crop_type", 1);
            Bitmap bmp;
            switch (type) {
                // Takes AppUtils.sharedBitmap as it is; Done later writes the trimmed result back
                // into the same static field.
                case 4:
                    binding.editImageView.setCroppedBitmap(AppUtils.sharedBitmap);
                    returnsResult = true;
                    needsBitmapUpdate = false;
                    break;
                case 3:
                    // If the path is missing, no bitmap is set, yet the flag is still cleared.
                    // onResume will then not try AppUtils.sharedBitmap.
                    final String capturedBitmapPath = getIntent().getStringExtra("image");
                    if (capturedBitmapPath != null) {
                        // BitmapFactory.decodeFile returns null when the file cannot be read or
                        // decoded, and that null is passed straight to setCroppedBitmap.
                        bmp = BitmapFactory.decodeFile(capturedBitmapPath);
                        binding.editImageView.setCroppedBitmap(bmp);
                    }
                    needsBitmapUpdate = false;
                    break;
                case 1:
                    // Only the face engine's faceBitmap is used here; when the engine is null
                    // nothing is set, yet the flag is still cleared.
                    if (AppUtils.faceEngine != null) {
                        binding.editImageView.setCroppedBitmap(AppUtils.faceEngine.faceBitmap);
                    }
                    needsBitmapUpdate = false;
                    break;
            }
        } else if (getIntent().hasExtra("refine_auto_cropped_body")) {
            final Bitmap croppedBitmap = AppUtils.sharedBitmap;
            if (croppedBitmap != null) {
                binding.editImageView.setCroppedBitmap(croppedBitmap);
            } else {
                Toast.makeText(this, R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
            }
        }
        // The loading listener is registered only after the setCroppedBitmap calls above, so those
        // calls run before this listener is attached.
        binding.editImageView.setLoadingDialogListener(loadingOverlayListener);
        binding.eraserSlider.addOnChangeListener(new NewEditScreenCursorSizeListener(this));
        binding.cursorOffsetSlider.addOnChangeListener(new NewEditScreenOffsetListener(this));
        binding.smoothEdgeSlider.addOnChangeListener(new NewEditScreenBlurListener(this));
        binding.editImageView.setOnTouchDetectListener(new NewEditScreenCallback(this));
        // The load is asynchronous, so any exit that happens while interstitialAd is still null
        // finishes without showing an ad.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_ad), NativeAdBinder.createAdRequest(), new NewEditScreenAdLoadCallback(this));
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(NativeAdBinder.createAdRequest());
        // Unlike the system back key, this button leaves without asking for confirmation.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitRequested = true;
                // When an interstitial is ready it is shown and the activity is not finished here;
                // releaseAd and finish run only when no ad is ready.
                if (interstitialAd != null) {
                    interstitialAd.show(NewEditScreen.this);
                    return;
                }
                releaseAd();
                NewEditScreen.this.finish();
            }
        });

        // A null saved bitmap makes the tap do nothing. Otherwise the trimmed image is either
        // returned to the caller or saved.
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap editedBitmap = binding.editImageView.getSavedBitmap();
                if (editedBitmap != null) {
                    Bitmap cropped = null;
                    // bottom and right end up as the last visible index, so the crop below adds
                    // one to keep rows [top, bottom] and columns [left, right].
                    int nonTransparentAreaTop = 0, nonTransparentAreaBottom = 0, bottomRightPixelX = 0, leftTopPixelX = 0, index = 0;
                    int transparentPixel = 0, scanIndex;
                    int[] transparentLine;
                    int[] scannedLine;


                    // Both scans start from the full bitmap: bottom is the height, one past the
                    // last row, and bottomRightPixelX is the width, until the scans shrink them.
                    nonTransparentAreaBottom = editedBitmap.getHeight();
                    bottomRightPixelX = editedBitmap.getWidth();

                    // Trim the fully transparent rows and columns around the edited image.
                    try {

                        // Row buffers are one bitmap width long. transparentLine stays all zeros,
                        // which is the ARGB value of a fully transparent pixel, and every read row
                        // is compared against it.
                        transparentLine = new int[bottomRightPixelX];
                        scannedLine = new int[bottomRightPixelX];
                        Arrays.fill(transparentLine, transparentPixel);


                        // Walks rows down from 0 to the first one that is not fully transparent.
                        // For example, height 100 with rows 0 to 9 empty gives top 10; a blank
                        // image runs to the end and top falls back to 0.
                        for (scanIndex = 0; scanIndex < nonTransparentAreaBottom; scanIndex++) {
                            editedBitmap.getPixels(scannedLine, 0, bottomRightPixelX, 0, scanIndex, bottomRightPixelX, 1);

                            if (!Arrays.equals(transparentLine, scannedLine)) {
                                break;
                            }
                        }
                        nonTransparentAreaTop = scanIndex < nonTransparentAreaBottom ? scanIndex : 0;

                        // Walks rows up from the last one and stops just above top. With height
                        // 100 and rows 90 to 99 empty, it stops at 89, which becomes bottom.
                        for (scanIndex = nonTransparentAreaBottom - 1; scanIndex > nonTransparentAreaTop; scanIndex--) {
                            editedBitmap.getPixels(scannedLine, 0, bottomRightPixelX, 0, scanIndex, bottomRightPixelX, 1);

                            if (!Arrays.equals(transparentLine, scannedLine)) {
                                break;
                            }
                        }
                        // When the upward scan reaches top without finding content, bottom keeps
                        // the full height. For a fully transparent image, the column reads below
                        // then ask for one row too many and throw, and the catch leaves cropped
                        // null, so the error dialog shows.
                        if (scanIndex > nonTransparentAreaTop) {
                            nonTransparentAreaBottom = scanIndex;
                        }
                        // heightBitmap is the last content row minus top, so the row count is
                        // heightBitmap + 1; with top 10 and bottom 89 it is 79, covering 80 rows.
                        int heightBitmap = nonTransparentAreaBottom - nonTransparentAreaTop;


                        // Column buffers hold one pixel for each row in [top, bottom], again
                        // compared against zeros.
                        transparentLine = new int[heightBitmap + 1];
                        scannedLine = new int[heightBitmap + 1];
                        Arrays.fill(transparentLine, transparentPixel);


                        // Walks columns left to right over the kept rows only. Each getPixels
                        // call, with stride 1 and width 1, reads one column of heightBitmap + 1
                        // pixels into scannedLine from index 0.
                        for (scanIndex = 0; scanIndex < bottomRightPixelX; scanIndex++) {
                            editedBitmap.getPixels(scannedLine, index, 1, scanIndex, nonTransparentAreaTop, 1, heightBitmap + 1);

                            if (!Arrays.equals(transparentLine, scannedLine)) {
                                break;
                            }
                        }
                        // A scan that finds no content column ends at the width, so left falls
                        // back to 0.
                        leftTopPixelX = scanIndex < bottomRightPixelX ? scanIndex : 0;

                        // Walks columns right to left and stops just right of left. With width 100
                        // and columns 95 to 99 empty, it stops at 94.
                        for (scanIndex = bottomRightPixelX - 1; scanIndex > leftTopPixelX; scanIndex--) {
                            editedBitmap.getPixels(scannedLine, index, 1, scanIndex, nonTransparentAreaTop, 1, heightBitmap + 1);

                            if (!Arrays.equals(transparentLine, scannedLine)) {
                                break;
                            }
                        }
                        // As with the rows, the width is kept when no content column is found to
                        // the right of left.
                        if (scanIndex > leftTopPixelX) {
                            bottomRightPixelX = scanIndex;
                        }

                        // The width adds one to include the right column; left 5 and right 94 give
                        // 90 columns. Any exception from the reads or from this crop is swallowed,
                        // leaving cropped null.
                        cropped = Bitmap.createBitmap(editedBitmap, leftTopPixelX, nonTransparentAreaTop, bottomRightPixelX - leftTopPixelX + 1, heightBitmap + 1);
                    } catch (Exception ignore) {
                    }
                    // cropped is null only when something in the try threw. The click already runs
                    // on the UI thread, so runOnUiThread runs the dialog code at once, and OK
                    // calls initCanvas and redraws.
                    if (cropped == null) {
                        NewEditScreen.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog alertDialog = new AlertDialog.Builder(NewEditScreen.this).create();
                                alertDialog.setMessage(NewEditScreen.this.getString(R.string.image_save_error));
                                alertDialog.setIcon(android.R.drawable.stat_notify_error);
                                alertDialog.setTitle(NewEditScreen.this.getString(R.string.image_save_error));
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, NewEditScreen.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override // android.content.DialogInterface.OnClickListener
                                    public void onClick(DialogInterface dialog, int which) {
                                        binding.editImageView.initCanvas();
                                        binding.editImageView.postInvalidate();
                                        binding.editImageView.postInvalidate();
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        });
                        return;
                    }
                    // For refine_crop_type 4 nothing is saved: the trimmed bitmap replaces
                    // AppUtils.sharedBitmap, the caller gets RESULT_OK, and the banner is released
                    // before finishing.
                    if (returnsResult) {
                        AppUtils.sharedBitmap = cropped;
                        setResult(RESULT_OK);
                        releaseAd();
                        NewEditScreen.this.finish();
                        return;
                    } else if (saveTask.getStatus() == AsyncTask.Status.PENDING) {
                        saveTask.execute(cropped);
                    }
                }
            }
        });

        // The help dialog offers a video or text shown on this screen. Choosing the text sets
        // helpOverlayVisible, so the next back press closes the text instead of asking to exit.
        binding.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog helpDialog = new AlertDialog.Builder(NewEditScreen.this).create();
                helpDialog.setMessage(getString(R.string.help_youtube_video_msg));
                helpDialog.setTitle(R.string.help_youtube_video_title);
                helpDialog.setButton(AlertDialog.BUTTON_POSITIVE, NewEditScreen.this.getText(R.string.watch_help_video), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.openYoutubeVideo(NewEditScreen.this, "t=0m0s");
                    }
                });
                helpDialog.setButton(AlertDialog.BUTTON_NEUTRAL, NewEditScreen.this.getString(R.string.read_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        helpOverlayVisible = true;
                        binding.helpScrollView.setVisibility(View.VISIBLE);
                    }
                });
                helpDialog.show();
            }
        });

        binding.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Redo and undo run EditImageView's own tasks, created with the editImageView.new
                // form because they are inner classes. The stateIndex checks keep each task from
                // running without a history entry to move to.
                NewEditScreen.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EditImageView editImageView = binding.editImageView;
                        // Redo needs a later history entry, so stateIndex must lie in 0..size-2.
                        if (editImageView.stateIndex < editImageView.undoStack.size() - 1 && editImageView.stateIndex >= 0) {
                            editImageView.new RedoTask().execute();
                        }
                    }
                });
            }
        });

        binding.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewEditScreen.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EditImageView editImageView = binding.editImageView;
                        // Undo needs an earlier entry, so stateIndex must be at least 1.
                        if (editImageView.stateIndex > 0) {
                            editImageView.new UndoTask().execute();
                        }
                    }
                });
            }
        });

        // Each tool button highlights its toolbar child by index, sets an EditImageView draw mode
        // and turns image moving off; the mode numbers are passed through as they stand.
        binding.autoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectToolbarTab(0);
                binding.editImageView.setDrawMode(9);
                binding.editImageView.setImageMoveStatus(false);
                binding.editImageView.postInvalidate();
            }
        });

        binding.repairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectToolbarTab(1);
                binding.editImageView.setDrawMode(11);
                binding.editImageView.setImageMoveStatus(false);
                binding.editImageView.postInvalidate();
            }
        });

        binding.manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectToolbarTab(2);
                binding.editImageView.setDrawMode(10);
                binding.editImageView.setImageMoveStatus(false);
                binding.editImageView.postInvalidate();
            }
        });

        // Shows or hides the slider drawer; the sliders keep their values while hidden.
        binding.togglePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideSliders();
            }
        });

        // Move only turns image moving on and keeps the current draw mode, unlike the other tool
        // buttons.
        binding.moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectToolbarTab(4);
                binding.editImageView.setImageMoveStatus(true);
                binding.editImageView.postInvalidate();
            }
        });

        // Reset goes through a confirmation dialog before the canvas is touched.
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewEditScreen.this.resetWithConfirmation();
            }
        });
    }

    /**
     * Runs on every onResume but acts only while needsBitmapUpdate is set. It clears the flag even
     * when no bitmap was found, so the shared bitmap is loaded at most once until something sets
     * the flag again.
     */
    private void updateEditBitmap() {
        if (needsBitmapUpdate) {
            final Bitmap croppedBitmap = AppUtils.sharedBitmap;
            Log.d("PHOTO_CUT", "updateEditBitmap: " + croppedBitmap);
            if (croppedBitmap != null)
        Log.d("PHOTO_CUT", "   width " + croppedBitmap.getWidth() + "  height " + croppedBitmap.getHeight());
            if (croppedBitmap != null) {
                // A fresh bitmap resets the screen to the same state the manual button gives,
                // toolbar child 2 and draw mode 10, and sets all three sliders to 0.
                binding.editImageView.setCroppedBitmap(croppedBitmap);
                binding.editImageView.forceLayout();
                binding.editImageView.invalidate();
                selectToolbarTab(2);
                binding.editImageView.setDrawMode(10);
                binding.editImageView.setImageMoveStatus(false);
                binding.eraserSlider.setValue(0);
                binding.cursorOffsetSlider.setValue(0);
                binding.smoothEdgeSlider.setValue(0);
            } else {
                // With no bitmap, an error dialog is shown, and its dismiss listener receives this
                // activity.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setMessage(getString(R.string.error_image_not_fetched));
                alertDialog.show();

                // Attaching the dismiss listener after show is still in time, since the dialog can
                // only be dismissed by a later event.
                alertDialog.setOnDismissListener(new NewEditScreenDismissListener(this));
            }
            needsBitmapUpdate = false;
        }
    }

    /**
     * On the first start this runs after onCreate, so the intent cases that cleared the flag are
     * skipped here; later resumes only resume the banner.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        updateEditBitmap();
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    private void showHideSliders() {
        Log.d("PHOTO_CUT", "showHideSliders: "+(binding.slidersLayout.getVisibility() == View.VISIBLE));
        if (binding.slidersLayout.getVisibility() == View.VISIBLE) {
            binding.slidersLayout.setVisibility(View.GONE);
        } else {
            binding.slidersLayout.setVisibility(View.VISIBLE);
        }
        binding.slidersLayout.postInvalidate();
    }

    /**
     * Clears the background of every toolbar child, then highlights child tabNo. An index at or
     * past the child count only clears; with five children, tabNo 4 highlights the last one.
     */
    public final void selectToolbarTab(int tabNo) {
        int childCount = binding.toolbarLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            binding.toolbarLayout.getChildAt(index).setBackgroundColor(Color.TRANSPARENT);
        }
        if (tabNo < childCount) {
            binding.toolbarLayout.getChildAt(tabNo).setBackgroundResource(R.color.color_button_bg);
        }
    }

    /**
     * A back press first closes the help text if it is open. Otherwise it asks before leaving, and
     * OK follows the same ad-or-finish path as the back button.
     */
    @Override
    public final void onBackPressed() {
        if (helpOverlayVisible) {
            binding.helpScrollView.setVisibility(View.GONE);
            helpOverlayVisible = false;
            return;
        }
        final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
        exitDialog.setMessage(getString(R.string.confirm_exit));
        exitDialog.setTitle(getString(R.string.exit));
        exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                NewEditScreen.this.exitRequested = true;
                if (NewEditScreen.this.interstitialAd != null) {
                    NewEditScreen.this.interstitialAd.show(NewEditScreen.this);
                    return;
                }
                NewEditScreen.this.releaseAd();
                NewEditScreen.this.finish();
            }
        });
        exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new BackDialogCancelListener());
        exitDialog.show();
    }

    /**
     * OK calls initCanvas and redraws, while cancel only dismisses. It is called from a click, so
     * runOnUiThread runs the dialog code at once.
     */
    private void resetWithConfirmation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog alertDialog = new AlertDialog.Builder(NewEditScreen.this).create();
                alertDialog.setMessage(NewEditScreen.this.getString(R.string.sure_to_reset));
                alertDialog.setTitle("Reset Image");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, NewEditScreen.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.editImageView.initCanvas();
                        binding.editImageView.postInvalidate();
                        binding.editImageView.postInvalidate();
                        dialog.dismiss();
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, NewEditScreen.this.getString(R.string.cancel), new CancelDialogListener());
                alertDialog.show();
            }
        });
    }

    /**
     * The banner is released here even when the activity ends without going through an exit path;
     * after those paths, releaseAd runs a second time.
     */
    @Override
    public final void onDestroy() {
        releaseAd();
        super.onDestroy();
    }

    /**
     * Pauses the banner while the activity is not in the foreground; onResume resumes it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Destroys the banner and drops the interstitial reference. adView itself is kept, so every
     * later call destroys the same banner again.
     */
    public final void releaseAd() {
        if (adView != null) {
            adView.destroy();
        }
        interstitialAd = null;
    }
}
