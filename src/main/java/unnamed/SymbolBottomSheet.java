/*
 * Shows a Material bottom sheet with a close button and a grid of named symbols loaded through an
 * ImageLoader. populateGrid picks 6, 8 or 9 columns by device and orientation and makes each cell
 * a square whose side is the screen width divided by the column count. configureSheet sizes the
 * sheet to 90% of the window height, derives the collapsed peek height from that and pushes
 * bottomContainer down so its bottom lines up with the peek edge, storing the numbers in static
 * fields. Views are found in onCreateView, and the loader and grid are built in onViewCreated.
 * References and the shared DialogManager.detailsShowing flag are cleared on close, destroy and
 * detach.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.menu.maker.R;

public class SymbolBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Peek height minus the height of bottomContainer, set by configureSheet; it is static, so
     * every instance shares it.
     */
    public static int peekOffset;
    /**
     * Height of bottomContainer at the last configureSheet call.
     */
    public static int containerHeight;
    /**
     * 90% of the window height, as set by configureSheet.
     */
    public static int sheetHeight;
    /**
     * The grid shows the 62 names in this order, and each name is handed to the adapter as it is.
     */
    public final String[] symbolNames = new String[]{
            "symbol_1",
            "symbol_2",
            "symbol_3_new",
            "symbol_3",
            "symbol_4",
            "symbol_5",
            "symbol_6",
            "symbol_7",
            "symbol_8",
            "symbol_9",
            "symbol_10",
            "symbol_11",
            "symbol_12",
            "symbol_13",
            "symbol_14",
            "symbol_15",
            "symbol_16",
            "symbol_17",
            "symbol_18",
            "symbol_19",
            "symbol_20",
            "symbol_21",
            "symbol_22",
            "symbol_23",
            "symbol_24",
            "symbol_25",
            "symbol_26",
            "symbol_27",
            "symbol_28",
            "symbol_29",
            "symbol_30",
            "symbol_31",
            "symbol_32",
            "symbol_33",
            "symbol_34",
            "symbol_35",
            "symbol_36",
            "symbol_37",
            "symbol_38",
            "symbol_39",
            "symbol_40",
            "symbol_41",
            "symbol_42",
            "symbol_43",
            "symbol_44",
            "symbol_45",
            "symbol_46",
            "symbol_47",
            "symbol_48",
            "symbol_49",
            "symbol_50",
            "symbol_51",
            "symbol_52",
            "symbol_53",
            "symbol_54",
            "symbol_55",
            "symbol_56",
            "symbol_57",
            "symbol_58",
            "symbol_59",
            "symbol_60",
            "symbol_61"};
    public AddItemBottomSheet listener;
    public RelativeLayout bottomContainer;
    public ImageLoader symbolProvider;
    public ViewGroup.MarginLayoutParams containerParams;
    public RecyclerView symbolList;
    public ImageView closeButton;
    public LinearLayout pagerLayout;
    /**
     * Set in onAttach and cleared in both onDestroy and onDetach.
     */
    public Context context;

    /**
     * Needs a live activity plus symbolList and symbolProvider, so it does nothing before
     * onViewCreated or after onDetach.
     */
    public final void populateGrid() {
        int i = 1;
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity) && this.symbolList != null && this.symbolNames != null && this.symbolProvider != null) {
            // The column count is 9 on a landscape tablet, 8 on a portrait tablet and 6 otherwise;
            // the starting 1 is always replaced.
            if (AppUtils.isTablet(activity)) {
                if (AppUtils.isLandscape(activity)) {
                    i = 9;
                } else {
                    i = 8;
                }
                GridLayoutManager layoutManager = new GridLayoutManager(activity, i);

                if (this.symbolList != null) {
                    this.symbolList.setLayoutManager(layoutManager);
                }
            } else {
                GridLayoutManager layoutManager2 = new GridLayoutManager(activity, 6);

                if (this.symbolList != null) {
                    this.symbolList.setLayoutManager(layoutManager2);
                }
            }
            ImageLoader imageLoader = this.symbolProvider;
            SymbolAdapter symbolAdapter = new SymbolAdapter();
            symbolAdapter.itemWidth = 0.0f;
            symbolAdapter.itemHeight = 0.0f;
            symbolAdapter.activity = activity;
            symbolAdapter.symbolNames = this.symbolNames;
            symbolAdapter.imageLoader = imageLoader;
            if (AppUtils.isContextAlive(activity)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Cell width is the screen width divided by the same column count in integer math,
                // so 1080 px / 6 = 180 and 2560 px / 9 = 284; height is set equal to width, so
                // cells are square.
                int i2 = displayMetrics.widthPixels;
                if (AppUtils.isTablet(activity)) {
                    if (AppUtils.isLandscape(activity)) {
                        symbolAdapter.itemWidth = (float) (i2 / 9);
                    } else {
                        symbolAdapter.itemWidth = (float) (i2 / 8);
                    }
                } else {
                    symbolAdapter.itemWidth = (float) (i2 / 6);
                }
                symbolAdapter.itemHeight = symbolAdapter.itemWidth;
            }
            symbolAdapter.symbolView = new CallbackRouter(this, 19);
            this.symbolList.setAdapter(symbolAdapter);
        }
    }

    /**
     * Works only when the Material sheet frame, bottomContainer and pagerLayout all exist;
     * otherwise nothing changes.
     */
    public final void configureSheet(BottomSheetDialog bottomSheetDialog) {
        // Holds the window height in pixels first and the peek height later.
        int statusBarHeight;
        FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null && this.bottomContainer != null && this.pagerLayout != null) {
            this.containerParams = (ViewGroup.MarginLayoutParams) this.bottomContainer.getLayoutParams();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_COLLAPSED);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // Above API 30 the height comes from the current window bounds, and up to API 30 from
            // UiUtils.loadDisplayMetrics. A null WindowManager gives 0, which makes every later
            // size 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                Activity activity = (Activity) requireContext();
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        statusBarHeight = windowManager.getCurrentWindowMetrics().getBounds().height();

                    } else {

                        Display display = windowManager.getDefaultDisplay();
                        DisplayMetrics metrics = new DisplayMetrics();
                        display.getRealMetrics(metrics);

                        statusBarHeight = metrics.heightPixels;
                    }
                } else {
                    statusBarHeight = 0;
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();

                UiUtils.loadDisplayMetrics((Activity) requireContext(), displayMetrics);
                statusBarHeight = displayMetrics.heightPixels;
            }

            // Integer math, so a 2000 px window gives 1800.
            int maxHeight = (statusBarHeight * 90) / 100;

            layoutParams.height = maxHeight;
            sheetHeight = maxHeight;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Peek is maxHeight / 1.7, plus the system status bar height above API 30, then
                // truncated. For example, 1800 / 1.7 = 1058.8 gives 1058, or 1121 once a 63 px
                // status bar is added.
                double desired = maxHeight / 1.7;

                Context context = getContext();
                int result = 0;

                if (context != null) {
                    // getIdentifier returns 0 when the dimension is missing, and then nothing is
                    // added.
                    int resourceId = context.getResources()
                            .getIdentifier("status_bar_height", "dimen", "android");

                    if (resourceId > 0) {
                        result = context.getResources().getDimensionPixelSize(resourceId);
                    }
                }
                desired += result;
                statusBarHeight = (int) desired;

            } else {
                statusBarHeight = (int) (maxHeight / 1.7);
            }
            frameLayout.setLayoutParams(layoutParams);
            // The collapsed state is kept, and the sheet can be dragged and hidden.
            BottomSheetBehavior.from(frameLayout).setSkipCollapsed(false);
            BottomSheetBehavior.from(frameLayout).setPeekHeight(statusBarHeight);
            BottomSheetBehavior.from(frameLayout).setHideable(true);
            BottomSheetBehavior.from(frameLayout).setDraggable(true);
            // getHeight is 0 before bottomContainer has been laid out, and then the top margin
            // equals the whole peek height.
            containerHeight = this.bottomContainer.getHeight();
            // A peek of 1058 and a container of 150 give a top margin and peekOffset of 908, so
            // the container's bottom meets the peek edge.
            int height = statusBarHeight - containerHeight;
            peekOffset = height;
            frameLayout.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            behavior.setPeekHeight(statusBarHeight);

            this.containerParams.topMargin = height;
            this.bottomContainer.setLayoutParams(this.containerParams);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.pagerLayout.getLayoutParams();
            float containerSize = containerHeight;
            // For a non-zero height this equals the height (150 / 150 * 150 = 150); for 0 it is
            // NaN, which the int cast turns into 0.
            marginLayoutParams.bottomMargin = (int) (containerSize / containerSize * containerSize);
            this.pagerLayout.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Only the close button is handled.
        if (view.getId() == R.id.btnClose) {
            // The flag is cleared before dismissal, so it is reset even if dismissing throws.
            DialogManager.detailsShowing = false;
            try {
                // dismissAllowingStateLoss still works after state is saved, and the isAdded check
                // skips it for a detached fragment.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets recompute sheet size and column count here, since only their column count
        // differs between orientations.
        if (AppUtils.isContextAlive(this.context) && AppUtils.isTablet(this.context)) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            if (bottomSheetDialog != null) {
                configureSheet(bottomSheetDialog);
            }
            populateGrid();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set here, before onCreateDialog builds the dialog with it.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The super class is BottomSheetDialogFragment, which builds a BottomSheetDialog, so the
        // cast below holds.
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.setOnShowListener(new OnShowHandler(this, 7));

        ((BottomSheetDialog) onCreateDialog).getBehavior().addBottomSheetCallback(new BottomSheetSlideCallback(this));
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_bottom_symbol, viewGroup, false);
        this.symbolList = (RecyclerView) inflate.findViewById(R.id.listSymbol);
        this.closeButton = (ImageView) inflate.findViewById(R.id.btnClose);
        this.pagerLayout = (LinearLayout) inflate.findViewById(R.id.layMainViewPager);
        this.bottomContainer = (RelativeLayout) inflate.findViewById(R.id.bottomContainer);

        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both clear the flag and the references, so whichever runs first
        // leaves the same state.
        DialogManager.detailsShowing = false;
        if (this.context != null) {
            this.context = null;
        }
        if (this.symbolProvider != null) {
            this.symbolProvider = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views and the adapter so the old view tree is not kept once the view is
        // destroyed.
        if (this.containerParams != null) {
            this.containerParams = null;
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.pagerLayout != null) {
            this.pagerLayout = null;
        }
        if (this.bottomContainer != null) {
            this.bottomContainer = null;
        }
        if (this.symbolList != null) {
            this.symbolList.setAdapter(null);
            this.symbolList = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        DialogManager.detailsShowing = false;
        if (this.context != null) {
            this.context = null;
        }
        if (this.symbolProvider != null) {
            this.symbolProvider = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, after the view exists, with the dialog and the grid list.
        DialogUtils.setupBottomSheet(getDialog(), this.symbolList);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The loader is built from the context saved in onAttach, and it must exist before
        // populateGrid runs.
        this.symbolProvider = new ImageLoader(this.context);
        this.closeButton.setOnClickListener(this);
        this.symbolList.addOnItemTouchListener(new DisallowInterceptTouchListener(7));
        populateGrid();
    }
}
