/*
 * Runs the home screen. On creation it applies the saved locale and inflates the layout, then
 * starts a native ad load and asks for camera and storage permissions. It counts launches in the
 * "apprater" preferences, opens the language chooser on the first launch, and wires every main
 * button and side-menu entry to its listener. A language picked in the chooser comes back under
 * request code 539, is turned into a Locale, saved in "lang_pref", and the activity is rebuilt.
 * Feature screens are started through openSelectedScreen with request code 1, and returning from
 * one starts the Play in-app review flow.
 */
package com.renlazo.photocutpaste.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import com.renlazo.photocutpaste.R;

import app.binding.ActivityHomeBinding;
import app.editor.listeners.CutNPasteChooseLanguageClickListener;
import app.editor.listeners.HomeReviewFlowListener;
import app.editor.listeners.HomeSideMenuMoreAppsClickListener;
import app.editor.listeners.HomeMoreAppsClickListener;
import app.editor.listeners.HomeRateAppClickListener;
import app.editor.listeners.HomeHideMenuClickListener;
import app.editor.listeners.HomeNativeAdLoadedListener;
import app.editor.listeners.HomePrivacyPolicyClickListener;
import app.editor.listeners.HomeHelpClickListener;
import app.editor.listeners.HomeMyCollectionClickListener;
import app.editor.listeners.HomeSideMenuMyCollectionClickListener;
import app.editor.listeners.HomeMirrorClickListener;
import app.editor.listeners.HomeSideMenuMirrorClickListener;
import app.editor.listeners.HomeFaceSwapClickListener;
import app.editor.listeners.HomeCollageClickListener;
import app.editor.listeners.HomeSideMenuCollageClickListener;
import app.editor.listeners.HomeSideMenuManualCutClickListener;
import app.editor.listeners.HomeManualCutClickListener;
import app.editor.listeners.HomeSideMenuFaceSwapClickListener;
import app.editor.listeners.HomeSideMenuAutoFaceCutClickListener;
import app.editor.listeners.HomeAutoFaceCutClickListener;
import app.editor.listeners.HomePortraitCutClickListener;
import app.editor.listeners.HomeSideMenuPortraitCutClickListener;
import app.editor.listeners.HomeShareClickListener;
import app.editor.listeners.HomeMenuToggleClickListener;
import app.editor.listeners.HomeNativeAdFailureListener;

import java.util.Locale;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.cutout.AppUtils;
import app.cutout.NativeAdBinder;
import app.cutout.PermissionHelper;
import app.cutout.LaunchCounter;

import app.util.Ordinals;

/**
 * Home screen that navigates to the other sections of the app.
 */
public class CutNPasteHomeActivity extends Activity {
    /**
     * View binding inflated in onCreate. hideMenu, onBackPressed and every click listener reach
     * the views through it, so it must be set before any of them run.
     */
    public ActivityHomeBinding binding;
    /**
     * Read by openSelectedScreen through Ordinals.ordinal to pick which screen or Play Store
     * action to open.
     */
    public int selectedOption;
    /**
     * Looked up from R.id.adLayout in onCreate, after setContentView, so the view already exists.
     */
    public LinearLayout adLayout;
    /**
     * Released in onDestroy when it is non-null.
     */
    public NativeAd nativeAd;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when all three hold: the chooser finished with RESULT_OK, the
        // request code is the 539 that onCreate passed to startActivityForResult, and an intent
        // came back.
        if (resultCode == RESULT_OK && requestCode == 539 && data != null) {
            int resourceId = data.getIntExtra("selected_language_res_id", 0);
            Log.d("FadeMove", "onActivityResult: Got the result form Language Screen------" + getString(resourceId));
            Locale chosenLocale = null;
            // The returned extra is a string resource id, not a language code, so each language's
            // R.string id is matched to its Locale here.
            switch (resourceId) {
                case R.string.afrikaans:
                    chosenLocale = new Locale("af");
                    break;
                case R.string.albanian:
                    chosenLocale = new Locale("sq");
                    break;
                case R.string.amharic:
                    chosenLocale = new Locale("am");
                    break;
                case R.string.arabic:
                    chosenLocale = new Locale("ar");
                    break;
                case R.string.armenian:
                    chosenLocale = new Locale("hy");
                    break;
                case R.string.azerbaijani:
                    chosenLocale = new Locale("az");
                    break;
                case R.string.basque:
                    chosenLocale = new Locale("eu");
                    break;
                case R.string.bengali:
                    chosenLocale = new Locale("bn");
                    break;
                case R.string.bulgarian:
                    chosenLocale = new Locale("bg");
                    break;
                case R.string.burmese:
                    chosenLocale = new Locale("my");
                    break;
                case R.string.catalan:
                    chosenLocale = new Locale("ca");
                    break;
                case R.string.chinese_si:
                    // Locale constants carry a country, so applyLocale stores "zh"/"CN" here and
                    // "zh"/"TW" for the next case.
                    chosenLocale = Locale.SIMPLIFIED_CHINESE;
                    break; // "zh_CN"
                case R.string.chinese_tr:
                    chosenLocale = Locale.TRADITIONAL_CHINESE;
                    break; // "zh_TW"
                case R.string.croatian:
                    chosenLocale = new Locale("hr");
                    break;
                case R.string.czech:
                    chosenLocale = new Locale("cs");
                    break;
                case R.string.danish:
                    chosenLocale = new Locale("da");
                    break;
                case R.string.dutch:
                    chosenLocale = new Locale("nl");
                    break;
                case R.string.english:
                    chosenLocale = Locale.ENGLISH;
                    break;
                case R.string.estonian:
                    chosenLocale = new Locale("et");
                    break;
                case R.string.filipino:
                    chosenLocale = new Locale("fil");
                    break;
                case R.string.finnish:
                    chosenLocale = new Locale("fi");
                    break;
                case R.string.french:
                    chosenLocale = Locale.FRENCH;
                    break;
                case R.string.galician:
                    chosenLocale = new Locale("gl");
                    break;
                case R.string.georgian:
                    chosenLocale = new Locale("ka");
                    break;
                case R.string.german:
                    chosenLocale = Locale.GERMAN;
                    break;
                case R.string.greek:
                    chosenLocale = new Locale("el");
                    break;
                case R.string.gujarati:
                    chosenLocale = new Locale("gu");
                    break;
                case R.string.gurumukhi: // Punjabi
                    chosenLocale = new Locale("pa");
                    break;
                case R.string.hebrew:
                    chosenLocale = new Locale("iw");
                    break;
                case R.string.hindi:
                    // One of only three cases with a country: "hi" is saved with "IN".
                    chosenLocale = new Locale("hi", "IN");
                    break;
                case R.string.hungarian:
                    chosenLocale = new Locale("hu");
                    break;
                case R.string.icelandis:
                    chosenLocale = new Locale("is");
                    break;
                case R.string.indonesian:
                    chosenLocale = new Locale("in");
                    break;
                case R.string.italian:
                    chosenLocale = new Locale("it");
                    break;
                case R.string.japanese:
                    chosenLocale = Locale.JAPANESE;
                    break;
                case R.string.kannada:
                    chosenLocale = new Locale("kn");
                    break;
                case R.string.kazakh:
                    chosenLocale = new Locale("kk");
                    break;
                case R.string.khmer:
                    chosenLocale = new Locale("km");
                    break;
                case R.string.korean:
                    chosenLocale = Locale.KOREAN;
                    break;
                case R.string.kyrgyz:
                    chosenLocale = new Locale("ky");
                    break;
                case R.string.lao:
                    chosenLocale = new Locale("lo");
                    break;
                case R.string.latvian:
                    chosenLocale = new Locale("lv");
                    break;
                case R.string.lithuanian:
                    chosenLocale = new Locale("lt");
                    break;
                case R.string.malay:
                    chosenLocale = new Locale("ms");
                    break;
                case R.string.malyalam:
                    chosenLocale = new Locale("ml");
                    break;
                case R.string.marathi:
                    chosenLocale = new Locale("mr");
                    break;
                case R.string.mongolian:
                    chosenLocale = new Locale("mn");
                    break;
                case R.string.nepali:
                    chosenLocale = new Locale("ne");
                    break;
                case R.string.norweignian:
                    chosenLocale = new Locale("no");
                    break;
                case R.string.persian:
                    chosenLocale = new Locale("fa");
                    break;
                case R.string.polish:
                    chosenLocale = new Locale("pl");
                    break;
                case R.string.portuguese:
                    chosenLocale = new Locale("pt");
                    break;
                case R.string.romanian:
                    chosenLocale = new Locale("ro");
                    break;
                case R.string.russian:
                    chosenLocale = new Locale("ru");
                    break;
                case R.string.sinhala:
                    chosenLocale = new Locale("si");
                    break;
                case R.string.slovak:
                    chosenLocale = new Locale("sk");
                    break;
                case R.string.slovenian:
                    chosenLocale = new Locale("sl");
                    break;
                case R.string.spanish:
                    chosenLocale = new Locale("es");
                    break;
                case R.string.swahili:
                    chosenLocale = new Locale("sw");
                    break;
                case R.string.swedish:
                    chosenLocale = new Locale("sv");
                    break;
                case R.string.tamil:
                    chosenLocale = new Locale("ta");
                    break;
                case R.string.telugu:
                    chosenLocale = new Locale("te");
                    break;
                case R.string.thai:
                    chosenLocale = new Locale("th");
                    break;
                case R.string.turkish:
                    chosenLocale = new Locale("tr");
                    break;
                case R.string.ukrainian:
                    chosenLocale = new Locale("uk");
                    break;
                case R.string.urdu:
                    chosenLocale = new Locale("ur");
                    break;
                case R.string.vietnamese:
                    chosenLocale = new Locale("vi");
                    break;
                case R.string.zulu:
                    chosenLocale = new Locale("zu");
                    break;
            }
            // A resource id that matches no case leaves the locale null. Nothing is saved and the
            // screen is not recreated.
            if (chosenLocale != null) {
                applyLocale(chosenLocale);
            }
        }
        // Request code 1 is what openSelectedScreen uses for every feature screen. This runs
        // whatever the result code is and whether or not data came back, so the review flow is
        // requested each time one of those screens returns.
        if (requestCode == 1) {
            Log.d("FadeMove", "askUserForReview: ***************************************");
            // This adds the review task listener.
            Context context = (getApplicationContext() == null) ? this : getApplicationContext();
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            // HomeReviewFlowListener gets both this activity and the same ReviewManager, so it can
            // act on the completed request.
            reviewManager.requestReviewFlow().addOnCompleteListener(new HomeReviewFlowListener(this, reviewManager));
        }

        Log.d("FadeMove", "onActivityResult: ###########################################");
    }

    /**
     * Persists the chosen locale and rebuilds the screen. The rebuilt onCreate calls
     * AppUtils.updateLocaleFromPrefs before super.onCreate. Example: Locale("hi", "IN") stores
     * lang_code "hi" and country_code "IN"; Locale.ENGLISH stores "en" with an empty country_code.
     */
    public final void applyLocale(Locale chosenLocale) {

        // Now apply this locale ..
        String languageCode = chosenLocale.getLanguage();
        String countryCode = chosenLocale.getCountry();
        Log.d("FadeMove", "updateLocaleDataFor:  putting these into Preference : " + languageCode + "  -- " + countryCode);
        // Save the locale details in sharedPrefs
        SharedPreferences preferences = getSharedPreferences("lang_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lang_code", languageCode);
        editor.putString("country_code", countryCode);
        // Marks that the user has made a choice at least once, separately from the codes.
        editor.putBoolean("is_lang_set", true);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the recreated activity already sees the new values.
        editor.apply();
        // Must come after the editor calls, because the new instance reads the preferences during
        // its own onCreate.
        recreate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before inflation, so the layout's strings resolve in the
        // saved language.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        this.binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adLayout = findViewById(R.id.adLayout);

        // This is mainly done for native ads
        tryShowingNativeAd();
        PermissionHelper.requestPermissionsWithRationale(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.permission_msg));

        // ___ Logic which decides when to ask for Rating ___
        SharedPreferences preferences = getSharedPreferences("apprater", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The stored count defaults to 0, so the first launch stores 1. The value is also kept in
        // the static LaunchCounter.launchCount, where other code can read it without opening the
        // preferences.
        LaunchCounter.launchCount = preferences.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", LaunchCounter.launchCount);
        editor.apply();

        // Show only for the first time: checked after this launch is counted, so the first
        // launch sees 1 and the recreate after the choice sees 2.
        if (LaunchCounter.launchCount == 1) {
            Intent languageIntent = new Intent(this, ChooseLanguageActivity.class);
            // The request code 539 is the one onActivityResult checks before it reads the chosen
            // language.
            startActivityForResult(languageIntent, 539);
        }
        // The block below runs only while "dontshowagain" is false or absent.
        boolean dontShowAgain = preferences.getBoolean("dontshowagain", false);
        if (!dontShowAgain) {
            Long firstLaunchDate = preferences.getLong("date_firstlaunch", 0);
            // A stored 0 means no first-launch time has been recorded yet. The current time is
            // stored once and kept on later launches.
            if (firstLaunchDate == 0) {
                firstLaunchDate = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", firstLaunchDate);
            }
            if (LaunchCounter.launchCount >= 4) {
                // The rating prompt itself is not shown
                System.currentTimeMillis();
                firstLaunchDate.longValue();
            }
            // commit writes synchronously. It also writes through the editor opened above, after
            // launch_count was already applied.
            editor.commit();
        }
        // Each main button and its side-menu twin get separate listener instances. All of them
        // take this activity, so they can reach its binding and fields.
        binding.languageButton.setOnClickListener(new CutNPasteChooseLanguageClickListener(this));
        binding.helpButton.setOnClickListener(new HomeHelpClickListener(this));

        binding.menuButtonImage.setOnClickListener(new HomeMenuToggleClickListener(this));
        binding.sideMenuPhotoCollage.setOnClickListener(new HomeSideMenuCollageClickListener(this));
        binding.photoCollageButton.setOnClickListener(new HomeCollageClickListener(this));

        binding.manualCutButton.setOnClickListener(new HomeManualCutClickListener(this));
        binding.sideMenuCutPhoto.setOnClickListener(new HomeSideMenuManualCutClickListener(this));

        binding.cropCollectionButton.setOnClickListener(new HomeMyCollectionClickListener(this));
        binding.sideMenuCutOuts.setOnClickListener(new HomeSideMenuMyCollectionClickListener(this));

        binding.mirrorPhotoButton.setOnClickListener(new HomeMirrorClickListener(this));
        binding.sideMenuMirrorPhoto.setOnClickListener(new HomeSideMenuMirrorClickListener(this));

        binding.faceSwapButton.setOnClickListener(new HomeFaceSwapClickListener(this));
        binding.sideMenuFaceSwap.setOnClickListener(new HomeSideMenuFaceSwapClickListener(this));

        binding.sideMenuAutoFaceCut.setOnClickListener(new HomeSideMenuAutoFaceCutClickListener(this));
        binding.autoFaceCutButton.setOnClickListener(new HomeAutoFaceCutClickListener(this));

        binding.portraitCutButton.setOnClickListener(new HomePortraitCutClickListener(this));
        binding.sideMenuPortraitCut.setOnClickListener(new HomeSideMenuPortraitCutClickListener(this));

        binding.moreAppsButton.setOnClickListener(new HomeMoreAppsClickListener(this));
        binding.sideMenuMoreApps.setOnClickListener(new HomeSideMenuMoreAppsClickListener(this));

        binding.sideMenuRateApp.setOnClickListener(new HomeRateAppClickListener(this));

        binding.sideMenuShareApp.setOnClickListener(new HomeShareClickListener(this));
        binding.sideMenuPrivacyPolicy.setOnClickListener(new HomePrivacyPolicyClickListener(this));

        // A tap on this view runs HomeHideMenuClickListener.
        binding.hideSideMenuView.setOnClickListener(new HomeHideMenuClickListener(this));
    }

    private void tryShowingNativeAd() {
        // The ad unit id comes from a string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad_home));
        // Loaded ads go to HomeNativeAdLoadedListener, which holds this activity. Load failures
        // are reported to HomeNativeAdFailureListener.
        builder.forNativeAd(new HomeNativeAdLoadedListener(this));
        builder.withAdListener(new HomeNativeAdFailureListener());
        try {
            // Ad options are set directly on the builder's delegate. A RemoteException is only
            // logged, and the ad is still built and requested with its default options.
            builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }
        // The request is built by NativeAdBinder.createAdRequest.
        builder.build().loadAd(NativeAdBinder.createAdRequest());
    }

    /**
     * Static so listeners can close the side menu given only the activity. It does nothing if the
     * menu is already hidden.
     */
    public static void hideMenu(CutNPasteHomeActivity homeActivity) {
        if (homeActivity.binding.sideMenuHolderLayout.getVisibility() == View.VISIBLE) {
            homeActivity.binding.sideMenuHolderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps selectedOption through Ordinals.ordinal to one of nine actions. Cases 6 and 8
     * hand off to AppUtils.openPlayStore and start no activity here. Any other value does nothing.
     */
    public static void openSelectedScreen(CutNPasteHomeActivity homeActivity) {
        Intent intent = null;
        // The switch is on the ordinal that Ordinals derives from selectedOption, not on
        // selectedOption directly.
        switch (Ordinals.ordinal(homeActivity.selectedOption)) {
            case 0:
                intent = new Intent(homeActivity, MainEditorActivity.class);
                break;
            case 1:
                intent = new Intent(homeActivity, ManualCutActivity.class);
                break;
            case 2:
                intent = new Intent(homeActivity, MyCollectionActivity.class);
                break;
            case 3:
                intent = new Intent(homeActivity, MirrorActivity.class);
                break;
            case 4:
                intent = new Intent(homeActivity, FaceSwapActivity.class);
                break;
            case 5:
                intent = new Intent(homeActivity, BodyDetectActivity.class);
                break;
            case 6:
                AppUtils.openPlayStore(homeActivity, false);
                break;
            case 7:
                intent = new Intent(homeActivity, AutoFaceCutActivity.class);
                break;
            case 8:
                AppUtils.openPlayStore(homeActivity, true);
                break;
        }
        // Cases 6 and 8, and any unmatched ordinal, leave intent null, so no activity is started.
        if (intent != null) {
            // Request code 1 makes onActivityResult start the review flow when the opened screen
            // returns.
            homeActivity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onDestroy() {
        // nativeAd is null when no ad was stored, and it is released before the
        // activity is torn down.
        if (nativeAd != null) {
            // Called before super.onDestroy, so the ad is released while the activity still
            // exists.
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back closes an open side menu first.
        if (binding.sideMenuHolderLayout.getVisibility() == View.VISIBLE) {
            binding.sideMenuHolderLayout.setVisibility(View.GONE);
        } else {
            // With the menu closed, the whole task moves to the background and the activity is not
            // finished, so it stays alive.
            moveTaskToBack(true);
        }
    }
}
