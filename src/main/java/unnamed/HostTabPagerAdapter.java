/*
 * Pages are fragments added with their titles. The ViewPager asks for the count, the fragment and
 * the title by position, and the adapter records the page shown in primaryItem. Every mode behaves
 * the same, except saveState, where modes 2 and 3 return null.
 */
package unnamed;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pager adapter shared by several hosts. mode records which constructor ran: 0 Catalog, 1 Tab, 2
 * MainMenu, 3 StickerBottomSheet, 4 ListTab.
 */
public final class HostTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * fragments and titles are parallel lists. Add only through addFragment so index i of one
     * matches index i of the other.
     */
    public final ArrayList fragments;
    /**
     * getPageTitle casts each entry to CharSequence, so titles must only hold the Strings passed
     * to addFragment.
     */
    public final ArrayList titles;
    /**
     * Null until the pager first calls setPrimaryItem. After that it holds the page the pager last
     * made current.
     */
    public Fragment primaryItem = null;
    public final int mode;
    public final Fragment host;


    public HostTabPagerAdapter(ListTabFragment host, FragmentManager fm) {
        // Behaviour 0 is FragmentPagerAdapter's user-visible-hint mode: pages off screen are not
        // held back to STARTED, and only the hint marks which page is current.
        super(fm, 0);
        this.mode = 4;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.host = host;
    }
    public HostTabPagerAdapter(CatalogListFragment host, FragmentManager fm) {
        super(fm, 0);
        this.mode = 0;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.host = host;
    }

    public HostTabPagerAdapter(StickerBottomSheet host, FragmentManager fm) {
        super(fm, 0);
        this.mode = 3;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.host = host;
    }

    public HostTabPagerAdapter(TabFragment host, FragmentManager fm) {
        super(fm, 0);
        this.mode = 1;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.host = host;
    }

    public HostTabPagerAdapter(MainMenuFragment host, FragmentManager fm) {
        super(fm, 0);
        this.mode = 2;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.host = host;
    }
    /**
     * Every mode appends the same way.
     */
    public void addFragment(Fragment fragment, String title) {
        // Callers must add every page before the adapter is set on the pager, or notify the
        // adapter afterwards, because getCount reads the list size directly.
        switch(this.mode) {
            case 1:

                this.fragments.add(fragment);
                this.titles.add(title);
                break;
            default:
                this.fragments.add(fragment);
                this.titles.add(title);
        }
    }

    /**
     * All modes return the same count. A position outside the lists throws
     * IndexOutOfBoundsException in getItem and getPageTitle.
     */
    @Override
    public final int getCount() {
        switch(this.mode) {
            case 0:
                return this.fragments.size();
            case 1:
                return this.fragments.size();
            case 2:
                return this.fragments.size();

            case 3:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position. After the activity is recreated, the restored fragment is used and the
        // list entry at that index is never attached.
        switch(this.mode) {
            case 0:
                return (Fragment)this.fragments.get(position);
            case 1:
                return (Fragment)this.fragments.get(position);
            case 2:
                return (Fragment)this.fragments.get(position);
            case 3:
                return (Fragment)this.fragments.get(position);
            default:
                return (Fragment)this.fragments.get(position);
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are matched to pages by index. For example, the second addFragment call gives
        // position 1 both its fragment and its title.
        switch(this.mode) {
            case 0:
                return (CharSequence)this.titles.get(position);
            case 1:
                return (CharSequence)this.titles.get(position);
            case 2:
                return (CharSequence)this.titles.get(position);
            case 3:
                return (CharSequence)this.titles.get(position);
            default:
                return (CharSequence)this.titles.get(position);
        }
    }

    @Override
    public Parcelable saveState() {
        // For the MainMenu and StickerBottomSheet hosts, the pager stores no adapter state, so
        // restoreState receives null for them.
        switch(this.mode) {
            case 2:
                return null;
            case 3:
                return null;
            default:
                return super.saveState();
        }
    }
    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        switch(this.mode) {
            case 0:
                // The pager passes the object instantiateItem returned, which here is always a
                // Fragment, so the cast holds. When swiping from page 0 to page 1, primaryItem
                // becomes fragment 1. Repeated calls for the same page leave it unchanged.
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment)object;
                }

                // The parent call comes after recording the page. It moves menu visibility and the
                // user-visible hint from the old page to the new one.
                super.setPrimaryItem(container, position, object);
                break;
            case 1:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                break;
            case 2:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                break;
            case 3:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                break;
            default:
                if (this.primaryItem != object) {
                    this.primaryItem = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                break;
        }

    }
}
