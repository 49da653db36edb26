/*
 * Serves pages to a pager from two parallel lists read by index. getCount uses fragments alone, so
 * titles needs an entry for each fragment or getPageTitle throws. Behaviour 0 in the super
 * constructor is BEHAVIOR_SET_USER_VISIBLE_HINT, so page fragments receive setUserVisibleHint
 * calls. setPrimaryItem keeps currentFragment on the page now shown.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TextEffectPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();
    public final ArrayList pageIds = new ArrayList();
    public final TextEffectSheet host;
    public Fragment currentFragment;

    public TextEffectPagerAdapter(TextEffectSheet host, androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.host = host;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return (String) this.titles.get(i);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (this.currentFragment != object) {
            this.currentFragment = (Fragment) object;
        }

        super.setPrimaryItem(container, position, object);
    }
}
