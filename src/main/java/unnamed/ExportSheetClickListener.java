/*
 * Handles the clicks of the editor's export bottom sheet and its help links, one listener instance
 * per button, with the action code given at construction choosing the branch in onClick. Every
 * branch reads and writes fields of the host MenuEditorFragment directly, so the size picked by
 * the size buttons (dimensionChoice for images, pageLabel for PDF) is what the export button reads
 * later. The export and QR share branches either start the work on the fragment and dismiss its
 * bottom sheet, or stop and open the paywall with a bundle describing the current design. The
 * other codes toggle print preferences or open info screens, using a tablet activity on tablets.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivityTab;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivity;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivityTab;

public final class ExportSheetClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick: 0 to 11 have their own cases, and any other value falls to
     * the default, which opens the same menu maker info screen as 8, 9 and 11.
     */
    public final int action;
    /**
     * Fragment whose fields hold the export selections; this listener writes to it by reference,
     * so the sheet buttons and the fragment share that state.
     */
    public final MenuEditorFragment host;

    public ExportSheetClickListener(MenuEditorFragment menuEditorFragment, int action) {
        this.action = action;
        this.host = menuEditorFragment;
    }

    /**
     * Dispatches on action; every case ends in return, so exactly one branch runs per click. The
     * clicked view itself is never read.
     */
    @Override
    public final void onClick(View view) {
        // Holds the fragment's qualityChoice in the cases that branch on it: 1 is JPEG, 2 is PNG
        // and 3 is PDF, matching the format strings set in case 3.
        int i;
        final MenuEditorFragment fragment = this.host;
        switch (this.action) {
            case 0: {
                // Selects HD size; the UI is refreshed only for the image formats 1 and 2, so with
                // PDF (3) selected the value is stored but nothing on screen changes.
                fragment.dimensionChoice = 2;
                i = fragment.qualityChoice;
                if (i == 1) {
                    fragment.updateExportUi(1);
                } else if (i == 2) {
                    fragment.updateExportUi(2);
                }
                return;
            }
            case 1: {
                i = fragment.qualityChoice;
                // The same button serves both formats: with PDF selected it sets pageLabel, which
                // case 3 turns into export_quality normal (1) or hd (any other value); otherwise
                // it sets the image size. Example: quality 2 sets dimensionChoice to 1, then calls
                // updateExportUi(2).
                if (i == 3) {
                    fragment.pageLabel = 1;
                } else {
                    fragment.dimensionChoice = 1;
                }
                fragment.updateExportUi(i);
                return;
            }
            case 2: {
                i = fragment.qualityChoice;
                // Second size option, mirroring case 1: pageLabel 2 reports hd for PDF, while
                // dimensionChoice 2 marks HD for images and is the value that triggers the paywall
                // in case 3.
                if (i == 3) {
                    fragment.pageLabel = 2;
                } else {
                    fragment.dimensionChoice = 2;
                }
                fragment.updateExportUi(i);
                return;
            }
            case 3: {
                // File export rather than the QR share of case 4; the flag is cleared before any
                // check, so it is false even when the paywall stops the export.
                fragment.isShareQrCodeAndImage = false;
                int quality = fragment.qualityChoice;
                if (quality == 1) {
                    float f = MenuEditorFragment.zoomScale;
                    // fontFamilyName carries the chosen export format string on this path: jpeg,
                    // png or pdf.
                    fragment.fontFamilyName = "jpeg";
                    fragment.isExportDone = 0;
                    // HD JPEG (dimensionChoice 2) needs the ad-free purchase: without it the
                    // paywall opens and nothing is exported. Normal size, or any size when
                    // ad-free, takes the else branch and exports.
                    if (!AppSettings.getInstance().isPurchaseAdFree() && fragment.dimensionChoice == 2) {
                        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                        // The paywall opens only while the activity is alive; otherwise the click
                        // has no visible effect.
                        if (AppUtils.isContextAlive(activity)) {
                            Bundle bundle = com.facebook.ads.a.e("come_from", "editor_export", "export_quality", "hd");
                            bundle.putString("export_format", "jpeg");
                            // design_count is sent as text, built by string concatenation like the
                            // other numeric values in the bundle.
                            bundle.putString("design_count", AppSettings.getInstance().getTotalDesignCount() + "");
                            // Add all other parameters
                            if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) bundle.putString("category_name", fragment.categoryName);
                            // Optional keys are added only when set: template_id when non-zero,
                            // the string fields when neither null nor empty, so the paywall never
                            // receives blank values for them.
                            if (fragment.templateId != 0) bundle.putString("template_id", fragment.templateId + "");
                            if (fragment.templateName != null && !fragment.templateName.isEmpty()) bundle.putString("template_name", fragment.templateName);
                            if (fragment.searchText != null && !fragment.searchText.isEmpty()) bundle.putString("search_text", fragment.searchText);
                            if (fragment.templateType != null && !fragment.templateType.isEmpty()) bundle.putString("template_type", fragment.templateType);
                            if (fragment.designName != null && !fragment.designName.isEmpty()) bundle.putString("name", fragment.designName);
                            if (fragment.ratio != null && !fragment.ratio.isEmpty()) bundle.putString("ratio", fragment.ratio);
                            // is_cyo is the raw lastPageId; when it equals 1, is_from is forced to
                            // create_tab and is_pro is left out.
                            bundle.putString("is_cyo", fragment.lastPageId + "");
                            if (fragment.lastPageId != 1) {
                                // is_pro inverts proFlag: proFlag 0 sends "1", any other value
                                // sends "0".
                                bundle.putString("is_pro", (fragment.proFlag == 0 ? 1 : 0) + "");
                                if (fragment.isFrom != null && !fragment.isFrom.isEmpty()) bundle.putString("is_from", fragment.isFrom);
                            } else {
                                bundle.putString("is_from", "create_tab");
                            }

                            PaywallManager.getInstance().showStartupPaywall(activity, bundle);
                        }
                    } else {
                        fragment.isExportDone = 0;
                        int dimension = fragment.dimensionChoice;
                        // Maps size 1 to printChoice 1 with pdfQuality normal, and size 2 to
                        // printChoice 2 with hd; any other value leaves both fields as they were.
                        if (dimension == 1) {
                            fragment.printChoice = 1;
                            fragment.pdfQuality = "normal";
                        } else if (dimension == 2) {
                            fragment.pdfQuality = "hd";
                            fragment.printChoice = 2;
                        }

                        // The sheet is dismissed after the save starts; the null check covers a
                        // sheet that was never created.
                        fragment.showSaveAd();
                        BottomSheetDialog sheetDialog2 = fragment.bottomSheet;
                        if (sheetDialog2 != null) {
                            sheetDialog2.dismiss();
                        }
                    }
                } else if (quality == 2) {
                    fragment.fontFamilyName = "png";
                    fragment.isExportDone = 0;
                    // Same HD purchase check as JPEG, with png sent as export_format.
                    if (!AppSettings.getInstance().isPurchaseAdFree() && fragment.dimensionChoice == 2) {
                        androidx.fragment.app.FragmentActivity activity2 = fragment.getActivity();
                        if (AppUtils.isContextAlive(activity2)) {
                            Bundle bundle2 = com.facebook.ads.a.e("come_from", "editor_export", "export_quality", "hd");
                            bundle2.putString("export_format", "png");
                            bundle2.putString("design_count", AppSettings.getInstance().getTotalDesignCount() + "");
                            if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) bundle2.putString("category_name", fragment.categoryName);
                            if (fragment.templateId != 0) bundle2.putString("template_id", fragment.templateId + "");
                            if (fragment.templateName != null && !fragment.templateName.isEmpty()) bundle2.putString("template_name", fragment.templateName);
                            if (fragment.searchText != null && !fragment.searchText.isEmpty()) bundle2.putString("search_text", fragment.searchText);
                            if (fragment.templateType != null && !fragment.templateType.isEmpty()) bundle2.putString("template_type", fragment.templateType);
                            if (fragment.designName != null && !fragment.designName.isEmpty()) bundle2.putString("name", fragment.designName);
                            if (fragment.ratio != null && !fragment.ratio.isEmpty()) bundle2.putString("ratio", fragment.ratio);
                            bundle2.putString("is_cyo", fragment.lastPageId + "");
                            if (fragment.lastPageId != 1) {
                                bundle2.putString("is_pro", (fragment.proFlag == 0 ? 1 : 0) + "");
                                if (fragment.isFrom != null && !fragment.isFrom.isEmpty()) bundle2.putString("is_from", fragment.isFrom);
                            } else {
                                bundle2.putString("is_from", "create_tab");
                            }

                            PaywallManager.getInstance().showStartupPaywall(activity2, bundle2);
                        }
                    } else {
                        fragment.isExportDone = 0;
                        // Unlike the JPEG path, the mapping from size to print settings is done
                        // inside the fragment's applyDimension.
                        MenuEditorFragment.applyDimension(fragment);
                        BottomSheetDialog sheetDialog3 = fragment.bottomSheet;
                        if (sheetDialog3 != null) {
                            sheetDialog3.dismiss();
                        }
                    }
                    float f2 = MenuEditorFragment.zoomScale;
                } else if (quality == 3) {
                    fragment.fontFamilyName = "pdf";
                    // PDF export requires the ad-free purchase at every size, not only HD;
                    // pageLabel only decides which export_quality value the paywall receives.
                    if (!AppSettings.getInstance().isPurchaseAdFree()) {
                        androidx.fragment.app.FragmentActivity activity3 = fragment.getActivity();
                        if (AppUtils.isContextAlive(activity3)) {
                            // Starts from a single pair, because export_quality here depends on
                            // pageLabel and is added just below.
                            Bundle bundle3 = BundleUtils2.bundleOf("come_from", "editor_export");
                            if (fragment.pageLabel == 1) {
                                bundle3.putString("export_quality", "normal");
                            } else {
                                bundle3.putString("export_quality", "hd");
                            }
                            bundle3.putString("export_format", "pdf");
                            bundle3.putString("design_count", AppSettings.getInstance().getTotalDesignCount() + "");
                            if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) bundle3.putString("category_name", fragment.categoryName);
                            if (fragment.templateId != 0) bundle3.putString("template_id", fragment.templateId + "");
                            if (fragment.templateName != null && !fragment.templateName.isEmpty()) bundle3.putString("template_name", fragment.templateName);
                            if (fragment.searchText != null && !fragment.searchText.isEmpty()) bundle3.putString("search_text", fragment.searchText);
                            if (fragment.templateType != null && !fragment.templateType.isEmpty()) bundle3.putString("template_type", fragment.templateType);
                            if (fragment.designName != null && !fragment.designName.isEmpty()) bundle3.putString("name", fragment.designName);
                            if (fragment.ratio != null && !fragment.ratio.isEmpty()) bundle3.putString("ratio", fragment.ratio);
                            bundle3.putString("is_cyo", fragment.lastPageId + "");
                            if (fragment.lastPageId != 1) {
                                bundle3.putString("is_pro", (fragment.proFlag == 0 ? 1 : 0) + "");
                                if (fragment.isFrom != null && !fragment.isFrom.isEmpty()) bundle3.putString("is_from", fragment.isFrom);
                            } else {
                                bundle3.putString("is_from", "create_tab");
                            }

                            PaywallManager.getInstance().showStartupPaywall(activity3, bundle3);
                        }
                    } else {
                        // With the purchase, the export starts directly through startExport and
                        // the sheet is closed.
                        MenuEditorFragment.startExport(fragment);

                        BottomSheetDialog sheetDialog4 = fragment.bottomSheet;
                        if (sheetDialog4 != null) {
                            sheetDialog4.dismiss();
                        }
                    }
                    float f22 = MenuEditorFragment.zoomScale;
                }
                return;
            }
            case 4: {
                // Marks the QR share path; it is set before the checks, so it stays true even when
                // the paywall or feedback opens instead.
                fragment.isShareQrCodeAndImage = true;
                // The paywall is skipped when the user is ad-free, has used the one-time QR
                // generation, has no current record, or the record already has a QR id. Only a
                // non-paying user with an unused free generation and a record lacking a QR id
                // reaches the paywall.
                if (AppSettings.getInstance().isPurchaseAdFree() || AppSettings.getInstance().isQrCodeOnetimeGenerated() || fragment.currentRecord == null || (fragment.currentRecord.getQrId() != null && !fragment.currentRecord.getQrId().isEmpty())) {
                    // Past the paywall, sign-in is still required unless remote config skips it;
                    // an already signed-in Google Drive account also satisfies it.
                    if (RemoteConfigManager.getInstance().isQrSignInSkipped()) {
                        // Fixed settings for the QR share: normal size, print choice 2, and
                        // isExportDone 2, which separates this save from the file export's 0.
                        fragment.dimensionChoice = 1;
                        fragment.printChoice = 2;
                        fragment.isExportDone = 2;

                        // The image is saved before the QR code is requested. A QR id is requested
                        // only when the record lacks one, so repeated shares reuse the existing
                        // code.
                        fragment.saveImage();

                        if (fragment.currentRecord != null) {
                            if (fragment.currentRecord.getQrId() == null || fragment.currentRecord.getQrId().isEmpty()) {
                                fragment.requestQrCode();
                            }
                        }
                        float f3 = MenuEditorFragment.zoomScale;
                        if (fragment.currentRecord != null) fragment.currentRecord.getQrId();

                        BottomSheetDialog sheetDialog5 = fragment.bottomSheet;
                        if (sheetDialog5 != null) {
                            sheetDialog5.dismiss();
                        }
                    } else if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(fragment.activity)) {
                        // Same steps as the branch above, reached through the signed-in account
                        // instead of the remote config skip.
                        fragment.dimensionChoice = 1;
                        fragment.printChoice = 2;
                        fragment.isExportDone = 2;

                        fragment.saveImage();

                        if (fragment.currentRecord != null) {
                            if (fragment.currentRecord.getQrId() == null || fragment.currentRecord.getQrId().isEmpty()) {
                                fragment.requestQrCode();
                            }
                        }

                        float f3 = MenuEditorFragment.zoomScale;
                        if (fragment.currentRecord != null) fragment.currentRecord.getQrId();

                        BottomSheetDialog sheetDialog5 = fragment.bottomSheet;
                        if (sheetDialog5 != null) {
                            sheetDialog5.dismiss();
                        }
                    } else {
                        // With no sign-in available, isPaused is set and showFeedback is called
                        // instead; nothing is saved and the sheet stays open.
                        fragment.isPaused = true;
                        fragment.showFeedback();
                    }
                } else {
                    androidx.fragment.app.FragmentActivity activity4 = fragment.getActivity();
                    if (AppUtils.isContextAlive(activity4)) {
                        // Built key by key instead of from a starting pair as in case 3; it has no
                        // export_quality, export_format or design_count keys.
                        Bundle bundle4 = new Bundle();
                        if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) {
                            bundle4.putString("category_name", fragment.categoryName);
                        }
                        if (fragment.templateId != 0) {
                            bundle4.putString("template_id", fragment.templateId + "");
                        }
                        if (fragment.templateName != null && !fragment.templateName.isEmpty()) {
                            bundle4.putString("template_name", fragment.templateName);
                        }
                        if (fragment.isFrom != null && !fragment.isFrom.isEmpty()) {
                            bundle4.putString("is_from", fragment.isFrom);
                        }
                        if (fragment.searchText != null && !fragment.searchText.isEmpty()) {
                            bundle4.putString("search_text", fragment.searchText);
                        }
                        if (fragment.templateType != null && !fragment.templateType.isEmpty()) {
                            bundle4.putString("template_type", fragment.templateType);
                        }
                        if (fragment.designName != null && !fragment.designName.isEmpty()) {
                            bundle4.putString("name", fragment.designName);
                        }
                        if (fragment.ratio != null && !fragment.ratio.isEmpty()) {
                            bundle4.putString("ratio", fragment.ratio);
                        }
                        bundle4.putString("is_cyo", fragment.lastPageId + "");
                        if (fragment.lastPageId != 1) {
                            bundle4.putString("is_pro", (fragment.proFlag == 0 ? 1 : 0) + "");
                        } else {
                            // For lastPageId 1 this overwrites any is_from added above with
                            // create_tab.
                            bundle4.putString("is_from", "create_tab");
                        }

                        bundle4.putString("come_from", "editor_export");
                        // Written after designName, so the name key always ends up as editor_qr,
                        // replacing the design name.
                        bundle4.putString("name", "editor_qr");
                        PaywallManager.getInstance().showStartupPaywall(activity4, bundle4);
                    }
                }
                return;
            }
            case 5: {
                // Stores the print preferences through the fragment without touching the switch.
                MenuEditorFragment.savePrintPrefs(fragment);
                return;
            }
            case 6: {
                SwitchCompat switchCompat = fragment.formatSwitch;
                if (switchCompat != null) {
                    // Flips the switch in code and then saves, so the stored preference matches
                    // the new state; with no switch, nothing is saved.
                    switchCompat.setChecked(!switchCompat.isChecked());
                    MenuEditorFragment.savePrintPrefs(fragment);
                }
                return;
            }
            case 7: {
                // Both the stored activity and getActivity() must be alive, and the intent is
                // built from getActivity(); cases 8, 9, 11 and the default check only the stored
                // activity.
                if (AppUtils.isContextAlive(fragment.activity) && AppUtils.isContextAlive(fragment.getActivity())) {
                    androidx.fragment.app.FragmentActivity activity5 = fragment.getActivity();
                    // Tablets get the Tab variant of the QR info screen, phones the regular one.
                    if (AppUtils.isTablet(activity5)) {
                        fragment.startActivity(new Intent(activity5, (Class<?>) MM_QRInfoScreenActivityTab.class));
                    } else {
                        fragment.startActivity(new Intent(activity5, (Class<?>) MM_QRInfoScreenActivity.class));
                    }
                }
                return;
            }
            case 8: {
                // Opens the menu maker info screen from the stored activity, using the Tab variant
                // on tablets.
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivityTab.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivity.class));
                    }
                }
                return;
            }
            case 9: {
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivityTab.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivity.class));
                    }
                }
                return;
            }
            case 10: {
                // Same QR info screen and the same two liveness checks as case 7.
                if (AppUtils.isContextAlive(fragment.activity) && AppUtils.isContextAlive(fragment.getActivity())) {
                    androidx.fragment.app.FragmentActivity activity6 = fragment.getActivity();
                    if (AppUtils.isTablet(activity6)) {
                        fragment.startActivity(new Intent(activity6, (Class<?>) MM_QRInfoScreenActivityTab.class));
                    } else {
                        fragment.startActivity(new Intent(activity6, (Class<?>) MM_QRInfoScreenActivity.class));
                    }
                }
                return;
            }
            case 11: {
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivityTab.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivity.class));
                    }
                }
                return;
            }
            default: {
                // Any action value without its own case ends here and behaves exactly as case 8.
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivityTab.class));
                    } else {
                        fragment.startActivity(new Intent(fragment.activity, (Class<?>) MM_MenuMakerInfoScreenActivity.class));
                    }
                }
                return;
            }
        }
    }
}
