/*
 * Shows the palette colors from the colors.json asset in a RecyclerView and keeps the adapter's
 * selection in step with the shared AppState.selectedColorHex. onViewCreated fills colorList and
 * attaches the adapter, then calls refreshSelection. refreshSelection runs again when the page
 * becomes visible, and on configuration changes on tablets. updateSelectedColor finds the saved
 * color in the list, or places it at index 1, then scrolls there. The Cancel button tells the
 * editor to close and pops the back stack.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorPaletteFragment extends BaseFragment2 implements View.OnClickListener {
    public ColorFilterAdapter colorAdapter;
    /**
     * Holds null at index 0 and then one int color per JSON entry. updateSelectedColor may insert
     * or overwrite the entry at index 1.
     */
    public final ArrayList colorList;
    public RecyclerView colorRecyclerView;
    public MenuEditorFragment callback;

    public ColorPaletteFragment() {
        this.colorAdapter = null;
        this.colorList = new ArrayList();
    }

    /**
     * Does nothing unless the list, the adapter and the RecyclerView all exist. Color.parseColor
     * throws on a malformed code, and refreshSelection, the caller, prints that.
     */
    public void updateSelectedColor() {
         ArrayList arrayList = this.colorList;
        if (arrayList != null && this.colorAdapter != null && this.colorRecyclerView != null) {
            String selectedHex = AppState.selectedColorHex;
            int i = 0;
            if (selectedHex != null && !selectedHex.isEmpty()) {
                if (AppState.selectedColorHex.isEmpty()) {
                    this.colorRecyclerView.scrollToPosition(0);
                    this.colorAdapter.notifyDataSetChanged();
                    return;
                }
                // Compares the parsed saved color with each entry and skips null slots.
                // selectPosition receives the color value itself, not the index i.
                while (i < arrayList.size()) {
                    if (arrayList.get(i) == null || Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)) != ((Integer) arrayList.get(i)).intValue()) {
                        i++;
                    } else {
                        this.colorAdapter.selectPosition(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                        this.colorRecyclerView.scrollToPosition(i);
                        this.colorAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // A color not in the palette replaces or is inserted at the first color slot
                if (arrayList.size() > 24) {
                    arrayList.remove(1);
                    arrayList.add(1, Integer.valueOf(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex))));
                    this.colorAdapter.selectPosition(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                    this.colorRecyclerView.scrollToPosition(1);
                    this.colorAdapter.notifyDataSetChanged();
                    return;
                }
                if (arrayList.size() == 24) {
                    arrayList.add(1, Integer.valueOf(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex))));
                    this.colorAdapter.selectPosition(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                    this.colorRecyclerView.scrollToPosition(1);
                    this.colorAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // A null or empty saved color passes -2 to the adapter and scrolls back to the start.
            this.colorAdapter.selectPosition(-2);
            this.colorRecyclerView.scrollToPosition(0);
            this.colorAdapter.notifyDataSetChanged();
        }
    }

    @Override 
    public void onClick( View view) {
        // Cancel is the only view this listener handles.
        if (view.getId() == R.id.btnCancel) {
            MenuEditorFragment menuEditorFragment = this.callback;
            if (menuEditorFragment != null) {
                menuEditorFragment.onCloseEditor();
            }

            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Pops the entry only when this fragment's manager holds back-stack entries. The
                // catch prints any failure.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged( Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The selection is refreshed only when the host is alive, the fragment is attached and the
        // device is a tablet.
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded() && AppUtils.isTablet(this.hostActivity)) {
            refreshSelection();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
         View inflate = inflater.inflate(R.layout.mm_fragment_sticker_color_v2, container, false);
        this.colorRecyclerView = (RecyclerView) inflate.findViewById(R.id.listAllColor);
        return inflate;
    }

    /**
     * Detaches the adapter and clears both references, so refreshSelection and updateSelectedColor
     * do nothing until the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
         RecyclerView recyclerView = this.colorRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.colorRecyclerView = null;
        }
         ColorFilterAdapter colorFilterAdapter = this.colorAdapter;
        if (colorFilterAdapter != null) {
            this.colorAdapter = null;
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows after an ad-free purchase.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            ColorFilterAdapter colorFilterAdapter = this.colorAdapter;
            if (colorFilterAdapter != null) {
                colorFilterAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int i;
        String normalizeColorCode;
         ArrayList arrayList = this.colorList;
        try {
            // If reading or parsing the asset fails, nothing is cleared and the old list stays. If
            // a color fails inside the loop, the list keeps null plus the colors added before it.
            JSONArray jSONArray = new JSONObject(AssetReader.readAsset(this.hostActivity, "colors.json")).getJSONArray("colors");
            arrayList.clear();
            // First slot stays empty for the "no color" entry
            arrayList.add(null);
            if (jSONArray != null) {
                for (i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    normalizeColorCode = AppUtils.normalizeColorCode(jSONObject.getString("rgb"));
                    arrayList.add(Integer.valueOf(Color.parseColor(normalizeColorCode)));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (!AppUtils.isContextAlive(this.hostActivity)) {
            return;
        }
        CallbackRouter2 selectionCallback = new CallbackRouter2(this, 11);
        ContextCompat.getColor(this.hostActivity, android.R.color.transparent);
        ContextCompat.getColor(this.hostActivity, R.color.color_dark);
        // The adapter shares colorList itself, so later changes from updateSelectedColor show up
        // after a notify call.
        this.colorAdapter = new ColorFilterAdapter(Boolean.FALSE, arrayList, selectionCallback);
        String str = AppState.selectedColorHex;
        if (str != null && !str.isEmpty()) {
            // The saved color is selected before the adapter is attached, so the first bind
            // already shows it. A malformed code is printed and ignored, as in refreshSelection.
            try {
                this.colorAdapter.selectPosition(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // callback may still be null here, and then the adapter gets no pick listener.
        this.colorAdapter.colorPickListener = callback;
        LinearLayoutManager createLinearManager = UiUtils.createLinearManager(0);
        this.colorRecyclerView.setLayoutManager(createLinearManager);
        this.colorRecyclerView.setAdapter(this.colorAdapter);
        // Runs after the adapter is attached, so the scroll in updateSelectedColor has a laid-out
        // list to act on.
        refreshSelection();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reapplies the saved color each time the page becomes visible.
            refreshSelection();
        }
    }

    public void refreshSelection() {
        try {
            String str = AppState.selectedColorHex;
            ColorFilterAdapter colorFilterAdapter = this.colorAdapter;
            if (colorFilterAdapter != null && this.colorRecyclerView != null) {
                if (str != null && !str.isEmpty()) {
                    updateSelectedColor();
                    this.colorAdapter.notifyDataSetChanged();
                    return;
                }
                colorFilterAdapter.selectPosition(-2);
                this.colorRecyclerView.scrollToPosition(0);
                this.colorAdapter.notifyDataSetChanged();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
