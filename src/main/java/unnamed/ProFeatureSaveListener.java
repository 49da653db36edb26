/*
 * Opens the startup paywall from the editor save flow, then dismisses the helper's dialog. Users
 * with the ad-free purchase get the paywall with an empty bundle. Other users get a bundle marked
 * as coming from the editor save; it holds the six pro-feature strings given at construction plus
 * every template detail of the MenuHelper that is non-empty. No paywall opens when the helper's
 * activity is no longer alive, but the dialog is still dismissed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ProFeatureSaveListener implements View.OnClickListener {
    public final MenuHelper item;
    public final String textFeatures;
    public final String imageFeatures;
    public final String backgroundFeatures;
    public final String frameFeatures;
    public final String commonFeatures;
    public final String menuFeatures;

    /**
     * The six strings are stored as given and copied into the bundle unchanged, nulls included.
     */
    public ProFeatureSaveListener(MenuHelper dialogHolder, String textFeatures, String imageFeatures, String backgroundFeatures, String frameFeatures, String commonFeatures, String menuFeatures) {
        this.item = dialogHolder;
        this.textFeatures = textFeatures;
        this.imageFeatures = imageFeatures;
        this.backgroundFeatures = backgroundFeatures;
        this.frameFeatures = frameFeatures;
        this.commonFeatures = commonFeatures;
        this.menuFeatures = menuFeatures;
    }

    @Override
    public final void onClick(View view) {
        boolean isPurchased = AppSettings.getInstance().isPurchaseAdFree();
        MenuHelper item = this.item;
        // Users with the ad-free purchase still reach the paywall, only without any feature or
        // template extras.
        if (isPurchased) {
            if (AppUtils.isContextAlive(item.activity)) {
                Bundle bundle = new Bundle();
                PaywallManager.getInstance().showStartupPaywall(item.activity, bundle);
            }
        } else if (AppUtils.isContextAlive(item.activity)) {
            Bundle bundle = CrashReporter.bundleOf("come_from", "editor_save");
            bundle.putString("text_pro_features", this.textFeatures);
            bundle.putString("img_pro_features", this.imageFeatures);
            bundle.putString("bg_pro_features", this.backgroundFeatures);
            bundle.putString("frame_pro_features", this.frameFeatures);
            bundle.putString("common_pro_features", this.commonFeatures);
            bundle.putString("menu_pro_features", this.menuFeatures);
            // Each optional detail is added only when it is non-null and non-empty, so the paywall
            // sees a missing key rather than a blank value.
            if (!(item.categoryName == null || item.categoryName.isEmpty())) {
                bundle.putString("category_name", item.categoryName);
            }
            if (!(item.templateId == null || item.templateId.isEmpty())) {
                bundle.putString("template_id", "" + item.templateId);
            }
            if (!(item.templateName == null || item.templateName.isEmpty())) {
                bundle.putString("template_name", item.templateName);
            }
            if (!(item.isCyo == null || item.isCyo.isEmpty())) {
                bundle.putString("is_cyo", item.isCyo);
            }
            if (!(item.isFrom == null || item.isFrom.isEmpty())) {
                bundle.putString("is_from", item.isFrom);
            }
            if (!(item.searchText == null || item.searchText.isEmpty())) {
                bundle.putString("search_text", item.searchText);
            }
            if (!(item.templateType == null || item.templateType.isEmpty())) {
                bundle.putString("template_type", item.templateType);
            }
            if (!(item.name == null || item.name.isEmpty())) {
                bundle.putString("name", item.name);
            }
            if (!(item.ratio == null || item.ratio.isEmpty())) {
                bundle.putString("ratio", item.ratio);
            }
            // is_pro is always written, as text produced by string concatenation, whatever the
            // type of isPro.
            bundle.putString("is_pro", "" + item.isPro);
            PaywallManager.getInstance().showStartupPaywall(item.activity, bundle);
        }
        // Dismissal runs on every path, including when no paywall was opened.
        if (item.dialog != null) {
            item.dialog.dismiss();
        }
    }
}
