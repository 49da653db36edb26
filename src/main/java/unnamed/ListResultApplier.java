/*
 * A Runnable that applies one fetched page of designs to MyDesignFragment's list. Mode 0 handles
 * the first page: it replaces the contents of pendingItems, switches the empty view and refreshes
 * the whole adapter. Every other mode appends a later page and reports only the inserted range.
 * Both paths use the adapter's flagP to mark a short or empty page as the last one, and set
 * hasPendingUpdate to false when the adapter is present.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ListResultApplier implements Runnable
{
    public final int mode;
    public final MyDesignFragment host;
    public final ArrayList results;

    public ListResultApplier(MyDesignFragment host, ArrayList results, int mode)
    {
        this.mode = mode;
        this.host = host;
        this.results = results;
    }

    @Override
    public final void run()
    {
        ArrayList results = this.results;
        MyDesignFragment host = this.host;
        switch (mode)
        {
            case 0:
            {
                // A null or empty first page leaves pendingItems untouched, shows the empty view
                // and marks the list as finished.
                if (results == null || results.isEmpty())
                {
                    if (host.adapter != null)
                        host.adapter.flagP = true;
                    if (host.emptyView != null)
                        host.emptyView.setVisibility(View.VISIBLE);
                }
                else
                {
                    ArrayList items = new ArrayList<>();
                    if (results.size() > 0)
                        items.addAll(results);

                    ArrayList pendingItems = host.pendingItems;
                    // The shared list is cleared in place rather than replaced, so any holder of
                    // this same list reference sees the new contents.
                    pendingItems.clear();

                    if (items.size() > 0)
                    {
                        // The loading indicator is hidden only when the page actually has entries.
                        host.showLoading(false);
                        pendingItems.addAll(items);
                    }

                    if (host.adapter != null)
                        host.adapter.notifyDataSetChanged();

                    if (pendingItems.size() == 0)
                    {
                        if (host.emptyView != null)
                            host.emptyView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        if (host.emptyView != null)
                            host.emptyView.setVisibility(View.GONE);
                    }

                    // A page with fewer than 10 entries is the last one
                    if (results.size() < 10)
                    {
                        if (host.adapter != null)
                            host.adapter.flagP = true;
                    }
                    else
                    {
                        if (host.adapter != null)
                            host.adapter.flagP = false;
                    }
                }

                if (host.adapter != null)
                    host.adapter.hasPendingUpdate = false;
                break;
            }
            default:
            {
                if (results != null && !results.isEmpty())
                {
                    ArrayList pendingItems = host.pendingItems;
                    if (pendingItems != null && host.adapter != null)
                    {
                        // The size is read before addAll, so it is the start of the inserted
                        // range. For example, with 20 items and a page of 10, the adapter is told
                        // that 10 items were inserted at position 20.
                        int oldSize = pendingItems.size();
                        int newSize = results.size();

                        pendingItems.addAll(results);
                        host.adapter.hasPendingUpdate = false;
                        host.adapter.notifyItemRangeInserted(oldSize, newSize);

                        // A page of 7 sets flagP to true; a full page of 10 sets it to false.
                        if (newSize < 10)
                        {
                            if (host.adapter != null)
                                host.adapter.flagP = true;
                        }
                        else
                        {
                            if (host.adapter != null)
                                host.adapter.flagP = false;
                        }
                        // Returning here skips the fallback below, which would otherwise mark the
                        // list as finished.
                        return;
                    }
                }
                // This is reached on a null or empty page, or when pendingItems or the adapter is
                // null. Any of these is treated as the end of the list.
                if (host.adapter != null)
                    host.adapter.flagP = true;
                if (host.adapter != null)
                    host.adapter.hasPendingUpdate = false;
            }
        }
    }
}
