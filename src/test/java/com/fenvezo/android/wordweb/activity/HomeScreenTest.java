/*
 * Robolectric tests of HomeActivity, reached the way a real start reaches it: the launcher
 * WordWebActivity is built with an intent, and the home screen is built from the intent the
 * launcher forwards. Helpers read the toolbar's SearchView query and check the next started
 * activity and the word it carries. The main looper is advanced by fixed amounts of simulated time
 * because the home screen posts its search work with delays. The tests cover paged result lists
 * and dropping a stale page, spelling suggestions, restoring a word from an intent, the clipboard
 * or the last visit, the double back press to exit, and each menu item.
 */
package com.fenvezo.android.wordweb.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Set;

import app.lookup.SearchFragment;

import model.AppSettings;
import model.SearchResult;
import prefs.AppPreferences;
import prefs.DisplayPrefs;
import res.R;

import com.fenvezo.android.wordweb.TestDictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The dictionary is in place before each test, so the launcher forwards during setup
        // instead of running its startup task.
        TestDictionary.prepare(ctx);
    }

    private static void idle(long ms) {
        // idleFor moves the paused looper's clock forward, so posts delayed by up to ms run;
        // idle() alone would leave them pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The launcher with this intent, then the home screen as the launcher starts it. */
    private static ActivityController<HomeActivity> start(Intent intent) {
        WordWebActivity launcher = Robolectric.buildActivity(WordWebActivity.class, intent).setup().get();
        // The forwarded intent carries what the launcher received, such as a search query, into
        // the home screen.
        Intent home = shadowOf(launcher).getNextStartedActivity();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        idle(500);
        return controller;
    }

    private static ActivityController<HomeActivity> start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    private static MenuItem item(HomeActivity home, int id) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static SearchView field(HomeActivity home) {
        // The search field is the action view of the searchItem menu item, not a view in the
        // layout.
        return (SearchView) item(home, R.id.searchItem).getActionView();
    }

    private static String text(HomeActivity home) {
        return field(home).getQuery().toString();
    }

    private static Intent next(HomeActivity home, Class<?> expected) {
        // The next started intent is handed out only once; none gives null, and the test then
        // fails on getComponent().
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String opened(HomeActivity home) {
        return next(home, DescriptionActivity.class).getStringExtra("wordText");
    }

    @Test
    public void typingListsWordsPageByPageAndOpensDefinitions() throws Exception {
        // 15 words: more than the first page (11 rows) holds
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("dictionary.db").getPath(), null, 0);
        // i runs from 10 to 24 and gives pa10 to pa24. With two digits each they sort in numeric
        // order. Each word gets a unique_words row and a defs row keyed by last_insert_rowid(),
        // the id of the word just inserted.
        for (int i = 10; i < 25; i++) {
            db.execSQL("insert into unique_words values (?, ?, '')", new Object[] {"pa" + i, "pa" + i});
            db.execSQL("insert into defs values (last_insert_rowid(), 1, 0, '')");
        }
        // The connection is closed before the launcher opens the same database file.
        db.close();
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        // The keyboard starts hidden; only the state bits of softInputMode are compared.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN,
                home.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        // false means the query is not submitted, so the list is filtered instead of a definition
        // being opened.
        field(home).setQuery("pa", false);
        idle(600);
        ListView list = home.findViewById(R.id.resultList);
        assertEquals(11, list.getCount());
        idle(1000);
        // The rows start pa10, pa11, so position 2 is pa12.
        list.performItemClick(null, 2, 2);
        assertEquals("pa12", opened(home));
        // back from the definition, the list still pages
        controller.pause().stop().restart().start().resume();
        // Selecting row 10, the last of the first page, asks for the next page. The loop polls for
        // up to 100 × 20 ms until all 15 rows are present.
        list.setSelection(10);
        for (int i = 0; i < 100 && list.getCount() < 15; i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertEquals("pa24", ((SearchResult) list.getItemAtPosition(14)).getWord());

        // a page still loading when a new search starts is dropped
        SearchFragment lookup = (SearchFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // A new search restarts the list at its first page of 11 rows.
        lookup.performSearch("pa");
        idle(1000);
        list.setSelection(10);
        // The threads running now are recorded so that the loader started by the layout below can
        // be told apart.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        // Measuring and laying out the list at its current size makes it show the selected last
        // row and ask for the next page on a new thread.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Each new thread is joined for up to 2 s, so the page has been read and its result
        // posted, but not yet delivered, when the new search starts.
        for (Thread loader : Thread.getAllStackTraces().keySet())
            if (!running.contains(loader))
                loader.join(2000);
        // "bath" is searched before the looper runs. The pa page delivered after it must leave the
        // row count unchanged, showing the stale page is dropped.
        lookup.performSearch("bath");
        int rows = list.getCount();
        Thread.sleep(100);
        idle(0);
        assertEquals(rows, list.getCount());

        // true submits the query, which opens the definition directly.
        field(home).setQuery("bath", true);
        assertEquals("bath", opened(home));
        // @ and # alone don't move a pattern to the Search tab, so it stays in the field
        field(home).setQuery("c@t", false);
        assertEquals("c@t", text(home));
    }

    @Test
    public void misspeltEntryShowsSuggestionLinksThatLookUp() {
        HomeActivity home = start().get();
        // ran, a derived word of run, is listed first and is no misspelling
        field(home).setQuery("ran", false);
        idle(1500);
        assertEquals("ran", ((SearchResult) ((ListView) home.findViewById(R.id.resultList)).getItemAtPosition(0)).getWord());
        // No suggestion view is added for a word the list already matches.
        assertNull(home.findViewById(R.id.suggestionWebView));
        field(home).setQuery("bsth", false);
        idle(1500);
        WebView links = home.findViewById(R.id.suggestionWebView);
        // The suggestions for "bsth" are w: links for "Bath" and "bath", in that order, at the end
        // of the body.
        assertTrue(shadowOf(links).getLastLoadDataWithBaseURL().data.contains(
                "<a href=\"w:Bath\">Bath</a>, <a href=\"w:bath\">bath</a></body>"));
        // Tapping a suggestion both opens its definition and puts the word into the search field.
        shadowOf(links).getWebViewClient().shouldOverrideUrlLoading(links, "w:bath");
        assertEquals("bath", opened(home));
        assertEquals("bath", text(home));
    }

    @Test
    public void intentClipboardAndLastWordAreRestored() {
        ActivityController<HomeActivity> controller = start(
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "clocks"));
        HomeActivity home = controller.get();
        assertEquals("clocks", text(home));
        ListView list = home.findViewById(R.id.resultList);
        // The list for "clocks" starts at "cat", even though the field keeps the query as given.
        assertEquals("cat", ((SearchResult) list.getItemAtPosition(0)).getWord());
        controller.pause().stop().restart().start().resume();
        idle(500);
        assertEquals("clocks", text(home));
        // A fresh launcher start also restores "clocks", so the last query outlives the activity.
        assertEquals("clocks", text(start().get()));

        // Clipboard lookup is turned on the way saving settings does it: the settings are stored,
        // then applied to DisplayPrefs.
        AppSettings settings = AppPreferences.getInstance().getAppSettings();
        settings.setClipboardLookup(true);
        settings.save(AppPreferences.getPreferences());
        DisplayPrefs.apply(settings);
        ClipboardManager clipboard = ctx.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "zebr"));
        // On a fresh start with focus, the clip "zebr" only fills the field. After a stop and
        // restart, the new clip "silent" is opened as a definition.
        controller = start().windowFocusChanged(true);
        assertEquals("zebr", text(controller.get()));
        controller.windowFocusChanged(false).pause().stop();
        clipboard.setPrimaryClip(ClipData.newPlainText("", "silent"));
        controller.restart().start().resume().windowFocusChanged(true);
        assertEquals("silent", opened(controller.get()));
    }

    @Test
    public void backExitsAtOnceOnStartAndTwiceAfterADefinition() {
        HomeActivity home = start().get();
        // With no definition seen yet, one back press finishes at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        home = start().get();
        field(home).setQuery("bath", true);
        // Pressing back in a real definition screen is what switches the home screen to the double
        // back press.
        Robolectric.buildActivity(DescriptionActivity.class, next(home, DescriptionActivity.class)).setup().get()
                .onBackPressed(); // back from the definition
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // The extra time lets the toast and any delayed posts run out before the test ends.
        idle(2000);
    }

    @Test
    public void menuItemsOpenWhatTheyName() {
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        field(home).setQuery("Bath", true);
        opened(home);
        // secondToggle reopens the last word opened, "Bath".
        home.onOptionsItemSelected(item(home, R.id.secondToggle));
        assertEquals("Bath", opened(home));
        // ids and screens are parallel arrays; index i pairs a menu item with the activity it
        // should start.
        int[] ids = {R.id.options, R.id.menu_bookmarks, R.id.menu_recent, R.id.menu_settings,
                R.id.menu_search_options, R.id.menu_help};
        Class<?>[] screens = {BookmarkRecentBaseActivity.class, BookmarkRecentBaseActivity.class,
                BookmarkRecentBaseActivity.class, SettingsActivity.class, SearchOptionsActivity.class, HelpActivity.class};
        // Only index 2, menu_recent, expects tab 1. The other screens get 0, which is also
        // getIntExtra's default when the extra is absent.
        for (int i = 0; i < ids.length; i++) {
            home.onOptionsItemSelected(item(home, ids[i]));
            // bookmarks (tab 0) and recent words (tab 1) share a screen
            assertEquals(i == 2 ? 1 : 0, next(home, screens[i]).getIntExtra("bookmark_recent_tab_selected", 0));
        }
        home.onOptionsItemSelected(item(home, R.id.menu_device_action));
        // The device action opens the system voice input settings rather than a screen of this
        // app.
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        home.onOptionsItemSelected(item(home, R.id.menu_references));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer opens by animation, so the loop idles and calls computeScroll for up to 50 ×
        // 20 ms until it reports open.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            idle(20);
            drawer.computeScroll(); // the frames that slide the drawer in
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(500);
        // On the second tab the same options item starts SearchOptionsActivity, while on tab 0 it
        // started the bookmarks screen.
        home.onOptionsItemSelected(item(home, R.id.options));
        next(home, SearchOptionsActivity.class);
        home.onOptionsItemSelected(item(home, R.id.menu_exit));
        assertTrue(home.isFinishing());
        controller.destroy(); // as the system does with a finished screen
    }
}
