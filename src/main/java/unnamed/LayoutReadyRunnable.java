package unnamed;

import com.menu.maker.ui.QR_Code.activity.MM_SeeAllMenuTemplateActivity;

/**
 * Posted once the template pager of MM_SeeAllMenuTemplateActivity is laid out: it turns to the
 * page of the category the screen was opened for (its "catalog_id" extra). Without one, or when
 * that category is not listed, the first page stays.
 */
public final class LayoutReadyRunnable implements Runnable {
    public final MM_SeeAllMenuTemplateActivity activity;

    public LayoutReadyRunnable(MM_SeeAllMenuTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AppUtils.isContextAlive(activity) || activity.viewPager == null || activity.catalogId == 0
                || activity.categories == null) {
            return;
        }
        for (int i = 0; i < activity.categories.size(); i++) {
            CategoryItem category = activity.categories.get(i);
            if (category != null && category.getCatalogId() != null && category.getCatalogId() == activity.catalogId) {
                activity.viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }
}
