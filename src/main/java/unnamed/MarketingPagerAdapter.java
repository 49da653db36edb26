/*
 * Pager adapter that serves one of two activity types, chosen by kind: 0 for
 * MM_MarketingTemplateMainActivity and 1 for MM_MarketingTemplateMainActivityTab. The page count
 * and titles come from that activity's categories list, and the page fragments come from its
 * fragments list. instantiateItem records each live fragment in fragmentCache by position and
 * destroyItem drops it, while setPrimaryItem keeps primaryFragment pointing at the current page.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;

public final class MarketingPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Set only by the constructors and used in every override to pick which activity type source
     * is cast to; any value other than 0 takes the tab-activity branch.
     */
    public final int kind;
    public final BaseActivity source;

    public MarketingPagerAdapter(MM_MarketingTemplateMainActivity main, androidx.fragment.app.FragmentManager fm) {
        // Behavior 0 is FragmentStatePagerAdapter's set-user-visible-hint mode, so page fragments
        // get setUserVisibleHint calls as the current page changes.
        super(fm, 0);
        this.kind = 0;
        this.source = main;
        this.fragmentCache = new SparseArray<>();
    }

    public MarketingPagerAdapter(MM_MarketingTemplateMainActivityTab tab, androidx.fragment.app.FragmentManager fm) {
        super(fm, 0);
        this.kind = 1;
        this.source = tab;
        this.fragmentCache = new SparseArray<>();
    }

    /**
     * Holds only fragments that are currently instantiated: put in instantiateItem and removed in
     * destroyItem, keyed by page position.
     */
    public final SparseArray fragmentCache;
    /**
     * The fragment last passed to setPrimaryItem, that is, the page the pager currently shows.
     */
    public Fragment primaryFragment;

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Both branches do the same thing: remove the position from the cache before the base
        // class detaches and saves the fragment state.
        switch (this.kind) {
            case 0:
                this.fragmentCache.remove(position);
                super.destroyItem(container, position, object);
                break;
            default:
                this.fragmentCache.remove(position);
                super.destroyItem(container, position, object);
                break;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                // The count comes from categories while getItem indexes fragments, so fragments
                // must hold at least as many entries as categories.
                return ((MM_MarketingTemplateMainActivity) this.source).categories.size();
            default:
                return ((MM_MarketingTemplateMainActivityTab) this.source).categories.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.kind) {
            case 0:
                // Returns the activity's prebuilt fragment for this position rather than creating
                // a new one.
                Fragment fragment = (Fragment) ((MM_MarketingTemplateMainActivity) this.source).fragments.get(position);
                return fragment;
            default:
                Fragment fragment2 = (Fragment) ((MM_MarketingTemplateMainActivityTab) this.source).fragments.get(position);
                return fragment2;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (this.kind) {
            case 0:
                MM_MarketingTemplateMainActivity mainActivity = (MM_MarketingTemplateMainActivity) this.source;

                String mainTitle = "";
                // A null list, a null entry or a null name each produce an empty title instead of
                // an exception.
                if (mainActivity.categories != null && mainActivity.categories.get(position) != null && ((CategoryItem) mainActivity.categories.get(position)).getName() != null) {
                    mainTitle = ((CategoryItem) mainActivity.categories.get(position)).getName();
                }
                return mainTitle;
            default:
                MM_MarketingTemplateMainActivityTab tabActivity = (MM_MarketingTemplateMainActivityTab) this.source;

                String tabTitle = "";
                if (tabActivity.categories != null && tabActivity.categories.get(position) != null && ((CategoryItem) tabActivity.categories.get(position)).getName() != null) {
                    tabTitle = ((CategoryItem) tabActivity.categories.get(position)).getName();
                }
                return tabTitle;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        switch (this.kind) {
            case 0:
                // The base class may hand back a fragment restored from saved state rather than
                // calling getItem, so whatever it returns is what gets cached.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                this.fragmentCache.put(position, fragment);
                return fragment;
            default:
                Fragment fragment2 = (Fragment) super.instantiateItem(container, position);
                this.fragmentCache.put(position, fragment2);
                return fragment2;
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        switch (this.kind) {
            case 0:
                // The identity check avoids reassigning when the same page is reported again.
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            default:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
        }
    }
}
