/*
 * Shows a horizontal strip of preset gradients read from a bundled JSON asset and keeps the
 * highlighted item in step with AppState.current. onViewCreated fills the list with a null
 * placeholder at index 0, then one free GradientInfo per asset entry. It records the list's size
 * in freeCount and hands the same list to the adapter. selectCurrentGradient matches the current
 * gradient against the list and keeps a single custom entry at index 1, telling it apart by
 * comparing the list size with freeCount. Visibility changes, and configuration changes on
 * tablets, rerun that match through refreshSelection.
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

public class GradientBackgroundFragment extends BaseFragment2 {
    public static final int DEFAULT_INDEX = 0;

    public MultiViewAdapter adapter = null;
    public RecyclerView recyclerView;
    public final ArrayList gradients = new ArrayList();
    /**
     * Size of the list holding only the placeholder and presets, e.g. 13 for an asset with 12
     * entries; a list one longer holds a custom gradient at index 1.
     */
    public int freeCount = 0;
    public MenuEditorFragment helper;

    public final void selectCurrentGradient() {
        ArrayList arrayList = gradients;
        // Returns early until onViewCreated has set the adapter, and again after onDestroyView
        // clears the fields.
        if (arrayList == null || adapter == null || recyclerView == null) return;

        // With no current gradient the selection is cleared and any custom slot dropped, which
        // takes the list back to freeCount items.
        if (AppState.current == null) {
            MultiViewAdapter multiViewAdapter;

            if (arrayList.size() > freeCount)  // A custom gradient is shown, remove it
            {
                arrayList.remove(1);
                multiViewAdapter = adapter;
                multiViewAdapter.selectGradient(null);
                multiViewAdapter.notifyDataSetChanged();
            } else {
                multiViewAdapter = adapter;
                multiViewAdapter.selectGradient(null);
                multiViewAdapter.notifyDataSetChanged();
            }
            return;
        }

        boolean positionFound = false;
        int itemCount = arrayList.size();

        for (int i = 0; i < itemCount; i++) {
            // Null entries such as the placeholder are skipped; a preset that matches is selected
            // and scrolled to, and the loop keeps going after a match.
            if (arrayList.get(i) == null) {
                continue;
            }

            if (adapter.isSameGradient(AppState.current, (GradientInfo)arrayList.get(i))) {
                positionFound = true;

                adapter.selectGradient(AppState.current);
                recyclerView.scrollToPosition(i);
                adapter.notifyDataSetChanged();
            }
        }
        // With freeCount 13, a 14-item list already has a custom slot, and its entry is replaced.
        // A 13-item list gets the current gradient inserted at index 1, right after the
        // placeholder. Both then select it and scroll to it.
        if (!positionFound) {
            if (arrayList.size() > freeCount)  // Is a custom gradient, replace with new one
            {
                arrayList.remove(1);
                arrayList.add(1, AppState.current);

                adapter.selectGradient(AppState.current);
                recyclerView.scrollToPosition(1);
                adapter.notifyDataSetChanged();
            } else if (arrayList.size() == freeCount) {
                arrayList.add(1, AppState.current);

                adapter.selectGradient(AppState.current);
                recyclerView.scrollToPosition(1);
                adapter.notifyDataSetChanged();
            }
        }

    }

    public final void refreshSelection() {
        // Errors from selectCurrentGradient are printed rather than thrown out of the lifecycle
        // callbacks that call this.
        try {
            Objects.toString(AppState.current);
            selectCurrentGradient();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets reselect after a configuration change, and only while the context is alive
        // and the fragment is added.
        if (!AppUtils.isContextAlive(context) || !isAdded()) return;
        boolean isTablet = AppUtils.isTablet(context);
        if (isTablet) {
            refreshSelection();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mm_fragment_background_gradient, container, false);

        try {
            // If the lookup fails the field stays null, and onViewCreated then skips attaching the
            // layout manager and adapter.
            recyclerView = rootView.findViewById(R.id.listAllFont);
        }catch (Throwable t){ t.printStackTrace(); }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row while the ad-free purchase flag is set, so rows drawn before the
        // purchase are redrawn.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        JSONObject jsonObject;
        JSONArray jsonObjectArray;

        try{
            // The asset holds an object whose gradient_colors array lists entries, each with an
            // int gradientType and a colors array of strings.
            String loadJSONFromAsset = AssetReader.readAsset(context,"gradient_colors.json");
            jsonObject = new JSONObject(loadJSONFromAsset);
            jsonObjectArray = jsonObject.getJSONArray("gradient_colors");

            gradients.clear();


            gradients.add(null); // 0


            if (gradients.size() > 0) {
                freeCount = gradients.size();
            }


            int gradientType;

            // Each entry becomes a free GradientInfo with angle 0 and radius 100. freeCount is
            // updated after each entry, so if Color.parseColor throws on a bad string, the entries
            // already added stay and freeCount still matches them.
            for (int i = 0; i < jsonObjectArray.length(); i++) {
                JSONObject obj = jsonObjectArray.getJSONObject(i);
                gradientType = obj.getInt("gradientType");
                JSONArray colorsArray = obj.getJSONArray("colors");

                ArrayList<Integer> colorList = new ArrayList();

                for (int ii = 0; ii < colorsArray.length(); ii++) {
                    Object temp = colorsArray.get(ii);
                    String colorStr = temp.toString();
                    colorStr = AppUtils.normalizeColorCode(colorStr);

                    colorList.add(Color.parseColor(colorStr));
                }

                GradientInfo gi = new GradientInfo();
                gi.setGradientType(gradientType);
                gi.setIsFree(1);
                gi.setAngle(0);
                gi.setGradientRadius(100f);


                int[] colors = new int[colorList.size()];
                for (int ii = 0; ii < colors.length; ii++) {
                    colors[ii] = colorList.get(ii);
                }

                gi.setColors(colors);
                gradients.add(gi);
                freeCount = gradients.size();
            }


            if (gradients.size() > 0) {
                freeCount = gradients.size();
            }


            gradients.size();

        } catch (Throwable e) {
            e.printStackTrace();
        }


        // The adapter is built even if loading failed, over whatever the list holds by then.
        adapter = new MultiViewAdapter(1);
        new ArrayList();
        // The adapter shares this list, so inserts and removals in selectCurrentGradient show
        // after notifyDataSetChanged.
        // Type 1 layout: host is the gradient list, items the click listener (TaggedHolder 22
        // applies the tapped gradient through helper; its pro row opens the picker or paywall).
        adapter.host = gradients;
        adapter.items = new TaggedHolder(this, 22);

        if (AppState.current != null){
            adapter.selectGradient(AppState.current);
        }

        LinearLayoutManager layoutManager = UiUtils.createLinearManager(RecyclerView.HORIZONTAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        selectCurrentGradient();
    }

    @Override
    public final void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);

        // Reselects whenever the page becomes visible; before the view is created this stops at
        // the guard in selectCurrentGradient.
        if (isFragmentVisible_) {
            refreshSelection();
        }
    }
}
