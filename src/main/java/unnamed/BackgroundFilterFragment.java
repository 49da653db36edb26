/*
 * Shows the list of background blend modes, each a localized name paired with a preview image
 * asset path, and keeps the highlighted entry in step with AppState.selectedFilterName.
 * onCreateView finds the RecyclerView, onViewCreated builds the filter list and the adapter, and
 * refreshSelection re-reads the shared selection when visibility changes or a tablet's
 * configuration changes. On API level 29 and above the list has ten modes; below that it has the
 * first five of the same names and images. The view and adapter references are dropped in
 * onDestroyView, while filters lives as long as the fragment.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public class BackgroundFilterFragment extends BaseFragment2 {
    public RecyclerView recyclerView;
    public MixedItemAdapter adapter;
    /**
     * Raw list whose elements are FilterBgImage; scrollToSelectedFilter casts each element to that
     * type.
     */
    public final ArrayList filters = new ArrayList();
    /**
     * filterNames and imagePaths are parallel: index i of each describes the same blend mode.
     */
    public String[] filterNames;
    public String[] imagePaths;
    public MenuEditorFragment filterSelector;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.mm_fragment_background_filter, container, false);
        recyclerView = view.findViewById(R.id.listAllBg);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On a freshly created view, adapter is still null (onDestroyView clears it), so this call
        // does nothing; the adapter built below is seeded with the selection directly.
        refreshSelection();

        filters.clear();
        int sdkVersion = Build.VERSION.SDK_INT;
        // API level 29 is Android 10; older devices get the shorter list of five modes.
        if (sdkVersion >= 29) {
            // getString needs the fragment attached to its resources; when it is not added,
            // filterNames keeps whatever value it held before.
            if (isAdded()) {
                filterNames = new String[]{
                        getString(R.string.blend_normal),
                        getString(R.string.blend_lighten),
                        getString(R.string.blend_screen),
                        getString(R.string.blend_overlay),
                        getString(R.string.blend_darken),
                        getString(R.string.blend_softlight),
                        getString(R.string.blend_color),
                        getString(R.string.blend_difference),
                        getString(R.string.blend_hardlight),
                        getString(R.string.blend_exclusion)};
            }
            imagePaths = new String[]{
                    "sticker_blend/img_blend_normal.webp",
                    "sticker_blend/img_blend_lighten.webp",
                    "sticker_blend/img_blend_screen.webp",
                    "sticker_blend/img_blend_overlay.webp",
                    "sticker_blend/img_blend_darken.webp",
                    "sticker_blend/img_blend_soft_light.webp",
                    "sticker_blend/img_blend_color.webp",
                    "sticker_blend/img_blend_difference.webp",
                    "sticker_blend/img_blend_hard_light.webp",
                    "sticker_blend/img_blend_exclusion.webp"};
            // The loop is bounded by filterNames.length, so imagePaths must have at least as many
            // entries in the same order, or indexing it throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < filterNames.length; i++) {
                FilterBgImage filterBgImage = new FilterBgImage();
                filterBgImage.setFilterName(filterNames[i]);
                filterBgImage.setOriginalImg(imagePaths[i]);
                // filters is cleared before refilling here, and in onDestroy and onDetach.
                filters.add(filterBgImage);
            }
        } else {
            if (isAdded()) {
                filterNames = new String[]{
                        getString(R.string.blend_normal),
                        getString(R.string.blend_lighten),
                        getString(R.string.blend_screen),
                        getString(R.string.blend_overlay),
                        getString(R.string.blend_darken)};
            }
            imagePaths = new String[]{
                    "sticker_blend/img_blend_normal.webp",
                    "sticker_blend/img_blend_lighten.webp",
                    "sticker_blend/img_blend_screen.webp",
                    "sticker_blend/img_blend_overlay.webp",
                    "sticker_blend/img_blend_darken.webp"};
            for (int i = 0; i < filterNames.length; i++) {
                FilterBgImage filterBgImage = new FilterBgImage();
                filterBgImage.setFilterName(filterNames[i]);
                filterBgImage.setOriginalImg(imagePaths[i]);
                filters.add(filterBgImage);
            }
        }


        Context context = this.baseActivity;
        new ImageLoader(context.getApplicationContext());
        // filters is handed to the adapter as its data.
        adapter = new MixedItemAdapter(context, filters);
        adapter.secondaryContext = new CallbackRouter2(this, 15);
        // Seeding selectedValue here lets the first bind reflect the current selection;
        // refreshSelection updates it afterwards.
        adapter.selectedValue = AppState.selectedFilterName;

        LinearLayoutManager layoutManager = UiUtils.createLinearManager(0);
        // recyclerView is null when the inflated layout lacks listAllBg, in which case nothing is
        // attached and no scroll happens.
        if (recyclerView != null && adapter != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Scrolling only after setAdapter, because the positions must exist before
            // scrollToPosition can reach them.
            scrollToSelectedFilter();
        }
    }

    /**
     * Scrolls to the first entry whose name equals AppState.selectedFilterName and stops there.
     * For a null entry, or a null or empty selection, that iteration scrolls to position 0 and the
     * loop continues; if nothing matches, the scroll position is left where it was. Example: names
     * [Normal, Lighten, Screen] with selection Screen scroll to position 2.
     */
    public void scrollToSelectedFilter() {
        if (recyclerView != null) {
            if (filters != null && filters.size() > 0) {
                for (int i = 0; i < filters.size(); i++) {
                    String selectedFilter = AppState.selectedFilterName;
                    if (filters.get(i) != null && selectedFilter != null && !selectedFilter.isEmpty()) {
                        if (selectedFilter.equals(((FilterBgImage) filters.get(i)).getFilterName())) {
                            recyclerView.scrollToPosition(i);
                            return;
                        }
                    } else {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and dropping the view reference lets the destroyed view hierarchy
        // be released while the fragment instance lives on; later calls find null and skip their
        // work.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
            recyclerView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filters != null) {
            filters.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (filters != null) {
            filters.clear();
        }
    }

    /**
     * Pager-style hosts call this when the page becomes visible or hidden, so the highlight is
     * re-synced with any selection changed elsewhere.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshSelection();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns unless the hosting activity is still alive and the fragment is attached.
        if (!(AppUtils.isContextAlive(baseActivity) && isAdded())) {
            return;
        }
        // Only tablets re-apply the selection after a configuration change; on other devices
        // nothing happens here.
        if (AppUtils.isTablet(baseActivity)) {
            refreshSelection();
        }
    }

    /**
     * Pushes the current AppState selection into the adapter, rebinds every row with
     * notifyDataSetChanged, then scrolls to the selected entry. It does nothing while adapter is
     * null, before onViewCreated builds it or after onDestroyView. Any Throwable is printed and
     * swallowed, so a visibility or configuration callback cannot crash the host.
     */
    public void refreshSelection() {
        try {
            if (adapter != null) {
                adapter.selectedValue = AppState.selectedFilterName;
                adapter.notifyDataSetChanged();
                scrollToSelectedFilter();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
