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
 * Shows the colors from colors.json as a horizontal list and highlights AppState.selectedColorHex.
 * Index 0 of colorList is always a null slot, not a color.
 */
public class BackgroundColorListFragment extends BaseFragment2 {
    public BackgroundOptionsAdapter colorAdapter = null;
    public MenuEditorFragment colorCallback;
    public RecyclerView colorRecycler;
    public final ArrayList colorList = new ArrayList<>();

    /**
     * setSelectedIndex takes the matched color value itself, not a list position. The only other
     * values are -3 for transparent and -2 for no selection.
     */
    public final void updateSelectedColor() {
        if (colorList!=null && AppState.selectedColorHex!=null && !AppState.selectedColorHex.isEmpty() && colorAdapter!=null && colorRecycler!=null) {
            if(AppState.selectedColorHex.equals("#00000000")){
                // -3 marks the transparent entry
                colorAdapter.setSelectedIndex(-3);
                colorAdapter.notifyDataSetChanged();
                colorRecycler.scrollToPosition(0);
            }else{
                for(int i = 0; i<colorList.size(); i++){
                    // The null slot at index 0 is skipped. Colors are compared as parsed ints, so
                    // "#FFF" and "#FFFFFF" match if normalizeColorCode expands them alike.
                    if(colorList.get(i) != null && Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)) == ((Integer) colorList.get(i)).intValue()){
                        colorAdapter.setSelectedIndex(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                        colorRecycler.scrollToPosition(i);
                        colorAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // the selected color is not in the list: put it right after the first entry
                if(colorList.size() > 24){
                    colorList.remove(1);
                    colorList.add(1,Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                    colorAdapter.setSelectedIndex(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                    colorRecycler.scrollToPosition(1);
                    colorAdapter.notifyDataSetChanged();
                } else if(colorList.size() == 24){
                    colorList.add(1,Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                    colorAdapter.setSelectedIndex(Color.parseColor(AppUtils.normalizeColorCode(AppState.selectedColorHex)));
                    colorRecycler.scrollToPosition(1);
                    colorAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (colorAdapter != null && colorRecycler != null) {
                // -2 marks no selected color
                colorAdapter.setSelectedIndex(-2);
                colorRecycler.scrollToPosition(0);
                colorAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Any failure, such as Color.parseColor rejecting a malformed code, is printed and ignored so
     * the picker stays usable.
     */
    public final void refreshColor() {
        try {
            String color = AppState.selectedColorHex;
            if(colorAdapter != null && colorRecycler != null){
                if(color != null && !color.isEmpty()){
                    updateSelectedColor();
                }else {
                    colorAdapter.setSelectedIndex(-2);
                    colorRecycler.scrollToPosition(0);
                }
                colorAdapter.notifyDataSetChanged();
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets reselect after a configuration change.
        if(AppUtils.isContextAlive(baseActivity) && isAdded() && AppUtils.isTablet(baseActivity)){
            refreshColor();
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View inflate = inflater.inflate(R.layout.mm_fragment_background_color_v2, container, false);
        try {
            colorRecycler = inflate.findViewById(R.id.listAllColor);
        }catch (Throwable th){
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter before dropping the view lets the list and its callback be
        // released with the view.
        if (colorRecycler != null) {
            colorRecycler.setAdapter(null);
            colorRecycler = null;
        }

        if(colorAdapter != null){
            colorAdapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (colorAdapter != null) colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            String content = AssetReader.readAsset(baseActivity,"colors.json");
            JSONObject jsonObject = new JSONObject(content);
            JSONArray colorsArray = jsonObject.getJSONArray("colors");

            // Cleared first so a recreated view does not append the colors twice. The null
            // placeholder must stay at index 0. If parsing fails partway, the colors read so far
            // are kept.
            colorList.clear();
            colorList.add(null);

            if (colorsArray != null) {
                for (int idx = 0; idx < colorsArray.length(); idx++) {
                    JSONObject colorObj = colorsArray.getJSONObject(idx);
                    String hexCode = colorObj.getString("rgb");
                    colorList.add(Color.parseColor(AppUtils.normalizeColorCode(hexCode)));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        if(AppUtils.isContextAlive(baseActivity) && isAdded()){
            colorAdapter = new BackgroundOptionsAdapter(colorList);
            // Taps on a color reach the editor through this reference.
            colorAdapter.extra = this.colorCallback;

            LinearLayoutManager linearLayoutManager = UiUtils.createLinearManager(LinearLayoutManager.HORIZONTAL);

            if(colorRecycler != null){
                colorRecycler.setLayoutManager(linearLayoutManager);
                colorRecycler.setAdapter(colorAdapter);
            }
            // Must run after the adapter is attached, or the selection and scroll are skipped.
            refreshColor();
        }
    }
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resyncs the highlight each time the page becomes visible, because another page may have
        // changed the shared selected color.
        if(isVisibleToUser){
            refreshColor();
        }
    }
}
