/*
 * Shows a list of gradients read from the gradient_colors.json asset and keeps the highlighted row
 * in step with the shared AppState.selectedGradient. onViewCreated builds gradientItems as a null
 * first slot followed by the parsed gradients and records that length in builtInCount. It then
 * wires a MultiViewAdapter to the RecyclerView found in onCreateView and calls refreshSelection.
 * refreshSelection matches the selection against the items and, when none matches, keeps one extra
 * entry at index 1 for it. Later refreshes come from configuration changes on tablets and from the
 * fragment becoming visible.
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradientFragment extends BaseFragment2 {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Row data: index 0 is null, then the built-in gradients, plus one extra selected gradient at
     * index 1 once refreshSelection has added it.
     */
    public final ArrayList gradientItems = new ArrayList();
    public MultiViewAdapter adapter;
    /**
     * List length after loading, counting the null slot; ten parsed gradients give 11. A longer
     * list means index 1 holds an extra selected gradient.
     */
    public int builtInCount = 0;
    public RecyclerView recyclerView;
    public MenuEditorFragment gradientSelectionHelper;

    /**
     * Highlights and scrolls to AppState.selectedGradient, and does nothing until the list,
     * adapter and RecyclerView all exist.
     */
    public final void refreshSelection() {
        int n;
        ArrayList gradient_list = this.gradientItems;
        if (!(gradient_list == null || this.adapter == null || this.recyclerView == null)) {
            if (AppState.selectedGradient != null) {
                int temp_index = gradient_list.size();
                boolean flag = false;
                n = 0;
                // The loop has no break, so each matching item repeats the select and scroll, and
                // the last match decides where the list ends up.
                while (n < gradient_list.size()) {
                    MultiViewAdapter adapter = this.adapter;
                    boolean same_item = adapter.isSameGradientItem(AppState.selectedGradient, (GradientColor) gradient_list.get(n));
                    if (same_item) {
                        flag = true;
                        adapter.selectItem(AppState.selectedGradient);
                        this.recyclerView.scrollToPosition(n);
                        this.adapter.notifyDataSetChanged();
                    }
                    n += 1;
                }
                // With no match, slot 1 holds the selection: with builtInCount 11, a list of 11
                // grows to 12 by insertion, while a list of 12 has its previous extra at index 1
                // replaced and stays at 12.
                if (!flag) {
                    n = gradient_list.size();
                    int builtIns = this.builtInCount;
                    if (n > builtIns) {
                        gradient_list.remove(1);
                        gradient_list.add(1, AppState.selectedGradient);
                        this.adapter.selectItem(AppState.selectedGradient);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else if (gradient_list.size() == builtIns) {
                        gradient_list.add(1, AppState.selectedGradient);
                        this.adapter.selectItem(AppState.selectedGradient);
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            } else {
                // With nothing selected, the extra entry at index 1 is dropped if present, and the
                // highlight is cleared.
                n = gradient_list.size();
                int builtIns = this.builtInCount;
                if (n > builtIns) {
                    gradient_list.remove(1);
                    this.adapter.selectItem(null);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                this.adapter.selectItem(null);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Skips the refresh until onViewCreated has created the adapter. Any Throwable is caught and
     * logged, so a failed refresh never escapes the lifecycle callback that called it.
     */
    public final void refreshSelectionSafely() {
        try {
            Objects.toString(AppState.selectedGradient);
            if (this.adapter != null) {
                refreshSelection();
            }
        } catch (Throwable x) {
            x.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes only on tablets, and only while the activity is alive and the fragment is
        // attached.
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            refreshSelectionSafely();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater x, ViewGroup viewGroup, Bundle bundle) {
        View inflate = x.inflate(R.layout.mm_fragment_background_gradient, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView customRecyclerView = this.recyclerView;
        if (customRecyclerView != null) {
            // Detaching the adapter releases the views. Nulling the adapter below makes
            // refreshSelectionSafely skip until the view is recreated.
            customRecyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the ad-free flag is set, every row is rebound.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ArrayList temp_pathList = this.gradientItems;
        try {
            // Any parse error stops the loop: entries already added stay in the list and
            // builtInCount counts them.
            JSONArray x5 = new JSONObject(AssetReader.readAsset(this.activity, "gradient_colors.json")).getJSONArray("gradient_colors");
            // Clearing before filling lets a recreated view rebuild the list without duplicates.
            temp_pathList.clear();
            // First slot is reserved for the "no gradient" entry
            temp_pathList.add(null);
            for (int idx_foo = 0; idx_foo < x5.length(); idx_foo++) {
                JSONObject json_Object = x5.getJSONObject(idx_foo);
                int ojb_Type = json_Object.getInt("gradientType");
                // The value is discarded, but getInt still throws if the key is missing or not
                // numeric, which ends the loop; every item is marked free by setIsFree(1).
                json_Object.getInt("isFree");
                JSONArray y5 = json_Object.getJSONArray("colors");
                ArrayList array_list = new ArrayList();
                for (int idx_foo2 = 0; idx_foo2 < y5.length(); idx_foo2++) {
                    // Each color string is normalized and then parsed; an unparseable color throws
                    // and ends the loop like the other parse errors.
                    array_list.add(Integer.valueOf(Color.parseColor(AppUtils.normalizeColorCode(y5.get(idx_foo2).toString()))));
                }
                GradientColor oveadable = new GradientColor();
                oveadable.setGradientType(ojb_Type);
                oveadable.setIsFree(1);
                oveadable.setAngle(0.0f);
                oveadable.setGradientRadius(100.0f);
                int size_of_arr = array_list.size();
                int[] temp_arr = new int[size_of_arr];
                for (int idx_foo3 = 0; idx_foo3 < size_of_arr; idx_foo3++) {
                    temp_arr[idx_foo3] = ((Integer) array_list.get(idx_foo3)).intValue();
                }
                // The parsed ints are turned back into strings, so the stored list holds the
                // output of intArrayToColorStrings rather than the raw JSON text.
                oveadable.setColorList(AppUtils.intArrayToColorStrings(temp_arr));
                temp_pathList.add(oveadable);
                this.builtInCount = temp_pathList.size();
            }
            if (temp_pathList.size() > 0) {
                this.builtInCount = temp_pathList.size();
            }
            temp_pathList.size();
        }
        catch (Throwable err) {
            err.printStackTrace();
        }
        
        MultiViewAdapter gradient_adapter = new MultiViewAdapter(4);
        new ArrayList();
        gradient_adapter.extra = temp_pathList;
        this.adapter = gradient_adapter;
        gradient_adapter.host = new CallbackRouter(this, 21);

        // Preselects before the adapter is attached; refreshSelection below then inserts the
        // selection if it is not among the loaded items.
        GradientColor adapter_gradient_Color = AppState.selectedGradient;
        if (adapter_gradient_Color != null) {
            gradient_adapter.selectItem(adapter_gradient_Color);
        }
        
        LinearLayoutManager linearLayoutManager = UiUtils.createLinearManager(0);
        RecyclerView custom_recyclerView = this.recyclerView;
        // The adapter is attached only if onCreateView found the RecyclerView.
        if (!(custom_recyclerView == null || this.adapter == null)) {
            custom_recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setAdapter(this.adapter);
        }
        refreshSelection();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a refresh; being hidden does nothing.
        if (isVisibleToUser) {
            refreshSelectionSafely();
        }
    }
}
