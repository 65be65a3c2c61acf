/*
 * Pairs a word with a scroll position; both start unset (null and 0) and are set and read through
 * plain accessors, with no checks.
 */
package model;

/**
 * A word seen on the definition screen, with the scroll position to return to.
 */
public class HistoryEntry {
	private String word;
	private int scrollPos;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	/** The vertical scroll position of the definition, in pixels. */
	public int getScrollPos() {
		return scrollPos;
	}

	public void setScrollPos(int scrollPos) {
		this.scrollPos = scrollPos;
	}
}
