/*
 * Inflates the home screen layout and gathers its required child views into one object whose
 * public final fields are each set once. The static inflate method inflates with no parent and
 * checks that the ad container exists. It then looks up every other view by ID in a fixed nested
 * sequence and hands the found views to the constructor in its parameter order. If any ID yields
 * nothing, it throws an exception naming that ID. getRoot returns the inflated root so a caller
 * can place it in a window or hierarchy.
 */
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
 * Implements ViewBinding so generic code can reach the root through getRoot. Every view reference
 * is resolved once, in inflate or by a direct constructor call, and is never reassigned afterwards
 * because all fields are final.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Holds the view found under R.id.btn_auto_face_cut. The other fields named after a btn_ ID
     * are filled the same way, each from its own ID.
     */
    public final TextView autoFaceCutButton;
    public final TextView cropCollectionButton;
    public final TextView faceSwapButton;
    /**
     * Typed AppCompatImageButton. A view of another class at R.id.home_help_btn fails the cast at
     * the lookup in inflate, with ClassCastException rather than the missing-view exception.
     */
    public final AppCompatImageButton helpButton;
    /**
     * Typed as plain View, so inflate only requires that something exists at R.id.hide_side_menu,
     * whatever its class.
     */
    public final View hideSideMenuView;
    public final AppCompatImageButton languageButton;
    /**
     * Not looked up by ID: it is the inflated layout root itself, so the layout's top element has
     * to be a RelativeLayout.
     */
    public final RelativeLayout rootLayout;
    public final TextView manualCutButton;
    public final TextView mirrorPhotoButton;
    public final TextView moreAppsButton;
    public final TextView photoCollageButton;
    public final TextView portraitCutButton;
    public final ImageView menuButtonImage;
    /**
     * Each sideMenu field comes from an ID spelled exactly like the field name, except
     * sideMenuHolderLayout.
     */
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
     * Only stores its arguments and checks none of them for null, so a direct call does not give
     * the presence guarantee that inflate gives. Parameter order differs from field order:
     * menuButtonImage, hideSideMenuView, helpButton and languageButton follow portraitCutButton.
     * Because many neighbouring parameters are TextViews, swapping two arguments still compiles
     * but binds the wrong view to a field.
     */
    public ActivityHomeBinding(RelativeLayout rootLayout, TextView autoFaceCutButton, TextView cropCollectionButton, TextView faceSwapButton, TextView manualCutButton, TextView mirrorPhotoButton, TextView moreAppsButton, TextView photoCollageButton, TextView portraitCutButton, ImageView menuButtonImage, View hideSideMenuView, AppCompatImageButton helpButton, AppCompatImageButton languageButton, TextView sideMenuAutoFaceCut, TextView sideMenuCutOuts, TextView sideMenuCutPhoto, TextView sideMenuFaceSwap, LinearLayout sideMenuHolderLayout, TextView sideMenuMirrorPhoto, TextView sideMenuMoreApps, TextView sideMenuPhotoCollage, TextView sideMenuPortraitCut, TextView sideMenuPrivacyPolicy, TextView sideMenuRateApp, TextView sideMenuShareApp) {
        this.rootLayout = rootLayout;
        this.autoFaceCutButton = autoFaceCutButton;
        this.cropCollectionButton = cropCollectionButton;
        this.faceSwapButton = faceSwapButton;
        this.manualCutButton = manualCutButton;
        this.mirrorPhotoButton = mirrorPhotoButton;
        this.moreAppsButton = moreAppsButton;
        this.photoCollageButton = photoCollageButton;
        this.portraitCutButton = portraitCutButton;
        this.menuButtonImage = menuButtonImage;
        this.hideSideMenuView = hideSideMenuView;
        this.helpButton = helpButton;
        this.languageButton = languageButton;
        this.sideMenuAutoFaceCut = sideMenuAutoFaceCut;
        this.sideMenuCutOuts = sideMenuCutOuts;
        this.sideMenuCutPhoto = sideMenuCutPhoto;
        this.sideMenuFaceSwap = sideMenuFaceSwap;
        this.sideMenuHolderLayout = sideMenuHolderLayout;
        this.sideMenuMirrorPhoto = sideMenuMirrorPhoto;
        this.sideMenuMoreApps = sideMenuMoreApps;
        this.sideMenuPhotoCollage = sideMenuPhotoCollage;
        this.sideMenuPortraitCut = sideMenuPortraitCut;
        this.sideMenuPrivacyPolicy = sideMenuPrivacyPolicy;
        this.sideMenuRateApp = sideMenuRateApp;
        this.sideMenuShareApp = sideMenuShareApp;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Returns a binding only when every required ID is present. Otherwise it throws
     * NullPointerException with a message carrying the resource name of the first missing ID. The
     * whole tree is inflated before any check, so a missing view is only detected after full
     * inflation.
     */
    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the new root detached. No parent
        // LayoutParams are generated for the root's layout_ attributes here, and adding the view
        // to a hierarchy is left to the caller.
        View rootView = inflater.inflate(R.layout.activity_home, null, false);
        // Unchecked downcast: if the layout's top element is not a RelativeLayout,
        // ClassCastException is thrown here, before any ID is looked up.
        RelativeLayout layout = (RelativeLayout) rootView;
        // lookupId always holds the ID currently being looked up, so on failure the exception names the
        // first view that was not found.
        int lookupId = R.id.adLayout;
        // The ad container is tested only for presence and, through the cast, for being a
        // LinearLayout; it is not kept in the binding. If it is absent, lookupId still holds
        // R.id.adLayout, so the exception names it.
        if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.adLayout)) != null) {
            lookupId = R.id.btn_auto_face_cut;
            // Each lookup runs only after the previous one succeeded, so lookups happen in this
            // fixed order. Adding a view means adding a nesting level, setting lookupId first, and
            // inserting a constructor argument at the matching position.
            TextView autoFaceCutButton = ViewBindings.findChildViewById(rootView, R.id.btn_auto_face_cut);
            if (autoFaceCutButton != null) {
                // Worked trace: if btn_crop_collection is absent, lookupId is set to it on this
                // line. The lookup then returns null, every deeper block is skipped, and control
                // falls to the throw, whose message names btn_crop_collection.
                lookupId = R.id.btn_crop_collection;
                // findChildViewById is generic, so its result is cast to the local's declared type
                // at the assignment. A view of the wrong class therefore throws ClassCastException
                // instead of the missing-view exception.
                TextView cropCollectionButton = ViewBindings.findChildViewById(rootView, R.id.btn_crop_collection);
                if (cropCollectionButton != null) {
                    lookupId = R.id.btn_face_swap;
                    TextView faceSwapButton = ViewBindings.findChildViewById(rootView, R.id.btn_face_swap);
                    if (faceSwapButton != null) {
                        lookupId = R.id.btn_manual_cut;
                        TextView manualCutButton = ViewBindings.findChildViewById(rootView, R.id.btn_manual_cut);
                        if (manualCutButton != null) {
                            lookupId = R.id.btn_mirror_photo;
                            TextView mirrorPhotoButton = ViewBindings.findChildViewById(rootView, R.id.btn_mirror_photo);
                            if (mirrorPhotoButton != null) {
                                lookupId = R.id.btn_more_apps_home;
                                TextView moreAppsButton = ViewBindings.findChildViewById(rootView, R.id.btn_more_apps_home);
                                if (moreAppsButton != null) {
                                    lookupId = R.id.btn_photo_collage;
                                    TextView photoCollageButton = ViewBindings.findChildViewById(rootView, R.id.btn_photo_collage);
                                    if (photoCollageButton != null) {
                                        lookupId = R.id.btn_portrait_cut;
                                        TextView portraitCutButton = ViewBindings.findChildViewById(rootView, R.id.btn_portrait_cut);
                                        if (portraitCutButton != null) {
                                            lookupId = R.id.button_menu;
                                            // Looked up as ImageView, so any ImageView subclass at
                                            // R.id.button_menu, ImageButton for instance, also
                                            // passes the cast.
                                            ImageView menuButtonImage = ViewBindings.findChildViewById(rootView, R.id.button_menu);
                                            if (menuButtonImage != null) {
                                                lookupId = R.id.hide_side_menu;
                                                View hideSideMenuView = ViewBindings.findChildViewById(rootView, R.id.hide_side_menu);
                                                if (hideSideMenuView != null) {
                                                    lookupId = R.id.home_help_btn;
                                                    AppCompatImageButton helpButton = ViewBindings.findChildViewById(rootView, R.id.home_help_btn);
                                                    if (helpButton != null) {
                                                        lookupId = R.id.home_language_btn;
                                                        AppCompatImageButton languageButton = ViewBindings.findChildViewById(rootView, R.id.home_language_btn);
                                                        if (languageButton != null) {
                                                            lookupId = R.id.sideMenuAutoFaceCut;
                                                            TextView sideMenuAutoFaceCut = ViewBindings.findChildViewById(rootView, R.id.sideMenuAutoFaceCut);
                                                            if (sideMenuAutoFaceCut != null) {
                                                                lookupId = R.id.sideMenuCutOuts;
                                                                TextView sideMenuCutOuts = ViewBindings.findChildViewById(rootView, R.id.sideMenuCutOuts);
                                                                if (sideMenuCutOuts != null) {
                                                                    lookupId = R.id.sideMenuCutPhoto;
                                                                    TextView sideMenuCutPhoto = ViewBindings.findChildViewById(rootView, R.id.sideMenuCutPhoto);
                                                                    if (sideMenuCutPhoto != null) {
                                                                        lookupId = R.id.sideMenuFaceSwap;
                                                                        TextView sideMenuFaceSwap = ViewBindings.findChildViewById(rootView, R.id.sideMenuFaceSwap);
                                                                        if (sideMenuFaceSwap != null) {
                                                                            lookupId = R.id.side_menu_holder;
                                                                            // side_menu_holder is the one side-menu ID not
                                                                            // spelled like its field. Renaming either side means
                                                                            // keeping this lookup, the lookupId line above it
                                                                            // and the constructor argument in step.
                                                                            LinearLayout sideMenuHolderLayout = ViewBindings.findChildViewById(rootView, R.id.side_menu_holder);
                                                                            if (sideMenuHolderLayout != null) {
                                                                                lookupId = R.id.sideMenuMirrorPhoto;
                                                                                TextView sideMenuMirrorPhoto = ViewBindings.findChildViewById(rootView, R.id.sideMenuMirrorPhoto);
                                                                                if (sideMenuMirrorPhoto != null) {
                                                                                    lookupId = R.id.sideMenuMoreApps;
                                                                                    TextView sideMenuMoreApps = ViewBindings.findChildViewById(rootView, R.id.sideMenuMoreApps);
                                                                                    if (sideMenuMoreApps != null) {
                                                                                        lookupId = R.id.sideMenuPhotoCollage;
                                                                                        TextView sideMenuPhotoCollage = ViewBindings.findChildViewById(rootView, R.id.sideMenuPhotoCollage);
                                                                                        if (sideMenuPhotoCollage != null) {
                                                                                            lookupId = R.id.sideMenuPortraitCut;
                                                                                            TextView sideMenuPortraitCut = ViewBindings.findChildViewById(rootView, R.id.sideMenuPortraitCut);
                                                                                            if (sideMenuPortraitCut != null) {
                                                                                                lookupId = R.id.sideMenuPrivacyPolicy;
                                                                                                TextView sideMenuPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.sideMenuPrivacyPolicy);
                                                                                                if (sideMenuPrivacyPolicy != null) {
                                                                                                // From here the indentation stops growing, yet each
                                                                                                // lookup still sits inside the previous null check,
                                                                                                // as the closing braces below show.
                                                                                                lookupId = R.id.sideMenuRateApp;
                                                                                                TextView sideMenuRateApp = ViewBindings.findChildViewById(rootView, R.id.sideMenuRateApp);
                                                                                                if (sideMenuRateApp != null) {
                                                                                                lookupId = R.id.sideMenuShareApp;
                                                                                                TextView sideMenuShareApp = ViewBindings.findChildViewById(rootView, R.id.sideMenuShareApp);
                                                                                                // Last lookup. Only when it is non-null is a binding
                                                                                                // built, so reaching the return means every
                                                                                                // looked-up field is non-null.
                                                                                                if (sideMenuShareApp != null) {
                                                                                                // Argument order must match the constructor.
                                                                                                return new ActivityHomeBinding(layout, autoFaceCutButton, cropCollectionButton, faceSwapButton, manualCutButton, mirrorPhotoButton, moreAppsButton, photoCollageButton, portraitCutButton, menuButtonImage, hideSideMenuView, helpButton, languageButton, sideMenuAutoFaceCut, sideMenuCutOuts, sideMenuCutPhoto, sideMenuFaceSwap, sideMenuHolderLayout, sideMenuMirrorPhoto, sideMenuMoreApps, sideMenuPhotoCollage, sideMenuPortraitCut, sideMenuPrivacyPolicy, sideMenuRateApp, sideMenuShareApp);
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
        // Reached only when some lookup returned null, because the success path returns from
        // inside the deepest block. getResourceName turns the integer ID into its full name, such
        // as <package>:id/btn_face_swap, so the message can be read without a resource table.
        String resourceName = rootView.getResources().getResourceName(lookupId);
        // Throwing here, instead of returning null, means callers never receive a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
