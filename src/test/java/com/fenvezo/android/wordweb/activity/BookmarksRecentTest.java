/*
 * Tests the bookmarks and recent-words screens under Robolectric. Words are looked up through real
 * definition screens, which add them to the stored recent words. The drawer menu items must then
 * open the combined bookmarks and recent screen on the expected tab, and taps on list rows must
 * start the definition screen for that word. A tablet test checks the home screen's overlay and
 * its edit, delete and done menu items.
 */
package com.fenvezo.android.wordweb.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Arrays;

import data.BookmarkStore;
import prefs.AppPreferences;
import res.R;

import com.fenvezo.android.wordweb.TestDictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarksRecentTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test starts from a fresh dictionary and a licensed state.
		TestDictionary.prepare(ctx);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The definition screen as the app opens it, once its lookup has finished. */
	private DescriptionActivity lookUp(String word) throws Exception {
		Intent intent = new Intent(ctx, DescriptionActivity.class).putExtra("wordText", word);
		DescriptionActivity screen = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
		// Waits for the lookup to log the word: up to 100 rounds of 20 ms of real sleep plus 100
		// ms of looper time. If the word never appears, the screen is still returned and the
		// test's later checks fail.
		for (int i = 0; i < 100 && !AppPreferences.getInstance().getRecentWords().contains(word); i++) {
			Thread.sleep(20);
			idle();
		}
		return screen;
	}

	/** Picks the drawer item from the screen's menu and starts the screen it opens. */
	private static BookmarkRecentBaseActivity open(Activity from, int itemId, int tab) {
		shadowOf(from).clickMenuItem(itemId);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The menu item must request the tab as an extra, and the built screen must then show that
		// tab: 0 for bookmarks, 1 for recent words.
		assertEquals(tab, intent.getIntExtra("bookmark_recent_tab_selected", -1));
		BookmarkRecentBaseActivity screen = Robolectric.buildActivity(BookmarkRecentBaseActivity.class, intent).setup().get();
		idle();
		assertEquals(tab, ((TabLayout) screen.findViewById(R.id.tab_layout)).getSelectedTabPosition());
		return screen;
	}

	private static void assertTapOpens(Activity screen, ListView list, int pos, String word) {
		// Clicks row pos, passing pos as the row id and no view.
		list.performItemClick(null, pos, pos);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DescriptionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(word, next.getStringExtra("wordText"));
	}

	@Test
	public void drawerItemsOpenTheirTabWhoseWordsOpenDefinitions() throws Exception {
		DescriptionActivity cat = lookUp("cat");
		// Bookmarking cat before looking up bath leaves one bookmark and two recent words, with
		// bath the newest.
		shadowOf(cat).clickMenuItem(R.id.bookmark);
		BookmarkRecentBaseActivity screen = open(lookUp("bath"), R.id.menu_bookmarks, 0);
		// The screen has no word of its own to look up in a reference.
		assertNull(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_references));
		ListView list = screen.findViewById(R.id.bookmarkList);
		assertEquals(1, list.getCount());
		assertTapOpens(screen, list, 0, "cat");

		screen = open(screen, R.id.menu_recent, 1);
		list = screen.findViewById(R.id.historyList);
		// Recent words run newest first, so bath, looked up last, is row 0 and cat is row 1.
		assertEquals(Arrays.asList("bath", "cat"), Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1)));
		assertTapOpens(screen, list, 1, "cat");
	}

	@Test
	public void clearEmptiesTheRecentWordsAfterConfirmingForGood() throws Exception {
		lookUp("zebra");
		BookmarkRecentBaseActivity screen = open(lookUp("dog"), R.id.menu_recent, 1);
		ListView list = screen.findViewById(R.id.historyList);
		assertEquals(2, list.getCount());
		assertEquals("dog", list.getItemAtPosition(0));

		shadowOf(screen).clickMenuItem(R.id.menu_clear);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Declining the confirmation must leave the list showing; only the positive button clears
		// it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(View.VISIBLE, list.getVisibility());
		shadowOf(screen).clickMenuItem(R.id.menu_clear);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyText).getVisibility());

		// Reopening the screen checks that the clear was stored, not just shown.
		screen = open(screen, R.id.menu_recent, 1);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyText).getVisibility());
		assertTrue(AppPreferences.getInstance().getRecentWords().isEmpty());
	}

	/**
	 * The extra-large landscape qualifier makes DeviceUtil.isTablet true for this test.
	 */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletBookmarksOpenInTheOverlayWithTheirMenus() throws Exception {
		// Two bookmarks are stored directly before the home screen starts, so its overlay has rows
		// to list.
		BookmarkStore store = new BookmarkStore(ctx);
		store.toggleBookmark("cat", false);
		store.toggleBookmark("dog", false);
		HomeActivityTablet home = Robolectric.buildActivity(HomeActivityTablet.class, new Intent(ctx, HomeActivityTablet.class)).setup().get();
		idle();
		Toolbar toolbar = home.findViewById(R.id.toolbar);
		shadowOf(home).clickMenuItem(R.id.menu_bookmarks);
		idle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.overlay_container).getVisibility());
		ListView list = home.findViewById(R.id.bookmarkList);
		assertEquals(2, list.getCount());
		assertNull(toolbar.getMenu().findItem(R.id.menu_delete));

		shadowOf(home).clickMenuItem(R.id.menu_edit);
		idle();
		assertNull(toolbar.getMenu().findItem(R.id.menu_edit));
		// In edit mode the delete item shows but stays disabled until a row is selected.
		assertFalse(toolbar.getMenu().findItem(R.id.menu_delete).isEnabled());
		list.performItemClick(null, 0, 0);
		assertTrue(toolbar.getMenu().findItem(R.id.menu_delete).isEnabled());
		shadowOf(home).clickMenuItem(R.id.menu_delete);
		idle();
		// Deleting row 0 left only cat, so the list showed dog, the later bookmark, first.
		assertEquals(Arrays.asList("cat"), store.getBookmarks());
		assertEquals(1, list.getCount());
		assertNotNull(toolbar.getMenu().findItem(R.id.menu_delete));

		shadowOf(home).clickMenuItem(R.id.menu_done);
		idle();
		assertNotNull(toolbar.getMenu().findItem(R.id.menu_edit));
		// Outside edit mode, a tap on a row closes the overlay.
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals(View.GONE, home.findViewById(R.id.overlay_container).getVisibility());
	}
}
