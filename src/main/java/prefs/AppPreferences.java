/*
 * Keeps the app's stored state in one shared-preferences object held in a static field. init must
 * bind it before any instance method reads or writes, since the instance holds no state of its own
 * and every getter reads the current stored value. Settings go through AppSettings. The search
 * text key is shared, so setLastWord and setPattern each overwrite what the other stored there.
 * Recent words are kept as one newline-joined string.
 */
package prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.AppSettings;

/**
 * The app's stored state: the settings, the words and patterns last searched, the last clipboard
 * word and the recent words. Everything lives in the shared preferences given to init; the one
 * instance reads them on each call, so it may be fetched before init runs.
 */
public class AppPreferences {

	/** Search fields ask the keyboard for no suggestions. */
	public static boolean useNoSuggestions = true;

	/** Most words the recent list keeps. */
	private static final int MAX_RECENT = 100;

	private static AppPreferences instance;
	private static SharedPreferences preferences;

	/** Binds the preferences that every instance call reads and writes. */
	public static void init(SharedPreferences sharedPreferences) {
		preferences = sharedPreferences;
	}

	/** The one instance, created on first use. */
	public static AppPreferences getInstance() {
		if (instance == null)
			instance = new AppPreferences();
		return instance;
	}

	/** The instance if one was created, else null. */
	public static AppPreferences peekInstance() {
		return instance;
	}

	public static SharedPreferences getPreferences() {
		return preferences;
	}

	/** The saved settings, read afresh; save them with AppSettings.save(getPreferences()). */
	public AppSettings getAppSettings() {
		return new AppSettings(preferences);
	}

	/** Stores the word to show the definition of (empty for none). */
	public void setSearchWord(String word) {
		putString("search_word", word);
	}

	/** The word stored by setSearchWord, or an empty string. */
	public String getSavedWord() {
		return preferences.getString("search_word", "");
	}

	/** The text last typed into a search field, on either tab (the last word or the last pattern). */
	public String getSavedSearchText() {
		return preferences.getString("search_text", "");
	}

	/** The text last looked up on the Lookup tab, or an empty string. */
	public String getLastWord() {
		return preferences.getString("last_word", "");
	}

	public void setLastWord(String word) {
		// Both keys go in one edit, so the last word and the restored search text change together.
		preferences.edit().putString("last_word", word).putString("search_text", word).apply();
	}

	/** Stores the Search tab's pattern; it is also the search text to restore. */
	public void setPattern(String pattern) {
		preferences.edit().putString("pattern", pattern).putString("search_text", pattern).apply();
	}

	/** The Search tab's last pattern, or an empty string. */
	public String getPattern() {
		return preferences.getString("pattern", "");
	}

	/** The clipboard text last offered for lookup, so the same text is offered once. */
	public String getLastClipboardWord() {
		// Unlike the other getters this defaults to null, so the first clipboard text ever seen
		// always differs from the stored one.
		return preferences.getString("last_clipboard_word", null);
	}

	public void setLastClipboardWord(String word) {
		putString("last_clipboard_word", word);
	}

	/**
	 * Puts a looked-up word at the top of the recent words, dropping its earlier place; the list
	 * keeps the newest MAX_RECENT words.
	 */
	public void logSearch(String word) {
		// The list is a fresh mutable copy, so it can be edited here. For example, with recent
		// words [b, a, c], searching a removes it and puts it first: [a, b, c]. With 100 words and
		// a new one, the 101st word, the oldest, is cut off.
		List<String> words = getRecentWords();
		words.remove(word);
		words.add(0, word);
		if (words.size() > MAX_RECENT)
			words = words.subList(0, MAX_RECENT);
		setRecentWords(words);
	}

	/** The recent words, newest first. */
	public List<String> getRecentWords() {
		String words = preferences.getString("recent_words", "");
		// An empty stored string would split into one empty word, so it is turned into an empty
		// list here.
		if (words.isEmpty())
			return new ArrayList<String>();
		return new ArrayList<String>(Arrays.asList(words.split("\n")));
	}

	/** Replaces the recent words, newest first. */
	public void setRecentWords(List<String> words) {
		putString("recent_words", TextUtils.join("\n", words));
	}

	private void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
