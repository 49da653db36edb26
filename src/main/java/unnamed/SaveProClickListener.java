/*
 * Click handler for the save action when pro features are involved. It records the multi-page
 * feature on the editor. For users without the ad-free purchase, it then opens the paywall with a
 * Bundle describing the pro features, template and entry point that led there. Afterwards it can
 * clear the recorded feature strings, and it dismisses the hosting dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class SaveProClickListener implements View.OnClickListener {
    public final MenuEditorFragment owner;
    /**
     * When true, the six feature strings on the editor are cleared after the paywall call, so the
     * next save starts with an empty record.
     */
    public final boolean resetAfterClick;
    public final Dialog dialog;
    
    public SaveProClickListener(MenuEditorFragment owner, boolean resetAfterClick, Dialog dialog) {
        this.owner = owner;
        this.resetAfterClick = resetAfterClick;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        MenuEditorFragment ctx = owner;
        
        // Appends to a comma-separated list: an empty note becomes "multi_page", and "bg" becomes
        // "bg, multi_page". contains is a substring test, so a note already holding that text is
        // left unchanged.
        if (!ctx.menuNote.contains("multi_page")) {
            ctx.menuNote += (ctx.menuNote.isEmpty() ? "" : ", ") + "multi_page";
        }
        
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            FragmentActivity activity = ctx.getActivity();
            // The bundle is built and the paywall shown only while the activity is alive. The
            // clearing and dismissal below run regardless.
            if (AppUtils.isContextAlive(activity)) {
                Bundle bundle = CrashReporter.createBundle("come_from", "editor_save");
                bundle.putString("text_pro_features", ctx.menuTitle);
                bundle.putString("img_pro_features", ctx.menuSubtitle);
                bundle.putString("bg_pro_features", ctx.menuFooter);
                bundle.putString("frame_pro_features", ctx.menuHeader);
                bundle.putString("common_pro_features", ctx.menuNote);
                bundle.putString("menu_pro_features", ctx.menuCaption);
                
                if (ctx.categoryName != null && !ctx.categoryName.isEmpty()) {
                    bundle.putString("category_name", ctx.categoryName);
                }
                
                // A template id of 0 counts as absent and is left out. The string keys below are
                // likewise added only when they are non-null and non-empty.
                if (ctx.templateId != 0) {
                    UiUtils.putIndexedString(new StringBuilder(""), ctx.templateId, bundle, "template_id");
                }
                
                if (ctx.templateName != null && !ctx.templateName.isEmpty()) {
                    bundle.putString("template_name", ctx.templateName);
                }
                
                if (ctx.isFrom != null && !ctx.isFrom.isEmpty()) {
                    bundle.putString("is_from", ctx.isFrom);
                }
                
                if (ctx.searchText != null && !ctx.searchText.isEmpty()) {
                    bundle.putString("search_text", ctx.searchText);
                }
                
                if (ctx.templateType != null && !ctx.templateType.isEmpty()) {
                    bundle.putString("template_type", ctx.templateType);
                }
                
                if (ctx.designName != null && !ctx.designName.isEmpty()) {
                    bundle.putString("name", ctx.designName);
                }
                
                if (ctx.ratio != null && !ctx.ratio.isEmpty()) {
                    bundle.putString("ratio", ctx.ratio);
                }
                
                // is_cyo is always added. When lastPageId is 1, is_pro is left out and is_from is
                // overwritten with create_tab. Otherwise is_pro is 1 when proFlag is 0, and 0 for
                // any other proFlag.
                UiUtils.putIndexedString(new StringBuilder(""), ctx.lastPageId, bundle, "is_cyo");
                
                if (ctx.lastPageId != 1) {
                    UiUtils.putIndexedString(new StringBuilder(""), ctx.proFlag != 0 ? 0 : 1, bundle, "is_pro");
                } else {
                    bundle.putString("is_from", "create_tab");
                }
                
                PaywallManager.getInstance()
                        .showStartupPaywall(activity, bundle);
            }
        }
        
        // This runs after the bundle is filled, so the paywall still receives the strings.
        // Reassigning the fields does not change values already stored in the bundle.
        if (resetAfterClick) {
            ctx.menuTitle = "";
            ctx.menuSubtitle = "";
            ctx.menuFooter = "";
            ctx.menuHeader = "";
            ctx.menuNote = "";
            ctx.menuCaption = "";
        }
        
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
