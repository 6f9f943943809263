/*
 * Holds a reference to each view of the text editing screen, so the editor and its listeners reach
 * them through one object instead of repeated lookups. Every field is final and is set once in the
 * constructor from the parameter of the same name. Nothing is looked up or validated here. getRoot
 * hands the outermost LinearLayout to ViewBinding users.
 */
package binding;

import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of create_text_edit_screen_layout that the editor and its listeners use. Built by
 * MainEditorActivity.onCreate after every view has been found.
 */
public final class MainEditorBinding implements ViewBinding {
    /**
     * getRoot returns this field, so its type and getRoot's return type must change together.
     */
    public final LinearLayout root;
    public final LinearLayout adViewLayout;
    /**
     * The five btnBGFrom fields share the TextView type, so the compiler cannot catch two of their
     * arguments being swapped in the constructor call.
     */
    public final TextView btnBGFromCamera;
    public final TextView btnBGFromColorPicker;
    public final TextView btnBGFromGallery;
    public final TextView btnBGFromGradient;
    public final TextView btnBGFromImages;
    public final TextView btnBringToFront;
    public final TextView btnCharacterSpace;
    /**
     * btnCloseBGOptions is an ImageView and breaks the run of TextViews around it. Code that
     * handles the btn fields by type must treat it separately.
     */
    public final ImageView btnCloseBGOptions;
    public final TextView btnFont;
    public final TextView btnRotateItem;
    public final TextView btnScaleItem;
    public final TextView btnSendToBack;
    public final TextView btnShadow;
    public final TextView btnShowIcons;
    public final TextView btnStrikethrough;
    public final TextView btnText3D;
    public final TextView btnTextAlignment;
    public final TextView btnTextCurve;
    public final TextView btnUnderline;
    /**
     * The three commonSeekbar fields have three different types: a LinearLayout, a TextView and a
     * SeekBar.
     */
    public final LinearLayout commonSeekbarOptionLayout;
    public final TextView commonSeekbarTitleTextView;
    public final SeekBar commonSeekbarView;
    public final TextView copyItem;
    public final RelativeLayout editingLayout;
    /**
     * The eight go fields are all ImageButton. Eight same-typed parameters in a row let an
     * ordering mistake in the constructor call compile unnoticed.
     */
    public final ImageButton goBottom;
    public final ImageButton goBottomShadow;
    public final ImageButton goLeft;
    public final ImageButton goLeftShadow;
    public final ImageButton goRight;
    public final ImageButton goRightShadow;
    public final ImageButton goTop;
    public final ImageButton goTopShadow;
    /**
     * hideLayersButton is a Button, while showLayersButton is a LinearLayout, so code that
     * dispatches on view class treats the two differently.
     */
    public final Button hideLayersButton;
    public final LinearLayout layerItemsLayout;
    public final RecyclerView layerItemsRecylerView;
    public final HorizontalScrollView layoutBackgroundOptions;
    public final LinearLayout layoutSelectedItemOptions;
    /**
     * The twelve naBtn fields are all TextView. This is the longest run of one type in the
     * parameter list, so its argument order needs the most care.
     */
    public final TextView naBtnAddImage;
    public final TextView naBtnClearColor;
    public final TextView naBtnFont;
    public final TextView naBtnHindiText;
    public final TextView naBtnItemColor;
    public final TextView naBtnItemGradient;
    public final TextView naBtnOpacity;
    public final TextView naBtnRefineSticker;
    public final TextView naBtnSticker;
    public final TextView naBtnStickerFilter;
    public final TextView naBtnTextColor;
    public final TextView naBtnTextureBg;
    public final LinearLayout onlyForTextLayout;
    public final RecyclerView recyclerViewForFontNColor;
    public final LinearLayout saveButton;
    /**
     * Two SeekBars in a row. Swapping their arguments would bind the Y control to the Z field
     * without any compile error.
     */
    public final SeekBar seekbarTextYRotation;
    public final SeekBar seekbarTextZRotation;
    public final ImageButton shadowColorBtn;
    public final LinearLayout shadowOptionsLayout;
    public final SeekBar shadowSizeSeekbar;
    public final ImageButton showHelpButton;
    public final LinearLayout showLayersButton;
    public final LinearLayout text3dLayout;
    /**
     * Being a RadioGroup, it keeps at most one of its RadioButton children checked at a time.
     */
    public final RadioGroup textAlignmentLayout;
    public final LinearLayout textCurveLayout;
    public final SeekBar textCurveSeekbar;

    /**
     * Parameters follow the field order, which sorts by name after root. A new view must go into
     * the same position in the field list, the parameter list, the assignments and the caller's
     * argument list. Otherwise, same-typed arguments shift silently.
     */
    public MainEditorBinding(LinearLayout root, LinearLayout adViewLayout, TextView btnBGFromCamera,
            TextView btnBGFromColorPicker, TextView btnBGFromGallery, TextView btnBGFromGradient,
            TextView btnBGFromImages, TextView btnBringToFront, TextView btnCharacterSpace,
            ImageView btnCloseBGOptions, TextView btnFont, TextView btnRotateItem, TextView btnScaleItem,
            TextView btnSendToBack, TextView btnShadow, TextView btnShowIcons, TextView btnStrikethrough,
            TextView btnText3D, TextView btnTextAlignment, TextView btnTextCurve, TextView btnUnderline,
            LinearLayout commonSeekbarOptionLayout, TextView commonSeekbarTitleTextView,
            SeekBar commonSeekbarView, TextView copyItem, RelativeLayout editingLayout, ImageButton goBottom,
            ImageButton goBottomShadow, ImageButton goLeft, ImageButton goLeftShadow, ImageButton goRight,
            ImageButton goRightShadow, ImageButton goTop, ImageButton goTopShadow, Button hideLayersButton,
            LinearLayout layerItemsLayout, RecyclerView layerItemsRecylerView,
            HorizontalScrollView layoutBackgroundOptions, LinearLayout layoutSelectedItemOptions,
            TextView naBtnAddImage, TextView naBtnClearColor, TextView naBtnFont, TextView naBtnHindiText,
            TextView naBtnItemColor, TextView naBtnItemGradient, TextView naBtnOpacity,
            TextView naBtnRefineSticker, TextView naBtnSticker, TextView naBtnStickerFilter,
            TextView naBtnTextColor, TextView naBtnTextureBg, LinearLayout onlyForTextLayout,
            RecyclerView recyclerViewForFontNColor, LinearLayout saveButton, SeekBar seekbarTextYRotation,
            SeekBar seekbarTextZRotation, ImageButton shadowColorBtn, LinearLayout shadowOptionsLayout,
            SeekBar shadowSizeSeekbar, ImageButton showHelpButton, LinearLayout showLayersButton,
            LinearLayout text3dLayout, RadioGroup textAlignmentLayout, LinearLayout textCurveLayout,
            SeekBar textCurveSeekbar) {
        // Plain stores with no null check. A view missing from the layout shows up only where a
        // caller first uses that field.
        this.root = root;
        this.adViewLayout = adViewLayout;
        this.btnBGFromCamera = btnBGFromCamera;
        this.btnBGFromColorPicker = btnBGFromColorPicker;
        this.btnBGFromGallery = btnBGFromGallery;
        this.btnBGFromGradient = btnBGFromGradient;
        this.btnBGFromImages = btnBGFromImages;
        this.btnBringToFront = btnBringToFront;
        this.btnCharacterSpace = btnCharacterSpace;
        this.btnCloseBGOptions = btnCloseBGOptions;
        this.btnFont = btnFont;
        this.btnRotateItem = btnRotateItem;
        this.btnScaleItem = btnScaleItem;
        this.btnSendToBack = btnSendToBack;
        this.btnShadow = btnShadow;
        this.btnShowIcons = btnShowIcons;
        this.btnStrikethrough = btnStrikethrough;
        this.btnText3D = btnText3D;
        this.btnTextAlignment = btnTextAlignment;
        this.btnTextCurve = btnTextCurve;
        this.btnUnderline = btnUnderline;
        // The three types differ here, so swapping these arguments would fail to compile, unlike
        // in the same-typed runs around them.
        this.commonSeekbarOptionLayout = commonSeekbarOptionLayout;
        this.commonSeekbarTitleTextView = commonSeekbarTitleTextView;
        this.commonSeekbarView = commonSeekbarView;
        this.copyItem = copyItem;
        this.editingLayout = editingLayout;
        // goBottom through goTopShadow arrive as eight ImageButtons in a row. A swap among them
        // compiles and binds the wrong button to the field.
        this.goBottom = goBottom;
        this.goBottomShadow = goBottomShadow;
        this.goLeft = goLeft;
        this.goLeftShadow = goLeftShadow;
        this.goRight = goRight;
        this.goRightShadow = goRightShadow;
        this.goTop = goTop;
        this.goTopShadow = goTopShadow;
        this.hideLayersButton = hideLayersButton;
        this.layerItemsLayout = layerItemsLayout;
        this.layerItemsRecylerView = layerItemsRecylerView;
        this.layoutBackgroundOptions = layoutBackgroundOptions;
        this.layoutSelectedItemOptions = layoutSelectedItemOptions;
        // naBtnAddImage through naBtnTextureBg arrive as twelve TextViews in a row. Their order
        // must match the parameter list exactly.
        this.naBtnAddImage = naBtnAddImage;
        this.naBtnClearColor = naBtnClearColor;
        this.naBtnFont = naBtnFont;
        this.naBtnHindiText = naBtnHindiText;
        this.naBtnItemColor = naBtnItemColor;
        this.naBtnItemGradient = naBtnItemGradient;
        this.naBtnOpacity = naBtnOpacity;
        this.naBtnRefineSticker = naBtnRefineSticker;
        this.naBtnSticker = naBtnSticker;
        this.naBtnStickerFilter = naBtnStickerFilter;
        this.naBtnTextColor = naBtnTextColor;
        this.naBtnTextureBg = naBtnTextureBg;
        this.onlyForTextLayout = onlyForTextLayout;
        this.recyclerViewForFontNColor = recyclerViewForFontNColor;
        this.saveButton = saveButton;
        // Two SeekBars, then three different types. Only the first pair can be swapped without a
        // compile error.
        this.seekbarTextYRotation = seekbarTextYRotation;
        this.seekbarTextZRotation = seekbarTextZRotation;
        this.shadowColorBtn = shadowColorBtn;
        this.shadowOptionsLayout = shadowOptionsLayout;
        this.shadowSizeSeekbar = shadowSizeSeekbar;
        this.showHelpButton = showHelpButton;
        this.showLayersButton = showLayersButton;
        this.text3dLayout = text3dLayout;
        this.textAlignmentLayout = textAlignmentLayout;
        this.textCurveLayout = textCurveLayout;
        this.textCurveSeekbar = textCurveSeekbar;
    }

    /**
     * Uses a covariant return type, so callers that know this class get a LinearLayout without a
     * cast, while ViewBinding callers see a View.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
