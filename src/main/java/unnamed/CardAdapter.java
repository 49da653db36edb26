/*
 * RecyclerView adapter whose single row layout is fixed by the constructor used. The ImageLoader
 * constructor sets viewType 0: each row is a premium card whose image is loaded from a URL string
 * in items, and the list is repeated five times over. The no-arg constructor sets viewType 1: each
 * row is a purchase item whose title comes from items and whose icon comes from loader, which in
 * this mode is read as an ArrayList of Drawables. The no-arg constructor assigns neither field, so
 * the caller must set items, and loader if icons are wanted, before the RecyclerView asks for a
 * count.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class CardAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter
{
    /**
     * Set once per instance. getItemViewType is not overridden, so every row in one adapter uses
     * the same holder type.
     */
    public final int viewType;

    /**
     * Holds an ImageLoader in viewType 0 and an ArrayList of Drawables indexed by position in
     * viewType 1.
     */
    public Object loader;
    public ArrayList items;

    public CardAdapter(ImageLoader loader, ArrayList adItems)
    {
        this.viewType = 0;
        new ArrayList();
        this.loader = loader;
        this.items = adItems;
        adItems.size();
    }

    public CardAdapter()
    {
        this.viewType = 1;
    }

    @Override
    public final int getItemCount()
    {
        switch (this.viewType) {
            case 0:
                // Five copies of the URL list. For example, 3 URLs give 15 rows, and
                // onBindViewHolder maps each row back to a URL with a modulo.
                return this.items.size() * 5;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int pos)
    {
        switch (this.viewType)
        {
            case 0:
                if (holder instanceof PremiumCardHolder)
                {
                    PremiumCardHolder cardHolder = (PremiumCardHolder) holder;
                    ArrayList adItems = this.items;
                    if (adItems != null && adItems.size() > 0)
                    {
                        // Wraps the position around the list. For example, pos 7 with 3 URLs reads
                        // index 7 % 3 = 1.
                        String url = (String) adItems.get(pos % adItems.size());
                        String normalized = null;
                        // A null or empty URL starts no image load, so that row's image view is
                        // not touched in this bind.
                        if (url != null && url.length() > 0) {
                            normalized = url;
                        }
                        if (normalized != null)
                        {
                            AppCompatImageView premiumCard = cardHolder.premiumCard;
                            ColorFilterHelper options =new ColorFilterHelper(11);
                            ((ImageLoader) this.loader).loadImage(premiumCard, normalized, options);
                        }
                    }
                }

                return;
            default:
                ProItemViewHolder proHolder = (ProItemViewHolder) holder;
                TextView titleTextView = proHolder.titleView;
                // Items are read by direct position here, with no modulo, so row count and list
                // length are the same in this mode.
                if (titleTextView != null && this.items != null) {
                    titleTextView.setText((CharSequence) this.items.get(pos));
                }
                ArrayList proItemsList = (ArrayList) this.loader;
                // The drawable list must have at least as many entries as items, or get(pos)
                // throws. A null entry leaves the icon unchanged.
                if (proItemsList != null && proItemsList.get(pos) != null) {
                    Drawable proDrawable = (Drawable) proItemsList.get(pos);
                    proHolder.proView.setImageDrawable(proDrawable);
                }
                return;
        }
    }
    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos)
    {
        switch (this.viewType) {
            case 0:
                View premiumLayoutView = UiUtils.inflateViewAttached(parent, R.layout.mm_card_premium, parent, false);
                return new PremiumCardHolder(premiumLayoutView);
            default:
                View proLayoutView = UiUtils.inflateViewAttached(parent, R.layout.mm_card_purchase_item, parent, false);
                return new ProItemViewHolder(proLayoutView);
        }
    }
}
