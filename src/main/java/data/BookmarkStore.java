/*
 * Keeps bookmarks as one newline-joined string under "words" in the "bookmarks" preferences. Every
 * method reads and splits that string afresh, and toggleBookmark rewrites it whole. A word
 * containing a newline would come back as two words.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The bookmarked words, newest first, kept one a line in their own shared preferences.
 */
public class BookmarkStore {
	private final Context context;
	private final SharedPreferences preferences;

	public BookmarkStore(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
	}

	/** All bookmarked words, newest first. */
	public List<String> getBookmarks() {
		String words = preferences.getString("words", "");
		if (words.isEmpty())
			return new ArrayList<String>();
		// Copied into an ArrayList because Arrays.asList has a fixed size, and toggleBookmark
		// removes from and inserts into the list.
		return new ArrayList<String>(Arrays.asList(words.split("\n")));
	}

	public boolean isBookmarked(String word) {
		return getBookmarks().contains(word);
	}

	/**
	 * Adds the word to the bookmarks, or removes it when it is there.
	 *
	 * @param notify whether to show a short message with the new state
	 * @return true when the word is now bookmarked
	 */
	public boolean toggleBookmark(String word, boolean notify) {
		List<String> words = getBookmarks();
		// remove returns true when the word was present, so the new state is its inverse. Toggling
		// "b" in "a\nb" leaves "a", and toggling "c" gives "c\na".
		boolean bookmarked = !words.remove(word);
		if (bookmarked)
			words.add(0, word);
		// apply writes to disk in the background, but the next getString in this process already
		// sees the new value.
		preferences.edit().putString("words", TextUtils.join("\n", words)).apply();
		if (notify)
			Toast.makeText(context, bookmarked ? "Bookmarked \"" + word + "\"" : "Bookmark removed", Toast.LENGTH_SHORT).show();
		return bookmarked;
	}

	/** A bookmarked word picked at random, or an empty string when there are none. */
	public String getBookmark() {
		List<String> words = getBookmarks();
		if (words.isEmpty())
			return "";
		return words.get(new Random().nextInt(words.size()));
	}
}
