/*
 * Loads the two check boxes from AppSettings when the view is made and records their state as a
 * bit mask. save writes both boxes back, stores them through AppPreferences and applies them
 * through DisplayPrefs; hasChanges compares the current boxes with the recorded mask. On the
 * tablet home, the done button saves and then either notifies the home or just goes back.
 */
package app.lookup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.fenvezo.android.wordweb.activity.HomeActivityTablet;

import model.AppSettings;
import prefs.AppPreferences;
import prefs.DisplayPrefs;
import res.R;

/**
 * The search options: which usages (offensive, rare) to hide from lookups and word lists. The
 * search options screen saves them from its menu; in the tablet's overlay the fragment's own done
 * button does.
 */
public class SearchOptionsFragment extends Fragment {
	private CheckBox hideOffensive;
	private CheckBox hideRare;
	/** The usage mask as saved before this screen was shown. */
	private int savedMask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.search_options_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hideOffensive = view.findViewById(R.id.options_hide_offensive);
		hideRare = view.findViewById(R.id.options_hide_rare);

		AppSettings settings = AppPreferences.getInstance().getAppSettings();
		hideOffensive.setChecked(settings.isHideOffensive());
		hideRare.setChecked(settings.isHideRare());
		// Taken after the boxes are set, so the mask reflects the stored settings.
		savedMask = getCheckedMask();

		if (getActivity() instanceof HomeActivityTablet) {
			View done = view.findViewById(R.id.options_done);
			done.setVisibility(View.VISIBLE);
			done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saving first does not affect hasChanges, which reads the boxes, not the
					// store.
					save();
					// Without changes, back just closes the overlay.
					if (hasChanges())
						((HomeActivityTablet) getActivity()).onSearchOptionsResult();
					else
						getActivity().onBackPressed();
				}
			});
		}
	}

	/** Saves the shown options and applies the usage filter. */
	public void save() {
		AppSettings settings = AppPreferences.getInstance().getAppSettings();
		settings.setHideOffensive(hideOffensive.isChecked());
		settings.setHideRare(hideRare.isChecked());
		settings.save(AppPreferences.getPreferences());
		// Needs onViewCreated to have run, since the boxes are read here.
		DisplayPrefs.apply(settings);
	}

	/** Whether the shown options differ from those saved before this screen was shown. */
	public boolean hasChanges() {
		return getCheckedMask() != savedMask;
	}

	private int getCheckedMask() {
		// Offensive is bit 1 and rare is bit 2: both checked gives 3, and only rare gives 2.
		return (hideOffensive.isChecked() ? 1 : 0) | (hideRare.isChecked() ? 2 : 0);
	}
}
