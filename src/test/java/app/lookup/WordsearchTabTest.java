/*
 * Tests the word-search tab through the home screen under Robolectric. Each test starts a fresh
 * home activity on the prepared test dictionary, types patterns or letters into the shared search
 * field, and reads the word list's adapter in order. Typing moves the main looper's clock on, so
 * delayed search work has run before the list is read.
 */
package app.lookup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvezo.android.wordweb.TestDictionary;
import com.fenvezo.android.wordweb.activity.DescriptionActivity;
import com.fenvezo.android.wordweb.activity.HomeActivity;
import com.fenvezo.android.wordweb.activity.SearchOptionsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class WordsearchTabTest {
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;

	@Before
	public void setUp() {
		Context ctx = RuntimeEnvironment.getApplication();
		TestDictionary.prepare(ctx);
		controller = Robolectric.buildActivity(HomeActivity.class, new Intent(ctx, HomeActivity.class)).setup();
		home = controller.get();
		idle();
	}

	private static void idle() {
		// Runs every main-thread task due within the next second, such as work delayed after
		// typing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Types into the home screen's search field, as the keyboard does, and waits out the typing delay. */
	private void type(String text) {
		((TextView) home.findViewById(R.id.search_src_text)).setText(text);
		// setText replaces the whole field, so each call is a new pattern rather than an addition
		// to the last.
		idle();
	}

	private void openSearchTab() {
		((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
		idle();
	}

	private List<String> listed() {
		ListView list = home.findViewById(R.id.word_list);
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			words.add((String) list.getAdapter().getItem(i));
		return words;
	}

	@Test
	public void patternFromLookupTabMovesToSearchTabAndOpensWord() {
		// ? on the Lookup tab moves the pattern here; @ is a vowel, # a consonant ("act" fails).
		type("?@#");
		assertEquals("?@#", ((TextView) home.findViewById(R.id.search_src_text)).getText().toString());
		assertEquals(Arrays.asList("cat", "dog", "ran", "run"), listed()); // ran: derived from run

		ListView list = home.findViewById(R.id.word_list);
		// Row 1 is the second listed word, dog, which the opened definition screen must receive.
		shadowOf(list).performItemClick(1);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(DescriptionActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("dog", opened.getStringExtra("wordText"));

		// A pattern that fits nothing says so.
		type("q*");
		assertTrue(listed().isEmpty());
		assertEquals(home.getString(R.string.wordsearch_none),
				((TextView) home.findViewById(R.id.word_status)).getText().toString());
	}

	@Test
	public void lettersListTheirAnagrams() {
		assertTrue(home.findViewById(R.id.search_src_text).hasFocus());
		// Focus is checked before the switch so the later visibility check shows that it survived
		// the switch.
		openSearchTab();
		// The field keeps its focus through the switch, so the pattern keys show at once.
		assertEquals(View.VISIBLE, home.findViewById(R.id.word_filter).getVisibility());
		type("silent");
		assertEquals(Arrays.asList("enlist", "listen", "silent"), listed());
		type("nar");
		assertEquals(Arrays.asList("ran"), listed()); // derived from run
	}

	@Test
	public void searchOptionsFilterTheList() {
		openSearchTab();
		type("?c*");
		assertEquals(Arrays.asList("act", "yclept"), listed());

		// Search Options: hide rare words (yclept), done; the tab shows again with the list filtered.
		shadowOf(home).clickMenuItem(R.id.options);
		Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
		// The home screen is paused and stopped while the options screen runs, then restarted,
		// given the result and resumed, the order a real round trip follows.
		controller.pause().stop();
		SearchOptionsActivity options = Robolectric.buildActivity(SearchOptionsActivity.class, request).setup().get();
		((CheckBox) options.findViewById(R.id.options_hide_rare)).setChecked(true);
		// Done is expected to set RESULT_OK, the result that is then handed back to the home
		// screen.
		shadowOf(options).clickMenuItem(R.id.menu_done);
		assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
		controller.restart();
		shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
		controller.resume();
		// Idling after resume lets the list refresh before it is read.
		idle();
		assertEquals(Arrays.asList("act"), listed());
	}
}
