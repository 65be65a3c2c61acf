package app.lookup;

import androidx.fragment.app.Fragment;

public class SettingsFragment extends Fragment {
}
