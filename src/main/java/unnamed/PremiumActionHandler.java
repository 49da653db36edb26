/*
 * Drives the home screen after dialogs close and handles the last-edit dialog buttons, reading and
 * writing state only through the host activity. When a dialog closes, a user with the paywall
 * enabled and no ad-free purchase sees the offer screen. Otherwise, and after any dismissal, the
 * host handles a pending deep link and then either asks for notification permission or checks its
 * startup dialogs. The positive button reopens the last edited design from lastEditInfo; the
 * negative one saves that the dialog should not show again and then shows an info dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

/**
 * Handles the home screen's premium callbacks and the buttons of the last-edit dialog.
 */
public final class PremiumActionHandler implements DialogButtonCallback, DialogClickListener {
    public final MM_HomeCardMainActivityTab host;

    public PremiumActionHandler(MM_HomeCardMainActivityTab host) {
        this.host = host;
    }

    @Override
    public void onDialogClosed() {
        // The offer screen needs both the paywall flag and no ad-free purchase; the bundle marks
        // the source as home.
        boolean signedIn = RemoteConfigManager.getInstance().isPaywallEnabled();
        MM_HomeCardMainActivityTab host = this.host;
        if (signedIn && !AppSettings.getInstance().isPurchaseAdFree()) {
            Bundle bundle = BundleUtils2.bundleOf("come_from", "home");
            PaywallManager.getInstance().showOfferScreen(host, bundle, new TaggedHolder(this, 28));
        } else {
            String str = MM_HomeCardMainActivityTab.className;
            // Order: the deep link is handled first, then the notification permission is requested
            // if never asked, otherwise startup dialogs are checked. onDialogDismissed repeats this
            // sequence, so keep the two in step.
            host.handleDeepLink();
            if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
                host.requestNotificationPermission();
            } else {
                host.checkStartupDialogs();
            }
        }
    }

    @Override
    public void onDialogDismissed(FragmentActivity activity) {
        String str = MM_HomeCardMainActivityTab.className;
        MM_HomeCardMainActivityTab host = this.host;
        host.handleDeepLink();
        if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
            host.requestNotificationPermission();
        } else {
            host.checkStartupDialogs();
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        MM_HomeCardMainActivityTab host = this.host;
        // which follows DialogInterface: -2 is the negative button and -1 the positive; any other
        // value does nothing.
        if (which != -2) {
            if (which == -1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                MultiPageJsonList json = host.lastEditInfo;
                // Only the first page of the list is used; a null or empty list opens nothing,
                // although the dialog was already dismissed.
                if (json != null && json.getJsonListObjArrayList() != null && json.getJsonListObjArrayList().size() > 0) {
                    MenuTemplate projectJson = (MenuTemplate) json.getJsonListObjArrayList().get(0);
                    if (projectJson != null) {
                        Integer isOffline = json.getIsOffline();
                        // Offline designs open in mode 1 with their re-edit id or -1; otherwise
                        // mode 0 uses -1 when there is no re-edit id. isFree defaults to 1 when
                        // null, so an online design with re-edit id 5 and null isFree opens as (0,
                        // 5, 1, marketing flag).
                        if (isOffline != null && json.getIsOffline().intValue() == 1) {
                            GsonProvider.getGson().toJson(json, MultiPageJsonList.class);
                            int reEditId = json.getReEdit_Id() != null ? json.getReEdit_Id().intValue() : -1;
                            boolean isMarketingTemplate = projectJson.isMarketingTemplate();
                            host.openMyDesignEditor(1, reEditId, projectJson.getIsFree() != null ? projectJson.getIsFree().intValue() : 1, isMarketingTemplate);
                        } else if (json.getReEdit_Id() == null || json.getReEdit_Id().intValue() == -1) {
                            boolean isMarketingTemplate2 = projectJson.isMarketingTemplate();
                            host.openMyDesignEditor(0, -1, projectJson.getIsFree() != null ? projectJson.getIsFree().intValue() : 1, isMarketingTemplate2);
                        } else {
                            GsonProvider.getGson().toJson(json, MultiPageJsonList.class);
                            int reEditId2 = json.getReEdit_Id();
                            boolean isMarketingTemplate3 = projectJson.isMarketingTemplate();
                            host.openMyDesignEditor(0, reEditId2, projectJson.getIsFree() != null ? projectJson.getIsFree().intValue() : 1, isMarketingTemplate3);
                        }
                    }
                }
            }
        } else {
            MultiPageJsonList lastEditInfo = host.lastEditInfo;
            if (lastEditInfo != null && host.dataHelper != null) {
                // The flag is saved only when the re-edit id exists as an id row in the content
                // provider, and the whole lastEditInfo is then re-serialized and stored under that
                // id. The info dialog below is shown whether or not that save happened, but only
                // while the host is alive.
                if (lastEditInfo.getReEdit_Id() != null && ViewHelpers.existsInProvider(lastEditInfo.getReEdit_Id().intValue(), host.dataHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                    host.lastEditInfo.setShowLastEditDialog(false);
                    DesignRepository contentHelper = host.getContentHelper();
                    String json2 = GsonProvider.getGson().toJson(host.lastEditInfo);
                    Integer reEdit_Id = host.lastEditInfo.getReEdit_Id();
                    contentHelper.updateDesignJson(reEdit_Id, json2);
                }
                AppDialog okDialog = ConfirmDialogFragment2.ofOk(host.getString(R.string.lastedit_dialog_info), host.getString(R.string.re_edit_dialog_msg), host.getString(R.string.re_edit_dialog_ok_op));
                okDialog.callback = new ViewActionHandler(25);
                if (AppUtils.isContextAlive(host)) {
                    AppDialog.show(okDialog, host);
                }
            }
        }
    }
}
