/*
 * Serves two buttons of the marketing fragment through one listener, chosen by the action code
 * given at construction. Action 0 shows the loading bar when it exists and reloads categories with
 * a null argument. Any other action opens the export dialog tagged marketing_tab, but only while
 * the activity is alive and the fragment is attached.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MarketingFragment fragment;

    public FragmentClickListener(MarketingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MarketingFragment fragment;
        switch(this.action) {
            case 0:
                fragment = this.fragment;
                if (fragment.loadingBar != null) {
                    fragment.loadingBar.setVisibility(View.VISIBLE);
                }

                fragment.showCategories(null);
                break;
            default:
                fragment = this.fragment;

                // Errors from opening the dialog are printed, not thrown.
                try {
                    FragmentActivity activity = fragment.getActivity();
                    if (AppUtils.isActivityAlive(activity) && fragment.isAdded()) {
                        DialogManager.getInstance().showExport(activity, "marketing_tab", -1, false, null);
                        break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }

    }
}
