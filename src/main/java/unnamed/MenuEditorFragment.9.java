package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, PickerCallback, DesignActionListener, EditorCallback, AdListener2, View.OnTouchListener, AuthListener, QRCodeCallback, ShareListener {

    public FragmentListAdapter pagerAdapter;
    public LinearLayoutCompat textLayout;
    public LinearLayoutCompat editLayout;
    public Activity activity;
    public DesignRepository designRepository;
    public TextView textColorTxt;
    public Handler handler;
    public FileCleaner fileCleaner;
    public String categoryName;
    public String templateName;
    public LinearLayout mainLayoutThemes;
    public MultiPageJsonList multiPageJsonList;
    public String searchText;
    public ImageView backImg;
    public LinearLayout menuBottom;
    public String templateType;
    public ImageView undoImg;
    public LinearLayout firstRowLayout;
    public String designName;
    public ImageView redoImg;
    public LinearLayout secondRowLayout;
    public String ratio;
    public ImageView saveImg;
    public ImageView layersImg;
    public LinearLayout thirdRowLayout;
    public ImageView proImg;
    public ImageView zoomInImg;
    public LinearLayout fourthRowLayout;
    public ImageView zoomOutImg;
    public LinearLayout fifthRowLayout;
    public int templateId;
    public ImageView homeImg;
    public ImageView previewImg;
    public LinearLayout sixthRowLayout;
    public TemplateManager templateManager;
    public int proFlag;
    public ImageView moreImg;
    public ImageView gridImg;
    public LinearLayout seventhRowLayout;
    public ImageView lockImg;
    public LinearLayout eighthRowLayout;
    public ImageView helpImg;
    public LinearLayout ninthRowLayout;
    public LinearLayout bottomLayout;
    public ImageView arrowImg;
    public CardView mainCard;
    public TextView swipeTxt;
    public ViewPager2 viewPager;

    public Fragment fragment = null;

    public JsonBuilder jsonBuilder = new JsonBuilder();

    public int qualityChoice = 2;
    public int pageLabel = 2;
    public int printChoice = 1;
    public int selectedIndex = -1;
    public int lastPageId = -1;

    public boolean isSaving = false;
    public boolean isFragmentVisible = true;
    public boolean isAutoSave = false;

    public int renderedPages = 0;
    public String selectedFormat = "";
    public boolean hasAp = false;


    public final void applyMenuTheme(MenuThemeJson menuTheme) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                MenuSticker currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setEditedMenuSticker(menuTheme);
                    Bundle bundle = new Bundle();
                    // The bundle carries the theme only while the editor's activity is alive.
                    // Otherwise MenuThemeFragment receives an empty bundle.
                    if (AppUtils.isContextAlive(editor.editorActivity)) {
                        bundle.putSerializable("menu_theme_json", menuTheme);
                    }
                    if (AppUtils.isContextAlive(editor.getActivity()) && editor.isAdded()) {
                        androidx.fragment.app.FragmentManager supportFragmentManager = editor.getActivity().getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            // The lookup uses the class name as tag, so the theme panel only
                            // refreshes if it was added under that exact tag.
                            MenuThemeFragment menuThemeFragment = (MenuThemeFragment) supportFragmentManager.findFragmentByTag(MenuThemeFragment.class.getName());
                            if (menuThemeFragment != null) {
                                menuThemeFragment.updateThemeData(bundle);
                            }
                        }
                    }
                    // The undo snapshot is taken after the theme is set but before the
                    // re-anchoring below moves the sticker.
                    editor.saveUndoState(23, currentMenuStickerView);
                }
            }
            menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                MenuSticker currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    // Re-measure the sticker unrotated, then shift it so its mapped corner stays where it was
                    editor.boundPoints = currentMenuStickerView.getMappedBoundPoints();
                    float rotation = currentMenuStickerView.getRotation();
                    float[] points = editor.boundPoints;
                    // The pre-refresh corner is kept in editor.boundX/boundY because the shift
                    // below is the difference from it.
                    editor.boundX = points[0];
                    editor.boundY = points[1];
                    // Rotation is zeroed so refreshBounds measures the unrotated sticker. It is
                    // restored before the second getMappedBoundPoints so both corners are compared
                    // in the same rotated screen space.
                    currentMenuStickerView.setRotation(0.0F);
                    currentMenuStickerView.refreshBounds();
                    currentMenuStickerView.setRotation(rotation);
                    float[] mappedBoundPoints = currentMenuStickerView.getMappedBoundPoints();
                    editor.boundPoints = mappedBoundPoints;
                    float mappedX = mappedBoundPoints[0];
                    float mappedY = mappedBoundPoints[1];
                    // Worked example: if the mapped corner was (100, 50) before the refresh and is
                    // (110, 58) after, the sticker moves by (-10, -8), so the corner returns to
                    // (100, 50) on screen.
                    currentMenuStickerView.setX(currentMenuStickerView.getX() - (mappedX - editor.boundX));
                    currentMenuStickerView.setY(currentMenuStickerView.getY() - (mappedY - editor.boundY));
                    // The relayout runs 10 ms later, after this pass has applied the new position.
                    // The first argument differs per caller: 0 here, 1 after a font change, 3
                    // after a style change.
                    new Handler().postDelayed(new StickerLayoutRunnable(0, currentMenuStickerView, editor), 10L);
                }
            }
        }
    }

    public final void sendSignInData() {

        try {

            // Without a loaded Google account, the request goes to the default URL with an empty
            // JSON object. With one, the social URL and the full user JSON replace both.
            String url = AppConstants.DEFAULT_SIGN_IN_URL;
            String jsonData = "{}";

            GoogleSignInAccount signedInAccount;
            if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(activity)
                    && (signedInAccount = GoogleDriveAuthManager.getInstance().signedInAccount) != null
                    && signedInAccount.getAccount() != null) {
                GoogleDriveAuthManager.getInstance().toGoogleAccountInfo(signedInAccount);
                GoogleAccountInfo gai = GoogleDriveAuthManager.getInstance().googleAccount;
                Objects.toString(gai);
                SignInRequest user = new SignInRequest();
                user.setFullName(gai.getName());
                user.setEmail(gai.getEmail());
                user.setSocialUid(gai.getId());
                user.setEmailType(1);
                user.setSignupType(1);

                // A receipt is attached only when ad-free is purchased and stored purchase details
                // exist. Empty receipt values are never sent.
                if (AppSettings.getInstance().isPurchaseAdFree() && !AppSettings.getInstance().getPurchasedDetail().isEmpty()) {
                    Purchase purchaseObj = GsonProvider.getGson().fromJson(AppSettings.getInstance().getPurchasedDetail(), Purchase.class);
                    if (purchaseObj != null && purchaseObj.a != null && !purchaseObj.a.isEmpty()) {
                        user.setReceiptData(purchaseObj.a);
                    }
                }

                AppJson appJson = new AppJson();
                appJson.setAppId(getString(com.menu.maker.R.string.user_sign_in_app_id));
                appJson.setAppVersion("73.0");
                appJson.setPlatform("1");
                user.setAppJson(appJson);

                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(baseActivity);
                user.setDeviceInfo(deviceInfoProvider.getDeviceInfo());

                url = AppConstants.SOCIAL_SIGN_IN_URL;
                jsonData = user.toString();
            }

            Request request = new ApiRequest(url, jsonData, SignInResponse.class,
                    null, new DialogResponseHandler(this, 3),
                    new DialogResponseHandler(this, 4));

            // The request is queued only while attached to an activity; otherwise sign-in is not
            // sent at all.
            if (getActivity() != null) {
                request.setShouldCache(false);
                // One retry with multiplier 1.0: Volley doubles the timeout for the retry, so a
                // timeout T is followed by a second attempt allowed 2T.
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT_MS.intValue(), 1, 1.0F));
                ObjectHolder.getInstance(getActivity().getApplicationContext()).addRequest(request);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void clearEditor() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).showRetryDialog();
        }
    }

    /**
     * This lazily caches page 0 of the adapter on first use and returns the cached fragment
     * afterwards. It stays null while the adapter is missing or empty.
     */
    public final Fragment getCurrentFragment() {
        if (fragment == null && pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
            fragment = pagerAdapter.getFragment(0);
        }
        return fragment;
    }

    public final void applyTextStyle(int fontType, String fontJsonPath, Typeface font, int applyToText) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            // 0, 1 and 2 select heading, item and description. Other values leave the shared
            // static font untouched but are still passed to the sticker.
            if (applyToText == 0) {
                MenuStyleState.headingFont = fontJsonPath;
            } else if (applyToText == 1) {
                MenuStyleState.itemFont = fontJsonPath;
            } else if (applyToText == 2) {
                MenuStyleState.descriptionFont = fontJsonPath;
            }
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                MenuSticker currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setTextFont(applyToText, fontJsonPath);
                    currentMenuStickerView.refreshContent();
                    editor.saveUndoState(23, currentMenuStickerView);
                }
            }
            menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                MenuSticker currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    // Re-measure the sticker unrotated, then shift it so its mapped corner stays where it was
                    editor.boundPoints = currentMenuStickerView.getMappedBoundPoints();
                    float rotation = currentMenuStickerView.getRotation();
                    float[] points = editor.boundPoints;
                    editor.boundX = points[0];
                    editor.boundY = points[1];
                    currentMenuStickerView.setRotation(0.0F);
                    currentMenuStickerView.refreshBounds();
                    currentMenuStickerView.setRotation(rotation);
                    float[] mappedBoundPoints = currentMenuStickerView.getMappedBoundPoints();
                    editor.boundPoints = mappedBoundPoints;
                    float mappedX = mappedBoundPoints[0];
                    float mappedY = mappedBoundPoints[1];
                    currentMenuStickerView.setX(currentMenuStickerView.getX() - (mappedX - editor.boundX));
                    currentMenuStickerView.setY(currentMenuStickerView.getY() - (mappedY - editor.boundY));
                    new Handler().postDelayed(new StickerLayoutRunnable(1, currentMenuStickerView, editor), 10L);
                }
            }
        }
    }

    /**
     * Created once on first call with whatever activity holds at that moment, then reused.
     */
    public final DesignRepository getProgressDialog() {
        if (designRepository == null) {
            designRepository = new DesignRepository(activity);
        }
        return designRepository;
    }

    public final void setMenuIconPosition(int iconPosition) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MenuStyleState.menuIconPosition = iconPosition;
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                MenuSticker currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    currentMenuStickerView.setMenuIconPosition(iconPosition);
                    currentMenuStickerView.refreshContent();
                    editor.saveUndoState(23, currentMenuStickerView);
                }
            }
        }

    }

    /**
     * Created once on first call with whatever activity holds at that moment, then reused.
     */
    public final FileCleaner getImageSaver() {

        if (fileCleaner == null) {
            fileCleaner = new FileCleaner(activity);
        }
        return fileCleaner;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0) {
            loadAdError.toString();
        }
    }

    public final void applyStickerStyle(int appliedTo, int fontType, boolean imageTextSettings) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            // Here fontType picks the text part and appliedTo is the value stored for it, the
            // reverse of the parameter roles in applyTextStyle.
            if (fontType == 0) {
                MenuStyleState.headingStyle = appliedTo;
            } else if (fontType == 1) {
                MenuStyleState.itemStyle = appliedTo;
            } else if (fontType == 2) {
                MenuStyleState.descriptionStyle = appliedTo;
            }
            MM_StickerView menuStickerView = editor.menuStickerView;
            if (menuStickerView != null) {
                MenuSticker currentMenuStickerView = menuStickerView.getCurrentMenuStickerView();
                if (currentMenuStickerView != null) {
                    // Re-measure the sticker unrotated, then shift it so its mapped corner stays where it was
                    editor.boundPoints = currentMenuStickerView.getMappedBoundPoints();
                    float rotation = currentMenuStickerView.getRotation();
                    float[] points = editor.boundPoints;
                    editor.boundX = points[0];
                    editor.boundY = points[1];
                    currentMenuStickerView.setRotation(0.0F);
                    currentMenuStickerView.refreshBounds();
                    currentMenuStickerView.setRotation(rotation);
                    float[] mappedBoundPoints = currentMenuStickerView.getMappedBoundPoints();
                    editor.boundPoints = mappedBoundPoints;
                    float mappedX = mappedBoundPoints[0];
                    float mappedY = mappedBoundPoints[1];
                    currentMenuStickerView.setX(currentMenuStickerView.getX() - (mappedX - editor.boundX));
                    currentMenuStickerView.setY(currentMenuStickerView.getY() - (mappedY - editor.boundY));
                    // With image-text settings, the editor's stored bounds are replaced by the
                    // unmapped bound points and the already-shifted position, not the mapped
                    // corner captured above.
                    if (imageTextSettings) {
                        editor.boundPoints = currentMenuStickerView.getBoundPoints();
                        editor.boundX = currentMenuStickerView.getX();
                        editor.boundY = currentMenuStickerView.getY();
                    }
                    MenuTextLayout menuTextLayout = currentMenuStickerView.textLayout;
                    if (menuTextLayout != null) {
                        menuTextLayout.invalidateLayout(true, true);
                    }
                    // The style is applied after the position correction, and the text layout is
                    // invalidated first, so refreshContent rebuilds from a cleared layout.
                    currentMenuStickerView.updateTextStyle(appliedTo, fontType);
                    currentMenuStickerView.refreshContent();
                    currentMenuStickerView.requestLayout();
                    currentMenuStickerView.invalidate();
                    // This one is posted on the editor's UI handler rather than a new Handler. The
                    // 10 ms delay matches the other callers.
                    editor.getUiHandler().postDelayed(new StickerLayoutRunnable(3, currentMenuStickerView, editor), 10L);
                }
            }
        }

    }

    /**
     * Every editor action funnels through this check, so all of them do nothing until the first
     * page is an EditorFragment.
     */
    public final boolean hasEditorFragment() {
        return getCurrentFragment() != null && getCurrentFragment() instanceof EditorFragment;
    }

    public final void notifyEditor(int colorType, int colorVal) {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).applyColorToSticker(colorType, colorVal);
        }
    }

    public final void shareImage(String imgPath, int reEditId, boolean isRunning) {
        // A hidden fragment returns without clearing isSaving. A later call while visible can
        // still finish the save.
        if (!isFragmentVisible) {
            return;
        }
        if (!isSaving) {
            return;
        }
        // isSaving is cleared before the path is checked. A second call for the same save returns
        // early, and an empty path still ends the save.
        isSaving = false;
        renderedPages = 0;
        if (imgPath != null && imgPath.length() != 0) {
            try {
                hideProgressBar();

                float imgWidth = 0f, imgHeight = 0f;

                if (hasEditorFragment()) {

                    if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                        imgWidth = ((EditorFragment) getCurrentFragment()).previewMenuJson.getWidth();

                    }

                    if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                        imgHeight = ((EditorFragment) getCurrentFragment()).previewMenuJson.getHeight();

                    }

                }

                // The cast binds before the multiply. A 600.7 x 800 preview at printChoice 2 gives
                // "1200 X 1600". With no editor or preview JSON this is "0 X 0".
                String fileWidthHeight = ((int) imgWidth * printChoice) + " X " + ((int) imgHeight * printChoice);

                String fileType = "";

                // Only 2 (PNG) and 1 (JPEG) map to a type; any other qualityChoice leaves
                // file_type empty.
                if (qualityChoice == 2) {
                    fileType = "PNG";
                } else if (qualityChoice == 1) {
                    fileType = "JPEG";
                }

                // The share screen opens only while the activity is alive and this fragment is
                // added; otherwise the result is dropped silently.
                if (AppUtils.isContextAlive(activity) && isAdded()) {

                    Bundle bundle = new Bundle();
                    Intent intent;
                    if (AppUtils.isTablet(activity)) {
                        intent = new Intent(activity, MM_ShareImgActivityTab.class);
                    } else {
                        intent = new Intent(activity, MM_ShareImgActivity.class);
                    }

                    bundle.putString("file_width_height", fileWidthHeight);
                    bundle.putInt("sample_width", ((int) imgWidth) * printChoice);
                    bundle.putInt("sample_height", ((int) imgHeight) * printChoice);
                    bundle.putString("file_type", fileType);
                    bundle.putString("img_path", imgPath);
                    bundle.putInt("re_edit_id", reEditId);
                    bundle.putBoolean("is_qr_code_update", isRunning);
                    bundle.putBoolean("is_poster_qr", hasAp);
                    intent.putExtra("is_marketing_template", false);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 111);

                    logEvent();

                }

            } catch (Throwable utilError) {
                showTip("Please try again.");
                utilError.printStackTrace();
            }
            return;
        }
        showTip("Please try again.");
    }

    @Override
    public final void onRetry() {
        if (isAutoSave) {
            isAutoSave = false;
        }
    }

    public final void handleToolPicker(int sheetType, int colorIndex) {
        if (hasEditorFragment()) {
            EditorFragment editor = ((EditorFragment) getCurrentFragment());
            // The editor receives colorIndex as its sheetType. The sheetType argument only chooses
            // the branch below; values other than 1 and 2 do nothing more.
            editor.sheetType = colorIndex;
            switch (sheetType) {
                case 1:
                    // Without the ad-free purchase the picker is not opened; only a design event
                    // is sent.
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        editor.hideToolPanels();
                        editor.showColorDialog(9);
                    } else {
                        editor.sendCyoDesignEvent("color_picker");
                    }
                    break;
                case 2:
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        editor.openColorPicker(9);
                    } else {
                        editor.sendCyoDesignEvent("canvas_picker");
                    }
                    break;
            }
        }
    }

    public final void sharePdf(String imgPath, int reEditId, boolean isRunning) {

        if (!isFragmentVisible) {
            return;
        }
        if (!isSaving) {
            return;
        }
        isSaving = false;

        // Both the file in selectedFormat and imgPath must be non-empty. The former goes out as
        // img_path, the latter as pdf_file_path.
        if (selectedFormat == null || selectedFormat.length() == 0 || imgPath == null || imgPath.length() == 0) {
            showTip("Please try again.");
        } else {

            float imgWidth = 0f, imgHeight = 0f;

            if (hasEditorFragment()) {

                if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                    imgWidth = ((EditorFragment) getCurrentFragment()).previewMenuJson.getWidth();

                }

                if (((EditorFragment) getCurrentFragment()).previewMenuJson != null) {

                    imgHeight = ((EditorFragment) getCurrentFragment()).previewMenuJson.getHeight();

                }

            }

            // PDF sizes use pageLabel as the multiplier, defaulting to 2, where image sharing uses
            // printChoice.
            String fileWidthHeight = ((int) imgWidth * pageLabel) + " X " + ((int) imgHeight * pageLabel);
            String fileType = "PDF";
            try {
                hideProgressBar();

                // Unlike shareImage, this only checks that the activity is alive, not that the
                // fragment is added.
                if (AppUtils.isContextAlive(activity)) {

                    Bundle bundle = new Bundle();

                    Intent intent;
                    if (AppUtils.isTablet(activity)) {
                        intent = new Intent(activity, MM_ShareImgActivityTab.class);
                    } else {
                        intent = new Intent(activity, MM_ShareImgActivity.class);
                    }

                    bundle.putString("file_type", fileType);
                    bundle.putString("file_width_height", fileWidthHeight);
                    bundle.putInt("sample_width", ((int) imgWidth) * pageLabel);
                    bundle.putInt("sample_height", ((int) imgHeight) * pageLabel);
                    bundle.putString("img_path", selectedFormat);
                    bundle.putString("pdf_file_path", imgPath);
                    bundle.putInt("re_edit_id", reEditId);
                    bundle.putBoolean("is_qr_code_update", isRunning);
                    bundle.putBoolean("is_poster_qr", hasAp);
                    intent.putExtra("is_marketing_template", false);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 111);

                    logEvent();
                }
            } catch (Throwable utilError) {
                showTip("Please try again.");
                utilError.printStackTrace();
            }
        }
    }

    @Override
    public final void onSelectionDone() {

        try {

            ConfirmDialogFragment2 confirm = DialogFactory.ofOkCancel("Oops!", "Something went wrong.\nPlease try again !", "OK", "");

            // The listener is set before the dialog is shown, so its buttons are handled from the
            // first click.
            confirm.listener = new EditorDialogClickListener(this, 1);

            // The error dialog is shown only while the activity is alive and this fragment is
            // added.
            if (AppUtils.isContextAlive(activity) && isAdded()) {
                ConfirmDialogFragment2.showDialog(confirm, activity);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void resetEditorState() {

        if (hasEditorFragment()) {
            EditorFragment effect = ((EditorFragment) getCurrentFragment());
            // Both modes are set before checkPermissionsForAction so the check acts on them.
            // openMethod is static and shared by every EditorFragment.
            effect.currentMode = 5;
            effect.activeEditMode = 5;
            effect.pendingPermissionAction = 2;
            EditorFragment.openMethod = 1;
            effect.checkPermissionsForAction();
        }

    }

    public final void saveImage() {

        // A QR export without a QR id skips the progress message
        if (!(qualityChoice == 4 && (multiPageJsonList == null || multiPageJsonList.getQrId() == null || multiPageJsonList.getQrId().isEmpty()))) {
            if (printChoice == 1) {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    showProgressBar(activity.getString(com.menu.maker.R.string.please_wait));
                }
            } else {
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    showProgressBar(activity.getString(com.menu.maker.R.string.save_image_msg));
                }
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
        Date now = new Date();
        formatter.format(now);

        // The page count restarts at zero before the first page is processed.
        renderedPages = 0;

        processNextPage();


    }

    public final void resetStickerPosition() {
        if (hasEditorFragment()) {
            ((EditorFragment) getCurrentFragment()).zoomToSticker();
        }

    }

    public final void logSaveEvent() {
        // This local shadows the activity field and reads the current host activity instead.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            Bundle bundle = com.facebook.ads.a.e("come_from", "img_wm", "is_from", "editor_save");
            ViewHelpers.putConcatString(AppSettings.getInstance().getTotalDesignCount(), "", "design_count", bundle);
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }

            // A templateId of 0 is treated as absent and not logged.
            if (templateId != 0) {
                UiUtils.putIndexedString(new StringBuilder(""), templateId, bundle, "template_id");
            }

            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }

            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }

            if (designName != null && !designName.isEmpty()) {
                bundle.putString("name", designName);
            }

            if (ratio != null && !ratio.isEmpty()) {
                bundle.putString("ratio", ratio);
            }

            // is_cyo is always logged, even when lastPageId is still -1.
            UiUtils.putIndexedString(new StringBuilder(""), lastPageId, bundle, "is_cyo");

            if (lastPageId != 1) {
                // is_pro is logged only when lastPageId is not 1. It is 1 when proFlag is 0, and 0
                // for any other proFlag.
                UiUtils.putIndexedString(new StringBuilder(""), proFlag == 0 ? 1 : 0, bundle, "is_pro");
            }

            PaywallManager.getInstance().showStartupPaywall(activity, bundle);

        }
    }

    @Override
    public final void onAdImpression() {}

    /**
     * The static opacity is recorded even when no drawable sticker is selected.
     */
    public final void setStickerOpacity(float opacityInt) {
        if (hasEditorFragment()) {
            EditorFragment editor = (EditorFragment) getCurrentFragment();
            MenuStyleState.stickerOpacity = opacityInt;
            MM_StickerView stickerView = editor.stickerView;
            if (stickerView != null && stickerView.getCurrentSticker() instanceof DrawableSticker) {
                ((DrawableSticker) editor.stickerView.getCurrentSticker()).setAlpha((int) opacityInt);
                editor.stickerView.invalidate();
            }
        }
    }
}
