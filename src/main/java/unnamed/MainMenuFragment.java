package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen that hosts a tab pager of its own (HostTabPagerAdapter mode 2).
 */
public abstract class MainMenuFragment extends Fragment {
}
