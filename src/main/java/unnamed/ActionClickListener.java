/*
 * Routes each button of the menu editor's export sheet and guide links to one of 29 numbered
 * actions, or to a default branch, chosen by the int given at construction. Most clicks write
 * shared export state on the MenuEditorFragment (qualityChoice, dimensionChoice, qualityIndex,
 * pageLabel, printChoice) and then ask the fragment to redraw through updateExportUi. Action 14
 * reads whatever state earlier selection clicks left behind. From that state it decides whether to
 * export directly or to open the paywall with an analytics bundle. Action 15 runs the QR export
 * with its own paywall check.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivityTab;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivity;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivityTab;

/**
 * ActionClickListener
 * -------------------------
 * Handles the editor's export, format and guide buttons.
 * The action type passed to the constructor selects what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the action a click performs. Values 0 to 28 each have a case, and any other value
     * takes the default branch, which sets dimensionChoice to 1.
     */
    public final int mActionType;
    /**
     * The editor whose export fields, bottom sheet and activity every action works on.
     */
    public final MenuEditorFragment mParentFragment;

    /**
     * ActionClickListener constructor
     *
     * @param actionType   to identify click actions
     * @param parentFragment editor fragment the actions apply to
     */
    public ActionClickListener(MenuEditorFragment parentFragment, int actionType) {
        this.mActionType = actionType;
        mParentFragment = parentFragment;
    }

    /**
     * onClick
     *
     * @param view clicked view
     */
    @Override
    public final void onClick(View view) {

        // Read once so every branch works on the same fragment reference.
        final MenuEditorFragment fragment = mParentFragment;

        switch (mActionType) {
            // Actions 0, 1, 19 and 20 run identical code. They open the menu maker guide, using
            // the tablet class on tablets, and do nothing if the activity is no longer alive.
            case 0:
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        Intent intent = new Intent(
                                fragment.activity,
                                MM_MenuMakerInfoScreenActivityTab.class
                        );
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(
                                fragment.activity,
                                MM_MenuMakerInfoScreenActivity.class
                        );
                        fragment.startActivity(intent);
                    }
                }
                break;
            case 1:
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        Intent intent = new Intent(fragment.activity, MM_MenuMakerInfoScreenActivityTab.class);
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.activity, MM_MenuMakerInfoScreenActivity.class);
                        fragment.startActivity(intent);
                    }
                }
                break;
            // Closes the export sheet. isAdShowing is cleared only when there was a sheet to
            // dismiss, so with no sheet the flag keeps its value.
            case 2:
                if (fragment.bottomSheet != null) {
                    fragment.bottomSheet.dismiss();
                    fragment.isAdShowing = false;
                }
                break;
            // Actions 3 to 6 pick the output kind and redraw the sheet for it. The stored
            // qualityChoice always equals the value passed to updateExportUi; for example, action
            // 4 stores 1, which action 14 treats as JPEG.
            case 3:
                fragment.qualityChoice = 4;
                fragment.updateExportUi(4);
                break;
            case 4:
                fragment.qualityChoice = 1;
                fragment.updateExportUi(1);
                break;
            case 5:
                fragment.qualityChoice = 2;
                fragment.updateExportUi(2);
                break;
            case 6:
                fragment.qualityChoice = 3;
                fragment.updateExportUi(3);
                break;
            // Actions 7 to 9 set a JPEG quality of 70, 80 or 100 and redraw in mode 1. Setting 70
            // hides divider1 and shows divider2, 80 hides both, and 100 shows divider1 and hides
            // divider2. If either divider is null, neither is touched.
            case 7:
                // jpeg quality
                fragment.qualityIndex = 70;
                // Redrawing in mode 1 does not change qualityChoice, so it keeps whatever the last
                // format click stored.
                fragment.updateExportUi(1);
                if (fragment.divider1 != null && fragment.divider2 != null) {
                    fragment.divider1.setVisibility(View.GONE);
                    fragment.divider2.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                // jpeg quality
                fragment.qualityIndex = 80;
                fragment.updateExportUi(1);
                if (fragment.divider1 != null && fragment.divider2 != null) {
                    fragment.divider1.setVisibility(View.GONE);
                    fragment.divider2.setVisibility(View.GONE);
                }
                break;
            case 9:
                // jpeg quality
                fragment.qualityIndex = 100;
                fragment.updateExportUi(1);
                if (fragment.divider1 != null && fragment.divider2 != null) {
                    fragment.divider1.setVisibility(View.VISIBLE);
                    fragment.divider2.setVisibility(View.GONE);
                }
                break;
            // Actions 10 and 11 store dimension 1 or 2 but redraw only when qualityChoice is 1 or
            // 2 (JPEG or PNG). For any other format the value is stored without a redraw.
            case 10:
                fragment.dimensionChoice = 1;
                if (fragment.qualityChoice == 1) {
                    fragment.updateExportUi(1);
                } else if (fragment.qualityChoice == 2) {
                    fragment.updateExportUi(2);
                }
                break;
            case 11:
                fragment.dimensionChoice = 2;
                if (fragment.qualityChoice == 1) {
                    fragment.updateExportUi(1);
                } else if (fragment.qualityChoice == 2) {
                    fragment.updateExportUi(2);
                }
                break;
            // Actions 12 and 13 share one size toggle. With format 3 (PDF) it sets pageLabel,
            // otherwise dimensionChoice, and then it redraws for the current format. For example,
            // action 13 while qualityChoice is 1 sets dimensionChoice to 2, which sends a free
            // user's JPEG export to the paywall.
            case 12:
                // normal quality
                if (fragment.qualityChoice == 3) {
                    fragment.pageLabel = 1;
                } else {
                    fragment.dimensionChoice = 1;
                }
                fragment.updateExportUi(fragment.qualityChoice);
                break;
            case 13:
                // hd quality
                if (fragment.qualityChoice == 3) {
                    fragment.pageLabel = 2;
                } else {
                    fragment.dimensionChoice = 2;
                }
                fragment.updateExportUi(fragment.qualityChoice);
                break;
            // Performs the export for the format chosen earlier. A qualityChoice outside 1 to 3,
            // such as the 4 stored by action 3, matches no branch, so the click does nothing.
            case 14:

                if (fragment.qualityChoice == 1) {
                    // exported as jpeg
                    fragment.fontFamilyName = "jpeg";
                    fragment.isExportDone = 0;

                    float densityX;
                    densityX = fragment.zoomScale;

                    // Ad-free purchasers export at any size, and every user exports directly when
                    // dimensionChoice is not 2. Only a free user with dimensionChoice 2 reaches
                    // the paywall branch.
                    if(AppSettings.getInstance().isPurchaseAdFree() || fragment.dimensionChoice != 2) {
                        // pro user or normal quality
                        fragment.isExportDone = 0;
                        // printChoice and pdfQuality follow dimensionChoice: 1 gives 1 and
                        // "normal", and 2 gives 2 and "hd". Any other value, such as an unset 0,
                        // leaves both as they were.
                        if (fragment.dimensionChoice == 1) {
                            fragment.printChoice = 1;
                            fragment.pdfQuality = "normal";
                        } else if (fragment.dimensionChoice == 2) {
                            fragment.pdfQuality = "hd";
                            fragment.printChoice = 2;
                        }

                        fragment.showSaveAd();
                        if (fragment.bottomSheet != null) {
                            fragment.bottomSheet.dismiss();
                        }
                    }else {
                        // free users
                        FragmentActivity activity = fragment.getActivity();
                        // The paywall needs a live host activity; if there is none, nothing
                        // happens and the sheet stays open.
                        if (AppUtils.isContextAlive(activity)) {
                            // export_quality is reported as hd because only dimensionChoice 2
                            // reaches this branch.
                            Bundle exportEventBundle = com.facebook.ads.a.e("come_from", "editor_export",
                                    "export_quality", "hd");
                            exportEventBundle.putString("export_format", "jpeg");
                            StringUtils.putBundleValue(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", exportEventBundle);


                            // Each optional field below is added only when it is non-null and
                            // non-empty, or for templateId when it is non-zero, so absent values
                            // leave their keys out instead of storing blanks.
                            String categoryName = fragment.categoryName;
                            if (categoryName != null && !categoryName.isEmpty()) {
                                exportEventBundle.putString("category_name", fragment.categoryName);
                            }

                            int templateId = fragment.templateId;
                            if (templateId != 0) {
                                BundleUtils2.putIndexedString(new StringBuilder(""), fragment.templateId, exportEventBundle, "template_id");
                            }

                            String templateName = fragment.templateName;
                            if (templateName != null && !templateName.isEmpty()) {
                                exportEventBundle.putString("template_name", fragment.templateName);
                            }

                            String searchText = fragment.searchText;
                            if (searchText != null && !searchText.isEmpty()) {
                                exportEventBundle.putString("search_text", fragment.searchText);
                            }

                            String templateType = fragment.templateType;
                            if (templateType != null && !templateType.isEmpty()) {
                                exportEventBundle.putString("template_type", fragment.templateType);
                            }

                            String designName = fragment.designName;
                            if (designName != null && !designName.isEmpty()) {
                                exportEventBundle.putString("name", fragment.designName);
                            }
                            String ratio = fragment.ratio;
                            if (ratio != null && !ratio.isEmpty()) {
                                exportEventBundle.putString("ratio", fragment.ratio);
                            }
                            // is_cyo always carries lastPageId. When lastPageId is 1, is_from is
                            // forced to create_tab and is_pro is left out.
                            BundleUtils2.putIndexedString(new StringBuilder(""), fragment.lastPageId, exportEventBundle, "is_cyo");
                            if (fragment.lastPageId != 1) {
                                // is_pro inverts proFlag: 0 gives 1, and any other value gives 0.
                                int proValue = fragment.proFlag == 0 ? 1 : 0;
                                BundleUtils2.putIndexedString(new StringBuilder(""), proValue, exportEventBundle, "is_pro");
                                // Unlike the PNG and PDF paths, isFrom is written here without a
                                // null or empty check.
                                exportEventBundle.putString("is_from", fragment.isFrom);

                            } else {
                                exportEventBundle.putString("is_from", "create_tab");
                            }
                            // The paywall takes the place of the export, and the sheet is not
                            // dismissed on this path.
                            PaywallManager.getInstance().showStartupPaywall(activity, exportEventBundle);
                        }
                    }

                } else if (fragment.qualityChoice == 2) {
                    // exported as png
                    fragment.fontFamilyName = "png";

                    // PNG uses the same gate as JPEG. Only a free user with dimensionChoice 2 sees
                    // the paywall; everyone else goes through applyDimension and the sheet closes.
                    if(AppSettings.getInstance().isPurchaseAdFree() || fragment.dimensionChoice != 2) {
                        MenuEditorFragment.applyDimension(fragment);
                        if (fragment.bottomSheet != null) {
                            fragment.bottomSheet.dismiss();
                        }
                    }else {

                        // free users
                        FragmentActivity activity = fragment.getActivity();
                        if (AppUtils.isContextAlive(activity)) {
                            // Same bundle as the JPEG path, except that export_format is png and
                            // is_from is skipped when empty.
                            Bundle exportEventBundle = com.facebook.ads.a.e("come_from", "editor_export",
                                    "export_quality", "hd");
                            exportEventBundle.putString("export_format", "png");
                            StringUtils.putBundleValue(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", exportEventBundle);


                            String categoryName = fragment.categoryName;
                            if (categoryName != null && !categoryName.isEmpty()) {
                                exportEventBundle.putString("category_name", fragment.categoryName);
                            }

                            int templateId = fragment.templateId;
                            if (templateId != 0) {
                                BundleUtils2.putIndexedString(new StringBuilder(""), fragment.templateId, exportEventBundle, "template_id");
                            }

                            String templateName = fragment.templateName;
                            if (templateName != null && !templateName.isEmpty()) {
                                exportEventBundle.putString("template_name", fragment.templateName);
                            }

                            String searchText = fragment.searchText;
                            if (searchText != null && !searchText.isEmpty()) {
                                exportEventBundle.putString("search_text", fragment.searchText);
                            }

                            String templateType = fragment.templateType;
                            if (templateType != null && !templateType.isEmpty()) {
                                exportEventBundle.putString("template_type", fragment.templateType);
                            }

                            String designName = fragment.designName;
                            if (designName != null && !designName.isEmpty()) {
                                exportEventBundle.putString("name", fragment.designName);
                            }
                            String ratio = fragment.ratio;
                            if (ratio != null && !ratio.isEmpty()) {
                                exportEventBundle.putString("ratio", fragment.ratio);
                            }
                            BundleUtils2.putIndexedString(new StringBuilder(""), fragment.lastPageId, exportEventBundle, "is_cyo");
                            if (fragment.lastPageId != 1) {
                                int proValue = fragment.proFlag == 0 ? 1 : 0;
                                BundleUtils2.putIndexedString(new StringBuilder(""), proValue, exportEventBundle, "is_pro");
                                String isFrom = fragment.isFrom;
                                if (isFrom != null && !isFrom.isEmpty()) {
                                    exportEventBundle.putString("is_from", fragment.isFrom);
                                }

                            } else {
                                exportEventBundle.putString("is_from", "create_tab");
                            }
                            PaywallManager.getInstance().showStartupPaywall(activity, exportEventBundle);
                        }
                    }

                    float densityY;
                    densityY = fragment.zoomScale;

                } else if (fragment.qualityChoice == 3) {
                    // exported as pdf
                    fragment.fontFamilyName = "pdf";

                    // PDF has no size exemption. Every user without the ad-free purchase reaches
                    // the paywall, whatever pageLabel is.
                    if(AppSettings.getInstance().isPurchaseAdFree()) {
                        MenuEditorFragment.startExport(fragment);
                        if (fragment.bottomSheet != null) {
                            fragment.bottomSheet.dismiss();
                        }
                    }else {
                        // free users
                        FragmentActivity activity = fragment.getActivity();
                        if (AppUtils.isContextAlive(activity)) {
                            Bundle exportEventBundle = BundleUtils2.bundleOf("come_from", "editor_export");
                            // export_quality follows the pageLabel set by actions 12 and 13: 1
                            // reports normal, and any other value reports hd.
                            if(fragment.pageLabel == 1) {
                                exportEventBundle.putString("export_quality", "normal");
                            } else{
                                exportEventBundle.putString("export_quality", "hd");
                            }
                            exportEventBundle.putString("export_format", "pdf");
                            StringUtils.putBundleValue(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", exportEventBundle);


                            String categoryName = fragment.categoryName;
                            if (categoryName != null && !categoryName.isEmpty()) {
                                exportEventBundle.putString("category_name", fragment.categoryName);
                            }

                            int templateId = fragment.templateId;
                            if (templateId != 0) {
                                BundleUtils2.putIndexedString(new StringBuilder(""), fragment.templateId, exportEventBundle, "template_id");
                            }

                            String templateName = fragment.templateName;
                            if (templateName != null && !templateName.isEmpty()) {
                                exportEventBundle.putString("template_name", fragment.templateName);
                            }

                            String searchText = fragment.searchText;
                            if (searchText != null && !searchText.isEmpty()) {
                                exportEventBundle.putString("search_text", fragment.searchText);
                            }

                            String templateType = fragment.templateType;
                            if (templateType != null && !templateType.isEmpty()) {
                                exportEventBundle.putString("template_type", fragment.templateType);
                            }

                            String designName = fragment.designName;
                            if (designName != null && !designName.isEmpty()) {
                                exportEventBundle.putString("name", fragment.designName);
                            }
                            String ratio = fragment.ratio;
                            if (ratio != null && !ratio.isEmpty()) {
                                exportEventBundle.putString("ratio", fragment.ratio);
                            }
                            BundleUtils2.putIndexedString(new StringBuilder(""), fragment.lastPageId, exportEventBundle, "is_cyo");
                            if (fragment.lastPageId != 1) {
                                int proValue = fragment.proFlag == 0 ? 1 : 0;
                                BundleUtils2.putIndexedString(new StringBuilder(""), proValue, exportEventBundle, "is_pro");
                                String isFrom = fragment.isFrom;
                                if (isFrom != null && !isFrom.isEmpty()) {
                                    exportEventBundle.putString("is_from", fragment.isFrom);
                                }

                            } else {
                                exportEventBundle.putString("is_from", "create_tab");
                            }
                            PaywallManager.getInstance().showStartupPaywall(activity, exportEventBundle);
                        }
                    }

                    float densityZ;
                    densityZ = fragment.zoomScale;
                }
                break;
            case 15:
                // QR code export
                if (!AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().isQrCodeOnetimeGenerated()) {
                    if (fragment.currentRecord != null && (fragment.currentRecord.getQrId() == null
                            || fragment.currentRecord.getQrId().isEmpty())) {
                        // free users
                        FragmentActivity activity = fragment.getActivity();
                        if (AppUtils.isContextAlive(activity)) {
                            // This bundle uses come_from success_qr and carries no export_format
                            // or export_quality keys.
                            Bundle exportEventBundle = BundleUtils2.bundleOf("come_from", "success_qr");
                            StringUtils.putBundleValue(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", exportEventBundle);

                            String categoryName = fragment.categoryName;
                            if (categoryName != null && !categoryName.isEmpty()) {
                                exportEventBundle.putString("category_name", fragment.categoryName);
                            }

                            int templateId = fragment.templateId;
                            if (templateId != 0) {
                                BundleUtils2.putIndexedString(new StringBuilder(""), fragment.templateId, exportEventBundle, "template_id");
                            }

                            String templateName = fragment.templateName;
                            if (templateName != null && !templateName.isEmpty()) {
                                exportEventBundle.putString("template_name", fragment.templateName);
                            }

                            String searchText = fragment.searchText;
                            if (searchText != null && !searchText.isEmpty()) {
                                exportEventBundle.putString("search_text", fragment.searchText);
                            }

                            String templateType = fragment.templateType;
                            if (templateType != null && !templateType.isEmpty()) {
                                exportEventBundle.putString("template_type", fragment.templateType);
                            }

                            String designName = fragment.designName;
                            if (designName != null && !designName.isEmpty()) {
                                exportEventBundle.putString("name", fragment.designName);
                            }
                            String ratio = fragment.ratio;
                            if (ratio != null && !ratio.isEmpty()) {
                                exportEventBundle.putString("ratio", fragment.ratio);
                            }
                            BundleUtils2.putIndexedString(new StringBuilder(""), fragment.lastPageId, exportEventBundle, "is_cyo");
                            if (fragment.lastPageId != 1) {
                                // Same inversion as in the export paths, written the other way
                                // round: proFlag 0 gives 1.
                                int proValue = fragment.proFlag != 0 ? 0 : 1;
                                BundleUtils2.putIndexedString(new StringBuilder(""), proValue, exportEventBundle, "is_pro");
                                String isFrom = fragment.isFrom;
                                if (isFrom != null && !isFrom.isEmpty()) {
                                    exportEventBundle.putString("is_from", fragment.isFrom);
                                }

                            } else {
                                exportEventBundle.putString("is_from", "create_tab");
                            }
                            PaywallManager.getInstance().showStartupPaywall(activity, exportEventBundle);
                        }
                        // Leaves the case before the export steps below.
                        break;
                    }
                }
                // The QR export always uses dimension 1 and print choice 1 and sets isExportDone
                // to 2, overriding whatever the sheet had selected.
                fragment.dimensionChoice = 1;
                fragment.printChoice = 1;
                fragment.isExportDone = 2;
                fragment.saveImage();
                float densityQr;
                densityQr = fragment.zoomScale;
                // A QR code is requested only while the record has no QR id, so a record that
                // already has one triggers no new request.
                if (fragment.currentRecord.getQrId() == null || fragment.currentRecord.getQrId().isEmpty()) {
                    fragment.requestQrCode();
                }

                if (fragment.bottomSheet != null) {
                    fragment.bottomSheet.dismiss();
                }
                break;
            // Saves the print preferences without changing any field here.
            case 16:
                MenuEditorFragment.savePrintPrefs(fragment);
                break;
            case 17:
                // The switch is flipped before saving, so the stored preference reflects the new
                // state. A null switch skips both steps.
                if(fragment.formatSwitch != null) {
                    fragment.formatSwitch.setChecked(!fragment.formatSwitch.isChecked());
                    MenuEditorFragment.savePrintPrefs(fragment);
                }
                break;
            case 18:
                // Requires both the stored activity and the current host to be alive before
                // opening the QR info screen, using the tablet class on tablets.
                if(AppUtils.isContextAlive(fragment.activity) && AppUtils.isContextAlive(fragment.getActivity())){
                    FragmentActivity activity = fragment.getActivity();
                    if(AppUtils.isTablet(activity)){
                        Intent intent = new Intent(activity,
                                MM_QRInfoScreenActivityTab.class);
                        fragment.startActivity(intent);
                    }else{
                        Intent intent = new Intent(activity,
                                MM_QRInfoScreenActivity.class);
                        fragment.startActivity(intent);
                    }
                }
                break;
            case 19:
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        Intent intent = new Intent(fragment.activity, MM_MenuMakerInfoScreenActivityTab.class);
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.activity, MM_MenuMakerInfoScreenActivity.class);
                        fragment.startActivity(intent);
                    }
                }
                break;
            case 20:
                if (AppUtils.isContextAlive(fragment.activity)) {
                    if (AppUtils.isTablet(fragment.activity)) {
                        Intent intent = new Intent(fragment.activity, MM_MenuMakerInfoScreenActivityTab.class);
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.activity, MM_MenuMakerInfoScreenActivity.class);
                        fragment.startActivity(intent);
                    }
                }
                break;
            // Actions 21 to 28 repeat actions 2 to 9 step for step.
            case 21:
                if (fragment.bottomSheet != null) {
                    fragment.bottomSheet.dismiss();
                    fragment.isAdShowing = false;
                }
                break;
            case 22:
                fragment.qualityChoice = 4;
                fragment.updateExportUi(4);
                break;
            case 23:
                fragment.qualityChoice = 1;
                fragment.updateExportUi(1);
                break;
            case 24:
                fragment.qualityChoice = 2;
                fragment.updateExportUi(2);
                break;
            case 25:
                fragment.qualityChoice = 3;
                fragment.updateExportUi(3);
                break;
            case 26:
                // jpeg quality
                fragment.qualityIndex = 70;
                fragment.updateExportUi(1);
                if (fragment.divider1 != null && fragment.divider2 != null) {
                    fragment.divider1.setVisibility(View.GONE);
                    fragment.divider2.setVisibility(View.VISIBLE);
                }
                break;
            case 27:
                // jpeg quality
                fragment.qualityIndex = 80;
                fragment.updateExportUi(1);
                if (fragment.divider1 != null && fragment.divider2 != null) {
                    fragment.divider1.setVisibility(View.GONE);
                    fragment.divider2.setVisibility(View.GONE);
                }
                break;
            case 28:
                // jpeg quality
                fragment.qualityIndex = 100;
                fragment.updateExportUi(1);
                if (fragment.divider1 != null && fragment.divider2 != null) {
                    fragment.divider1.setVisibility(View.VISIBLE);
                    fragment.divider2.setVisibility(View.GONE);
                }
                break;
            // Any action number without its own case behaves like action 10.
            default:
                fragment.dimensionChoice = 1;
                if (fragment.qualityChoice == 1) {
                    fragment.updateExportUi(1);
                } else if (fragment.qualityChoice == 2) {
                    fragment.updateExportUi(2);
                }
                break;
        }
    }
}
