/*
 * Exercises the tablet home screen under a large landscape configuration. Each test launches the
 * launcher activity, checks that it hands over to HomeActivityTablet and builds that from the
 * launcher's intent, then inspects the description fragment tagged "description" and the HTML last
 * loaded into its WebView. Delayed work such as search results, overlay changes and drawer motion
 * is driven by idling the main looper for set durations, so the waits in the tests matter.
 */
package com.fenvezo.android.wordweb.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvezo.android.wordweb.TestDictionary;
import com.fenvezo.android.wordweb.db.WordDatabase;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import app.lookup.DescriptionFragment;
import app.lookup.DetailFragment;
import app.lookup.SearchOptionsFragment;
import app.lookup.SettingsFragment;
import data.BookmarkStore;
import model.SearchResult;
import res.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Under this xlarge landscape configuration the launcher is expected to start the tablet home, as
 * start() asserts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletHomeTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestDictionary.prepare(ctx);
    }

    /**
     * Advances the looper's clock by ms and runs every task due in that time, including delayed
     * posts.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The launcher, then the tablet home as the launcher starts it. */
    private static HomeActivityTablet start() {
        // A main-action intent, as a launcher sends.
        WordWebActivity launcher = Robolectric.buildActivity(WordWebActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivityTablet.class.getName(), home.getComponent().getClassName());
        HomeActivityTablet tablet = Robolectric.buildActivity(HomeActivityTablet.class, home).setup().get();
        idle(500);
        return tablet;
    }

    private static DescriptionFragment pane(HomeActivityTablet home) {
        return (DescriptionFragment) home.getSupportFragmentManager().findFragmentByTag("description");
    }

    private static WebView web(HomeActivityTablet home) {
        // The WebView has no id of its own; it must be the frame's first child.
        return (WebView) ((ViewGroup) home.findViewById(R.id.description_web_frame)).getChildAt(0);
    }

    private static String page(HomeActivityTablet home) {
        // HTML passed in the last loadDataWithBaseURL call.
        return shadowOf(web(home)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void typingListsWordsAndSubmitOrTapShowsThemInThePane() {
        HomeActivityTablet home = start();
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        // The pane starts empty until a word is chosen.
        assertNull(pane(home).getWord());
        EditText field = home.findViewById(R.id.search_field);
        field.setText("ba");
        // Results appear only after a delay, so 600 ms pass before the list is read.
        idle(600);
        ListView list = home.findViewById(R.id.resultList);
        assertEquals("bank", ((SearchResult) list.getItemAtPosition(0)).getWord());
        list.performItemClick(null, 3, 3); // after banking and banks, derived from bank
        assertEquals("bark", pane(home).getWord());
        // The bark page links back to bank with a w: link.
        assertTrue(page(home).contains("<a href=\"w:bank\">"));

        field.setText("dog");
        // The IME search action submits the typed word straight to the pane.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("dog", pane(home).getWord());
    }

    @Test
    public void menuStepsResizesSharesBookmarksAndRates() {
        HomeActivityTablet home = start();
        home.searchFor("bank");
        // Next and previous step through the word list: bank, bark, then back past bank to act.
        shadowOf(home).clickMenuItem(R.id.menu_next);
        assertEquals("bark", pane(home).getWord());
        shadowOf(home).clickMenuItem(R.id.menu_previous);
        shadowOf(home).clickMenuItem(R.id.menu_previous);
        assertEquals("act", pane(home).getWord());

        home.searchFor("cat");
        // Under mask 2 the summary leaves out the text containing knotted while the full page
        // includes it.
        WordDatabase.usageMask = 2;
        shadowOf(home).clickMenuItem(R.id.menu_summary);
        assertFalse(page(home).contains("knotted"));
        shadowOf(home).clickMenuItem(R.id.menu_full);
        assertTrue(page(home).contains("knotted"));

        shadowOf(home).clickMenuItem(R.id.menu_text_larger);
        // Each size step moves text zoom by 30 from the default 100.
        assertEquals(130, web(home).getSettings().getTextZoom());
        shadowOf(home).clickMenuItem(R.id.menu_text_smaller);
        assertEquals(100, web(home).getSettings().getTextZoom());

        shadowOf(home).clickMenuItem(R.id.menu_share);
        // Sharing reads the shown text through JavaScript; the test feeds the callback a JSON
        // string, and the sent text is its content up to the ⇐ mark, trailing space kept.
        shadowOf(web(home)).getLastEvaluatedJavascriptCallback().onReceiveValue("\"cat \u21D0 bloody\"");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("cat ", send.getStringExtra(Intent.EXTRA_TEXT));

        BookmarkStore bookmarks = new BookmarkStore(ctx);
        // The bookmark item toggles: the first tap adds, the second removes.
        shadowOf(home).clickMenuItem(R.id.menu_bookmark);
        assertTrue(bookmarks.isBookmarked("cat"));
        shadowOf(home).clickMenuItem(R.id.menu_bookmark);
        assertFalse(bookmarks.isBookmarked("cat"));

        shadowOf(home).clickMenuItem(R.id.menu_rate);
        assertEquals("market://details?id=com.fenvezo.android.wordweb",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void overlaysOpenFromTheMenuAndCloseOnBackOrOutsideTap() {
        HomeActivityTablet home = start();
        View overlay = home.findViewById(R.id.overlay_container);
        // Item i opens an overlay holding the fragment type at the same index of shown.
        int[] items = {R.id.menu_settings, R.id.menu_search_options, R.id.menu_bookmarks};
        Class<?>[] shown = {SettingsFragment.class, SearchOptionsFragment.class, DetailFragment.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            idle(100);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(shown[i], home.getSupportFragmentManager().findFragmentById(R.id.overlay_frame).getClass());
            // Search options is closed by tapping the overlay itself, the others by back.
            if (i == 1)
                overlay.performClick();
            else
                home.onBackPressed();
            idle(100);
            assertEquals(View.GONE, overlay.getVisibility());
            assertNull(home.getSupportFragmentManager().findFragmentById(R.id.overlay_frame));
        }
        // Back went to the overlays each time, never finishing the activity.
        assertFalse(home.isFinishing());

        // Saved settings close the overlay and show the word again.
        home.searchFor("dog");
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        // Saving closes the overlay at once, without waiting on the looper.
        home.findViewById(R.id.settings_save).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("dog", pane(home).getWord());
        assertFalse(home.isFinishing());
    }

    @Test
    public void drawerOpensFromTheMenuAndLooksUpTheShownWord() {
        HomeActivityTablet home = start();
        home.searchFor("dog");
        shadowOf(home).clickMenuItem(R.id.menu_references);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer slides open only as computeScroll advances it, which nothing drives without
        // drawing, so the loop idles and calls it, up to 50 rounds of 20 ms.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            idle(20);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ListView references = home.findViewById(R.id.reference_list);
        // Row 4 opens a WebViewActivity for the word to look up.
        references.performItemClick(references.getAdapter().getView(4, null, references), 4, 4);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("dog", web.getStringExtra("word"));
        // Typed text goes ahead of the shown word.
        ((EditText) home.findViewById(R.id.search_field)).setText("cat");
        references.performItemClick(references.getAdapter().getView(4, null, references), 4, 4);
        assertEquals("cat", shadowOf(home).getNextStartedActivity().getStringExtra("word"));
    }
}
