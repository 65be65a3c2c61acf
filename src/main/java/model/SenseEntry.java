/*
 * Holds a root word and a derived row id, both set after construction with no checks; only the id
 * can be read back.
 */
package model;

/**
 * A root sense shown for a derived word: the root word and the derived row that leads to it.
 */
public class SenseEntry {
	private String word;
	private int derivedId;

	public void setWord(String word) {
		this.word = word;
	}

	public void setDerivedId(int derivedId) {
		this.derivedId = derivedId;
	}

	/** The derived row id; one less is the id of the root's sense span for the derived word. */
	public int getId() {
		return derivedId;
	}
}
