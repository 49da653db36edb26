/*
 * Serves two controls of the marketing template screen, picked by the action code. Action 0 shows
 * the error progress bar and reloads categories with a null argument. Any other action opens the
 * export dialog tagged marketing_category_screen, but only while the activity is alive. It passes
 * the screen's template, its poster QR flag and its replacement QR image file.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;

public final class MarketingTabClickListener implements View.OnClickListener {
    public final int action;
    public final MM_MarketingTemplateMainActivityTab activity;

    public MarketingTabClickListener(MM_MarketingTemplateMainActivityTab activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MM_MarketingTemplateMainActivityTab activity;
        switch(this.action) {
            case 0:
                activity = this.activity;
                activity.errorProgressBar.setVisibility(View.VISIBLE);
                activity.loadCategories(null);
                break;
            default:
                String tag = MM_MarketingTemplateMainActivityTab.TAG;

                // Errors from opening the dialog are printed, not thrown.
                try {
                    activity = this.activity;
                    if (AppUtils.isActivityAlive(activity)) {
                        DialogManager.getInstance().showExport(activity, "marketing_category_screen", activity.menuTemplate, activity.is_poster_qr, activity.replaceQrImageFile);
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }

    }
}
