/*
 * Shows the saved lookup history as a list of words and lets the user reopen or clear it.
 * onCreateView inflates the layout, then onInitViews reads the entries from WordHistory, copies
 * each entry's word into words and passes that list to showList, which either binds a new adapter
 * or shows the empty text. Tapping a row searches in the tablet activity or starts
 * DescriptionActivity. showClearDialog asks for confirmation before clearHistory empties the store
 * and redraws the list.
 */
package app.lookup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvezo.android.wordweb.activity.DescriptionActivity;
import com.fenvezo.android.wordweb.activity.HomeActivityTablet;

import adapter.WordListAdapter;
import history.WordHistory;
import model.HistoryEntry;
import res.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseListFragment {
	private View rootView;
	private List<String> words;
	private List<HistoryEntry> entries;
	private ListView listView;
	private WordHistory historyStore;
	private WordListAdapter historyAdapter;
	private TextView emptyView;
	private String selectedWord;
	private AlertDialog dialog;

	/**
	 * Runs from the dialog's confirm button. When refreshEntries returns a list, words is replaced
	 * by an empty one so that showList switches to the empty text; when it returns null, words
	 * keeps its previous contents.
	 */
	private void clearHistory() {
		historyStore.clear();
		entries = historyStore.refreshEntries();
		if (entries != null) {
			words = new ArrayList<String>();
		}
		showList(words);
	}

	/**
	 * A list counts as having words only when it is non-null and has at least one item, so null
	 * and empty lists both hide the ListView and show emptyView. Only a non-empty call builds a
	 * new adapter, and the item click listener reads rows from that adapter.
	 */
	private void showList(List<String> words) {
		boolean hasWords = (words != null && words.size() > 0);
		// On the tablet layout, the parent pane's clear action is enabled only while there is
		// something to clear.
		if (activity instanceof HomeActivityTablet) {
			parentPane.setClearEnabled(hasWords);
		}
		if (hasWords) {
			historyAdapter = new WordListAdapter(activity, R.layout.history_item, R.id.historyText, words);
			historyAdapter.setNotifyOnChange(true);
			listView.setAdapter(historyAdapter);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call builds and shows a new dialog. Only the confirm button changes data; cancel just
	 * dismisses.
	 */
	private void buildDialog() {
		dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.clearHistoryMessage);
		builder.setTitle(R.string.clearHistoryTitle);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int w) {
				clearHistory();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onInitViews() {
		// rootView stays null when onCreateView returned without inflating (no container, or a
		// saved state was present), so there are no views to bind.
		if (rootView == null) {
			return;
		}
		emptyView = rootView.findViewById(R.id.emptyText);
		listView = rootView.findViewById(R.id.historyList);
		historyStore = new WordHistory(activity);
		entries = historyStore.getEntries();
		if (entries != null) {
			// Only the word text of each entry is kept for display, in the order the store
			// returned.
			words = new ArrayList<String>();
			for (HistoryEntry entry : entries) {
				words.add(entry.getWord());
			}
		}
		showList(words);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes the adapter built by the last non-empty showList call, so that
				// adapter must match the visible list.
				selectedWord = historyAdapter.getItem(pos);
				String word = selectedWord;
				if (activity instanceof HomeActivityTablet) {
					((HomeActivityTablet) activity).searchFor(word);
				} else {
					Intent intent = new Intent(activity, DescriptionActivity.class);
					intent.putExtra("wordText", word);
					// With CLEAR_TOP, a DescriptionActivity already in the task is brought to the
					// top with the new word instead of another copy being stacked.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public String getTitle() {
		return buildTitle(words);
	}

	public void showClearDialog() {
		buildDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning null leaves rootView unset, which onInitViews checks before binding views.
		if (container == null) {
			return null;
		}
		boolean restoring = (savedInstanceState != null);
		if (restoring) {
			return null;
		}
		rootView = inflater.inflate(R.layout.history_fragment, container, false);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Fields are released and super.onDestroy is called only while activity is set; activity
		// is nulled here, so a repeat call skips the block.
		if (activity != null) {
			words = null;
			entries = null;
			listView = null;
			historyStore = null;
			historyAdapter = null;
			emptyView = null;
			selectedWord = null;
			rootView = null;
			dialog = null;
			activity = null;
			super.onDestroy();
		}
	}
}
