/*
 * Covers the language choice round trip. Home's language button starts ChooseLanguageActivity for
 * a result with request code 539; the test builds that screen from the same intent, taps its rows,
 * and deliver hands the result back to home, which writes the lang_pref preferences and recreates
 * itself. Home is held through its ActivityController because recreation replaces the activity
 * instance. The default Locale is saved before and restored after each test, so a default changed
 * during one test does not carry into the next.
 */
package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlazo.photocutpaste.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Locale;

import app.cutout.AppResources;

/** The language screen, the saved locale and the first-launch prompt. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {
    private Locale savedDefault;
    /**
     * home.get() returns whichever instance is current, so the same field works before and after a
     * recreation.
     */
    private ActivityController<CutNPasteHomeActivity> home;

    @Before
    public void saveLocale() {
        savedDefault = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedDefault);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private void startReturningHome() {
        // A launch_count of 1 skips the first-launch prompt that
        // firstLaunchPromptsForTheLanguageOnce relies on.
        prefs("apprater").edit().putLong("launch_count", 1).commit();
        home = Robolectric.buildActivity(CutNPasteHomeActivity.class).setup();
    }

    /** Hands Home the language screen's result; a chosen language recreates Home. */
    private void deliver(IntentForResult request, int resultCode, Intent data) {
        shadowOf(home.get()).receiveResult(request.intent, resultCode, data);
        // Idling the main looper lets a recreation requested by the result actually happen before
        // the caller checks home.get().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Home's language button and opens the language screen it asks for. */
    private IntentForResult openLanguageScreen() {
        home.get().findViewById(R.id.home_language_btn).performClick();
        IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(ChooseLanguageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The button uses the same request code, 539, as the first-launch prompt.
        assertEquals(539, started.requestCode);
        return started;
    }

    /** Taps the row of the language list that shows position. */
    private static View tapRow(ChooseLanguageActivity screen, int position) {
        ListView list = screen.findViewById(R.id.list_view_language);
        // Only rows on screen exist as children, so setSelection and an idle pass bring the wanted
        // position into view first. Rows are then matched by their tag, which holds the position.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Integer.valueOf(position).equals(row.getTag())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return row;
            }
        }
        // Also reached for a position of -1 from indexOf, since no row carries that tag.
        throw new AssertionError("row " + position + " not shown");
    }

    private static int indexOf(int stringId) {
        // Linear search over AppResources.languageTitles; returns -1 when stringId is not a
        // language title.
        for (int i = 0; i < AppResources.languageTitles.length; i++) {
            if (AppResources.languageTitles[i] == stringId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void choosingFrenchSavesItAndRecreatesHomeInFrench() {
        startReturningHome();
        IntentForResult request = openLanguageScreen();
        ChooseLanguageActivity screen = Robolectric.buildActivity(ChooseLanguageActivity.class, request.intent).setup().get();
        ListView list = screen.findViewById(R.id.list_view_language);
        // The adapter lists 68 languages.
        assertEquals(68, list.getAdapter().getCount());

        int french = indexOf(R.string.french);
        View row = tapRow(screen, french);
        assertEquals("French", ((TextView) row.findViewById(R.id.language_title_text_view)).getText().toString());
        // The tapped row is marked by a GradientDrawable background.
        assertTrue(row.getBackground() instanceof GradientDrawable);
        // Scrolling up binds new rows; the next layout (the wait notice, a resize) keeps the list there.
        list.scrollListBy(-list.getHeight());
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // The first visible position must stay above French, proving the layout pass did not snap
        // the list back to the selected row.
        assertTrue(list.getFirstVisiblePosition() < french);
        screen.findViewById(R.id.ok_button).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wait_dialog).getVisibility());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result names the language by its string resource id; 0 is the fallback when the
        // extra is missing.
        assertEquals(R.string.french, result.getIntExtra("selected_language_res_id", 0));

        CutNPasteHomeActivity before = home.get();
        deliver(request, Activity.RESULT_OK, result);
        SharedPreferences lang = prefs("lang_pref");
        // French is saved as "fr" with an empty country code, and is_lang_set becomes true.
        assertEquals("fr", lang.getString("lang_code", null));
        assertEquals("", lang.getString("country_code", null));
        assertTrue(lang.getBoolean("is_lang_set", false));
        CutNPasteHomeActivity after = home.get();
        // A new instance proves home was recreated rather than refreshed in place.
        assertNotSame(before, after);
        assertEquals("Collage photo", ((TextView) after.findViewById(R.id.btn_photo_collage)).getText().toString());
        assertEquals("Découpe manuelle", ((TextView) after.findViewById(R.id.sideMenuCutPhoto)).getText().toString());

        // The next screen applies the saved locale when it starts.
        ChooseLanguageActivity next = Robolectric.buildActivity(ChooseLanguageActivity.class, openLanguageScreen().intent).setup().get();
        // A freshly built screen shows French text because it applies the saved locale itself when
        // it starts.
        assertEquals("Annuler", ((TextView) next.findViewById(R.id.cancel_button)).getText().toString());
    }

    @Test
    public void languageIdsMapToTheirLocales() {
        startReturningHome();
        // Each row holds the resource id as a string, then the expected language code and country
        // code. Traditional Chinese needs the TW country, while Filipino uses the three-letter
        // code "fil" with no country.
        String[][] cases = {
                {String.valueOf(R.string.chinese_tr), "zh", "TW"},
                {String.valueOf(R.string.hindi), "hi", "IN"},
                {String.valueOf(R.string.filipino), "fil", ""},
                {String.valueOf(R.string.gurumukhi), "pa", ""},
                {String.valueOf(R.string.english), "en", ""},
        };
        for (String[] c : cases) {
            // The result is delivered straight to home without building the language screen, which
            // is enough to test the mapping.
            Intent data = new Intent().putExtra("selected_language_res_id", Integer.parseInt(c[0]));
            deliver(openLanguageScreen(), Activity.RESULT_OK, data);
            assertEquals(c[1], prefs("lang_pref").getString("lang_code", null));
            assertEquals(c[2], prefs("lang_pref").getString("country_code", null));
        }
        // An id that names no language saves nothing and keeps the screen.
        CutNPasteHomeActivity before = home.get();
        // R.string.cancel is a valid string id that is not in the language list.
        Intent data = new Intent().putExtra("selected_language_res_id", R.string.cancel);
        deliver(openLanguageScreen(), Activity.RESULT_OK, data);
        assertSame(before, home.get());
        // "en" is still there from the last case, so nothing was written.
        assertEquals("en", prefs("lang_pref").getString("lang_code", null));
    }

    @Test
    public void cancelOrOkWithoutAChoiceReturnsCanceledAndSavesNothing() {
        startReturningHome();
        IntentForResult request = openLanguageScreen();
        ChooseLanguageActivity noChoice = Robolectric.buildActivity(ChooseLanguageActivity.class, request.intent).setup().get();
        // OK without a tapped row finishes the screen as cancelled.
        noChoice.findViewById(R.id.ok_button).performClick();
        assertTrue(noChoice.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noChoice).getResultCode());

        ChooseLanguageActivity canceled = Robolectric.buildActivity(ChooseLanguageActivity.class, request.intent).setup().get();
        tapRow(canceled, indexOf(R.string.german));
        canceled.findViewById(R.id.cancel_button).performClick();
        assertTrue(canceled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(canceled).getResultCode());
        // Cancel returns no intent even after a row was tapped.
        assertNull(shadowOf(canceled).getResultIntent());

        CutNPasteHomeActivity before = home.get();
        deliver(request, Activity.RESULT_CANCELED, null);
        assertSame(before, home.get());
        // The key was never written, so the cancelled result saved nothing at all.
        assertFalse(prefs("lang_pref").contains("lang_code"));
    }

    @Test
    public void firstLaunchPromptsForTheLanguageOnce() {
        // No launch_count is written first, so home treats this as the first launch.
        home = Robolectric.buildActivity(CutNPasteHomeActivity.class).setup();
        IntentForResult prompt = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(ChooseLanguageActivity.class.getName(), prompt.intent.getComponent().getClassName());
        assertEquals(539, prompt.requestCode);

        Intent data = new Intent().putExtra("selected_language_res_id", R.string.english);
        deliver(prompt, Activity.RESULT_OK, data);
        // The recreated home counts the second launch and does not ask again.
        assertEquals(2, prefs("apprater").getLong("launch_count", 0));
        // Pops every remaining for-result start; none of them may be the language prompt again.
        for (IntentForResult started; (started = shadowOf(home.get()).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(539, started.requestCode);
        }
    }
}
