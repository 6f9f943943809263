/*
 * The poster editor screen: it builds its view binding, stacks the background, frame and element
 * canvases, wires its tool listeners and loads ads. Incoming extras choose the poster and its
 * canvas spec, and BackgroundCanvas later builds the layers once the views are measured. Picked
 * images, camera captures and the crop screen come back through three result launchers registered
 * in the constructor, steered by the elementEdit, isPickingSticker and editingSticker flags. The
 * public fields are shared state that the listener classes, the canvases and the text dialog read
 * and write.
 */
package com.renlazo.photocutpaste.activities;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renlazo.photocutpaste.R;
import com.google.android.material.slider.Slider;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import app.adapter.ColorPickerAdapter;
import app.adapter.FontPickerAdapter;
import app.adapter.PhotoAdapter;
import app.adapter.StickerAdapter;
import binding.MainEditorBinding;
import app.listener.ItemClickListener;
import app.crop.StickerView;
import app.util.Ordinals;
import layers.EditorCallbacks;
import layers.LayerAdapter;
import layers.LayerTouchCallback;
import app.editor.listeners.AlignmentRadioListener;
import app.editor.listeners.AlphaSliderListener;
import app.editor.listeners.MainEditorBackgroundGradientClickListener;
import app.editor.listeners.MainEditorBackgroundImageClickListener;
import app.editor.listeners.MainEditorAddStickerClickListener;
import app.editor.listeners.MainEditorShadowLeftClickListener;
import app.editor.listeners.MainEditorShadowUpClickListener;
import app.editor.listeners.DismissDialogListener;
import app.editor.listeners.DuplicateElementClickListener;
import app.editor.listeners.MainEditorAddImageClickListener;
import app.editor.listeners.MainEditorAddCutOutClickListener;
import app.editor.listeners.MainEditorNudgeTouchListener;
import app.editor.listeners.MainEditorTextAlignmentClickListener;
import app.editor.listeners.MainEditorShadowSizeSeekListener;
import app.editor.listeners.MainEditorTextXTiltSeekListener;
import app.editor.listeners.MainEditorTextYTiltSeekListener;
import app.editor.listeners.EditorTabPageChangeListener;
import app.editor.listeners.MainEditorTextCurveSeekListener;
import app.editor.listeners.MainEditorElementColorClickListener;
import app.editor.listeners.ElementResetClickListener;
import app.editor.listeners.ElementSeekBarListener;
import app.editor.listeners.MainEditorNativeAdFailureListener;
import app.editor.listeners.MainEditorBackgroundOptionsClickListener;
import app.editor.listeners.MainEditorElementGradientClickListener;
import app.editor.listeners.MainEditorCloseBackgroundOptionsClickListener;
import app.editor.listeners.MainEditorBackgroundCameraClickListener;
import app.editor.listeners.ImageSaveRunnable;
import app.editor.listeners.MainEditorShadowRightClickListener;
import app.editor.listeners.MainEditorShadowDownClickListener;
import app.editor.listeners.MainEditorBringToFrontClickListener;
import app.editor.listeners.MainEditorExitConfirmClickListener;
import app.editor.listeners.MainEditorFontTabClickListener;
import app.editor.listeners.MainEditorTextFontAdapter;
import app.editor.listeners.MainEditorItemMoveObserver;
import app.editor.listeners.MainEditorAdLoadCallback;
import app.editor.listeners.MainEditorNativeAdLoadedListener;
import app.editor.listeners.MainEditorOpacityClickListener;
import app.editor.listeners.MainEditorSendToBackClickListener;
import app.editor.listeners.MainEditorRotateClickListener;
import app.editor.listeners.MainEditorScaleClickListener;
import app.editor.listeners.MainEditorColorTabClickListener;
import app.editor.listeners.MainEditorTextCurveClickListener;
import app.editor.listeners.MainEditorLayerAdapter;
import app.editor.listeners.MainEditorTextColorAdapter;
import app.editor.listeners.MainEditorStyleTabClickListener;
import app.editor.listeners.MainEditorAddTextClickListener;
import app.editor.listeners.MainEditorBackgroundColorClickListener;
import app.editor.listeners.MainEditorShadowColorClickListener;
import app.editor.listeners.MainEditorBackgroundGalleryClickListener;
import app.editor.listeners.ShadowColorClickListener;
import app.editor.listeners.ShadowSliderListener;
import app.editor.listeners.ShowFontListClickListener;
import app.editor.listeners.MainEditorText3dClickListener;
import app.editor.listeners.MainEditorShadowOptionsClickListener;
import app.editor.listeners.SpaceToolClickListener;
import app.editor.listeners.StickerEditClickListener;
import app.editor.listeners.StickerHueClickListener;
import app.editor.listeners.StickerPickCallback;
import app.editor.listeners.StrikethroughClickListener;
import app.editor.listeners.TextAlignListener;
import app.editor.listeners.TextInputConfirmListener;
import app.editor.listeners.MainEditorLightingColorClickListener;
import app.editor.listeners.TextPagerAdapter;
import app.editor.listeners.UnderlineClickListener;
import app.preset.CanvasElement;
import app.preset.CanvasPresets;
import app.preset.EditableSticker;
import model.EditState;
import app.preset.PosterDocument;
import app.preset.PosterJsonSerializer;
import app.preset.TextSticker;
import app.cutout.AppResources;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.GradientDialogs;
import app.cutout.NativeAdBinder;

import java.util.Vector;

public class MainEditorActivity extends AppCompatActivity implements EditorCallbacks {

    public static final int STATE_NONE = 0;

    // ── State fields ───────────────────────────────────────────────────
    public Handler handler = new Handler();

    // Active workspace controllers
    public ElementCanvasView stickerCanvas;
    /**
     * The three canvases are stacked in editingLayout with backgroundCanvas lowest, framesView
     * above it and stickerCanvas on top, following the addView order in onCreate.
     */
    public BackgroundCanvas backgroundCanvas;
    public StickerView framesView;

    // Document data model
    public PosterDocument artData;
    public EditState editorState;

    // UI state flags
    public int seekBarMode = 1;
    /**
     * Zero means no nudge; nudgeSelected maps any other value through Ordinals.ordinal to a
     * direction.
     */
    public int nudgeMode;
    /**
     * While true, NudgeRunnable keeps rescheduling itself; setting it false ends the chain at its
     * next run.
     */
    public boolean nudging;
    public float textShadow = 0;        // persists shadow input value
    /**
     * Range 0 to 1; the text dialog's slider shows it inverted, so 0.75 appears as 25.
     */
    public float textOpacity = 1.0f;    // persists opacity progress
    public int shadowColor = -1;      // persists shadow color value

    // Native-ad / interstitial containers
    public NativeAd nativeAd;
    /**
     * Dropped to null in finishEditing, in loadIncomingIntentData's failure path and in dispose.
     */
    public InterstitialAd interstitialAd;

    // Global file properties
    public int fontIndex;
    /**
     * fontIndex and fontFileName together select the typeface passed to AppUtils.getFont; a
     * new text resets them to 0 and null.
     */
    public String fontFileName;
    /**
     * 1 is start, 2 is centre and 3 is end, the mapping showAddTextDialog uses when it reads a
     * sticker's Layout.Alignment.
     */
    public int textAlignment = 1;
    /**
     * An index into the text color palette, not a color; the constructor starts it at 2, and each
     * new text sets it to 19.
     */
    public int textColorIndex;

    /**
     * The image element whose bitmap editResultLauncher replaces when editingSticker is set.
     */
    public EditableSticker pendingSticker;
    /**
     * Started by finishEditing only when finishAction maps to 1.
     */
    public Intent pendingIntent;
    public int finishAction;
    /**
     * Replaced each time the layers panel opens; it stays null until the panel has been opened
     * once.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * hideLayersPanel animates only while this is true, so a panel that is already hidden is not
     * slid again.
     */
    public boolean layersVisible;

    public MainEditorBinding binding;
    /**
     * galleryLauncher returns a content URI. imagePathLauncher reads the capture path from
     * BitmapLoader.lastImagePath instead of the result. editResultLauncher handles the crop
     * screen.
     */
    public ActivityResultLauncher<Intent> galleryLauncher;
    public ActivityResultLauncher<Intent> imagePathLauncher;
    public ActivityResultLauncher<Intent> editResultLauncher;

    /**
     * Set by the sticker dialog's gallery button so that galleryLauncher turns the picked image
     * into an element.
     */
    public boolean isPickingSticker;
    public boolean elementEdit;   // a picked image is sent to the crop screen
    /**
     * Chooses editResultLauncher's branch: replace pendingSticker's bitmap, or set a new
     * background.
     */
    public boolean editingSticker;

    /**
     * The launchers are registered while the activity is constructed, which meets the AndroidX
     * rule that registration must happen before the activity is started.
     */
    public MainEditorActivity() {
        new Vector<>();
        editorState = new EditState();
        layersVisible = false;

        ActivityResultContracts.StartActivityForResult activityResultContracts = new ActivityResultContracts.StartActivityForResult();
        // A result is used only when it is OK and carries a content URI, and it is ignored when
        // neither flag is set. elementEdit is checked before isPickingSticker.
        galleryLauncher = registerForActivityResult(activityResultContracts, activityResult -> {
            if (activityResult.getResultCode() != RESULT_OK) {
                return;
            }
            Intent result = activityResult.getData();
            if (result == null || result.getData() == null) {
                return;
            }
            if (elementEdit) {
                Uri selectedImageUri = result.getData();
                Intent intent = new Intent(getApplicationContext(), EffectNCropActivity.class);
                intent.putExtra("image_uri", selectedImageUri);
                editResultLauncher.launch(intent);
                elementEdit = false;
            } else if (isPickingSticker) {
                try {
                    // The image is scaled for the element canvas's current size. A load failure is
                    // printed, and the flag is still cleared after the try block.
                    Bitmap bitmap = BitmapLoader.getScaledBitmapFromUri(getApplicationContext(), result.getData(), stickerCanvas.getWidth(), stickerCanvas.getHeight());
                    if (bitmap != null) {
                        EditableSticker sticker = createSticker(this, bitmap, null);
                        stickerCanvas.addElement(sticker, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isPickingSticker = false;
            }
        });

        imagePathLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() != RESULT_OK) return;
                    // The path comes from a static field, not from the result intent; when it is
                    // null the result is dropped.
                    String imagePath = BitmapLoader.lastImagePath;
                    if (imagePath == null) return;
                    if (elementEdit) {
                        Intent intent = new Intent(getApplicationContext(), EffectNCropActivity.class);
                        intent.putExtra("image", BitmapLoader.lastImagePath);
                        editResultLauncher.launch(intent);
                        // As in galleryLauncher: a later gallery pick is not taken for the background.
                        elementEdit = false;
                    } else if (isPickingSticker) {
                        // createSticker loads the file scaled to the element canvas.
                        EditableSticker sticker = createSticker(this, null, imagePath);
                        stickerCanvas.addElement(sticker, -1);
                    }
                });

        editResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            if (activityResult.getResultCode() != RESULT_OK) {
                return;
            }
            // Both branches read the hand-off bitmap AppUtils.sharedBitmap: the refine screen's
            // trimmed sticker, or the crop screen's photo for the background.
            if (editingSticker) {
                EditableSticker sticker = pendingSticker;
                if (sticker == null) return;
                // Only the bitmap field is swapped; the element's other properties stay as they
                // were.
                sticker.bitmap = AppUtils.sharedBitmap;
            } else {
                backgroundCanvas.clearBackground(true);
                // With no file and no resource id the cropped photo becomes the background, sized
                // to the poster. The frames view is made transparent.
                backgroundCanvas.setFrameOrBackground(null, 0, false);
                backgroundCanvas.postInvalidate();
                framesView.setBackgroundColor(Color.TRANSPARENT);
                framesView.postInvalidate();
            }
            // Both branches end with the element canvas redrawn.
            stickerCanvas.postInvalidate();
        });

        isPickingSticker = false;
        textColorIndex = 2;
        fontFileName = null;
    }

    // ── onCreate ───────────────────────────────────────────────────────
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before inflation, so the layout below is inflated after
        // the locale update.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);

        // Inflated without a parent; setContentView attaches the root only after every required
        // view has been found.
        View view = getLayoutInflater().inflate(R.layout.create_text_edit_screen_layout, null, false);

        // Look up every required view; the first one that is missing is reported below
        MainEditorBinding inflated = null;
        int missingId;
        // The labeled block stops at the first view that is not found, leaving missingId on that
        // view's id and inflated null, so the binding is built only from a complete set. Some ids
        // are only checked for presence and never passed to MainEditorBinding.
        lookup:
        {
            missingId = R.id.adViewLayout;
            LinearLayout adViewLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (adViewLayout == null) break lookup;
            missingId = R.id.btnBGFromCamera;
            TextView btnBGFromCamera = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnBGFromCamera == null) break lookup;
            missingId = R.id.btnBGFromColorPicker;
            TextView btnBGFromColorPicker = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnBGFromColorPicker == null) break lookup;
            missingId = R.id.btnBGFromGallery;
            TextView btnBGFromGallery = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnBGFromGallery == null) break lookup;
            missingId = R.id.btnBGFromGradient;
            TextView btnBGFromGradient = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnBGFromGradient == null) break lookup;
            missingId = R.id.btnBGFromImages;
            TextView btnBGFromImages = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnBGFromImages == null) break lookup;
            missingId = R.id.btnBringToFront;
            TextView btnBringToFront = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnBringToFront == null) break lookup;
            missingId = R.id.btnCharacterSpace;
            TextView btnCharacterSpace = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnCharacterSpace == null) break lookup;
            missingId = R.id.btnCloseBGOptions;
            ImageView btnCloseBGOptions = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (btnCloseBGOptions == null) break lookup;
            missingId = R.id.btnFont;
            TextView btnFont = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnFont == null) break lookup;
            missingId = R.id.btnRotateItem;
            TextView btnRotateItem = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnRotateItem == null) break lookup;
            missingId = R.id.btnScaleItem;
            TextView btnScaleItem = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnScaleItem == null) break lookup;
            missingId = R.id.btnSendToBack;
            TextView btnSendToBack = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnSendToBack == null) break lookup;
            missingId = R.id.btnShadow;
            TextView btnShadow = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnShadow == null) break lookup;
            missingId = R.id.btnShowIcons;
            TextView btnShowIcons = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnShowIcons == null) break lookup;
            missingId = R.id.btnStrikethrough;
            TextView btnStrikethrough = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnStrikethrough == null) break lookup;
            missingId = R.id.btnText3D;
            TextView btnText3D = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnText3D == null) break lookup;
            missingId = R.id.btnTextAlignment;
            TextView btnTextAlignment = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnTextAlignment == null) break lookup;
            missingId = R.id.btnTextCurve;
            TextView btnTextCurve = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnTextCurve == null) break lookup;
            missingId = R.id.btnUnderline;
            TextView btnUnderline = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (btnUnderline == null) break lookup;
            missingId = R.id.common_seekbar_option_layout;
            LinearLayout commonSeekbarOptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (commonSeekbarOptionLayout == null) break lookup;
            missingId = R.id.common_seekbar_title_text_view;
            TextView commonSeekbarTitleTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (commonSeekbarTitleTextView == null) break lookup;
            missingId = R.id.common_seekbar_view;
            SeekBar commonSeekbarView = (SeekBar) ViewBindings.findChildViewById(view, missingId);
            if (commonSeekbarView == null) break lookup;
            missingId = R.id.copyItem;
            TextView copyItem = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (copyItem == null) break lookup;
            missingId = R.id.editingLayout;
            RelativeLayout editingLayout = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
            if (editingLayout == null) break lookup;
            missingId = R.id.goBottom;
            ImageButton goBottom = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goBottom == null) break lookup;
            missingId = R.id.goBottomShadow;
            ImageButton goBottomShadow = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goBottomShadow == null) break lookup;
            missingId = R.id.goLeft;
            ImageButton goLeft = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goLeft == null) break lookup;
            missingId = R.id.goLeftShadow;
            ImageButton goLeftShadow = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goLeftShadow == null) break lookup;
            missingId = R.id.goRight;
            ImageButton goRight = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goRight == null) break lookup;
            missingId = R.id.goRightShadow;
            ImageButton goRightShadow = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goRightShadow == null) break lookup;
            missingId = R.id.goTop;
            ImageButton goTop = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goTop == null) break lookup;
            missingId = R.id.goTopShadow;
            ImageButton goTopShadow = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (goTopShadow == null) break lookup;
            missingId = R.id.hideLayers_button;
            Button hideLayersButton = (Button) ViewBindings.findChildViewById(view, missingId);
            if (hideLayersButton == null) break lookup;
            missingId = R.id.item_physical_layout;
            if (ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.layer_items_layout;
            LinearLayout layerItemsLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (layerItemsLayout == null) break lookup;
            missingId = R.id.layer_items_recyler_view;
            RecyclerView layerItemsRecylerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (layerItemsRecylerView == null) break lookup;
            missingId = R.id.layoutBackgroundOptions;
            HorizontalScrollView layoutBackgroundOptions = (HorizontalScrollView) ViewBindings.findChildViewById(view, missingId);
            if (layoutBackgroundOptions == null) break lookup;
            missingId = R.id.layoutSelectedItemOptions;
            LinearLayout layoutSelectedItemOptions = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (layoutSelectedItemOptions == null) break lookup;
            missingId = R.id.naBtnAddImage;
            TextView naBtnAddImage = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnAddImage == null) break lookup;
            missingId = R.id.naBtnClearColor;
            TextView naBtnClearColor = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnClearColor == null) break lookup;
            missingId = R.id.naBtnFont;
            TextView naBtnFont = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnFont == null) break lookup;
            missingId = R.id.naBtnHindiText;
            TextView naBtnHindiText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnHindiText == null) break lookup;
            missingId = R.id.naBtnItemColor;
            TextView naBtnItemColor = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnItemColor == null) break lookup;
            missingId = R.id.naBtnItemGradient;
            TextView naBtnItemGradient = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnItemGradient == null) break lookup;
            missingId = R.id.naBtnOpacity;
            TextView naBtnOpacity = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnOpacity == null) break lookup;
            missingId = R.id.naBtnRefineSticker;
            TextView naBtnRefineSticker = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnRefineSticker == null) break lookup;
            missingId = R.id.naBtnSticker;
            TextView naBtnSticker = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnSticker == null) break lookup;
            missingId = R.id.naBtnStickerFilter;
            TextView naBtnStickerFilter = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnStickerFilter == null) break lookup;
            missingId = R.id.naBtnTextColor;
            TextView naBtnTextColor = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnTextColor == null) break lookup;
            missingId = R.id.naBtnTextureBg;
            TextView naBtnTextureBg = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (naBtnTextureBg == null) break lookup;
            missingId = R.id.only_for_text_layout;
            LinearLayout onlyForTextLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (onlyForTextLayout == null) break lookup;
            missingId = R.id.posterViewLayout;
            if (ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.radio_align_center;
            if (ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.radio_align_left;
            if (ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.radio_align_right;
            if (ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.recycler_view_for_font_n_color;
            RecyclerView recyclerViewForFontNColor = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (recyclerViewForFontNColor == null) break lookup;
            missingId = R.id.save_button;
            LinearLayout saveButton = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (saveButton == null) break lookup;
            missingId = R.id.seekbarTextYRotation;
            SeekBar seekbarTextYRotation = (SeekBar) ViewBindings.findChildViewById(view, missingId);
            if (seekbarTextYRotation == null) break lookup;
            missingId = R.id.seekbarTextZRotation;
            SeekBar seekbarTextZRotation = (SeekBar) ViewBindings.findChildViewById(view, missingId);
            if (seekbarTextZRotation == null) break lookup;
            missingId = R.id.shadow_color_btn;
            ImageButton shadowColorBtn = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (shadowColorBtn == null) break lookup;
            missingId = R.id.shadow_options_layout;
            LinearLayout shadowOptionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (shadowOptionsLayout == null) break lookup;
            missingId = R.id.shadow_size_seekbar;
            SeekBar shadowSizeSeekbar = (SeekBar) ViewBindings.findChildViewById(view, missingId);
            if (shadowSizeSeekbar == null) break lookup;
            missingId = R.id.showHelp_button;
            ImageButton showHelpButton = (ImageButton) ViewBindings.findChildViewById(view, missingId);
            if (showHelpButton == null) break lookup;
            missingId = R.id.showLayers_button;
            LinearLayout showLayersButton = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (showLayersButton == null) break lookup;
            missingId = R.id.text_3d_layout;
            LinearLayout text3dLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (text3dLayout == null) break lookup;
            missingId = R.id.text_alignment_layout;
            RadioGroup textAlignmentLayout = (RadioGroup) ViewBindings.findChildViewById(view, missingId);
            if (textAlignmentLayout == null) break lookup;
            missingId = R.id.text_curve_layout;
            LinearLayout textCurveLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (textCurveLayout == null) break lookup;
            missingId = R.id.text_curve_seekbar;
            SeekBar textCurveSeekbar = (SeekBar) ViewBindings.findChildViewById(view, missingId);
            if (textCurveSeekbar == null) break lookup;
            missingId = R.id.toolsParentLayout;
            if (ViewBindings.findChildViewById(view, missingId) == null) break lookup;

            inflated = new MainEditorBinding((LinearLayout) view, adViewLayout, btnBGFromCamera,
                    btnBGFromColorPicker, btnBGFromGallery, btnBGFromGradient, btnBGFromImages, btnBringToFront,
                    btnCharacterSpace, btnCloseBGOptions, btnFont, btnRotateItem, btnScaleItem,
                    btnSendToBack, btnShadow, btnShowIcons, btnStrikethrough, btnText3D,
                    btnTextAlignment, btnTextCurve, btnUnderline, commonSeekbarOptionLayout, commonSeekbarTitleTextView,
                    commonSeekbarView, copyItem, editingLayout, goBottom, goBottomShadow,
                    goLeft, goLeftShadow, goRight, goRightShadow,
                    goTop, goTopShadow, hideLayersButton, layerItemsLayout,
                    layerItemsRecylerView, layoutBackgroundOptions, layoutSelectedItemOptions, naBtnAddImage, naBtnClearColor,
                    naBtnFont, naBtnHindiText, naBtnItemColor, naBtnItemGradient, naBtnOpacity,
                    naBtnRefineSticker, naBtnSticker, naBtnStickerFilter, naBtnTextColor, naBtnTextureBg,
                    onlyForTextLayout, recyclerViewForFontNColor, saveButton, seekbarTextYRotation, seekbarTextZRotation,
                    shadowColorBtn, shadowOptionsLayout, shadowSizeSeekbar, showHelpButton,
                    showLayersButton, text3dLayout, textAlignmentLayout, textCurveLayout, textCurveSeekbar);
        }
        if (inflated == null) {
            // A missing view ends the screen with a NullPointerException that names its resource
            // entry.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(binding.root);

        // The native ad is requested only on a fresh start, not when the activity is recreated
        // with saved state. The interstitial below is requested on every creation.
        if (savedInstanceState == null) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
            builder.forNativeAd(new MainEditorNativeAdLoadedListener(this));
            builder.withAdListener(new MainEditorNativeAdFailureListener());
            builder.build().loadAd(NativeAdBinder.createAdRequest());
        }

        InterstitialAd.load(
                this,
                getString(R.string.admob_interstitial_ad),
                NativeAdBinder.createAdRequest(),
                new MainEditorAdLoadCallback(this)
        );

        // Each button's behaviour comes from the listener class wired here; every editor
        // listener has exactly one button.
        binding.naBtnHindiText.setOnClickListener(new MainEditorAddTextClickListener(this));
        binding.naBtnRefineSticker.setOnClickListener(new StickerEditClickListener(this));
        binding.naBtnSticker.setOnClickListener(new MainEditorAddStickerClickListener(this));
        binding.btnShowIcons.setOnClickListener(new MainEditorAddCutOutClickListener(this));

        // Gesture listeners
        MainEditorNudgeTouchListener touchListener = new MainEditorNudgeTouchListener(this);
        // One touch listener and one long-click listener instance are shared by all four arrow
        // buttons.
        FadeMoveLongClickListener longClickListener = new FadeMoveLongClickListener(this);

        binding.goLeft.setOnTouchListener(touchListener);
        binding.goLeft.setOnLongClickListener(longClickListener);

        binding.goBottom.setOnTouchListener(touchListener);
        binding.goBottom.setOnLongClickListener(longClickListener);

        binding.goRight.setOnTouchListener(touchListener);
        binding.goRight.setOnLongClickListener(longClickListener);

        binding.goTop.setOnTouchListener(touchListener);
        binding.goTop.setOnLongClickListener(longClickListener);

        binding.naBtnTextColor.setOnClickListener(new MainEditorLightingColorClickListener(this));
        binding.naBtnAddImage.setOnClickListener(new MainEditorAddImageClickListener(this));
        binding.naBtnTextureBg.setOnClickListener(new MainEditorBackgroundOptionsClickListener(this));
        binding.btnBGFromCamera.setOnClickListener(new MainEditorBackgroundCameraClickListener(this));
        binding.btnBGFromGallery.setOnClickListener(new MainEditorBackgroundGalleryClickListener(this));
        binding.btnBGFromColorPicker.setOnClickListener(new MainEditorBackgroundColorClickListener(this));
        binding.btnBGFromGradient.setOnClickListener(new MainEditorBackgroundGradientClickListener(this));
        binding.btnBGFromImages.setOnClickListener(new MainEditorBackgroundImageClickListener(this));
        binding.btnCloseBGOptions.setOnClickListener(new MainEditorCloseBackgroundOptionsClickListener(this));
        binding.copyItem.setOnClickListener(new DuplicateElementClickListener(this));
        binding.naBtnItemGradient.setOnClickListener(new MainEditorElementGradientClickListener(this));
        binding.naBtnStickerFilter.setOnClickListener(new StickerHueClickListener(this));
        binding.commonSeekbarView.setOnSeekBarChangeListener(new ElementSeekBarListener(this));
        binding.btnBringToFront.setOnClickListener(new MainEditorBringToFrontClickListener(this));
        binding.btnSendToBack.setOnClickListener(new MainEditorSendToBackClickListener(this));
        binding.btnScaleItem.setOnClickListener(new MainEditorScaleClickListener(this));
        binding.naBtnOpacity.setOnClickListener(new MainEditorOpacityClickListener(this));
        binding.btnRotateItem.setOnClickListener(new MainEditorRotateClickListener(this));
        binding.btnTextCurve.setOnClickListener(new MainEditorTextCurveClickListener(this));
        binding.btnText3D.setOnClickListener(new MainEditorText3dClickListener(this));
        binding.btnCharacterSpace.setOnClickListener(new SpaceToolClickListener(this));
        binding.btnStrikethrough.setOnClickListener(new StrikethroughClickListener(this));
        binding.btnUnderline.setOnClickListener(new UnderlineClickListener(this));
        binding.btnTextAlignment.setOnClickListener(new MainEditorTextAlignmentClickListener(this));
        binding.btnShadow.setOnClickListener(new MainEditorShadowOptionsClickListener(this));

        binding.shadowSizeSeekbar.setOnSeekBarChangeListener(new MainEditorShadowSizeSeekListener(this));
        binding.seekbarTextYRotation.setOnSeekBarChangeListener(new MainEditorTextYTiltSeekListener(this));
        binding.seekbarTextZRotation.setOnSeekBarChangeListener(new MainEditorTextXTiltSeekListener(this));
        binding.textCurveSeekbar.setOnSeekBarChangeListener(new MainEditorTextCurveSeekListener(this));

        // The shadow arrows take only click listeners, unlike the element arrows above, which take
        // touch and long-click listeners.
        binding.goLeftShadow.setOnClickListener(new MainEditorShadowLeftClickListener(this));
        binding.goRightShadow.setOnClickListener(new MainEditorShadowRightClickListener(this));
        binding.goBottomShadow.setOnClickListener(new MainEditorShadowDownClickListener(this));
        binding.goTopShadow.setOnClickListener(new MainEditorShadowUpClickListener(this));

        binding.btnFont.setOnClickListener(new ShowFontListClickListener(this));
        binding.shadowColorBtn.setOnClickListener(new MainEditorShadowColorClickListener(this));
        binding.naBtnItemColor.setOnClickListener(new MainEditorElementColorClickListener(this));
        binding.naBtnClearColor.setOnClickListener(new ElementResetClickListener(this));

        binding.textAlignmentLayout.setOnCheckedChangeListener(new AlignmentRadioListener(this));

        // Text edits requested from the element canvas go through EditorTextEditListener.
        stickerCanvas = new ElementCanvasView(this, this);
        stickerCanvas.clearBackground(false);
        stickerCanvas.setOnTextEditListener(new EditorTextEditListener(this));
        backgroundCanvas = new BackgroundCanvas(this, this);
        backgroundCanvas.setBackgroundClass(true);
        // The add order fixes the stacking: background lowest, frames in the middle, elements on
        // top. The top child is drawn last and gets touches first.
        binding.editingLayout.addView(backgroundCanvas);
        framesView = new StickerView(this);
        framesView.setBackgroundColor(Color.TRANSPARENT);
        binding.editingLayout.addView(framesView);
        binding.editingLayout.addView(stickerCanvas);
        if (backgroundCanvas.backgroundSticker == null) {
            framesView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Runs while onCreate is still going, before any layout pass, so CanvasPresets.selected is
        // set before BackgroundCanvas.onLayout first runs.
        loadIncomingIntentData();

        // The panel opens only when there is at least one element; otherwise a centred toast is
        // shown instead.
        binding.showLayersButton.setOnClickListener(v -> {
            layersVisible = true;
            Vector<CanvasElement> stickers = stickerCanvas.getStickers();
            if (stickers != null && stickers.size() >= 1) {
                MainEditorLayerAdapter layerAdapter = new MainEditorLayerAdapter(this, stickers, this);
                Log.d("FadeMove", "showLayers: setting adaptor to the Recycler view...");
                LayerTouchCallback touchCallback = new LayerTouchCallback(layerAdapter);
                // A new ItemTouchHelper and adapter are built on every opening, bound to the
                // current element list; the previous opening's helper is detached first.
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                itemTouchHelper = new ItemTouchHelper(touchCallback);
                itemTouchHelper.attachToRecyclerView(binding.layerItemsRecylerView);
                LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                // MainEditorItemMoveObserver gets the change events of each newly built adapter.
                layerAdapter.registerAdapterDataObserver(new MainEditorItemMoveObserver(this));
                binding.layerItemsRecylerView.setLayoutManager(manager);
                binding.layerItemsRecylerView.setAdapter(layerAdapter);
                // The panel slides to translationX 0 over 200 ms; hideLayersPanel slides it back
                // out by its own width.
                ObjectAnimator slideIn = ObjectAnimator.ofFloat(binding.layerItemsLayout, "translationX", 0.0F);
                slideIn.setDuration(200L);
                slideIn.start();
            } else {
                Toast toast = Toast.makeText(this, R.string.add_more_items_to_rearrange, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        binding.hideLayersButton.setOnClickListener(v -> hideLayersPanel());
        binding.showHelpButton.setOnClickListener(v -> GradientDialogs.showYoutubeHelpDialog(this, "t=8m32s"));
        binding.saveButton.setOnClickListener(v -> {
            // Dispatch a synthetic touch outside the visible area before saving
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis() + 100L, MotionEvent.ACTION_DOWN, -1100.0F, -100.0F, 8745632);
            framesView.dispatchTouchEvent(event);
            stickerCanvas.dispatchTouchEvent(event);
            event.recycle();
            binding.editingLayout.postInvalidate();
            // The progress dialog is handed to ImageSaveRunnable. The editing layout is disabled,
            // and the save runs 300 ms later on the layout's queue, after the invalidate posted
            // above.
            ProgressDialog progressDialog = new ProgressDialog(this, 0);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(getResources().getString(R.string.saving_poster));
            progressDialog.show();
            binding.editingLayout.setEnabled(false);
            binding.editingLayout.postDelayed(new ImageSaveRunnable(this, progressDialog), 300L);
        });
    }

    // ── loadIncomingIntentData ─────────────────────────────────────────
    private void loadIncomingIntentData() {
        // Only the canvas spec is used here. A readable poster with a positive spec width sets
        // CanvasPresets.selected; anything else shows a toast, releases the ads and finishes the
        // screen. In both cases artData is cleared afterwards, so BackgroundCanvas.onLayout, which
        // loads only while artData is null, reads the poster again to build the layers.
        if (getIntent().hasExtra("path_string")) {
            String posterPath = getIntent().getStringExtra("path_string");
            Log.d("LOGO_ART", "onCreate: Opening file for the logo already craeted....... " + posterPath);
            boolean isAsset = getIntent().getBooleanExtra("from_assets", false);
            PosterDocument posterData;
            if (isAsset) {
                posterData = PosterJsonSerializer.readFromAssets(posterPath, getAssets());
            } else {
                posterData = PosterJsonSerializer.readFromFile(posterPath);
            }
            this.artData = posterData;
            if (posterData != null && posterData.spec != null && posterData.spec.width > 0) {
                Log.d("FadeMove", "onCreate: " + this.artData.spec.describe());
                CanvasPresets.selected = this.artData.spec;
            } else {
                Toast.makeText(this, R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                this.interstitialAd = null;
                // finish() does not stop onCreate, which carries on after this method returns.
                finish();
            }
            this.artData = null;
        }
    }

    /**
     * Returns null when both inputs are null or when the file cannot be loaded; with only a path,
     * the file is loaded scaled for the element canvas's current size. The element is placed at
     * 100 dp in the argument slots that BackgroundCanvas fills with a layer's x and y. label keeps
     * the path, which is null for a bitmap input, and fromFile is set in both cases.
     */
    public static EditableSticker createSticker(MainEditorActivity editorActivity, Bitmap bitmap, String path) {
        if (bitmap != null || path != null) {
            if (bitmap == null) {
                Context applicationContext = editorActivity.getApplicationContext();
                bitmap = BitmapLoader.getBitmapFromFile(editorActivity.stickerCanvas.getWidth(), editorActivity.stickerCanvas.getHeight(), applicationContext, path);
                Log.d("FadeMove", "getStickerFor: Got the bitmap from Camera : " + bitmap);
                if (bitmap == null) {
                    return null;
                }
            }
            float size = AppUtils.dpToPxByDensityDpi(100.0f, editorActivity.getApplicationContext());
            EditableSticker sticker = new EditableSticker(editorActivity, size, size, bitmap, bitmap.getWidth(), bitmap.getHeight());
            sticker.hidden = false;
            sticker.label = path;
            sticker.fromFile = true;
            return sticker;
        }
        return null;
    }

    /**
     * Precondition: the layers panel has been opened at least once, because itemTouchHelper is
     * null until then.
     */
    public final void startDrag(LayerAdapter.LayerItemHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public final void finishEditing() {
        // finishAction is mapped through Ordinals.ordinal: 0 releases the native ad and finishes,
        // and 1 first starts pendingIntent when one is set. Any other value returns and leaves the
        // screen open.
        int action = Ordinals.ordinal(finishAction);
        if (action != 0) {
            if (action != 1) {
                return;
            }
            if (pendingIntent != null) {
                startActivity(pendingIntent);
            }
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } else {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        interstitialAd = null;
        finish();
    }

    /**
     * Releases the native ad and drops the interstitial; onDestroy calls it before the superclass
     * runs.
     */
    private void dispose() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public final void onDestroy() {
        dispose();
        super.onDestroy();
    }

    /**
     * Closes the layers panel and every tool panel, but leaves the background options and the
     * selected-item bar as they are.
     */
    public static void hideAllOptions(MainEditorActivity editorActivity) {
        editorActivity.hideLayersPanel();
        editorActivity.hideOptionPanels();
    }

    /**
     * Hides the six per-tool panels; the layers panel and the selected-item bar are handled by
     * their own code.
     */
    public final void hideOptionPanels() {
        binding.shadowOptionsLayout.setVisibility(View.GONE);
        binding.recyclerViewForFontNColor.setVisibility(View.GONE);
        binding.textAlignmentLayout.setVisibility(View.GONE);
        binding.textCurveLayout.setVisibility(View.GONE);
        binding.text3dLayout.setVisibility(View.GONE);
        binding.commonSeekbarOptionLayout.setVisibility(View.GONE);
    }

    /**
     * Three modes. fromGallery lists stickerIds as backgrounds. choose lists photos through
     * PhotoAdapter and adds the pick as an element. Otherwise stickerIds go to
     * StickerPickCallback. fromGallery wins when both flags are set, and the gallery button is
     * wired in every mode.
     */
    public final void showStickerDialog(int[] stickerIds, boolean fromGallery, boolean choose) {
        StickerDialog stickerDialog = new StickerDialog(this, fromGallery);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.sticker_select_dialog, null);
        stickerDialog.setContentView(dialogView);
        // galleryLauncher adds the pick as an element because of this flag, unless elementEdit is
        // also set, in which case the image goes to the crop screen.
        dialogView.findViewById(R.id.pickLogoFromGallery).setOnClickListener(v -> {
            isPickingSticker = true;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            galleryLauncher.launch(intent);
            stickerDialog.dismiss();
        });
        TextView titleLabel = dialogView.findViewById(R.id.sticker_dialog_title_text_view);
        if (fromGallery) {
            titleLabel.setText(R.string.select_image);
            RecyclerView recyclerView = dialogView.findViewById(R.id.stickersDialogMainRecyclerView);
            ItemClickListener listener = new ItemClickListener() {
                @Override
                public final void onItemSelected(int position) {
                    // The grid position is passed as the background index, with the last flag
                    // true; stickerIds reach only the adapter.
                    backgroundCanvas.setFrameOrBackground(null, position, true);
                    stickerDialog.dismiss();
                }

                @Override
                public final void onPathSelected(String stickerId) { }
            };
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(new StickerAdapter(this, stickerIds, listener));
        } else if (choose) {
            titleLabel.setText(R.string.choose_sticker);
            RecyclerView recyclerView = dialogView.findViewById(R.id.stickersDialogMainRecyclerView);
            ItemClickListener listener = new ItemClickListener() {
                @Override
                public final void onPathSelected(String stickerId) {
                    MainEditorActivity activity = MainEditorActivity.this;
                    // Each chosen photo path becomes a new element placed by createSticker.
                    EditableSticker sticker = createSticker(activity, null, stickerId);
                    stickerCanvas.addElement(sticker, -1);
                    stickerDialog.dismiss();
                }

                @Override
                public final void onItemSelected(int position) { }
            };
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // PhotoAdapter receives no ids, so stickerIds go unused in this mode.
            PhotoAdapter adapter = new PhotoAdapter();
            adapter.listener = listener;
            recyclerView.setAdapter(adapter);
        } else {
            RecyclerView recyclerView = dialogView.findViewById(R.id.stickersDialogMainRecyclerView);
            StickerPickCallback listener = new StickerPickCallback(this, stickerDialog);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(new StickerAdapter(this, stickerIds, listener));
        }
        View backButton = dialogView.findViewById(R.id.sticker_back_btn);
        // The back button closes the inner llStickers panel first, and dismisses the dialog only
        // once that panel is gone.
        backButton.setOnClickListener(new StickerDialogCloser(stickerDialog));
        stickerDialog.show();
    }

    @Override
    public final void onBackPressed() {
        // Each press closes one panel, checked in this order: background options, common seek bar,
        // 3D, alignment, shadow, font and color list, curve. With none of them open, the
        // selected-item bar is closed together with the font list, alignment and shadow panels.
        // Only when that bar is hidden too does the exit dialog appear.
        View panelToHide;
        if (binding.layoutBackgroundOptions.getVisibility() == View.VISIBLE) {
            panelToHide = binding.layoutBackgroundOptions;
        } else if (binding.commonSeekbarOptionLayout.getVisibility() == View.VISIBLE) {
            Log.d("FadeMove", "onBackPressed: llOpacity");
            panelToHide = binding.commonSeekbarOptionLayout;
        } else if (binding.text3dLayout.getVisibility() == View.VISIBLE) {
            panelToHide = binding.text3dLayout;
        } else if (binding.textAlignmentLayout.getVisibility() == View.VISIBLE) {
            panelToHide = binding.textAlignmentLayout;
        } else if (binding.shadowOptionsLayout.getVisibility() == View.VISIBLE) {
            panelToHide = binding.shadowOptionsLayout;
        } else if (binding.recyclerViewForFontNColor.getVisibility() == View.VISIBLE) {
            panelToHide = binding.recyclerViewForFontNColor;
        } else if (binding.textCurveLayout.getVisibility() == View.VISIBLE) {
            panelToHide = binding.textCurveLayout;
        } else {
            if (binding.layoutSelectedItemOptions.getVisibility() == View.VISIBLE) {
                Log.d("FadeMove", "onBackPressed: binding.layoutSelectedItemOptions");
                binding.layoutSelectedItemOptions.setVisibility(View.GONE);
                binding.recyclerViewForFontNColor.setVisibility(View.GONE);
                binding.textAlignmentLayout.setVisibility(View.GONE);
                // The shadow panel is the one hidden by the shared setVisibility call after the
                // branches.
                panelToHide = binding.shadowOptionsLayout;
            } else {
                // Leaving goes through a confirm dialog; MainEditorExitConfirmClickListener handles the yes
                // button.
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle(getString(R.string.confirm_exit));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new MainEditorExitConfirmClickListener(this));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DismissDialogListener());
                dialog.show();
                return;
            }
        }
        panelToHide.setVisibility(View.GONE);
    }

    /**
     * Opens the text dialog. A null textSticker starts a new text with default style; otherwise
     * the sticker's values are loaded into the editor's shared fields and into the widgets.
     * TextInputConfirmListener receives the same sticker, which is null for a new text.
     */
    public static void showAddTextDialog(MainEditorActivity editorActivity, TextSticker textSticker) {
        Dialog dialog = new Dialog(editorActivity, android.R.style.Theme_Translucent_NoTitleBar);
        // Pan mode moves the window, rather than resizing it, so the focused edit field stays
        // visible above the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View view = LayoutInflater.from(editorActivity).inflate(R.layout.name_art_add_text_dialog_layout, null);
        dialog.setContentView(view);

        LinearLayout textEditorBottom = dialog.findViewById(R.id.textEditorBottom);

        LinearLayout fontTabButton = dialog.findViewById(R.id.font_text_pager_btn);
        LinearLayout colorTabButton = dialog.findViewById(R.id.color_text_pager_btn);
        LinearLayout styleTabButton = dialog.findViewById(R.id.filter_text_pager_btn);

        LinearLayout fontSelectionUnderline = dialog.findViewById(R.id.font_text_pager_ll_select);
        LinearLayout colorSelectionUnderline = dialog.findViewById(R.id.color_text_pager_ll_select);
        LinearLayout styleSelectionUnderline = dialog.findViewById(R.id.filter_text_pager_ll_select);

        TextPagerAdapter pagerAdapter = new TextPagerAdapter(dialog);
        ViewPager textMainPager = dialog.findViewById(R.id.naTextMainPager);
        // With three pages, a limit of 2 keeps every page attached once it has been created.
        textMainPager.setOffscreenPageLimit(2);
        textMainPager.setAdapter(pagerAdapter);
        // Swipes go through EditorTabPageChangeListener and taps through the three tab listeners;
        // each one is given the same tab views.
        textMainPager.setOnPageChangeListener(new EditorTabPageChangeListener(
                editorActivity,
                fontSelectionUnderline,
                colorSelectionUnderline,
                styleSelectionUnderline,
                fontTabButton,
                styleTabButton,
                colorTabButton
        ));
        fontTabButton.setOnClickListener(new MainEditorFontTabClickListener(editorActivity, textMainPager, fontTabButton, colorTabButton, styleTabButton));
        colorTabButton.setOnClickListener(new MainEditorColorTabClickListener(editorActivity, textMainPager, fontTabButton, colorTabButton, styleTabButton));
        styleTabButton.setOnClickListener(new MainEditorStyleTabClickListener(editorActivity, textMainPager, fontTabButton, colorTabButton, styleTabButton));
        textMainPager.setCurrentItem(0);

        EditText editText = view.findViewById(R.id.addeditText);
        // The first entry of AppResources.typefaces is the default typeface.
        editText.setTextColor(Color.WHITE);
        editText.setTypeface(AppResources.typefaces[0]);

        GridView fontGrid = view.findViewById(R.id.gridViewForFont);
        fontGrid.setAdapter(new MainEditorTextFontAdapter(editorActivity, editorActivity, editText));

        GridView colorGrid = view.findViewById(R.id.gridViewForColor);
        colorGrid.setAdapter(new MainEditorTextColorAdapter(editorActivity, editorActivity, editText));

        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group_text_alignment);

        // A new text gets palette index 19, full opacity, no shadow, a black shadow color and font
        // 0. textAlignment keeps its previous value.
        if (textSticker == null) {
            ((ColorPickerAdapter) colorGrid.getAdapter()).selectedIndex = 19;
            editorActivity.textColorIndex = 19;
            editorActivity.textOpacity = 1.0f;
            editorActivity.textShadow = 0.0f;
            editorActivity.shadowColor = Color.BLACK;
            editorActivity.fontIndex = 0;
            editorActivity.fontFileName = null;
            FontPickerAdapter fontAdapter = (FontPickerAdapter) fontGrid.getAdapter();
            fontAdapter.selectedIndex = editorActivity.fontIndex;
        } else {
            // An edited text's values are loaded here, before the sliders below show them.
            // Stored opacity is 0..255; for example, 128 becomes about 0.502.
            editorActivity.textOpacity = textSticker.properties.opacity / 255.0f;
            editorActivity.shadowColor = textSticker.properties.strokeColor;
            editorActivity.textShadow = textSticker.properties.cornerRadius;
        }

        ImageView shadowColorPick = view.findViewById(R.id.btn_text_shadow_color_pick);
        shadowColorPick.setOnClickListener(new ShadowColorClickListener(editorActivity, editText));

        Slider naSliderTextOpacity = dialog.findViewById(R.id.naSliderTextOpacity);
        // The slider shows transparency in percent, so an opacity of 0.75 appears as 25. The
        // listener is attached after setValue, so setting the starting value does not trigger it.
        naSliderTextOpacity.setValue((1.0f - editorActivity.textOpacity) * 100.0f);
        AlphaSliderListener opacityListener = new AlphaSliderListener(editorActivity, editText);
        naSliderTextOpacity.addOnChangeListener(opacityListener);

        Slider shadowSizeSlider = dialog.findViewById(R.id.naSliderTextShadow);
        // The shadow radius is shown times 5, so a radius of 4 sits at 20; again the listener is
        // attached only after the value is set.
        shadowSizeSlider.setValue(editorActivity.textShadow * 5.0f);
        ShadowSliderListener shadowListener = new ShadowSliderListener(editorActivity, editText);
        shadowSizeSlider.addOnChangeListener(shadowListener);

        if (textSticker != null) {
            editText.setText(textSticker.properties.text);

            // The font is restored from properties.fontStyle and properties.fontName, so the font
            // grid and the preview match the sticker.
            editorActivity.fontIndex = textSticker.properties.fontStyle;
            editorActivity.fontFileName = textSticker.properties.fontName;
            int alignment = 1;
            // ALIGN_NORMAL and any other alignment map to 1, start.
            if (textSticker.alignment == Layout.Alignment.ALIGN_CENTER) {
                alignment = 2;
            } else if (textSticker.alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                alignment = 3;
            }
            editorActivity.textAlignment = alignment;
            switch (editorActivity.textAlignment) {
                case 1:
                    radioGroup.check(R.id.radio_left);
                    editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    break;
                case 2:
                    radioGroup.check(R.id.radio_center);
                    editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    break;
                case 3:
                    radioGroup.check(R.id.radio_right);
                    editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                    break;
                default:
                    break;
            }
            Log.d("FadeMove", "showNaAddTextDialog:  Existing Font index is :  " + editorActivity.fontIndex);
            FontPickerAdapter fontAdapter = (FontPickerAdapter) fontGrid.getAdapter();
            fontAdapter.selectedIndex = editorActivity.fontIndex;
            Typeface typeface = AppUtils.getFont(editorActivity.fontIndex, editorActivity, editorActivity.fontFileName);

            editText.setTypeface(typeface);
            editText.setAlpha(editorActivity.textOpacity);
            // Opacity, shadow and color are previewed on the EditText itself.
            editText.setShadowLayer(editorActivity.textShadow, 0.0f, 0.0f, editorActivity.shadowColor);
            editText.setTextColor(textSticker.properties.color);
            // Restores the palette index, not the color; the color itself was applied from
            // properties.color above.
            editorActivity.textColorIndex = textSticker.selectedIndex;
            ColorPickerAdapter colorAdapter = (ColorPickerAdapter) colorGrid.getAdapter();
            colorAdapter.selectedIndex = editorActivity.textColorIndex;
        }

        // Attached after radioGroup.check above, so restoring the alignment does not fire
        // TextAlignListener.
        radioGroup.setOnCheckedChangeListener(new TextAlignListener(editorActivity, editText));

        LinearLayout done = view.findViewById(R.id.doneButtonLayout);
        // TextInputConfirmListener gets the dialog and the edited sticker, which is null for a new
        // text.
        done.setOnClickListener(new TextInputConfirmListener(editorActivity, editText, textSticker, dialog));

        dialog.show();
    }

    /**
     * Slides the panel right by its own width over 200 ms. layersVisible is cleared first, so a
     * second call does nothing.
     */
    public final void hideLayersPanel() {
        if (!layersVisible) return;
        layersVisible = false;
        View layersPanel = binding.layerItemsLayout;
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(layersPanel, "translationX", layersPanel.getWidth());
        slideOut.setDuration(200);
        slideOut.start();
    }

    /**
     * Moves one pixel per call: ordinal 0 goes left, 1 right, 2 up (y minus 1) and 3 down. Any
     * other value leaves the element in place but still redraws. Nothing happens when nudgeMode is
     * 0 or no element is selected.
     */
    public static void nudgeSelected(MainEditorActivity editorActivity) {
        if (editorActivity.nudgeMode != 0 && editorActivity.stickerCanvas.getSelectedElement() != null) {
            CanvasElement element = editorActivity.stickerCanvas.getSelectedElement();
            int nudgeDirection = Ordinals.ordinal(editorActivity.nudgeMode);
            if (nudgeDirection != 0) {
                if (nudgeDirection != 1) {
                    if (nudgeDirection != 2) {
                        if (nudgeDirection == 3) {
                            element.setY(element.properties.y + 1.0f);
                        }
                    } else {
                        element.setY(element.properties.y - 1.0f);
                    }
                } else {
                    element.setX(element.properties.x + 1.0f);
                }
            } else {
                element.setX(element.properties.x - 1.0f);
            }
            editorActivity.stickerCanvas.postInvalidate();
        }
    }

    // Repeats the nudge every 10 ms while nudging is on
    public final class NudgeRunnable implements Runnable {
        /**
         * Each run posts a fresh instance, so at one pixel per 10 ms an element moves at most
         * about 100 px per second. Clearing nudging ends the chain on the next run without
         * removing any callback.
         */
        @Override
        public final void run() {
            MainEditorActivity activity = MainEditorActivity.this;
            if (activity.nudging) {
                nudgeSelected(activity);
                activity.handler.postDelayed(activity.new NudgeRunnable(), 10L);
            }
        }
    }
}
