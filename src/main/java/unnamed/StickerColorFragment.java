package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Color tab of the SVG sticker panel (StickerOptionsFragment): the colors of colors.json in a
 * horizontal list (BackgroundOptionsAdapter mode 3) behind a static row (null at index 0) with the
 * none option and the two pro pickers. A tap tints the selected sticker through the editor's
 * current page (ItemClickListener kind 26); the highlight follows AppState.stickerColorHex, where
 * an empty value means no color.
 */
public class StickerColorFragment extends BaseFragment2 {
    public MenuEditorFragment editor;
    public RecyclerView recyclerView;
    /** The current-color card of the panel, when its layout has one; taps repaint it. */
    public CardView colorPreviewCard;
    public BackgroundOptionsAdapter adapter;
    public final ArrayList colors = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_color_v2, container, false);
        recyclerView = view.findViewById(R.id.listAllColor);
        colorPreviewCard = view.findViewById(R.id.cardColorPicker);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            JSONArray array = new JSONObject(AssetReader.readAsset(baseActivity, "colors.json")).getJSONArray("colors");
            // The null entry is the static options row and stays at index 0.
            colors.clear();
            colors.add(null);
            for (int i = 0; i < array.length(); i++) {
                colors.add(Color.parseColor(AppUtils.normalizeColorCode(array.getJSONObject(i).getString("rgb"))));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!AppUtils.isContextAlive(baseActivity) || !isAdded()) {
            return;
        }
        adapter = new BackgroundOptionsAdapter(new StickerColorHost(this), colors);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(UiUtils.createLinearManager(LinearLayoutManager.HORIZONTAL));
            recyclerView.setAdapter(adapter);
        }
        refreshView();
    }

    /**
     * Highlights the selected sticker's color (AppState.stickerColorHex). A color that is not in
     * the list takes the slot after the static row (replacing an earlier custom color there), and
     * the list scrolls to it (PendingTask kind 25). No color selects the none option.
     */
    public final void refreshView() {
        try {
            if (adapter == null || recyclerView == null) {
                return;
            }
            String hex = AppState.stickerColorHex;
            int position = 0;
            if (hex == null || hex.isEmpty()) {
                adapter.setSelectedIndex(-2);
            } else {
                int color = Color.parseColor(AppUtils.normalizeColorCode(hex));
                position = colors.indexOf(color);
                if (position < 0) {
                    if (colors.size() > 24) {
                        colors.remove(1);
                    }
                    colors.add(1, color);
                    position = 1;
                }
                adapter.setSelectedIndex(color);
            }
            adapter.notifyDataSetChanged();
            recyclerView.post(new PendingTask(position, 25, this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** A new sticker was selected in the panel: shows its color. */
    public final void refreshValues() {
        refreshView();
    }

    /** The sticker was redrawn with its colors: shows its color again. */
    public final void refreshColors() {
        refreshView();
    }

    /** The none option: the sticker loses its tint (-2). */
    public final void clearColor() {
        AppState.stickerColorHex = "";
        if (editor != null && editor.hasEditorFragment()) {
            ((EditorFragment) editor.getCurrentFragment()).setStickerColor(-2, false);
        }
        if (adapter != null) {
            adapter.setSelectedIndex(-2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils.isContextAlive(baseActivity) && isAdded() && AppUtils.isTablet(baseActivity)) {
            refreshView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pro badges of the static row go away after a purchase.
        if (AppSettings.getInstance().isPurchaseAdFree() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        adapter = null;
        colorPreviewCard = null;
    }
}
