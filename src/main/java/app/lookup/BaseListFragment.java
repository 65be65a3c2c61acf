package app.lookup;

import androidx.fragment.app.Fragment;

public abstract class BaseListFragment extends Fragment {
}
