/*
 * Binds a list of plain strings to rows, leaving all row making and recycling to ArrayAdapter with
 * the caller's layout and text view id.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows a list of words, one in the text view textId of each row of the given layout.
 */
public class WordListAdapter extends ArrayAdapter<String> {

	public WordListAdapter(Context context, int layout, int textId, List<String> words) {
		super(context, layout, textId, words);
	}
}
