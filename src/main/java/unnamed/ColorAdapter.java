/*
 * Loads the colours of the colors.json asset once, in the constructor, and binds each as a swatch
 * card. The row at selectedPosition gets the coloured border and the others the white one. Each
 * bind gives its row a fresh DismissClickListener with action 3 that holds this adapter. The
 * RecyclerView is kept from attachment.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The background colour grid of ColorPickerFragment: the colours of colors.json as swatches. A tap
 * (DismissClickListener action 3) moves the selection and hands the colour to the fragment through
 * taggedHolder, whose payload is the ColorPickerFragment.
 */
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final TaggedHolder taggedHolder;
    /** Card colour given back to a row when it loses the selection. */
    public final int selectedColor;
    public final ArrayList<Integer> colors = new ArrayList<>();
    /**
     * -1 matches no adapter position, so every row starts with the white border until a tap sets
     * the selection.
     */
    public int selectedPosition = -1;
    public View selectedView;
    public RecyclerView recyclerView;

    public ColorAdapter(Activity activity, TaggedHolder taggedHolder, int selectedColor) {
        this.activity = activity;
        this.taggedHolder = taggedHolder;
        this.selectedColor = selectedColor;
        try {
            // Each entry of the "colors" array needs an "rgb" string that Color.parseColor
            // accepts, such as "#FF0000".
            JSONArray jsonArray = new JSONObject(AssetReader.readAsset(activity, "colors.json")).getJSONArray("colors");
            for (int i = 0; i < jsonArray.length(); i++) {
                colors.add(Color.parseColor(jsonArray.getJSONObject(i).getString("rgb")));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(UiUtils.inflateView(parent, R.layout.mm_background_bg_color_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.cardView.setCardBackgroundColor(colors.get(position));
        if (holder.colorLayout != null) {
            // Every bind resets the border, so a recycled row never keeps an old selection look.
            holder.colorLayout.setBackgroundResource(position == selectedPosition
                    ? R.drawable.select_bkg_pattern_border : R.drawable.select_bkg_pattern_border_white);
        }
        holder.itemView.setOnClickListener(new DismissClickListener(this, 3));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
