/*
 * Stores the host in onAttach and calls the subclass's onInitViews from onViewCreated, so
 * subclasses can look up views and use activity there.
 */
package app.lookup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the Lookup tab's fragment: keeps the host activity and lets the subclass find its views
 * once the fragment's view exists.
 */
public abstract class BaseSearchFragment extends Fragment {
	/** The host activity, set in onAttach. */
	protected AppCompatActivity activity;

	/**
	 * Finds and binds the views of the fragment's layout.
	 */
	protected abstract void onInitViews();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (AppCompatActivity) context;
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);
		// Runs after each new view, so after a rebuild the subclass binds the new widgets again.
		onInitViews();
	}
}
