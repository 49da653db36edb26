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
 * The colour tab of the text stroke panel (StrokeMainFragment). A horizontal strip: index 0 is a
 * null entry for the static options row, the colours of colors.json follow. A tap on a swatch
 * (ItemClickListener kind 18) sends the colour to the current page as the stroke colour;
 * AppState.textStrokeColor is the colour shown as selected.
 */
public class ColorFragment extends BaseFragment2 {
    public RecyclerView recyclerView;
    public OptionsAdapter adapter = null;
    public final ArrayList colors = new ArrayList();
    public MenuEditorFragment editor;

    /**
     * Marks AppState.textStrokeColor in the list and scrolls to it. A colour not in the list is
     * put at index 1, right after the null entry.
     */
    public final void selectCurrentColor() {
        ArrayList colorList = this.colors;
        if (this.adapter == null || this.recyclerView == null) {
            return;
        }
        Integer strokeColor = Integer.valueOf(AppState.textStrokeColor);
        int position = colorList.indexOf(strokeColor);
        if (position < 0) {
            if (colorList.size() > 24) {
                colorList.remove(1);
            }
            colorList.add(Math.min(1, colorList.size()), strokeColor);
            position = colorList.indexOf(strokeColor);
        }
        this.adapter.setSelectedPosition(strokeColor.intValue());
        this.recyclerView.scrollToPosition(position);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Called by StrokeMainFragment after the selected sticker changed.
     */
    public final void refreshColors() {
        try {
            if (this.adapter != null) {
                selectCurrentColor();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            refreshColors();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_color, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        this.adapter = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The pro labels of the options row change once ad-free has been bought.
        if (AppSettings.getInstance().isPurchaseAdFree() && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList colorList = this.colors;
        try {
            JSONArray jsonArray = new JSONObject(AssetReader.readAsset(this.activity, "colors.json")).getJSONArray("colors");
            colorList.clear();
            colorList.add(null);
            for (int index = 0; index < jsonArray.length(); index++) {
                colorList.add(Integer.valueOf(Color.parseColor(jsonArray.getJSONObject(index).getString("rgb"))));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (colorList.isEmpty()) {
            colorList.add(null);
        }
        if (AppUtils.isContextAlive(this.activity)) {
            // Type 5 of OptionsAdapter: swatches with ColorItemHolderB, clicks go to kind 18 of
            // ItemClickListener, which reads this fragment back from the CallbackAdapter.
            this.adapter = new OptionsAdapter(colorList, new CallbackAdapter(this, 13), (byte) 0);
            this.adapter.setSelectedPosition(AppState.textStrokeColor);
            LinearLayoutManager manager = UiUtils.createLinearManager(0);
            if (this.recyclerView != null) {
                this.recyclerView.setLayoutManager(manager);
                this.recyclerView.setAdapter(this.adapter);
            }
            selectCurrentColor();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            refreshColors();
        }
    }
}
