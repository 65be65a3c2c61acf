/*
 * Reads the bookmarks from a new BookmarkStore and shows them through WordListAdapter, swapping
 * the list for emptyView when there are none. The editing flag is the state shared with the tablet
 * home: the home sets it, rebuilds its menu from hasEditMenu, isNewEntry and hasDeleteMenu, and
 * calls finishEditing, which rebuilds the adapter for the mode. handleMenuItem deletes the checked
 * rows, reloads, and then does the same itself.
 */
package app.lookup;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvezo.android.wordweb.activity.DescriptionActivity;
import com.fenvezo.android.wordweb.activity.HomeActivityTablet;

import java.util.List;

import adapter.WordListAdapter;
import data.BookmarkStore;
import res.R;

/**
 * The bookmarked words: the bookmarks tab of the phone screen and the bookmarks overlay of the
 * tablet home. A tap opens the word. On the tablet the list can be edited: the home inflates
 * detail_new while there are no bookmarks, detail_edit (menu_edit) over the plain list and
 * detail_delete (menu_delete, menu_done) while editing, when the rows carry check boxes.
 */
public class DetailFragment extends BaseListFragment {
	private ListView listView;
	private TextView emptyView;
	private List<String> words;
	private boolean editing;

	/** True unless the list is being edited: the home shows detail_new or detail_edit. */
	public boolean hasEditMenu() {
		return !editing;
	}

	/** True while there are no bookmarks, so there is nothing to edit (detail_new). */
	public boolean isNewEntry() {
		return words == null || words.isEmpty();
	}

	/** True while the list is being edited (detail_delete). */
	public boolean hasDeleteMenu() {
		return editing;
	}

	/** Sets the mode the menus follow; finishEditing then applies it to the list. */
	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/**
	 * Shows the list in the current mode: rows with cleared check boxes while editing, plain rows
	 * otherwise.
	 */
	public void finishEditing() {
		// Old choices are cleared first so checked positions do not carry over into a new mode or
		// a reloaded list.
		listView.clearChoices();
		listView.setChoiceMode(editing ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
		int layout = editing ? android.R.layout.simple_list_item_multiple_choice : R.layout.history_item;
		int textId = editing ? android.R.id.text1 : R.id.historyText;
		// A new adapter is made each time because the row layout and text view id change with the
		// mode.
		listView.setAdapter(new WordListAdapter(activity, layout, textId, words));
	}

	/**
	 * menu_delete removes the checked bookmarks (and ends editing when none are left); menu_done
	 * ends editing.
	 */
	public void handleMenuItem(HomeActivityTablet home, int id) {
		if (id == R.id.menu_delete) {
			BookmarkStore store = home.getBookmarkStore();
			SparseBooleanArray checked = listView.getCheckedItemPositions();
			// The array can hold false values, for example rows checked and then unchecked, so
			// each value is tested.
			for (int i = 0; i < checked.size(); i++) {
				if (checked.valueAt(i)) {
					store.toggleBookmark(words.get(checked.keyAt(i)), false);
				}
			}
			// Reloading only after the loop keeps the positions pointing into the list they were
			// checked in.
			loadWords();
			if (words.isEmpty()) {
				editing = false;
			}
		} else if (id == R.id.menu_done) {
			editing = false;
		} else {
			// Other ids leave the menu and the list untouched.
			return;
		}
		home.invalidateOptionsMenu();
		finishEditing();
	}

	private void loadWords() {
		words = new BookmarkStore(activity).getBookmarks();
		boolean hasWords = !words.isEmpty();
		listView.setVisibility(hasWords ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(hasWords ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onInitViews() {
		listView = getView().findViewById(R.id.bookmarkList);
		emptyView = getView().findViewById(R.id.bookmarkEmptyText);
		loadWords();
		finishEditing();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// While editing, a tap toggles the row's check, and the home's delete item is
				// enabled only while at least one row is checked.
				if (editing) {
					parentPane.setDeleteEnabled(listView.getCheckedItemCount() > 0);
				} else if (parentPane != null) {
					parentPane.searchFor(words.get(pos));
				} else {
					Intent intent = new Intent(activity, DescriptionActivity.class);
					intent.putExtra("wordText", words.get(pos));
					// With CLEAR_TOP, an existing DescriptionActivity in the task and the screens
					// above it give way to one showing this word, so definitions do not pile up.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public String getTitle() {
		// Before the first resume words is null, which gives "No words".
		return buildTitle(words);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onPrepareOptionsMenu sets the delete item of a rebuilt tablet menu.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.detail_fragment, container, false);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Runs when the menu is rebuilt, so a fresh delete item matches the current checks.
		if (editing) {
			parentPane.setDeleteEnabled(listView.getCheckedItemCount() > 0);
		}
	}
}
