/*
 * Bottom-sheet fragment where the user picks a canvas size from a horizontal snapping carousel of
 * ratios read from a JSON asset, or types a width and height in pixels, centimetres, millimetres
 * or inches. Unit changes pass through setUnitMode, convertInputValues and updateUnitLabels, with
 * previousUnitMode recording which unit the text fields currently hold. openEditor turns
 * widthValue and heightValue into a one-page blank design, stores it and opens the editor; the ad
 * close and ad failure callbacks both lead there. The same fragment receives QR-code creation
 * callbacks: it saves the image, writes or updates a design row tracked by reEditId, and opens the
 * share screen with request code 777. View references are dropped in onDestroyView, and helpers
 * are released in onDestroy and onDetach.
 */
package unnamed;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.view.MM_MyCardViewNew;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * Listens for ad events, QR creation results and sign-in results. Most click, scroll and layout
 * behaviour is handed to small listener objects built with this fragment and an integer argument,
 * so the public fields below are the state those objects share with it.
 */
public class RatioSizeDialog extends BaseBottomSheetFragment implements AdEventListener, QRCodeCallback, SignInListener {

    /**
     * Accepts digits optionally followed by groups of a dot and digits: "12" and "12.5" match, and
     * so does "1.2.3" because the group repeats; "", ".5" and "12." do not.
     */
    public final Pattern numberPattern = Pattern.compile("^\\d+(\\.\\d+)*$");
    public View rootView;
    /**
     * Set in onAttach and read by every helper built afterwards; it outlives the views and is not
     * cleared anywhere in this class.
     */
    public Context context;
    public DesignRepository templateDb;
    public ImageLoader appSettings;
    public MixedItemAdapter sizeAdapter;
    public ActionRunnable2 scrollRunnable;
    public Handler handler;
    public RecyclerView sizeListView;
    public TextView backButton, sizeTextView, titleView;
    public ImageView bgImageView, proBadgeView, changeSizeButton;
    public LinearLayout nextButton, sizeTextLayout;
    public MM_MyCardViewNew cardView;
    public RelativeLayout cardParent, qrParent;
    /**
     * After onViewCreated it holds a RatioItem(-1) entry first, then the asset's ratios, then a
     * trailing null. The adapter reads this same list object, so clearing it empties the adapter's
     * items as well.
     */
    public ArrayList ratioList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Spinner labels filled by populatePaperSizes; releaseResources sets the field to null.
     */
    public ArrayList paperSizeNames = new ArrayList<>();
    public String ratioNoteCm = "", ratioNoteMm = "", ratioNoteIn = "", designName;
    public EditText widthInput, heightInput;
    public Spinner paperSizeSpinner;
    public TextView unitLabel, ratioNoteView, pixelUnitView, centimeterUnitView, millimeterUnitView, inchUnitView;
    public ContentResolverHolder sqliteHelper;
    public float widthPx = 0.0f;
    public float heightPx = 0.0f;
    /**
     * Multipliers from one unit to pixels, used by pxToUnit, unitToPx and convertInputValues: 10
     * mm × 3.779527 ≈ 37.8 px and 1 in × 96 = 96 px. resetDefaultRatios restores these starting
     * values.
     */
    public float cmToPxFactor = 37.795277f;
    public float mmToPxFactor = 3.779527f;
    public float inchToPxFactor = 96.0f;
    public float dipPerInchFactor = 54.1867f;
    public float cardWidthFactor = 541.8668f;
    public float pixelFactor = 21.3333f;
    public float pointFactor = 2.6458f;
    public float picaFactor = 26.4583f;
    public float ptToPxFactor = 1.0417f;
    /** Allowed range of a custom size in the chosen unit (pixels: 100 to 2048). */
    public float maxSize = 2048f;
    public float minSize = 100f;
    public static final int UNIT_NONE = 0;
    public float widthValue = 0.0f;
    public float heightValue = 0.0f;
    /**
     * Holds the view id of the selected unit label (txt_pixel, txt_centimeters, txt_millimeters or
     * txt_inches), or UNIT_NONE before any choice. The unit switches compare against those ids, so
     * UNIT_NONE falls into their default branches.
     */
    public int unitMode = UNIT_NONE;
    /**
     * The unit the width and height fields currently hold. convertInputValues converts from it
     * into unitMode and then copies unitMode into it; pxToUnit and unitToPx choose their factor
     * from it.
     */
    public int previousUnitMode = UNIT_NONE;
    public boolean sizeChanged = false;
    /**
     * Row id of the QR design record, -1 until a row is inserted. The QR callbacks update that row
     * while it still exists in the provider, and otherwise insert a new row and keep its id.
     */
    public int reEditId = -1;
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public String rawRatio, ratioText;
    /**
     * Files from the latest pick; picks that are not local are held as copies in the sample-image
     * folder.
     */
    public final ArrayList selectedFiles = new ArrayList<>();
    /**
     * Copy of selectedFiles from the last pick that produced at least one file. Both QR callbacks
     * read its first entry, and OnPdfQRCodeCreate deletes every file listed in it.
     */
    public final ArrayList imageFiles = new ArrayList<>();
    public RadioGroup unitRadioGroup;
    public RadioButton fixedRatioRadio, customRatioRadio;
    public FilePicker imagePicker;
    public FileCleaner fileHelper;
    public int sizeMode = 1;
    /**
     * onViewCreated attaches the card layout listener only for values 1 to 26.
     */
    public int savedTemplateIndex;
    /**
     * isRotating is set to true when a tablet's configuration changes.
     */
    public boolean hasPendingResult, isRotating = false;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public Display display;
    public final WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
    /**
     * Handed to the FilePicker that onActivityResult creates on first use for request code 7555.
     */
    public final SignInSuccessListener2 pickResultCallback = new SignInSuccessListener2(this, 27);
    /**
     * Created by onAdLoaded and cleared by dismissProgress.
     */
    public ProgressDialog progressDialog;

    static {
        // Runs once, when the class loads, and applies to the whole process: AppCompat may then
        // inflate vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Stores the context before onCreate runs, because onCreate builds the database and image
     * helpers from it. The file helper is created here straight away.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        getFileHelper();
    }

    /**
     * Caches the default display only while the activity is alive and the fragment is added, so
     * display can stay null. The style must be set here, before the dialog is created, and the
     * helpers read the context stored in onAttach.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
            if (getActivity().getWindowManager() != null && getActivity().getWindowManager().getDefaultDisplay() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                display = windowManager.getDefaultDisplay();
            }
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        this.sqliteHelper = new ContentResolverHolder(context);
        this.templateDb = new DesignRepository(context);
        this.appSettings = new ImageLoader(context);
    }

    /**
     * Inflates the layout and binds the views used later; listeners are attached in onViewCreated.
     * cancelLayout is not declared in this class and is assigned only when the layout contains a
     * layCancel view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mm_fragment_bottom_dialog_select_size, container, false);
        backButton = rootView.findViewById(R.id.btn_back);
        titleView = rootView.findViewById(R.id.tvName);
        bgImageView = rootView.findViewById(R.id.bg_img_view);
        nextButton = rootView.findViewById(R.id.btn_next);
        sizeListView = rootView.findViewById(R.id.size_list_recyclerView);
        cardView = rootView.findViewById(R.id.layoutFHostFront);
        sizeTextView = rootView.findViewById(R.id.txtv_wid_hei);
        changeSizeButton = rootView.findViewById(R.id.btn_change_size);
        cardParent = rootView.findViewById(R.id.lay_card_parent);
        qrParent = rootView.findViewById(R.id.lay_qr_parent);
        sizeTextLayout = rootView.findViewById(R.id.lay_txt_v_wid_hei);
        LinearLayout linearLayout = rootView.findViewById(R.id.layCancel);
        if (linearLayout != null) {
            cancelLayout = linearLayout;
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view.findViewById(R.id.mainLayout) != null) {
            view.findViewById(R.id.mainLayout).setOnTouchListener(new MainLayoutTouchListener(this, 2));
        }
        if (view.findViewById(R.id.linearInternal) != null) {
            view.findViewById(R.id.linearInternal).setOnTouchListener(new BackgroundTouchListener(0));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int pickerLimit = AppConstants.MEDIA_PICKER_LIMIT;
            // registerForActivityResult must be called before the fragment reaches STARTED;
            // onViewCreated runs before onStart. The launcher stays null below API 33, so callers
            // must check for that.
            // The system content picker (activity 1.2 has no PickVisualMedia); PickerResultHandler
            // keeps at most pickerLimit of the picked images.
            permissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents(),
                    new PickerResultHandler(this, 2));
        }
        // The interstitial for card clicks is preloaded only when the ad-free purchase is missing
        // and the ad manager exists.
        if (!AppSettings.getInstance().isPurchaseAdFree() && AdManager.getInstance() != null) {
            AdManager.getInstance().requestNewInterstitialAd(AdTrigger.CARD_CLICK);
        }
        // Orientation 0 is horizontal, and the layout is not reversed.
        layoutManager = new LinearLayoutManager(context, 0, false);
        sizeListView.setLayoutManager(layoutManager);
        // After a fling, the snap helper lets the carousel settle with one item centred.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(sizeListView);
        sizeListView.setOnFlingListener(snapHelper);
        sizeListView.addItemDecoration(new CenteredItemDecoration(this, 4));
        ImageCategoryHandler carouselCallback = new ImageCategoryHandler(this, 25);
        if (AppUtils.isContextAlive(context)) {
            if (sizeListView != null && layoutManager != null) {
                // The scroll listener starts in the not-scrolling state and reports to
                // carouselCallback. It is added only while the context is alive and both list and
                // manager exist.
                ScrollSnapListener scrollListener = new ScrollSnapListener();
                scrollListener.scrolling = false;
                scrollListener.context = context;
                scrollListener.layoutManager = layoutManager;
                scrollListener.carousel = carouselCallback;
                sizeListView.addOnScrollListener(scrollListener);
                sizeListView.setOnTouchListener(new MainLayoutTouchListener(this, 1));
            }
        }
        // If the asset yields no list, ratioList becomes null and the framing block below is
        // skipped.
        ratioList = loadCustomRatios();
        // A Handler built with no arguments binds to the current thread's looper, which here is
        // the main thread that runs lifecycle callbacks.
        handler = new Handler();
        scrollRunnable = new ActionRunnable2(this, 7);
        backButton.setOnClickListener(new PopupClickListener(this, 1));
        nextButton.setOnClickListener(new PopupClickListener(this, 2));
        // Per-unit note strings shown by updateUnitLabels; resetDefaultRatios loads them again.
        ratioNoteCm = getString(R.string.ratio_dialog_note_for_cm_96_dip);
        ratioNoteMm = getString(R.string.ratio_dialog_note_for_mm_96_dip);
        ratioNoteIn = getString(R.string.ratio_dialog_note_for_in_96_dip);
        // A global layout listener runs after cardParent's tree has been laid out, when view sizes
        // are known.
        if (savedTemplateIndex >= 1 && savedTemplateIndex <= 26) {
            ViewTreeObserver observer = cardParent.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new CardLayoutListener(this, 4));
        }
        // Frames the list with a RatioItem(-1) entry at index 0 and a null at the end, so real
        // ratios start at index 1; the scroll below targets that index. Clearing the list drops
        // the first load, so a fresh load is added.
        if (ratioList != null) {
            ratioList.clear();
            ratioList.add(new RatioItem(Integer.valueOf(-1)));
            ratioList.addAll(loadCustomRatios());
            ratioList.add(null);
        }
        if (AppUtils.isContextAlive(context) && sizeListView != null) {
            getActivity();
            ImageLoader adapterSettings = new ImageLoader(context);
            // The adapter shares ratioList by reference and keeps this fragment in selectedValue;
            // onDestroyView clears that field again.
            MixedItemAdapter adapter = new MixedItemAdapter();
            adapter.primaryData = adapterSettings;
            adapter.items = ratioList;
            adapter.secondaryContext = sizeListView;
            this.sizeAdapter = adapter;
            adapter.selectedValue = this;
            sizeListView.setAdapter(adapter);
        }
        if (sizeListView != null && layoutManager != null) {
            // Index 1 is the first ratio from the asset, just after the leading RatioItem(-1)
            // entry.
            smoothScrollToPosition(layoutManager, sizeListView, 1);
        }
        // Turns from 360 to 0 degrees around the view's centre, one counter-clockwise turn, in 200
        // ms at constant speed. The change-size click listener receives the animation.
        Animation rotateAnimation = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        changeSizeButton.setOnClickListener(new ItemClickListener(5, this, rotateAnimation));
    }

    /**
     * Returns how far a child's centre lies from the list's centre along the helper's axis; a
     * negative value means before the centre. Example: a child starting at 100 and 200 wide has
     * its centre at 200. With clipToPadding, start padding 0 and 1000 px of space, the parent
     * centre is 500, giving -300. Without clipToPadding the parent centre is half of getEnd().
     */
    public static int computeCenterOffset(LinearLayoutManager manager, View child, androidx.recyclerview.widget.OrientationHelper helper) {
        int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
        int parentCenter = (manager.getClipToPadding()) ?
                helper.getStartAfterPadding() + helper.getTotalSpace() / 2
                :
                helper.getEnd() / 2;
        return childCenter - parentCenter;
    }

    /**
     * Does nothing for a null manager or view, or for a negative index. Otherwise the target goes
     * to a TargetSmoothScroller, which the layout manager then animates toward.
     */
    public final void smoothScrollToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int index) {
        if (manager == null || recyclerView == null || index < 0) {
            return;
        }
        TargetSmoothScroller scroller = new TargetSmoothScroller(this, recyclerView.getContext(), manager, 4);
        scroller.setTargetPosition(index);
        manager.startSmoothScroll(scroller);
    }

    /**
     * Called from both onDestroy and onDetach. Each step checks for null, so the second call skips
     * what the first already released. ratioList is emptied but kept, while paperSizeNames is set
     * to null; the shared DialogManager.infoShowing flag is also reset.
     */
    public final void releaseResources() {
        DialogManager.infoShowing = false;
        if (layoutManager != null) {
            layoutManager = null;
        }
        if (ratioList != null) {
            ratioList.clear();
        }
        if (paperSizeNames != null) {
            paperSizeNames.clear();
            paperSizeNames = null;
        }
        if (sqliteHelper != null) {
            sqliteHelper = null;
        }
        if (templateDb != null) {
            templateDb = null;
        }
        if (appSettings != null) {
            appSettings = null;
        }
    }

    /**
     * Rebuilds the spinner from scratch. The adapter is detached first so the list can be cleared
     * while nothing reads it, then 20 labels are added: common_paper_size at position 0 and the
     * named sizes from position 1. Does nothing when the context is gone or the spinner is not
     * bound.
     */
    public final void populatePaperSizes() {
        if (!AppUtils.isContextAlive(context)) {
            return;
        }
        if (paperSizeSpinner != null) {
            paperSizeSpinner.setAdapter(null);
            paperSizeNames.clear();
            paperSizeNames.add(getString(R.string.common_paper_size));
            paperSizeNames.add(getString(R.string.us_letter));
            paperSizeNames.add(getString(R.string.us_half_letter));
            paperSizeNames.add(getString(R.string.us_legal));
            paperSizeNames.add(getString(R.string.a3));
            paperSizeNames.add(getString(R.string.a4));
            paperSizeNames.add(getString(R.string.a5));
            paperSizeNames.add(getString(R.string.a6));
            paperSizeNames.add(getString(R.string.a7));
            paperSizeNames.add(getString(R.string.a8));
            paperSizeNames.add(getString(R.string.dl));
            paperSizeNames.add(getString(R.string.business_card_us));
            paperSizeNames.add(getString(R.string.business_card_std));
            paperSizeNames.add(getString(R.string.postcard));
            paperSizeNames.add(getString(R.string.postcard_us_std));
            paperSizeNames.add(getString(R.string.postcard_us_small));
            paperSizeNames.add(getString(R.string.envelope));
            paperSizeNames.add(getString(R.string.folder));
            paperSizeNames.add(getString(R.string.door_hanger));
            paperSizeNames.add(getString(R.string.phone));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.mm_spinner_text, paperSizeNames);
            adapter.setDropDownViewResource(R.layout.mm_spinner_dropdown_item);
            paperSizeSpinner.setAdapter(adapter);
            paperSizeSpinner.setOnItemSelectedListener(new PaperSizeSelectionListener(this, 1));
        }
    }

    /**
     * Parses the custom_ratio.json asset with Gson and returns the parsed list, which is null when
     * the JSON carries no list. Without a live context it returns a new empty list. Each call
     * builds a separate list.
     */
    public final ArrayList loadCustomRatios() {
        if (AppUtils.isContextAlive(context)) {
            String json = AssetReader.readAsset(context, "custom_ratio.json");
            CustomRatioResponse customRatio = GsonProvider.getGson().fromJson(json, CustomRatioResponse.class);
            if (customRatio.getCustomRatio() != null) {
                customRatio.getCustomRatio().size();
            }
            return customRatio.getCustomRatio();
        }
        return new ArrayList<>();
    }

    /**
     * Creates the FileCleaner on first use and returns the same instance afterwards; onAttach
     * calls this so the field exists early.
     */
    public final FileCleaner getFileHelper() {
        if (fileHelper == null) {
            fileHelper = new FileCleaner(context);
        }
        return fileHelper;
    }

    /**
     * Sets the unit suffix and note text for unitMode. It does nothing for UNIT_NONE or any other
     * id, or when either view is unbound. Pixel mode uses the general ratio_dialog_note string
     * instead of a stored note.
     */
    public final void updateUnitLabels() {
        if (unitLabel != null && ratioNoteView != null) {
            switch (unitMode) {
                case R.id.txt_centimeters:
                    unitLabel.setText(getString(R.string.cm));
                    ratioNoteView.setText(ratioNoteCm);
                    break;
                case R.id.txt_inches:
                    unitLabel.setText(getString(R.string.in));
                    ratioNoteView.setText(ratioNoteIn);
                    break;
                case R.id.txt_millimeters:
                    unitLabel.setText(getString(R.string.mm));
                    ratioNoteView.setText(ratioNoteMm);
                    break;
                case R.id.txt_pixel:
                    unitLabel.setText(getString(R.string.px));
                    ratioNoteView.setText(getString(R.string.ratio_dialog_note));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The loop raises scale from 10 to 10000. Halves round away from zero: for 1.23456, f1 is
     * 12345.6 with fraction 0.6, giving 12346 and a result of 1.2346. For -1.23456 the fraction is
     * -0.6, so f1 drops to -12346.6, truncates to -12346 and returns -1.2346. Float precision can
     * shift the last digit.
     */
    public static float roundToFourDecimals(float value) {
        int scale = 10;
        int i = 1;
        while (i < 4) {
            scale = scale * 10;
            i++;
        }
        float f1 = ((float) scale) * value;
        float f2 = f1 - ((float) ((int) f1));
        if (value >= 0.0f) {
            if (f2 >= 0.5f) {
                f1 += 1.0f;
            }
        } else if (!(f2 >= -0.5f)) {
            f1 -= 1.0f;
        }
        return ((float) ((int) f1)) / ((float) scale);
    }

    /**
     * Chooses the custom or fixed radio from whether both typed values lie inside the unit's
     * limits, enables only the chosen one, and gives the other the color_custom_cyo_radio_btn
     * colour. Both limits stay 0 in pixel mode, so any positive value counts as out of range. In
     * centimetres, 10 and 5 fall inside 0.8467 to 17.3397. Empty fields or unparseable text leave
     * outOfRange false, which selects the custom option.
     */
    public static void selectRatioOption(RatioSizeDialog dialog) {
        if (dialog.widthInput != null && dialog.heightInput != null && dialog.customRatioRadio != null && dialog.fixedRatioRadio != null) {
            // Despite its name, ratioText holds the height field's text here.
            String ratioText = dialog.heightInput.getText().toString().trim();
            String widthText = dialog.widthInput.getText().toString().trim();
            float minValue = 0.0f;
            float numericValue = 0.0f;
            switch (dialog.unitMode) {
                case R.id.txt_centimeters:
                    numericValue = 17.3397f;
                    minValue = 0.8467f;
                    break;
                case R.id.txt_inches:
                    numericValue = 6.8267f;
                    minValue = 0.3333f;
                    break;
                case R.id.txt_millimeters:
                    numericValue = 173.3974f;
                    minValue = 8.4667f;
                    break;
                default:
                    break;
            }
            boolean outOfRange = false;
            if (!widthText.isEmpty() && !ratioText.isEmpty()) {
                try {
                    float w = Float.parseFloat(widthText.trim());
                    float h = Float.parseFloat(ratioText.trim());
                    outOfRange = w < minValue || w > numericValue || h < minValue || h > numericValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outOfRange) {
                dialog.fixedRatioRadio.setChecked(true);
                dialog.fixedRatioRadio.setEnabled(true);
                dialog.fixedRatioRadio.setTextColor(dialog.getResources().getColor(R.color.grey_brand));
                dialog.customRatioRadio.setTextColor(dialog.getResources().getColor(R.color.color_custom_cyo_radio_btn));
                dialog.customRatioRadio.setEnabled(false);
            } else {
                dialog.customRatioRadio.setChecked(true);
                dialog.customRatioRadio.setEnabled(true);
                dialog.customRatioRadio.setTextColor(dialog.getResources().getColor(R.color.grey_brand));
                dialog.fixedRatioRadio.setEnabled(false);
                dialog.fixedRatioRadio.setTextColor(dialog.getResources().getColor(R.color.color_custom_cyo_radio_btn));
            }
        }
    }

    /**
     * Shows the message as a snackbar anchored to nextButton. It is dropped when the context is
     * gone or the button is unbound, and any exception is printed instead of thrown.
     */
    public final void showError(String message) {
        try {
            if (AppUtils.isContextAlive(context)) {
                if (nextButton != null) {
                    AppUtils.showSnackbarSafe(context, message, nextButton);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies by the factor for previousUnitMode and rounds to the nearest whole pixel; for
     * pixels or UNIT_NONE it only rounds. Example: 2.5 cm gives 2.5 × 37.795277 ≈ 94.49, returned
     * as 94.0.
     */
    public final float pxToUnit(float value) {
        if (previousUnitMode == R.id.txt_centimeters) {
            value *= cmToPxFactor;
        } else if (previousUnitMode == R.id.txt_millimeters) {
            value *= mmToPxFactor;
        } else if (previousUnitMode == R.id.txt_inches) {
            value *= inchToPxFactor;
        }
        return Math.round(value);
    }

    /**
     * Computes the same way as pxToUnit, keyed on previousUnitMode: 3 in gives 288.0, and 10 mm
     * gives 38.0 because 37.795 rounds up.
     */
    public final float unitToPx(float value) {
        if (previousUnitMode == R.id.txt_centimeters) {
            value *= cmToPxFactor;
        } else if (previousUnitMode == R.id.txt_millimeters) {
            value *= mmToPxFactor;
        } else if (previousUnitMode == R.id.txt_inches) {
            value *= inchToPxFactor;
        }
        return Math.round(value);
    }

    /**
     * Dismisses the loading dialog and ignores any exception it throws. The finally block clears
     * the field in every case, so the next onAdLoaded builds a new dialog.
     */
    public final void dismissProgress() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * Forwards results to a visible SignInDialog first. -1 is Activity.RESULT_OK.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity)) {
            // The sign-in dialog gets the result only while it is visible; either way, the result
            // still goes through the checks below.
            Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
            if (findFragmentByTag != null && (findFragmentByTag instanceof SignInDialog) && findFragmentByTag.isVisible()) {
                ((SignInDialog) findFragmentByTag).onActivityResult(requestCode, resultCode, intent);
            }
        }
        // 777 is the request code launchShareScreen uses. On an OK result an empty design record
        // of the QR type is inserted and its id replaces reEditId; this happens only while both
        // helpers exist.
        if (resultCode == -1 && requestCode == 777) {
            MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
            if (sqliteHelper != null && templateDb != null) {
                String json = GsonProvider.getGson().toJson(multiPageJsonList);
                reEditId = Integer.parseInt(templateDb.insertDesignWithQr(AppConstants.QR_CREATE_TYPE, json));
            }
        }
        // 7555 results come from a file pick. The picker is created once and wired to
        // pickResultCallback; a cancel or missing data closes the loading dialog instead.
        if (requestCode == 7555) {
            if (resultCode == -1 && intent != null) {
                if (imagePicker == null) {
                    imagePicker = new FilePicker(this);
                    imagePicker.resultCallback = pickResultCallback;
                }
                imagePicker.handleResult(intent);
            } else {
                dismissProgress();
            }
        }
    }

    /**
     * Only tablets react here. isRotating is set, one ConfigChangeRunnable is queued on the list
     * to run on a later main-thread turn, and a second runs after 500 ms. The first is posted only
     * when the list, layout manager and adapter all exist.
     */
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!AppUtils.isContextAlive(context)) return;
        if (AppUtils.isTablet(context)) {
            isRotating = true;
            if (sizeListView != null && layoutManager != null && sizeAdapter != null) {
                sizeListView.post(new ConfigChangeRunnable(this, 0));
            }
            if (sizeListView != null) {
                sizeListView.postDelayed(new ConfigChangeRunnable(this, 1), 500);
            }
        }
    }

    /**
     * Stores the chosen unit id and colours its label grey_brand, then sets the input type: whole
     * numbers only for pixels, and digits with a decimal point for the other units through
     * setNumericInput. Nothing changes unless all four unit labels are bound, and the other
     * labels' colours are not reset here.
     */
    public static void setUnitMode(RatioSizeDialog dialog, int value) {
        if (dialog.pixelUnitView != null && dialog.centimeterUnitView != null && dialog.millimeterUnitView != null && dialog.inchUnitView != null) {
            dialog.unitMode = value;
            switch (value) {
                case R.id.txt_centimeters:
                    dialog.centimeterUnitView.setTextColor(dialog.context.getResources().getColor(R.color.grey_brand));
                    dialog.setNumericInput();
                    break;
                case R.id.txt_inches:
                    dialog.inchUnitView.setTextColor(dialog.context.getResources().getColor(R.color.grey_brand));
                    dialog.setNumericInput();
                    break;
                case R.id.txt_millimeters:
                    dialog.millimeterUnitView.setTextColor(dialog.context.getResources().getColor(R.color.grey_brand));
                    dialog.setNumericInput();
                    break;
                case R.id.txt_pixel:
                    dialog.pixelUnitView.setTextColor(dialog.context.getResources().getColor(R.color.grey_brand));
                    if (dialog.widthInput != null && dialog.heightInput != null) {
                        dialog.widthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        dialog.heightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rewrites both fields from previousUnitMode into unitMode, then records unitMode as the new
     * previous unit, even when a field is empty. Moves between cm, mm and in go through whole
     * pixels: 1 in becomes 96 px, and 96 / 37.795277 gives 2.54 cm. From pixels the value is
     * divided directly: 378 / 37.795277 ≈ 10.0013. Pixel results are truncated to int, the others
     * rounded to four decimals. Parse errors are not caught here.
     */
    public static void convertInputValues(RatioSizeDialog dialog) {
        if (dialog.heightInput != null && dialog.widthInput != null) {
            String ratioText = dialog.heightInput.getText().toString().trim();
            String widthText = dialog.widthInput.getText().toString().trim();
            if (!widthText.isEmpty() && !ratioText.isEmpty()) {
                float widthValue = Float.parseFloat(widthText);
                float heightValue = Float.parseFloat(ratioText);
                int previousUnitMode = dialog.previousUnitMode;
                // When the target unit equals the previous one, no branch in the non-pixel cases
                // matches, so the values are only reformatted.
                switch (dialog.unitMode) {
                    case R.id.txt_centimeters:
                        if (previousUnitMode == R.id.txt_pixel) {
                            widthValue /= dialog.cmToPxFactor;
                            heightValue /= dialog.cmToPxFactor;
                        } else if (previousUnitMode == R.id.txt_millimeters || previousUnitMode == R.id.txt_inches) {
                            widthValue = dialog.unitToPx(widthValue) / dialog.cmToPxFactor;
                            heightValue = dialog.pxToUnit(heightValue) / dialog.cmToPxFactor;
                        }
                        break;
                    case R.id.txt_inches:
                        if (previousUnitMode == R.id.txt_pixel) {
                            widthValue /= dialog.inchToPxFactor;
                            heightValue /= dialog.inchToPxFactor;
                        } else if (previousUnitMode == R.id.txt_centimeters || previousUnitMode == R.id.txt_millimeters) {
                            widthValue = dialog.unitToPx(widthValue) / dialog.inchToPxFactor;
                            heightValue = dialog.pxToUnit(heightValue) / dialog.inchToPxFactor;
                        }
                        break;
                    case R.id.txt_millimeters:
                        if (previousUnitMode == R.id.txt_pixel) {
                            widthValue /= dialog.mmToPxFactor;
                            heightValue /= dialog.mmToPxFactor;
                        } else if (previousUnitMode == R.id.txt_centimeters || previousUnitMode == R.id.txt_inches) {
                            widthValue = dialog.unitToPx(widthValue) / dialog.mmToPxFactor;
                            heightValue = dialog.pxToUnit(heightValue) / dialog.mmToPxFactor;
                        }
                        break;
                    // Toward pixels, the previous unit's factor is applied; when the previous unit
                    // was already pixels, the value is only rounded.
                    case R.id.txt_pixel:
                        widthValue = dialog.unitToPx(widthValue);
                        heightValue = dialog.pxToUnit(heightValue);
                        break;
                    default:
                        break;
                }
                // Both fields are blanked before the converted text is set.
                dialog.widthInput.setText("");
                dialog.heightInput.setText("");
                if (dialog.unitMode == R.id.txt_pixel) {
                    dialog.widthInput.setText(String.valueOf((int) widthValue));
                    dialog.heightInput.setText(String.valueOf((int) heightValue));
                } else {
                    float wVal = roundToFourDecimals(widthValue);
                    dialog.widthInput.setText(String.valueOf(wVal));
                    dialog.heightInput.setText(String.valueOf(roundToFourDecimals(heightValue)));
                }
            }
            dialog.previousUnitMode = dialog.unitMode;
        }
    }

    /**
     * The decimal key listener without sign accepts digits and a decimal point but no minus sign.
     */
    public final void setNumericInput() {
        if (widthInput != null && heightInput != null) {
            widthInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            heightInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            widthInput.setKeyListener(DigitsKeyListener.getInstance(false, true));
            heightInput.setKeyListener(DigitsKeyListener.getInstance(false, true));
        }
    }

    /**
     * Builds a one-page blank design of widthValue by heightValue, with a white background and
     * empty element lists, stores it, and opens the phone or tablet editor with the new row id.
     * Nothing happens unless both values are positive, the insert returns an id other than -1, and
     * the context is alive. ratioText becomes, for example, "1080.0*1920.0" from float
     * concatenation.
     */
    public final void openEditor() {
        if (widthValue > 0.0f && heightValue > 0.0f) {
            ratioText = "" + widthValue + "*" + heightValue;
            MenuTemplate menuTemplate = new MenuTemplate();
            menuTemplate.setPreviewOriginall(false);
            menuTemplate.setShowLastEditDialog(true);
            menuTemplate.setWidth(widthValue);
            menuTemplate.setHeight(heightValue);
            menuTemplate.setIsOffline(1);
            menuTemplate.setIsFree(1);
            // Formatting 0xFFFFFF with %06X gives "#FFFFFF", which is white.
            int colorInt = 0xFFFFFF;
            String frontColorHex =
                    String.format("#%06X", colorInt);
            PageBackground bgJson = new PageBackground();
            bgJson.setBackgroundColor(String.format("#%06X", colorInt));
            bgJson.setBackgroundImage("");
            bgJson.setObGradientColor(null);
            bgJson.setBackgroundTexture("");
            bgJson.setBackgroundTextureType(1);
            menuTemplate.setBackgroundJson(bgJson);
            menuTemplate.setFrameJson(new PageFrame());
            menuTemplate.setTextJson(new ArrayList<>());
            menuTemplate.setImageStickerJson(new ArrayList<>());
            menuTemplate.setStickerJson(new ArrayList<>());
            menuTemplate.setSvgStickerJson(new ArrayList<>());
            menuTemplate.setMenuStickerJson(new ArrayList<>());
            ArrayList<MenuTemplate> arrayList = new ArrayList<>();
            arrayList.add(menuTemplate);
            if (arrayList.size() > 0) {
                MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
                multiPageJsonList.setJsonListObjArrayList(arrayList);
                multiPageJsonList.setShowLastEditDialog(true);
                if (sqliteHelper != null && templateDb != null) {
                    // The repository returns the new id as a string; -1 is treated below as a
                    // failed insert.
                    int designId = Integer.parseInt(templateDb.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                    if (!(designId == -1 || multiPageJsonList.getJsonListObjArrayList() == null || multiPageJsonList.getJsonListObjArrayList().size() <= 0
                    || !AppUtils.isContextAlive(context))) {
                        Intent intent;
                        if (AppUtils.isTablet(context)) intent = new Intent(context, MM_EditorActivityTab.class);
                        else intent = new Intent(context, MM_EditorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("re_edit_id", designId);
                        bundle.putInt("is_custom_design", 1);
                        bundle.putString("ratio", ratioText);
                        bundle.putString("name", designName);
                        bundle.putSerializable("multiple_page_json_obj", multiPageJsonList);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("is_marketing_template", false);
                        startActivity(intent);
                        // dismissAllowingStateLoss is used because a plain dismiss throws once the
                        // fragment's state has been saved, which can happen after startActivity.
                        try {
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts every factor back to its starting value and reloads the three unit notes; getString
     * needs the fragment to be attached.
     */
    public final void resetDefaultRatios() {
        cmToPxFactor = 37.795277f;
        mmToPxFactor = 3.779527f;
        inchToPxFactor = 96.0f;
        dipPerInchFactor = 54.1867f;
        cardWidthFactor = 541.8668f;
        pixelFactor = 21.3333f;
        pointFactor = 2.6458f;
        picaFactor = 26.4583f;
        ptToPxFactor = 1.0417f;
        ratioNoteCm = getString(R.string.ratio_dialog_note_for_cm_96_dip);
        ratioNoteMm = getString(R.string.ratio_dialog_note_for_mm_96_dip);
        ratioNoteIn = getString(R.string.ratio_dialog_note_for_in_96_dip);
    }

    /**
     * Saves the QR bitmap as a PNG whose name is a fixed prefix, "_QR_" and qrId. It then records
     * a PDF-type QR design (pdfQr 1, exportType 2, no pages) carrying the server's dates, counts
     * and preview image, deletes every file in imageFiles, and opens the share screen with that
     * preview.
     */
    @Override
    public final void OnPdfQRCodeCreate(String qrId, Bitmap bitmap, QrCodeJson qrCodeJson) {
        String fileName = StringUtils.concat("Menu Maker".replaceAll("\\s+", ""), "_QR_", qrId);
        String qrCodePath = FileUtils.formatPath(FileUtils.saveBitmap(context, bitmap, MenuMakerApplication.ROOT_FOLDER,
                fileName, Bitmap.CompressFormat.PNG));
        MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
        multiPageJsonList.setJsonListObjArrayList(null);
        multiPageJsonList.setExportType(2);
        multiPageJsonList.setPdfQr(1);
        multiPageJsonList.setIsOffline(1);
        multiPageJsonList.setShowLastEditDialog(false);
        multiPageJsonList.setQrId(qrId);
        multiPageJsonList.setQrCodeFilePath(qrCodePath);
        multiPageJsonList.setCreatedAt(qrCodeJson.getCreatedAt());
        multiPageJsonList.setUpdatedAt(qrCodeJson.getUpdatedAt());
        multiPageJsonList.setUpdateCount(qrCodeJson.getUpdateCount());
        multiPageJsonList.setScanCount(qrCodeJson.getScanCount());
        multiPageJsonList.setCreateQr(AppConstants.QR_CREATE_TYPE);
        multiPageJsonList.setPreviewImage(qrCodeJson.getPreviewImage());
        // Updates the existing row while reEditId still exists in the provider, and otherwise
        // inserts a row and keeps its id. When either helper is null, no row is written and
        // reEditId stays as it was.
        if (sqliteHelper != null && templateDb != null) {
            if (reEditId != -1) {
                if (ViewHelpers.existsInProvider(reEditId, sqliteHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                    templateDb.updateDesignQr(reEditId, AppConstants.QR_CREATE_TYPE,
                            GsonProvider.getGson().toJson(multiPageJsonList));
                } else {
                    reEditId = Integer.parseInt(templateDb.insertDesignWithQr(AppConstants.QR_CREATE_TYPE,
                            GsonProvider.getGson().toJson(multiPageJsonList)));
                }
            } else {
                reEditId = Integer.parseInt(templateDb.insertDesignWithQr(AppConstants.QR_CREATE_TYPE,
                        GsonProvider.getGson().toJson(multiPageJsonList)));
            }
        }
        multiPageJsonList.setReEdit_Id(reEditId);
        if (imageFiles != null) {
            for (int i = 0; i < imageFiles.size(); i++) {
                getFileHelper().deleteFile(((File) imageFiles.get(i)).getAbsolutePath());
            }
        }
        launchShareScreen(1, qrCodePath, qrCodeJson.getPreviewImage(), qrId);
    }

    /**
     * Saves and records the design the same way as the PDF variant, but with pdfQr 0 and the first
     * picked image as preview. Every picked file except the first is deleted, and the share screen
     * shows that first file.
     */
    @Override
    public final void OnQRCodeCreate(String qrId, Bitmap bitmap, QrCodeJson qrCodeJson) {
        String fileName = StringUtils.concat("Menu Maker".replaceAll("\\s+", ""), "_QR_", qrId);
        String qrCodePath = FileUtils.formatPath(FileUtils.saveBitmap(context, bitmap, MenuMakerApplication.ROOT_FOLDER,
                fileName, Bitmap.CompressFormat.PNG));
        MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
        multiPageJsonList.setJsonListObjArrayList(null);
        multiPageJsonList.setExportType(2);
        multiPageJsonList.setIsOffline(1);
        multiPageJsonList.setPdfQr(0);
        multiPageJsonList.setShowLastEditDialog(false);
        multiPageJsonList.setQrId(qrId);
        multiPageJsonList.setQrCodeFilePath(qrCodePath);
        multiPageJsonList.setCreatedAt(qrCodeJson.getCreatedAt());
        multiPageJsonList.setUpdatedAt(qrCodeJson.getUpdatedAt());
        multiPageJsonList.setUpdateCount(qrCodeJson.getUpdateCount());
        multiPageJsonList.setScanCount(qrCodeJson.getScanCount());
        multiPageJsonList.setCreateQr(AppConstants.QR_CREATE_TYPE);
        if (imageFiles != null) {
            multiPageJsonList.setPreviewImage(FileUtils.formatPath(((File) imageFiles.get(0)).getAbsolutePath()));
        }
        if (sqliteHelper != null && templateDb != null) {
            if (reEditId != -1) {
                if (ViewHelpers.existsInProvider(reEditId, sqliteHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                    templateDb.updateDesignQr(reEditId, AppConstants.QR_CREATE_TYPE,
                            GsonProvider.getGson().toJson(multiPageJsonList));
                } else {
                    reEditId = Integer.parseInt(templateDb.insertDesignWithQr(AppConstants.QR_CREATE_TYPE,
                            GsonProvider.getGson().toJson(multiPageJsonList)));
                }
            } else {
                reEditId = Integer.parseInt(templateDb.insertDesignWithQr(AppConstants.QR_CREATE_TYPE,
                        GsonProvider.getGson().toJson(multiPageJsonList)));
            }
        }
        multiPageJsonList.setReEdit_Id(reEditId);
        // Keep the first picked file, delete the others
        if (selectedFiles != null && selectedFiles.size() > 1) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                if (i > 0 && i < selectedFiles.size()) {
                    getFileHelper().deleteFile(((File) selectedFiles.get(i)).getAbsolutePath());
                }
            }
        }
        if (imageFiles != null) {
            launchShareScreen(0, qrCodePath, ((File) imageFiles.get(0)).getPath(), qrId);
        }
    }

    /**
     * Closes the loading dialog first, so it is gone on both the error and the success path. A
     * null or empty image path shows a retry snackbar. Otherwise the phone or tablet share screen
     * starts with request code 777, whose OK result onActivityResult handles; any throwable during
     * the launch shows the same snackbar.
     */
    public final void launchShareScreen(int pdfQr, String qrCodePath, String imgPath, String qrCodeId) {
        dismissProgress();
        if (imgPath == null || imgPath.length() == 0) {
            showError("Please try again.");
        } else {
            try {
                // Validate context and fragment state before launching the activity
                if (AppUtils.isContextAlive(context) && isAdded()) {
                    Intent intent;
                    Bundle bundle = new Bundle();
                    if (AppUtils.isTablet(context))
                        intent = new Intent(context, MM_ShareQrCodeActivityTab.class);
                    else intent = new Intent(context, MM_ShareQrCodeActivity.class);
                    bundle.putString("file_type", "IMAGE");
                    bundle.putString("img_path", imgPath);
                    bundle.putString("qr_code_id", qrCodeId);
                    bundle.putInt("pdf_qr", pdfQr);
                    bundle.putString("qr_code_path", qrCodePath);
                    bundle.putBoolean("is_qr_code_update", false);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 777);
                }
            } catch (Throwable e) {
                showError("Please try again.");
                e.printStackTrace();
            }
        }
    }


    /**
     * Offers four choices (images, PDF, my project, create menu) in an options dialog, and the
     * choice goes to a TaggedHolder built with this fragment. Successful Google sign-in leads
     * here.
     */
    public final void showShareOptions() {
        try {
            // Only show the dialog while the context is alive and the fragment is added
            if (AppUtils.isContextAlive(context) && isAdded()) {
                ArrayList arrayList = new ArrayList<>();
                arrayList.add(getString(R.string.images));
                arrayList.add(getString(R.string.pdf));
                arrayList.add(getString(R.string.my_project));
                arrayList.add(getString(R.string.create_menu));
                AppDialog m = OptionsDialogFragment.newInstance(getString(R.string.dialog_title), arrayList);
                m.callback = new TaggedHolder(this, 29);
                AppDialog.show(m, context);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The ad timer is paused here and resumed in onResume, so it does not count while the fragment
     * is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    /**
     * Shows the pro badge only without the ad-free purchase; with the purchase active, the
     * carousel items are rebound.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            if (proBadgeView != null) {
                proBadgeView.setVisibility(View.VISIBLE);
            }
        } else {
            if (proBadgeView != null) {
                proBadgeView.setVisibility(View.GONE);
            }
        }
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (sizeAdapter != null) {
                sizeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Detaches click listeners and drops every view reference, because the fragment can outlive
     * its views. The adapter is removed from the list and its back-reference to this fragment
     * cleared before the adapter itself is released.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (changeSizeButton != null) {
            changeSizeButton.setOnClickListener(null);
            changeSizeButton = null;
        }
        if (bgImageView != null) {
            bgImageView = null;
        }
        if (sizeListView != null) {
            sizeListView.setAdapter(null);
            sizeListView = null;
        }
        if (sizeAdapter != null) {
            sizeAdapter.selectedValue = null;
            sizeAdapter = null;
        }
        if (cardParent != null) {
            cardParent = null;
        }
        if (sizeTextView != null) {
            sizeTextView = null;
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
            nextButton = null;
        }
        if (cardView != null) {
            cardView = null;
        }
        if (sizeAdapter != null) {
            sizeAdapter.selectedValue = null;
            sizeAdapter = null;
        }
        if (pixelUnitView != null) {
            pixelUnitView.setOnClickListener(null);
            pixelUnitView = null;
        }
        if (centimeterUnitView != null) {
            centimeterUnitView.setOnClickListener(null);
            centimeterUnitView = null;
        }
        if (millimeterUnitView != null) {
            millimeterUnitView.setOnClickListener(null);
            millimeterUnitView = null;
        }
        if (inchUnitView != null) {
            inchUnitView.setOnClickListener(null);
            inchUnitView = null;
        }
        if (widthInput != null) {
            widthInput = null;
        }
        if (heightInput != null) {
            heightInput = null;
        }
        if (unitLabel != null) {
            unitLabel = null;
        }
        if (ratioNoteView != null) {
            ratioNoteView = null;
        }
        if (proBadgeView != null) {
            proBadgeView = null;
        }
        if (unitRadioGroup != null) {
            unitRadioGroup = null;
        }
        if (fixedRatioRadio != null) {
            fixedRatioRadio = null;
        }
        if (customRatioRadio != null) {
            customRatioRadio = null;
        }
        if (paperSizeSpinner != null) {
            paperSizeSpinner = null;
        }
    }

    /**
     * Cancels the ad timer and releases the helpers; onDetach calls releaseResources a second
     * time.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        releaseResources();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * The empty sign-in callbacks ignore unsupported services, errors and sign-out.
     */
    @Override
    public final void onGoogleServiceNotSupport(boolean notSupported) {

    }

    @Override
    public final void onErrorWithException(Exception e, SignInAction callback, AuthAction source, String exc, boolean shouldNotify) {

    }

    /**
     * A successful Google sign-in opens the share options.
     */
    @Override
    public final void onGoogleAuthSignIn(GoogleAccountInfo account, SignInAction callback) {
        showShareOptions();
    }

    @Override
    public final void onGoogleSignOut(boolean signedOut) {

    }

    /**
     * Runs after the dialog's window exists, so the window and bottom sheet can be adjusted here.
     * Any throwable is printed instead of propagating out of onStart.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (dialog instanceof BottomSheetDialog) {
                        // design_bottom_sheet is the sheet container inside BottomSheetDialog; a
                        // peek height of 0 together with STATE_EXPANDED opens it fully, with no
                        // collapsed stage.
                        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                            behavior.setPeekHeight(0);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                    // Above API 30: transparent bars, plus FLAG_LAYOUT_NO_LIMITS so content draws
                    // under them. Otherwise a white navigation bar and the LAYOUT_STABLE,
                    // LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN system UI flags.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WindowUtils.configureNavigationBar(window);
                    }
                    // Clearing FLAG_FULLSCREEN keeps the status bar visible.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
                        // false asks for light status-bar icons and true for dark navigation-bar
                        // icons, matching the white navigation bar set on older versions.
                        windowInsetsControllerCompat.setAppearanceLightStatusBars(false);
                        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true);
                    }
                }
            }
            // Above API 30, where content draws under the bars, mainLayout gets its own insets
            // listener.
            if (rootView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (rootView.findViewById(R.id.mainLayout) != null) {
                    View mainLayout = rootView.findViewById(R.id.mainLayout);
                    ViewActionHandler onApplyWindowInsetsListener = new ViewActionHandler(27);
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainLayout, onApplyWindowInsetsListener);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSelectListPath(ArrayList paths) {
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
        for (String str : (ArrayList<String>) paths) {
            // An entry is skipped when it is null or empty, and every remaining entry is skipped
            // once the fragment is detached partway through the loop.
            if (str != null && !str.isEmpty() && (AppUtils.isContextAlive(context)) && isAdded()) {
                File file = FileUtils.getFile(str);
                if (!FileUtils.isLocalFile(str, getFileHelper())) {
                    String imageOutPath = FileUtils.getFolderPath(context, MenuMakerApplication.TEMPLATE_SAMPLE_IMAGE_FOLDER) + File.separator + FileUtils.generateFileName("sample_image");
                    if (str.startsWith("content://")) {
                        imageOutPath = imageOutPath + "." + FileUtils.getExtension(FileUtils.getPathFromUri(context, Uri.parse(str)));
                    } else {
                        imageOutPath = imageOutPath + "." + FileUtils.getExtension(str);
                    }
                    FragmentActivity activity = getActivity();
                    if (!str.startsWith("content://")) {
                        str = FileUtils.formatPath(str);
                    }
                    if (FileUtils.copyFile(activity, str, FileUtils.formatPath(imageOutPath))) {
                        file = FileUtils.getFile(imageOutPath);
                        if (selectedFiles != null) {
                            selectedFiles.add(file);
                        }
                    }
                } else {
                    if (selectedFiles != null) {
                        selectedFiles.add(file);
                    }
                }
            }
        }
        // imageFiles receives the same File objects as selectedFiles, so deleting through either
        // list removes the same files.
        if (!(imageFiles == null || selectedFiles == null || selectedFiles.size() <= 0)) {
            imageFiles.clear();
            imageFiles.addAll(selectedFiles);
        }
        FragmentActivity activity = getActivity();
        if (AppUtils.isActivityAlive(activity)) {
            DialogManager.getInstance().showItemPicker(activity, 0, selectedFiles, this);
        }
    }

    /**
     * Shows a spinner that cannot be cancelled, with the loading_ad message; an existing dialog is
     * shown again instead of being recreated. dismissProgress closes it.
     */
    @Override
    public final void onAdLoaded() {
        String loadingMessage = getString(R.string.loading_ad);
        if (progressDialog != null || loadingMessage.isEmpty()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            progressDialog = new ProgressDialog(context, R.style.RoundedProgressDialog);
            progressDialog.setMessage(loadingMessage);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Closing the ad leads to openEditor, and so does a failure to show it, so the design opens
     * either way.
     */
    @Override
    public final void onAdClosed() {
        openEditor();
    }

    @Override
    public final void onAdFailedToShow() {
        openEditor();
    }

    @Override
    public final void onAdImpression() {
    }

    /**
     * Clicking the ad closes the loading dialog.
     */
    @Override
    public final void onAdClicked() {
        dismissProgress();
    }
}
