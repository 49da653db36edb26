/*
 * Runs the bottom-sheet editor for a single sticker. onCreate reads a serialized StickerJson from
 * the "logo_sticker" argument and loads localized page titles. onViewCreated then copies that
 * sticker's values into static AppState fields and fills a TitledTabPagerAdapter with thirteen
 * pages, each handed whatever listener (a MenuEditorFragment) holds at that moment, before
 * dressing every tab with a custom icon-and-title view. Tabs 2, 4, 11 and 12 use the pro layout
 * unless AppSettings reports an ad-free purchase, and onResume redraws those four. showValueEditor
 * swaps the pager for a ruler-picker panel that the back button or showMainPager swaps back, while
 * restoreFromBundle loads another sticker and asks the open panels to refresh.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.Objects;

public class StickerEditFragment extends BaseFragment2 implements View.OnClickListener, SelectionListener {
    /**
     * Starting value for pendingTab, which points at the first page of the pager.
     */
    public static final int DEFAULT_TAB = 0;
    public LinearLayout cancelLayout, optionsLayout;
    public StickerJson logoSticker;
    public BottomSheetBehavior bottomSheet;
    public TitledTabPagerAdapter pagerAdapter;
    public MM_NonSwipeableViewPager viewPager;
    public TabLayout tabLayout;
    public FrameLayout subFragmentContainer;
    public RelativeLayout mainPagerLayout,opacityLayout;
    public View mainBottomSheetView;
    public TextView loadingText;
    public MenuEditorFragment listener;
    /**
     * Set by showValueEditor from its first argument and passed to listener.applyStickerFilter
     * whenever a page is selected, so it stays empty until a value editor has been opened.
     */
    public String currentLabel = "";
    public String editLabel = "";
    public String removerLabel = "";
    public String filterLabel = "";
    public String rotationLabel = "";
    public String zoomLabel = "";
    public String cropLabel = "";
    public String colorLabel = "";
    public String shadowLabel = "";
    public String opacityLabel = "";
    public String blurLabel = "";
    public String blendLabel = "";
    public Activity hostActivity;
    public ImageView stickerThumb,backButton;
    public TextView filterNameText,valueText;
    public MM_RulerValuePicker sizePicker;
    public int pendingTab = DEFAULT_TAB;
    /**
     * Taken from AppState.filterValue when the fragment object is built, not when a sticker is
     * loaded. After that it changes only in onItemChecked while the ruler is being dragged.
     */
    public int lastValue = AppState.filterValue;
    public Handler handler;
    /**
     * Created in onCreate and only ever removed from handler, in onDestroy or onDetach, whichever
     * runs first.
     */
    public TabSelectTask refreshTask;
    /**
     * Thirteen drawables indexed by tab position, in the same order as tabTitles and as the pages
     * added in onViewCreated. proIconResIds matches it except at indices 2, 4, 11 and 12, so
     * adding, removing or reordering a page means editing all three arrays together.
     */
    public final int[] iconResIds={R.drawable.ic_nudge,R.drawable.ic_replace_sticker,R.drawable.ic_remover,R.drawable.ic_eraser,R.drawable.ic_bkg_filter_selector,R.drawable.ic_rotation,R.drawable.ic_size_sticker,R.drawable.ic_crop,R.drawable.ic_color,R.drawable.ic_shadow,R.drawable.ic_opacity,R.drawable.ic_blur,R.drawable.ic_blend};
    public final int[] proIconResIds={R.drawable.ic_nudge,R.drawable.ic_replace_sticker,R.drawable.ic_remover_pro,R.drawable.ic_eraser,R.drawable.ic_bkg_filter_pro_selector,R.drawable.ic_rotation,R.drawable.ic_size_sticker,R.drawable.ic_crop,R.drawable.ic_color,R.drawable.ic_shadow,R.drawable.ic_opacity,R.drawable.ic_blur_pro,R.drawable.ic_blend_pro};
    /**
     * Literal titles shown in the custom tab views. The pager's own page titles come from the
     * localized label fields instead.
     */
    public final String[] tabTitles={"Nudge","Replace","AI Removal","Erase","Filter","Rotation","Size","Crop","Color","Shadow","Opacity","Blur","Blend"};
    public int tabState;

    /**
     * Callback from sizePicker, which registers this fragment in onViewCreated and
     * showValueEditor. Nothing changes unless isDragging is true. lastValue follows the picker
     * only when the new item is at or above AppState.filterValue. For example, with filterValue 50
     * and lastValue 50, dragging to 60 sets lastValue to 60, but dragging down to 40 leaves it at
     * 60.
     */
    @Override
    public void onItemChecked(int itemValue, boolean isDragging) {
        if (valueText != null && isDragging) {
            valueText.setText(String.valueOf(itemValue));
        }
        if (isDragging) {
            Objects.toString(listener);
            Objects.toString(this.sizePicker);
            sizePicker.getCurrentValue();
            MM_RulerValuePicker rulerPickerView = this.sizePicker;
            if (rulerPickerView != null && this.lastValue != rulerPickerView.getCurrentValue() && itemValue >= AppState.filterValue) {
                this.lastValue = this.sizePicker.getCurrentValue();
            }
        }
    }

    /**
     * Copies baseActivity from the base class only after super.onAttach has run, so hostActivity
     * ends up holding whatever that field holds at this point. hostActivity is the context for
     * inflating tab views and loading resources.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = baseActivity;
    }
    /**
     * Handles the two views registered in onViewCreated. Back leaves the value editor and shows
     * the pager again. Cancel closes the whole editor.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            // All three panels must exist; otherwise the back tap is ignored and the visibility
            // stays as it is.
            if (opacityLayout != null && mainPagerLayout != null && subFragmentContainer != null) {
                this.opacityLayout.setVisibility(View.GONE);
                this.mainPagerLayout.setVisibility(View.VISIBLE);
                this.subFragmentContainer.setVisibility(View.GONE);
            }

            return;
        }
        // The sheet is hidden first. resetSelection then runs before onCloseEditor, so the editor
        // clears its selection before it is told the panel closed. Each step is skipped on its own
        // when its target is null.
        if (id == R.id.layCancel){
            if (bottomSheet != null) {
                this.bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            if (listener != null) {
                this.listener.resetSelection();
            }
            if (listener != null){
                this.listener.onCloseEditor();
            }
        }
    }
    /**
     * Only tablets react here. Clearing the picker's initialized flag before selecting
     * AppState.filterValue again makes the ruler take that value anew after the configuration
     * change, and the number label is set to match.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(hostActivity)) {
            if (AppUtils.isTablet(this.hostActivity) && this.sizePicker != null) {
                this.sizePicker.initialized = false;
                this.sizePicker.selectValue(AppState.filterValue);
                if (valueText != null) {
                    valueText.setText(String.valueOf(AppState.filterValue));
                }
            }
        }
    }
    /**
     * Builds the adapter, the handler and the pending task before any view exists. onViewCreated
     * builds a new adapter only if onDestroyView has nulled this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(),5);
        // The no-argument Handler binds to the looper of the calling thread, here the main thread
        // on which onCreate runs.
        handler = new Handler();
        refreshTask = new TabSelectTask(this);
        Bundle args = getArguments();
        // Without arguments, or without a "logo_sticker" entry, logoSticker stays null and
        // copyStickerToState falls back to its defaults.
        if (args != null) {
            StickerJson sticker = (StickerJson) args.getSerializable("logo_sticker");
            this.logoSticker = sticker;
            if (sticker != null){
                this.logoSticker.getStickerColorChange();
                logoSticker.toString();
            }
        }
        AppSettings.getInstance().isPurchaseAdFree();
        // getString needs the fragment attached to a context, which holds in onCreate. editLabel
        // is reused as the title for pages 0, 1 and 3.
        this.editLabel = getString(R.string.btnEdit);
        this.removerLabel = getString(R.string.btnRemover);
        this.filterLabel = getString(R.string.btnFilter);
        this.rotationLabel = getString(R.string.btn3DRotation);
        this.zoomLabel = getString(R.string.btnControlZoom);
        this.cropLabel = getString(R.string.btnCrop);
        this.colorLabel = getString(R.string.btnColor);
        this.shadowLabel = getString(R.string.btnShadow);
        this.opacityLabel = getString(R.string.btnOpacity);
        this.blurLabel = getString(R.string.btnBlur);
        this.blendLabel = getString(R.string.btnBlend);
    }
    /**
     * Inflates the sheet layout and keeps references to its parts. The opacity panel starts hidden
     * and the pager visible. The casts at 173 and 174 assume the layout contains layOpacity and
     * layMainViewPager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_main_sub_new, container, false);
        this.cancelLayout = (LinearLayout) view.findViewById(R.id.layCancel);
        this.optionsLayout = view.findViewById(R.id.layOptions);
        this.mainPagerLayout = (RelativeLayout) view.findViewById(R.id.layMainViewPager);
        this.viewPager = (MM_NonSwipeableViewPager) view.findViewById(R.id.viewpager);
        this.loadingText = (TextView) view.findViewById(R.id.loadingIndicator);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        this.subFragmentContainer = (FrameLayout) view.findViewById(R.id.layoutSubFragment1);
        this.opacityLayout = view.findViewById(R.id.layOpacity);
        this.stickerThumb = (ImageView) view.findViewById(R.id.stickerThumb);
        this.filterNameText= view.findViewById(R.id.txtFilterName);
        this.valueText= (TextView)view.findViewById(R.id.txtValue);
        this.backButton=(ImageView)view.findViewById(R.id.btnBack);
        this.sizePicker= (MM_RulerValuePicker) view.findViewById(R.id.rulerPickerSize);
        this.opacityLayout.setVisibility(View.GONE);
        this.mainPagerLayout.setVisibility(View.VISIBLE);
        return view;
    }
    /**
     * Cancels any queued refreshTask before dropping the handler and the task. onDetach repeats
     * this, and the second run finds both null and skips.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.logoSticker != null) {
            this.logoSticker = null;
        }
        if (this.handler != null && this.refreshTask != null) {
            this.handler.removeCallbacks(this.refreshTask);
            this.handler = null;
            this.refreshTask = null;
        }
    }
    /**
     * Detaches the adapter and tabs so the old views are released. Because pagerAdapter is nulled
     * here, a later onViewCreated builds a fresh adapter and adds all thirteen pages again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        if (this.bottomSheet != null) {
            this.bottomSheet = null;
        }
        if (this.mainBottomSheetView != null) {
            this.mainBottomSheetView = null;
        }
        if (this.tabLayout != null) {
            this.tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        // Removing the click listener drops the view's reference back to this fragment before the
        // field is cleared.
        if (this.cancelLayout != null) {
            this.cancelLayout.setOnClickListener(null);
            this.cancelLayout = null;
        }
        if (this.loadingText != null) {
            this.loadingText = null;
        }
        if (this.optionsLayout != null) {
            this.optionsLayout.setOnClickListener(null);
            this.optionsLayout = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.logoSticker != null) {
            this.logoSticker = null;
        }
        if (this.handler != null && this.refreshTask != null) {
            this.handler.removeCallbacks(this.refreshTask);
            this.handler = null;
            this.refreshTask = null;
        }
    }

    /**
     * Runs on every resume, so the four pro-gated tabs (2, 4, 11, 12) follow a purchase made while
     * the fragment was paused. With a purchase they get the standard layout and iconResIds;
     * without one they get the pro layout and proIconResIds. Each tab's old custom view is cleared
     * before the new one is set. Nothing happens until all four tabs exist, so a pager without its
     * adapter is left alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                if (this.tabLayout != null && this.tabLayout.getTabAt(12) != null && this.tabLayout.getTabAt(11) != null && this.tabLayout.getTabAt(4) != null && this.tabLayout.getTabAt(2) != null) {
                    if (this.tabLayout != null && this.tabLayout.getTabAt(12) != null && this.tabLayout.getTabAt(11) != null && this.tabLayout.getTabAt(4) != null && this.tabLayout.getTabAt(2) != null) {
                        LinearLayout tabItemLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView tabIcon = (ImageView) tabItemLayout.findViewById(R.id.icTabIcon);
                        TextView tabName = (TextView) tabItemLayout.findViewById(R.id.txtTabName);
                        tabIcon.setImageResource(iconResIds[2]);
                        tabName.setText(tabTitles[2]);
                        this.tabLayout.getTabAt(2).setCustomView(null);
                        this.tabLayout.getTabAt(2).setCustomView(tabItemLayout);
                        LinearLayout tabItemLayout2 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView tabIcon2 = (ImageView) tabItemLayout2.findViewById(R.id.icTabIcon);
                        TextView tabName2 = (TextView) tabItemLayout2.findViewById(R.id.txtTabName);
                        tabIcon2.setImageResource(iconResIds[4]);
                        tabName2.setText(tabTitles[4]);
                        this.tabLayout.getTabAt(4).setCustomView(null);
                        this.tabLayout.getTabAt(4).setCustomView(tabItemLayout2);
                        LinearLayout tabItemLayout3 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView tabIcon3 = (ImageView) tabItemLayout3.findViewById(R.id.icTabIcon);
                        TextView tabName3 = (TextView) tabItemLayout3.findViewById(R.id.txtTabName);
                        tabIcon3.setImageResource(iconResIds[12]);
                        tabName3.setText(tabTitles[12]);
                        this.tabLayout.getTabAt(12).setCustomView(null);
                        this.tabLayout.getTabAt(12).setCustomView(tabItemLayout3);
                        LinearLayout tabItemLayout4 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                        ImageView tabIcon4 = (ImageView) tabItemLayout4.findViewById(R.id.icTabIcon);
                        TextView tabName4 = (TextView) tabItemLayout4.findViewById(R.id.txtTabName);
                        tabIcon4.setImageResource(iconResIds[11]);
                        tabName4.setText(tabTitles[11]);
                        this.tabLayout.getTabAt(11).setCustomView(null);
                        this.tabLayout.getTabAt(11).setCustomView(tabItemLayout4);
                    }
                }

            } else if (this.tabLayout != null && this.tabLayout.getTabAt(11) != null && this.tabLayout.getTabAt(12) != null && this.tabLayout.getTabAt(4) != null && this.tabLayout.getTabAt(2) != null) {
                LinearLayout tabItemLayout5 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIcon5 = (ImageView) tabItemLayout5.findViewById(R.id.icTabIcon);
                TextView tabName5 = (TextView) tabItemLayout5.findViewById(R.id.txtTabName);
                tabIcon5.setImageResource(proIconResIds[2]);
                tabName5.setText(tabTitles[2]);
                this.tabLayout.getTabAt(2).setCustomView(null);
                this.tabLayout.getTabAt(2).setCustomView(tabItemLayout5);
                LinearLayout tabItemLayout6 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIcon6 = (ImageView) tabItemLayout6.findViewById(R.id.icTabIcon);
                TextView tabName6 = (TextView) tabItemLayout6.findViewById(R.id.txtTabName);
                tabIcon6.setImageResource(proIconResIds[4]);
                tabName6.setText(tabTitles[4]);
                this.tabLayout.getTabAt(4).setCustomView(null);
                this.tabLayout.getTabAt(4).setCustomView(tabItemLayout6);
                LinearLayout tabItemLayout7 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIcon7 = (ImageView) tabItemLayout7.findViewById(R.id.icTabIcon);
                TextView tabName7 = (TextView) tabItemLayout7.findViewById(R.id.txtTabName);
                tabIcon7.setImageResource(proIconResIds[12]);
                tabName7.setText(tabTitles[12]);
                this.tabLayout.getTabAt(12).setCustomView(null);
                this.tabLayout.getTabAt(12).setCustomView(tabItemLayout7);
                LinearLayout tabItemLayout8 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                ImageView tabIcon8 = (ImageView) tabItemLayout8.findViewById(R.id.icTabIcon);
                TextView tabName8 = (TextView) tabItemLayout8.findViewById(R.id.txtTabName);
                tabIcon8.setImageResource(proIconResIds[11]);
                tabName8.setText(tabTitles[11]);
                this.tabLayout.getTabAt(11).setCustomView(null);
                this.tabLayout.getTabAt(11).setCustomView(tabItemLayout8);
            }
        }
    }

    /**
     * Builds the editor once the views exist. The sheet opens expanded and can be hidden by code
     * but not dragged, so only Cancel closes it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainBottomSheetView =view.findViewById(R.id.layMainBottomSheet);
        bottomSheet = BottomSheetBehavior.from(mainBottomSheetView);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.setHideable(true);
        bottomSheet.setDraggable(false);
        if (this.cancelLayout != null) {
            this.cancelLayout.setOnClickListener(this);
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        // Fills AppState before any page is created, so pages built below see this sticker's
        // values.
        copyStickerToState();
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(),5);
        }
        // Pages must be added in the order of iconResIds and tabTitles, since tab index i takes
        // icon i and title i. Any Throwable in the block is only logged, which leaves the pager
        // without an adapter and the tabs empty.
        try {
            if (tabLayout != null && pagerAdapter != null && viewPager != null) {
                copyStickerToState();
                // colorChange is true only when a sticker exists and reports a color change; a
                // null sticker gives false.
                boolean colorChange = (logoSticker == null || !logoSticker.getStickerColorChange()) ? false : true;
                pagerAdapter.addTab(StickerControlsFragment.newInstance(listener, colorChange), editLabel);
                // Pages 1, 2 and 3 are plain empty fragments that only hold their tab positions.
                pagerAdapter.addTab(new Fragment(), editLabel);
                pagerAdapter.addTab(new Fragment(), removerLabel);
                pagerAdapter.addTab(new Fragment(), editLabel);
                MenuEditorFragment stickerEditorFragment1 = listener;
                FilterBackgroundFragment filterFragment = new FilterBackgroundFragment();
                filterFragment.filterController = stickerEditorFragment1;
                pagerAdapter.addTab(filterFragment, filterLabel);
                StickerEditRotationFragment rotationFragment = new StickerEditRotationFragment();
                rotationFragment.host = listener;
                pagerAdapter.addTab(rotationFragment, rotationLabel);
                StickerZoomControlFragment zoomFragment = new StickerZoomControlFragment();
                zoomFragment.zoomHost = listener;
                pagerAdapter.addTab(zoomFragment, zoomLabel);
                // With a null logoSticker this call throws, and the catch below leaves the pager
                // without an adapter.
                String stickerImage = logoSticker.getStickerImage();
                ShapeCropFragment cropFragment = new ShapeCropFragment();
                // The crop page receives the sticker image path in its arguments under
                // "sticker_path".
                Bundle cropArgs = new Bundle();
                cropArgs.putString("sticker_path", stickerImage);
                cropFragment.setArguments(cropArgs);
                cropFragment.editorProvider = listener;
                pagerAdapter.addTab(cropFragment, cropLabel);
                ColorPaletteFragment colorFragment = new ColorPaletteFragment();
                colorFragment.callback = listener;
                pagerAdapter.addTab(colorFragment, colorLabel);
                ShadowFragment shadowFragment = new ShadowFragment();
                shadowFragment.editorFragment = listener;
                pagerAdapter.addTab(shadowFragment, shadowLabel);
                // getOpacity is compared with null in copyStickerToState, so it returns a boxed
                // value; unboxing a null here throws into the catch below.
                int opacity = logoSticker.getOpacity();
                OpacityControlFragment opacityFragment = new OpacityControlFragment();
                Bundle opacityArgs = new Bundle();
                opacityArgs.putInt("opacity", opacity);
                opacityFragment.setArguments(opacityArgs);
                opacityFragment.listener = listener;
                pagerAdapter.addTab(opacityFragment, opacityLabel);
                BlurControlFragment blurFragment = new BlurControlFragment();
                blurFragment.stickerEditor = listener;
                pagerAdapter.addTab(blurFragment, blurLabel);
                StickerBlendFragment blendFragment = new StickerBlendFragment();
                blendFragment.listener = listener;
                pagerAdapter.addTab(blendFragment, blendLabel);
                // A new Handler on the current looper runs this task about 1 ms later. That is
                // after this callback returns, and so after the adapter is set and the tabs are
                // created on the next two lines.
                new Handler().postDelayed(new StickerEditRunnable(this,1), 1L);
                viewPager.setAdapter(pagerAdapter);
                // setupWithViewPager creates one tab per page from the adapter's titles. The
                // custom tab views further down rely on these tabs existing.
                tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        if (this.sizePicker != null) {
            // Registers this fragment for onItemChecked. The two ratios are passed to the ruler as
            // its indicator heights.
            this.sizePicker.setValuePickerListener(this);
            this.sizePicker.setIndicatorHeightRatios(0.8f, 0.4f);
        }
        // Resets the panels so the pager is the only visible one, as onCreateView left it.
        if (this.subFragmentContainer != null && this.mainPagerLayout != null && this.opacityLayout != null) {
            this.subFragmentContainer.setVisibility(View.GONE);
            this.opacityLayout.setVisibility(View.GONE);
            this.mainPagerLayout.setVisibility(View.VISIBLE);
        }
        if (this.tabLayout != null) {
            this.tabLayout.addOnTabSelectedListener(new TabMenuListener(this));
        }
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this,10));
        }
        // Skipped when tabLayout has no tabs, which is the case when the adapter block above
        // failed.
        if (AppUtils.isContextAlive(this.hostActivity) && this.tabLayout != null && this.tabLayout.getTabCount() > 0) {
            if (AppSettings.getInstance().isPurchaseAdFree()) {
                // With a purchase, every tab gets the standard layout with its iconResIds icon and
                // tabTitles text, for indices 0 to 12.
                for (int i = 0; i < iconResIds.length; i++) {
                    LinearLayout tabItemView = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                    ImageView icon = (ImageView) tabItemView.findViewById(R.id.icTabIcon);
                    TextView label = (TextView) tabItemView.findViewById(R.id.txtTabName);
                    icon.setImageResource(iconResIds[i]);
                    label.setText(tabTitles[i]);
                    if (this.tabLayout.getTabAt(i) != null) {
                        this.tabLayout.getTabAt(i).setCustomView(tabItemView);
                    }
                }
            } else {
                // Tabs 2, 4, 11 and 12 get the pro layout until the user has purchased
                for (int i = 0; i < proIconResIds.length; i++) {
                    if (this.tabLayout.getTabAt(i) != null) {
                        if (i != 2 && i != 4 && i != 11 && i != 12) {
                            LinearLayout tabItemView2 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout, null);
                            ImageView icon2 = (ImageView) tabItemView2.findViewById(R.id.icTabIcon);
                            TextView label2 = (TextView) tabItemView2.findViewById(R.id.txtTabName);
                            icon2.setImageResource(proIconResIds[i]);
                            label2.setText(tabTitles[i]);
                            this.tabLayout.getTabAt(i).setCustomView(tabItemView2);
                        } else {
                            LinearLayout tabItemView3 = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.mm_custome_tab_layout_pro, null);
                            ImageView icon3 = (ImageView) tabItemView3.findViewById(R.id.icTabIcon);
                            TextView label3 = (TextView) tabItemView3.findViewById(R.id.txtTabName);
                            icon3.setImageResource(proIconResIds[i]);
                            label3.setText(tabTitles[i]);
                            this.tabLayout.getTabAt(i).setCustomView(tabItemView3);
                        }
                    }
                }
            }
        }
        // Sets the pager height to the normal menu height. setMenuHeight also queues a
        // StickerEditRunnable with argument 0.
        setMenuHeight((int)this.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
    }

    // Copies the sticker's values into the shared editor state, keeping defaults where a value is missing
    public final void copyStickerToState() {
        String str;
        int i;
        StickerJson stickerJson = this.logoSticker;
        if (stickerJson == null || stickerJson.getColor() == null || this.logoSticker.getColor().isEmpty()) {
            str = "";
        } else {
            str = this.logoSticker.getColor();
        }
        AppState.stickerColor = str;
        StickerJson stickerJson2 = this.logoSticker;
        if (stickerJson2 == null || stickerJson2.getOpacity() == null) {
            i = 100;
        } else {
            i = this.logoSticker.getOpacity();
        }
        AppState.stickerOpacity = i;
        StickerJson stickerJson3 = this.logoSticker;
        float f = stickerJson3 == null || stickerJson3.getAngle() == null ? 180.0f : this.logoSticker.getAngle().floatValue();
        AppState.rotationZ = f;
        StickerJson stickerJson4 = this.logoSticker;
        float f2 = stickerJson4 == null || stickerJson4.getXAngle() == null ? 180.0f : this.logoSticker.getXAngle().floatValue();
        AppState.rotationX = f2;
        StickerJson stickerJson5 = this.logoSticker;
        float f3 = stickerJson5 == null || stickerJson5.getYAngle() == null ? 180.0f : this.logoSticker.getYAngle().floatValue();
        AppState.rotationY = f3;
        String str2 = "";
        StickerJson stickerJson6 = this.logoSticker;
        if (stickerJson6 == null || stickerJson6.getStickerImage() == null || this.logoSticker.getStickerImage().isEmpty()) {
        } else {
            str2 = this.logoSticker.getStickerImage();
        }
        AppState.stickerImage = str2;
        AppState.shadowColor = this.logoSticker == null || this.logoSticker.getShadowColor() == null ? AppState.shadowColor : this.logoSticker.getShadowColor();
        AppState.shadowRadius = this.logoSticker == null || this.logoSticker.getShadowRadius() == null ? AppState.shadowRadius : this.logoSticker.getShadowRadius().floatValue();
        AppState.shadowOpacity = this.logoSticker == null || this.logoSticker.getShadowOpacity() == null ? AppState.shadowOpacity : this.logoSticker.getShadowOpacity().intValue();
        AppState.shadowEnabled = this.logoSticker == null || this.logoSticker.getShadowEnable() == null ? AppState.shadowEnabled : this.logoSticker.getShadowEnable();
        // filterName is the exception among the later fields: it resets to "" when missing or
        // empty instead of keeping its old value.
        AppState.filterName = this.logoSticker == null || this.logoSticker.getFilterName() == null || this.logoSticker.getFilterName().isEmpty() ? "" : this.logoSticker.getFilterName();
        AppState.filterValue = this.logoSticker == null || this.logoSticker.getFilterValue() == null ? AppState.filterValue : this.logoSticker.getFilterValue().intValue();
        AppState.brightness = this.logoSticker == null || this.logoSticker.getBrightness() == null ? AppState.brightness : this.logoSticker.getBrightness().floatValue();
        AppState.contrast = this.logoSticker == null || this.logoSticker.getContrast() == null ? AppState.contrast : this.logoSticker.getContrast().floatValue();
        AppState.exposure = this.logoSticker == null || this.logoSticker.getExposure() == null ? AppState.exposure : this.logoSticker.getExposure().floatValue();
        AppState.saturation = this.logoSticker == null || this.logoSticker.getSaturation() == null ? AppState.saturation : this.logoSticker.getSaturation().floatValue();
        AppState.warmth = this.logoSticker == null || this.logoSticker.getWarmth() == null ? AppState.warmth : this.logoSticker.getWarmth().floatValue();
        AppState.sharpness = this.logoSticker == null || this.logoSticker.getSharpness() == null ? AppState.sharpness : this.logoSticker.getSharpness().floatValue();
        AppState.highlights = this.logoSticker == null || this.logoSticker.getHighlights() == null ? AppState.highlights : this.logoSticker.getHighlights().floatValue();
        AppState.vignette = this.logoSticker == null || this.logoSticker.getVignette() == null ? AppState.vignette : this.logoSticker.getVignette().floatValue();
        AppState.blurValue = this.logoSticker == null || this.logoSticker.getBlurValue() == null ? AppState.blurValue : this.logoSticker.getBlurValue().floatValue();
        AppState.blendFilter = this.logoSticker == null || this.logoSticker.getBlendFilter() == null ? AppState.blendFilter : this.logoSticker.getBlendFilter();
    }

    /**
     * Passes the page index and the label from the last showValueEditor call to the editor, then
     * calls handleStickerTap on it. Both calls are skipped when listener is null.
     */
    @Override
    public final void onPageSelected(int pagerState) {
        if (listener != null) {
            this.listener.applyStickerFilter(pagerState,this.currentLabel);
            this.listener.handleStickerTap();
        }
    }

    /**
     * Changes the pager's layout params in place and requests layout on the sheet view so the new
     * height takes effect. The runnable is queued about 1 ms later even when the views are null
     * and no height was applied.
     */
    public final void setMenuHeight(int height) {
        if (mainPagerLayout != null && mainBottomSheetView != null) {
            ViewGroup.LayoutParams layoutParams = mainPagerLayout.getLayoutParams();
            layoutParams.height = height;
            mainBottomSheetView.requestLayout();
        }
        new Handler().postDelayed(new StickerEditRunnable(this,0), 1L);
    }

    /**
     * Same switch as the back button, but it also requires a live host. Any Throwable is logged
     * and swallowed.
     */
    public final void showMainPager() {
        try {
            if (this.mainPagerLayout != null && this.opacityLayout != null && this.subFragmentContainer != null && AppUtils.isContextAlive(this.hostActivity)) {
                this.subFragmentContainer.setVisibility(View.GONE);
                this.opacityLayout.setVisibility(View.GONE);
                this.mainPagerLayout.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the sticker from the bundle under "logo_sticker", reopens the sheet if it was hidden,
     * shows the pager, and refreshes AppState before any panel is told to update. Each panel is
     * looked up twice: by class-name tag in the activity's support fragment manager, and as the
     * adapter's primaryFragment. A panel found both ways is refreshed twice. A null bundle or null
     * bottomSheet throws into the catch, which only logs it.
     */
    public final void restoreFromBundle(Bundle bundle) {
        Fragment activeTab;
        try {
            this.logoSticker = (StickerJson) bundle.getSerializable("logo_sticker");
            if (this.bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            if (this.opacityLayout != null) {
                this.opacityLayout.setVisibility(View.GONE);
            }
            if (this.mainPagerLayout != null) {
                this.mainPagerLayout.setVisibility(View.VISIBLE);
            }
            // Runs before the panel refresh calls, so AppState already holds the new sticker's
            // values when the panels update.
            copyStickerToState();
            if (AppUtils.isContextAlive(getActivity())) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // primaryFragment is the adapter's current page, which can be of any panel type.
                // The instanceof checks below pick out the matching one.
                activeTab = pagerAdapter != null ? pagerAdapter.primaryFragment : null;
                FilterBackgroundFragment filterPanel = (FilterBackgroundFragment) fm.findFragmentByTag(FilterBackgroundFragment.class.getName());
                if (filterPanel != null) {
                    filterPanel.refreshAdapter();
                }
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof FilterBackgroundFragment)) {
                    ((FilterBackgroundFragment) activeTab).refreshAdapter();
                }
                StickerEditRotationFragment rotationPanel = (StickerEditRotationFragment) fm.findFragmentByTag(StickerEditRotationFragment.class.getName());
                if (rotationPanel != null) {
                    rotationPanel.updateLabels();
                }
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof StickerEditRotationFragment)) {
                    StickerEditRotationFragment rotationTab = (StickerEditRotationFragment) activeTab;
                    rotationTab.updateLabels();
                }
                StickerZoomControlFragment zoomPanel = (StickerZoomControlFragment) fm.findFragmentByTag(StickerZoomControlFragment.class.getName());
                if (zoomPanel != null) {
                    zoomPanel.resetSeekBar();
                }
                if (this.pagerAdapter != null && activeTab != null && (activeTab instanceof StickerZoomControlFragment)) {
                    StickerZoomControlFragment zoomTab = (StickerZoomControlFragment) activeTab;
                    zoomTab.resetSeekBar();
                }
                ShapeCropFragment cropPanel = (ShapeCropFragment) fm.findFragmentByTag(ShapeCropFragment.class.getName());
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof ShapeCropFragment)) {
                    ShapeCropFragment cropTab = (ShapeCropFragment) activeTab;
                }
                ColorPaletteFragment colorPanel = (ColorPaletteFragment) fm.findFragmentByTag(ColorPaletteFragment.class.getName());
                if (colorPanel != null) {
                    colorPanel.refreshSelection();
                }
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof ColorPaletteFragment)) {
                    ((ColorPaletteFragment) activeTab).refreshSelection();
                }
                ShadowFragment shadowPanel = (ShadowFragment) fm.findFragmentByTag(ShadowFragment.class.getName());
                if (shadowPanel != null) {
                    shadowPanel.refreshAllPages();
                }
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof ShadowFragment)) {
                    ((ShadowFragment) activeTab).refreshAllPages();
                }
                OpacityControlFragment opacityPanel = (OpacityControlFragment) fm.findFragmentByTag(OpacityControlFragment.class.getName());
                if (opacityPanel != null) {
                    opacityPanel.syncProgress();
                }
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof OpacityControlFragment)) {
                    ((OpacityControlFragment) activeTab).syncProgress();
                }
                BlurControlFragment blurPanel = (BlurControlFragment) fm.findFragmentByTag(BlurControlFragment.class.getName());
                if (blurPanel != null) {
                    blurPanel.refreshProgress();
                }
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof BlurControlFragment)) {
                    BlurControlFragment blurTab = (BlurControlFragment) activeTab;
                    blurTab.refreshProgress();
                }
                StickerBlendFragment blendPanel = (StickerBlendFragment) fm.findFragmentByTag(StickerBlendFragment.class.getName());
                if (blendPanel != null) {
                    blendPanel.refreshFilters();
                }
                if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof StickerBlendFragment)) {
                    StickerBlendFragment blendTab = (StickerBlendFragment) activeTab;
                    blendTab.refreshFilters();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates the selected color in the color palette, whether it is the pager's current page or a
     * panel found by its class-name tag. Nothing runs when the activity is not alive.
     */
    public final void refreshFragments() {
        if (AppUtils.isContextAlive(getActivity())) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment activeTab = this.pagerAdapter != null ? this.pagerAdapter.primaryFragment : null;
            if ((this.pagerAdapter != null && activeTab != null) && (activeTab instanceof ColorPaletteFragment)) {
                ((ColorPaletteFragment) activeTab).updateSelectedColor();
            }
            ColorPaletteFragment colorPalettePanel = (ColorPaletteFragment) fm.findFragmentByTag(ColorPaletteFragment.class.getName());
            if (colorPalettePanel != null) {
                colorPalettePanel.updateSelectedColor();
            }
        }
    }

    /**
     * Shows the ruler panel for one adjustment. It stores the source id for later onPageSelected
     * calls, sets the ruler and its label to AppState.filterValue, and shows the given name.
     */
    public final void showValueEditor(String _sourceId, String _filterName, String defaultImageAsset) {
        try {
            if (sizePicker != null) {
                sizePicker.setValuePickerListener(this);
                currentLabel = _sourceId;
                sizePicker.selectValue(AppState.filterValue);
                if (valueText != null) {
                    valueText.setText(String.valueOf(AppState.filterValue));
                }
                if (filterNameText != null) {
                    filterNameText.setText(_filterName);
                }
                if (stickerThumb != null) {
                    // The thumbnail is looked up by drawable name in the host's package. An
                    // unknown name gives id 0, for which getDrawable throws, and the catch below
                    // swallows it.
                    int resId = hostActivity.getResources().getIdentifier(defaultImageAsset, "drawable", hostActivity.getPackageName());
                    stickerThumb.setImageDrawable(ContextCompat.getDrawable(hostActivity, resId));
                }
            }
            // The slide-in animation runs only when the opacity panel is not already visible, so
            // calling again while it is open replaces the values without replaying the animation.
            if (!(subFragmentContainer == null || optionsLayout == null || opacityLayout == null || !AppUtils.isContextAlive(hostActivity) || opacityLayout.getVisibility() == View.VISIBLE)) {
                Animation slideInAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.bottom_to_top_enter_anim);
                opacityLayout.setAnimation(slideInAnimation);
                opacityLayout.setVisibility(View.VISIBLE);
                mainPagerLayout.setVisibility(View.GONE);
                subFragmentContainer.setVisibility(View.GONE);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

}
