package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

/**
 * Two fragments share this adapter. Kind 0 means the target is a CategoryListFragment and any
 * other kind means a FeaturedCategoryFragment, so a mismatched pair throws ClassCastException on
 * the first callback.
 */
public final class CallbackAdapter2 implements RenderCallback {
    public final int kind;
    public final BaseFragment2 target;

    public CallbackAdapter2(BaseFragment2 obj, int size) {
        this.kind = size;
        this.target = obj;
    }

    @Override
    public final void onError(String message) {
        switch (this.kind) {
            case 0:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                SwipeRefreshLayout swipeRefreshLayout = categoryListFragment.refreshLayout;
                // The refresh layout can be null once the view is gone, so stopping the spinner is
                // guarded.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                categoryListFragment.showEmptyState();
                // Only the two home activities get the tooltip, and only while alive. Any other
                // host gets no message, and errors are logged and swallowed.
                try {
                    if (AppUtils.isContextAlive(categoryListFragment.activity)) {
                        Activity context = categoryListFragment.activity;
                        if (context instanceof MM_HomeCardMainActivity) {
                            ((MM_HomeCardMainActivity) context).showSnackbar(message);
                        } else if (context instanceof MM_HomeCardMainActivityTab) {
                            ((MM_HomeCardMainActivityTab) context).showTooltip(message);
                        }
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                FeaturedCategoryFragment featuredCategoryFragment = (FeaturedCategoryFragment) this.target;
                View view = featuredCategoryFragment.loadingText;
                if (view != null) {
                    view.setVisibility(8);
                }
                View view2 = featuredCategoryFragment.errorView;
                // The error view is shown only when both views exist. If either is missing,
                // neither is touched.
                if (view2 != null && featuredCategoryFragment.errorProgress != null) {
                    view2.setVisibility(0);
                    featuredCategoryFragment.errorProgress.setVisibility(8);
                }
                try {
                    if (AppUtils.isContextAlive(featuredCategoryFragment.activity)) {
                        Activity context2 = featuredCategoryFragment.activity;
                        if (context2 instanceof MM_HomeCardMainActivity) {
                            ((MM_HomeCardMainActivity) context2).showSnackbar(message);
                        } else if (context2 instanceof MM_HomeCardMainActivityTab) {
                            ((MM_HomeCardMainActivityTab) context2).showTooltip(message);
                        }
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onItemChanged(CategoryResponse categoryResponse2) {
        switch (this.kind) {
            case 0:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.target;
                SwipeRefreshLayout swipeRefreshLayout = categoryListFragment.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The spinner and loading state are cleared before the list is filled, so a slow
                // populate never shows both.
                categoryListFragment.hideLoading();
                categoryListFragment.populateCategories(categoryResponse2);
                return;
            default:
                FeaturedCategoryFragment featuredCategoryFragment = (FeaturedCategoryFragment) this.target;
                View view = featuredCategoryFragment.loadingText;
                if (view != null) {
                    view.setVisibility(8);
                }
                featuredCategoryFragment.hideErrorView();
                featuredCategoryFragment.loadCategories(categoryResponse2);
                featuredCategoryFragment.selectCurrentTab();
                return;
        }
    }
}
