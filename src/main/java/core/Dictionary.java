/*
 * Searches headwords by prefix through WordDatabase.countWords and stores the LIKE pattern that
 * matched in its Index. Index.getRange later pages through that same pattern with getWords. search
 * must run before getRange, because the pattern starts out null.
 */
package core;

import android.content.Context;

import com.fenvezo.android.wordweb.db.WordDatabase;

import java.util.ArrayList;

import model.SearchResult;

/**
 * The Lookup tab's word list: the dictionary headwords that start with the searched text, in the
 * dictionary's order. When no headword starts with it (a misspelling), the list holds the words that
 * start with the longest leading part of the text that any headword shares, so the list stays near
 * the text and its first row is the word the spelling suggestions are compared with.
 */
public class Dictionary {
	private final Index index = new Index();
	private int count;

	public Dictionary(Context context) {
	}

	/**
	 * Finds the words for the text; getCount and getIndex then give them.
	 */
	public void search(String text) {
		WordDatabase db = WordDatabase.getInstance();
		String prefix = text;
		// The text goes into LIKE unchanged, so any % or _ in it acts as a wildcard.
		count = db.countWords(prefix + "%");
		// Drops one trailing char at a time: "helpx" tries "helpx%", then "help%". It stops at one
		// char, so count can still be 0.
		while (count == 0 && prefix.length() > 1) {
			prefix = prefix.substring(0, prefix.length() - 1);
			count = db.countWords(prefix + "%");
		}
		index.pattern = prefix + "%";
	}

	/** The number of words the last search found. */
	public int getCount() {
		return count;
	}

	/** The rows of the last search. */
	public Index getIndex() {
		return index;
	}

	/**
	 * Reads the rows of a search a page at a time.
	 */
	public static class Index {
		private String pattern;

		/**
		 * The rows start..end, both inclusive (none for end = start - 1).
		 */
		public ArrayList<SearchResult> getRange(int start, int end, Context context) {
			ArrayList<SearchResult> rows = new ArrayList<SearchResult>();
			// Asks for end - start + 1 rows from offset start, so rows 0 to 24 means 25 rows.
			for (String word : WordDatabase.getInstance().getWords(pattern, start, end - start + 1)) {
				rows.add(new SearchResult(word));
			}
			return rows;
		}
	}
}
