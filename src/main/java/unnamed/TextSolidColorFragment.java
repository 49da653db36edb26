package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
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
 * A horizontal color strip. Once the view is created, colors starts with a null entry at index 0,
 * and the real colors follow it.
 */
public class TextSolidColorFragment extends BaseFragment2 {
    public RecyclerView recyclerView;
    public OptionsAdapter adapter = null;
    public final ArrayList colors = new ArrayList<>();
    public MenuEditorFragment listener;

    /**
     * Marks AppState.selectedColor in the list. A color of 0, or a missing list, adapter or view,
     * sets selectedPosition to -2. A color not found in the list is placed at index 1, right after
     * the null entry.
     */
    public final void selectCurrentColor() {
        Integer selectedColor = AppState.selectedColor;
        ArrayList colorList = this.colors;
        if (colorList != null && this.adapter != null && this.recyclerView != null) {
            if (selectedColor.intValue() == 0) {
                OptionsAdapter current = this.adapter;
                current.selectedPosition = -2;
                current.notifyDataSetChanged();
                return;
            }
            for (int position = 0; position < colorList.size(); position++) {
                if (colorList.get(position) != null && AppState.selectedColor.equals(colorList.get(position))) {
                    this.adapter.setSelectedPosition(AppState.selectedColor);
                    this.recyclerView.scrollToPosition(position);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
            // Above 24 entries, slot 1 is overwritten so the size stays the same. At exactly 24
            // the color is inserted, making 25. Below 24 an unknown color is not added.
            if (colorList.size() > 24) {
                colorList.remove(1);
                colorList.add(1, AppState.selectedColor);
                this.adapter.setSelectedPosition(AppState.selectedColor);
                this.recyclerView.scrollToPosition(1);
                this.adapter.notifyDataSetChanged();
                return;
            }
            if (colorList.size() == 24) {
                colorList.add(1, AppState.selectedColor);
                this.adapter.setSelectedPosition(AppState.selectedColor);
                this.recyclerView.scrollToPosition(1);
                this.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        OptionsAdapter current = this.adapter;
        if (current != null) {
            current.selectedPosition = -2;
            current.notifyDataSetChanged();
        }
    }

    public final void refresh() {
        try {
            if (this.adapter != null) {
                selectCurrentColor();
                this.adapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils.isContextAlive(this.activity) && isAdded() && AppUtils.isTablet(this.activity)) {
            refresh();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_color, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.listAllFont);
        return view;
    }

    /**
     * Detaching the adapter lets the RecyclerView drop it. The nulled fields make any later
     * refresh do nothing.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // All rows are rebound only when ad-free has been purchased.
        if (AppSettings.getInstance().isPurchaseAdFree() && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is cleared only after the JSON object and array have parsed. A bad file keeps
        // the old list, and a bad rgb value partway through leaves only the entries read so far.
        ArrayList colorList = this.colors;
        try {
            String json = AssetReader.readAsset(this.activity, "colors.json");
            JSONArray jsonArray = new JSONObject(json).getJSONArray("colors");
            colorList.clear();
            colorList.add(null);
            if (jsonArray != null) {
                for (int index = 0; index < jsonArray.length(); index++) {
                    colorList.add(Integer.valueOf(Color.parseColor(jsonArray.getJSONObject(index).getString("rgb"))));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (AppUtils.isContextAlive(this.activity)) {
            Activity activity = this.activity;
            CallbackAdapter callback = new CallbackAdapter(this, 13);
            ContextCompat.getColor(activity, android.R.color.transparent);
            ContextCompat.getColor(this.activity, R.color.color_dark);
            this.adapter = new OptionsAdapter(colorList, callback);
            this.adapter.setSelectedPosition(AppState.selectedColor);
            this.adapter.selectedValue = listener;
            LinearLayoutManager manager = UiUtils.createLinearManager(0);
            RecyclerView list = this.recyclerView;
            if (list != null && this.adapter != null) {
                list.setLayoutManager(manager);
                this.recyclerView.setAdapter(this.adapter);
            }
            selectCurrentColor();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            refresh();
        }
    }
}
