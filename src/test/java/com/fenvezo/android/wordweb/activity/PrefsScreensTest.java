/*
 * Robolectric tests of the settings and search options screens as HomeActivity opens them for a
 * result. open() takes the request the home screen made, checks its request code (1 for settings,
 * 2 for search options) and builds that screen from the request's intent. The test then passes the
 * result back with receiveResult to see how the home screen reacts. The last test uses Config
 * qualifiers to check the first-run defaults taken from the device locale and night mode.
 */
package com.fenvezo.android.wordweb.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenvezo.android.wordweb.TestDictionary;
import com.fenvezo.android.wordweb.db.WordDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import prefs.AppPreferences;
import prefs.DisplayPrefs;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class PrefsScreensTest {

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Each test starts with the dictionary in place, so the home screen can search and the
        // settings have their first-run values.
        TestDictionary.prepare(ctx);
    }

    private static HomeActivity home() {
        // The home screen is built directly from an empty intent, without the launcher.
        return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
    }

    /** Starts the screen the home screen asked for, under the request code expected. */
    private static <T extends Activity> T open(HomeActivity home, Class<T> screen, int requestCode) {
        // A missing request gives null, and the test then fails with an exception.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    @Test
    public void savedSettingsApplyAndNewThemeRestartsHome() {
        // First run in the US by day: American spelling, light background, theme 1, portrait.
        assertTrue(DisplayPrefs.options.get(DisplayPrefs.DisplayOption.REGION_AMERICAN));
        // The first-run defaults are checked on the static DisplayPrefs before any screen is
        // built.
        assertFalse(DisplayPrefs.options.get(DisplayPrefs.DisplayOption.DARKBACKGROUND));
        HomeActivity home = home();
        assertEquals(1, home.appliedTheme);
        home.openSettings();
        SettingsActivity settings = open(home, SettingsActivity.class, 1);
        Spinner theme = settings.findViewById(R.id.settings_theme);
        // The theme spinner opens at the current DisplayPrefs.theme.
        assertEquals(DisplayPrefs.theme, theme.getSelectedItemPosition());

        // Saved unchanged: the home screen stays.
        shadowOf(settings).clickMenuItem(R.id.action_save);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // RESULT_OK with nothing changed leaves the home screen running.
        shadowOf(home).receiveResult(new Intent(home, SettingsActivity.class), Activity.RESULT_OK, null);
        assertFalse(home.isFinishing());

        home.openSettings();
        settings = open(home, SettingsActivity.class, 1);
        ((Spinner) settings.findViewById(R.id.settings_theme)).setSelection(3);
        ((CheckBox) settings.findViewById(R.id.settings_dark_background)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.settings_rotate)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.settings_clipboard)).setChecked(true);
        shadowOf(settings).clickMenuItem(R.id.action_save);
        // Saving applies the settings to DisplayPrefs at once, before the home screen receives the
        // result.
        assertTrue(DisplayPrefs.clipboardLookup);
        shadowOf(home).receiveResult(new Intent(home, SettingsActivity.class), Activity.RESULT_OK, null);

        // A changed theme makes the home screen finish and start itself again with
        // FLAG_ACTIVITY_CLEAR_TASK, so the rebuilt screen applies theme 3 and the dark background.
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals(3, again.appliedTheme);
        assertTrue(again.darkBackground);
        // With rotation checked the orientation is left unspecified; the first-run default,
        // without rotation, is NOSENSOR.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, again.getRequestedOrientation());
    }

    @Test
    public void searchOptionsAnswerOkOnlyWhenChangedAndHomeRefreshes() {
        HomeActivity home = home();
        home.setSearchText("ba");
        // The looper runs so that the list holds results for "ba" before the options screen opens.
        ShadowLooper.idleMainLooper();
        ListView results = home.findViewById(R.id.resultList);

        home.openSearchOptions();
        SearchOptionsActivity options = open(home, SearchOptionsActivity.class, 2);
        shadowOf(options).clickMenuItem(R.id.menu_done);
        assertTrue(options.isFinishing());
        // Done without a change answers RESULT_CANCELED, so the home screen has nothing to
        // refresh.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(options).getResultCode());

        home.openSearchOptions();
        options = open(home, SearchOptionsActivity.class, 2);
        ((CheckBox) options.findViewById(R.id.options_hide_rare)).setChecked(true);
        shadowOf(options).clickMenuItem(R.id.menu_done);
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        // Hiding rare words sets WordDatabase.usageMask to 2 and stores isHideRare in the saved
        // settings.
        assertEquals(2, WordDatabase.usageMask);
        assertTrue(AppPreferences.getInstance().getAppSettings().isHideRare());

        Object before = results.getAdapter();
        shadowOf(home).receiveResult(new Intent(home, SearchOptionsActivity.class), Activity.RESULT_OK, null);
        // On RESULT_OK the home screen gives the result list a new adapter, so the search runs
        // again under the new mask.
        assertNotSame(before, results.getAdapter());
        assertFalse(home.isFinishing());
    }

    /**
     * The qualifiers make the device British English in night mode, so first-run defaults turn to
     * British spelling and a dark background.
     */
    @Test
    @Config(qualifiers = "en-rGB-night")
    public void firstRunInBritainAtNightDefaultsToBritishSpellingOnDark() {
        assertFalse(DisplayPrefs.options.get(DisplayPrefs.DisplayOption.REGION_AMERICAN));
        assertTrue(AppPreferences.getInstance().getAppSettings().isDarkBackground());
        HomeActivity home = home();
        assertTrue(home.darkBackground);
        assertEquals(1, home.appliedTheme);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, home.getRequestedOrientation());
    }
}
