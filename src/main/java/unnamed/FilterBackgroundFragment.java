package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * Fragment for selecting background filters.
 *
 * <p>This fragment loads filter configurations from a JSON asset file and
 * displays a horizontal list of filter options. In landscape, the final
 * SeekBar progress is forwarded together with the current filter.</p>
 *
 */
public class FilterBackgroundFragment extends BaseFragment2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public RecyclerView recyclerView;
    /**
     * Index 0 holds null as an empty entry, so adapter positions match this list one to one.
     */
    public final ArrayList<FilterBgImage> filters = new ArrayList<>();
    public FilterAdapter filterAdapter;

    public MenuEditorFragment filterController;
    public String currentFilter = "";

    /**
     * Scrolls the filter list to the position matching the currently selected filter.
     * Defaults to position 0 if no filter is currently selected.
     */
    public void scrollToSelectedFilter() {
        // Does nothing on an empty list. A selected name with no match leaves the scroll position
        // unchanged. Only a null or empty selection scrolls to 0.
        if (recyclerView != null && this.filters.size() > 0) {
            if (AppState.selectedFilter != null && !AppState.selectedFilter.isEmpty()) {
                for (int index = 0; index < filters.size(); index++) {
                    if (this.filters.get(index) != null && AppState.selectedFilter != null && !AppState.selectedFilter.isEmpty() && AppState.selectedFilter.equals(this.filters.get(index).getFilterName())) {
                        this.recyclerView.scrollToPosition(index);
                        return;
                    }
                }
                return;
            }
            this.recyclerView.scrollToPosition(0);
        }
    }

    public void refreshAdapter() {
        try {
            String filterName = AppState.selectedFilter;
            if (filterAdapter != null) {
                // The selection is set before the notify, so rebinding uses the new name.
                filterAdapter.selectedFilterName = filterName;
                filterAdapter.notifyDataSetChanged();
                scrollToSelectedFilter();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Handles click events on UI controls.
     *
     * @param view The view that was clicked.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                androidx.fragment.app.FragmentManager supportFragmentManager = getFragmentManager();
                // Pops only when this manager has back stack entries. Otherwise nothing happens.
                if (supportFragmentManager == null || supportFragmentManager.getBackStackEntryCount() <= 0) {
                    getChildFragmentManager().getBackStackEntryCount();
                } else {
                    supportFragmentManager.popBackStack();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Called when the device configuration changes (e.g., rotation).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(context) && isAdded() && AppUtils.isTablet(context)) {
            refreshAdapter();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle b = getArguments();
        if (b != null) {
            // Overwrites the shared selection and becomes null if the "filter" key is absent. The
            // scroll and refresh code handles null.
            AppState.selectedFilter = b.getString("filter");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_sticker_filter_fragment, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllBg);
        return inflate;
    }

    public void onDestroy() {
        super.onDestroy();
        if (filters != null) {
            // Cleared so that the next onViewCreated starts from an empty list.
            filters.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // The adapter is detached first so the RecyclerView lets go of it, then the adapter's
            // listener is cleared.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (filterAdapter != null) {
            filterAdapter.listener = null;
            filterAdapter = null;
        }
    }

    public void onDetach() {
        super.onDetach();
        if (filters != null) {
            filters.clear();
        }
    }

    /**
     * Called when the SeekBar (filter intensity) progress changes.
     *
     * @param seekBar  The SeekBar whose progress has changed.
     * @param progress The new progress level.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isAdded()) {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Called when the user finishes adjusting the SeekBar.
     * Passes the final progress and the current filter to the controller.
     *
     * @param seekBar The SeekBar whose interaction has ended.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Orientation 2 is landscape. The filter is applied only when the user releases the
        // SeekBar, not on every progress step.
        if (isAdded() && getResources().getConfiguration().orientation == 2 && filterController != null) {
            filterController.applyStickerFilter(seekBar.getProgress(), this.currentFilter);
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Empty entry at position 0
        this.filters.clear();
        this.filters.add(null);
        ArrayList<FilterBgImage> filterList = new ArrayList<>();
        // If the context is gone or the fragment is not added, the list stays empty and only the
        // null entry remains.
        if (AppUtils.isContextAlive(this.context) && isAdded()) {
            filterList = (ArrayList<FilterBgImage>) GsonProvider.getGson().fromJson(AssetReader.readAsset(this.context, "filters.json"), FilterList.class).getFilterBgImages();
        }
        this.filters.addAll(filterList);

        ImageLoader appPreferences = new ImageLoader(this.context.getApplicationContext());
        FilterAdapter filterAdapter2 = new FilterAdapter();
        filterAdapter2.selectedPosition = -1;
        filterAdapter2.selectedFilterName = "";
        ArrayList<FilterBgImage> arrayList = filterAdapter2.filters = new ArrayList<>();
        filterAdapter2.context = this.context;
        filterAdapter2.imageLoader = appPreferences;
        arrayList.clear();
        // The adapter now shares this.filters rather than a copy, so clearing filters also empties
        // the adapter's data.
        filterAdapter2.filters = this.filters;
        this.filterAdapter = filterAdapter2;
        this.filterAdapter.listener = new CallbackRouter(this, 16);
        this.filterAdapter.filterSelectionListener = new CallbackAdapter(this, 11);
        this.filterAdapter.selectedFilterName = AppState.selectedFilter;
        this.filterAdapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (this.recyclerView != null && this.filterAdapter != null) {
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.filterAdapter);
            scrollToSelectedFilter();
        }
        if (isAdded()) {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

    /**
     * Called when the fragment's visibility to the user changes.
     * Refreshes the selected filter in the list.
     *
     * @param isVisibleToUser True if the fragment is visible to the user.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on every visibility change, whether the page becomes visible or hidden.
        refreshAdapter();
    }
}
