package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The category tab strip (MM_RecyclerTabLayout) over the template pagers of the featured
 * categories (kind 0) and the marketing screen (kind 1). Each tab shows its CategoryItem's name;
 * the tab at selectedPosition is highlighted with the accent color and its bottom strip. A tap
 * reports the tab to listener.onItemClick(position, category), which turns the pager.
 */
public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public final ArrayList items;
    public int selectedPosition;
    public Object listener;

    public TabAdapter(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiUtils.inflateViewAttached(parent, R.layout.mm_card_categories, parent, false);
        ShapeViewHolder holder = new ShapeViewHolder(view);
        holder.containerLayout = view.findViewById(R.id.layCategory);
        holder.imageView = view.findViewById(R.id.imgBottomStrip);
        holder.titleView = view.findViewById(R.id.categoryName);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShapeViewHolder holder = (ShapeViewHolder) viewHolder;
        CategoryItem item = (CategoryItem) items.get(position);
        if (item == null) {
            return;
        }
        boolean selected = position == selectedPosition;
        if (holder.titleView != null) {
            holder.titleView.setText(item.getName());
            holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    selected ? R.color.colorAccent : R.color.color_app_font_secondary));
            holder.titleView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (holder.imageView != null) {
            holder.imageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new ClickHandler(this, 18, holder, item));
    }
}
