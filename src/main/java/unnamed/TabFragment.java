/*
 * Hosts a bottom-sheet editor for a frame sticker: twelve tool pages in a non-swipeable ViewPager
 * bound to a TabLayout, plus a value picker panel that takes the pages' place when shown.
 * setupTabs and applyFrameSticker copy the sticker's properties into static AppState fields before
 * the tool pages read them, and most control pages get the same MenuEditorFragment as their
 * listener. Tab custom views are built from the index-aligned tabIcons, proTabIcons and tabTitles
 * arrays, and indices 2, 4, 10 and 11 use a pro layout unless the ad-free purchase is active.
 * mainContainer, opacityContainer and subFragmentContainer are toggled so the picker panel and the
 * pages replace each other. Views are found in onCreateView, wired in onViewCreated, and let go in
 * onDestroyView, onDestroy and onDetach.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;
import com.menu.maker.ui.view.rulerpicker.MM_RulerValuePicker;

/**
 * Acts as the click handler for the cancel and back views and as the SelectionListener for the
 * size picker. The view fields below are found in onCreateView, and onDestroyView and release null
 * some of them.
 */
public class TabFragment extends BaseFragment2 implements View.OnClickListener, SelectionListener {
    public static final int INITIAL_POSITION = 0;

    /**
     * Root of the bottom sheet. setSheetHeight requests layout on it after it resizes
     * mainContainer.
     */
    public View mainSheetView;
    public BottomSheetBehavior bottomSheet;
    /**
     * Copied from hostActivity in onAttach and cleared by release.
     * AppUtils.isContextAlive(activity) guards tab view inflation, showMainContainer and
     * showValuePicker, so those do nothing once it is null.
     */
    public Activity activity;
    public LinearLayout cancelLayout;

    public LinearLayout optionsLayout;

    public MM_NonSwipeableViewPager viewPager;
    /**
     * Assigned from outside this class. setupTabs hands it to the control pages as is, while
     * onClick and onPageSelected check it for null first.
     */
    public MenuEditorFragment editor;
    public HostTabPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public TextView loadingView;
    public StickerData frameSticker;

    public RelativeLayout mainContainer, opacityContainer;
    public FrameLayout subFragmentContainer;
    public ImageView stickerThumbView;
    public TextView filterNameView;
    public MM_RulerValuePicker sizePicker;
    public TextView valueView;
    public ImageView btnBackView;
    /**
     * Created in onCreate. release removes any pending delayedTask callbacks from this handler
     * before it drops both.
     */
    public Handler handler;
    public TabSelectRunnable delayedTask;
    public int selectedPosition;
    public int previousPosition = 0;
    /**
     * Type from the latest showValuePicker call. It is empty until then, and onPageSelected sends
     * it to the editor along with the position.
     */
    public String pendingValue = "";
    /**
     * Starts with whatever AppState.V holds when the fragment is constructed. onItemChecked
     * updates it later.
     */
    public int lastPickerValue = AppState.V;
    /**
     * Acts only on tablets and only while the fragment is attached. The size picker's initialized
     * flag is cleared before selectValue is called again with AppState.V, and the label is
     * rewritten to the same number.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(hostActivity) && isAdded() && AppUtils.isTablet(hostActivity)) {
            if (sizePicker != null) {
                sizePicker.initialized = false;
                sizePicker.selectValue(AppState.V);
                if (valueView != null) {
                    valueView.setText(String.valueOf(AppState.V));
                }
            }
        }
    }

    /**
     * Runs after onAttach, so the adapter built here replaces the one onAttach made. The
     * frame_sticker argument is optional: with no arguments or no sticker, frameSticker stays null
     * until applyFrameSticker sets it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new HostTabPagerAdapter(this, getChildFragmentManager());
        handler = new Handler();
        delayedTask = new TabSelectRunnable(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            frameSticker = (StickerData) bundle.getSerializable("frame_sticker");
            if (frameSticker != null) {
                frameSticker.getStickerColorChange();
                frameSticker.toString();
            }
        }
    }

    /**
     * Only looks up views and sets the starting visibility: picker panel hidden, pages and options
     * shown. Listeners and tabs are wired later in onViewCreated, which needs cancelLayout to have
     * been found here.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_main_new, container, false);

        viewPager = view.findViewById(R.id.viewpager);
        cancelLayout = view.findViewById(R.id.layCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        loadingView = view.findViewById(R.id.loadingIndicator);
        this.optionsLayout = view.findViewById(R.id.layOptions);

        mainContainer = view.findViewById(R.id.layMainViewPager);
        subFragmentContainer = view.findViewById(R.id.layoutSubFragment1);
        opacityContainer = view.findViewById(R.id.layOpacity);
        stickerThumbView = view.findViewById(R.id.stickerThumb);
        filterNameView = view.findViewById(R.id.txtFilterName);
        valueView = view.findViewById(R.id.txtValue);
        btnBackView = view.findViewById(R.id.btnBack);
        sizePicker = view.findViewById(R.id.rulerPickerSize);

        opacityContainer.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * onDetach also calls release. The null checks in release make the second call skip what is
     * already cleared.
     */
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Drops the pager, adapter and tab references so they do not outlive the view. pagerAdapter is
     * rebuilt only in onAttach and onCreate, and setupTabs does nothing while it is null.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(null);
            cancelLayout = null;
        }
        if (loadingView != null) {
            loadingView = null;
        }
        if (optionsLayout != null) {
            optionsLayout.setOnClickListener(null);
            optionsLayout = null;
        }
    }

    public void onDetach() {
        super.onDetach();
        release();
    }

    /**
     * Clears references without touching any views. Handler callbacks are removed only when both
     * handler and delayedTask exist. Nulling tabIcons makes the custom tab setup in a later
     * onViewCreated skip itself.
     */
    public void release() {
        if (activity != null) {
            activity = null;
        }
        if (frameSticker != null) {
            frameSticker = null;
        }
        if (tabIcons != null) {
            tabIcons = null;
        }
        if (proTabIcons != null) {
            proTabIcons = null;
        }
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }
    }

    /**
     * Returns from the picker or sub fragment to the tool pages. It does nothing when any
     * container is missing or when release has cleared activity.
     */
    public void showMainContainer() {
        try {
            if (mainContainer != null && opacityContainer != null && subFragmentContainer != null && AppUtils.isContextAlive(activity)) {
                subFragmentContainer.setVisibility(View.GONE);
                opacityContainer.setVisibility(View.GONE);
                mainContainer.setVisibility(View.VISIBLE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Handles only btnBack and layCancel. Any other view id falls through with no effect.
     */
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId != R.id.btnBack) {
            if (viewId == R.id.layCancel) {
                // 5 is BottomSheetBehavior.STATE_HIDDEN. It is accepted because onViewCreated made
                // the sheet hideable.
                if (bottomSheet != null) {
                    bottomSheet.setState(5);
                }
                if (editor != null) {
                    editor.resetSelection();
                    editor.onCloseEditor();
                }
            }
        } else if (opacityContainer != null && mainContainer != null && subFragmentContainer != null) {
            opacityContainer.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
            subFragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the position to the editor together with pendingValue, the type from the latest
     * showValuePicker call, and then lets the editor handle the sticker tap.
     */
    @Override
    public void onPageSelected(int position) {
        if (editor != null) {
            editor.applyStickerFilter(position, pendingValue);
            editor.handleStickerTap();
        }
    }

    /**
     * Index-aligned with tabTitles and with the twelve pages setupTabs adds in order. When the
     * ad-free purchase is active, these icons are used for every tab.
     */
    public int[] tabIcons = new int[]{
            R.drawable.ic_nudge,
            R.drawable.ic_replace_sticker,
            R.drawable.ic_remover,
            R.drawable.ic_erase,
            R.drawable.ic_bkg_filter_selector,
            R.drawable.ic_rotation,
            R.drawable.ic_size_sticker,
            R.drawable.ic_crop,
            R.drawable.ic_color,
            R.drawable.ic_opacity,
            R.drawable.ic_blur,
            R.drawable.ic_blend
    };

    /**
     * Same order as tabIcons. It differs only at indices 2, 4, 10 and 11, which are the tabs that
     * onViewCreated and onResume give the pro layout.
     */
    public int[] proTabIcons = new int[]{
            R.drawable.ic_nudge,
            R.drawable.ic_replace_sticker,
            R.drawable.ic_remover_pro,
            R.drawable.ic_erase,
            R.drawable.ic_bkg_filter_pro_selector,
            R.drawable.ic_rotation,
            R.drawable.ic_size_sticker,
            R.drawable.ic_crop,
            R.drawable.ic_color,
            R.drawable.ic_opacity,
            R.drawable.ic_blur_pro,
            R.drawable.ic_blend_pro
    };
    /**
     * Labels for the custom tab views, by the same index. The pager's own page titles come from
     * string resources in setupTabs.
     */
    public final String[] tabTitles = new String[]{"Nudge", "Replace", "AI Removal", "Erase", "Filter", "Rotation", "size", "Crop", "Color", "Opacity", "Blur", "Blend"};

    /**
     * When a value is checked, the label shows it. lastPickerValue takes the picker's current
     * value only if that value differs and the checked value is at least AppState.V. For example,
     * with AppState.V at 50 and lastPickerValue at 50, checking 60 while the picker reads 60
     * stores 60, while checking 40 leaves 50. Unchecked calls change nothing.
     */
    @Override
    public void onItemChecked(int value, boolean checked) {
        if (valueView != null && checked) {
            valueView.setText(String.valueOf(value));
        }
        if (checked) {
            if (sizePicker != null && lastPickerValue != sizePicker.getCurrentValue() && value >= AppState.V) {
                lastPickerValue = sizePicker.getCurrentValue();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainSheetView = view.findViewById(R.id.layMainBottomSheet);
        this.bottomSheet = BottomSheetBehavior.from(mainSheetView);
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully. It is made hideable
        // so cancel can move it to STATE_HIDDEN, and not draggable so the user cannot swipe it.
        this.bottomSheet.setState(3);
        this.bottomSheet.setHideable(true);
        this.bottomSheet.setDraggable(false);
        this.bottomSheet.addBottomSheetCallback(new BottomSheetStateCallback(this));
        cancelLayout.setOnClickListener(this);
        if (btnBackView != null) {
            btnBackView.setOnClickListener(this);
        }
        // setupTabs needs isAdded plus a non-null pagerAdapter and viewPager. Each call clears and
        // rebuilds the pages and tabs.
        setupTabs();
        if (sizePicker != null) {
            sizePicker.setValuePickerListener(this);
            sizePicker.setIndicatorHeightRatios(0.8f, 0.4f);
        }
        if (subFragmentContainer != null && mainContainer != null && opacityContainer != null) {
            subFragmentContainer.setVisibility(View.GONE);
            opacityContainer.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
        }
        if (AppUtils.isContextAlive(activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            UiUtils.loadDisplayMetrics(activity, displayMetrics);
        }
        // Rebuilds the pages again. setupWithViewPager recreates the tabs, so custom tab views
        // must be set after this call, as done below.
        setupTabs();
        // Tab selections go to FrameStickerTabSelectionListener and page changes to
        // ScreenPageChangeHandler. The page listener is added only when the viewPager also exists.
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new FrameStickerTabSelectionListener(this));
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 1));
            }
        }
        if (AppUtils.isContextAlive(activity)) {
            // Custom views are applied only when tabs exist, meaning setupTabs has bound the
            // pager.
            if (tabLayout != null && tabIcons != null && tabLayout.getTabCount() > 0) {
                // With the ad-free purchase, every tab uses the plain layout and tabIcons.
                if (AppSettings.getInstance().isPurchaseAdFree()) {
                    for (int i = 0; i < tabIcons.length; i++) {
                        // This local named tabLayout shadows the field, which is reached through
                        // this.tabLayout. Inflating with a null parent leaves sizing to the
                        // TabLayout.
                        View tabLayout = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView tabIconIv = tabLayout.findViewById(R.id.icTabIcon);
                        TextView tabNameTv = tabLayout.findViewById(R.id.txtTabName);
                        tabIconIv.setImageResource(tabIcons[i]);
                        tabNameTv.setText(tabTitles[i]);
                        // getTabAt returns null past the tab count, so indices with no matching
                        // tab are skipped.
                        if (this.tabLayout.getTabAt(i) != null) {
                            this.tabLayout.getTabAt(i).setCustomView(tabLayout);
                        }
                    }
                } else {
                    // Without the purchase, tabs 2, 4, 10 and 11 get the pro layout and the rest
                    // get the plain one, all using proTabIcons.
                    for (int i = 0; i < proTabIcons.length; i++) {
                        // No local tabLayout is in scope yet at this point, so this refers to the
                        // field.
                        if (tabLayout.getTabAt(i) != null) {
                            if (i == 2 || i == 4 || i == 10 || i == 11) {
                                View tabLayout = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                                ImageView tabIconIv = tabLayout.findViewById(R.id.icTabIcon);
                                TextView tabNameTv = tabLayout.findViewById(R.id.txtTabName);
                                tabIconIv.setImageResource(proTabIcons[i]);
                                tabNameTv.setText(tabTitles[i]);
                                this.tabLayout.getTabAt(i).setCustomView(tabLayout);
                            } else {
                                View tabLayout = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
                                ImageView tabIconIv = tabLayout.findViewById(R.id.icTabIcon);
                                TextView tabNameTv = tabLayout.findViewById(R.id.txtTabName);
                                tabIconIv.setImageResource(proTabIcons[i]);
                                tabNameTv.setText(tabTitles[i]);
                                this.tabLayout.getTabAt(i).setCustomView(tabLayout);
                            }
                        }
                    }
                }
            }
        }
        // getDimension returns pixels as a float, and the cast truncates it; for example 212.6
        // becomes 212.
        setSheetHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
    }

    /**
     * When the fragment resumes with the ad-free purchase active, tabs 2, 4, 10 and 11 are rebuilt
     * with the plain layout and tabIcons. A purchase that became active after onViewCreated is
     * therefore reflected here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.getInstance().isPurchaseAdFree() && AppUtils.isContextAlive(activity) && isAdded()) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                // All four tabs must exist, or none of them is changed.
                if (tabLayout != null && tabLayout.getTabAt(2) != null && tabLayout.getTabAt(4) != null && tabLayout.getTabAt(10) != null && tabLayout.getTabAt(11) != null) {
                    // Each tab gets its own newly inflated view, because an Android view can have
                    // only one parent.
                    View tabLayout = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
                    ImageView tabIconIv = tabLayout.findViewById(R.id.icTabIcon);
                    TextView tabNameTv = tabLayout.findViewById(R.id.txtTabName);
                    tabIconIv.setImageResource(tabIcons[2]);
                    tabNameTv.setText(tabTitles[2]);
                    this.tabLayout.getTabAt(2).setCustomView(null);
                    this.tabLayout.getTabAt(2).setCustomView(tabLayout);
                    View tabLayout2 = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
                    ImageView tabIconIv2 = tabLayout2.findViewById(R.id.icTabIcon);
                    TextView tabNameTv2 = tabLayout2.findViewById(R.id.txtTabName);
                    tabIconIv2.setImageResource(tabIcons[4]);
                    tabNameTv2.setText(tabTitles[4]);
                    this.tabLayout.getTabAt(4).setCustomView(null);
                    this.tabLayout.getTabAt(4).setCustomView(tabLayout2);
                    View tabLayout3 = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
                    ImageView tabIconIv3 = tabLayout3.findViewById(R.id.icTabIcon);
                    TextView tabNameTv3 = tabLayout3.findViewById(R.id.txtTabName);
                    tabIconIv3.setImageResource(tabIcons[10]);
                    tabNameTv3.setText(tabTitles[10]);
                    this.tabLayout.getTabAt(10).setCustomView(null);
                    this.tabLayout.getTabAt(10).setCustomView(tabLayout3);
                    View tabLayout4 = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
                    ImageView tabIconIv4 = tabLayout4.findViewById(R.id.icTabIcon);
                    TextView tabNameTv4 = tabLayout4.findViewById(R.id.txtTabName);
                    tabIconIv4.setImageResource(tabIcons[11]);
                    tabNameTv4.setText(tabTitles[11]);
                    this.tabLayout.getTabAt(11).setCustomView(null);
                    this.tabLayout.getTabAt(11).setCustomView(tabLayout4);
                }
            } else if (tabLayout != null && tabLayout.getTabAt(2) != null && tabLayout.getTabAt(4) != null && tabLayout.getTabAt(10) != null && tabLayout.getTabAt(11) != null) {
                View tabLayout5 = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIconIv5 = tabLayout5.findViewById(R.id.icTabIcon);
                TextView tabNameTv5 = tabLayout5.findViewById(R.id.txtTabName);
                tabIconIv5.setImageResource(proTabIcons[2]);
                tabNameTv5.setText(tabTitles[2]);
                tabLayout.getTabAt(2).setCustomView(null);
                tabLayout.getTabAt(2).setCustomView(tabLayout5);
                View tabLayout6 = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIconIv6 = tabLayout6.findViewById(R.id.icTabIcon);
                TextView tabNameTv6 = tabLayout6.findViewById(R.id.txtTabName);
                tabIconIv6.setImageResource(proTabIcons[4]);
                tabNameTv6.setText(tabTitles[4]);
                tabLayout.getTabAt(4).setCustomView(null);
                tabLayout.getTabAt(4).setCustomView(tabLayout6);
                View tabLayout7 = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIconIv7 = tabLayout7.findViewById(R.id.icTabIcon);
                TextView tabNameTv7 = tabLayout7.findViewById(R.id.txtTabName);
                tabIconIv7.setImageResource(proTabIcons[10]);
                tabNameTv7.setText(tabTitles[10]);
                tabLayout.getTabAt(10).setCustomView(null);
                tabLayout.getTabAt(10).setCustomView(tabLayout7);
                View tabLayout8 = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIconIv8 = tabLayout8.findViewById(R.id.icTabIcon);
                TextView tabNameTv8 = tabLayout8.findViewById(R.id.txtTabName);
                tabIconIv8.setImageResource(proTabIcons[11]);
                tabNameTv8.setText(tabTitles[11]);
                tabLayout.getTabAt(11).setCustomView(null);
                tabLayout.getTabAt(11).setCustomView(tabLayout8);
            }
        }
    }

    /**
     * activity takes whatever hostActivity holds once super.onAttach returns. The adapter made
     * here is replaced by the one created in onCreate.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = this.hostActivity;
        pagerAdapter = new HostTabPagerAdapter(this, getChildFragmentManager());
    }

    /**
     * The height is written into mainContainer's existing layout params and takes effect through
     * requestLayout on the sheet root. Nothing is resized if either view is null, but
     * DelayedAction(this, 0) is posted in every case and runs on a later pass of the calling
     * thread's looper.
     */
    public void setSheetHeight(int height) {
        if (mainContainer != null && mainSheetView != null) {
            ViewGroup.LayoutParams params = mainContainer.getLayoutParams();
            params.height = height;
            mainSheetView.requestLayout();
        }
        new Handler().postDelayed(new DelayedAction(this, 0), 1L);
    }

    // Rebuilds the pager pages from the frame sticker and binds them to the TabLayout.
    public void setupTabs() {
        // Any exception, such as an unparsable color string, is caught below. It stops the rebuild
        // at that step and leaves the pager partly set up.
        try {
            if (pagerAdapter != null && viewPager != null && isAdded()) {
                HostTabPagerAdapter adapter = pagerAdapter;
                // Both adapter constructors pass this, so host is this fragment and owner reaches
                // the same views.
                TabFragment owner = (TabFragment) adapter.host;
                owner.tabLayout.removeAllTabs();
                owner.viewPager.removeAllViews();
                adapter.fragments.clear();
                adapter.titles.clear();
                // Setting the adapter to null and then back, after its lists were cleared, makes
                // the pager drop the pages it still held.
                owner.viewPager.setAdapter(null);
                owner.viewPager.setAdapter(owner.pagerAdapter);
                frameSticker.toString();
                // Sticker properties go into AppState before any page is created so the pages read
                // current values. Defaults are -2 with no color, 100 for opacity, 180 for angle,
                // empty image and filter name, 0 for blur and Normal for blend. Every later field
                // keeps its previous value when the sticker lacks it. Color.parseColor throws on a
                // malformed string.
                AppState.j = (frameSticker != null && frameSticker.getColor() != null && !frameSticker.getColor().isEmpty()) ? Color.parseColor(frameSticker.getColor()) : -2;
                // The conditional widens the int opacity to float, so 70 yields 70.0.
                AppState.O = (frameSticker != null && frameSticker.getOpacity() != null) ? frameSticker.getOpacity().intValue() : 100.0f;
                AppState.G = (frameSticker != null && frameSticker.getImageAngle() != null) ? frameSticker.getImageAngle().floatValue() : 180.0f;
                AppState.p = (frameSticker != null && frameSticker.getStickerImage() != null && !frameSticker.getStickerImage().isEmpty()) ? frameSticker.getStickerImage() : "";
                AppState.e0 = (frameSticker != null && frameSticker.getBlurValue() != null) ? frameSticker.getBlurValue().floatValue() : 0.0f;
                AppState.f0 = (frameSticker != null && frameSticker.getBlendFilter() != null) ? frameSticker.getBlendFilter() : "Normal";
                AppState.U = (frameSticker != null && frameSticker.getFilterName() != null && !frameSticker.getFilterName().isEmpty()) ? frameSticker.getFilterName() : "";
                AppState.V = (frameSticker != null && frameSticker.getFilterValue() != null) ? frameSticker.getFilterValue().intValue() : AppState.V;
                AppState.W = (frameSticker != null && frameSticker.getBrightness() != null) ? frameSticker.getBrightness().floatValue() : AppState.W;
                AppState.X = (frameSticker != null && frameSticker.getContrast() != null) ? frameSticker.getContrast().floatValue() : AppState.X;
                AppState.Y = (frameSticker != null && frameSticker.getExposure() != null) ? frameSticker.getExposure().floatValue() : AppState.Y;
                AppState.Z = (frameSticker != null && frameSticker.getSaturation() != null) ? frameSticker.getSaturation().floatValue() : AppState.Z;
                AppState.a0 = (frameSticker != null && frameSticker.getWarmth() != null) ? frameSticker.getWarmth().floatValue() : AppState.a0;
                AppState.b0 = (frameSticker != null && frameSticker.getSharpness() != null) ? frameSticker.getSharpness().floatValue() : AppState.b0;
                AppState.c0 = (frameSticker != null && frameSticker.getHighlights() != null) ? frameSticker.getHighlights().floatValue() : AppState.c0;
                AppState.d0 = (frameSticker != null && frameSticker.getVignette() != null) ? frameSticker.getVignette().floatValue() : AppState.d0;
                // Pages are added in the same order as tabTitles. Replace, AI Removal and Erase
                // are plain Fragment instances with no content of their own.
                pagerAdapter.addFragment(StickerControlsFragment.newInstance(editor, frameSticker.getStickerColorChange()), getString(R.string.btnEdit));
                pagerAdapter.addFragment(new Fragment(), getString(R.string.btnReplace));
                pagerAdapter.addFragment(new Fragment(), getString(R.string.btnRemover));
                pagerAdapter.addFragment(new Fragment(), getString(R.string.btnErase));
                FilterBackgroundFragment filterFragment = new FilterBackgroundFragment();
                filterFragment.filterController = editor;
                pagerAdapter.addFragment(filterFragment, getString(R.string.btnFilter));
                TextRotateFragment rotateFragment = new TextRotateFragment();
                rotateFragment.rotationListener = editor;
                pagerAdapter.addFragment(rotateFragment, getString(R.string.btnControlRotation));
                ZoomControlFragment zoomFragment = new ZoomControlFragment();
                zoomFragment.zoomListener = editor;
                pagerAdapter.addFragment(zoomFragment, getString(R.string.btnControlZoom));
                // The crop page receives the sticker image path in its arguments under
                // sticker_path.
                String stickerImage = frameSticker.getStickerImage();
                ShapeCropFragment cropFragment = new ShapeCropFragment();
                Bundle cropArgs = new Bundle();
                cropArgs.putString("sticker_path", stickerImage);
                cropFragment.setArguments(cropArgs);
                cropFragment.editorProvider = editor;
                pagerAdapter.addFragment(cropFragment, getString(R.string.btnCrop));
                FrameStickerColorFragment colorFragment = new FrameStickerColorFragment();
                colorFragment.listener = editor;
                pagerAdapter.addFragment(colorFragment, getString(R.string.btnColor));
                // The opacity page receives the sticker's opacity as an int argument under
                // opacity.
                int opacity = frameSticker.getOpacity();
                OpacityControlFragment opacityFragment = new OpacityControlFragment();
                Bundle opacityArgs = new Bundle();
                opacityArgs.putInt("opacity", opacity);
                opacityFragment.setArguments(opacityArgs);
                opacityFragment.listener = editor;
                pagerAdapter.addFragment(opacityFragment, getString(R.string.btnOpacity));
                BlurControlFragment blurFragment = new BlurControlFragment();
                blurFragment.stickerEditor = editor;
                pagerAdapter.addFragment(blurFragment, getString(R.string.btnBlur));
                StickerBlendFragment blendFragment = new StickerBlendFragment();
                blendFragment.listener = editor;
                pagerAdapter.addFragment(blendFragment, getString(R.string.btnBlend));
                // Posted before setAdapter, but it runs only after this method returns on the
                // looper, so DelayedAction(this, 1) sees the adapter set and the tabs bound.
                new Handler().postDelayed(new DelayedAction(this, 1), 1L);
                viewPager.setAdapter(pagerAdapter);
                // setupWithViewPager replaces all tabs with one per page, each titled from the
                // adapter.
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Swaps in a new sticker from the bundle without rebuilding pages. It shows the tool pages,
     * recomputes AppState with the same defaults as setupTabs, then asks each control page to
     * refresh. A null bundle or sticker, or a bad color string, throws and is only printed, so the
     * later steps are skipped.
     */
    public void applyFrameSticker(Bundle bundle) {
        try {
            frameSticker = (StickerData) bundle.getSerializable("frame_sticker");
            frameSticker.toString();
            if (opacityContainer != null) {
                opacityContainer.setVisibility(View.GONE);
            }
            if (mainContainer != null) {
                mainContainer.setVisibility(View.VISIBLE);
            }
            AppState.j = (frameSticker != null && frameSticker.getColor() != null && !frameSticker.getColor().isEmpty()) ? Color.parseColor(frameSticker.getColor()) : -2;
            AppState.O = (frameSticker != null && frameSticker.getOpacity() != null) ? frameSticker.getOpacity().intValue() : 100.0f;
            AppState.G = (frameSticker != null && frameSticker.getImageAngle() != null) ? frameSticker.getImageAngle().floatValue() : 180.0f;
            AppState.p = (frameSticker != null && frameSticker.getStickerImage() != null && !frameSticker.getStickerImage().isEmpty()) ? frameSticker.getStickerImage() : "";
            AppState.e0 = (frameSticker != null && frameSticker.getBlurValue() != null) ? frameSticker.getBlurValue().floatValue() : 0.0f;
            AppState.f0 = (frameSticker != null && frameSticker.getBlendFilter() != null) ? frameSticker.getBlendFilter() : "Normal";
            AppState.U = (frameSticker != null && frameSticker.getFilterName() != null && !frameSticker.getFilterName().isEmpty()) ? frameSticker.getFilterName() : "";
            AppState.V = (frameSticker != null && frameSticker.getFilterValue() != null) ? frameSticker.getFilterValue().intValue() : AppState.V;
            AppState.W = (frameSticker != null && frameSticker.getBrightness() != null) ? frameSticker.getBrightness().floatValue() : AppState.W;
            AppState.X = (frameSticker != null && frameSticker.getContrast() != null) ? frameSticker.getContrast().floatValue() : AppState.X;
            AppState.Y = (frameSticker != null && frameSticker.getExposure() != null) ? frameSticker.getExposure().floatValue() : AppState.Y;
            AppState.Z = (frameSticker != null && frameSticker.getSaturation() != null) ? frameSticker.getSaturation().floatValue() : AppState.Z;
            AppState.a0 = (frameSticker != null && frameSticker.getWarmth() != null) ? frameSticker.getWarmth().floatValue() : AppState.a0;
            AppState.b0 = (frameSticker != null && frameSticker.getSharpness() != null) ? frameSticker.getSharpness().floatValue() : AppState.b0;
            AppState.c0 = (frameSticker != null && frameSticker.getHighlights() != null) ? frameSticker.getHighlights().floatValue() : AppState.c0;
            AppState.d0 = (frameSticker != null && frameSticker.getVignette() != null) ? frameSticker.getVignette().floatValue() : AppState.d0;
            // Each control page is refreshed through two lookups: a fragment found in the
            // activity's support FragmentManager with its class name as tag, and the pager's
            // primary item if it has that type. If both lookups return the same instance, it is
            // refreshed twice.
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment currentFragmentInView = (pagerAdapter != null) ? pagerAdapter.primaryItem : null;

                FilterBackgroundFragment filterFragment = (FilterBackgroundFragment) fragmentManager.findFragmentByTag(FilterBackgroundFragment.class.getName());

                if (filterFragment != null) {
                    filterFragment.refreshAdapter();
                }

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof FilterBackgroundFragment) {
                    ((FilterBackgroundFragment) currentFragmentInView).refreshAdapter();
                }

                TextRotateFragment textFragment = (TextRotateFragment) fragmentManager.findFragmentByTag(TextRotateFragment.class.getName());
                if (textFragment != null) {
                    textFragment.refreshUi();
                }

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof TextRotateFragment) {
                    ((TextRotateFragment) currentFragmentInView).refreshUi();
                }

                ZoomControlFragment zoomFragment = (ZoomControlFragment) fragmentManager.findFragmentByTag(ZoomControlFragment.class.getName());
                if (zoomFragment != null) {
                    zoomFragment.clampAndApplyZoom();
                }

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof ZoomControlFragment) {
                    ((ZoomControlFragment) currentFragmentInView).clampAndApplyZoom();
                }

                ShapeCropFragment cropFragment = (ShapeCropFragment) fragmentManager.findFragmentByTag(ShapeCropFragment.class.getName());

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof ShapeCropFragment) {
                    ((ShapeCropFragment) currentFragmentInView).getClass();
                }

                FrameStickerColorFragment colorFragment = (FrameStickerColorFragment) fragmentManager.findFragmentByTag(FrameStickerColorFragment.class.getName());
                if (colorFragment != null) {
                    colorFragment.refreshSelection();
                }

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof FrameStickerColorFragment) {
                    ((FrameStickerColorFragment) currentFragmentInView).refreshSelection();
                }

                OpacityControlFragment stickerFragment = (OpacityControlFragment) fragmentManager.findFragmentByTag(OpacityControlFragment.class.getName());
                if (stickerFragment != null) {
                    stickerFragment.syncProgress();
                }

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof OpacityControlFragment) {
                    ((OpacityControlFragment) currentFragmentInView).syncProgress();
                }

                BlurControlFragment blurFragment = (BlurControlFragment) fragmentManager.findFragmentByTag(BlurControlFragment.class.getName());
                if (blurFragment != null) {
                    blurFragment.refreshProgress();
                }

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof BlurControlFragment) {
                    ((BlurControlFragment) currentFragmentInView).refreshProgress();
                }

                StickerBlendFragment stickerBlendFragment = (StickerBlendFragment) fragmentManager.findFragmentByTag(StickerBlendFragment.class.getName());
                if (stickerBlendFragment != null) {
                    stickerBlendFragment.refreshFilters();
                }

                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof StickerBlendFragment) {
                    ((StickerBlendFragment) currentFragmentInView).refreshFilters();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs only the color-page refresh from applyFrameSticker, through the same two lookups. It
     * does nothing once the activity is no longer alive.
     */
    public void refreshColorFragment() {
        try {
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment currentFragmentInView = (pagerAdapter != null) ? pagerAdapter.primaryItem : null;
                FrameStickerColorFragment colorFragment = (FrameStickerColorFragment) fragmentManager.findFragmentByTag(FrameStickerColorFragment.class.getName());
                if (colorFragment != null) {
                    colorFragment.refreshSelection();
                }
                if (pagerAdapter != null && currentFragmentInView != null && currentFragmentInView instanceof FrameStickerColorFragment) {
                    ((FrameStickerColorFragment) currentFragmentInView).refreshSelection();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Prepares the picker for one setting and slides it in over the tool pages. type is saved in
     * pendingValue for onPageSelected, and the picker and label start at AppState.V rather than at
     * a value passed in.
     */
    public void showValuePicker(String type, String filterName, String iconName) {
        try {
            if (filterNameView != null && sizePicker != null) {
                sizePicker.setValuePickerListener(this);
                pendingValue = type;
                sizePicker.selectValue(AppState.V);
                if (valueView != null) {
                    valueView.setText(String.valueOf(AppState.V));
                }
                filterNameView.setText(filterName);
                // iconName is looked up as a drawable name in the app package. For an unknown name
                // getIdentifier returns 0, ContextCompat.getDrawable then throws
                // Resources.NotFoundException, and the catch ends the method before the panel is
                // shown.
                if (stickerThumbView != null) {
                    stickerThumbView.setImageDrawable(ContextCompat.getDrawable(activity,
                            activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName())));
                }
            }
            if (subFragmentContainer != null && optionsLayout != null && opacityContainer != null && AppUtils.isContextAlive(activity)) {
                // The enter animation plays only when the panel is not already visible, so
                // repeated calls update the values without animating again.
                if (opacityContainer.getVisibility() != View.VISIBLE) {
                    Animation slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top_enter_anim);
                    opacityContainer.setAnimation(slideInAnimation);
                    opacityContainer.setVisibility(View.VISIBLE);
                    mainContainer.setVisibility(View.GONE);
                    subFragmentContainer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
