/*
 * Walks the reference screens under Robolectric, each test starting from a DescriptionActivity
 * opened on "cat" over a freshly prepared test dictionary. Screens are chained by taking the
 * intent the current one started and building the expected activity from it. Menu items go through
 * onOptionsItemSelected after idling the main looper, and dialogs are confirmed with the latest
 * dialog's positive button. Saved references are read back through a new ReferenceLoader.
 */
package com.fenvezo.android.wordweb.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fenvezo.android.wordweb.TestDictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.ReferenceLoader;
import model.Reference;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class ReferencesTest {
	private Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		TestDictionary.prepare(ctx);
		ReferenceDrawerActivity.referenceLoader = null; // the store of the previous test's app data
	}

	private DescriptionActivity desc() {
		Intent i = new Intent(ctx, DescriptionActivity.class).putExtra("wordText", "cat");
		// setup() runs create, start and resume, so views, lists and menus exist before the test
		// touches them.
		return Robolectric.buildActivity(DescriptionActivity.class, i).setup().get();
	}

	private static <T extends ReferenceDrawerActivity> T next(ReferenceDrawerActivity from, Class<T> screen) {
		// Pops the oldest started intent, so each call sees the next launch; with none started,
		// the null intent fails the test by exception.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** Selects the item from the screen's own menu. */
	private static void select(ReferenceDrawerActivity a, int id) {
		// Drains queued main-thread work so the toolbar menu is current before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id));
	}

	private static void click(ListView list, int pos) {
		// Builds a fresh row view from the adapter and passes the position as the id too.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	private static List<String> titles(List<Reference> refs) {
		List<String> t = new ArrayList<>();
		for (Reference r : refs)
			t.add(r.getTitle());
		return t;
	}

	private List<String> stored() {
		return titles(new ReferenceLoader(ctx).getOnlineReferences());
	}

	private static String loaded(WebViewActivity w) {
		return shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	/**
	 * Confirms the newest dialog from any screen; AlertDialog delivers button clicks through a
	 * handler message, hence the idle afterwards.
	 */
	private static void positive() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void drawerOpensOnlineAndAppReferences() {
		DescriptionActivity d = desc();
		List<Reference> rows = new ArrayList<>();
		for (int i = 0; i < d.referenceList.getCount(); i++)
			rows.add((Reference) d.referenceList.getItemAtPosition(i));
		// Rows 0 and 3 are section headers, 1 and 2 app references, 4 to 6 online ones; the clicks
		// below use these positions.
		assertEquals(Arrays.asList("Reference apps", "Wikipedia app", "Google app", "Online references", "Wikipedia",
				"Wiktionary", "Web search"), titles(rows));
		click(d.referenceList, 4);
		WebViewActivity w = next(d, WebViewActivity.class);
		assertEquals("https://en.wikipedia.org/wiki/cat", loaded(w));

		select(w, R.id.action_share);
		Intent chooser = shadowOf(w).getNextStartedActivity();
		assertEquals("https://en.wikipedia.org/wiki/cat",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// Web search reloads the same WebViewActivity instead of starting another, retitling it
		// with reference and word.
		click(w.referenceList, 6);
		assertEquals("https://duckduckgo.com/?q=cat", loaded(w));
		assertEquals("Web search: cat", w.getSupportActionBar().getTitle());

		// The Wikipedia app row sends a search intent aimed at that package, with the word as
		// query.
		click(w.referenceList, 1);
		Intent search = shadowOf(w).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEARCH, search.getAction());
		assertEquals("org.wikipedia", search.getPackage());
		assertEquals("cat", search.getStringExtra(SearchManager.QUERY));

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // nothing installed
		click(w.referenceList, 1);
		// Resolution checking is on only for that tap, so the app counts as missing and a dialog
		// is offered; the market intent started afterwards must resolve.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		positive();
		assertEquals("market://details?id=org.wikipedia", shadowOf(w).getNextStartedActivity().getDataString());
	}

	@Test
	public void editReferencesDeletesResetsAddsAndEdits() {
		DescriptionActivity d = desc();
		d.editButton.performClick();
		EditReferencesActivity e = next(d, EditReferencesActivity.class);
		ListView list = e.findViewById(R.id.reference_list);
		// Only the three online references appear here, without headers or app entries.
		assertEquals(3, list.getCount());

		select(e, R.id.delete);
		// With nothing checked, delete only warns and keeps the list.
		assertEquals("Check the items you want to delete first!", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getCount());

		// Checks Wikipedia through the checkbox of a freshly built row; the delete then removes
		// only it, from the store and the list.
		list.getAdapter().getView(0, null, list).findViewById(R.id.reference_checkbox).performClick();
		select(e, R.id.delete);
		assertEquals(Arrays.asList("Wiktionary", "Web search"), stored());
		assertEquals(2, list.getCount());

		select(e, R.id.reset);
		// After confirming, the three defaults return in their original order.
		positive();
		assertEquals(Arrays.asList("Wikipedia", "Wiktionary", "Web search"), stored());
		assertEquals(3, list.getAdapter().getCount());

		click(list, 1);
		Intent edit = shadowOf(e).getNextStartedActivity();
		assertEquals(NewReferenceActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("Wiktionary", edit.getStringExtra("EditRef"));
		assertEquals("https://en.wiktionary.org/wiki/@@", edit.getStringExtra("EditURL"));
		// Add carries the word and no EditRef, unlike the edit intent above.
		select(e, R.id.add);
		Intent add = shadowOf(e).getNextStartedActivity();
		assertEquals(NewReferenceActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("cat", add.getStringExtra("word"));
		assertNull(add.getStringExtra("EditRef"));
	}

	/**
	 * Null edit values make the add case, non-null ones the edit case; fields are filled before
	 * Done is chosen.
	 */
	private NewReferenceActivity newReference(String title, String url, String editTitle, String editUrl) {
		Intent i = new Intent(ctx, NewReferenceActivity.class).putExtra("word", "cat")
				.putExtra("EditRef", editTitle).putExtra("EditURL", editUrl);
		NewReferenceActivity n = Robolectric.buildActivity(NewReferenceActivity.class, i).setup().get();
		((EditText) n.findViewById(R.id.reference_title)).setText(title);
		((EditText) n.findViewById(R.id.reference_url)).setText(url);
		select(n, R.id.menu_done);
		return n;
	}

	@Test
	public void newReferenceAddsAndEdits() {
		NewReferenceActivity n = newReference("Thesaurus", " thesaurus.example/?w= ", null, null);
		assertEquals("cat", shadowOf(n).getNextStartedActivity().getStringExtra("word"));
		newReference("Wiktionary EN", "https://en.wiktionary.org/wiki/@@", "Wiktionary", "https://en.wiktionary.org/wiki/@@");
		// The edited entry moves to the end under its new title, after the added one; the added
		// URL is stored trimmed.
		assertEquals(Arrays.asList("Wikipedia", "Web search", "Thesaurus", "Wiktionary EN"), stored());
		assertEquals("thesaurus.example/?w=", new ReferenceLoader(ctx).getOnlineReferences().get(2).getUrl());
	}

	@Test
	public void newReferenceRefusesEmptyTitleOrUrl() {
		// A spaces-only URL and a one-space title both count as empty: a dialog shows and nothing
		// is saved.
		NewReferenceActivity n = newReference("Thesaurus", "  ", null, null);
		newReference(" ", "https://thesaurus.example/", null, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(n).getNextStartedActivity());
		assertEquals(Arrays.asList("Wikipedia", "Wiktionary", "Web search"), stored());
	}

	@Test
	public void helpShowsPageWithNameAndVersion() throws Exception {
		DescriptionActivity d = desc();
		select(d, R.id.menu_help);
		HelpActivity h = next(d, HelpActivity.class);
		assertEquals("Dictionary 1.0", h.getSupportActionBar().getSubtitle());
		assertEquals("file:///android_asset/help_doc.html",
				shadowOf((WebView) h.findViewById(R.id.help_web_view)).getLastLoadedUrl());
		// Reads the bundled asset itself, not only the URL the WebView was given.
		assertTrue(new String(ctx.getAssets().open("help_doc.html").readAllBytes()).contains("<code>#</code>"));
	}

	@Test
	public void menuOpensSettingsSearchOptionsDeviceActionAndExits() {
		DescriptionActivity d = desc();
		select(d, R.id.menu_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		select(d, R.id.menu_search_options);
		assertEquals(SearchOptionsActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		select(d, R.id.menu_device_action);
		assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(d).getNextStartedActivity().getAction());
		select(d, R.id.menu_exit);
		// Exit finishes the activity instead of starting another.
		assertTrue(d.isFinishing());
	}
}
