/*
 * Handles both buttons of the last-edit dialog through the host's shared listJson. The positive
 * path dismisses the dialog, takes the first page of that list, fills in defaults for missing
 * flags and opens the editor. The negative path may write the list back to storage, then shows an
 * info dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

/**
 * Buttons of the phone home screen's "continue your last edit" dialog (as PremiumActionHandler on
 * the tablet): positive opens the latest design (host.listJson) in the editor; negative stores
 * that the dialog is not wanted for it again and tells where to find the design.
 */
public final class LastEditDialogListener implements DialogButtonCallback {
    public final MM_HomeCardMainActivity host;

    public LastEditDialogListener(MM_HomeCardMainActivity host) {
        this.host = host;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            MultiPageJsonList json = host.listJson;
            // A null or empty page list just returns, so nothing opens, though the dialog is
            // already dismissed.
            if (json == null || json.getJsonListObjArrayList() == null || json.getJsonListObjArrayList().isEmpty()) {
                return;
            }
            MenuTemplate page = (MenuTemplate) json.getJsonListObjArrayList().get(0);
            if (page == null) {
                return;
            }
            // Missing values get defaults: isFree becomes 1 and reEditId becomes -1. isOffline is
            // 1 only when stored as exactly 1, so null or 2 gives 0.
            int isFree = page.getIsFree() != null ? page.getIsFree() : 1;
            int reEditId = json.getReEdit_Id() != null ? json.getReEdit_Id() : -1;
            int isOffline = json.getIsOffline() != null && json.getIsOffline() == 1 ? 1 : 0;
            host.openEditor(isOffline, reEditId, isFree, page.isMarketingTemplate());
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            MultiPageJsonList lastEdit = host.listJson;
            if (lastEdit == null) {
                return;
            }
            // The flag is saved only when a provider row with this id exists. The whole list is
            // serialized with Gson and replaces that design's stored JSON.
            if (lastEdit.getReEdit_Id() != null && host.dbHelper != null
                    && ViewHelpers.existsInProvider(lastEdit.getReEdit_Id(), host.dbHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                lastEdit.setShowLastEditDialog(false);
                host.getDesignRepository().updateDesignJson(lastEdit.getReEdit_Id(), GsonProvider.getGson().toJson(lastEdit));
            }
            // The info dialog comes up whether or not anything was saved, but only while the host
            // is alive.
            AppDialog okDialog = ConfirmDialogFragment2.ofOk(host.getString(R.string.lastedit_dialog_info),
                    host.getString(R.string.re_edit_dialog_msg), host.getString(R.string.re_edit_dialog_ok_op));
            okDialog.callback = new ViewActionHandler(25);
            if (AppUtils.isContextAlive(host)) {
                AppDialog.show(okDialog, host);
            }
        }
    }
}
