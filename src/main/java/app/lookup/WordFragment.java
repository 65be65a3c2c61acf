package app.lookup;

import androidx.fragment.app.Fragment;

public class WordFragment extends Fragment {
}
