package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlazo.photocutpaste.R;

/**
 * Holds every view of the home layout; inflate is the entry point that checks each required view
 * exists.
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final TextView autoFaceCutButton;
    public final TextView cropCollectionButton;
    public final TextView faceSwapButton;
    public final AppCompatImageButton helpButton;
    public final View hideSideMenuView;
    public final AppCompatImageButton languageButton;
    public final RelativeLayout rootLayout;
    public final TextView manualCutButton;
    public final TextView mirrorPhotoButton;
    public final TextView moreAppsButton;
    public final TextView photoCollageButton;
    public final TextView portraitCutButton;
    public final ImageView menuButtonImage;
    public final TextView sideMenuAutoFaceCut;
    public final TextView sideMenuCutOuts;
    public final TextView sideMenuCutPhoto;
    public final TextView sideMenuFaceSwap;
    public final LinearLayout sideMenuHolderLayout;
    public final TextView sideMenuMirrorPhoto;
    public final TextView sideMenuMoreApps;
    public final TextView sideMenuPhotoCollage;
    public final TextView sideMenuPortraitCut;
    public final TextView sideMenuPrivacyPolicy;
    public final TextView sideMenuRateApp;
    public final TextView sideMenuShareApp;

    /**
     * Assigns views by position without checks. Most parameters are TextView, so a swapped pair
     * still compiles and simply binds the wrong view.
     */
    public ActivityHomeBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ImageView imageView, View view, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, TextView textView9, TextView textView10, TextView textView11, TextView textView12, LinearLayout linearLayout, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19) {
        this.rootLayout = relativeLayout;
        this.autoFaceCutButton = textView;
        this.cropCollectionButton = textView2;
        this.faceSwapButton = textView3;
        this.manualCutButton = textView4;
        this.mirrorPhotoButton = textView5;
        this.moreAppsButton = textView6;
        this.photoCollageButton = textView7;
        this.portraitCutButton = textView8;
        this.menuButtonImage = imageView;
        this.hideSideMenuView = view;
        this.helpButton = appCompatImageButton;
        this.languageButton = appCompatImageButton2;
        this.sideMenuAutoFaceCut = textView9;
        this.sideMenuCutOuts = textView10;
        this.sideMenuCutPhoto = textView11;
        this.sideMenuFaceSwap = textView12;
        this.sideMenuHolderLayout = linearLayout;
        this.sideMenuMirrorPhoto = textView13;
        this.sideMenuMoreApps = textView14;
        this.sideMenuPhotoCollage = textView15;
        this.sideMenuPortraitCut = textView16;
        this.sideMenuPrivacyPolicy = textView17;
        this.sideMenuRateApp = textView18;
        this.sideMenuShareApp = textView19;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is not attached and
        // the caller must add it to a window or parent itself.
        View rootView = inflater.inflate(R.layout.activity_home, null, false);
        // The cast requires the layout's root element to be a RelativeLayout; any other root
        // throws ClassCastException.
        RelativeLayout layout = (RelativeLayout) rootView;
        // i always holds the ID currently being looked up, so on failure the exception names the
        // first view that was not found.
        int i = R.id.adLayout;
        // adLayout must be present, but it is only checked, not kept in the binding.
        if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.adLayout)) != null) {
            i = R.id.btn_auto_face_cut;
            // Each lookup runs only after the previous one succeeded, so lookups happen in this
            // fixed order. Adding a view means adding a nesting level, setting i first, and
            // inserting a constructor argument at the matching position.
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_auto_face_cut);
            if (textView != null) {
                i = R.id.btn_crop_collection;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_crop_collection);
                if (textView2 != null) {
                    i = R.id.btn_face_swap;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_face_swap);
                    if (textView3 != null) {
                        i = R.id.btn_manual_cut;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_manual_cut);
                        if (textView4 != null) {
                            i = R.id.btn_mirror_photo;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_mirror_photo);
                            if (textView5 != null) {
                                i = R.id.btn_more_apps_home;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_more_apps_home);
                                if (textView6 != null) {
                                    i = R.id.btn_photo_collage;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_photo_collage);
                                    if (textView7 != null) {
                                        i = R.id.btn_portrait_cut;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_portrait_cut);
                                        if (textView8 != null) {
                                            i = R.id.button_menu;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.button_menu);
                                            if (imageView != null) {
                                                i = R.id.hide_side_menu;
                                                // Typed as plain View, so any view type with this ID
                                                // passes the check.
                                                View view = (View) ViewBindings.findChildViewById(rootView, R.id.hide_side_menu);
                                                if (view != null) {
                                                    i = R.id.home_help_btn;
                                                    AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.home_help_btn);
                                                    if (appCompatImageButton != null) {
                                                        i = R.id.home_language_btn;
                                                        AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.home_language_btn);
                                                        if (appCompatImageButton2 != null) {
                                                            i = R.id.sideMenuAutoFaceCut;
                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuAutoFaceCut);
                                                            if (textView9 != null) {
                                                                i = R.id.sideMenuCutOuts;
                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuCutOuts);
                                                                if (textView10 != null) {
                                                                    i = R.id.sideMenuCutPhoto;
                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuCutPhoto);
                                                                    if (textView11 != null) {
                                                                        i = R.id.sideMenuFaceSwap;
                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuFaceSwap);
                                                                        if (textView12 != null) {
                                                                            i = R.id.side_menu_holder;
                                                                            // side_menu_holder falls between the
                                                                            // sideMenuFaceSwap and sideMenuMirrorPhoto lookups,
                                                                            // and its argument sits at the same place in the
                                                                            // constructor call.
                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.side_menu_holder);
                                                                            if (linearLayout != null) {
                                                                                i = R.id.sideMenuMirrorPhoto;
                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuMirrorPhoto);
                                                                                if (textView13 != null) {
                                                                                    i = R.id.sideMenuMoreApps;
                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuMoreApps);
                                                                                    if (textView14 != null) {
                                                                                        i = R.id.sideMenuPhotoCollage;
                                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuPhotoCollage);
                                                                                        if (textView15 != null) {
                                                                                            i = R.id.sideMenuPortraitCut;
                                                                                            TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuPortraitCut);
                                                                                            if (textView16 != null) {
                                                                                                i = R.id.sideMenuPrivacyPolicy;
                                                                                                TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuPrivacyPolicy);
                                                                                                if (textView17 != null) {
                                                                                                i = R.id.sideMenuRateApp;
                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuRateApp);
                                                                                                if (textView18 != null) {
                                                                                                i = R.id.sideMenuShareApp;
                                                                                                TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, R.id.sideMenuShareApp);
                                                                                                if (textView19 != null) {
                                                                                                // Argument order must match the constructor:
                                                                                                // textView9 to textView12 become sideMenuAutoFaceCut
                                                                                                // to sideMenuFaceSwap, linearLayout becomes
                                                                                                // sideMenuHolderLayout, and textView13 to textView19
                                                                                                // follow in order.
                                                                                                return new ActivityHomeBinding(layout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, imageView, view, appCompatImageButton, appCompatImageButton2, textView9, textView10, textView11, textView12, linearLayout, textView13, textView14, textView15, textView16, textView17, textView18, textView19);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full
        // "package:type/entry" name, so a missing btn_face_swap produces a message ending in
        // ":id/btn_face_swap".
        String resourceName = rootView.getResources().getResourceName(i);
        // Reported as NullPointerException, so a caller that wants to handle a missing view must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
