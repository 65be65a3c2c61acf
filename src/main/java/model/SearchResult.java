/*
 * Holds one headword for a word-list row; the word is fixed once made.
 */
package model;

/**
 * One row of the Lookup tab's word list.
 */
public class SearchResult {
	private final String word;

	public SearchResult(String word) {
		this.word = word;
	}

	/** The dictionary headword of this row. */
	public String getWord() {
		return word;
	}
}
