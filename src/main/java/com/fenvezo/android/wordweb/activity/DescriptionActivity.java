/*
 * Shows the dictionary description of one word and lets the user move between words. A lookup goes
 * through loadEntry, which starts a DescriptionLoadTask. The task fetches HTML from WordDatabase
 * in the background. Back on the UI thread it builds a fresh web view, loads the HTML and logs the
 * search; once the page has loaded, onPageLoaded sets the title, the sense labels and the
 * navigation state. Going back uses the static WordHistory.backStack, going forward uses the
 * instance wordHistory, and the loading flag blocks new navigation while a task runs. A progress
 * dialog appears only if a lookup lasts over two seconds, and on Android 10 and above a clipboard
 * word is read once the window gains focus.
 */
package com.fenvezo.android.wordweb.activity;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvezo.android.wordweb.activity.fragment.DescriptionWebView;
import com.fenvezo.android.wordweb.db.WordDatabase;

import java.util.List;
import java.util.Stack;

import history.WordHistory;
import model.HistoryEntry;
import res.R;
import prefs.AppPreferences;
import prefs.DisplayPrefs;
import data.Word;
import util.DeviceUtil;

public class DescriptionActivity extends ReferenceDrawerActivity implements ClipboardManager.OnPrimaryClipChangedListener {

	/**
	 * Web view whose callbacks reach straight into the activity's fields; it binds pronLayout when
	 * it is built, so pronLayout must be found in onCreate before createWebView runs.
	 */
	private class ActivityWebView extends DescriptionWebView {

		public ActivityWebView(ReferenceDrawerActivity activity) {
			super(activity);
			setPronLayout(pronLayout);
		}

		@Override
		protected void onPageLoaded() {
			// onDestroy sets currentEntry to null, so a page that finishes after that changes
			// nothing.
			if (currentEntry == null)
				return;
			// The entry carries the word and its saved scroll position; currentWordInfo was set by
			// onPostExecute before this view was created.
			webView.loadLookupResult(currentEntry, currentWordInfo);
			// update the navigation buttons and bookmark state
			updateNavButtons();
			// createWebView empties the container, which detaches senseLabels, so it is added back
			// after each new view rather than once.
			if (senseLabels.getParent() == null) {
				container.addView(senseLabels);
			}
			titleView.setText(currentEntry.getWord());
		}

		@Override
		protected void onSwipe(int direction) {
			// Swipes are ignored before the first result arrives and while a lookup runs.
			if (currentWordInfo == null || loading)
				return;
			// A positive direction pops the back stack. A negative one goes forward, which needs
			// at least two history entries because goForward opens the entry at index 1.
			if (direction > 0)
			{
				if (!WordHistory.backStack.isEmpty())
					DescriptionActivity.this.goBack();
			}
			else if (direction < 0)
			{
				if (wordHistory.size() > 1)
					DescriptionActivity.this.goForward();
			}
		}

		@Override
		protected void onWordLinkClicked(String word) {
			if (loading) 
				return;
			// A followed link starts a new forward chain: history is reset to the current word
			// with its scroll position, and showNewWord then appends the linked word.
			wordHistory.clear();
			wordHistory.add(currentWord, webView.getScrollY());
			showNewWord(word);
		}

	}

	/**
	 * One lookup: doInBackground parses the word and fetches its HTML off the UI thread, and the
	 * UI-thread callbacks publish it; word, wordInfo and result carry the data between the two
	 * phases.
	 */
	private class  DescriptionLoadTask  extends AsyncTask<String, Void, Void> {

		private String word;
		private Word wordInfo;
		private StringBuilder result = null;

		/**
		 * progressDialog is cleared only after a successful dismiss; any exception from dismiss is
		 * ignored.
		 */
		private void dismissDialog() {
			if (progressDialog != null) {
				try {
					progressDialog.dismiss();
					progressDialog = null;
				} catch (Exception e) {
				}
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			word = params[0];
			wordInfo = Word.fromString(word);
			result = loadDescription(wordInfo);
			return null;
		}

		@Override
		protected void onCancelled() {
			// A task that a newer load has replaced leaves the loading state to that load.
			if (loadTask != this)
				return;
			// Removing message 0 keeps the delayed progress dialog from appearing for a lookup
			// that no longer runs.
			handler.removeMessages(0);
			if (DescriptionActivity.this != null)
				loading = false;
			dismissDialog();
		}

		@Override
		protected void onPostExecute(Void result) {
			// The pending dialog message is removed first, so a lookup that finishes within two
			// seconds never shows the dialog.
			loading = false;
			handler.removeMessages(0);
			if (DescriptionActivity.this == null)
				return;

			dismissDialog();
			// currentWordInfo changes only here, on the UI thread, so swipes and sharing keep
			// using the previous word until the new result is ready.
			currentWordInfo = wordInfo;

			// Each lookup gets a new web view that replaces the old one in the container.
			createWebView();

			webView.setEnabled(true);
			pronLayout.invalidate();
			// The asset base URL lets the generated HTML refer to files in the app's assets
			// folder.
			webView.loadDataWithBaseURL("file:///android_asset/", this.result.toString(),"text/html", "utf-8", null);
			webView.invalidate();
			lastWord = word;
			senseLabels.removeAllViews();
			if (senseLabels != null) {
				webView.setSenseLabels(senseLabels);
			}
			if (searchLog != null && word != null) {
				searchLog.logSearch(word);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = null;
			result = null;
			// Message 0 reaches onHandlerMessage after two seconds unless onPostExecute or
			// onCancelled removes it first.
			if (DescriptionActivity.this != null)
				handler.sendEmptyMessageDelayed(0, 2000);
		}

	}

	// the word we are displaying
	private String currentWord;


	// current history entry for the page we are displaying
	private HistoryEntry currentEntry;

	// word history for next (forward) navigation
	private WordHistory wordHistory;

	private ActivityWebView webView;
	private LinearLayout pronLayout;
	private LinearLayout senseLabels;

	private TextView titleView;

	private FrameLayout container;
	private AppPreferences searchLog;
	private ImageButton forwardButton, backButton;

	/**
	 * True from loadEntry until the task completes or is cancelled; navigation, random-word and
	 * bookmark actions return early while it is set.
	 */
	private boolean loading = false;

	/**
	 * Latest lookup; onCancelled compares itself with it, so a replaced task leaves the loading
	 * flag alone.
	 */
	private DescriptionLoadTask loadTask = null;

	/**
	 * Set when the clipboard must be read later, once the window has focus, on Android 10 and
	 * above.
	 */
	private boolean pendingClipboardCheck = false;

	private ProgressDialog progressDialog = null;

	private final Handler handler = new ActivityHandler(this);

	// word of the last completed lookup
	private String lastWord = null;
	public Word currentWordInfo;

	private void cancelLoading() {
		if (loadTask != null) 
		{
			// The task is cancelled with interruption, and any exception from get is ignored.
			loadTask.cancel(true);
			try {
				loadTask.get(); // make sure the loading task has finished
			} catch (Exception ignored) {
			}
		}

		if (webView != null)
			webView.stopLoading();
	}

	private void openBookmark() {
		if (loading)
			return;
		String word = getBookmarkStore().getBookmark();
		if (!TextUtils.isEmpty(word))
			showWord(word);
		else
			Toast.makeText(this, "No bookmarks yet!", Toast.LENGTH_SHORT).show();
	}

	private void openRandomWord(boolean allWords) {
		if (loading)
			return;
		String word = WordDatabase.getInstance().getRandomWord(allWords);
		if (!TextUtils.isEmpty(word))
			showWord(word);
		else
			Toast.makeText(getApplicationContext(), "Random word not found", Toast.LENGTH_SHORT).show();

	}

	private void goBack() {
		if (loading)
			return;
		HistoryEntry entry = null;
		Stack<HistoryEntry> stack = WordHistory.backStack;
		// The popped entry is reopened with saveToHistory true, so it joins wordHistory; the back
		// button stays enabled only while older entries remain.
		if (!stack.isEmpty())
			entry = stack.pop();
		if (entry == null)
			setNavButtonEnabled(backButton, false);
		else {
			openEntry(entry);
			setNavButtonEnabled(backButton, !stack.isEmpty());
		}
	}

	private void goForward() {
		if (loading)
			return;

		// push current position on the stack, so we can get back to where we
		// were
		if (currentEntry != null) {
			HistoryEntry entry = new HistoryEntry();
			entry.setWord(currentEntry.getWord());
			entry.setScrollPos(webView.getScrollY());
			WordHistory.backStack.push(entry);
		}

		HistoryEntry entry = new HistoryEntry();

		String wordText = null;
		List<HistoryEntry> entries = wordHistory.getEntries();
		// The forward target is the second history entry with its saved scroll. For history [cat,
		// dog], dog opens at its stored position.
		if (entries != null && entries.size() > 1) {
			wordText = entries.get(1).getWord();
			int pos = entries.get(1).getScrollPos();
			entry.setWord(wordText);
			entry.setScrollPos(pos);
		}

		if (wordText == null)
			setNavButtonEnabled(forwardButton, false);
		else {
			// The current word is removed so the target becomes the head, and loadEntry gets false
			// so it is not added a second time.
			wordHistory.remove(currentWord);
			loadEntry(entry, false);
			setNavButtonEnabled(backButton, !WordHistory.backStack.isEmpty());
		}
	}

	/**
	 * Runs on the background thread; the task sets currentWordInfo once it is done.
	 */
	private StringBuilder loadDescription(Word wordInfo) {
		return WordDatabase.getInstance().getDescription(wordInfo, false, this);
	}

	private void createWebView() {

		webView = new ActivityWebView(this);
		// Background alpha is 1 out of 255, so the view is almost fully transparent.
		webView.setBackgroundColor(Color.argb(1, 0, 0, 0));

		container.removeAllViews();
		container.addView(webView, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT));

	}

	private void showWord(String word) {
		// Unlike showNewWord, this discards the forward history before opening the word.
		wordHistory.clear();
		showNewWord(word);
	}

	private void showNewWord(String word) {
		HistoryEntry entry = new HistoryEntry();
		entry.setWord(word);
		entry.setScrollPos(0);
		openEntry(entry);
	}

	private void openEntry(HistoryEntry entry) {
		loadEntry(entry, true);
	}

	private void loadEntry(HistoryEntry entry, boolean saveToHistory) {
		// If the device is not ready, nothing is loaded and the loading flag is left as it was.
		if (!DeviceUtil.isReady(this))
			return;
		loading = true;

		currentWord = entry.getWord();
		currentEntry = entry;

		// With no word to show, the activity reports an error and closes.
		if (currentWord == null) {
			Toast.makeText(getApplicationContext(), "Error: unable to find the description.", Toast.LENGTH_SHORT)
			.show();
			finish();
			return;
		}

		if (saveToHistory)
			wordHistory.add(entry.getWord(), entry.getScrollPos());

		// The old task is cancelled without waiting. Its onCancelled runs later on the UI thread,
		// after loadTask has been reassigned below, so it returns early.
		if (loadTask != null) 
		{
			loadTask.cancel(true);
		}
		loadTask = new DescriptionLoadTask();
		loadTask.execute(currentWord);
	}

	private void openHome() {
		cancelLoading();
		// The current word and scroll position go to HomeActivity, and CLEAR_TOP with SINGLE_TOP
		// reuses an existing HomeActivity instead of stacking a new one.
		Intent nextScreen = new Intent(new Intent(this, HomeActivity.class));
		nextScreen.putExtra("tab_selected", 0);
		if (currentEntry != null && webView != null) {
			nextScreen.putExtra("last_def", currentEntry.getWord());
			nextScreen.putExtra("last_def_pos", webView.getScrollY());
		}
		nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(nextScreen);
		finish();
	}

	private void setNavButtonEnabled(ImageButton b, boolean enabled) {
		// Enabled buttons are drawn at alpha 0.6 and disabled ones dimmed to 0.1.
		b.setAlpha((float) (enabled ? 0.6 : 0.1));
		b.setEnabled(enabled);
	}

	private void updateNavButtons() {
		setNavButtonEnabled(forwardButton, wordHistory.size() > 1);
		setNavButtonEnabled(backButton, !WordHistory.backStack.isEmpty());
		updateBookmarked(currentWord);
	}

	/**
	 * Return the search word, used for bookmarks
	 */
	@Override
	protected String getSearchWord() {
		return currentWord;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 re-runs the current lookup without adding it to history, after a restart check
		// for changed settings; request 4 reloads the online references.
		if (requestCode == 1) 
		{
			restartIfSettingsChanged();
			loadEntry(currentEntry, false);
		} 
		else if (4 == requestCode)
		{
			loadReferences(true);
		}
	}

	@Override
	protected void onHandlerMessage(Message msg) 
	{
		try {
			// Shows the dialog only for a lookup that is still active when the two-second message
			// fires; any failure to build or show it is ignored.
			if (loadTask != null && !loadTask.isCancelled()) 
			{
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("Loading...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				progressDialog.show();
			}
		} catch (Exception e) { 
		}
	}

	@Override
	public void onBackPressed() {
		cancelLoading();
		exiting = false;
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		BaseSearchActivity.initializeWithContext(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);
		setTitleFromRes(0);
		actionBar.setDisplayShowTitleEnabled(false);
		forwardButton = findViewById(R.id.forward_button);
		backButton = findViewById(R.id.back_button);
		titleView = findViewById(R.id.title_text);
		titleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openHome();
			}
		});
		senseLabels = findViewById(R.id.sense_labels);

		pronLayout = findViewById(R.id.pron_layout);

		container = findViewById(R.id.description_frame);

		searchLog = AppPreferences.getInstance();

		Bundle extras;

		int saveScrollPos = 0;
		// After recreation the saved bundle stands in for the intent extras and scrolling starts
		// at 0; on first start the scroll position comes from the intent.
		if (savedInstanceState != null) {
			// We are being re-entered, restore the saved state
			extras = savedInstanceState;
		} else {
			// First start, use the intent extras
			extras = getIntent().getExtras();
			saveScrollPos = extras.getInt("scroll_pos", 0);
		}
		currentWord = null;
		pendingClipboardCheck = false;
		// A restored activity, or one opened from a cross-reference, prefers the clipboard word.
		// Below Android 10 it is read now; otherwise the read waits for window focus.
		if (savedInstanceState != null) 
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
				currentWord = getClipboardWord();
			else
				pendingClipboardCheck = true;
		} 
		else 
		{
			// See if user requested a lookup via cross-reference - if so check
			// clipboard
			if (extras.getBoolean("fromXref", false)) 
			{
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
					currentWord = getClipboardWord();
				else
					pendingClipboardCheck = true;
			}

		}

		// Falls back to wordText, which both the launching intent and onSaveInstanceState provide.
		if (currentWord == null)
			currentWord = extras.getString("wordText");
		currentEntry = new HistoryEntry();
		currentEntry.setWord(currentWord);
		currentEntry.setScrollPos(saveScrollPos);
		wordHistory = new WordHistory(this);
		initDrawer();

		drawerToggle.setDrawerIndicatorEnabled(false);

		// set up online references
		loadReferences(false);

		setSoftInputAdjustPan();

		forwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goForward();
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		// First lookup; openEntry also adds this entry to wordHistory.
		openEntry(currentEntry);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.description, menu);

		menu.findItem(R.id.random_word_all).setVisible(
				WordDatabase.featuresAvailable);

		// Show Share option
		menu.findItem(R.id.share).setVisible(true);

		if (WordDatabase.featuresAvailable
				&& !WordDatabase.featuresEnabled)
		{
			menu.findItem(R.id.extra_features).setVisible(true);
		}

		// The menu item is kept for later bookmark updates, and a word already marked bookmarked
		// gets its icon set now.
		bookmarkItem = menu.findItem(R.id.bookmark);
		if (bookmarked)
			updateBookmarkIcon();

		return true;
	}

	@Override
	protected void onDestroy() {
		// The lookup is cancelled before the fields are cleared; a page that loads afterwards
		// finds currentEntry null and is ignored.
		cancelLoading();
		super.onDestroy();
		wordHistory.clear();
		forwardButton = null;
		backButton = null;
		webView = null;
		titleView = null;
		senseLabels = null;
		container = null;
		wordHistory = null;
		currentWord = null;
		currentWordInfo = null;
		searchLog = null;
		currentEntry = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.share) 
		{
			// Without a web view, share falls through to handleMenuItem.
			if (webView != null)
			{
				webView.shareDefinition(this, currentWordInfo, true);
				return true; // handled
			}
		}


		if (item.getItemId() == R.id.bookmark) 
		{
			// The return value of toggleBookmark becomes the new bookmark state.
			setBookmarked(getBookmarkStore().toggleBookmark(getSearchWord(), true));
		} 
		else if (item.getItemId() == R.id.random_word) 
		{
			openRandomWord(false);
		} 
		else if (item.getItemId() == R.id.random_word_all)
		{
			openRandomWord(true);
		} 
		else if (item.getItemId() == R.id.open_bookmark)
		{
			openBookmark();
		} 
		else if (item.getItemId() == R.id.home) 
		{
			openHome();
		} 
		else
		{
			handleMenuItem(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		if (webView != null)
			webView.stopLoading();
		if (DisplayPrefs.clipboardLookup && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
			getClipboardWord();
		super.onPause();
	}

	/**
	 * Clipboard change listener
	 */
	@Override
	public void onPrimaryClipChanged() 
	{
		getClipboardWord();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return to the activity, versions below Android 10 look up a clipboard word at once;
		// otherwise the check waits for focus.
		pendingClipboardCheck = false;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DisplayPrefs.clipboardLookup) 
		{
			String s = getClipboardWord();
			if (s != null)
				showNewWord(s);
		} 
		else
		{
			pendingClipboardCheck = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the word is saved; after recreation the page starts at scroll position 0.
		outState.putString("wordText", currentWord);
	}

	@Override
	public boolean onSearchRequested() {
		openHome();
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateNavButtons();
		setSoftInputAdjustPan();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 
		{
			if (pendingClipboardCheck && hasFocus && DisplayPrefs.clipboardLookup) 
			{
				String word = getClipboardWord();
				if (word != null)
					showNewWord(word);
			}
			// The check is re-armed only when focus is lost, so the next focus gain reads the
			// clipboard again; the change listener is registered only while the window has focus.
			pendingClipboardCheck = !hasFocus && DisplayPrefs.clipboardLookup;
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			if (hasFocus)
				clipboardManager.addPrimaryClipChangedListener(this);
			else
				clipboardManager.removePrimaryClipChangedListener(this);
		}
	}

}
