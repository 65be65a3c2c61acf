/*
 * Connects the Lookup tab to the platform spell checker. open creates a session listener bound to
 * a SearchFragment, the fragment asks through requestSuggestions, and the checker's sentence
 * results are flattened into one list and passed to applySuggestions. A session from open always
 * has a checker, so its methods may be called only on a non-null result of open.
 */
package util;

import android.content.Context;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import java.util.ArrayList;
import java.util.Locale;

import app.lookup.SearchFragment;

/**
 * Spelling suggestions from the platform's spell checker for the Lookup tab.
 */
public final class SuggestionProvider {

	/**
	 * A spell checker session that hands its suggestions to the fragment's applySuggestions; null
	 * where the platform has no spell checker for English.
	 */
	public static SuggestionSession open(SearchFragment fragment) {
		TextServicesManager manager = (TextServicesManager) fragment.requireContext()
				.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
		if (manager == null) {
			return null;
		}
		SuggestionSession session = new SuggestionSession(fragment);
		// The final false makes the checker use the given English locale rather than the user's
		// spell checker language setting.
		session.checker = manager.newSpellCheckerSession(null, Locale.ENGLISH, session, false);
		// A null session from the manager means no checker is available, so the caller gets null
		// and has nothing to close.
		return session.checker == null ? null : session;
	}

	/**
	 * One open spell checker session; its results arrive on the thread that opened it.
	 */
	public static class SuggestionSession implements SpellCheckerSession.SpellCheckerSessionListener {
		private final SearchFragment fragment;
		private SpellCheckerSession checker;

		SuggestionSession(SearchFragment fragment) {
			this.fragment = fragment;
		}

		/** Drops the requests still pending. */
		public void cancel() {
			checker.cancel();
		}

		/**
		 * Asks for up to count suggestions for the text. firstWord, the word list's first row, is
		 * not sent: applySuggestions compares the suggestions with it when they arrive.
		 */
		public void requestSuggestions(String text, int count, String firstWord) {
			checker.getSentenceSuggestions(new TextInfo[] { new TextInfo(text) }, count);
		}

		/** Ends the session. */
		public void close() {
			checker.close();
		}

		@Override
		public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
			ArrayList<String> words = new ArrayList<String>();
			// Every suggestion of every text part is added in the order given, so the fragment
			// gets one flat list, which may be empty.
			for (SentenceSuggestionsInfo sentence : results) {
				// A checker may leave the entry of a text it could not check empty.
				if (sentence == null) {
					continue;
				}
				for (int i = 0; i < sentence.getSuggestionsCount(); i++) {
					SuggestionsInfo info = sentence.getSuggestionsInfoAt(i);
					for (int j = 0; j < info.getSuggestionsCount(); j++) {
						words.add(info.getSuggestionAt(j));
					}
				}
			}
			fragment.applySuggestions(words);
		}

		@Override
		public void onGetSuggestions(SuggestionsInfo[] results) {
			// Not requested: requestSuggestions asks for sentence suggestions.
		}
	}
}
