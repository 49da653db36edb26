package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Hosts the multi-page menu editor. Each page is an EditorFragment held in pagePager, and this
 * class routes toolbar actions to the page currently shown.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener,
        PickerCallback, StateListener, SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener
        , QRCodeCallback, SignInListener {

    public static float zoomScale;
    public RecyclerView pageRecycler;
    public EditorPagerAdapter pageAdapter;
    public boolean isAdShowing;
    public LinearLayout toolbarLayout;
    public TextView pageCountText;
    public LinearLayoutCompat optionRowOne, optionRowTwo,
            optionRowThree, optionRowFour, optionRowFive,
            optionRowSix, optionRowSeven, optionRowEight, optionRowNine,
            optionRowTen, optionRowEleven, optionRowTwelve, optionRowThirteen;
    public ImageView actionIconTwo;
    public ScrollingPagerIndicator pagerIndicator;
    public PdfHelper pdfHelper;
    public ImageView heightValue;
    public ImageView gravityIcon;
    public RelativeLayout toolbarLayoutTwo;
    public RelativeLayout toolbarRelativeTwo;
    public Activity activity;
    public DesignRepository designRepository;
    public ToolPanelManager toolPanelManager;
    public RelativeLayout actionLayout;
    public Handler uiHandler;
    public RelativeLayout rootLayout2;
    public Button secondaryButton, primaryButton, tertiaryButton;
    public Handler handler3;
    public ImageView secondaryIcon;
    public ImageView primaryIcon;
    public TextView headerText;
    public TaskRunnable2 exportTask;
    public LayerListAdapter stickerPicker;
    public LinearLayout shortcutLayout;
    public ImageView toolIconOne;
    public ColorPicker colorPicker;
    public ImageView toolIconTwo;
    public String categoryName;
    public ImageView toolIconThree;
    public String templateName;
    public ImageView toolIconFour;
    public MenuDesign currentRecord;
    public String isFrom;
    public ImageView toolIconFive;
    public String searchText;
    public ImageView toolIconSix;
    public String templateType;
    public ImageView actionIconFour;
    public ImageView toolIconSeven;
    public LinearLayout panelLayoutOne;
    public String designName;
    public ImageView toolIconEight;
    public LinearLayout panelLayoutTwo;
    public String ratio;
    public ImageView actionIconThree;
    public ImageView toolIconNine;
    public ImageView toolIconTen;
    public LinearLayout panelLayoutThree;
    public ImageView toolIconEleven;
    public int templateId;
    public ImageView actionIconFive;
    public ImageView toolIconTwelve;
    public LinearLayout panelLayoutFour;
    public LayerManager layerManager;
    public int proFlag;
    public ImageView actionIconSeven;
    public ImageView toolIconThirteen;
    public ImageView toolIconFourteen;
    public ImageView toolIconFifteen;
    public ImageView toolIconSixteen;
    public ImageView toolIconSeventeen;
    public ImageView actionIconEight;
    public ImageView toolIconEighteen;
    public LinearLayout bottomLayout;
    public ImageView toolIconNineteen;
    public ImageView extraIconTwo;
    public ImageView toolIconTwenty;
    public ImageView actionIconSix;
    public ImageView toolIconTwentyOne;
    public ImageView extraIconThree;
    public ImageView toolIconTwentyTwo;
    public CardView previewCard;
    public ImageView toolIconTwentyThree;
    public int exportedCount;
    public ImageView toolIconTwentyFour;
    public ImageView toolIconTwentyFive;
    public ImageView extraIconOne;
    public Typeface regularTypeface;
    public ImageView actionIconOne;
    public TextView filterLabel;
    public Typeface boldTypeface;
    public ViewPager2 pagePager;
    public final ArrayList pageIds = new ArrayList<>();
    public ArrayList pageBitmaps2 = new ArrayList<>();
    public int qualityChoice = 2;
    public int previewType = 0;
    public int reEditId2 = -1;
    public int lastPageId = -1;
    public boolean isFirstVisit = false;
    public boolean isBusy = false;
    public boolean isPageVisible = true;
    public boolean isFontLoaded = false;
    public String selectedFormat = "";
    public String selectedLabel = "";
    public String previewLabel = "";
    public int isHdMode = 0;

    /**
     * On sign-out, each design that has a QR id, at least one page and a re-edit id has its QR and
     * export data reset and is saved in the background. The local session is cleared afterwards in
     * every case, even when there is no repository.
     */
    @Override
    public final void onGoogleSignOut(boolean success) {
        hideProgressBar();
        if (getDesignRepository() != null) {
            ArrayList designs = getDesignRepository().getAllDesigns();
            if (!designs.isEmpty()) {
                for (MenuDesign design : (ArrayList<MenuDesign>) designs) {
                    if (design != null && design.getQrId() != null && !design.getQrId().isEmpty()
                            && !design.getJsonListObjArrayList().isEmpty() && design.getReEdit_Id() != null) {
                        design.setExportType(0);
                        design.setQrCodeFilePath("");
                        design.setQrId("");
                        design.setCreatedAt("");
                        design.setUpdatedAt("");
                        design.setUpdateCount(0);
                        design.setScanCount(0);
                        design.setPreviewImage("");
                        try {
                            BackgroundTask backgroundTask = new BackgroundTask(this, 16, design, false);
                            ResultCallback resultCallback = new ResultCallback(14, this, design);
                            AsyncTaskRunner runner = new AsyncTaskRunner();
                            runner.backgroundTask = backgroundTask;
                            runner.resultCallback = resultCallback;
                            runner.execute();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        AppSettings.getInstance().setUserId("");
        AppSettings.getInstance().setUserProfile(null);
        AppSettings.getInstance().clearUserSession();
        refreshLoginState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPageVisible = false;
        if (AdManager.getInstance() != null)
            AdManager.getInstance().pauseAds();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().resumeAds();

        isPageVisible = true;
        if (hasEditorFragment())
            ((EditorFragment) getCurrentFragment()).refreshOnResume();
        // If a purchase completed while the fragment was paused, any open PDF sheet is dismissed
        // and the ad flag is reset.
        if (AppSettings.getInstance().isPurchased()) {
            if (pdfHelper != null) {
                if (pdfHelper.sheetDialog != null) {
                    pdfHelper.sheetDialog.dismiss();
                }
                isAdShowing = false;
            }
            updateVisibility(qualityChoice);
            updateProTagVisibility(false);
        }

        if (selectedFormat != null && !selectedFormat.isEmpty() && selectedLabel != null && !selectedLabel.isEmpty()) {
            new Handler().postDelayed(new TaskRunnable2(this, 2), 250);
        } else if (selectedFormat != null && !selectedFormat.isEmpty() && selectedLabel != null && !selectedLabel.isEmpty() && previewLabel != null && !previewLabel.isEmpty() && previewType == 1) {
            new Handler().postDelayed(new TaskRunnable2(this, 4), 250);
        }

        // The layer list is refreshed on resume only while isBusy is set.
        if (stickerPicker != null
                && isBusy)
            stickerPicker.notifyDataSetChanged();

        if (filterLabel != null) {
            if (AppSettings.getInstance().isPurchased())
                filterLabel.setVisibility(View.GONE);
            else
                filterLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holding primaryIcon or secondaryIcon runs exportTask, and lifting the finger cancels
     * anything still queued on handler3.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The id of the pressed view is kept in exportedCount so that exportTask can tell
                // which icon is being held.
                exportedCount = v.getId();

                if (handler3 != null && exportTask != null) {
                    // This clears everything queued on handler3, not only exportTask, before
                    // posting the task to run at once. ACTION_UP clears the queue the same way,
                    // which stops the task.
                    handler3.removeCallbacksAndMessages(null);
                    handler3.postDelayed(exportTask, 0);
                }

                v.setPressed(true);
                break;

            case MotionEvent.ACTION_UP:
                if (handler3 != null) {
                    handler3.removeCallbacksAndMessages(null);
                }

                v.setPressed(false);
                break;
        }

        // Returning true consumes every event, so these icons never reach their click handling.
        // Consuming ACTION_DOWN is also what makes the matching ACTION_UP arrive here.
        return true;
    }

    /**
     * Sets up insets, the one-time dialogs, click wiring and one pager page per saved template.
     * Later steps check the activity again because the fragment may have lost it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rootView = view.findViewById(R.id.rootView);
        View llToolbarView = view.findViewById(R.id.llToolbar);

        View layMainPanelEditorView = view.findViewById(R.id.layMainPanel);
        View layoutTextFragmentView = view.findViewById(R.id.layoutTextFragment);
        View layerGuideView = view.findViewById(R.id.layer_guide);
        View layClickView = view.findViewById(R.id.layClickView);
        if (rootView != null) {
            WindowInsetsHandler onApplyWindowInsetsListener = new WindowInsetsHandler(llToolbarView,
                    layMainPanelEditorView, layoutTextFragmentView, layerGuideView, layClickView, 2);
            WeakHashMap viewMap = ViewCompatState.viewMap;
            ViewCompatHelper.setOnApplyWindowInsetsListener(rootView, onApplyWindowInsetsListener);
        }

        // The what's-new dialogs are considered only after more than two app opens, and only when
        // the editor open count is even (0, 2, 4 and so on). This method reads that count but
        // never increments it.
        if (AppUtils.isContextAlive(activity)
                && isAdded()
                && AppSettings.getInstance().getAppOpenCount() > 2
                && (((SharedPreferences) AppSettings.getInstance().preferences).getInt("editor_screen_open_count", 0) % 2) == 0) {

            // At most one dialog is shown per visit, and the AI remover dialog takes priority. Its
            // flag is cleared right after it is shown, so it appears once.
            if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time", true)
                    && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("ai_remover_show_me_dialog", true)) {

                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    View dialogView = layoutInflater.inflate(R.layout.mm_dialog_ai_remover_whats_new_feature, null);
                    final CardView btnShowMe = dialogView.findViewById(R.id.btnShowMe);
                    ImageView btnClose = dialogView.findViewById(R.id.btnClose);

                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(dialogView);

                    if (dialog.getWindow() != null) {
                        UiUtils.applyDialogBackground(0, dialog.getWindow(), dialog).windowAnimations = R.style.WidgetDialogAnimation;
                    }

                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);

                    AppSettings appSettings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) appSettings.editor).putBoolean("ai_remover_show_me_dialog", false);
                    ((SharedPreferences.Editor) appSettings.editor).apply();
                    btnClose.setOnClickListener(new DialogDismissClickListener(dialog, 2));
                    btnShowMe.setOnClickListener(new DialogClickListener5(this, dialog, 0));
                }

            } else if (!((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time_how_to_use", true)
                    && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_qr_code_show_me_dailog", true)
                    && AppUtils.isContextAlive(activity)) {

                LayoutInflater layoutInflater2 = activity.getLayoutInflater();
                View dialogView2 = layoutInflater2.inflate(R.layout.mm_whats_new_qr_code_dialog, null);
                final CardView btnShowMe = dialogView2.findViewById(R.id.btnShowMe);
                ImageView btnClose = dialogView2.findViewById(R.id.btnClose);

                Dialog dialog2 = new Dialog(activity);
                dialog2.setContentView(dialogView2);

                if (dialog2.getWindow() != null) {
                    UiUtils.applyDialogBackground(0, dialog2.getWindow(), dialog2).windowAnimations = R.style.WidgetDialogAnimation;
                }
                dialog2.show();
                dialog2.setCanceledOnTouchOutside(false);
                // Setting is_first_time to false here is what makes the AI remover dialog eligible
                // on a later visit, because that branch requires is_first_time to be false. The QR
                // dialog therefore comes first and the AI remover dialog follows.
                AppSettings.getInstance().clearQrCodeShowMeDialog();
                AppSettings appSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_first_time", false);
                ((SharedPreferences.Editor) appSettings.editor).apply();

                btnClose.setOnClickListener(new DialogDismissClickListener(dialog2, 4));
                btnShowMe.setOnClickListener(new DialogClickListener5(this, dialog2, 1));
            }

        }

        // This runs after the QR dialog branch, which may already have written is_first_time as
        // false. apply() updates the in-memory preferences at once, so on that same visit the
        // install is recorded as 2, not 1. It is recorded only once, while the stored value is
        // still 0.
        if (((SharedPreferences) AppSettings.getInstance().preferences).getInt("is_fresh_app_install", 0) == 0) {
            if (((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_first_time", true)) {
                AppSettings.getInstance().setFreshAppInstall(1);
            } else {
                AppSettings.getInstance().setFreshAppInstall(2);
            }
        }

        if (AppUtils.isContextAlive(activity)) {
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            UiUtils.loadDisplayMetrics(activity, displayMetrics2);
            // zoomScale is static, so the screen density read here is shared by every instance.
            zoomScale = displayMetrics2.density;
        }

        if (!AppSettings.getInstance().isPurchased()) {
            if (AdManager.getInstance() != null)
                AdManager.getInstance().loadAd(AdTrigger.SAVE);
        }

        if (AppUtils.isContextAlive(activity)) {
            regularTypeface = ThemeLocal.getFont(activity, R.font.roboto_medium);
            boldTypeface = ThemeLocal.getFont(activity, R.font.roboto_medium);
        }
        // Every view below except shortcutLayout must already be bound, or this throws.
        actionIconOne.setOnClickListener(this);
        actionIconTwo.setOnClickListener(this);
        actionIconThree.setOnClickListener(this);
        actionIconFour.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        actionIconFive.setOnClickListener(this);
        actionIconSix.setOnClickListener(this);
        actionIconSeven.setOnClickListener(this);
        actionIconEight.setOnClickListener(this);
        optionRowThree.setOnClickListener(this);
        optionRowOne.setOnClickListener(this);
        optionRowFour.setOnClickListener(this);
        optionRowTwo.setOnClickListener(this);
        optionRowFive.setOnClickListener(this);
        optionRowTen.setOnClickListener(this);
        optionRowEleven.setOnClickListener(this);
        optionRowTwelve.setOnClickListener(this);
        optionRowThirteen.setOnClickListener(this);
        optionRowSeven.setOnClickListener(this);
        optionRowEight.setOnClickListener(this);
        optionRowNine.setOnClickListener(this);
        toolIconOne.setOnClickListener(this);
        toolIconTwo.setOnClickListener(this);
        toolIconThree.setOnClickListener(this);
        toolIconFour.setOnClickListener(this);
        toolIconFive.setOnClickListener(this);
        toolIconSix.setOnClickListener(this);
        toolIconSeven.setOnClickListener(this);
        toolIconEight.setOnClickListener(this);
        toolIconNine.setOnClickListener(this);
        toolIconTen.setOnClickListener(this);
        toolIconEleven.setOnClickListener(this);
        toolIconTwelve.setOnClickListener(this);
        toolIconThirteen.setOnClickListener(this);
        toolIconFourteen.setOnClickListener(this);
        toolIconFifteen.setOnClickListener(this);
        toolIconSixteen.setOnClickListener(this);
        toolIconSeventeen.setOnClickListener(this);
        toolIconEighteen.setOnClickListener(this);
        toolIconNineteen.setOnClickListener(this);
        toolIconTwenty.setOnClickListener(this);
        toolIconTwentyOne.setOnClickListener(this);
        toolIconTwentyTwo.setOnClickListener(this);
        toolIconTwentyThree.setOnClickListener(this);
        toolIconTwentyFour.setOnClickListener(this);
        toolIconTwentyFive.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        tertiaryButton.setOnClickListener(this);
        primaryIcon.setOnTouchListener(this);
        secondaryIcon.setOnTouchListener(this);
        heightValue.setOnClickListener(this);
        gravityIcon.setOnClickListener(this);
        if (shortcutLayout != null) {
            shortcutLayout.setOnClickListener(this);
        }
        // exportTask is created only here, so touches that arrive earlier post nothing.
        exportTask = new TaskRunnable2(this, 5);

        updateZoomButtons();

        if (currentRecord != null) {
            if (pageIds != null
                    && currentRecord.getJsonListObjArrayList() != null) {

                pageIds.addAll(currentRecord.getJsonListObjArrayList());

                try {
                    int size = pageIds.size();
                    if (AppUtils.isContextAlive(activity)
                            && pagePager != null
                            && pageAdapter != null
                            && size > 0) {
                        for (int i = 0; i < size; i++) {

                            // Each entry must be a MenuTemplate. Any other type throws, and the
                            // catch below then stops the rest of the pager setup.
                            MenuTemplate menuTemplate = (MenuTemplate) pageIds.get(i);

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_come_from_my_design", isFontLoaded);
                            // Page numbers are zero-based and follow the order of the design's
                            // page list.
                            bundle.putInt("page_number", i);
                            bundle.putInt("re_edit_id", reEditId2);
                            bundle.putBoolean("is_fresh_card", isFirstVisit);
                            bundle.putSerializable("json_obj", menuTemplate);

                            if (categoryName != null
                                    && !categoryName.isEmpty())
                                bundle.putString("category_name", categoryName);

                            // A templateId of 0 means there is no template, so the key is omitted.
                            // Otherwise the id is passed as a string.
                            if (templateId != 0)
                                bundle.putString("template_id", "" + templateId);

                            if (templateName != null
                                    && !templateName.isEmpty())
                                bundle.putString("template_name", templateName);

                            if (isFrom != null
                                    && !isFrom.isEmpty())
                                bundle.putString("is_from", isFrom);

                            if (searchText != null
                                    && !searchText.isEmpty())
                                bundle.putString("search_text", searchText);

                            if (templateType != null
                                    && !templateType.isEmpty())
                                bundle.putString("template_type", templateType);

                            if (designName != null
                                    && !designName.isEmpty())
                                bundle.putString("name", designName);

                            if (ratio != null
                                    && !ratio.isEmpty())
                                bundle.putString("ratio", ratio);

                            // is_cyo always carries lastPageId. When lastPageId is 1, is_pro is
                            // left out and is_from is overwritten with "create_tab", replacing any
                            // value set above. Otherwise is_pro is "1" when proFlag is 0 and "0"
                            // for any other value.
                            bundle.putString("is_cyo", "" + lastPageId);
                            if (lastPageId != 1)
                                bundle.putString("is_pro", "" + (proFlag == 0 ? 1 : 0));
                            else
                                bundle.putString("is_from", "create_tab");

                            EditorFragment appFragment = new EditorFragment();
                            appFragment.setArguments(bundle);
                            appFragment.hostFragment = this;

                            pageAdapter.fragments.add(appFragment);
                            pageAdapter.titles.add("");

                        }

                        pageAdapter.notifyDataSetChanged();
                        // The offscreen limit equals the page count, so every page fragment stays
                        // created. The surrounding size > 0 check keeps this value at least 1.
                        pagePager.setOffscreenPageLimit(pageAdapter.fragments.size());
                        pagePager.setPageTransformer(new PageTransformer(activity));
                        pagePager.setAdapter(pageAdapter);
                        pagePager.c(isHdMode, false);
                        selectPage(isHdMode);
                        pagePager.a(new PageChangeListener2(this, 6));

                        if (pageAdapter != null
                                && pageCountText != null) {
                            String title = String.valueOf(pageAdapter.fragments.size());
                            pageCountText.setText(title);
                        }

                        if (pageAdapter != null
                                && pagerIndicator != null
                                && pagePager != null) {
                            pagerIndicator.b(new PageBinder(this), pagePager);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure while building the pages is only printed, so the pager can be
                    // left partly configured.
                    e.printStackTrace();
                }
            }
        }

        try {
            if (AppUtils.isContextAlive(activity)
                    && isAdded()) {
                // The resource text is read with Boolean.parseBoolean, so any value other than
                // "true" (in any case) hides the row.
                if (Boolean.parseBoolean(activity.getString(R.string.is_allow_add_bg_color))) {
                    optionRowSix.setVisibility(View.VISIBLE);
                } else {
                    optionRowSix.setVisibility(View.GONE);
                }
            } else {
                optionRowSix.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (hasEditorFragment()) {
            // Swiping between pages is enabled here only when the current page is at its minimum
            // zoom. In every other case the pager's setting is left as it was.
            if (((EditorFragment) getCurrentFragment()).getZoomLevel()
                    == ((EditorFragment) getCurrentFragment()).getMinZoomLevel()) {
                if (pagePager != null)
                    pagePager.setUserInputEnabled(true);
            }
        }

        toolbarLayoutTwo.setOnTouchListener(new PagerTouchListener(this, 0));
        toolbarRelativeTwo.setOnTouchListener(new PagerTouchListener(this, 1));
        rootLayout2.setOnTouchListener(new PagerTouchListener(this, 2));

        setupRecyclerView();

        new Handler().postDelayed(new TaskRunnable2(this, 10), 200);

        if (filterLabel != null) {
            if (AppSettings.getInstance().isPurchased())
                filterLabel.setVisibility(View.GONE);
            else
                filterLabel.setVisibility(View.VISIBLE);
        }

        if (AppUtils.isContextAlive(activity)
                && AppUtils.isTablet(activity)
                && toolbarLayout != null) {
            // On tablets the toolbar weight sum is 4 in landscape and 3 in portrait. Any other
            // orientation value leaves it unchanged.
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                toolbarLayout.setWeightSum(4);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                toolbarLayout.setWeightSum(3);
            }
        }

    }

    /**
     * Updates the opacity of the active target (picture, sticker, or menu item) based on the
     * given slider progress value.
     *
     * @param i the opacity value from the seek bar.
     */
    public final void applyOpacity(float i) {
        EditorFragment appFragment;
        if (!hasEditorFragment()) return;

        appFragment = (EditorFragment) getCurrentFragment();

        // The opacity is stored globally even when no target on the page accepts it.
        AppState.opacity = i;

        // Only one target is changed per call, in priority order: a picture with a drawable, then
        // the selected menu sticker, then the current ImageSticker2. Each earlier match returns
        // before the later ones are checked.
        CustomImageView customImageView = appFragment.customImageView;
        if (customImageView != null && customImageView.getDrawable() != null) {
            // The float slider value is truncated to int here and for the other targets below.
            appFragment.customImageView.setOpacity((int) i);
            appFragment.customImageView.invalidate();
            return;
        }

        MM_StickerView menuStickerView = appFragment.menuStickerView;

        if (menuStickerView != null
                && menuStickerView.isMenuMode
                && menuStickerView.isMenuSelected
                && menuStickerView.getCurrentMenuStickerView() != null) {
            StickerView currentMenuStick = appFragment.menuStickerView.getCurrentMenuStickerView();
            if (currentMenuStick != null) {
                currentMenuStick.setOpacity((int) i);
                currentMenuStick.refreshMenuThemeNoAdapter();
            }
            return;
        }

        if (appFragment.stickerView2 != null) {
            Sticker sticker = appFragment.stickerView2.getCurrentSticker();
            if (sticker != null
                    && (sticker instanceof ImageSticker2)) {
                sticker.withColor((int) i);

                if (sticker.getShadowEnabled()) {
                    int shadowOpacity = sticker.shadowOpacity;
                    // The shadow is set from the sticker's new opacity only while that is at or
                    // below the shadow's own opacity. Above it, the shadow keeps shadowOpacity, so
                    // the shadow follows the sticker down but never rises past its stored value.
                    if (i <= shadowOpacity) {
                        appFragment.stickerView2.setStickerShadowOpacityByOriginalOpacity((int) i);
                    } else {
                        if (sticker.shadowPaint != null) {
                            // shadowOpacity is on a 0–100 scale and Paint alpha is 0–255, so it is
                            // multiplied by 2.55 and truncated; 50 gives an alpha of 127. This
                            // puts the shadow back to its own opacity once the sticker is more
                            // opaque than it.
                            sticker.shadowPaint.setAlpha((int) (shadowOpacity * 2.55));
                        }
                    }
                }
                appFragment.stickerView2.postInvalidate();
            }
        }
    }

    /**
     * Binds the reversed layer list to the recycler view and enables drag-and-drop reordering.
     */
    public final void setupRecyclerView() {

        // The list is reversed in place, so every call flips its order. Calling this a second time
        // on the same list restores the original order.
        Collections.reverse(pageBitmaps2);

        int sizes = pageBitmaps2.size();

        pageRecycler.setLayoutManager(new LinearLayoutManager());
        stickerPicker = new LayerListAdapter(new AppSettings(activity.getApplicationContext()), activity, pageBitmaps2);
        stickerPicker.qrFileConsumer = new QrFileConsumer(this);
        stickerPicker.exitDialogListener = new ExitDialogListener(this);
        pageRecycler.setAdapter(stickerPicker);

        DragAndDropCallback dragAndDropCallback = new DragAndDropCallback(stickerPicker, 0);
        colorPicker = new ColorPicker(dragAndDropCallback);
        colorPicker.attachToRecyclerView(pageRecycler);

        updateLayerButton();
    }

    /**
     * Stores the shadow radius globally and applies it only to the current page's stickerView2.
     * Pictures and menu stickers are not changed.
     */
    public final void applyShadowRadius(int i) {
        EditorFragment appFragment;
        if (!hasEditorFragment()) return;

        appFragment = (EditorFragment) getCurrentFragment();

        AppState.shadowRadius = i;

        MM_StickerView stickerView = appFragment.stickerView2;
        if (stickerView != null) {
            stickerView.setStickerShadowRadius(i);
        }
    }

}
