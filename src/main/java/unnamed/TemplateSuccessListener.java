package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

import java.util.ArrayList;

/**
 * Volley listener of one page of QR templates on the phone share-QR screen (loadTemplatePage ->
 * CardListResponse), the twin of the tablet's QrCodeLoadListener. The loading rows go first;
 * templates whose json id is already listed are dropped and the rest appended (page 1 with the
 * list animation). An empty page is handed to loadMoreTemplates. The next page number is kept on
 * the adapter while the server has more, as is whether the list may ask for it.
 */
public final class TemplateSuccessListener implements Response.Listener {
    public final MM_ShareQrCodeActivity activity;
    public final Integer page;

    public TemplateSuccessListener(MM_ShareQrCodeActivity activity, Integer page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Object o) {
        CardListResponse response = (CardListResponse) o;
        MM_ShareQrCodeActivity screen = this.activity;
        screen.removeLoadingFooter();
        screen.removeLoadingItem();
        if (!AppUtils.isContextAlive(screen) || response == null || response.getData() == null
                || response.getData().getIsNextPage() == null) {
            return;
        }
        boolean hasNext = response.getData().getIsNextPage();
        ArrayList<MenuTemplate> items = screen.templateItems;
        ArrayList<MenuTemplate> received = response.getData().getTemplateList();
        ArrayList<MenuTemplate> fresh = new ArrayList<>();
        if (received != null) {
            for (MenuTemplate template : received) {
                if (template != null && !isListed(items, template.getJsonId())) {
                    fresh.add(template);
                }
            }
        }
        StickerPagerAdapter adapter = screen.templateAdapter;
        if (fresh.isEmpty()) {
            MM_ShareQrCodeActivity.loadMoreTemplates(screen, page.intValue(), hasNext);
        } else {
            int before = items.size();
            items.addAll(fresh);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(before, fresh.size());
            }
            if (page.intValue() == 1 && screen.staticTemplateList != null) {
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(screen.staticTemplateList.getContext(),
                        R.anim.layout_animation_from_bottom);
                screen.staticTemplateList.setLayoutAnimation(controller);
                screen.staticTemplateList.scheduleLayoutAnimation();
            }
        }
        if (items.size() > 0) {
            screen.updateErrorView();
        }
        MM_ShareQrCodeActivity.updateEmptyState(screen);
        if (adapter != null) {
            // Loading is over; after the last page the list's scroll listener asks for no more.
            adapter.hasMore = Boolean.valueOf(!hasNext);
            if (hasNext) {
                adapter.pageSize = page.intValue() + 1;
            }
        }
        screen.hasMoreTemplates = hasNext;
    }

    private static boolean isListed(ArrayList<MenuTemplate> items, Integer jsonId) {
        if (jsonId == null || items == null) {
            return false;
        }
        for (MenuTemplate existing : items) {
            if (existing != null && jsonId.equals(existing.getJsonId())) {
                return true;
            }
        }
        return false;
    }
}
