/*
 * Works out every form once in the constructor: the trimmed text, the headword with bracketed
 * clarifications removed, and the equivalent form from WordDatabase.getEquivWord.
 */
package data;

import com.fenvezo.android.wordweb.db.WordDatabase;

/**
 * A word to look up: the text as given, the headword form without a superscript clarification
 * ("bank" for "bank[river]"), and the equivalent form words are matched by.
 */
public class Word {
	private final String originalWord;
	private final String word;
	private final String equivWord;

	private Word(String originalWord) {
		this.originalWord = originalWord;
		// Trimming again after removal is needed: "bank [river]" becomes "bank " and then "bank".
		this.word = originalWord.replaceAll("\\[.*?\\]", "").trim();
		this.equivWord = WordDatabase.getEquivWord(word);
	}

	/** The word for the text, trimmed. */
	public static Word fromString(String text) {
		return new Word(text.trim());
	}

	public String getWord() {
		return word;
	}

	public String getOriginalWord() {
		return originalWord;
	}

	public String getEquivWord() {
		return equivWord;
	}
}
