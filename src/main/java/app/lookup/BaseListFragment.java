/*
 * Gives each list fragment the host references it needs and refills its views whenever it resumes.
 * onAttach stores the host, and onResume calls the subclass's onInitViews, which reads the stored
 * words and builds the rows; getTitle can then count them through buildTitle.
 */
package app.lookup;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenvezo.android.wordweb.activity.HomeActivityTablet;

import java.util.List;

/**
 * Base of the word lists (bookmarks, recent words). The views are filled again on every resume, so
 * a list shows the words stored when its screen comes back to the front.
 */
public abstract class BaseListFragment extends Fragment {
	/** The host activity, set in onAttach. */
	protected AppCompatActivity activity;
	/** The tablet home when it hosts this list, otherwise null. */
	protected HomeActivityTablet parentPane;

	/**
	 * Finds the views and fills the list.
	 */
	protected abstract void onInitViews();

	/**
	 * The title line of this list, for the host's toolbar.
	 */
	public abstract String getTitle();

	/**
	 * A title that counts the words, e.g. "3 words"; "No words" for a null or empty list.
	 */
	protected String buildTitle(List<String> words) {
		int count = (words == null ? 0 : words.size());
		if (count == 0) {
			return "No words";
		}
		// For example, 1 gives "1 word" and 3 gives "3 words".
		return count + (count == 1 ? " word" : " words");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException when the host is not an AppCompatActivity.
		activity = (AppCompatActivity) context;
		if (context instanceof HomeActivityTablet) {
			parentPane = (HomeActivityTablet) context;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		onInitViews();
	}
}
