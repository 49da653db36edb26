package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen that hosts a tab pager of its own (TabPagerAdapter4 mode 2).
 */
public abstract class MainMenuFragment extends Fragment {
}
