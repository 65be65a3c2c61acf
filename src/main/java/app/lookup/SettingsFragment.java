/*
 * Fills the spinner and four check boxes from AppSettings when the view is made. save reads them
 * back into the same settings object, stores it through AppPreferences and applies it through
 * DisplayPrefs. On the tablet home, a visible save button does this and then calls
 * onSettingsResult; other hosts call save themselves.
 */
package app.lookup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.fenvezo.android.wordweb.activity.HomeActivityTablet;

import model.AppSettings;
import prefs.AppPreferences;
import prefs.DisplayPrefs;
import res.R;

/**
 * The display settings: theme, dark background, rotation, regional spelling and clipboard lookup.
 * The settings screen saves them from its menu; in the tablet's overlay the fragment's own save
 * button does.
 */
public class SettingsFragment extends Fragment {
	private Spinner theme;
	private CheckBox darkBackground;
	private CheckBox rotate;
	private CheckBox american;
	private CheckBox clipboard;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.settings_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		theme = view.findViewById(R.id.settings_theme);
		darkBackground = view.findViewById(R.id.settings_dark_background);
		rotate = view.findViewById(R.id.settings_rotate);
		american = view.findViewById(R.id.settings_american);
		clipboard = view.findViewById(R.id.settings_clipboard);

		AppSettings settings = AppPreferences.getInstance().getAppSettings();
		// The stored theme is a spinner position, so the spinner's items must stay in the stored
		// order.
		theme.setSelection(settings.getTheme());
		darkBackground.setChecked(settings.isDarkBackground());
		rotate.setChecked(settings.isRotate());
		american.setChecked(settings.isAmericanSpelling());
		clipboard.setChecked(settings.isClipboardLookup());

		// The save button is shown only on the tablet home; other hosts leave it as the layout has
		// it.
		if (getActivity() instanceof HomeActivityTablet) {
			View save = view.findViewById(R.id.settings_save);
			save.setVisibility(View.VISIBLE);
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					save();
					((HomeActivityTablet) getActivity()).onSettingsResult();
				}
			});
		}
	}

	/** Saves the shown settings and makes them the current display state. */
	public void save() {
		AppSettings settings = AppPreferences.getInstance().getAppSettings();
		// Views are read here, so save needs onViewCreated to have run.
		settings.setTheme(theme.getSelectedItemPosition());
		settings.setDarkBackground(darkBackground.isChecked());
		settings.setRotate(rotate.isChecked());
		settings.setAmericanSpelling(american.isChecked());
		settings.setClipboardLookup(clipboard.isChecked());
		settings.save(AppPreferences.getPreferences());
		// Applied after saving, so the display follows what is now stored.
		DisplayPrefs.apply(settings);
	}
}
