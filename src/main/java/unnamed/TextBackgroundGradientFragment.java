/*
 * Shows a horizontal list of gradient backgrounds for text, loaded from the gradient_colors.json
 * asset. A slot after the first entry is kept for the gradient held in AppState.selectedGradient.
 * onViewCreated builds the list, with a null first entry followed by one GradientColor per asset
 * entry, then attaches a MultiViewAdapter whose items field marks the current gradient and runs
 * updateRecentGradient. That method is also reached through refreshGradients, when the page
 * becomes visible or on a tablet configuration change. It marks and scrolls to the selected
 * gradient, inserting it at index 1 when it is not already listed.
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

public class TextBackgroundGradientFragment extends BaseFragment2 {
    public static final int DEFAULT_TAB = 0;
    /**
     * Index 0 holds null. updateRecentGradient treats a size above 51 as already holding an
     * inserted gradient at index 1, and exactly 51 as holding none.
     */
    public final ArrayList gradientList = new ArrayList();
    public RecyclerView recyclerView;
    public MultiViewAdapter adapter;
    public MenuEditorFragment editorFragment;

    public final void updateRecentGradient() {
        ArrayList gradients = this.gradientList;
        // Nothing happens until the list, adapter and RecyclerView all exist.
        if (gradients != null && this.adapter != null && this.recyclerView != null) {
            if (AppState.selectedGradient != null) {
                gradients.size();
                boolean found = false;
                // The loop has no break, so with several matches every match is marked and the
                // list ends scrolled to the last one.
                for (int i = 0; i < gradients.size(); i++) {
                    if (this.adapter.isSameGradientItem(AppState.selectedGradient, (GradientColor) gradients.get(i))) {
                        this.adapter.items = AppState.selectedGradient;
                        this.recyclerView.scrollToPosition(i);
                        this.adapter.notifyDataSetChanged();
                        found = true;
                    }
                }
                // Not in the list yet: put it in the recent slot right after the first entry
                if (!found) {
                    // A previous inserted entry at index 1 is replaced, so the size stays the
                    // same. For example, size 52 drops index 1 and inserts the new gradient there,
                    // and the size is still 52.
                    if (gradients.size() > 51) {
                        gradients.remove(1);
                        gradients.add(1, AppState.selectedGradient);
                        this.adapter.items = AppState.selectedGradient;
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                    } else if (gradients.size() == 51) {
                        gradients.add(1, AppState.selectedGradient);
                        this.adapter.items = AppState.selectedGradient;
                        this.recyclerView.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                    }
                }
            } else if (gradients.size() > 51) {
                gradients.remove(1);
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
        // Refreshes on a configuration change only while the host is alive, the fragment is
        // attached, and AppUtils.isTablet returns true.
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
            // Detaching the adapter before dropping the reference lets the adapter be released
            // with the view.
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
        // On resume, rows are redrawn only when isPurchaseAdFree is true; otherwise they stay as
        // they are.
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
        ArrayList gradients = this.gradientList;
        try {
            // If the asset read or the top-level parse fails, clear has not run yet and the list
            // keeps its previous contents. A failure inside the loop leaves the null entry plus
            // the gradients parsed so far.
            JSONArray gradientArray = new JSONObject(AssetReader.readAsset(this.hostActivity, "gradient_colors.json")).getJSONArray("gradient_colors");
            gradients.clear();
            // This null placeholder is why the inserted selection goes to index 1 rather than 0.
            gradients.add(null);
            for (int i = 0; i < gradientArray.length(); i++) {
                JSONObject gradientJson = gradientArray.getJSONObject(i);
                int gradientType = gradientJson.getInt("gradientType");
                // isFree must be present or parsing stops here, but each stored gradient gets
                // setIsFree(1) regardless of its value.
                gradientJson.getInt("isFree");
                JSONArray colorArray = gradientJson.getJSONArray("colors");
                ArrayList colors = new ArrayList();
                for (int j = 0; j < colorArray.length(); j++) {
                    // Each colour string is normalized before Color.parseColor, which throws on a
                    // bad format and ends loading at this entry.
                    colors.add(Integer.valueOf(Color.parseColor(AppUtils.normalizeColorCode(colorArray.get(j).toString()))));
                }
                GradientColor gradientColor = new GradientColor();
                gradientColor.setGradientType(gradientType);
                gradientColor.setIsFree(1);
                // Every asset gradient gets the same angle of 0 and radius of 100.
                gradientColor.setAngle(0.0f);
                gradientColor.setGradientRadius(100.0f);
                int[] colorValues = new int[colors.size()];
                for (int k = 0; k < colors.size(); k++) {
                    colorValues[k] = ((Integer) colors.get(k)).intValue();
                }
                // The parsed ints are turned back into colour strings, so stored colours come from
                // parseColor's result rather than the raw JSON text.
                gradientColor.setColorList(AppUtils.intArrayToColorStrings(colorValues));
                gradients.add(gradientColor);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(3);
        new ArrayList();
        // The adapter gets the list itself, not a copy, so changes made in updateRecentGradient
        // show up after notifyDataSetChanged.
        multiViewAdapter.extra = gradients;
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
        // Runs after the adapter is attached, so the stored selection is inserted and scrolled to
        // when the list first appears.
        updateRecentGradient();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a true hint triggers refreshGradients.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshGradients();
        }
    }
}
