/*
 * Shows the swatches from the colors.json asset in a RecyclerView and keeps the highlighted swatch
 * in step with one of three selected colours in AppState, picked by mode. onViewCreated fills the
 * colors list, builds the adapter with the editor listener and mode, then scrolls to the current
 * selection. Later, when the page becomes visible, or on a configuration change on a tablet,
 * refreshSelection runs. It clears the highlight when the selection is -2 and otherwise hands over
 * to scrollToSelected. scrollToSelected may insert or overwrite an entry at slot 1 so that a
 * colour missing from the asset list can still be shown.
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

public class ColorListFragment extends BaseFragment2 {
    /**
     * Index 0 holds null and the rest are ARGB ints parsed from the asset. This list object is
     * passed to the adapter's constructor, and scrollToSelected edits it in place at slot 1.
     */
    public final ArrayList colors = new ArrayList();
    /**
     * Built anew in each onViewCreated and dropped in onDestroyView. Both selection methods do
     * nothing while it is null.
     */
    public ColorPickerAdapter adapter;
    /**
     * Copied into the adapter's fragment field when the adapter is built, so assigning this field
     * later does not change an adapter that already exists.
     */
    public MenuEditorFragment listener;
    public RecyclerView recyclerView;
    /**
     * Any value outside 0..2 makes refreshSelection and scrollToSelected do nothing. The value is
     * also handed to the adapter's globalColorIndex.
     */
    public int mode = 0;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets re-apply the selection here, and only while the activity is alive and the
        // fragment attached, because refreshSelection touches the adapter and views.
        if (AppUtils.isContextAlive(this.baseActivity) && isAdded() && AppUtils.isTablet(this.baseActivity)) {
            refreshSelection();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_text_color, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter releases the rows. Nulling both fields makes the selection methods
        // return early until a new view and adapter are built.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the ad-free purchase flag is set, every row is rebound through
        // notifyDataSetChanged. Without an adapter nothing happens.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // Any failure here is caught below, including an rgb string that Color.parseColor
            // rejects. A failure before clear leaves the old list. A failure inside the loop
            // leaves null plus the colours parsed so far.
            JSONArray jsonArrayFromAssets = new JSONObject(AssetReader.readAsset(this.baseActivity, "colors.json")).getJSONArray("colors");
            this.colors.clear();
            // The first slot has no colour
            this.colors.add(null);
            if (jsonArrayFromAssets != null) {
                for (int i = 0; i < jsonArrayFromAssets.length(); i++) {
                    this.colors.add(Integer.valueOf(Color.parseColor(jsonArrayFromAssets.getJSONObject(i).getString("rgb"))));
                }
            }
            this.colors.size();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // colors is final and never null, so only the activity is really checked. The adapter is
        // built even after a failed parse, with whatever the list holds.
        if (AppUtils.isContextAlive(this.baseActivity) && this.colors != null) {
            this.adapter = new ColorPickerAdapter(this.colors, new ListenerDispatcher(this, 4));
            this.adapter.fragment = this.listener;
            this.adapter.globalColorIndex = this.mode;
            LinearLayoutManager createLinearManager = UiUtils.createLinearManager(0);
            // Without a RecyclerView the adapter exists but is not attached, and scrollToSelected
            // then returns at once.
            if (!(this.recyclerView == null || this.adapter == null)) {
                this.recyclerView.setLayoutManager(createLinearManager);
                this.recyclerView.setAdapter(this.adapter);
            }
            scrollToSelected();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads the selection from AppState each time the page becomes visible, so a change
        // made while it was hidden is shown.
        if (isVisibleToUser) {
            refreshSelection();
        }
    }

    public final void refreshSelection() {
        try {
            // The three cases differ only in which AppState field they read. -2 means no colour:
            // the highlight is cleared with -2 and the list scrolls to the empty slot 0.
            // notifyDataSetChanged runs here even after scrollToSelected has already called it.
            switch (this.mode) {
                case 0:
                    int selected0 = AppState.selectedColor0;
                    if (this.adapter != null && this.recyclerView != null) {
                        if (selected0 != -2) {
                            scrollToSelected();
                        } else {
                            this.adapter.setSelectedIndex(-2);
                            this.recyclerView.scrollToPosition(0);
                        }
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                case 1:
                    int selected1 = AppState.selectedColor1;
                    if (this.adapter != null && this.recyclerView != null) {
                        if (selected1 != -2) {
                            scrollToSelected();
                        } else {
                            this.adapter.setSelectedIndex(-2);
                            this.recyclerView.scrollToPosition(0);
                        }
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                case 2:
                    int selected2 = AppState.selectedColor2;
                    if (this.adapter != null && this.recyclerView != null) {
                        if (selected2 != -2) {
                            scrollToSelected();
                        } else {
                            this.adapter.setSelectedIndex(-2);
                            this.recyclerView.scrollToPosition(0);
                        }
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            // Errors from the adapter or the RecyclerView are printed and swallowed.
            th.printStackTrace();
        }
    }

    public final void scrollToSelected() {
        // Needs the list, the adapter and the RecyclerView. If any is missing, nothing is selected
        // or scrolled.
        if (!(this.colors == null || this.adapter == null || this.recyclerView == null)) {
            // mode picks AppState.selectedColor0, 1 or 2, and the cases are otherwise the same.
            // Unlike refreshSelection, the -2 path here scrolls to 0 without clearing the
            // adapter's selection.
            switch (this.mode) {
                case 0:
                    int selected0 = AppState.selectedColor0;
                    if (selected0 == -2) {
                        this.recyclerView.scrollToPosition(0);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    // Linear search comparing ARGB ints that skips the null slot. On a match the
                    // adapter gets the colour value itself, not the position, and the list scrolls
                    // to that position. If a colour appears twice, the first match wins.
                    for (int position = 0; position < this.colors.size(); position++) {
                        if (this.colors.get(position) != null && selected0 == ((Integer) this.colors.get(position)).intValue()) {
                            this.adapter.setSelectedIndex(AppState.selectedColor0);
                            this.recyclerView.scrollToPosition(position);
                            this.adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Colour not in the list: show it in slot 1
                    if (this.colors.size() > 24) {
                        // Example: null plus 23 asset colours gives 24 entries. The first missing
                        // colour is inserted at slot 1 and the list grows to 25. Each later
                        // missing colour finds more than 24 entries and overwrites slot 1, so the
                        // list stays at 25. A list longer than 24 from the start has slot 1
                        // overwritten, whatever it holds. Fewer than 24 entries, as after a failed
                        // parse, means nothing is selected or scrolled.
                        this.colors.remove(1);
                        this.colors.add(1, Integer.valueOf(AppState.selectedColor0));
                        this.adapter.setSelectedIndex(AppState.selectedColor0);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else if (this.colors.size() == 24) {
                        this.colors.add(1, Integer.valueOf(AppState.selectedColor0));
                        this.adapter.setSelectedIndex(AppState.selectedColor0);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else {
                        return;
                    }
                case 1:
                    int selected1 = AppState.selectedColor1;
                    if (selected1 == -2) {
                        this.recyclerView.scrollToPosition(0);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    for (int position = 0; position < this.colors.size(); position++) {
                        if (this.colors.get(position) != null && selected1 == ((Integer) this.colors.get(position)).intValue()) {
                            this.adapter.setSelectedIndex(AppState.selectedColor1);
                            this.recyclerView.scrollToPosition(position);
                            this.adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Same slot-1 rule as in mode 0, using selectedColor1.
                    if (this.colors.size() > 24) {
                        this.colors.remove(1);
                        this.colors.add(1, Integer.valueOf(AppState.selectedColor1));
                        this.adapter.setSelectedIndex(AppState.selectedColor1);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else if (this.colors.size() == 24) {
                        this.colors.add(1, Integer.valueOf(AppState.selectedColor1));
                        this.adapter.setSelectedIndex(AppState.selectedColor1);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else {
                        return;
                    }
                case 2:
                    int selected2 = AppState.selectedColor2;
                    if (selected2 == -2) {
                        this.recyclerView.scrollToPosition(0);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    for (int position = 0; position < this.colors.size(); position++) {
                        if (this.colors.get(position) != null && selected2 == ((Integer) this.colors.get(position)).intValue()) {
                            this.adapter.setSelectedIndex(AppState.selectedColor2);
                            this.recyclerView.scrollToPosition(position);
                            this.adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Same slot-1 rule as in mode 0, using selectedColor2.
                    if (this.colors.size() > 24) {
                        this.colors.remove(1);
                        this.colors.add(1, Integer.valueOf(AppState.selectedColor2));
                        this.adapter.setSelectedIndex(AppState.selectedColor2);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else if (this.colors.size() == 24) {
                        this.colors.add(1, Integer.valueOf(AppState.selectedColor2));
                        this.adapter.setSelectedIndex(AppState.selectedColor2);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
