/*
 * Runs the incremental word search. Typed text is debounced through SearchHandler, then
 * performSearch queries a new Dictionary and loads the first page of rows. A scroll listener loads
 * further pages on a worker thread through pageLoader and resultsUpdater. After each search, a
 * delayed spell check (suggestionLoader) gathers alternative spellings, either through a
 * SuggestionProvider session or a local SuggestionLookup. suggestionsRenderer shows them as links
 * in a WebView and re-attaches the scroll listener. The flags loading, stopped, cancelled and
 * ignoreUpdates are shared by the UI thread, the handler and the worker threads, and cancelPending
 * and the lifecycle methods set them to keep stale work off the screen.
 */
package app.lookup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvezo.android.wordweb.activity.DescriptionActivity;
import com.fenvezo.android.wordweb.activity.HomeActivity;
import com.fenvezo.android.wordweb.activity.HomeActivityTablet;
import com.fenvezo.android.wordweb.activity.WordWebActivity;
import com.fenvezo.android.wordweb.db.WordDatabase;

import adapter.ResultAdapter;
import model.SearchResult;
import res.R;
import prefs.AppPreferences;
import core.Dictionary;
import prefs.DisplayPrefs;
import prefs.DisplayPrefs.DisplayOption;
import spelling.SuggestionLookup;
import util.DeviceUtil;
import util.SuggestionProvider;
import util.SuggestionProvider.SuggestionSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SearchFragment extends BaseSearchFragment implements View.OnTouchListener {
	private View rootView;
	private AppPreferences settings = AppPreferences.getInstance();
	private ListView resultList;
	private ResultAdapter resultAdapter;
	private List<String> suggestions;
	private Dictionary wordIndex;
	/**
	 * True from onPause or onStop until onResume; background results are dropped while it is set.
	 */
	private boolean stopped;
	private ArrayList<SearchResult> pageResults;
	/**
	 * Row count of the current search, read from the Dictionary after search.
	 */
	private int totalCount;
	/**
	 * Page size: the larger of the number of rows on screen and defaultPageSize.
	 */
	private int visibleCount;
	/**
	 * Index of the next row to load. fetchPage ranges are inclusive, so after rows 0..10 it is 11.
	 */
	private int loadOffset;
	private String searchText;
	private LinearLayout container;
	private WebView suggestionView;
	private boolean firstLaunch = true;
	/**
	 * 10 on phones; onCreateView raises it to 20 for the tablet activity.
	 */
	private int defaultPageSize = 10;
	/**
	 * Set while a search or page load runs. While it is true, SearchHandler postpones queued
	 * searches and the scroll listener starts no new page.
	 */
	private boolean loading = false;
	/**
	 * Set by performSearch and cleared only by a non-wildcard setQuery; while it is true,
	 * onQuerySubmitted does nothing.
	 */
	private boolean ignoreUpdates;
	private boolean cancelled = false;
	/**
	 * Carries the debounced searches from setQuery, the spell checks and the delayed panel reveal;
	 * cancelPending removes all of them at once.
	 */
	private final SearchHandler handler = new SearchHandler(this);

	/**
	 * Runs on a worker thread started by the scroll listener. end is an inclusive index: with
	 * loadOffset 11, visibleCount 10 and totalCount 15, end = min(21, 15) - 1 = 14, so rows 11..14
	 * load and loadOffset becomes 15. The page and the offset are set on the UI thread, and only
	 * while the search that the page belongs to is still the current one.
	 */
	private final Runnable pageLoader = new Runnable() {
		public synchronized void run() {
			final Dictionary index = wordIndex;
			if (index != null) {
				loading = true;
				final int end = Math.min(loadOffset + visibleCount, totalCount) - 1;
				final ArrayList<SearchResult> results = fetchPage(index, searchText, loadOffset, end);
				if (!stopped && !cancelled) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (index != wordIndex) {
								// A newer search has replaced the list and set its own offset.
								loading = false;
								return;
							}
							// pageResults now holds only the new rows; resultsUpdater appends them
							// after the earlier pages already in the adapter.
							pageResults = new ArrayList<SearchResult>(visibleCount + 1);
							loadOffset = end + 1;
							if (results != null) {
								pageResults.addAll(results);
							}
							resultsUpdater.run();
						}
					});
				} else {
					loading = false;
				}
			} else {
				loading = false;
			}
		}
	};

	/**
	 * Removing first keeps at most one spell check queued, and a new request restarts the delay.
	 */
	private void postSpellCheck(int delay) {
		handler.removeCallbacks(suggestionLoader);
		handler.postDelayed(suggestionLoader, delay);
	}

	private void attachScrollListener() {
		// Installed only by suggestionsRenderer after each search's spell-check step and removed
		// at the start of performSearch, so paging never runs while the list is being replaced.
		resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int count, int total) {
				if (total == 0) {
					return;
				}
				int last = first + count;
				// Page size follows the screen: with 14 rows visible it becomes 14, while with 6
				// visible on a phone it stays 10.
				visibleCount = Math.max(count, defaultPageSize);
				// No index yet means no search has run in this instance, so the current text is
				// searched instead of paging.
				if (wordIndex == null) {
					if (!stopped && !cancelled) {
						performSearch(searchText);
					}
				} else {
					// Load the next page once the end of the list is visible
					if (last == total && loadOffset >= defaultPageSize && loadOffset < totalCount && !loading) {
						// loading is set before the thread starts so that further scroll events do
						// not start a second loader.
						loading = true;
						new Thread(null, pageLoader).start();
					}
				}
			}
		});
	}

	/**
	 * Opened lazily by suggestionLoader; cancelPending closes and clears it, so the next check
	 * opens a new session.
	 */
	private SuggestionSession spellTask = null;

	/**
	 * Runs on the handler's thread after the postSpellCheck delay. With at least one result, the
	 * session path passes searchText and the top result's word, then returns without posting
	 * suggestionsRenderer. The local SuggestionLookup path sets suggestions directly and posts the
	 * renderer. With no results, suggestions stays null, so the renderer only hides the panel and
	 * re-attaches the scroll listener.
	 */
	private final Runnable suggestionLoader = new Runnable() {
		public synchronized void run() {
			if (wordIndex != null) {
				loading = true;
				suggestions = null;
				if (!stopped && !cancelled) {
					if (!pageResults.isEmpty()) {
						if (spellTask == null) {
							spellTask = SuggestionProvider.open(SearchFragment.this);
						}
						if (spellTask != null) {
							spellTask.cancel();
							spellTask.requestSuggestions(searchText, 5, pageResults.get(0).getWord());
							loading = false;
							return;
						} else {
							SuggestionLookup engine = new SuggestionLookup(activity);
							suggestions = engine.getSuggestions(searchText, pageResults.get(0).getWord());
						}
					}
					if (!stopped && !cancelled) {
						activity.runOnUiThread(suggestionsRenderer);
					}
				}
			}
			loading = false;
		}
	};

	/**
	 * Posted to the UI thread by pageLoader. Appends the fetched page to the adapter and clears
	 * loading so the next scroll can fetch again.
	 */
	private final Runnable resultsUpdater = new Runnable() {
		public synchronized void run() {
			if (pageResults != null && pageResults.size() > 0) {
				for (int i = 0; i < pageResults.size(); i++) {
					resultAdapter.add(pageResults.get(i));
				}
			}
			if (resultAdapter != null) {
				resultAdapter.notifyDataSetChanged();
			}
			loading = false;
		}
	};

	/**
	 * Reveals the suggestion panel after its page renders and turns link clicks into word
	 * selections instead of navigation.
	 */
	private class WordWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// setupWebView left the container invisible; it is shown 100 ms after loading
			// finishes, and only if it still exists.
			handler.postDelayed(new Runnable() {
				public synchronized void run() {
					if (container != null) {
						container.setVisibility(View.VISIBLE);
					}
				}
			}, 100);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only links containing "w:" carry a word. The text after the first "w:" is decoded by
			// DisplayPrefs.decodeWord and selected.
			if (url.contains("w:")) {
				String word = url.substring(url.indexOf("w:") + 2);
				word = DisplayPrefs.decodeWord(word);
				selectWord(word);
			}
			// Returning true for every URL keeps the WebView from navigating anywhere.
			return true;
		}
	}

	private final View.OnClickListener suggestionClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Button b = (Button) v;
			String s = b.getText().toString();
			selectWord(s);
		}
	};

	/**
	 * Runs on the UI thread. A non-empty list rebuilds the WebView and loads a page whose text
	 * color follows the dark-background option, with the words turned into links by
	 * WordDatabase.toLinkHtml; otherwise the panel is hidden. In both cases the scroll listener is
	 * attached again unless the fragment is stopped or cancelled.
	 */
	private final Runnable suggestionsRenderer = new Runnable() {
		public synchronized void run() {
			if (suggestions != null && !suggestions.isEmpty()) {
				setupWebView(activity);
				boolean isTablet = (activity instanceof HomeActivityTablet) ? true : false;
				boolean darkBg = DisplayPrefs.options.get(DisplayOption.DARKBACKGROUND);
				StringBuilder html = new StringBuilder();
				if (darkBg) {
					html.append(
							"<html><head><style type=\"text/css\">body{color: #F8F8F8; text-decoration: none; font-size: 12pt;}a{color: #F8F8F8; text-decoration: none; font-size: 12pt;}</style></head><body>");
				} else {
					html.append(
							"<html><head><style type=\"text/css\">body{color: black; text-decoration: none; font-size: 12pt;}a{color: black; text-decoration: none; font-size: 12pt;}</style></head><body>");
				}
				html.append(WordDatabase.toLinkHtml(suggestions, false)).append("</body></html>");
				suggestionView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
			} else {
				hideSuggestions();
			}
			if (!cancelled && !stopped) {
				attachScrollListener();
			}
		}
	};

	private void openWord(String text) {
		openWordAt(text, 0);
	}

	private void cancelPending() {
		// Removes every queued message and runnable, including the debounced search and the spell
		// check. cancelled stops worker results from reaching the UI until performSearch or
		// onResume resets it.
		handler.removeCallbacksAndMessages(null);
		cancelled = true;
		if (spellTask != null) {
			spellTask.close();
			spellTask = null;
		}
	}

	/**
	 * Consumes WordDatabase.pendingWord. A dictionary word becomes the last word and is searched
	 * and opened; on phones, descriptionPending is set first. Any other text is put in the search
	 * field and searched without opening. An empty pending word falls back to the saved last word.
	 * Exceptions are swallowed, and pendingWord is cleared afterwards on every path.
	 */
	private void restoreLastWord() {
		String word = WordDatabase.pendingWord;
		try {
			if (!TextUtils.isEmpty(word)) {
				if (WordDatabase.isWord(word)) {
					settings.setLastWord(word);
					if (activity instanceof HomeActivityTablet) {
						((HomeActivityTablet) activity).setSearchText(word);
					} else {
						((HomeActivity) activity).descriptionPending = true;
					}
					performSearch(word);
					openWord(word);
				} else {
					if (activity instanceof HomeActivityTablet) {
						((HomeActivityTablet) activity).setSearchText(word);
						((HomeActivityTablet) activity).resetSearchHint();
					} else {
						((HomeActivity) activity).setSearchText(word);
						settings.setLastWord(word);
						((HomeActivity) activity).prepareSearchView();
					}
					performSearch(word);
				}
			} else {
				word = settings.getLastWord();
				if (!TextUtils.isEmpty(word)) {
					if (activity instanceof HomeActivityTablet) {
						((HomeActivityTablet) activity).setSearchText(word);
						((HomeActivityTablet) activity).resetSearchHint();
					} else {
						((HomeActivity) activity).setSearchText(word);
						((HomeActivity) activity).prepareSearchView();
					}
					performSearch(word);
				}
			}
		} catch (Exception error) {
		}
		WordDatabase.pendingWord = null;
	}

	/**
	 * start and end are inclusive row indexes. Returns null when there is no dictionary or index
	 * or when getRange throws, and callers then add no rows.
	 */
	private ArrayList<SearchResult> fetchPage(Dictionary dict, String search, int start, int end) {
		ArrayList<SearchResult> output = null;
		if (dict != null && dict.getIndex() != null) {
			try {
				output = dict.getIndex().getRange(start, end, activity);
			} catch (Exception e) {
			}
		}
		return output;
	}

	@Override
	protected void onInitViews() {
		RelativeLayout mainLayout = rootView.findViewById(R.id.searchLayout);
		// Touching the background hides the soft keyboard through onTouch.
		mainLayout.setOnTouchListener(this);
		settings = AppPreferences.getInstance();
		resultList = rootView.findViewById(R.id.resultList);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				SearchResult item = resultAdapter.getItem(pos);
				String entry = item.getWord();
				openWord(entry);
			}
		});
	}

	/**
	 * The container is looked up once and cached: in the activity on tablets, in rootView on
	 * phones. Each call inflates a new suggestions layout, replaces the container's children and
	 * leaves it INVISIBLE until onPageFinished shows it. JavaScript is enabled, and link clicks go
	 * through WordWebViewClient.
	 */
	private void setupWebView(Context context) {
		final LayoutInflater inflater;
		AppCompatActivity ctx = activity;
		boolean isTablet = (ctx instanceof HomeActivityTablet) ? true : false;
		int layoutId = R.layout.suggestions;
		if (container == null) {
			container = isTablet ? ctx.findViewById(R.id.suggestionContainerTablet)
					: rootView.findViewById(R.id.suggestionContainer);
		}
		if (isTablet) {
			layoutId = R.layout.suggestions_tablet;
			inflater = LayoutInflater.from(activity);
		} else {
			inflater = LayoutInflater.from(context);
		}
		View layout = inflater.inflate(layoutId, container, false);
		container.setVisibility(View.INVISIBLE);
		container.removeAllViews();
		container.addView(layout);
		container.setFocusable(false);
		suggestionView = layout.findViewById(R.id.suggestionWebView);
		suggestionView.setFocusable(false);
		if (DisplayPrefs.options.get(DisplayOption.DARKBACKGROUND)) {
			suggestionView.setBackgroundColor(getResources().getColor(R.color.darkBackground));
		} else {
			suggestionView.setBackgroundColor(getResources().getColor(R.color.lightBackground));
		}
		if (isTablet) {
			suggestionView.getSettings().setUseWideViewPort(true);
		}
		suggestionView.getSettings().setJavaScriptEnabled(true);
		suggestionView.setWebViewClient(new WordWebViewClient());
	}

	/**
	 * Null words are ignored. The word is searched before it is opened so the result list matches;
	 * then the search field is updated and the host's onLeave is called.
	 */
	private void selectWord(String word) {
		if (word != null) {
			performSearch(word);
			openWord(word);
			if (activity instanceof HomeActivityTablet) {
				((HomeActivityTablet) activity).setSearchText(word);
				((HomeActivityTablet) activity).resetSearchHint();
				((HomeActivityTablet) activity).onLeave();
			} else {
				((HomeActivity) activity).setSearchText(word);
				((HomeActivity) activity).onLeave();
			}
		}
	}

	/**
	 * Called as the search text changes; s must be non-null. cancelPending drops any queued
	 * search, so each call restarts the 500 ms wait: two letters typed 300 ms apart produce one
	 * search, for the later text. Text with * or ? is saved as a pattern and no search is queued
	 * here. Text that is empty after trimming hides the suggestions.
	 */
	public void setQuery(String s) {
		searchText = s;
		String filtered = s.trim();
		if (settings == null) {
			settings = AppPreferences.getInstance();
		}
		cancelPending();
		boolean wildcards = filtered.contains("*") || filtered.contains("?");
		if (wildcards) {
			settings.setPattern(filtered);
			if (activity instanceof HomeActivity) {
				((HomeActivity) activity).scheduleReset();
			}
		} else {
			ignoreUpdates = false;
			if (!TextUtils.isEmpty(filtered)) {
				Message msg = new Message();
				// SearchHandler reads only obj, the trimmed text.
				msg.obj = filtered;
				msg.what = 0;
				handler.sendMessageDelayed(msg, 500);
			} else {
				hideSuggestions();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelPending();
		stopped = true;
	}

	/**
	 * Tablets show the word in place. Phones drop pending work and start DescriptionActivity with
	 * the word and the scroll position pos.
	 */
	public void openWordAt(String word, int pos) {
		if (activity instanceof HomeActivityTablet) {
			((HomeActivityTablet) activity).searchFor(word);
			((HomeActivityTablet) activity).onLeave();
		} else {
			cancelPending();
			Intent intent = new Intent(activity, DescriptionActivity.class);
			((HomeActivity) activity).descriptionPending = false;
			intent.putExtra("wordText", word);
			intent.putExtra("scroll_pos", pos);
			startActivity(intent);
		}
	}

	/**
	 * Skipped while ignoreUpdates is true, that is, after a performSearch until the next
	 * non-wildcard setQuery. Otherwise non-empty text is trimmed, saved as the last word and
	 * searched at once, bypassing the debounce.
	 */
	public void onQuerySubmitted(String query) {
		if (ignoreUpdates) {
			return;
		}
		if (!TextUtils.isEmpty(query)) {
			cancelPending();
			query = query.trim();
			settings.setLastWord(query);
			performSearch(query);
		} else {
			hideSuggestions();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reopens the gate that stopped and cancelled close, so background results can reach the
		// UI again.
		stopped = false;
		cancelled = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// firstLaunch is cleared only on a licensed start. While it is set, performSearch posts no
		// spell check, so the first start posts one here after 100 ms when searchText is longer
		// than two characters.
		if (DeviceUtil.unlicensed) {
			WordWebActivity.showUnlicensedDialog(this.activity);
		} else {
			if (WordDatabase.pendingWord != null) {
				restoreLastWord();
			} else if (firstLaunch) {
				if (searchText != null && searchText.length() > 2) {
					postSpellCheck(100);
				}
			}
			firstLaunch = false;
		}
	}

	@Override
	public void onStop() {
		cancelPending();
		super.onStop();
		stopped = true;
	}

	public boolean onTouch(View v, MotionEvent motion) {
		hideKeyboard(v);
		// Returning false lets the touch continue to other handlers after the keyboard is hidden.
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		if (container == null) {
			return null;
		}
		rootView = inflater.inflate(R.layout.search_fragment, container, false);
		if (activity instanceof HomeActivityTablet) {
			// Tablet pages hold 20 rows instead of 10; visibleCount starts at that size until
			// onScroll measures the screen.
			defaultPageSize = 20;
		}
		visibleCount = defaultPageSize;
		return rootView;
	}

	public void hideKeyboard(View v) {
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public void onDestroy() {
		// cancelPending runs first so queued runnables that read these fields are removed before
		// the fields are nulled.
		cancelPending();
		rootView = null;
		spellTask = null;
		container = null;
		resultList = null;
		settings = null;
		wordIndex = null;
		pageResults = null;
		suggestions = null;
		resultAdapter = null;
		suggestionView = null;
		activity = null;
		super.onDestroy();
	}

	/**
	 * Leaves the cached container in place but empties it, so setupWebView must run again before
	 * suggestions can show.
	 */
	public void hideSuggestions() {
		if (container != null) {
			container.setVisibility(View.INVISIBLE);
			container.removeAllViews();
		}
	}

	/**
	 * Runs the query synchronously on the calling thread. The scroll listener is removed and
	 * loading is set so paging and queued searches wait for the new list. The first page is one
	 * row larger than visibleCount: with visibleCount 10 and 50 matches, end = min(11, 50) - 1 =
	 * 10, so rows 0..10 load and loadOffset becomes 11; with 4 matches, end is 3 and loadOffset 4.
	 * Then the panel is hidden and, unless firstLaunch is set, a spell check is posted after 800
	 * ms.
	 */
	public void performSearch(String text) {
		ignoreUpdates = true;
		resultList.setOnScrollListener(null);
		cancelled = false;
		loading = true;
		pageResults = new ArrayList<SearchResult>(visibleCount + 1);
		resultAdapter = new ResultAdapter(activity, R.layout.result_item, R.id.resultText, pageResults, text);
		loadOffset = 0;
		searchText = text;
		wordIndex = new Dictionary(activity);
		wordIndex.search(searchText);
		totalCount = wordIndex.getCount();
		pageResults = new ArrayList<SearchResult>();
		int visible = visibleCount + 1;
		int end = Math.min(visible, totalCount) - 1;
		ArrayList<SearchResult> results = fetchPage(wordIndex, searchText, loadOffset, end);
		loadOffset = end + 1;
		if (results != null) {
			pageResults.addAll(results);
		}
		for (int i = 0; i < pageResults.size(); i++) {
			resultAdapter.add(pageResults.get(i));
		}
		resultList.setAdapter(resultAdapter);
		loading = false;
		hideSuggestions();
		if (!firstLaunch) {
			postSpellCheck(800);
		}
	}

	public void openSavedWord() {
		openWord(settings.getSavedWord());
	}

	/**
	 * If the top result matches the typed text ignoring case, the text is opened with <b> and </b>
	 * removed. Otherwise it opens only when WordDatabase.isWord accepts it, and empty text opens
	 * nothing. Afterwards tablets leave the search view and phones move focus to the result list.
	 */
	public void submitQuery(String s) {
		s = s.trim();
		searchText = s;
		if (s.length() > 0) {
			if (resultAdapter != null && resultAdapter.getCount() > 0) {
				SearchResult sr = resultAdapter.getItem(0);
				String itemWord = sr.getWord();
				if (itemWord.equalsIgnoreCase(searchText)) {
					String safeTerm = searchText.replaceAll("<b>", "").replaceAll("</b>", "");
					openWord(safeTerm);
				} else {
					if (WordDatabase.isWord(s)) {
						openWord(s);
					}
				}
			} else {
				if (WordDatabase.isWord(s)) {
					openWord(s);
				}
			}
		}
		if (activity instanceof HomeActivityTablet) {
			((HomeActivityTablet) activity).onLeave();
		} else {
			resultList.requestFocus();
		}
	}

	/**
	 * A candidate is dropped when it equals the top result, equals the top result plus "s", or is
	 * at least four characters longer than searchText. For example, with "cat" a 7-letter
	 * candidate is dropped and a 6-letter one kept. Variants of searchText are then removed, the
	 * rest sorted by relevance and rendered on the UI thread. Does nothing when stopped, cancelled
	 * or without results; an exception is logged and nothing is shown.
	 */
	public void applySuggestions(ArrayList<String> candidates) {
		if (stopped || cancelled) {
			return;
		}
		if (pageResults == null || pageResults.isEmpty()) {
			return;
		}
		try {
			suggestions = new ArrayList<String>();
			String firstResult = pageResults.get(0).getWord();
			for (int i = 0; i < candidates.size(); i++) {
				String word = candidates.get(i);
				if (!(word.equals(firstResult) || word.length() >= (searchText.length() + 4)
						|| word.equals(firstResult + "s"))) {
					suggestions.add(word);
				}
			}
			List<String> similar = WordDatabase.getVariants(searchText);
			suggestions.removeAll(similar);
			suggestions = WordDatabase.sortByRelevance(suggestions, searchText);
			if (!stopped && !cancelled) {
				activity.runOnUiThread(suggestionsRenderer);
			}
		} catch (Exception e) {
			Log.e("Spelling", "onGetSuggestions ");
		}
	}

	/**
	 * Holds the fragment weakly so queued searches do not keep a destroyed fragment alive;
	 * messages for a collected fragment are dropped.
	 */
	static class SearchHandler extends Handler {
		final WeakReference<SearchFragment> owner;

		SearchHandler(SearchFragment fragment) {
			this.owner = new WeakReference<SearchFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			SearchFragment fragment = this.owner.get();
			if (fragment == null) {
				return;
			}
			if (fragment.loading) {
				// Retry later while a search is still running
				Message pending = Message.obtain();
				// A message that is being handled cannot be sent again, so a copy with the same
				// obj is queued.
				pending.copyFrom(msg);
				sendMessageDelayed(pending, 200);
			} else {
				String query = (String) msg.obj;
				fragment.settings.setLastWord(query);
				fragment.performSearch(query);
			}
		}
	}
}
