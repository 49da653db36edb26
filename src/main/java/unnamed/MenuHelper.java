package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * State of the editor's "pro features used" prompt: the host activity, the open prompt dialog and
 * the template details (category, template id and name, source screen, search text, type, ratio,
 * design name, whether it was created from scratch) that the paywall receives when the user taps
 * the premium button.
 */
public final class MenuHelper {
    public final FragmentActivity activity;
    public final Activity hostActivity;
    public Dialog dialog;
    public Dialog sheetDialog;
    public String categoryName;
    public String templateId;
    public String templateName;
    public String isFrom;
    public String searchText;
    public String templateType;
    public String isCyo;
    public int isFreeTemplate;
    public String ratio;
    public String name;
    public boolean isPro;

    public MenuHelper(Activity hostActivity, FragmentActivity activity) {
        this.activity = activity != null ? activity
                : hostActivity instanceof FragmentActivity ? (FragmentActivity) hostActivity : null;
        this.hostActivity = hostActivity;
    }
}
