/*
 * Builds the tool tabs for the menu block passed as arguments and keeps them in step with later
 * edits through the static AppState and MenuStyleState fields they read. onCreate fixes the tab
 * set from the arguments. onViewCreated sets up the sheet behaviour, loads the state and then adds
 * the tabs in tool order, skipping Icon when it is absent. editorFragment must be set before
 * onViewCreated, because every tab takes it as its listener. refreshArguments later swaps in a new
 * block and pushes it to the live tabs, and onDestroyView cancels pending handler work and drops
 * the view references.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;

/**
 * The editor's menu panel (panel 10 of MenuEditorFragment.showPanel): a tabbed bottom sheet that
 * edits the selected menu block. The "menu_theme_json" argument carries the block; its values are
 * copied into AppState for the tool tabs (nudge, items, font, size, color, icon, layout, theme,
 * spacing, rotation, opacity). The Icon tab is shown only when an item of the block has a symbol
 * (useAltTabs). Hiding the sheet resets and saves the editor (SheetHiddenCallback).
 */
public class BottomSheetFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * The font tooltip shown over the panel; the editor dismisses it on back.
     */
    public static TooltipPopup sharedState;
    /**
     * Each tab receives this as its listener in onViewCreated; it is cleared in onDetach.
     */
    public MenuEditorFragment editorFragment;
    /**
     * Read from the arguments in onCreate; refreshArguments replaces it only with a non-null
     * block.
     */
    public MenuThemeJson menuItems;
    /**
     * True when the panel has the Icon tab: tabKeys is then used, otherwise altTabKeys.
     */
    public boolean useAltTabs;
    public final String[] tabKeys = {"nudge", "edit", "font", "size", "color", "icon", "layout", "theme", "spacing", "rotation", "opacity"};
    /**
     * The same as tabKeys without "icon", so from "layout" onwards each key sits one position
     * lower.
     */
    public final String[] altTabKeys = {"nudge", "edit", "font", "size", "color", "layout", "theme", "spacing", "rotation", "opacity"};
    /**
     * tabTitles and tabIcons are indexed by tool number (0 to 10, as addTab's tool argument), not
     * by pager position, so they stay aligned when the Icon tab is left out.
     */
    public final String[] tabTitles = {"Nudge", "Edit", "Font", "Size", "Color", "Icon", "Layout", "Theme", "Spacing", "Rotation", "Opacity"};
    public final int[] tabIcons = {
            R.drawable.ic_nudge,
            R.drawable.ic_edit_text,
            R.drawable.ic_font,
            R.drawable.ic_size,
            R.drawable.ic_color,
            R.drawable.ic_style,
            R.drawable.ic_paragraph,
            R.drawable.ic_theme,
            R.drawable.ic_line_spacing,
            R.drawable.ic_rotation,
            R.drawable.ic_opacity
    };
    public String selectedKey = "nudge";
    /**
     * The help page of the selected tool (DialogManager.showIndex): 1 items, 2 font, 3 size,
     * 4 color, 5 icon, 6 layout, 7 theme.
     */
    public int selectedMode = 1;
    /**
     * Kept in the field so the title is stored even while titleView is null.
     */
    public String panelTitle = "";
    public FontMenuFragment fontPanel;
    public TitledTabPagerAdapter pagerAdapter;
    public MM_NonSwipeableViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout cancelButton;
    public TextView titleView;
    public RelativeLayout mainViewPagerLayout;
    public View contentView;
    public View headerView;
    public BottomSheetBehavior sheetBehavior;
    public int peekHeight;
    /**
     * Once true, later setPanelHeight calls only change the pager height and post no new peek
     * tasks.
     */
    public boolean peekScheduled;
    /**
     * A main-thread handler created in onAttach; onDestroyView removes everything it still has
     * queued.
     */
    public Handler handler;

    /**
     * Shows the panel title of the selected tab.
     */
    public static void setPanelTitle(BottomSheetFragment sheet, String title) {
        sheet.panelTitle = title;
        if (sheet.titleView != null) {
            sheet.titleView.setText(title);
        }
    }

    /**
     * Reloads the font lists of the font tab.
     */
    public static void updateFontPanel(BottomSheetFragment sheet, FontMenuFragment panel) {
        // A null panel, or one not added to its host, is skipped.
        if (panel != null && panel.isAdded()) {
            panel.dismissFragments();
        }
    }

    /**
     * Copies the menu block's values into AppState, the state the tool tabs read.
     */
    public final void loadMenuIntoState() {
        MenuThemeJson menu = this.menuItems;
        MenuStyle style = menu != null ? menu.getStyle() : null;
        // The style getters return boxed values, so each is null-checked before unboxing; a
        // missing text size falls back to 14.
        AppState.primaryTextSize = style != null && style.getTitleFontSize() != null ? style.getTitleFontSize() : 14.0f;
        AppState.secondaryTextSize = style != null && style.getPriceFontSize() != null ? style.getPriceFontSize() : 14.0f;
        AppState.tertiaryTextSize = style != null && style.getDescFontSize() != null ? style.getDescFontSize() : 14.0f;
        // -2 marks "no colour" for each missing or unreadable colour.
        AppState.selectedColor0 = style != null ? parseColor(style.getTitleColor()) : -2;
        AppState.selectedColor1 = style != null ? parseColor(style.getPriceColor()) : -2;
        AppState.selectedColor2 = style != null ? parseColor(style.getDescColor()) : -2;
        AppState.selectedColor = style != null ? parseColor(style.getSymbolColor()) : -2;
        // Fallbacks for a missing block: icon position 1, layout 1, angles 0, opacity 100.
        AppState.iconPosition = style != null && style.getSymbolAlignment() != null ? style.getSymbolAlignment() : 1;
        AppState.selectedLayoutIndex = menu != null && menu.getLayout() != null ? menu.getLayout() : 1;
        AppState.rotationZ = menu != null && menu.getAngle() != null ? menu.getAngle() : 0.0f;
        AppState.rotationX = menu != null && menu.getAngleX() != null ? menu.getAngleX() : 0.0f;
        AppState.rotationY = menu != null && menu.getAngleY() != null ? menu.getAngleY() : 0.0f;
        AppState.stickerOpacity = menu != null && menu.getOpacity() != null ? menu.getOpacity() : 100.0f;
        MenuStyleState.stickerOpacity = AppState.stickerOpacity;
        MenuStyleState.menuIconPosition = AppState.iconPosition;
        // Without a style the fonts are left as they were, so the previous block's fonts stay in
        // MenuStyleState.
        if (style != null) {
            MenuStyleState.headingFont = style.getTitleFontPath();
            MenuStyleState.itemFont = style.getPriceFontPath();
            MenuStyleState.descriptionFont = style.getDescFontPath();
        }
    }

    /**
     * A colour string as an int, or -2 (no colour) when it is missing or unreadable.
     */
    private static int parseColor(String color) {
        if (color == null || color.isEmpty()) {
            return -2;
        }
        try {
            // Color.parseColor throws on a format it does not know; the catch turns that into -2.
            return Color.parseColor(AppUtils.normalizeColorCode(color));
        } catch (Throwable th) {
            return -2;
        }
    }

    /**
     * True when an item of the block shows a symbol, so the panel offers the Icon tab.
     */
    private static boolean hasSymbols(MenuThemeJson menu) {
        // Example: items with symbols null, "" and "★" give true at the third item; a block whose
        // items have only null or empty symbols gives false.
        if (menu == null || menu.getItems() == null) {
            return false;
        }
        for (MenuItemData item : menu.getItems()) {
            if (item != null && item.getSymbol() != null && !item.getSymbol().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a newly selected menu block: reopens the sheet if it was hidden, reloads AppState and
     * lets the live tool tabs redraw from it.
     */
    public final void refreshArguments(Bundle bundle) {
        // Everything is wrapped, so an unexpected argument such as a non-MenuThemeJson value only
        // prints a stack trace.
        try {
            if (bundle == null) {
                return;
            }
            MenuThemeJson menu = (MenuThemeJson) bundle.getSerializable("menu_theme_json");
            if (menu != null) {
                menuItems = menu;
            }
            // The sheet is reopened before the state reload so a hidden panel shows the new block.
            if (sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                applyPendingState();
            }
            loadMenuIntoState();
            // AppState is updated even when the fragment is not attached; the tabs are refreshed
            // only while the activity is alive and the fragment is added.
            if (!AppUtils.isContextAlive(getActivity()) || !isAdded()) {
                return;
            }
            FragmentManager manager = getChildFragmentManager();
            // useAltTabs is not recomputed here, so a new block that gains or loses symbols keeps
            // the current tab set.
            for (Fragment fragment : manager.getFragments()) {
                refreshTab(fragment);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void refreshTab(Fragment fragment) {
        // Each tab type has its own refresh call; child fragments of any other type are ignored.
        if (fragment instanceof MenuItemListFragment) {
            ((MenuItemListFragment) fragment).refreshMenu(menuItems);
        } else if (fragment instanceof FontMenuFragment) {
            ((FontMenuFragment) fragment).dismissFragments();
        } else if (fragment instanceof SizeMenuFragment) {
            ((SizeMenuFragment) fragment).refreshSizeFragments();
        } else if (fragment instanceof FontOptionsFragment) {
            ((FontOptionsFragment) fragment).refreshAllTabs();
        } else if (fragment instanceof IconOptionsFragment) {
            ((IconOptionsFragment) fragment).refreshFragments();
        } else if (fragment instanceof MenuLayoutFragment) {
            ((MenuLayoutFragment) fragment).selectCurrentTheme();
        } else if (fragment instanceof MenuSpacingFragment) {
            ((MenuSpacingFragment) fragment).updateValueLabels();
        } else if (fragment instanceof StickerRotationFragment) {
            ((StickerRotationFragment) fragment).updateLabels();
        } else if (fragment instanceof SliderFragment) {
            ((SliderFragment) fragment).resetToDefault();
        }
    }

    /**
     * Brings a hidden sheet back up.
     */
    public final void applyPendingState() {
        // Acts only from the hidden state; an expanded or collapsed sheet is left alone.
        if (sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Hides the sheet; SheetHiddenCallback then resets and saves the editor and closes the panel.
     */
    public final void closeSheet() {
        if (sheetBehavior != null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * The pager height of the list tabs (items, layout, theme).
     */
    public final int getDefaultPanelHeight() {
        // getDimension returns pixels as a float; the cast truncates them.
        return (int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_with_bottom_tab);
    }

    /**
     * Sets the pager height, then recomputes the peek height once the sheet is laid out again.
     */
    public final void setPanelHeight(int height) {
        // The height is skipped until the views exist.
        if (mainViewPagerLayout != null && contentView != null) {
            mainViewPagerLayout.getLayoutParams().height = height;
            contentView.requestLayout();
        }
        if (handler != null && !peekScheduled) {
            peekScheduled = true;
            // The two tasks are posted 1 and 2 ms apart, so mode 1 runs before mode 0.
            handler.postDelayed(new SheetPeekTask(this, 1), 1L);
            handler.postDelayed(new SheetPeekTask(this, 0), 2L);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Created before any view exists so onViewCreated can fill it; it uses the child manager,
        // which refreshArguments later walks.
        this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager(), 8);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            menuItems = (MenuThemeJson) arguments.getSerializable("menu_theme_json");
        }
        // The tab set is decided once, before the views are built.
        useAltTabs = hasSymbols(menuItems);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.mm_fragment_text_main_new, viewGroup, false);
        viewPager = view.findViewById(R.id.viewpager);
        cancelButton = view.findViewById(R.id.layCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        titleView = view.findViewById(R.id.txtTitle);
        headerView = view.findViewById(R.id.layOptions);
        mainViewPagerLayout = view.findViewById(R.id.layMainViewPager);
        headerView.setVisibility(View.VISIBLE);
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        contentView = view.findViewById(R.id.layMainBottomSheet);
        // BottomSheetBehavior.from throws unless this view's parent layout gives it a bottom sheet
        // behaviour.
        sheetBehavior = BottomSheetBehavior.from(contentView);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Hideable so closeSheet can hide it, and not draggable, so the user cannot swipe it away;
        // it closes only through the cancel button or closeSheet.
        sheetBehavior.setHideable(true);
        sheetBehavior.setDraggable(false);
        sheetBehavior.addBottomSheetCallback(new SheetHiddenCallback(this));
        // Loaded before the tabs are created so they start from the current block's values.
        loadMenuIntoState();

        // Records the tool number of each added tab in pager order; without the Icon tab, position
        // 5 holds tool 6 (Layout).
        ArrayList<Integer> shown = new ArrayList<>();
        // If any tab fails, the adapter is never set and the tab layout stays empty, so the
        // custom-view loop below does nothing.
        try {
            StickerControlFragment nudgeFragment = new StickerControlFragment();
            nudgeFragment.actionListener = editorFragment;
            addTab(nudgeFragment, 0, shown);
            MenuItemListFragment itemListFragment = new MenuItemListFragment();
            itemListFragment.changeListener = editorFragment;
            // The item list tab gets the same arguments bundle, so it reads the same block.
            itemListFragment.setArguments(getArguments());
            addTab(itemListFragment, 1, shown);
            fontPanel = new FontMenuFragment();
            fontPanel.config = editorFragment;
            addTab(fontPanel, 2, shown);
            SizeMenuFragment sizeFragment = new SizeMenuFragment();
            sizeFragment.menuData = editorFragment;
            addTab(sizeFragment, 3, shown);
            FontOptionsFragment colorFragment = new FontOptionsFragment();
            colorFragment.menuData = editorFragment;
            addTab(colorFragment, 4, shown);
            if (useAltTabs) {
                IconOptionsFragment iconFragment = new IconOptionsFragment();
                iconFragment.listener = editorFragment;
                addTab(iconFragment, 5, shown);
            }
            MenuLayoutFragment layoutFragment = new MenuLayoutFragment();
            layoutFragment.menuItemListener = editorFragment;
            addTab(layoutFragment, 6, shown);
            MenuThemeFragment themeFragment = new MenuThemeFragment();
            themeFragment.menuFragment = editorFragment;
            addTab(themeFragment, 7, shown);
            MenuSpacingFragment spacingFragment = new MenuSpacingFragment();
            spacingFragment.rotationListener = editorFragment;
            addTab(spacingFragment, 8, shown);
            StickerRotationFragment rotationFragment = new StickerRotationFragment();
            rotationFragment.listener = editorFragment;
            addTab(rotationFragment, 9, shown);
            SliderFragment opacityFragment = new SliderFragment();
            opacityFragment.listener = editorFragment;
            addTab(opacityFragment, 10, shown);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager creates one tab per page titled from the adapter; the loop below
            // replaces each with an icon and title view.
            tabLayout.setupWithViewPager(viewPager);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 9));
        cancelButton.setOnClickListener(this);
        if (AppUtils.isContextAlive(activity)) {
            // Bounded by both lists, so a mismatch between the recorded tools and the real tabs
            // cannot index past either.
            for (int i = 0; i < shown.size() && i < tabLayout.getTabCount(); i++) {
                int tool = shown.get(i);
                LinearLayout tabView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
                ((ImageView) tabView.findViewById(R.id.icTabIcon)).setImageResource(tabIcons[tool]);
                ((TextView) tabView.findViewById(R.id.txtTabName)).setText(tabTitles[tool]);
                if (tabLayout.getTabAt(i) != null) {
                    tabLayout.getTabAt(i).setCustomView(tabView);
                }
            }
        }
        // The first call also schedules the peek tasks, since peekScheduled is still false.
        setPanelHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
        // A third peek task, mode 2, runs 1 ms after this point.
        handler.postDelayed(new SheetPeekTask(this, 2), 1L);
    }

    private void addTab(Fragment fragment, int tool, ArrayList<Integer> shown) {
        // The page title comes from tabTitles by tool number.
        pagerAdapter.addTab(fragment, tabTitles[tool]);
        shown.add(tool);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.layCancel) {
            closeSheet();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The tooltip is static and can outlive this view, so it is dismissed here.
        if (sharedState != null && sharedState.popupWindow.isShowing()) {
            sharedState.popupWindow.dismiss();
        }
        if (viewPager != null) {
            // Pager, tabs and button listener are released so the destroyed view hierarchy is not
            // held by this fragment.
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        fontPanel = null;
        contentView = null;
        headerView = null;
        sheetBehavior = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach, so the sheet holds no reference to the editor afterwards.
        editorFragment = null;
    }
}
