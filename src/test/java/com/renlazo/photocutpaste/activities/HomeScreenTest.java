/*
 * Starts the home activity as a returning user before each test and checks, through Robolectric
 * shadows, the intents its buttons and side menu start, the menu's visibility, back handling, the
 * help dialog and the toast for a page that cannot open. Setup drains the queue of started
 * activities, so each test reads only the intents its own clicks produce. click and menuShown are
 * thin helpers that act on the current home instance.
 */
package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home screen's buttons, side menu, store/share/help links and the review request. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Rebuilt for every test by startHome.
     */
    private CutNPasteHomeActivity home;

    @Before
    public void startHome() {
        // A returning user: the first-launch language prompt is behind them.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putLong("launch_count", 1).commit();
        home = Robolectric.buildActivity(CutNPasteHomeActivity.class).setup().get();
        // Drop the permission request that home starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private boolean menuShown() {
        // Only VISIBLE counts as shown; both INVISIBLE and GONE count as hidden.
        return home.findViewById(R.id.side_menu_holder).getVisibility() == View.VISIBLE;
    }

    @Test
    public void featureButtonsAndTheirSideMenuTwinsOpenTheFeatureScreens() {
        // Each row holds the home button id, the matching side-menu id and the activity class both
        // must start; the inner loop indexes the row with i for the two ids.
        Object[][] cases = {
                {R.id.btn_photo_collage, R.id.sideMenuPhotoCollage, MainEditorActivity.class},
                {R.id.btn_manual_cut, R.id.sideMenuCutPhoto, ManualCutActivity.class},
                {R.id.btn_crop_collection, R.id.sideMenuCutOuts, MyCollectionActivity.class},
                {R.id.btn_mirror_photo, R.id.sideMenuMirrorPhoto, MirrorActivity.class},
                {R.id.btn_face_swap, R.id.sideMenuFaceSwap, FaceSwapActivity.class},
                {R.id.btn_portrait_cut, R.id.sideMenuPortraitCut, BodyDetectActivity.class},
                {R.id.btn_auto_face_cut, R.id.sideMenuAutoFaceCut, AutoFaceCutActivity.class},
        };
        for (Object[] c : cases) {
            for (int i = 0; i < 2; i++) {
                // The side-menu entry can only be tapped after the menu has been opened, so the
                // second pass opens it first and checks it is shown.
                if (i == 1) {
                    click(R.id.button_menu);
                    assertTrue(menuShown());
                }
                click((Integer) c[i]);
                IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
                assertEquals(((Class<?>) c[2]).getName(), started.intent.getComponent().getClassName());
                // Every feature is started with request code 1, whichever route starts it.
                assertEquals(1, started.requestCode);
                // Starting a feature leaves the menu hidden on both routes.
                assertFalse(menuShown());
            }
        }
    }

    @Test
    public void menuButtonShowsTheMenuDimAreaAndBackHideItThenBackMovesTheTaskBack() {
        assertFalse(menuShown());
        click(R.id.button_menu);
        assertTrue(menuShown());
        click(R.id.hide_side_menu);
        assertFalse(menuShown());
        click(R.id.button_menu);
        // With the menu open, the first back only closes the menu. The second back moves the task
        // to the background without finishing home.
        home.onBackPressed();
        assertFalse(menuShown());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void moreAppsAndRateOpenThePlayStore() {
        click(R.id.button_menu);
        click(R.id.btn_more_apps_home);
        // The home-screen "more apps" button leaves the open menu as it was, whereas its side-menu
        // twin below closes it.
        assertTrue(menuShown());
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("market://search?q=pub:Example+Studio", search.getDataString());
        click(R.id.sideMenuMoreApps);
        assertFalse(menuShown());
        assertEquals("market://search?q=pub:Example+Studio", shadowOf(home).getNextStartedActivity().getDataString());
        click(R.id.button_menu);
        click(R.id.sideMenuRateApp);
        Intent rate = shadowOf(home).getNextStartedActivity();
        // Rate opens the store's details page for the app's own package.
        assertEquals("market://details?id=com.renlazo.photocutpaste", rate.getDataString());
    }

    @Test
    public void shareAppSendsThePitchAndLink() {
        click(R.id.button_menu);
        click(R.id.sideMenuShareApp);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The pitch line and the link are joined by exactly three spaces.
        assertEquals(home.getString(R.string.share_pitch_line) + "   " + home.getString(R.string.app_share_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(menuShown());
    }

    @Test
    public void privacyPolicyShowsAToastWhenNothingOpensThePage() {
        click(R.id.button_menu);
        click(R.id.sideMenuPrivacyPolicy);
        // No intent is recorded; instead the page_load_error toast is shown and the menu still
        // closes.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.page_load_error), ShadowToast.getTextOfLatestToast());
        assertFalse(menuShown());
    }

    @Test
    public void helpOpensTheDialogWhoseButtonStartsTheVideo() {
        click(R.id.home_help_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.help_youtube_video_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal posted by the button click run before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The message passes the actual Uri, so a failure shows what was opened.
        assertTrue(video.getDataString(), video.getDataString().contains("youtube") && video.getDataString().endsWith("t=0m0s"));
    }

    @Test
    public void returningFeatureScreenRunsTheReviewFlow() {
        click(R.id.btn_mirror_photo);
        Intent mirror = shadowOf(home).getNextStartedActivityForResult().intent;
        // Cleared so only log entries written after the feature screen returns are inspected.
        ShadowLog.clear();
        // A cancelled result with no data is still enough to start the review flow.
        shadowOf(home).receiveResult(mirror, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FadeMove")) {
            logged.add(item.msg);
        }
        // requestReviewFlow gave a ReviewInfo (onComplete: 0), then launchReviewFlow completed.
        assertTrue(logged.toString(), logged.contains("onComplete: 0"));
        // List.contains compares whole strings, so this entry, with nothing after the colon, is
        // separate from "onComplete: 0".
        assertTrue(logged.toString(), logged.contains("onComplete: "));
    }
}
