/*
 * Fills each drawer row from the item layout's reference_name text view. getView lets ArrayAdapter
 * make or recycle the row, then replaces its text with the reference's title and picks the
 * typeface.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import model.Reference;

import res.R;

/**
 * The rows of the references drawer: each reference's title, header rows (references with no
 * target) in bold.
 */
public class ReferenceListAdapter extends ArrayAdapter<Reference> {

	public ReferenceListAdapter(Context context, List<Reference> items) {
		super(context, R.layout.reference_item, R.id.reference_name, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		Reference ref = getItem(position);
		view.setText(ref.getTitle());
		// The typeface is set on every call because rows are recycled; otherwise a reused header
		// row would stay bold.
		view.setTypeface(null, ref.getTarget() == null ? Typeface.BOLD : Typeface.NORMAL);
		return view;
	}
}
