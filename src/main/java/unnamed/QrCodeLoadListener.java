/*
 * Volley listener for one page of the template list on the tablet QR share screen. It removes the
 * loading rows, drops templates whose json id is already shown and appends the rest to the
 * activity's qrItems with a range insert. It then calls the activity's error-view and empty-state
 * updates, and sets the adapter's paging fields from the response's next-page flag.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

import java.util.ArrayList;

public final class QrCodeLoadListener implements Response.Listener {
    public final MM_ShareQrCodeActivityTab activity;
    public final Integer page;

    public QrCodeLoadListener(MM_ShareQrCodeActivityTab activity, Integer page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onResponse(Object o) {
        CardListResponse response = (CardListResponse) o;
        String tag = MM_ShareQrCodeActivityTab.TAG;
        MM_ShareQrCodeActivityTab activity = this.activity;
        activity.removeLoadingItem();
        activity.removeTrailingLoader();
        // If the activity is gone, or the response lacks data or a next-page flag, only the
        // loaders are removed.
        if (!AppUtils.isContextAlive(activity) || response == null || response.getData() == null
                || response.getData().getIsNextPage() == null) {
            return;
        }
        ArrayList list = response.getData().getTemplateList();
        ArrayList qrItems = activity.qrItems;
        Integer requestedPage = page;
        if (list != null && response.getData().getTemplateList().size() > 0) {
            // Set to FALSE while a page brings templates; the last-page branch below sets it to
            // TRUE.
            activity.templateAdapter.hasMore = Boolean.FALSE;
            response.getData().getTemplateList().size();
            ArrayList list1 = response.getData().getTemplateList();
            ArrayList list2 = new ArrayList<>();
            // When nothing is shown yet, the whole page is taken. Otherwise, with shown ids 5 and
            // 7 and page ids 7 and 9, only id 9 is kept. A template with a null json id never
            // matches, so it is always kept.
            if (qrItems.size() == 0) {
                list2.clear();
                list2.addAll(list1);
            } else if (list1 != null && list1.size() != 0) {
                // Keep only templates whose json id is not already in the list.
                for (MenuTemplate template : (ArrayList<MenuTemplate>) list1) {
                    Integer intValue = template.getJsonId();
                    int found = 0;
                    for (MenuTemplate existing : (ArrayList<MenuTemplate>) qrItems) {
                        if (existing != null && existing.getJsonId() != null && existing.getJsonId().equals(intValue)) {
                            found = 1;
                        }
                    }
                    if (found == 0) {
                        list2.add(template);
                    }
                }
            }
            ArrayList list3 = new ArrayList<>(list2);
            // On page 1 the new items also replay the bottom-up layout animation, and a page 1
            // with nothing new goes to refreshTemplates instead. Later pages always append, even
            // with a zero-length range.
            if (requestedPage.intValue() == 1) {
                if (list3.size() > 0) {
                    String tag1 = MM_ShareQrCodeActivityTab.TAG;
                    list3.size();
                    int start = qrItems.size();
                    qrItems.addAll(list3);
                    StickerPagerAdapter adapter = activity.templateAdapter;
                    adapter.notifyItemRangeInserted(start, list3.size());
                    View view = activity.templateRecycler;
                    if (view != null) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(view.getContext(),
                                R.anim.layout_animation_from_bottom);
                        activity.templateRecycler.setLayoutAnimation(controller);
                        activity.templateRecycler.scheduleLayoutAnimation();
                    }
                } else {
                    String tag1 = MM_ShareQrCodeActivityTab.TAG;
                    MM_ShareQrCodeActivityTab.refreshTemplates(activity, requestedPage, response.getData().getIsNextPage());
                }
            } else {
                int start = qrItems.size();
                qrItems.addAll(list3);
                StickerPagerAdapter adapter = activity.templateAdapter;
                adapter.notifyItemRangeInserted(start, list3.size());
            }
        } else {
            // A missing or empty template list also goes to refreshTemplates with the page number
            // and the next-page flag.
            MM_ShareQrCodeActivityTab.refreshTemplates(activity, requestedPage, response.getData().getIsNextPage());
        }
        String tag1 = MM_ShareQrCodeActivityTab.TAG;
        qrItems.size();
        // A non-empty list updates both the error view and the empty state; an empty list updates
        // only the empty state.
        if (qrItems.size() > 0) {
            activity.updateErrorView();
            MM_ShareQrCodeActivityTab.updateEmptyState(activity);
        } else if (qrItems.size() == 0) {
            MM_ShareQrCodeActivityTab.updateEmptyState(activity);
        }
        if (response.getData().getIsNextPage()) {
            // pageSize is set to the page after this one, for example 3 after page 2.
            activity.templateAdapter.pageSize = requestedPage.intValue() + 1;
            activity.templateAdapter.getClass();
        } else {
            activity.templateAdapter.hasMore = Boolean.TRUE; // last page: the list's scroll listener asks for no more
            activity.removeLoadingItem();
            activity.removeTrailingLoader();
            if (!activity.isLastPageReached) {
                // No templates ship with the app, so the last page adds nothing more.
                new ArrayList<>();
            }
            // The flag stays true, so later last-page responses skip the check above.
            activity.isLastPageReached = true;
        }
    }
}
