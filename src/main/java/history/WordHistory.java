/*
 * Keeps history entries in memory, seeded in the constructor from AppPreferences' recent words.
 * add, remove and clear change only this list, and refreshEntries copies the words back to
 * preferences. backStack is separate: a static stack that every screen shares.
 */
package history;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import model.HistoryEntry;
import prefs.AppPreferences;

/**
 * A list of words seen, newest first. A new list holds the recent words that AppPreferences
 * keeps; only refreshEntries writes the list back as the recent words.
 */
public class WordHistory {

	/** Entries to go back to, shared by every definition screen. */
	public static Stack<HistoryEntry> backStack = new Stack<HistoryEntry>();

	private final List<HistoryEntry> entries = new ArrayList<HistoryEntry>();

	public WordHistory(Context context) {
		for (String word : AppPreferences.getInstance().getRecentWords()) {
			HistoryEntry entry = new HistoryEntry();
			// Seeded entries get only a word, so their scroll position is the HistoryEntry
			// default.
			entry.setWord(word);
			entries.add(entry);
		}
	}

	/**
	 * Puts the word at index 0, dropping an earlier entry for the same word.
	 */
	public void add(String word, int scrollPos) {
		// Removes every earlier match first, so each word appears only once: adding "b" to [a, b]
		// gives [b, a].
		remove(word);
		HistoryEntry entry = new HistoryEntry();
		entry.setWord(word);
		entry.setScrollPos(scrollPos);
		entries.add(0, entry);
	}

	public void remove(String word) {
		// Walks backwards so that removing at i does not shift the entries still to be checked.
		for (int i = entries.size() - 1; i >= 0; i--) {
			if (entries.get(i).getWord().equals(word))
				entries.remove(i);
		}
	}

	/** Empties this list; the stored recent words stay until refreshEntries. */
	public void clear() {
		entries.clear();
	}

	public int size() {
		return entries.size();
	}

	public List<HistoryEntry> getEntries() {
		return entries;
	}

	/**
	 * Stores this list as the recent words and returns it.
	 */
	public List<HistoryEntry> refreshEntries() {
		List<String> words = new ArrayList<String>();
		for (HistoryEntry entry : entries)
			words.add(entry.getWord());
		AppPreferences.getInstance().setRecentWords(words);
		return entries;
	}
}
