/*
 * A bottom-sheet page that lists menu themes read from the asset menu_theme.json and marks the one
 * that belongs to the selected menu block. onViewCreated parses the asset into themes, builds a
 * MenuThemeAdapter that shares that list, preloads the fonts each theme names, and attaches the
 * adapter. updateThemeData and setUserVisibleHint change only the adapter's selectedPosition. The
 * close button shuts the hosting BottomSheetFragment, and the how-to-use button opens a dialog and
 * posts scrollRunnable on the handler that onViewCreated creates. onDestroy and onDetach both
 * cancel that post.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public class MenuThemeFragment extends BaseFragment2 implements View.OnClickListener {
    public static final int NO_FLAG = 0;
    public ImageView close;
    public ImageView howToUse;
    /**
     * Set true on the first how-to-use tap so later taps are ignored; nothing in this class sets
     * it back to false.
     */
    public boolean isHowToUseOpening;
    public RecyclerView themeList;
    public ArrayList<MenuThemeJson> themes = new ArrayList<>();
    public MenuThemeAdapter themeAdapter;
    public Handler handler;
    public ActionRunnable2 scrollRunnable;
    public MenuEditorFragment menuFragment;
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;

    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Any id other than close or how-to-use falls through and does nothing.
        if (id != R.id.btnClose) {
            if (id == R.id.btnHowtoUse && !this.isHowToUseOpening) {
                this.isHowToUseOpening = true;
                if (!(this.handler == null || this.scrollRunnable == null)) {
                    // If the handler or runnable does not exist yet, the flag is still set but
                    // nothing is posted.
                    this.handler.postDelayed(this.scrollRunnable, 500);
                }
                FragmentActivity activity = getActivity();
                if (AppUtils.isActivityAlive(activity)) {
                    DialogManager.getInstance().showIndex(activity, 7);
                }
            }
        } else {
            // The sheet is found by its class name as the tag in the activity's fragment manager;
            // when no such fragment is found, the tap does nothing.
            Fragment findFragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.class.getName());
            if (findFragmentByTag != null && (findFragmentByTag instanceof BottomSheetFragment)) {
                ((BottomSheetFragment) findFragmentByTag).closeSheet();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.themes = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate( R.layout.mm_fragment_menu_theme, viewGroup, false);
        this.themeList = (RecyclerView) inflate.findViewById(R.id.layMenuTheme);
        this.howToUse = (ImageView) inflate.findViewById(R.id.btnHowtoUse);
        this.close = (ImageView) inflate.findViewById(R.id.btnClose);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.topSection);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }

        // Whichever of onDestroy or onDetach runs first removes the pending post and nulls both
        // fields, so the other call skips this block.
        if (!(this.handler == null || this.scrollRunnable == null)) {
            this.handler.removeCallbacks(this.scrollRunnable);
            this.handler = null;
            this.scrollRunnable = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.themeList != null) {
            // Detaching the adapter lets the RecyclerView release it before the view reference is
            // dropped.
            this.themeList.setAdapter(null);
            this.themeList = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (!(this.handler == null || this.scrollRunnable == null)) {
            this.handler.removeCallbacks(this.scrollRunnable);
            this.handler = null;
            this.scrollRunnable = null;
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.howToUse.setOnClickListener(this);
        this.close.setOnClickListener(this);
        // This runs before the checks below, so it relies on onCreateView having found the list.
        this.themeList.addOnItemTouchListener(new DisallowInterceptTouchListener(6));
        // When the activity is gone, the whole list setup is skipped, but the handler and runnable
        // below are still created.
        if (AppUtils.isContextAlive(this.activity) && this.themes != null && this.themeList != null) {
            MenuLayoutResponse menuLayoutResponse = GsonProvider.getGson().fromJson(AssetReader.readAsset(this.activity, "menu_theme.json"), MenuLayoutResponse.class);
            // Clearing first keeps a re-created view from listing the themes twice; a missing or
            // empty list in the JSON leaves themes empty.
            this.themes.clear();
            if (!(menuLayoutResponse == null || menuLayoutResponse.getMenuThemeList() == null || menuLayoutResponse.getMenuThemeList().size() <= 0)) {
                this.themes.addAll(menuLayoutResponse.getMenuThemeList());
            }
            final Activity activity = this.activity;
            // The adapter receives this same ArrayList, not a copy, so it sees the themes loaded
            // above.
            final ArrayList<MenuThemeJson> arrayList = this.themes;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getContext() != null) {
                UiUtils.loadDisplayMetrics((Activity) getContext(), displayMetrics);
            }
            MultiEventListener listener = new MultiEventListener(this, 0);
            MenuThemeAdapter adapter = new MenuThemeAdapter(1);
            // -1 in both positions means that no row is selected or bound yet.
            adapter.selectedPosition = -1;
            adapter.lastBoundPosition = -1;
            adapter.context = activity;
            adapter.items = arrayList;
            adapter.extra = listener;
            RecyclerView recyclerView = adapter.recyclerView;
            if (recyclerView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    adapter.recyclerView.addOnScrollListener(new MenuScrollListener(adapter, layoutManager, 2));
                }
            }
            this.themeAdapter = adapter;
            if (AppUtils.isContextAlive(this.activity) && menuLayoutResponse != null && menuLayoutResponse.getMenuThemeList() != null && !menuLayoutResponse.getMenuThemeList().isEmpty()) {
                // Walks the parsed list, which holds the same entries as themes. Each non-null
                // title, price and description font path is loaded separately, and themes without
                // a style are skipped.
                for (MenuThemeJson menuThemeJson : menuLayoutResponse.getMenuThemeList()) {
                    if (!(menuThemeJson == null || menuThemeJson.getStyle() == null)) {
                        if (menuThemeJson.getStyle().getTitleFontPath() != null) {
                            AppUtils.loadTypeface(this.activity, menuThemeJson.getStyle().getTitleFontPath());
                        }
                        if (menuThemeJson.getStyle().getPriceFontPath() != null) {
                            AppUtils.loadTypeface(this.activity, menuThemeJson.getStyle().getPriceFontPath());
                        }
                        if (menuThemeJson.getStyle().getDescFontPath() != null) {
                            AppUtils.loadTypeface(this.activity, menuThemeJson.getStyle().getDescFontPath());
                        }
                    }
                }
            }
            // The layout manager is set before the adapter, so the first layout already has a
            // manager.
            this.themeList.setLayoutManager(UiUtils.createLinearManager(1));
            this.themeList.setAdapter(this.themeAdapter);
        }
        // A new handler and runnable are made on every view creation; a how-to-use tap before this
        // point posts nothing.
        this.handler = new Handler();
        this.scrollRunnable = new ActionRunnable2(this, 28);
    }

    /**
     * The selected menu block changed (menu_theme_json in bundle): its theme, matched by id, is
     * shown as the selected row; a theme not in the list leaves no row selected.
     */
    public final void updateThemeData(Bundle bundle) {
        if (bundle == null || this.themeAdapter == null || this.themes == null) {
            return;
        }
        Object value = bundle.getSerializable("menu_theme_json");
        int selected = -1;
        // Ids are boxed Integers compared with equals, because == would compare object identity
        // for values outside the Integer cache. Example: theme ids [3, 7, 9] with a bundle id of 7
        // give selected = 1, while an id of 12 leaves it at -1.
        if (value instanceof MenuThemeJson && ((MenuThemeJson) value).getId() != null) {
            Integer id = ((MenuThemeJson) value).getId();
            for (int i = 0; i < this.themes.size(); i++) {
                MenuThemeJson theme = this.themes.get(i);
                if (theme != null && id.equals(theme.getId())) {
                    selected = i;
                    break;
                }
            }
        }
        this.themeAdapter.selectedPosition = selected;
        // A full rebind, so both the old and the new selected rows redraw.
        this.themeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the selection is cleared; becoming hidden leaves it
        // as it is.
        if (this.themeAdapter != null && isVisibleToUser) {
            this.themeAdapter.selectedPosition = -1;
            this.themeAdapter.notifyDataSetChanged();
        }
    }
}
