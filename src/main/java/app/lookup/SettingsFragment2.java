package app.lookup;

import androidx.fragment.app.Fragment;

public class SettingsFragment2 extends Fragment {
}
