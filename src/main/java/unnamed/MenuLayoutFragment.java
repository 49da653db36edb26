/*
 * Shows menu layout themes in a two-column grid read from the bundled asset "menu_layout.json" and
 * marks the saved layout as selected. onViewCreated parses the asset into menuThemes, builds a
 * MenuThemeAdapter over that list, selects the saved index, posts a scroll task and preloads each
 * theme's fonts. selectCurrentTheme repeats the same index mapping whenever the fragment becomes
 * visible. A Handler and a delayed ScrollTask created at the end of onViewCreated serve the
 * how-to-use button and are removed in onDestroy or onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public class MenuLayoutFragment extends BaseFragment2 implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;
    public final ArrayList menuThemes = new ArrayList<>();
    public MenuEditorFragment menuItemListener;
    public ImageView howToUseButton;
    public ImageView closeButton;
    public RecyclerView menuList;
    public Activity activity;
    public MenuThemeAdapter menuAdapter;
    public Handler handler;

    /**
     * Once true, further taps on the how-to-use button do nothing for the rest of this instance's
     * life.
     */
    public boolean tutorialShown;
    public ScrollTask pendingScroll;


    /**
     * Maps AppState.selectedLayoutIndex to a layout: values 1 to 22 are used as given, except 5,
     * which selects 6; anything else selects 1. For example 5 gives 6, 12 gives 12, and 0 or 23
     * gives 1. It then rebinds all rows and smooth-scrolls to the adapter's selectedPosition.
     */
    public final void selectCurrentTheme() {
        if (menuAdapter != null) {
            int savedIndex = AppState.selectedLayoutIndex;
            if (savedIndex <= 22 && savedIndex > 0) {
                if (savedIndex == 5) {
                    this.menuAdapter.selectLayout(6);
                } else {
                    this.menuAdapter.selectLayout(savedIndex);
                }
            } else {
                this.menuAdapter.selectLayout(1);
            }
            menuAdapter.notifyDataSetChanged();
            if (menuAdapter != null && menuList != null) {
                menuList.smoothScrollToPosition(menuAdapter.selectedPosition);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity comes from BaseFragment2; this copy is what the alive checks in
        // onViewCreated test.
        activity = hostActivity;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnClose) {
            FragmentActivity hostActivity = this.getActivity();
            if (AppUtils.isContextAlive(hostActivity)) {
                // The bottom sheet is found by its class name used as the fragment tag, and the
                // instanceof check guards the cast before closing it.
                Fragment fragment = hostActivity.getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.class.getName());
                if (fragment != null && fragment instanceof BottomSheetFragment) {
                    BottomSheetFragment bottomSheet = (BottomSheetFragment) fragment;
                    bottomSheet.closeSheet();
                }
            }
        } else if (id == R.id.btnHowtoUse) {
            if (!tutorialShown) {
                tutorialShown = true;
                // The scroll is scheduled 500 ms later only when the handler exists, but the flag
                // is set regardless. A tap before onViewCreated or after destruction therefore
                // uses up the single tutorial showing without a scroll.
                if (handler != null && this.pendingScroll != null) {
                    handler.postDelayed(pendingScroll, 500L);
                }
                FragmentActivity hostActivity = this.getActivity();
                if (AppUtils.isActivityAlive(hostActivity)) {

                    // The tutorial dialog is shown only if the host activity passes
                    // AppUtils.isActivityAlive.
                    DialogManager.getInstance().showIndex(hostActivity, 6);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_menu_layout, container, false);
        this.menuList = view.findViewById(R.id.listMenuLayout);
        this.howToUseButton = view.findViewById(R.id.btnHowtoUse);
        this.closeButton = view.findViewById(R.id.btnClose);
        RelativeLayout topSection = view.findViewById(R.id.topSection);
        return view;
    }

    @Override
    public void onDestroy() {
        // Performs the same cleanup as onDetach; callbacks are removed only when both the handler
        // and the task exist, and both are then cleared so the second call skips it.
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (handler != null && pendingScroll != null) {
            handler.removeCallbacks(pendingScroll);
            handler = null;
            pendingScroll = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is detached from its adapter before the references are dropped; menuThemes is
        // kept and is refilled on the next onViewCreated.
        if (menuList != null) {
            menuList.setAdapter(null);
            menuList.removeAllViews();
            menuList = null;
        }
        if (menuAdapter != null) {
            menuAdapter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (handler != null && pendingScroll != null) {
            handler.removeCallbacks(pendingScroll);
            handler = null;
            pendingScroll = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.howToUseButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        DisallowInterceptTouchListener touchListener = new DisallowInterceptTouchListener(4);
        if (this.menuList != null) {
            this.menuList.addOnItemTouchListener(touchListener);
        }
        if (AppUtils.isContextAlive(this.hostActivity)) {
            ArrayList themes = this.menuThemes;
            if (themes != null && this.menuList != null) {

                String jsonString = AssetReader.readAsset(hostActivity, "menu_layout.json");
                MenuLayoutResponse pojoClass = GsonProvider.getGson().fromJson(jsonString, MenuLayoutResponse.class);
                // The list is cleared before refilling so that recreating the view does not
                // duplicate themes. A missing or unparsable asset leaves it empty.
                themes.clear();
                if (pojoClass != null && pojoClass.getMenuThemeList() != null && pojoClass.getMenuThemeList().size() > 0) {
                    themes.addAll(pojoClass.getMenuThemeList());
                }
                GridLayoutManager gridManager = null;

                // The grid is set only while the activity is alive and the fragment is added;
                // otherwise the RecyclerView gets no layout manager here.
                if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                    gridManager = new GridLayoutManager(this.activity, 2, GridLayoutManager.VERTICAL, false);
                }

                if (gridManager != null) {
                    this.menuList.setLayoutManager(gridManager);
                }
                Activity context = this.hostActivity;
                CallbackRouter router = new CallbackRouter(this, 6);
                this.menuAdapter = new MenuThemeAdapter(0);
                // Both positions start at -1 so that no row is marked selected or bound before
                // selectLayout runs below.
                menuAdapter.selectedPosition = -1;
                menuAdapter.lastBoundPosition = -1;
                menuAdapter.context = context;
                menuAdapter.items = themes;
                menuAdapter.extra = router;

                // GridLayoutManager extends LinearLayoutManager, so the cast holds for the grid.
                // The scroll listener is added only if the adapter already holds a RecyclerView.
                if (menuAdapter.recyclerView != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) menuAdapter.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        menuAdapter.recyclerView.addOnScrollListener(new MenuScrollListener(menuAdapter, layoutManager, 1));
                    }
                }

                // Uses the same index mapping as selectCurrentTheme, so the first display and
                // later visibility changes select the same layout.
                int savedIndex = AppState.selectedLayoutIndex;
                if (savedIndex <= 22 && savedIndex > 0) {
                    if (savedIndex == 5) {
                        menuAdapter.selectLayout(6);
                    } else {
                        menuAdapter.selectLayout(savedIndex);
                    }
                } else {
                    menuAdapter.selectLayout(1);
                }

                this.menuList.setAdapter(this.menuAdapter);
                // Posting defers ScrollTask until the list's current pass has finished, by which
                // time the adapter is attached.
                this.menuList.post(new ScrollTask(this, 1));

                // Preload the fonts used by every menu theme style
                if (AppUtils.isContextAlive(this.activity) && pojoClass != null && pojoClass.getMenuThemeList() != null && !pojoClass.getMenuThemeList().isEmpty()) {
                    for (MenuThemeJson theme : pojoClass.getMenuThemeList()) {
                        if (theme != null) {
                            if (theme.getStyle() != null) {
                                if (theme.getStyle().getTitleFontPath() != null) {
                                    AppUtils.loadTypeface(activity, theme.getStyle().getTitleFontPath());
                                }
                                if (theme.getStyle().getPriceFontPath() != null) {
                                    AppUtils.loadTypeface(activity, theme.getStyle().getPriceFontPath());
                                }
                                if (theme.getStyle().getDescFontPath() != null) {
                                    AppUtils.loadTypeface(activity, theme.getStyle().getDescFontPath());
                                }
                            }
                        }
                    }
                }

            }
        }

        // Created outside the alive checks above, so the how-to-use button always has a task to
        // post even when the list was not filled. new Handler() binds to the looper of the thread
        // that runs onViewCreated.
        handler = new Handler();
        pendingScroll = new ScrollTask(this, 0);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reselects the saved layout each time the fragment becomes visible; a hidden state leaves
        // the selection untouched.
        if (isVisibleToUser) {
            selectCurrentTheme();
        }
    }
}
