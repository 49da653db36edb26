/*
 * Click handler for MM_MarketingTemplateMainActivity whose mode picks the action. Mode 0 shows the
 * error progress bar and reloads categories with null; any other value opens the export dialog for
 * the activity's current template.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;

/**
 * Click listener for Marketing Template Main Activity.
 * Handles retry and export share actions.
 */
public final class TemplateClickListener implements View.OnClickListener {

    public final MM_MarketingTemplateMainActivity activity;
    public final int mode; // 0 = retry, otherwise export

    public TemplateClickListener(MM_MarketingTemplateMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }


    @Override
    public void onClick(View v) {
        if(mode == 0){
            activity.errorProgressBar.setVisibility(View.VISIBLE);
            activity.loadCategories(null);
        } else {
            try {
                // The dialog opens only while the activity is alive; any throwable is printed and
                // swallowed.
                if (AppUtils.isActivityAlive(activity)) {
                    DialogManager.getInstance().showExport(activity,"marketing_category_screen",activity.menuTemplate, activity.is_poster_qr, activity.replaceQrImageFile);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
