/*
 * Shows a horizontal row of color swatches loaded from the colors.json asset and keeps the
 * selection in line with the color string in AppState.R. onViewCreated fills the shared colors
 * list, builds an OptionsAdapter over it with a CallbackRouter2 for clicks, and then calls
 * applyCurrentColor. That method runs again when the page becomes visible and, on tablets, on a
 * configuration change; it either selects the matching swatch or puts the color at index 1. After
 * onDestroyView drops the list view and adapter, applyCurrentColor does nothing.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShadowColorFragment extends BaseFragment2 {
  public static final int DEFAULT_COLOR_INDEX = 0;
  public MenuEditorFragment editor;
  public OptionsAdapter colorAdapter = null;
  public RecyclerView colorList;
  /**
   * Backing list for the adapter: index 0 holds null and later entries are Integer colors.
   * applyCurrentColor edits it in place, so the adapter sees every change.
   */
  public final ArrayList colors = new ArrayList();

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.mm_fragment_shadow_color, container, false);
    colorList = rootView.findViewById(R.id.listAllFont);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ArrayList itemColors = colors;
    if (AppUtils.isContextAlive(activity) && isAdded()) {
      //get colors from assets
      try {
        String data = AssetReader.readAsset(activity, "colors.json");
        JSONObject jsonObject = new JSONObject(data);
        JSONArray jsonArray = jsonObject.getJSONArray("colors");
        // The list is cleared before refilling so that a re-created view does not append a second
        // copy. If the read or parse throws, the list keeps whatever it held or had received
        // before the failure.
        itemColors.clear();
        itemColors.add(null);
        if (jsonArray != null) {
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObj = jsonArray.getJSONObject(i);
            // Each rgb string is normalized first. Color.parseColor throws on a malformed value,
            // which ends the loop.
            int color = Color.parseColor(AppUtils.normalizeColorCode(jObj.getString("rgb")));
            itemColors.add(color);
          }
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
      CallbackRouter2 callback = new CallbackRouter2(this, 9);
      ContextCompat.getColor(activity, android.R.color.transparent);
      ContextCompat.getColor(activity, R.color.color_dark);
      colorAdapter = new OptionsAdapter(itemColors, callback);
      if (AppState.R != null && !AppState.R.isEmpty()) {
        int c = Color.parseColor(AppUtils.normalizeColorCode(AppState.R));
        // The adapter is handed the parsed color int itself, not an index into the list.
        colorAdapter.setSelectedPosition(c);
      }
      colorAdapter.selectedValue = editor;
      RecyclerView.LayoutManager layoutManager =
              UiUtils.createLinearManager(RecyclerView.HORIZONTAL);
      if (colorList != null && colorAdapter != null) {
        colorList.setLayoutManager(layoutManager);
        colorList.setAdapter(colorAdapter);
      }
      applyCurrentColor();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      applyCurrentColorSafely();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    //reload if ads are hidden
    if (AppSettings.getInstance().isPurchaseAdFree()) {
      if (colorAdapter != null) {
        colorAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Wrapper used from the visibility and configuration callbacks, so that a parse failure cannot
   * crash them; errors are only printed.
   */
  public void applyCurrentColorSafely() {
    try {
      applyCurrentColor();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (AppUtils.isContextAlive(activity) && isAdded()) {
      if (AppUtils.isTablet(activity)) {
        applyCurrentColorSafely();
      }
    }
  }

  public void applyCurrentColor() {
    ArrayList itemsColors = colors;
    if (itemsColors != null && AppState.R != null && !AppState.R.isEmpty()) {
      if (colorAdapter != null && colorList != null) {
        boolean isNotFound = true;
        // Index 0 is null and is skipped, so only real colors can match, and the first equal entry
        // wins.
        for (int i = 0; i < itemsColors.size(); i++) {
          if (itemsColors.get(i) != null
                  && Color.parseColor(AppUtils.normalizeColorCode(AppState.R))
                  == (int) itemsColors.get(i)) {
            isNotFound = false;
            //we have found the same match in color, selected by the user
            colorAdapter.setSelectedPosition(
                    Color.parseColor(AppUtils.normalizeColorCode(AppState.R)));
            colorList.scrollToPosition(i);
            colorAdapter.notifyDataSetChanged();
            break;
          }
        }
        // Example: the null entry plus 24 asset colors gives size 25, so index 1 is overwritten
        // and the size stays 25. At size 24 the color is inserted at index 1, giving 25. Below 24,
        // nothing is changed.
        if (isNotFound) {
          int sz = itemsColors.size();
          if (itemsColors.size() > 24) {
            //remove the next color item and add  the new one
            itemsColors.remove(DEFAULT_COLOR_INDEX + 1);
            itemsColors.add(
                DEFAULT_COLOR_INDEX + 1,
                Color.parseColor(AppUtils.normalizeColorCode(AppState.R)));
            colorAdapter.setSelectedPosition(
                Color.parseColor(AppUtils.normalizeColorCode(AppState.R)));
            colorList.scrollToPosition(DEFAULT_COLOR_INDEX + 1);
            colorAdapter.notifyDataSetChanged();
          } else if (itemsColors.size() == 24) {
            itemsColors.add(
                DEFAULT_COLOR_INDEX + 1,
                Color.parseColor(AppUtils.normalizeColorCode(AppState.R)));
            colorAdapter.setSelectedPosition(
                Color.parseColor(AppUtils.normalizeColorCode(AppState.R)));
            colorList.scrollToPosition(DEFAULT_COLOR_INDEX + 1);
            colorAdapter.notifyDataSetChanged();
          }
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (colorList != null) {
      // The adapter is unhooked from the view before both fields are nulled; the null fields then
      // make applyCurrentColor skip its work.
      colorList.setAdapter(null);
      colorList = null;
    }
    if (colorAdapter != null) {
      colorAdapter = null;
    }
  }
}
