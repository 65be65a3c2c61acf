package app.lookup;

import androidx.fragment.app.Fragment;

public class DescriptionFragment extends Fragment {
}
