/*
 * Shows a horizontal list of text colors and keeps AppState.selectedColor highlighted and scrolled
 * into view. onViewCreated fills recentColors from the colors.json asset and attaches an
 * OptionsAdapter over that same list, so later edits to the list show once the adapter is
 * notified. The selection is re-synced when the page becomes visible and, on tablets, after
 * configuration changes. onDestroyView drops the view and adapter, and the refresh calls do
 * nothing after that.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles selection of text colors from the colors list.
 */
public class TextEditorColorFragment extends BaseFragment2 {

    public RecyclerView colorList;
    public OptionsAdapter colorAdapter;
    public MenuEditorFragment colorAdapterListener;
    /**
     * Entry 0 is a null placeholder and the rest are color ints parsed from the asset; a selected
     * color missing from the asset may be placed at index 1.
     */
    public final ArrayList recentColors = new ArrayList();

    public final void scrollToSelectedColor() {
        ArrayList colors = this.recentColors;
        if (colors != null && this.colorAdapter != null) {
            RecyclerView recyclerView = this.colorList;
            if (recyclerView != null) {
                // -2 skips the search and returns the list to its first entry.
                if (AppState.selectedColor == -2) {
                    recyclerView.scrollToPosition(0);
                    this.colorAdapter.notifyDataSetChanged();
                    return;
                }
                int i = 0;
                while (i < colors.size()) {
                    // The null placeholder is skipped and the first entry equal to the selected
                    // color wins; setSelectedPosition is given the color value itself, not the
                    // index i.
                    if (colors.get(i) == null || AppState.selectedColor != ((Integer) colors.get(i)).intValue()) {
                        i++;
                    } else {
                        this.colorAdapter.setSelectedPosition(AppState.selectedColor);
                        this.colorList.scrollToPosition(i);
                        this.colorAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Color not in the list: insert it after the first entry
                if (colors.size() > 24) {
                    colors.remove(1);
                    colors.add(1, Integer.valueOf(AppState.selectedColor));
                    this.colorAdapter.setSelectedPosition(AppState.selectedColor);
                    this.colorList.scrollToPosition(1);
                    this.colorAdapter.notifyDataSetChanged();
                } else if (colors.size() == 24) {
                    colors.add(1, Integer.valueOf(AppState.selectedColor));
                    this.colorAdapter.setSelectedPosition(AppState.selectedColor);
                    this.colorList.scrollToPosition(1);
                    this.colorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public final void refreshColorList() {
        try {
            int i = AppState.selectedColor;
            OptionsAdapter recyclerView = this.colorAdapter;
            if (recyclerView != null && this.colorList != null) {
                if (i != -2) {
                    scrollToSelectedColor();
                } else {
                    // Same -2 case as in scrollToSelectedColor, but here the adapter is also told
                    // to select -2.
                    recyclerView.setSelectedPosition(-2);
                    this.colorList.scrollToPosition(0);
                }
                this.colorAdapter.notifyDataSetChanged();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets re-sync the selection after a configuration change, and only while the
        // fragment is attached to a live activity.
        if (AppUtils.isContextAlive(this.baseActivity) && isAdded() && AppUtils.isTablet(this.baseActivity)) {
            refreshColorList();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_color, container, false);
        this.colorList = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.colorList != null) {
            // Detaching the adapter releases it from the RecyclerView. With both fields null,
            // later refresh and scroll calls skip their work through the null checks.
            this.colorList.setAdapter(null);
            this.colorList = null;
        }
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            RecyclerView.Adapter adapter = this.colorAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList colors = this.recentColors;
        try {
            // If reading or parsing the asset fails before clear, the list keeps its earlier
            // entries. A bad rgb value midway leaves only the colors parsed before it. Either way
            // the error is only printed and the adapter is still built.
            JSONArray colorArray = new JSONObject(AssetReader.readAsset(this.baseActivity, "colors.json")).getJSONArray("colors");
            colors.clear();
            colors.add(null);
            if (colorArray != null) {
                for (int i = 0; i < colorArray.length(); i++) {
                    colors.add(Integer.valueOf(Color.parseColor(colorArray.getJSONObject(i).getString("rgb"))));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (AppUtils.isContextAlive(this.baseActivity)) {
            this.colorAdapter = new OptionsAdapter(colors, new CallbackRouter(this, 20));
            this.colorAdapter.source = this.colorAdapterListener;
            LinearLayoutManager linearLayoutManager = UiUtils.createLinearManager(0);
            RecyclerView recyclerView = this.colorList;
            if (!(recyclerView == null || this.colorAdapter == null)) {
                recyclerView.setLayoutManager(linearLayoutManager);
                this.colorList.setAdapter(this.colorAdapter);
            }
            scrollToSelectedColor();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshColorList();
        }
    }
}
