package app.lookup;

import androidx.fragment.app.Fragment;

public class DetailFragment extends Fragment {
}
