package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen that hosts a tabbed list pager (HostTabPagerAdapter mode 4), such as the shape-crop
 * tabs (CropTabsFragment).
 */
public abstract class ListTabFragment extends Fragment {
}
