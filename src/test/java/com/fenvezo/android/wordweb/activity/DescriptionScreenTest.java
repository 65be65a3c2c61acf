/*
 * Robolectric tests of DescriptionActivity, the definition screen, opened on "bank" from the test
 * dictionary. setUp prepares the dictionary, empties the static WordHistory back stack and makes
 * AsyncTask work run inline, so a lookup is complete when the call that started it returns. The
 * helpers find the WebView that the screen puts in description_frame and make by hand the
 * page-finished and link callbacks that a real WebView would make. The tests cover senses and
 * neighbour links, moving through words, pronunciation and sound, sharing and copying, bookmarks
 * and menu items, clipboard lookup on return, and recent words.
 */
package com.fenvezo.android.wordweb.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvezo.android.wordweb.TestDictionary;
import com.fenvezo.android.wordweb.db.WordDatabase;

import history.WordHistory;
import prefs.AppPreferences;
import prefs.DisplayPrefs;
import res.R;
import util.ClipboardHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DescriptionScreenTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The controller is kept so that tests can replay lifecycle steps such as pause, stop and
	 * restart on the same screen.
	 */
	private ActivityController<DescriptionActivity> controller;
	private DescriptionActivity screen;

	@Before
	public void setUp() {
		TestDictionary.prepare(ctx);
		// backStack is static, so words from an earlier test would otherwise stay behind and
		// change whether the back button is enabled.
		WordHistory.backStack.clear();
		// Runnable::run runs each AsyncTask body on the calling thread as it is queued, so no
		// background threads need to be awaited.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(DescriptionActivity.class, new Intent(ctx, DescriptionActivity.class).putExtra("wordText", "bank"));
		screen = controller.setup().get();
	}

	/** The definition's web view once its page has loaded. */
	private WebView web() {
		shadowOf(Looper.getMainLooper()).idle();
		// The definition view is taken as the first child of the frame; any other view there would
		// fail the cast.
		WebView w = (WebView) ((FrameLayout) screen.findViewById(R.id.description_frame)).getChildAt(0);
		// Robolectric's WebView never finishes a page on its own, so onPageFinished is sent to the
		// screen's client here, with no URL.
		shadowOf(w).getWebViewClient().onPageFinished(w, null);
		return w;
	}

	private void link(String url) {
		WebView w = web();
		// Taps on links reach the screen through shouldOverrideUrlLoading; a "w:" URL names the
		// word to open.
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url);
	}

	private String title() {
		web();
		// web() first runs pending posts and finishes the page, so the title reflects the latest
		// navigation.
		return ((TextView) screen.findViewById(R.id.title_text)).getText().toString();
	}

	private void swipe(float from, float to) {
		WebView w = web();
		// A swipe is a DOWN at x=from and an UP at x=to 100 ms later, both at y=100. In the test,
		// swipe(0, 400) moves the same way as the forward button and swipe(400, 0) the same way as
		// the back button.
		long t = SystemClock.uptimeMillis();
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void showsDefinitionWithSensesAndNeighbours() {
		WebView w = web();
		// The page is the HTML the screen passed to loadDataWithBaseURL, since Robolectric renders
		// nothing.
		String page = shadowOf(w).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Sloping land") && page.contains("w:act\">&lArr; act") && page.contains("w:bark\">bark &rArr;"));
		assertEquals("bank", title());
		LinearLayout senses = screen.findViewById(R.id.sense_labels);
		// "bank" has three senses, one label each. Clicking the second (index 1) makes the page
		// load a javascript: URL that looks up the element sense2.
		assertEquals(3, senses.getChildCount());
		senses.getChildAt(1).performClick();
		assertTrue(shadowOf(w).getLastLoadedUrl().contains("getElementById('sense2')"));
		// Each sense's span is a block, so the sense starts on a line of its own.
		assertTrue(page.contains("span[id^=sense]{display:block}") && page.contains("<span id=\"sense2\"></span>"));
		// The full dictionary's features run, so they are enabled and not offered.
		assertFalse(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.extra_features).isVisible());
	}

	@Test
	public void linksButtonsAndSwipesMoveThroughWords() {
		// Trace: the money link gives "money"; forward gives "bank"; back gives "money" again, and
		// back is then disabled; the two swipes repeat forward and back.
		link("w:money");
		assertEquals("money", title());
		screen.findViewById(R.id.forward_button).performClick();
		assertEquals("bank", title());
		assertTrue(screen.findViewById(R.id.back_button).isEnabled());
		screen.findViewById(R.id.back_button).performClick();
		assertEquals("money", title());
		assertFalse(screen.findViewById(R.id.back_button).isEnabled());
		swipe(0, 400);
		assertEquals("bank", title());
		swipe(400, 0);
		assertEquals("money", title());
	}

	@Test
	public void pronunciationExplainsAndSoundPlays() {
		link("pron://b%C3%A6%C5%8Bk");
		// A pron: link opens a dialog whose definitionText web view must be given a non-empty
		// explanation page.
		WebView text = ShadowDialog.getLatestDialog().findViewById(R.id.definitionText);
		assertFalse(shadowOf(text).getLastLoadDataWithBaseURL().data.isEmpty());
		// Giving every source an empty MediaInfo lets the shadow player accept any data source and
		// reach STARTED.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// A one-element array is used because the lambda can only capture effectively final
		// locals.
		ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
		link("soundfile://2");
		assertEquals(R.raw.sound_2, played[0].getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());
	}

	@Test
	public void shareCopiesDefinitionAndLongPressCopiesWord() {
		WebView w = web();
		shadowOf(screen).clickMenuItem(R.id.share);
		// Share first evaluates JavaScript to read the page text. The test answers for the WebView
		// with a JSON-quoted string, which is how evaluateJavascript returns a string value.
		shadowOf(w).getLastEvaluatedJavascriptCallback().onReceiveValue("\"bank Sloping land \u21D0 act\"");
		ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getPrimaryClip().getItemAt(0).getHtmlText().contains("Sloping land"));
		// The long press sees a hit test on an anchor whose URL is "w:river", and the copied text
		// drops the "w:" prefix.
		shadowOf(w).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "w:river"));
		w.showContextMenu();
		assertEquals("river", ClipboardHelper.from(ctx).getText().toString());
	}

	@Test
	public void bookmarkRandomWordAndHome() {
		shadowOf(screen).clickMenuItem(R.id.open_bookmark);
		// With an empty store, open_bookmark only shows a toast and opens nothing.
		assertEquals("No bookmarks yet!", ShadowToast.getTextOfLatestToast());
		shadowOf(screen).clickMenuItem(R.id.bookmark);
		assertTrue(screen.getBookmarkStore().isBookmarked("bank"));
		// The menu icon is swapped between ic_bookmarked and ic_not_bookmarked as the bookmark is
		// toggled.
		assertEquals(R.drawable.ic_bookmarked, shadowOf(screen.bookmarkItem.getIcon()).getCreatedFromResId());
		shadowOf(screen).clickMenuItem(R.id.random_word);
		// Any title that WordDatabase.isWord accepts passes, since the random word is not fixed.
		assertTrue(WordDatabase.isWord(title()));
		shadowOf(screen).clickMenuItem(R.id.open_bookmark);
		assertEquals("bank", title());
		shadowOf(screen).clickMenuItem(R.id.bookmark);
		assertFalse(screen.getBookmarkStore().isBookmarked("bank"));
		assertEquals(R.drawable.ic_not_bookmarked, shadowOf(screen.bookmarkItem.getIcon()).getCreatedFromResId());
		shadowOf(screen).clickMenuItem(R.id.home);
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// The home intent carries the word on screen as last_def.
		assertEquals("bank", home.getStringExtra("last_def"));
	}

	@Test
	public void copiedWordIsLookedUpOnReturnWhenClipboardLookupIsOn() {
		ClipboardHelper.from(ctx).copyText("dog");
		// A full return cycle, ending in window focus, is where the screen checks the clipboard.
		// With clipboardLookup off, the title stays "bank".
		controller.pause().stop().restart().start().resume().windowFocusChanged(true);
		assertEquals("bank", title());
		// The static flag is set directly rather than through saved settings, which is enough for
		// the screen's check.
		DisplayPrefs.clipboardLookup = true;
		controller.pause().stop().restart().start().resume().windowFocusChanged(true);
		assertEquals("dog", title());
	}

	@Test
	public void recentWordsOutliveTheScreenButNotAHistoryClear() {
		web();
		// Destroying the screen is enough for the viewed word to be stored as the first recent
		// word.
		controller.pause().stop().destroy();
		assertEquals("bank", AppPreferences.getInstance().getRecentWords().get(0));
		WordHistory recent = new WordHistory(ctx);
		assertEquals("bank", recent.getEntries().get(0).getWord());
		// Clearing the history and then refreshing it also empties the recent words in
		// AppPreferences.
		recent.clear();
		recent.refreshEntries();
		assertTrue(AppPreferences.getInstance().getRecentWords().isEmpty());
	}
}
