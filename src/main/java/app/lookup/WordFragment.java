/*
 * Lists dictionary words for the search field's query in a simple ArrayAdapter. Typing goes
 * through filterResults, which waits TYPING_DELAY after the last change; search and a return from
 * another screen run at once. runSearch is the one place that fills the list and the status line.
 * A query with a mark goes to findPattern, which pages through WordDatabase.getWords with a LIKE
 * pattern and checks each word against a regex; plain letters go to getAnagrams. The filter keys
 * type marks into the host's field, and on a tablet the filter view is moved into the host's own
 * panel.
 */
package app.lookup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.fenvezo.android.wordweb.activity.DescriptionActivity;
import com.fenvezo.android.wordweb.activity.HomeActivity;
import com.fenvezo.android.wordweb.activity.HomeActivityTablet;
import com.fenvezo.android.wordweb.db.WordDatabase;

import prefs.AppPreferences;
import res.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The Search tab. A query holding * ? @ or # lists the dictionary words that fit it as a pattern;
 * a query of letters lists their anagrams. The database leaves out the words whose senses the
 * search options hide (WordDatabase.usageMask). A tap on a word opens its definition.
 */
public class WordFragment extends BaseSearchFragment {
	/** Most words listed for one query; the database is read in pages of this size. */
	private static final int MAX_WORDS = 500;
	/** Typing searches this long after the last keystroke, as on the Lookup tab. */
	private static final int TYPING_DELAY = 500;

	private View rootView;
	private View filterView;
	private TextView statusView;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	private String query = "";
	private String currentWord = "";
	private boolean loaded;
	private boolean stopped;
	/**
	 * Kept apart from the view so that focus reported before the views exist is applied in
	 * onInitViews.
	 */
	private boolean searchFocused;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One shared instance, so removeCallbacks cancels the pending typed search.
	 */
	private final Runnable typedSearch = new Runnable() {
		public void run() {
			runSearch();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		rootView = inflater.inflate(R.layout.word_fragment, container, false);
		return rootView;
	}

	@Override
	protected void onInitViews() {
		filterView = rootView.findViewById(R.id.word_filter);
		statusView = rootView.findViewById(R.id.word_status);
		listView = rootView.findViewById(R.id.word_list);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				openWord(adapter.getItem(pos));
			}
		});

		// Each key types its mark into the search field at the cursor.
		ViewGroup keys = (ViewGroup) filterView;
		// Every child of the filter is cast to Button, so only buttons may sit there in the
		// layout.
		for (int i = 0; i < keys.getChildCount(); i++) {
			keys.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				public void onClick(View key) {
					String mark = ((Button) key).getText().toString();
					if (activity instanceof HomeActivityTablet)
						((HomeActivityTablet) activity).insertText(mark);
					else
						((HomeActivity) activity).replaceSelectedText(mark);
				}
			});
		}
		if (activity instanceof HomeActivityTablet) {
			// A tablet shows the filter in its own panel above the list.
			ViewGroup panel = (ViewGroup) ((HomeActivityTablet) activity).getFilterPanel();
			// Clearing first drops a filter left from an earlier view, so after a rebuild the
			// panel holds only one.
			panel.removeAllViews();
			((ViewGroup) rootView).removeView(filterView);
			panel.addView(filterView);
		}
		setSearchFocused(searchFocused);

		// A pattern typed on the Lookup tab moves here once; otherwise the tab takes the word
		// the host stored on the way (applySearch).
		AppPreferences preferences = AppPreferences.getInstance();
		String pattern = preferences.getPattern();
		if (!TextUtils.isEmpty(pattern)) {
			preferences.setPattern("");
			if (activity instanceof HomeActivityTablet)
				((HomeActivityTablet) activity).setSearchText(pattern);
			else
				((HomeActivity) activity).setSearchText(pattern);
			search(pattern);
		} else
			search(preferences.getSavedWord());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Search options changed on another screen take effect on return.
		if (stopped)
			runSearch();
		stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

	@Override
	public void onDestroyView() {
		// Drops a pending typed search so it cannot run against the old views after they are gone.
		handler.removeCallbacks(typedSearch);
		super.onDestroyView();
	}

	/**
	 * The search field's text changed: list the words for it once typing pauses.
	 */
	public void filterResults(String text) {
		query = text.trim();
		handler.removeCallbacks(typedSearch);
		// Each keystroke restarts the delay: typing "c", "ca" and "cat" within 500 ms of each
		// other gives one search, for "cat".
		handler.postDelayed(typedSearch, TYPING_DELAY);
	}

	/**
	 * A query was submitted, or the search options changed: list its words at once.
	 */
	public void search(String text) {
		query = text.trim();
		handler.removeCallbacks(typedSearch);
		// Cancelling here keeps the same query from being searched a second time when the delay
		// ends.
		runSearch();
	}

	/**
	 * Before a submit on the phone: the field keeps the query as it is searched, without outer
	 * spaces.
	 */
	public void prepareSubmit(SearchView view) {
		view.setQuery(view.getQuery().toString().trim(), false);
	}

	/**
	 * The word the tab holds: the one last opened from the list, or else the query.
	 */
	public String getCurrentWord() {
		return currentWord;
	}

	/**
	 * Whether the tab has listed the words of a query yet.
	 */
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * The search field gained or lost focus: the filter (the keys for the pattern marks) shows
	 * only while it has focus.
	 */
	public void setSearchFocused(boolean focused) {
		searchFocused = focused;
		if (filterView != null)
			filterView.setVisibility(focused ? View.VISIBLE : View.GONE);
	}

	/**
	 * Whether the filter is showing.
	 */
	public boolean isFilterShown() {
		return searchFocused;
	}

	/**
	 * Whether the list shows words (not the note that none fit).
	 */
	public boolean isFilterListShown() {
		return listView.getVisibility() == View.VISIBLE;
	}

	/**
	 * The tablet shows this tab: an active tab takes the search field's focus and shows the
	 * filter (the focus listener does not run when the field had focus already).
	 */
	public void setActive(boolean active) {
		if (active)
			((HomeActivityTablet) activity).focusSearchField();
		setSearchFocused(active);
	}

	/**
	 * Lists the words for the query: its pattern matches if it holds a mark, else its anagrams.
	 */
	private void runSearch() {
		// Runs on the main thread and reads the database synchronously. currentWord becomes the
		// query until a word is opened.
		currentWord = query;
		loaded = true;
		List<String> words;
		// Marks are checked before emptiness, and an empty query lists nothing without touching
		// the database.
		if (isPattern(query))
			words = findPattern(query);
		else if (query.isEmpty())
			words = new ArrayList<String>();
		else
			words = WordDatabase.getInstance().getAnagrams(query);

		adapter.clear();
		adapter.addAll(words);
		listView.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
		// An empty query hides the status line, so its empty list shows no "none" note.
		statusView.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
		if (words.isEmpty())
			statusView.setText(R.string.wordsearch_none);
		else if (words.size() == MAX_WORDS)
			statusView.setText(getString(R.string.wordsearch_first, MAX_WORDS));
		else
			statusView.setText(getResources().getQuantityString(R.plurals.wordsearch_count, words.size(), words.size()));
	}

	/**
	 * The first MAX_WORDS headwords that fit the pattern. The database narrows them by a LIKE
	 * pattern (each mark but * standing for one character); the marks' own rules are then checked
	 * here.
	 */
	private List<String> findPattern(String pattern) {
		// For "c@t*" the LIKE pattern is "c_t%", which matches both "city" and "cyte"; the regex
		// below then drops "cyte", because y is not a vowel.
		String like = pattern.replace('*', '%').replace('?', '_').replace('@', '_').replace('#', '_');
		Pattern rule = toRegex(pattern);
		List<String> found = new ArrayList<String>();
		// Offsets run 0, 500, 1000 and so on. The loop ends when MAX_WORDS words have passed the
		// regex or when a page comes back short, which marks the last page.
		for (int offset = 0; found.size() < MAX_WORDS; offset += MAX_WORDS) {
			List<String> page = WordDatabase.getInstance().getWords(like, offset, MAX_WORDS);
			for (String word : page) {
				// The size check inside the loop keeps the result at exactly MAX_WORDS even when a
				// page has more matches.
				if (found.size() < MAX_WORDS && rule.matcher(word).matches())
					found.add(word);
			}
			if (page.size() < MAX_WORDS)
				break;
		}
		return found;
	}

	/**
	 * The rules of the marks, case ignored: ? any one character, * any run of characters (or
	 * none), @ a vowel (a e i o u), # a consonant (any other letter a-z); the rest stand for
	 * themselves.
	 */
	private static Pattern toRegex(String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '?')
				regex.append('.');
			else if (c == '*')
				regex.append(".*");
			else if (c == '@')
				regex.append("[aeiou]");
			else if (c == '#')
				regex.append("[b-df-hj-np-tv-z]");
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		// The pattern is used with matches(), so it must fit the whole word: "c?t" fits "cat" but
		// not "cats".
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
	}

	/**
	 * The marks of BaseSearchActivity.isWildcardQuery (not reachable from here).
	 */
	private static boolean isPattern(String text) {
		return text.contains("*") || text.contains("?") || text.contains("@") || text.contains("#");
	}

	/**
	 * Opens the word's definition: the description pane on a tablet, DescriptionActivity on a
	 * phone.
	 */
	private void openWord(String word) {
		// Recorded before opening, so getCurrentWord gives the opened word until the next search.
		currentWord = word;
		if (activity instanceof HomeActivityTablet) {
			((HomeActivityTablet) activity).searchFor(word);
		} else {
			Intent intent = new Intent(activity, DescriptionActivity.class);
			intent.putExtra("wordText", word);
			startActivity(intent);
		}
	}
}
