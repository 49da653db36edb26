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
public final class CategoryFetchCallback implements RenderCallback {
    public final int kind;
    public final BaseFragment2 target;

    public CategoryFetchCallback(BaseFragment2 target, int kind) {
        this.kind = kind;
        this.target = target;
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
                View loadingText = featuredCategoryFragment.loadingText;
                if (loadingText != null) {
                    loadingText.setVisibility(View.GONE);
                }
                View errorView = featuredCategoryFragment.errorView;
                // The error view is shown only when both views exist. If either is missing,
                // neither is touched.
                if (errorView != null && featuredCategoryFragment.errorProgress != null) {
                    errorView.setVisibility(View.VISIBLE);
                    featuredCategoryFragment.errorProgress.setVisibility(View.GONE);
                }
                try {
                    if (AppUtils.isContextAlive(featuredCategoryFragment.activity)) {
                        Activity context = featuredCategoryFragment.activity;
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
        }
    }

    @Override
    public final void onItemChanged(CategoryResponse categoryResponse) {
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
                categoryListFragment.populateCategories(categoryResponse);
                return;
            default:
                FeaturedCategoryFragment featuredCategoryFragment = (FeaturedCategoryFragment) this.target;
                View loadingText = featuredCategoryFragment.loadingText;
                if (loadingText != null) {
                    loadingText.setVisibility(View.GONE);
                }
                featuredCategoryFragment.hideErrorView();
                featuredCategoryFragment.loadCategories(categoryResponse);
                featuredCategoryFragment.selectCurrentTab();
                return;
        }
    }
}
