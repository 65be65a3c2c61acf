/*
 * Loads one word at a time into a PaneWebView inside the description_pane layout, with the sense
 * labels beside it. showWord stores the word and mode, and loads at once if the web view exists;
 * otherwise onCreateView loads it. Each load reads the description HTML from WordDatabase, keeps
 * the neighbouring words for showNextWord and showPreviousWord, logs the search and updates the
 * host's bookmark state. The host must be a ReferenceDrawerActivity, since the web view and the
 * bookmark update cast to it.
 */
package app.lookup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.fenvezo.android.wordweb.activity.ReferenceDrawerActivity;
import com.fenvezo.android.wordweb.activity.fragment.DescriptionWebView;
import com.fenvezo.android.wordweb.db.ExtDb;
import com.fenvezo.android.wordweb.db.WordDatabase;

import data.Word;
import model.HistoryEntry;
import prefs.AppPreferences;
import res.R;

/**
 * The tablet's description pane. It shows one word through a DescriptionWebView as
 * DescriptionActivity does, and steps to the dictionary's neighbouring words.
 */
public class DescriptionFragment extends Fragment {

	/**
	 * Routes the web view's callbacks back to this pane, so page loads and word links act on the
	 * pane's current word and mode.
	 */
	private class PaneWebView extends DescriptionWebView {

		PaneWebView(ReferenceDrawerActivity activity) {
			super(activity);
		}

		@Override
		protected void onPageLoaded() {
			// Scrolls to a followed link's target or to the selected sense.
			if (wordInfo != null)
				loadLookupResult(new HistoryEntry(), wordInfo);
		}

		@Override
		protected void onWordLinkClicked(String linkedWord) {
			// A followed link keeps the current summary or full mode and sets keepWord.
			showWord(linkedWord, isShowAll, true);
		}
	}

	/** When set, the shown word goes ahead of the typed text as the activity's search word. */
	public boolean keepWord;
	private String word;
	private Word wordInfo;
	private boolean isShowAll;
	private String previousWord, nextWord;
	private PaneWebView webView;
	private LinearLayout senseLabels;

	/**
	 * Shows the word, the full definition when isShowAll is set. A word given before the pane's
	 * view exists is shown once the view is made.
	 */
	public void showWord(String word, boolean isShowAll, boolean keepWord) {
		this.word = word;
		this.isShowAll = isShowAll;
		this.keepWord = keepWord;
		// Before onCreateView the web view is null, so here only the fields are set.
		if (webView != null)
			loadWord();
	}

	/**
	 * Needs the view to exist, since senseLabels and webView are only set in onCreateView.
	 */
	public void clearWord() {
		word = null;
		wordInfo = null;
		previousWord = nextWord = null;
		senseLabels.removeAllViews();
		webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
	}

	/** The word on show, or null. */
	public String getWord() {
		return word;
	}

	/** Shows the current word again, in full or as a summary. */
	public void setFullDefinition(boolean full) {
		isShowAll = full;
		if (word != null)
			loadWord();
	}

	public void showNextWord() {
		if (nextWord != null)
			showWord(nextWord, isShowAll, true);
	}

	public void showPreviousWord() {
		if (previousWord != null)
			showWord(previousWord, isShowAll, true);
	}

	/** Large text is drawn at 130 %, normal text at 100 %. */
	public void setLargeText(boolean large) {
		webView.getSettings().setTextZoom(large ? 130 : 100);
	}

	/** Opens the share chooser with the shown definition. */
	public void shareWord() {
		if (wordInfo != null)
			webView.shareDefinition((ReferenceDrawerActivity) getActivity(), wordInfo, false);
	}

	/**
	 * Parses the stored word into wordInfo, renders it and keeps the database's neighbours. Called
	 * only when both word and webView are set.
	 */
	private void loadWord() {
		wordInfo = Word.fromString(word);
		WordDatabase db = WordDatabase.getInstance();
		String html = db.getDescription(wordInfo, isShowAll, getActivity()).toString();
		// Read now: building the plain text for sharing clears ExtDb's neighbours.
		previousWord = ((ExtDb) db).getPreviousWord();
		nextWord = ((ExtDb) db).getNextWord();
		// The asset base URL lets relative links in the HTML load from the app's assets folder.
		webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
		webView.setSenseLabels(senseLabels);
		AppPreferences.getInstance().logSearch(word);
		((ReferenceDrawerActivity) getActivity()).updateBookmarked(word);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		View rootView = inflater.inflate(R.layout.description_pane, container, false);
		senseLabels = rootView.findViewById(R.id.sense_labels);
		webView = new PaneWebView((ReferenceDrawerActivity) getActivity());
		// Black with alpha 1 of 255, as on the phone's description screen.
		webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		webView.setPronLayout(rootView);
		((FrameLayout) rootView.findViewById(R.id.description_web_frame)).addView(webView);
		// Loads a word that showWord was given before the view existed.
		if (word != null)
			loadWord();
		return rootView;
	}
}
