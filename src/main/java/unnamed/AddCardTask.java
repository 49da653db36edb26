/*
 * Inserts a template card as a new editor page directly after the host dialog's selected page,
 * then moves the shared page counters forward. The action chosen at construction picks between two
 * nearly identical paths. Both build an editor fragment for the card, add it to the editor's page
 * list and pager adapter at selectedIndex + 1, and post a page switch. Action 0 also adds a null
 * slot to the bitmap cache and records the card as the host's selected page. Afterward the host's
 * selectedIndex is overwritten from the static AppConstants.currentPageIndex, so the two are equal
 * after each completed run.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class AddCardTask
    implements Runnable
{

    public final AddPageDialogFragment host;
    /**
     * 0 selects the path that adds a bitmap-cache slot and scrolls one past the new page; any
     * other value takes the default path.
     */
    public final int action;
    public final MenuTemplate card;

    public AddCardTask(AddPageDialogFragment addpagedialogfragment, MenuTemplate menutemplate, int i)
    {
        action = i;
        host = addpagedialogfragment;
        card = menutemplate;
    }



	@Override
	public final void run()
    {
        switch (this.action)
        {
            case 0:
                if (host.editor == null)
                {
                    // Without an editor nothing is inserted and the counters stay unchanged.
                    return;
                }
                final MenuTemplate added = card;
                int i = host.selectedIndex + 1;
                ArrayList entries = BitmapCache.instance.bitmaps;
                // A null slot goes in at the new page's position, so later cached entries shift
                // along with the pages; an absent or empty cache is left alone. With selectedIndex
                // 2 the null lands at index 3.
                if (entries != null && entries.size() > 0)
                {
                    entries.add(i, null);
                }
                final MenuEditorFragment page2 = host.editor;
                int i1 = host.selectedIndex;
                // The card is only inserted when the selection points inside a non-empty page
                // list; otherwise the counters below still advance.
                if (i1 >= 0 && page2.pageIds != null && page2.pageIds.size() > 0 && i1 < page2.pageIds.size() && page2.pageAdapter != null)
                {
                    PageSwitchRunnable pageSwitchRunnable;
                    Bundle bundle = new Bundle();
                    bundle.putInt("re_edit_id", page2.reEditId2);
                    bundle.putBoolean("is_come_from_my_design", page2.isFontLoaded);
                    bundle.putBoolean("is_fresh_card", page2.isFirstVisit);
                    // The editor fragment gets the card and the editor's flags through its
                    // arguments, and the editor itself as both of its callbacks.
                    bundle.putSerializable("json_obj", added);
                    final EditorFragment fragment = new EditorFragment();
                    fragment.setArguments(bundle);
                    fragment.editorCallback = page2;
                    fragment.toolsFragment = page2;
                    // Page list and adapter both receive the card at i1 + 1, keeping the two lists
                    // aligned; with i1 = 2 the new page sits at position 3.
                    page2.pageIds.add(i1 + 1, added);
                    FragmentListAdapter.insertFragment(page2.pageAdapter, fragment, i1 + 1);
                    if (page2.currentRecord != null)
                    {
                        // The record is handed the updated page list so it matches what the pager
                        // shows.
                        page2.currentRecord.setJsonListObjArrayList(page2.pageIds);
                    }
                    if (page2.pageCountText != null)
                    {
                        page2.pageCountText.setText(String.valueOf(page2.pageAdapter.fragments.size()));
                    }
                    page2.pageAdapter.notifyDataSetChanged();
                    // Raising the offscreen limit to the page count keeps every page's fragment
                    // alive in the pager.
                    page2.pagePager.setOffscreenPageLimit(page2.pageAdapter.fragments.size());
                    pageSwitchRunnable = new PageSwitchRunnable(page2, i1, 2);
                    // Posting defers the page switch until after the pager has handled the data
                    // change; it is given the old index i1.
                    page2.pagePager.post(pageSwitchRunnable);
                }
                host.selectedPage = added;
                // The static counter, not the old selectedIndex, decides the new selection, and
                // savedPageCounter is kept equal to it.
                AppConstants.currentPageIndex++;
                host.adapter.notifyDataSetChanged();
                AppConstants.savedPageCounter = AppConstants.currentPageIndex;
                host.selectedIndex = AppConstants.currentPageIndex;
                if (host.pageList != null)
                {
                    host.pageList.scrollToPosition(host.selectedIndex + 1);
                }
                host.updateProTags();
                return;
            default:
                final MenuEditorFragment page1 = host.editor;
                if (page1 != null)
                {
                    // This path also requires a non-null card; the index upper bound is only
                    // checked against pageIds below.
                    if (host.selectedIndex >= 0 && card != null)
                    {
                        final MenuTemplate mainjsonobj = card;
                        int j = host.selectedIndex;
                        if (page1.pageIds != null && page1.pageIds.size() > 0 && j < page1.pageIds.size() && page1.pageAdapter != null)
                        {
                            Bundle bundle = new Bundle();
                            bundle.putInt("re_edit_id", page1.reEditId2);
                            bundle.putBoolean("is_come_from_my_design", page1.isFontLoaded);
                            bundle.putBoolean("is_fresh_card", page1.isFirstVisit);
                            bundle.putSerializable("json_obj", mainjsonobj);
                            final EditorFragment fragment = new EditorFragment();
                            fragment.setArguments(bundle);
                            fragment.editorCallback = page1;
                            fragment.toolsFragment = page1;
                            page1.pageIds.add(j + 1, mainjsonobj);
                            FragmentListAdapter.insertFragment(page1.pageAdapter, fragment, j + 1);
                            if (page1.currentRecord != null)
                            {
                                page1.currentRecord.setJsonListObjArrayList(page1.pageIds);
                            }
                            if (page1.pageCountText != null)
                            {
                                page1.pageCountText.setText(String.valueOf(page1.pageAdapter.fragments.size()));
                            }
                            page1.pageAdapter.notifyDataSetChanged();
                            page1.pagePager.setOffscreenPageLimit(page1.pageAdapter.fragments.size());
                            page1.pagePager.post(new PageSwitchRunnable(page1, j, 3));
                        }
                    }
                    AppConstants.currentPageIndex++;
                    host.adapter.notifyDataSetChanged();
                    AppConstants.savedPageCounter = AppConstants.currentPageIndex;
                    host.selectedIndex = AppConstants.currentPageIndex;
                    // Unlike action 0, pageList is used without a null check and the scroll
                    // targets selectedIndex itself.
                    host.pageList.scrollToPosition(host.selectedIndex);
                    host.updateProTags();
                }
                return;
        }
    }

}
