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

/**
 * A horizontal gradient list. Index 0 holds a null placeholder, and index 1 may hold the most
 * recent selection ahead of the loaded presets.
 */
public class GradientFragment2 extends BaseFragment2 {
    public static final int DEFAULT_TAB = 0;
    public final ArrayList gradientList = new ArrayList();
    public RecyclerView recyclerView;
    public MultiViewAdapter adapter;
    public MenuEditorFragment editorFragment;

    /**
     * A selection already in the list is highlighted and scrolled to. Otherwise the size decides
     * what happens: at exactly 51 it is inserted at index 1, above 51 it replaces index 1, and
     * below 51 nothing is inserted.
     */
    public final void updateRecentGradient() {
        ArrayList arrayList = this.gradientList;
        if (arrayList != null && this.adapter != null && this.recyclerView != null) {
            if (AppState.selectedGradient != null) {
                arrayList.size();
                boolean z = false;
                // The loop does not stop at the first match. With several matches, the position of
                // the last match is the one scrolled to.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    if (this.adapter.isSameGradientItem(AppState.selectedGradient, (GradientColor) arrayList.get(i2))) {
                        this.adapter.items = AppState.selectedGradient;
                        this.recyclerView.scrollToPosition(i2);
                        this.adapter.notifyDataSetChanged();
                        z = true;
                    }
                }
                // Not in the list yet: put it in the recent slot right after the first entry
                if (!z) {
                    // Example: with 52 entries, a new selection removes index 1 and re-adds at
                    // index 1, so the size stays 52.
                    if (arrayList.size() > 51) {
                        arrayList.remove(1);
                        arrayList.add(1, AppState.selectedGradient);
                        this.adapter.items = AppState.selectedGradient;
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                    } else if (arrayList.size() == 51) {
                        arrayList.add(1, AppState.selectedGradient);
                        this.adapter.items = AppState.selectedGradient;
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                    }
                }
            } else if (arrayList.size() > 51) {
                arrayList.remove(1);
                MultiViewAdapter multiViewAdapter = this.adapter;
                multiViewAdapter.items = null;
                multiViewAdapter.notifyDataSetChanged();
            } else {
                MultiViewAdapter multiViewAdapter2 = this.adapter;
                multiViewAdapter2.items = null;
                multiViewAdapter2.notifyDataSetChanged();
            }
        }
    }

    public final void refreshGradients() {
        try {
            Objects.toString(AppState.selectedGradient);
            if (this.adapter != null) {
                updateRecentGradient();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets refresh the list on a configuration change.
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded() && AppUtils.isTablet(this.hostActivity)) {
            refreshGradients();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_background_gradient, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Once ad-free is purchased, all rows are rebound on every resume.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            RecyclerView.Adapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ArrayList arrayList = this.gradientList;
        try {
            // A missing key or a bad color stops loading at that item. Entries loaded so far are
            // kept, and the adapter is built regardless.
            JSONArray jSONArray2 = new JSONObject(AssetReader.readAsset(this.hostActivity, "gradient_colors.json")).getJSONArray("gradient_colors");
            arrayList.clear();
            // The null placeholder fills index 0. Inserting the recent gradient at index 1 relies
            // on it being there.
            arrayList.add(null);
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                JSONObject jSONObject = jSONArray2.getJSONObject(i2);
                int i3 = jSONObject.getInt("gradientType");
                // isFree must be present as an int or loading stops here. Every gradient is still
                // marked free (1).
                jSONObject.getInt("isFree");
                JSONArray jSONArray3 = jSONObject.getJSONArray("colors");
                ArrayList arrayList2 = new ArrayList();
                for (int i5 = 0; i5 < jSONArray3.length(); i5++) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, even after normalization.
                    arrayList2.add(Integer.valueOf(Color.parseColor(AppUtils.normalizeColorCode(jSONArray3.get(i5).toString()))));
                }
                GradientColor gradientColor = new GradientColor();
                gradientColor.setGradientType(i3);
                gradientColor.setIsFree(1);
                gradientColor.setAngle(0.0f);
                gradientColor.setGradientRadius(100.0f);
                int[] iArr = new int[arrayList2.size()];
                for (int i6 = 0; i6 < arrayList2.size(); i6++) {
                    iArr[i6] = ((Integer) arrayList2.get(i6)).intValue();
                }
                gradientColor.setColorList(AppUtils.intArrayToColorStrings(iArr));
                arrayList.add(gradientColor);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(3);
        new ArrayList();
        // The adapter shares gradientList itself. Changes made in updateRecentGradient appear
        // after notifyDataSetChanged.
        multiViewAdapter.extra = arrayList;
        this.adapter = multiViewAdapter;
        multiViewAdapter.host = new MultiEventListener(this, 10);
        GradientColor gradientColor2 = AppState.selectedGradient;
        if (gradientColor2 != null) {
            multiViewAdapter.items = gradientColor2;
        }
        LinearLayoutManager createLinearManager = UiUtils.createLinearManager(0);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && this.adapter != null) {
            recyclerView.setLayoutManager(createLinearManager);
            this.recyclerView.setAdapter(this.adapter);
        }
        // This runs after the adapter is attached so the current selection is placed and scrolled
        // to on first show.
        updateRecentGradient();
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            refreshGradients();
        }
    }
}
