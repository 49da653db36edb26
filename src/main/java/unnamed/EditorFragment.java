package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Editor screen fragment. It also receives sign-in, selection, ad, QR-code and touch callbacks, so
 * much of its state is set from outside its own lifecycle methods.
 */
public class EditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener, SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {

    public RecyclerView pageRecycler;
    public FragmentListAdapter pageAdapter;
    public LinearLayout toolbarLayout;
    public TextView pageCountText;
    public LinearLayoutCompat optionRowOne;
    public ImageView shareIcon;
    public LinearLayoutCompat optionRowTwo;
    public ScrollingPagerIndicator pagerIndicator;
    public LinearLayoutCompat optionRowThree;
    public MenuHelper pdfHelper;
    public ImageView nextIcon;
    public LinearLayoutCompat optionRowFour;
    public ImageView backIcon;
    public LinearLayoutCompat optionRowFive;
    public RelativeLayout rootLayout;
    public LinearLayoutCompat optionRowSix;
    public RelativeLayout toolbarLayoutTwo;
    public LinearLayoutCompat optionRowSeven;
    public RelativeLayout toolbarRelativeTwo;
    public LinearLayoutCompat optionRowEight;
    public Activity activity;
    public LinearLayoutCompat optionRowNine;
    public LinearLayoutCompat optionRowTen;
    public ImageLoader prefs;
    public LinearLayoutCompat optionRowEleven;
    public PurchaseAnalytics dbHelper;
    public LinearLayoutCompat optionRowTwelve;
    public LinearLayoutCompat optionRowThirteen;
    public ContentResolverHolder menuDatabase;
    public RelativeLayout toolbarRelativeThree;
    public RelativeLayout rootLayout2;
    public Button skipButton;
    public int authRequestCode;
    public Button secondaryButton;
    public Handler handler2;
    public Button tertiaryButton;
    public Handler handler3;
    public ImageView primaryIcon;
    public TaskRunnable2 adTask;
    public ImageView secondaryIcon;
    public LinearLayout bottomRowLayout;
    public TextView fontLabel;
    public LinearLayout bottomLayout;
    public ImageView tertiaryIcon;
    public EditorSupport editorSupport;
    public ImageView quaternaryIcon;
    public FileCleaner fileCleaner;
    public String categoryName;
    public ImageView quinaryIcon;
    public BottomSheetDialog bottomSheet;
    public String templateName;
    public ImageView senaryIcon;
    public MultiPageJsonList currentRecord;
    public String isFrom;
    public ImageView octonaryIcon;
    public String searchText;
    public ImageView denaryIcon;
    public String templateType;
    public ImageView pageImage;
    public ImageView rotateIcon;
    public String designName;
    public ImageView flipIcon;
    public LinearLayout qualityTextLayout;
    public String ratio;
    public ImageView frameImage;
    public ImageView lockIcon;
    public ImageView gridImage;
    public ImageView deleteIcon;
    public ImageView copyIcon;
    public int templateId;
    public ImageView layerImage;
    public ImageView layerIcon;
    public LinearLayout layerLayout;
    public QrCodeJson adConfig;
    public int proFlag;
    public ImageView lineImage;
    public ImageView lineIcon;
    public LinearLayout lineLayout;
    public ImageView shapeIcon;
    public ImageView stickerIcon;
    public ImageView toggleIcon;
    public ImageView textIcon;
    public ImageView frontImage;
    public ImageView photoIcon;
    public LinearLayout flipLayoutTwo;
    public ImageView zoomIcon;
    public ImageView gravityIcon;
    public ImageView backImage;
    public ImageView blurIcon;
    public ImageView shadowIcon;
    public CardView card1;
    public ImageView outlineIcon;
    public ImageView glowIcon;
    public ImageView bulletCloseIcon;
    public ImageView cropImage;
    public ImageView layerGuideIcon;
    public TextView filterLabel;
    public FrameLayout stickerContainer;
    public ViewPager2 pagePager;
    public final ArrayList pageFiles = new ArrayList<>();
    public int pageIndex = 0;
    public int dimensionChoice = 2;
    public int printChoice = 1;
    public int isExportDone = 0;
    public int reEditId = -1;
    public int lastPageId = -1;
    public boolean isFirstVisit = false;
    public boolean isFontLoaded = false;
    public boolean isAnimating = false;
    public int exported = 0;
    public int isHdMode = 0;
    public boolean isPaused;

    /**
     * After a Google sign-in, the next step depends on isPaused and then on authRequestCode. A
     * code other than 400 or 404 does nothing.
     */
    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo info, SignInAction i) {
        if (isPaused) {
            // These three choices are assigned before saveImage() runs, so the save sees the new
            // values.
            dimensionChoice = 1;
            printChoice = 2;
            isExportDone = 2;
            saveImage();
            // A QR code is requested only when a record exists and its QR id is null or empty.
            if (currentRecord != null && (currentRecord.getQrId() == null || currentRecord.getQrId().isEmpty())) {
                requestQrCode();
            }
            currentRecord.getQrId();
            Dialog dialog = bottomSheet;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (authRequestCode == 400) {
                uploadPages();
            } else if (authRequestCode == 404) {
                // Any failure while opening the picker is printed and swallowed, so the sign-in
                // callback never throws from here.
                try {
                    FragmentActivity activity = getActivity();
                    // The picker is shown only while the host activity is still alive.
                    if (AppUtils.isActivityAlive(activity)) {
                        DialogManager.getInstance().showItemPicker(activity, 0, pageFiles, EditorFragment.this);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onErrorWithException(Exception e, SignInAction i, AuthAction au, String provider, boolean de) {

    }

    @Override
    public final void onGoogleServiceNotSupport(boolean proFlag) {
    }

    /**
     * Only tablets react here. The bottom sheet is resized, and the toolbar weight sum is set to 4
     * in landscape or 3 in portrait.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils.isTablet(activity)) {
            Dialog dialog = bottomSheet;
            // A resize needs a sheet that is showing, a live context and a fragment that is still
            // added.
            if (dialog != null && dialog.isShowing() && AppUtils.isContextAlive(activity) && bottomSheet != null && isAdded()) {
                AppUtils.expandBottomSheet(activity, bottomSheet);
            }
            if (toolbarLayout != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    toolbarLayout.setWeightSum(4.0F);
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    toolbarLayout.setWeightSum(3.0F);
                }
            }
        }
    }

    /**
     * The activity field is dereferenced at once, so it must be set before onCreate runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is global static state, and it stays true after this fragment is gone.
        Constants.FLAG_FROM_RESTORE = true;
        // With ADJUST_PAN the window pans to keep the focused field visible instead of resizing,
        // so the editor layout keeps its size when the keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        prefs = new ImageLoader(activity);
        dbHelper = new PurchaseAnalytics();
        menuDatabase = new ContentResolverHolder(activity);
        fileCleaner = new FileCleaner(activity);
        FirebaseCrashlytics.getInstance().log("vT");
        pdfHelper = new MenuHelper(activity, getActivity());
        adConfig = new QrCodeJson();
        pageIndex = 0;
        // exported holds the count before this visit, and the stored count is one higher. Example:
        // stored 4 gives exported 4 and writes 5. apply() writes asynchronously.
        exported = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("editor_screen_open_count", 0);
        AppSettings settings = AppSettings.getInstance();
        int visitCount = exported + 1;
        ((SharedPreferences.Editor) settings.editor).putInt("editor_screen_open_count", visitCount);
        ((SharedPreferences.Editor) settings.editor).apply();
        // The shared bitmap list is emptied every time this fragment is created. Any other holder
        // of that list sees it empty afterwards.
        ArrayList cache = BitmapCache.instance.bitmaps;
        if (cache != null && cache.size() > 0) {
            cache.clear();
        }
        pageAdapter = new FragmentListAdapter(getChildFragmentManager(), getLifecycle());
        Bundle back = getArguments();
        if (back != null) {
            // If the key is absent, getInt returns 0 rather than -1, so the lookup below runs with
            // id 0.
            reEditId = back.getInt("re_edit_id");
            // The stored design is preferred only when re-editing and the lookup finds it. Every
            // other path falls back to the serialized record in the arguments.
            if (getProgressDialog() != null) {
                if (reEditId != -1) {
                    MultiPageJsonList tempRecord2 = getProgressDialog().getDesignById(reEditId);
                    if (tempRecord2 != null) {
                        currentRecord = tempRecord2;
                    } else {
                        currentRecord = (MultiPageJsonList) back.getSerializable("multiple_page_json_obj");
                    }
                } else {
                    currentRecord = (MultiPageJsonList) back.getSerializable("multiple_page_json_obj");
                }
            } else {
                currentRecord = (MultiPageJsonList) back.getSerializable("multiple_page_json_obj");
            }
            currentRecord.getQrId();
            currentRecord.getQrCodeFilePath();
            if (currentRecord != null) {
                currentRecord.setShowLastEditDialog(true);
            }
            // A missing key gives 0. Only the value 1 changes the analytics payload below.
            lastPageId = back.getInt("is_custom_design");
            isFirstVisit = back.getBoolean("is_fresh_card");
            isFontLoaded = back.getBoolean("is_come_from_my_design", false);
            isAnimating = back.getBoolean("is_poster_qr", false);
            isHdMode = back.getInt("page_position", 0);
            categoryName = back.getString("category_name");
            templateName = back.getString("template_name");
            isFrom = back.getString("is_from");
            searchText = back.getString("search_text");
            templateType = back.getString("template_type");
            templateId = back.getInt("json_id");
            proFlag = back.getInt("is_free_template");
            ratio = back.getString("ratio");
            designName = back.getString("name");
        }
        // Both handlers are created on the thread running onCreate, so their posts run on that
        // thread's looper.
        handler2 = new Handler();
        handler3 = new Handler();

        adTask = new TaskRunnable2(this, 3);
        // The open event is logged only when the is_come_from_my_design argument was absent or
        // false.
        if (!isFontLoaded) {
            Bundle bundle = new Bundle();
            // Null or empty strings are left out of the event. A templateId of 0 is treated as
            // absent.
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (templateId != 0) {
                bundle.putString("template_id", templateId + "");
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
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
            // This is always sent. A missing argument gives "0".
            bundle.putString("is_cyo", lastPageId + "");

            // When the design is custom (lastPageId == 1), is_from is overwritten with
            // "create_tab" and is_pro is not sent. Otherwise the value is inverted:
            // is_free_template 1 gives is_pro "0", and 0 gives "1".
            if (lastPageId != 1) {
                if (proFlag != 0) {
                    bundle.putString("is_pro", "0");
                } else {
                    bundle.putString("is_pro", "1");
                }
            } else {
                bundle.putString("is_from", "create_tab");
            }
            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_editor_screen", bundle);
        }
    }

    /**
     * This only binds views and attaches no listeners. Every field bound here is either nulled in
     * onDestroyView or outlives the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_editor_new, container, false);
        flipLayoutTwo = view.findViewById(R.id.btnSave);
        rootLayout2 = view.findViewById(R.id.layTitle);
        layerImage = view.findViewById(R.id.btnLayer);
        lineImage = view.findViewById(R.id.btnUndo);
        frontImage = view.findViewById(R.id.btnRedo);
        gridImage = view.findViewById(R.id.btnShowSample);
        frameImage = view.findViewById(R.id.btnCopy);
        pageImage = view.findViewById(R.id.btnClose);
        cropImage = view.findViewById(R.id.bg_img_view);
        // The text panel starts hidden.
        stickerContainer = view.findViewById(R.id.layoutTextFragment);
        stickerContainer.setVisibility(View.GONE);
        optionRowThree = view.findViewById(R.id.btnAddMenu);
        optionRowOne = view.findViewById(R.id.btnAddText);
        optionRowFour = view.findViewById(R.id.btnAddImage);
        optionRowTwo = view.findViewById(R.id.btnText);
        optionRowFive = view.findViewById(R.id.btnSticker);
        optionRowTen = view.findViewById(R.id.btnGraphics);
        optionRowEleven = view.findViewById(R.id.btnShapes);
        optionRowTwelve = view.findViewById(R.id.btnTextArt);
        optionRowThirteen = view.findViewById(R.id.btnMyArt);
        optionRowSix = view.findViewById(R.id.btnBackground);
        optionRowSeven = view.findViewById(R.id.btnMenuQR);
        optionRowEight = view.findViewById(R.id.btnCustomQR);
        optionRowNine = view.findViewById(R.id.btnBackgroundImage);

        pageRecycler = view.findViewById(R.id.layerListView);
        backImage = view.findViewById(R.id.btnCloseLayer);
        toolbarLayout = view.findViewById(R.id.layLayers);

        layerGuideIcon = view.findViewById(R.id.btn_layer_guide);
        toolbarRelativeThree = view.findViewById(R.id.layer_guide);
        skipButton = view.findViewById(R.id.btn_skip);
        secondaryButton = view.findViewById(R.id.btn_next);
        tertiaryButton = view.findViewById(R.id.btn_done);
        primaryIcon = view.findViewById(R.id.btnCanvasZoomOut);
        secondaryIcon = view.findViewById(R.id.btnCanvasZoomIn);
        bottomRowLayout = view.findViewById(R.id.layTextBullet);
        tertiaryIcon = view.findViewById(R.id.btnBulletNone);
        quaternaryIcon = view.findViewById(R.id.btnBullet1);
        quinaryIcon = view.findViewById(R.id.btnBullet2);
        senaryIcon = view.findViewById(R.id.btnBullet3);
        octonaryIcon = view.findViewById(R.id.btnBullet4);
        denaryIcon = view.findViewById(R.id.btnBullet5);
        rotateIcon = view.findViewById(R.id.btnBullet6);
        flipIcon = view.findViewById(R.id.btnBullet7);
        lockIcon = view.findViewById(R.id.btnBullet8);
        deleteIcon = view.findViewById(R.id.btnBullet9);
        copyIcon = view.findViewById(R.id.btnBullet10);
        layerIcon = view.findViewById(R.id.btnBullet11);
        lineIcon = view.findViewById(R.id.btnBullet12);
        shapeIcon = view.findViewById(R.id.btnBullet13);
        stickerIcon = view.findViewById(R.id.btnBullet14);
        toggleIcon = view.findViewById(R.id.btnBullet15);
        textIcon = view.findViewById(R.id.btnBullet16);
        photoIcon = view.findViewById(R.id.btnBullet17);
        zoomIcon = view.findViewById(R.id.btnBullet18);
        gravityIcon = view.findViewById(R.id.btnBullet19);
        blurIcon = view.findViewById(R.id.btnBullet20);
        shadowIcon = view.findViewById(R.id.btnBullet21);
        outlineIcon = view.findViewById(R.id.btnBullet22);
        glowIcon = view.findViewById(R.id.btnBullet23);
        bulletCloseIcon = view.findViewById(R.id.btnBulletClose);
        filterLabel = view.findViewById(R.id.txtBulletsProLable);
        pagePager = view.findViewById(R.id.editorViewpager);
        pagerIndicator = view.findViewById(R.id.pageIndicator);
        pageCountText = view.findViewById(R.id.txtNoOfPages);
        shareIcon = view.findViewById(R.id.btnAddPage);
        nextIcon = view.findViewById(R.id.btnPageNext);
        backIcon = view.findViewById(R.id.btnPagePrevious);
        rootLayout = view.findViewById(R.id.layPageIndicator);
        toolbarLayoutTwo = view.findViewById(R.id.layClickView);
        toolbarRelativeTwo = view.findViewById(R.id.layMain);
        bottomLayout = view.findViewById(R.id.btnWaterMark);
        return view;
    }


    /**
     * releaseResources() runs here and again in onDetach during a normal teardown, so it must
     * tolerate a second call.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        cleanUp();
        releaseResources();
    }

    /**
     * The fragment outlives its view. Listeners and references are dropped here so the destroyed
     * view hierarchy is not kept reachable through these fields.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (pageImage != null) {
            pageImage.setOnClickListener(null);
            pageImage = null;
        }
        if (frameImage != null) {
            frameImage.setOnClickListener(null);
            frameImage = null;
        }

        if (gridImage != null) {
            gridImage.setOnClickListener(null);
            gridImage = null;
        }
        if (layerImage != null) {
            layerImage.setOnClickListener(null);
            layerImage = null;
        }
        if (lineImage != null) {
            lineImage.setOnClickListener(null);
            lineImage = null;
        }
        if (frontImage != null) {
            frontImage.setOnClickListener(null);
            frontImage = null;
        }

        if (flipLayoutTwo != null) {
            flipLayoutTwo.setOnClickListener(null);
            flipLayoutTwo = null;
        }
        if (filterLabel != null) {
            filterLabel.setOnClickListener(null);
            filterLabel = null;
        }
        if (backImage != null) {
            backImage.setOnClickListener(null);
            backImage = null;
        }

        // Child views are removed before the reference is dropped, so they are released along with
        // their container.
        if (stickerContainer != null) {
            stickerContainer.removeAllViews();
            stickerContainer = null;
        }
        if (pageRecycler != null) {
            // Detaching the adapter makes the RecyclerView remove its item views, so the adapter
            // no longer holds views from the destroyed hierarchy.
            pageRecycler.setAdapter(null);
            pageRecycler = null;
        }
        if (toolbarLayout != null) {
            toolbarLayout.removeAllViews();
            toolbarLayout = null;
        }
        if (optionRowOne != null) {
            optionRowOne.removeAllViews();
            optionRowOne = null;
        }
        if (optionRowTwo != null) {
            optionRowTwo.removeAllViews();
            optionRowTwo = null;
        }
        if (optionRowThree != null) {
            optionRowThree.removeAllViews();
            optionRowThree = null;
        }
        if (optionRowFour != null) {
            optionRowFour.removeAllViews();
            optionRowFour = null;
        }

        if (optionRowFive != null) {
            optionRowFive.removeAllViews();
            optionRowFive = null;
        }

        if (optionRowSix != null) {
            optionRowSix.removeAllViews();
            optionRowSix = null;
        }
        if (optionRowNine != null) {
            optionRowNine.removeAllViews();
            optionRowNine = null;
        }
        if (optionRowTen != null) {
            optionRowTen.removeAllViews();
            optionRowTen = null;
        }
        if (optionRowEleven != null) {
            optionRowEleven.removeAllViews();
            optionRowEleven = null;
        }
        if (optionRowTwelve != null) {
            optionRowTwelve.removeAllViews();
            optionRowTwelve = null;
        }
        if (optionRowThirteen != null) {
            optionRowThirteen.removeAllViews();
            optionRowThirteen = null;
        }
        if (cropImage != null) {
            cropImage = null;
        }

        if (toolbarRelativeThree != null) {
            toolbarRelativeThree.setOnClickListener(null);
            toolbarRelativeThree = null;
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(null);
            skipButton = null;
        }
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(null);
            secondaryButton = null;
        }

        if (tertiaryButton != null) {
            tertiaryButton.setOnClickListener(null);
            tertiaryButton = null;
        }

        if (secondaryIcon != null) {
            secondaryIcon.setOnClickListener(null);
            secondaryIcon = null;
        }
        if (primaryIcon != null) {
            primaryIcon.setOnClickListener(null);
            primaryIcon = null;
        }

        if (bottomRowLayout != null) {
            bottomRowLayout.setOnClickListener(null);
            bottomRowLayout = null;
        }

        if (rootLayout2 != null) {
            rootLayout2 = null;
        }

    }

    /**
     * This can follow onDestroy, so releaseResources() may already have run.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }
}
