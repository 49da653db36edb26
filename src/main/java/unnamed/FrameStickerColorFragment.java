package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Color strip for the editor. Index 0 of colors always holds null as the "none" entry. The colors
 * read from colors.json follow it, with a custom color possibly at index 1.
 */
public class FrameStickerColorFragment extends BaseFragment2 implements View.OnClickListener
{
    public RecyclerView colorList;
    public ImageView cancelButton;
    public MenuEditorFragment listener;
    public final ArrayList colors = new ArrayList<>();
    public ColorFilterAdapter adapter = null;
    public Activity activity;

    public final void scrollToSelectedColor()
    {
        ArrayList colors = this.colors;
        if (colors == null || adapter == null || colorList == null)
            return;
        // -2 means no color is selected, so the list returns to its start.
        if (AppState.selectedColor == -2)
        {
            colorList.scrollToPosition(0);
            adapter.notifyDataSetChanged();
            return;
        }
        boolean flag = false;
        for (int i = 0; i < this.colors.size(); i++)
        {
            // Skips the null "none" entry, which would throw when unboxed in the comparison below.
            if (this.colors.get(i) == null)
                continue;
            if (AppState.selectedColor == (Integer) this.colors.get(i))
            {
                // The adapter receives the color value itself, not its index i.
                adapter.selectPosition(AppState.selectedColor);
                this.colorList.scrollToPosition(i);
                adapter.notifyDataSetChanged();
                flag = true;
                break;
            }
        }

        // An unknown color takes the slot right after the "none" entry
        if (!flag)
        {
            // With more than 24 entries, slot 1 already holds a custom color and is replaced. With
            // exactly 24, the custom color is inserted and the list grows to 25. With fewer than
            // 24, nothing is added or selected.
            if (this.colors.size() > 24)
            {
                this.colors.remove(1);
                this.colors.add(1, AppState.selectedColor);
                adapter.selectPosition(AppState.selectedColor);
                this.colorList.scrollToPosition(1);
                adapter.notifyDataSetChanged();
            }
            else if (this.colors.size() == 24)
            {
                this.colors.add(1, AppState.selectedColor);
                adapter.selectPosition(AppState.selectedColor);
                this.colorList.scrollToPosition(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Errors are logged rather than thrown, since this runs from visibility and configuration
     * callbacks.
     */
    public final void refreshSelection()
    {
        try
        {
            int selectedColor = AppState.selectedColor;
            if (this.adapter != null && this.colorList != null)
            {
                if (selectedColor != -2)
                    this.scrollToSelectedColor();
                else
                {
                    adapter.selectPosition(-2);
                    colorList.scrollToPosition(0);
                }
                adapter.notifyDataSetChanged();
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity copies baseActivity here and is cleared again in onDetach and onDestroy.
        this.activity = baseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_color_v2, container, false);
        try
        {
            colorList = (RecyclerView) view.findViewById(R.id.listAllColor);
            // The cancel button is only looked up in landscape. In portrait it stays null and gets
            // no listener.
            if (this.isAdded() && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Only tablets re-sync the selection after a configuration change.
        if (AppUtils.isContextAlive(baseActivity) && this.isAdded() && AppUtils.isTablet(baseActivity))
            this.refreshSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (this.isAdded() && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            if (cancelButton != null)
                cancelButton.setOnClickListener(this);
        }
        try
        {
            String colorJson = AssetReader.readAsset(activity, "colors.json");
            JSONArray colorArray = new JSONObject(colorJson).getJSONArray("colors");
            // Clearing first keeps a re-created view from duplicating entries. The null "none"
            // slot must go in before any color. A read or parse failure keeps whatever was added
            // so far.
            colors.clear();
            colors.add(null);

            if (colorArray != null)
            {
                for (int i = 0; i < colorArray.length(); i++)
                {
                    JSONObject color = colorArray.getJSONObject(i);
                    // Codes are normalized before Color.parseColor, which throws on unknown
                    // formats. Such a throw stops the remaining entries from loading.
                    String rgb = AppUtils.normalizeColorCode(color.getString("rgb"));
                    this.colors.add(Color.parseColor(rgb));
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        // Without a live activity no adapter is built and colorList stays empty.
        if (!AppUtils.isContextAlive(activity))
            return;
        ImageCategoryHandler clickHandler = new ImageCategoryHandler(this, 21);
        ContextCompat.getColor(activity, android.R.color.transparent);
        ContextCompat.getColor(activity, R.color.color_dark);
        adapter = new ColorFilterAdapter(true,
                this.colors,
                clickHandler
        );

        int i = AppState.selectedColor;
        if (i != -2)
            adapter.selectPosition(i);
        else
            adapter.selectPosition(-2);
        adapter.colorPickListener = this.listener;
        LinearLayoutManager layoutManager = UiUtils.createLinearManager(0);

        if (colorList != null && adapter != null)
        {
            colorList.setLayoutManager(layoutManager);
            colorList.setAdapter(adapter);
        }
        // Runs after the adapter is attached, so a custom color placed in slot 1 is shown and
        // scrolled to.
        this.scrollToSelectedColor();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btnCancel)
        {
            if (this.listener != null)
                this.listener.onCloseEditor();
            try
            {
                if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0)
                {
                    getFragmentManager().popBackStack();
                }
                else
                {
                    getChildFragmentManager().getBackStackEntryCount();
                }

            }catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            this.refreshSelection();
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Detaching the adapter lets the RecyclerView release it with the destroyed view.
        if (colorList != null)
        {
            colorList.setAdapter(null);
            colorList = null;
        }

        if (adapter != null)
            adapter = null;
        if (cancelButton != null)
        {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.getInstance().isPurchaseAdFree() && adapter != null)
            adapter.notifyDataSetChanged();
    }
    @Override
    public void onDetach()
    {
        super.onDetach();
        if (activity != null)
            activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity = null;
    }
}
