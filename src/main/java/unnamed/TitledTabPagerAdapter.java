/*
 * Supplies fragments and tab titles to a ViewPager through FragmentStatePagerAdapter, with the int
 * kind choosing where pages and titles come from. The int constructor gives two parallel lists
 * that addTab and addTabWithTitle fill in step, so the fragment and title at index i belong
 * together. The FeaturedCategoryFragment constructor sets kind 14, reads fragments from that
 * fragment's tabItems and titles from its categories, and uses pages as a position-keyed
 * SparseArray kept by instantiateItem and destroyItem. Some kinds skip saving state, and every
 * kind remembers the current primary fragment.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TitledTabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Kinds 0 to 13 use the parallel lists; any other value takes the default branches written for
     * the FeaturedCategoryFragment source.
     */
    public final int kind;
    /**
     * An ArrayList of fragments for list kinds, or a SparseArray of instantiated fragments for
     * kind 14.
     */
    public final Cloneable pages;
    /**
     * An ArrayList of titles for list kinds, or the FeaturedCategoryFragment for kind 14.
     */
    public final Object tabItems;
    /**
     * The object last passed to setPrimaryItem, cast to Fragment.
     */
    public Fragment primaryFragment;

    /**
     * Every branch, the default included, builds the same two empty lists, so kind changes only
     * later behaviour; behaviour constant 0 is BEHAVIOR_SET_USER_VISIBLE_HINT. Only kinds 0 to 13
     * suit this constructor: with another value, getCount, getItem and getPageTitle take their
     * default branch and cast the title list to FeaturedCategoryFragment, which throws
     * ClassCastException.
     */
    public TitledTabPagerAdapter(FragmentManager fragmentManager, int kind) {
        super(fragmentManager, 0);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 2:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 3:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 4:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 5:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 6:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 7:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 8:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 9:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 10:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 11:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 12:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            case 13:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
            default:
                this.tabItems = new ArrayList();
                this.pages = new ArrayList();
                break;
        }
    }

    /**
     * Adds the fragment and title at the same index, so getItem and getPageTitle stay aligned. For
     * list kinds only: on kind 14 the default branch casts the SparseArray to ArrayList and
     * throws. No notifyDataSetChanged is made here, so tabs added after the adapter is attached
     * need one from the caller.
     */
    public void addTab(Fragment fragment, CharSequence title) {
        switch (this.kind) {
            // Kinds 5 and 8 have their own branches, but they do exactly what the default does.
            case 5:
                ((ArrayList) this.pages).add(fragment);
                ((ArrayList) this.tabItems).add(title);
                break;
            case 8:
                ((ArrayList) this.pages).add(fragment);
                ((ArrayList) this.tabItems).add(title);
                break;
            default:
                ((ArrayList) this.pages).add(fragment);
                ((ArrayList) this.tabItems).add(title);
                break;
        }
    }

    /**
     * Same as addTab but with a String title; both methods feed the one title list.
     */
    public void addTabWithTitle(Fragment fragment, String title) {
        switch (this.kind) {
            // Kind 4 has its own branch, but it matches the default.
            case 4:
                ((ArrayList) this.pages).add(fragment);
                ((ArrayList) this.tabItems).add(title);
                break;
            default:
                ((ArrayList) this.pages).add(fragment);
                ((ArrayList) this.tabItems).add(title);
                break;
        }
    }

    /**
     * For kind 14 the position's SparseArray entry is removed before the base class destroys the
     * fragment, so pages holds only positions that are currently instantiated.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        switch (this.kind) {
            case 14:
                ((SparseArray) this.pages).remove(position);
                // The base class removes the fragment and, being a state adapter, keeps its saved
                // state for that position.
                super.destroyItem(container, position, object);
                break;
            default:
                super.destroyItem(container, position, object);
                break;
        }
    }

    @Override
    public final int getCount() {
        // List kinds count the fragments added so far, which always equals the title count because
        // both lists grow together.
        switch (this.kind) {
            case 0:
                return ((ArrayList) this.pages).size();
            case 1:
                return ((ArrayList) this.pages).size();
            case 2:
                return ((ArrayList) this.pages).size();
            case 3:
                return ((ArrayList) this.pages).size();
            case 4:
                return ((ArrayList) this.pages).size();
            case 5:
                return ((ArrayList) this.pages).size();
            case 6:
                return ((ArrayList) this.pages).size();
            case 7:
                return ((ArrayList) this.pages).size();
            case 8:
                return ((ArrayList) this.pages).size();
            case 9:
                return ((ArrayList) this.pages).size();
            case 10:
                return ((ArrayList) this.pages).size();
            case 11:
                return ((ArrayList) this.pages).size();
            case 12:
                return ((ArrayList) this.pages).size();
            case 13:
                return ((ArrayList) this.pages).size();
            default:
                // Kind 14 counts the FeaturedCategoryFragment's tabItems, not the SparseArray,
                // which holds only the pages currently instantiated.
                return ((FeaturedCategoryFragment) this.tabItems).tabItems.size();
        }
    }

    @Override
    public final Fragment getItem(int position) {
        // The position must be below getCount(). Otherwise the list get throws
        // IndexOutOfBoundsException.
        switch (this.kind) {
            case 0:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 1:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 2:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 3:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 4:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 5:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 6:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 7:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 8:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 9:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 10:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 11:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 12:
                return (Fragment) ((ArrayList) this.pages).get(position);
            case 13:
                return (Fragment) ((ArrayList) this.pages).get(position);
            default:
                // Kind 14 casts each tabItems entry to Fragment, so that list must hold fragments.
                return (Fragment) ((FeaturedCategoryFragment) this.tabItems).tabItems.get(position);
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // List kinds return the title stored with the fragment at the same index.
        switch (this.kind) {
            case 0:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 1:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 2:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 3:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 4:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 5:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 6:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 7:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 8:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 9:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 10:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 11:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 12:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            case 13:
                return (CharSequence) ((ArrayList) this.tabItems).get(position);
            default:
                // Kind 14 takes titles from categories, a separate list from the one counted, so
                // it needs at least getCount() entries.
                return ((CategoryItem) ((FeaturedCategoryFragment) this.tabItems).categories.get(position)).getName();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (this.kind) {
            case 14:
                // put replaces any earlier entry at this position, so the array keeps one fragment
                // per page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                ((SparseArray) this.pages).put(position, fragment);
                return fragment;
            default:
                return super.instantiateItem(container, position);
        }
    }

    /**
     * Kinds 0 to 4, 6, 7, 9 and 10 return null, so the ViewPager stores no adapter state for them;
     * kinds 5, 8 and 11 to 14 keep the base class's saved state.
     */
    @Override
    public Parcelable saveState() {
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 9:
                return null;
            case 10:
                return null;
            default:
                return super.saveState();
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every kind stores the current primary page before delegating. The reference check means
        // the cast runs only when the page changes, and a null object simply clears the field.
        switch (this.kind) {
            case 0:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                // The base call moves menu visibility and the user-visible hint to the new page,
                // as behaviour 0 selects.
                super.setPrimaryItem(container, position, object);
                break;
            case 1:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 2:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 3:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 4:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 5:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 6:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 7:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 8:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 9:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 10:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 11:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 12:
                if (this.primaryFragment != object) {
                    this.primaryFragment = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 13:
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

    public TitledTabPagerAdapter(FeaturedCategoryFragment featuredCategoryFragment, FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        // Kind 14 is set only by this constructor; the pages array starts empty and fills as the
        // pager instantiates pages.
        this.kind = 14;
        this.tabItems = featuredCategoryFragment;
        this.pages = new SparseArray();
    }
}
