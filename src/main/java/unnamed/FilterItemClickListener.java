package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One listener serves two row kinds. actionType 0 is a sticker filter row and 1 a font row of
 * MixedItemAdapter; any other value does nothing. The casts fail if the fields do
 * not match the kind.
 */
public final class FilterItemClickListener implements View.OnClickListener {

    public final int actionType;
    public final RecyclerView.Adapter adapter;
    public final Object holder;
    public final Object itemData;
    public final int position;

    public FilterItemClickListener(RecyclerView.Adapter adapterRef, RecyclerView.ViewHolder viewHolder, String name, int pos, int eventType) {
        this.actionType = eventType;
        this.adapter = adapterRef;
        this.holder = viewHolder;
        this.itemData = name;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        Object itemName = this.itemData;
        Object rowHolder = this.holder;
        int position = this.position;
        RecyclerView.Adapter parentAdapter = this.adapter;
        switch (this.actionType) {
            case 0:
                MixedItemAdapter mixedAdapter = (MixedItemAdapter) parentAdapter;
                // NO_POSITION means the holder is no longer bound, so the click is
                // dropped. Nothing happens without a listener either.
                if (((ListenerDispatcher) mixedAdapter.secondaryContext) != null && ((StickerFilterViewHolder) rowHolder).getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    String selectedIcon = (String) itemName;
                    mixedAdapter.selectedValue = selectedIcon;
                    StickerFilterViewHolder filterHolder = (StickerFilterViewHolder) rowHolder;
                    // The highlight is drawn at once, then notifyDataSetChanged rebinds every row,
                    // so the bind code must derive the selection from selectedValue to keep it.
                    filterHolder.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                    filterHolder.filterName.setBackgroundResource(R.color.colorStart);
                    ((ListenerDispatcher) mixedAdapter.secondaryContext).onItemClick(position, selectedIcon);
                    mixedAdapter.notifyDataSetChanged();
                }
                return;
            case 1:
                MixedItemAdapter mixedAdapter2 = (MixedItemAdapter) parentAdapter;
                if (((CallbackRouter2) mixedAdapter2.secondaryContext) != null && ((TextFilterViewHolder) rowHolder).getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    String selectedIcon = (String) itemName;
                    mixedAdapter2.selectedValue = selectedIcon;
                    TextFilterViewHolder fontHolder = (TextFilterViewHolder) rowHolder;
                    // primaryData must be a Context for this cast.
                    int selectedTextColor = ((Context) mixedAdapter2.primaryData).getResources().getColor(R.color.white);
                    TextView fontTextView = fontHolder.label;
                    fontTextView.setTextColor(selectedTextColor);
                    fontTextView.setBackgroundResource(R.drawable.app_color_rounded_side_8);
                    ((CallbackRouter2) mixedAdapter2.secondaryContext).onItemClick(position, selectedIcon);
                    mixedAdapter2.notifyDataSetChanged();
                }
                return;
        }
    }
}
