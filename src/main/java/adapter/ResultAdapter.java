/*
 * Highlights the query prefix in each result row. ArrayAdapter makes or recycles the row, then
 * getView rebuilds the word as a SpannableString and puts it in the textId view, bold over the
 * matched span.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import model.SearchResult;

/**
 * The rows of the Lookup tab's word list. The part of each word that matches the searched text is
 * shown in bold.
 */
public class ResultAdapter extends ArrayAdapter<SearchResult> {
	private final int textId;
	private final String query;

	public ResultAdapter(Context context, int layout, int textId, List<SearchResult> results, String query) {
		super(context, layout, textId, results);
		this.textId = textId;
		this.query = query;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		String word = getItem(position).getWord();
		SpannableString text = new SpannableString(word);
		// Only a prefix counts, and case is ignored: for query "wor", "Word" is bold from 0 to 3,
		// while "sword" and any word shorter than the query stay plain.
		if (word.regionMatches(true, 0, query, 0, query.length())) {
			text.setSpan(new StyleSpan(Typeface.BOLD), 0, query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((TextView) row.findViewById(textId)).setText(text);
		return row;
	}
}
