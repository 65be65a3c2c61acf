/*
 * Builds spelling suggestions by scanning the dictionary headwords that begin with the typed
 * text's first letter. Those within the allowed edit distance are grouped by distance and taken
 * nearest first, up to a fixed count.
 */
package spelling;

import android.content.Context;

import com.fenvezo.android.wordweb.db.WordDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Spelling suggestions from the dictionary itself, used where the platform has no spell checker:
 * the headwords a few typing slips away from a misspelt entry.
 */
public class SuggestionLookup {
	/** At most this many suggestions, as many as the platform spell checker is asked for. */
	private static final int MAX_SUGGESTIONS = 5;

	public SuggestionLookup(Context context) {
	}

	/**
	 * Headwords that share the text's first letter and lie within one slip of it (a letter wrong,
	 * missing or added, or two neighbours swapped; two slips for texts over four letters), nearest
	 * first, then in dictionary order. firstResult is the first row of the word list: when it
	 * starts with the text, the text is no misspelling and gets none; it is never suggested itself.
	 */
	public List<String> getSuggestions(String text, String firstResult) {
		List<String> suggestions = new ArrayList<String>();
		String typed = text.toLowerCase();
		// An empty text returns here too, since every string starts with the empty string, so the
		// first-letter lookup below never sees it.
		if (firstResult.toLowerCase().startsWith(typed)) {
			return suggestions;
		}
		int limit = typed.length() > 4 ? 2 : 1;
		List<List<String>> byDistance = new ArrayList<List<String>>();
		for (int i = 0; i < limit; i++) {
			byDistance.add(new ArrayList<String>());
		}
		List<String> candidates = WordDatabase.getInstance().getWords(typed.charAt(0) + "%", 0, Integer.MAX_VALUE);
		for (String word : candidates) {
			// Lengths further apart than the limit are more slips apart too.
			if (Math.abs(typed.length() - word.length()) > limit) {
				continue;
			}
			int distance = WordDatabase.editDistance(typed, word.toLowerCase());
			// For example, "cst" (limit 1, first row "cut") keeps "cat" at distance 1 in the first
			// group and skips "coast" by its length; an exact match, distance 0, is never kept.
			if (distance > 0 && distance <= limit && !word.equals(firstResult)) {
				byDistance.get(distance - 1).add(word);
			}
		}
		for (List<String> words : byDistance) {
			for (String word : words) {
				// Once five are taken the loops run on but add nothing; words within a group keep
				// the order the database returned.
				if (suggestions.size() < MAX_SUGGESTIONS) {
					suggestions.add(word);
				}
			}
		}
		return suggestions;
	}
}
