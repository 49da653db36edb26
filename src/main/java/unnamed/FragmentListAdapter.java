/*
 * Backs a ViewPager2 with a plain list of page fragments: the page count is the list size, each
 * position returns the stored fragment, and each fragment's hashCode serves as its item id, which
 * containsItem checks so FragmentStateAdapter can tell which pages still exist after a change.
 * insertFragment edits that list and then notifies the adapter.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;
    public final ArrayList titles;
    /** The same list as fragments (the page fragments in page order). */
    public final ArrayList items;

    public FragmentListAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.items = this.fragments;
    }

    /**
     * The page fragment at position, or null when position is outside the list.
     */
    public final Fragment getFragmentAt(int position) {
        if (position < 0 || position >= this.fragments.size()) {
            return null;
        }
        return (Fragment) this.fragments.get(position);
    }

    public final Fragment getFragment(int position) {
        return getFragmentAt(position);
    }

    public final Fragment getPageFragment(int position) {
        return getFragmentAt(position);
    }

    public final Fragment getItem(int position) {
        return getFragmentAt(position);
    }

    /**
     * Inserts only a fragment not yet added to a host, and only when position is not -1; any other
     * position must lie in 0..size or ArrayList.add throws. E.g. with three pages, inserting at 1
     * shifts old pages 1 and 2 to 2 and 3.
     */
    public static void insertFragment(final FragmentListAdapter fragmentListAdapter, final EditorFragment editorFragment, final int position) {
        fragmentListAdapter.getClass();
        if (!editorFragment.isAdded() && position != -1) {
            ArrayList fragments = fragmentListAdapter.fragments;
            fragments.add(position, editorFragment);
            fragmentListAdapter.notifyItemInserted(position);
            int size = fragments.size();
            // The range and full data-set notifications after the insert make the pager rebind
            // every page, not just the new one.
            fragmentListAdapter.notifyItemRangeChanged(position, size);
            fragmentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An id counts as present whenever a fragment in the list has it as its hashCode.
     */
    @Override
    public final boolean containsItem(long itemId) {
        for (Object fragment : this.fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position -1 yields null, but any other position outside the list throws from ArrayList.get,
     * unlike getFragmentAt.
     */
    @Override
    public final Fragment createFragment(int position) {
        ArrayList arrayList = this.fragments;
        if (arrayList != null && position != -1) {
            return (Fragment) arrayList.get(position);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    /**
     * The int hashCode widens to a long, so it equals what containsItem compares; e.g. hashCode -7
     * gives id -7L.
     */
    @Override
    public final long getItemId(int position) {
        return ((Fragment) this.fragments.get(position)).hashCode();
    }
}
