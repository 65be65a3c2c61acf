/*
 * Home screen activity that shows a SearchFragment when selectedTab is 0 and a WordFragment
 * otherwise, both driven by a SearchView in the action bar. Text typed or submitted in the
 * SearchView goes through queryListener to whichever fragment is current, and is kept in
 * searchWord, which survives restarts through the saved state. Handler messages 1, 2 and 3 restore
 * the search field, clear focus and hide the keyboard, or reselect the search tab and then
 * restore. On Android Q and later it listens for clipboard changes only while the window has
 * focus. The current fragment and the menu items are static, so they are shared by every instance
 * of the activity.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import app.lookup.SearchFragment;
import app.lookup.WordFragment;
import model.Reference;
import res.R;
import prefs.AppPreferences;

public class HomeActivity extends BaseSearchActivity
		implements ClipboardManager.OnPrimaryClipChangedListener {

	/**
	 * Read by setupTab: 0 shows a SearchFragment and any other value a WordFragment. It is saved
	 * under "tab_selected" and replaced by the launching intent's extra in onResume.
	 */
	private int selectedTab = 0;
	/**
	 * Static, so it outlives an activity instance; onDestroy clears it only when the fragment
	 * belongs to this activity.
	 */
	private static Fragment currentFragment;
	/**
	 * Recorded in onPause so onResume can give focus back to the search field.
	 */
	private boolean searchHadFocus = false;
	/**
	 * Taken from getIntent in onResume; the search item's collapse handler reads its "last_def"
	 * and "last_def_pos" extras to reopen a word.
	 */
	private Intent pendingIntent = null;

	private SearchView searchView;
	private SearchView.SearchAutoComplete searchEditText;
	/**
	 * Set by onCreateOptionsMenu; updateMenuItems checks only firstToggleItem for null before
	 * using the other items.
	 */
	private static MenuItem searchMenuItem;
	private static MenuItem optionsItem;
	private static MenuItem firstToggleItem;
	private static MenuItem secondToggleItem;
	private static MenuItem bookmarksItem;

	/*
	 * Query text listener for the SearchView
	 */
	private final SearchView.OnQueryTextListener queryListener =
		new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String text) {
				// On each change a WordFragment filters its results. In a SearchFragment, text
				// with * or ? is first cleared from the field, and the original text is still
				// passed to setQuery. Returning false keeps the SearchView's default handling.
				searchWord = text;

				if (currentFragment instanceof WordFragment)
					((WordFragment)currentFragment).filterResults(searchWord);

				if (currentFragment instanceof SearchFragment) {
					if (isClearableText(searchWord))
						searchEditText.setText("");
					((SearchFragment) currentFragment).setQuery(text);
				}
				updateSearchPending(searchWord);
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {

				// A SearchFragment gets applySearch and then the query. A WordFragment is
				// prepared, loses focus, and only then searches.
				searchWord = query;

				if (currentFragment instanceof SearchFragment) {
					applySearch();
					((SearchFragment)currentFragment).submitQuery(query);
				}
				else if (currentFragment instanceof WordFragment) {
					((WordFragment)currentFragment).prepareSubmit(searchView);

					// Clearing focus runs the focus listener, so the WordFragment gets
					// setSearchFocused(false) before the search starts.
					searchView.clearFocus();
					((WordFragment)currentFragment).search(query);
				}
				updateSearchPending(searchWord);
				return false;
			}
		};

	/**
	 * Select the text in the search field ready for overwrite by the user.
	 */
	public void selectAllText(){
		if (searchEditText != null)
			searchEditText.selectAll();
	}

	/**
	 * Replace selected text in search field with the passed text.
	 *
	 * @param replacement the text to insert
	 */
	public void replaceSelectedText(String replacement) {

		if (searchEditText != null) {
			final TextView textView = searchEditText;
			int start = textView.getSelectionStart();
			int end = textView.getSelectionEnd();

			// Min and max order the range because the selection start can lie after its end; a
			// start of 5 and an end of 2 replace characters 2 to 5. With no selection, both are
			// the caret and the text is inserted there.
			searchEditText.getText().replace(Math.min(start, end), Math.max(start, end), replacement, 0, replacement.length());
			// Collapses the selection to a caret after the inserted text.
			searchEditText.setSelection(searchEditText.getSelectionEnd(), searchEditText.getSelectionEnd());
			searchWord = searchEditText.getText().toString();
		}
		// The pending flag follows the replacement, not the whole field, and is set even when the
		// field is null.
		updateSearchPending(replacement);
	}

	@Override
	protected String getSearchWord() {
		// Falls back to the last stored word, or to "" when there is none, so the result is never
		// null.
		if (TextUtils.isEmpty(searchWord)) {
			final String text = lookupStore.getLastWord();
			return TextUtils.isEmpty(text) ? "" : text;
		}
		return searchWord;
	}

	/**
	 * Set up the layout, drawer, references and tabs, restoring
	 * the selected tab and search text from the saved state.
	 *
	 * @param state the saved instance state
	 */
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		// onBackPressed reads this static flag to decide whether to clear the search focus.
		ReferenceDrawerActivity.exiting = true;
		setContentView(R.layout.activity_home);
		hostActivity = this;
		fragmentManager = getSupportFragmentManager();
		pendingIntent = null;

		setTitleFromRes(0);
		actionBar.setDisplayShowTitleEnabled(false);

		lookupStore = AppPreferences.getInstance();

		initDrawer();
		loadReferences(false);
		// Restored before setupTabs so the tabs start from the saved tab and text.
		if (state != null) {
			selectedTab = state.getInt("tab_selected", 0);
			searchWord = state.getString("searchText");
		}
		setupTabs();
		hideSoftInput();
	}

	@Override
	protected void onDestroy() {

		// Teardown runs only while hostActivity is set; it nulls the shared references and then
		// calls super.onDestroy.
		if (hostActivity != null) {
			handler = null;
			actionBar = null;
			lookupStore = null;
			searchEditText = null;
			searchView = null;
			// Another live instance keeps its static fragment when that fragment is not attached
			// here.
			if (currentFragment != null && currentFragment.getActivity() == this)
				currentFragment = null;

			hostActivity = null;
			super.onDestroy();
		}
	}

	@Override
	protected void onTabSelected(TabLayout.Tab tab, boolean selected) {

		// Selecting searchTab sets index 1, which shows a WordFragment. Selecting any other tab
		// sets 0 and first copies the WordFragment's current word into searchWord, so that word
		// carries over to the field.
		if (tab == searchTab) {
			if (selected) {
				selectedTab = 1;
				setupTab(true);
				return;
			}
		}
		else {
			if (selected) {
				selectedTab = 0;
				if (currentFragment instanceof WordFragment) {
					searchWord = ((WordFragment) currentFragment)
							.getCurrentWord();
				}
				setupTab(true);
				return;
			}
		}
		// Reached only when a tab is deselected.
		focusSearchField();
	}

	/**
	 * Give focus to the search field and show the keyboard.
	 */
	private void focusSearchField() {
		if (searchEditText == null)
			return;
		searchView.requestFocus();
		searchEditText.requestFocus();
		showKeyboard(searchEditText);
	}

	/**
	 * Text that SearchFragment.setQuery hands to the Search tab: it holds * or ?. Null is never clearable.
	 */
	private boolean isClearableText(String text) {
		return text != null && (text.contains("*") || text.contains("?"));
	}

	@Override
	protected void updateSearchPending(String text) {
		// Null or empty text leaves nothing pending.
		searchPending = !TextUtils.isEmpty(text);
	}

	/**
	 * Schedule a delayed restore of the search field.
	 */
	public void postDelayedSearch() {
		// Message 1 reaches restoreSearch through onHandlerMessage after 200 ms.
		handler.sendEmptyMessageDelayed(1, 200);
	}

	private void resetAndRefresh() {
		// The tab is selected before the restore is queued, so the restore runs against the
		// fragment the selection shows.
		searchTab.select();
		postDelayedSearch();
	}

	/**
	 * Post a message that reselects the search tab and refreshes the search.
	 */
	public void scheduleReset() {
		// onHandlerMessage routes message 3 to resetAndRefresh.
		handler.sendEmptyMessage(3);
	}

	/**
	 * Set the Search text displayed in the SearchView EditText.
	 *
	 * @param text the text to be set
	 */
	public void setSearchText(String text) {

		// The item is expanded before setQuery so the field is showing; a false submit flag
		// updates the text without submitting it.
		if (searchEditText != null) {
			if (searchMenuItem != null)
				searchMenuItem.expandActionView();
			searchWord = text;
			searchView.setQuery(text, false);
			searchEditText.selectAll();
		}
		updateSearchPending(text);
	}

	/*
	 * Menu stuff
	 */
	/**
	 * Create Options menu for display and handle subsequent events.
	 *
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);

		optionsItem = menu.findItem(R.id.options);
		firstToggleItem = menu.findItem(R.id.firstToggle);
		secondToggleItem = menu.findItem(R.id.secondToggle);
		bookmarksItem = menu.findItem(R.id.bookmarksItem);

		searchMenuItem = menu.findItem(R.id.searchItem);
		if (searchMenuItem != null) {
			searchMenuItem.setOnActionExpandListener(
				new MenuItem.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {

						// With no intent extras, or an empty "last_def", collapsing acts as Back.
						// Otherwise the word is reopened at its saved position: in place for a
						// SearchFragment, or in DescriptionActivity through "wordText" and
						// "scroll_pos". Returning false keeps the item expanded.
						if (pendingIntent == null ||
							pendingIntent.getExtras() == null) {
								onBackPressed();
								return false;
						}

						String word = pendingIntent.getExtras()
								.getString("last_def", "");
						if ("".equals(word)) {
							onBackPressed();
							return false;
						}

						int position = pendingIntent.getExtras()
								.getInt("last_def_pos", 0);

						if (currentFragment instanceof SearchFragment)
							((SearchFragment) currentFragment)
								.openWordAt(word, position);
						else {
							final Intent intent =
									new Intent(
											hostActivity,
											DescriptionActivity.class);
							// openWebReference sets this flag to true before it leaves; it is
							// cleared here before DescriptionActivity starts.
							stopped = false;
							intent.putExtra("wordText", word);
							intent.putExtra("scroll_pos", position);
							startActivity(intent);
						}
						return false;
					}

					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						// Returning true lets the item expand.
						return true;
					}
				});

			searchView = (SearchView) searchMenuItem.getActionView();

			// Tab 0 gets no-suggestions only; the other tab also adds the visible-password
			// variation, matching what setupTab applies.
			if (AppPreferences.useNoSuggestions)
				searchView.setInputType(
					selectedTab == 0 ?
						InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS :
						InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
						InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

			searchView.setQueryHint(getString(R.string.searchHint));
			// Keeps the query field open instead of collapsing it to an icon.
			searchView.setIconifiedByDefault(false);
			searchMenuItem.expandActionView();

			searchEditText = searchView.findViewById(
					R.id.search_src_text);

			if (searchEditText != null)
				searchEditText.setSelectAllOnFocus(true);

			// On tab 0, text with * or ? is dropped before it is shown; for example "c?t" becomes
			// "" and nothing is pending.
			if (searchWord != null) {
				if (selectedTab == 0 && isClearableText(searchWord))
					searchWord = "";
				searchEditText.setText(searchWord);
				searchEditText.selectAll();
				updateSearchPending(searchWord);
			}

			searchView.requestFocus();
			searchView.setOnQueryTextListener(queryListener);

			searchView.setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {

						// A touch marks a WordFragment as focused, selects the text and queues a
						// restore after 700 ms. Returning false lets the SearchView still handle
						// the touch.
						if (currentFragment == null)
							return false;

						if (currentFragment instanceof WordFragment)
							((WordFragment)currentFragment).setSearchFocused(true);
						selectAllText();

						handler.sendEmptyMessageDelayed(1, 700);
						return false;
					}
				});

			searchView.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (currentFragment instanceof WordFragment)
							((WordFragment) currentFragment).setSearchFocused(true);
						selectAllText();

						handler.sendEmptyMessageDelayed(1, 700);
					}
				});

			searchView.setOnQueryTextFocusChangeListener(
				new View.OnFocusChangeListener(){
					@Override
					public void onFocusChange(View view, boolean hasFocus) {

						if (currentFragment instanceof WordFragment) {

							WordFragment wordFragment = (WordFragment) currentFragment;

							// Both branches pass the focus state straight through to the
							// WordFragment.
							if (!hasFocus)
								wordFragment.setSearchFocused(false);
							else
								wordFragment.setSearchFocused(hasFocus);
						}
					}
				});
		}
		return super.onCreateOptionsMenu(menu);
	}

	protected void updateMenuItems(boolean show) {

		// All four items come from the same onCreateOptionsMenu call, so a single null check
		// covers them.
		if (firstToggleItem != null) {

			firstToggleItem.setVisible(show);
			secondToggleItem.setVisible(show);
			bookmarksItem.setVisible(show);

			// When show is true, which callers pass for a SearchFragment, the options item becomes
			// Bookmarks; otherwise it becomes Search Options.
			final int icon = show ?
				R.drawable.bookmarksIcon :
				R.drawable.searchOptionsIcon;
			final String title = show?
				"Bookmarks" :
				"Search Options";

			optionsItem.setIcon(icon);
			optionsItem.setTitle(title);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The callers hide this toggle unless the current fragment is a SearchFragment.
		if (item.getItemId() == R.id.secondToggle)
			((SearchFragment)currentFragment).openSavedWord();

		else
		if (item.getItemId() == R.id.options) {
			// The options item opens bookmarks for a SearchFragment and search options otherwise;
			// all other items go to handleMenuItem, and the method always returns true.
			if (currentFragment instanceof SearchFragment)
				openBookmarks();
			else
				openSearchOptions();
		}
		else
			handleMenuItem(item);
		return true;
	}

	/*
	 * Lifecycle
	 */
	@Override
	protected void onResume() {
		super.onResume();
		boolean restore = true;

		// The intent is consumed with setIntent(null), so the next resume gets null and rebuilds
		// the tabs only when no fragment exists yet.
		pendingIntent = getIntent();

		if (pendingIntent != null) {
			selectedTab = pendingIntent.getIntExtra("tab_selected", 0);
			setIntent(null);
		}
		else
			restore = currentFragment == null;

		if (restore) {
			// On tab 0, a missing or non-WordFragment rebuilds the SearchFragment without a
			// search. A WordFragment instead goes through onTabSelected for lookupTab, which
			// copies its word and shows a SearchFragment.
			if (selectedTab == 0) {
				if (!(currentFragment instanceof WordFragment))
					setupTab(false);
				else {
					onTabSelected(lookupTab, true);
					lookupTab.select();
				}
			} else
				searchTab.select();
		}

		if (searchHadFocus && searchView != null)
			searchView.requestFocus();

		// Tab 0 always queues a restore of the search field on resume.
		if (selectedTab == 0)
			postDelayedSearch();

		drawerToggle.setDrawerIndicatorEnabled(!fromIntentWord);
	}

	@Override
	protected void onPause() {

		if (searchView != null)
			searchHadFocus = searchView.hasFocus();

		// On Q and later, the clipboard listener is removed on pause as well as on losing window
		// focus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
				.removePrimaryClipChangedListener(this);

		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		// The listener is registered only while the window has focus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			final ClipboardManager manager =
				(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

			if (hasWindowFocus)
				manager.addPrimaryClipChangedListener(this);
			else
				manager.removePrimaryClipChangedListener(
						this);
		}
	}

	@Override
	public void onPrimaryClipChanged() {
		getClipboardWord();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The menu items are refreshed each time the menu is prepared.
		updateMenuItems(currentFragment instanceof SearchFragment);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Save the selected tab and search text for restart.
	 *
	 * @param bundle the bundle for saving
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);

		bundle.putInt("tab_selected", selectedTab);
		bundle.putString("searchText", searchWord);
	}

	/**
	 * Clear the search field focus where needed before
	 * the default back handling.
	 */
	@Override
	public void onBackPressed() {
		// Focus is cleared only when one of the three flags is set; the default Back handling runs
		// in every case.
		if (backPressedOnce
				|| fromIntentWord
				|| ReferenceDrawerActivity.exiting) {
			if (searchView != null)
				searchView.clearFocus();
		}
		super.onBackPressed();
	}

	/**
	 * Set the search hint, expand the search item and select its text.
	 */
	public void prepareSearchView() {
		if (searchView != null && searchMenuItem != null) {
			searchView.setQueryHint(getString(R.string.searchHint));
			searchMenuItem.expandActionView();
			selectAllText();
		}
	}

	@Override
	protected void onHandlerMessage(Message msg) {
		// Codes other than 1, 2 and 3 are ignored.
		if (msg.what == 1)
			restoreSearch();
		else
		if (msg.what == 2)
			onLeave();
		else
		if (msg.what == 3)
			resetAndRefresh();
	}

	@Override
	public void onLeave() {
		/* Clear focus and hide keyboard */
		if (searchView == null)
			return;
		searchView.clearFocus();

		final InputMethodManager manager =
		    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (manager != null)
			manager.hideSoftInputFromWindow(
					searchView.getWindowToken(), 0);
	}

	private void restoreSearch() {

		// Drops any queued duplicate restores, so several taps lead to one restore.
		handler.removeMessages(1);

		if (searchMenuItem != null) {

			searchMenuItem.expandActionView();
			// An empty word falls back to the stored last word, except on tab 0 when that word has
			// * or ?. For example, a stored "ca*" on tab 0 leaves searchWord empty.
			if (TextUtils.isEmpty(searchWord)) {
				final String text = lookupStore.getLastWord();

				if (!TextUtils.isEmpty(text) &&
					(selectedTab != 0 || !isClearableText(text)))
						searchWord = text;
			}
			// The text is set before focus and the keyboard are requested.
			setSearchText(searchWord);

			if (searchView != null)
				searchView.requestFocus();

			if (searchEditText != null)
				showKeyboard(searchEditText);

			if (currentFragment instanceof SearchFragment)
				((SearchFragment) currentFragment)
					.onQuerySubmitted(searchWord);
		}
		else {
			// The menu is not built yet, so the restore retries every 200 ms until searchMenuItem
			// is set.
			handler.sendEmptyMessageDelayed(1,200);
		}
	}

	/**
	 * Force keyboard display
	 *
	 * @param view the target view
	 */
	private void showKeyboard(View view) {
		((InputMethodManager)
			hostActivity.getSystemService(
				Context.INPUT_METHOD_SERVICE))
					.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Display passed fragment in container.
	 *
	 * @param fragment a Fragment instance
	 */
	private void showFragment(final Fragment fragment) {
		// Updated before the transaction so type checks elsewhere see the new fragment.
		currentFragment = fragment;

		/* Detach the query listener while the fragment changes */
		if (searchView != null)
			searchView.setOnQueryTextListener(null);

		final FragmentTransaction transaction =
		    fragmentManager.beginTransaction();

		transaction.replace(R.id.fragmentContainer, fragment);
		// The swap is allowed even after the state has been saved, for example from onResume or a
		// result callback, but it may be lost on restore.
		transaction.commitAllowingStateLoss();

		if (searchView != null) {

			// Wildcard text is cleared when a SearchFragment is shown, while the listener is still
			// detached.
			if (searchWord != null)
				if (fragment instanceof SearchFragment &&
					isClearableText(searchWord)) {
						searchWord = "";
						searchEditText.setText("");
						updateSearchPending(searchWord);
				}

			searchView.requestFocus();
			// A field that had focus already fires no focus change; the keys show once the views are made.
			if (fragment instanceof WordFragment && searchView.hasFocus())
				((WordFragment) fragment).setSearchFocused(true);
			// The listener is reattached only after the edits above, so those edits do not reach
			// the fragment.
			searchView.setOnQueryTextListener(queryListener);
			updateMenuItems(fragment instanceof SearchFragment);
		}
	}

	/**
	 * Show the fragment for the selected tab and set the
	 * search field input type. Search is only fired if prompted.
	 *
	 * @param fireSearch if true, schedule a delayed search.
	 */
	private void setupTab(boolean fireSearch) {

		if (selectedTab == 0) {
			if (AppPreferences.useNoSuggestions &&
					searchView != null)
				searchView.setInputType(
					InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

			hideSoftInput();
			showFragment(new SearchFragment());
		}
		else {
			// applySearch and adjust-pan run before the WordFragment is shown; the input type is
			// changed after it.
			applySearch();
			setSoftInputAdjustPan();
			showFragment(new WordFragment());

			if (AppPreferences.useNoSuggestions &&
				searchView != null)
					searchView.setInputType(
						InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
						InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}

		// Without fireSearch, the caller decides whether to queue a restore.
		if (fireSearch)
			postDelayedSearch();
	}

	/**
	 * Mark the activity as stopped before opening the reference.
	 */
	@Override
	protected void openWebReference(Reference reference) {
		// Marks the activity as stopped before handing off to the base class.
		stopped = true;
		super.openWebReference(reference);
	}

	/**
	 * Reload the references or refresh the current fragment
	 * depending on the request that returned.
	 */
	@Override
	protected void onActivityResult(int requestCode,
									int resultCode,
									Intent data) {

		super.onActivityResult(
			requestCode,
			resultCode,
			data);
		initializeWithContext(this);

		// Request 4 reloads the references. Request 1 always refreshes and also checks for changed
		// settings, while request 2 refreshes only with RESULT_OK.
		if (4 == requestCode)
			loadReferences(true);
		else
		if ((2 == requestCode &&
				RESULT_OK == resultCode) ||
				1 == requestCode) {
			if (1 == requestCode)
				restartIfSettingsChanged();

			/*
			 * Refresh the current fragment with the search word
			 */
			if (currentFragment instanceof WordFragment) {
				// A WordFragment that has not loaded searches again; a loaded one only gets the
				// focus back.
				if (!((WordFragment)currentFragment)
						.isLoaded())
					((WordFragment)currentFragment)
						.search(searchWord);
				else
					searchView.requestFocus();
			}
			else
			if (currentFragment instanceof SearchFragment) {
				// An empty search word starts no search.
				if (searchWord.length() > 0)
					((SearchFragment) currentFragment)
						.performSearch(searchWord);
			}
			selectAllText();
		}
	}

	@Override
	protected void initDrawerToggle() {
		super.initDrawerToggle();
		// The drawer indicator is hidden when fromIntentWord is set, as onResume also does.
		drawerToggle.setDrawerIndicatorEnabled(!fromIntentWord);
	}
}
