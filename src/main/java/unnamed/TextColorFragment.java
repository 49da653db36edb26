/*
 * Horizontal colour picker for text in the editor. onViewCreated loads the palette from the
 * colors.json asset into fontColorArrayList after a leading null entry, wraps it in a
 * ColorPickerAdapter and scrolls to AppState.selectedColor. scrollToSelected and refreshSelection
 * resync the highlight and scroll position when the fragment becomes visible and on tablet
 * configuration changes.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextColorFragment extends BaseFragment2 {
    public ColorPickerAdapter adapter;
    public RecyclerView mListFont;
    /**
     * Copied into the adapter's globalColorIndex only when the adapter is built, so later changes
     * take effect only on a new view.
     */
    public int selected_color_index = 0;
    public MenuEditorFragment layoutStyle;
    /** Which color this list sets on the editor; the font options sheet opens it with 3. */
    public int colorMode;

    /**
     * Final and kept across view recreation. onViewCreated clears it before reloading, so colours
     * inserted by scrollToSelected do not pile up.
     */
    public final ArrayList<Integer> fontColorArrayList = new ArrayList<>();

    public final void scrollToSelected() {
        if (fontColorArrayList == null || adapter == null || mListFont == null) return;
        if (AppState.selectedColor == -2) {
            mListFont.scrollToPosition(0);
            adapter.notifyDataSetChanged();
            return;
        }
        // Stops at the first equal entry and hands setSelectedIndex the colour value itself, not
        // its position. The null slot is skipped.
        for (int i = 0; i < fontColorArrayList.size(); i++) {
            Integer color = fontColorArrayList.get(i);
            if (color != null && AppState.selectedColor == color) {
                adapter.setSelectedIndex(AppState.selectedColor);
                mListFont.scrollToPosition(i);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // Unknown colour: put it in the first slot after the "none" entry
        if (fontColorArrayList.size() > 24) {
            fontColorArrayList.remove(1);
            fontColorArrayList.add(1, AppState.selectedColor);
            adapter.setSelectedIndex(AppState.selectedColor);
            mListFont.scrollToPosition(1);
            adapter.notifyDataSetChanged();
        } else if (fontColorArrayList.size() == 24) {
            fontColorArrayList.add(1, AppState.selectedColor);
            adapter.setSelectedIndex(AppState.selectedColor);
            mListFont.scrollToPosition(1);
            adapter.notifyDataSetChanged();
        }
    }


    public final void refreshSelection() {
        try {
            if (adapter == null || mListFont == null) return;

            // Handles -2 here instead of in scrollToSelected, and also sets the adapter selection
            // to -2.
            if (AppState.selectedColor != -2) {
                scrollToSelected();
            } else {
                adapter.setSelectedIndex(-2);
                mListFont.scrollToPosition(0);
            }
            adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(baseActivity) && isAdded() && AppUtils.isTablet(baseActivity)) {
            refreshSelection();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_text_color, container, false);
        mListFont = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mListFont != null) {
            // Detaching the adapter first lets the RecyclerView release its rows before both
            // references are dropped.
            mListFont.setAdapter(null);
            mListFont = null;
        }

        if (adapter != null) {
            adapter = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on resume, but only when the ad-free purchase is set.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            JSONObject jsonObj = new JSONObject(
                    AssetReader.readAsset(baseActivity, "colors.json")
            );
            JSONArray itemListArr = jsonObj.getJSONArray("colors");

            fontColorArrayList.clear();
            // Slot 0 stays null, so JSON colour i lands at index i + 1.
            fontColorArrayList.add(null);

            if (itemListArr != null) {
                for (int i = 0; i < itemListArr.length(); i++) {
                    // Color.parseColor throws on a malformed rgb string. The outer catch then
                    // keeps the colours parsed so far.
                    JSONObject item = itemListArr.getJSONObject(i);
                    fontColorArrayList.add(Color.parseColor(item.getString("rgb")));
                }
            }
            fontColorArrayList.size();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // When the host activity is gone, the adapter is not built and the first scroll is
        // skipped.
        if (!AppUtils.isContextAlive(baseActivity)) return;

        adapter = new ColorPickerAdapter(
                fontColorArrayList,
                new CallbackRouter2(this, 1)
        );

        // Copies the current reference, so assigning layoutStyle after this point leaves the
        // adapter with the old one.
        adapter.fragment = layoutStyle;
        adapter.globalColorIndex = selected_color_index;
        LinearLayoutManager layoutManager = UiUtils.createLinearManager(
                LinearLayoutManager.HORIZONTAL
        );


        if (mListFont != null && adapter != null) {
            mListFont.setLayoutManager(layoutManager);
            mListFont.setAdapter(adapter);
        }

        scrollToSelected();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshSelection();
        }
    }

}
