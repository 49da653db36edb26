/*
 * Shows a horizontal list of blend mode choices, each a name paired with a preview image path, and
 * keeps the highlighted item in step with AppState.selectedFilterName. onViewCreated rebuilds the
 * filters list, ten entries on API level 29 and above and five below, wraps it in a
 * MixedItemAdapter with an ImageLoader and a ListenerDispatcher, and scrolls to the selected name.
 * refreshFilters re-reads the shared selection, redraws the list and scrolls again; it runs on
 * every visibility hint change and on tablet configuration changes. The list is cleared on detach
 * and destroy, and view references are dropped in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public class StickerBlendFragment extends BaseFragment2 {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView filterList;
    public MenuEditorFragment listener;
    public MixedItemAdapter filterAdapter;
    public String[] filterImageNames;
    public String[] filterNames;
    /**
     * Holds FilterBgImage entries in the same order as filterNames and filterImageNames.
     */
    public final ArrayList filters = new ArrayList<>();

    public final void scrollToSelectedFilter() {
        ArrayList arrayList;
        // Does nothing before the view exists or while the list is empty.
        if (this.filterList != null && (arrayList = this.filters) != null && arrayList.size() > 0) {
            int size = arrayList.size();
            for (int value = 0; value < size; value++) {
                // Stops at the first name match, so "Overlay" scrolls to position 3; with no match
                // or an empty selection the list is not scrolled. Each item is cast to
                // FilterBgImage.
                if (arrayList.get(value) != null && AppState.selectedFilterName != null && !AppState.selectedFilterName.isEmpty() && AppState.selectedFilterName.equals(((FilterBgImage) arrayList.get(value)).getFilterName())) {
                    this.filterList.scrollToPosition(value);
                    return;
                }
            }
        }
    }

    public final void refreshFilters() {
        try {
            MixedItemAdapter filterAdapter = this.filterAdapter;
            if (filterAdapter != null) {
                // The adapter uses selectedValue to mark the highlighted item, so it must be set
                // before notifyDataSetChanged.
                filterAdapter.selectedValue = AppState.selectedFilterName;
                this.filterAdapter.notifyDataSetChanged();
                scrollToSelectedFilter();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            refreshFilters();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_background_filter, viewGroup, false);
        this.filterList = (RecyclerView) inflate.findViewById(R.id.listAllBg);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList arrayList = this.filters;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.filterList;
        if (recyclerView != null) {
            // The adapter is detached from the list before both references are dropped.
            recyclerView.setAdapter(null);
            this.filterList.removeAllViews();
            this.filterList = null;
        }
        if (this.filterAdapter != null) {
            this.filterAdapter = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        ArrayList arrayList = this.filters;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Clearing first keeps a recreated view from appending a second copy of the entries.
        this.filters.clear();
        int i2 = Build.VERSION.SDK_INT;
        // API level 29 and above get five more modes after the five shared ones.
        if (i2 >= 29) {
            this.filterNames = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken", "Softlight", "Color", "Difference", "Hardlight", "Exclusion"};
            this.filterImageNames = new String[]{"sticker_blend/img_blend_normal.webp", "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp", "sticker_blend/img_blend_overlay.webp", "sticker_blend/img_blend_darken.webp", "sticker_blend/img_blend_soft_light.webp", "sticker_blend/img_blend_color.webp", "sticker_blend/img_blend_difference.webp", "sticker_blend/img_blend_hard_light.webp", "sticker_blend/img_blend_exclusion.webp"};
            // Names and image paths are parallel arrays of equal length, paired by index.
            for (int value = 0; value < this.filterNames.length; value++) {
                FilterBgImage filterBgImage = new FilterBgImage();
                filterBgImage.setFilterName(this.filterNames[value]);
                filterBgImage.setOriginalImg(this.filterImageNames[value]);
                this.filters.add(filterBgImage);
            }
        } else {
            this.filterNames = new String[]{"Normal", "Lighten", "Screen", "Overlay", "Darken"};
            this.filterImageNames = new String[]{"sticker_blend/img_blend_normal.webp", "sticker_blend/img_blend_lighten.webp", "sticker_blend/img_blend_screen.webp", "sticker_blend/img_blend_overlay.webp", "sticker_blend/img_blend_darken.webp"};
            for (int value = 0; value < this.filterNames.length; value++) {
                FilterBgImage filterBgImage2 = new FilterBgImage();
                filterBgImage2.setFilterName(this.filterNames[value]);
                filterBgImage2.setOriginalImg(this.filterImageNames[value]);
                this.filters.add(filterBgImage2);
            }
        }
        Context context = this.activity;
        // The loader is given the application context rather than the activity.
        ImageLoader appSettings = new ImageLoader(context.getApplicationContext());
        MixedItemAdapter adapter = new MixedItemAdapter(appSettings, this.filters);
        this.filterAdapter = adapter;
        adapter.secondaryContext = new ListenerDispatcher(this, 16);
        adapter.selectedValue = AppState.selectedFilterName;
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Orientation 0 is LinearLayoutManager's horizontal layout.
        layoutManager.setOrientation(0);
        RecyclerView recyclerView = this.filterList;
        if (recyclerView != null && this.filterAdapter != null) {
            recyclerView.setLayoutManager(layoutManager);
            this.filterList.setAdapter(this.filterAdapter);
            // Scrolls only once the list has its layout manager and adapter.
            scrollToSelectedFilter();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Runs whether the fragment becomes visible or hidden, and does nothing until the adapter
        // exists.
        refreshFilters();
    }
}
