package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of popular tags for the template search sheet (SearchTemplateSheet.loadTags ->
 * SearchTagResponse). The progress, the loading rows and the error view go first; tags whose id is
 * already listed are dropped and the rest appended. A first page that brings nothing new is
 * handled as a failed first page (the error view when no tags are shown).
 */
public final class TagsResponseListener implements Response.Listener {
    public final SearchTemplateSheet sheet;
    public final Integer page;

    public TagsResponseListener(SearchTemplateSheet sheet, Integer page) {
        this.sheet = sheet;
        this.page = page;
    }

    @Override
    public void onResponse(Object result) {
        SearchTagResponse response = (SearchTagResponse) result;
        SearchTemplateSheet sheet = this.sheet;
        sheet.removeTagProgressItem();
        sheet.removeTagLoader();
        sheet.hideErrorView();
        if (!AppUtils.isContextAlive(sheet.context) || !sheet.isAdded() || sheet.tagAdapter == null) {
            return;
        }
        if (response == null || response.getData() == null) {
            SearchTemplateSheet.handleTagsError(sheet, page);
            return;
        }
        ArrayList<ListItem> received = response.getData().getItems();
        ArrayList current = sheet.tagList;
        ArrayList<ListItem> fresh = new ArrayList<>();
        if (received != null) {
            for (ListItem item : received) {
                if (item != null && !isListed(current, item.getId())) {
                    fresh.add(item);
                }
            }
        }
        if (fresh.isEmpty()) {
            if (page.intValue() == 1) {
                SearchTemplateSheet.handleTagsError(sheet, page);
            }
            return;
        }
        int before = current.size();
        current.addAll(fresh);
        sheet.tagAdapter.notifyItemRangeInserted(before, fresh.size());
    }

    private static boolean isListed(ArrayList current, Integer id) {
        if (id == null) {
            return false;
        }
        for (Object entry : current) {
            if (entry instanceof ListItem && id.equals(((ListItem) entry).getId())) {
                return true;
            }
        }
        return false;
    }
}
