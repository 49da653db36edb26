/*
 * Backs a ViewPager with a list of fragments that callers add in page order. fragments and titles
 * are parallel lists indexed by page position: addFragment fills them together, and getCount,
 * getItem and getPageTitle read them. setPrimaryItem records which fragment is on screen. type is
 * fixed at construction and picks the fragment lifecycle behavior passed to the superclass. In
 * every other method each switch branch does the same work, so pages behave alike whatever type
 * is.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Page fragments in the order they were added: pager position n is index n here.
     */
    public final ArrayList fragments;
    /**
     * Page titles, one per entry in fragments, so any valid page position is also a valid index
     * here.
     */
    public final ArrayList titles;
    /**
     * The fragment the pager last made primary, or null before the first setPrimaryItem call.
     */
    public Fragment primaryItem;
    public final int type;

    public TabPagerAdapter(FragmentManager supportFragmentManager, int type) {
        // The behavior argument is 0 (BEHAVIOR_SET_USER_VISIBLE_HINT) for type 1 through 10 and 1
        // (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) otherwise. Example: types 0 and 11 give 1, so
        // only the visible page reaches RESUMED. Type 5 gives 0, so every kept page is resumed and
        // is told its visibility through setUserVisibleHint.
        super(supportFragmentManager, type >= 1 && type <= 10 ? 0 : 1);
        // Every case falls through to default, so all types build the same empty lists.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                this.type = type;
                this.fragments = new ArrayList();
                this.titles = new ArrayList();
                return;
        }
    }

    /**
     * The title argument is not stored: each branch adds an empty string, which keeps titles the
     * same length as fragments. Fragments added after the adapter is attached need
     * notifyDataSetChanged before the pager sees the new count.
     */
    public void addFragment(Fragment fragment, String title) {
        switch (this.type) {
            case 0:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 1:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 2:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 3:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 4:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 5:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 6:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 7:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 8:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            case 9:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
            default:
                this.fragments.add(fragment);
                this.titles.add("");
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.type) {
            case 0:
                return this.fragments.size();
            case 1:
                return this.fragments.size();
            case 2:
                return this.fragments.size();
            case 3:
                return this.fragments.size();
            case 4:
                return this.fragments.size();
            case 5:
                return this.fragments.size();
            case 6:
                return this.fragments.size();
            case 7:
                return this.fragments.size();
            case 8:
                return this.fragments.size();
            case 9:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.type) {
            case 0:
                return (Fragment) this.fragments.get(position);
            case 1:
                return (Fragment) this.fragments.get(position);
            case 2:
                return (Fragment) this.fragments.get(position);
            case 3:
                return (Fragment) this.fragments.get(position);
            case 4:
                return (Fragment) this.fragments.get(position);
            case 5:
                return (Fragment) this.fragments.get(position);
            case 6:
                return (Fragment) this.fragments.get(position);
            case 7:
                return (Fragment) this.fragments.get(position);
            case 8:
                return (Fragment) this.fragments.get(position);
            case 9:
                return (Fragment) this.fragments.get(position);
            default:
                return (Fragment) this.fragments.get(position);
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (this.type) {
            case 0:
                return (CharSequence) this.titles.get(position);
            case 1:
                return (CharSequence) this.titles.get(position);
            case 2:
                return (CharSequence) this.titles.get(position);
            case 3:
                return (CharSequence) this.titles.get(position);
            case 4:
                return (CharSequence) this.titles.get(position);
            case 5:
                return (CharSequence) this.titles.get(position);
            case 6:
                return (CharSequence) this.titles.get(position);
            case 7:
                return (CharSequence) this.titles.get(position);
            case 8:
                return (CharSequence) this.titles.get(position);
            case 9:
                return (CharSequence) this.titles.get(position);
            default:
                return (CharSequence) this.titles.get(position);
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        switch (this.type) {
            case 0:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                // The superclass uses this call to update the current page's visibility hint or
                // maximum lifecycle state, following the behavior chosen in the constructor.
                super.setPrimaryItem(container, position, object);
                return;
            case 1:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 2:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 3:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 4:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 5:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 6:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 7:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 8:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            case 9:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
            default:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                return;
        }
    }
}
