package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Clicks on FeaturedCategoryFragment (the home template tab). action 0 is the error view: the
 * progress shows and the categories are requested again. Any other action is the search field,
 * which opens the template search sheet.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final FeaturedCategoryFragment fragment;
    public final int action;

    public ClickAdapter(FeaturedCategoryFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        FeaturedCategoryFragment fragment = this.fragment;
        if (action == 0) {
            if (fragment.errorProgress != null) {
                fragment.errorProgress.setVisibility(View.VISIBLE);
            }
            fragment.loadCategories((CategoryResponse) null);
            return;
        }
        try {
            FragmentActivity activity = fragment.getActivity();
            if (AppUtils.isActivityAlive(activity) && fragment.isAdded()) {
                DialogManager.getInstance().showExport(activity, "template_tab", -1, false, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
