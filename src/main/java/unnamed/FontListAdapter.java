package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * Font families of TextFontListFragment (the text dialog's font list, portrait): each row lists the
 * family's fonts, and a tapped font goes to textEditDialog.applyTypeface. A null entry is the
 * "get more" row that opens the font picker (DismissClickListener kind 7). The tapped row and font
 * are kept in TextEditDialog.lastFontIndexX / lastFontIndexY so the list comes back there.
 */
public final class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TextFontListFragment fragment;
    public final Activity activity;
    public final ArrayList items;
    public final RecyclerView recyclerView;
    public TextEditDialog textEditDialog;
    /** Screen density the row spacing is computed with; updated on configuration changes. */
    public float density;

    public FontListAdapter(TextFontListFragment fragment, Activity activity, ArrayList items, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public static void refreshItemSize(FontListAdapter adapter) {
        adapter.density = adapter.activity.getResources().getDisplayMetrics().density;
    }

    /** Redraws the list and goes back to the last tapped font (ActionRunnable2 kind 3). */
    public static void notifyChanged(FontListAdapter adapter) {
        adapter.notifyDataSetChanged();
        if (adapter.recyclerView != null && TextEditDialog.lastFontIndexX >= 0 && TextEditDialog.lastFontIndexX < adapter.getItemCount()) {
            adapter.recyclerView.scrollToPosition(TextEditDialog.lastFontIndexX);
            adapter.recyclerView.post(new ActionRunnable2(adapter, 3));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new VerticalFontListViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_card_font_vertical_font_list, parent, false));
        }
        return new GetMoreViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_card_font_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GetMoreViewHolder) {
            ((GetMoreViewHolder) holder).btnGetMore.setOnClickListener(new DismissClickListener(this, 7));
            return;
        }
        VerticalFontListViewHolder rowHolder = (VerticalFontListViewHolder) holder;
        FontFamily family = (FontFamily) items.get(position);
        if (rowHolder.fontList == null) {
            return;
        }
        rowHolder.fontList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rowHolder.fontList.setAdapter(new FontRowAdapter(activity, family.getFontList(), R.layout.mm_card_font_item_potrait, density,
                position == TextEditDialog.lastFontIndexX ? TextEditDialog.lastFontIndexY : -1,
                new FontPickListener() {
                    @Override
                    public void onFontPicked(int index, FontFile font, Typeface typeface) {
                        TextEditDialog.lastFontIndexX = rowHolder.getBindingAdapterPosition();
                        TextEditDialog.lastFontIndexY = index;
                        if (textEditDialog != null) {
                            textEditDialog.applyTypeface(0, font.getFontUrl(), typeface);
                        }
                        notifyDataSetChanged();
                    }
                }));
    }
}
