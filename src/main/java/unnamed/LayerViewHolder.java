/*
 * Caches the views of one layer row so that an adapter can bind the title, price, description,
 * thumbnail and remove button without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class LayerViewHolder extends RecyclerView.ViewHolder {
    public final TextView txtTitle;
    public final ImageView btnLayerThumb;
    public final TextView priceLabel;
    public final ImageView btnRemoveItem;
    public final LinearLayout layTitle;
    public final TextView txtDesc;

    /**
     * Each view is found once here. A layout without one of these ids leaves that field null, and
     * a view of a different type throws ClassCastException at its cast.
     */
    public LayerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.txtTitle);
        this.txtTitle = (TextView) findViewById;
        // priceLabel comes from R.id.price.
        View findViewById2 = view.findViewById(R.id.price);
        this.priceLabel = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.txtDesc);
        this.txtDesc = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.btnLayerThumb);
        this.btnLayerThumb = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.btnRemoveItem);
        this.btnRemoveItem = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.layTitle);
        this.layTitle = (LinearLayout) findViewById6;
    }
}
