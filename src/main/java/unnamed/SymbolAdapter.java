/*
 * Binds one grid cell per entry in symbolNames, loading each image from the path
 * ViewHelpers.concatTwoAfter builds out of "menu_symbol/", the name and ".webp".
 * onCreateViewHolder inflates the item layout and caches its image and card views.
 * onBindViewHolder starts the load with IMMEDIATE priority, applies the fixed item size, and
 * attaches a click handler. symbolNames must be set before the list asks for its count.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class SymbolAdapter extends RecyclerView.Adapter {

    public static final int ITEM_TYPE = 0;
    public CallbackRouter symbolView;
    public ImageLoader imageLoader;
    public FragmentActivity activity;
    public float itemWidth, itemHeight;
    public String[] symbolNames;

    @Override
    public int getItemCount() {
        // A null symbolNames throws NullPointerException here, so the array must be assigned
        // before the adapter is attached.
        return symbolNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SymbolViewHolder) {
            SymbolViewHolder innerHolder = (SymbolViewHolder) holder;
            String symbolName = symbolNames[position];
            ImageLoader appSettings = imageLoader;
            // With no image loader set, the cell still gets its size and click handler but no
            // image.
            if (appSettings != null) {
                String assetPath = ViewHelpers.concatTwoAfter("menu_symbol/", symbolName, ".webp");
                appSettings.loadImage(assetPath,
                        new BoundViewHolderTask(4, this, innerHolder),
                        new ImageLoadTarget(24), LoadPriority.IMMEDIATE);
            }
            // Both sizes must be positive to apply; the floats are truncated to int, and otherwise
            // the layout's own size stays.
            if (itemHeight > 0 && itemWidth > 0) {
                innerHolder.card.getLayoutParams().width = (int) itemWidth;
                innerHolder.card.getLayoutParams().height = (int) itemHeight;
                innerHolder.card.requestLayout();
            }
            // A new listener is made on every bind and carries the name and position of that bind.
            innerHolder.itemView.setOnClickListener(new ClickDispatcher(this, symbolName, position, 6));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = UiUtils.inflateView(parent, R.layout.mm_symbol_item, null);
        SymbolViewHolder holder = new SymbolViewHolder(itemView);
        holder.image = (ImageView) itemView.findViewById(R.id.imgSymbol);
        holder.card = (CardView) itemView.findViewById(R.id.card_Gradient);
        return holder;
    }
}
