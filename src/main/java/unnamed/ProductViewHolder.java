/*
 * RecyclerView row holder that looks up a product row's title, description, price, root layout and
 * dotted dash view once, so binding code reuses them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.menu.MM_DotAutofillTextView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final TextView descView;
    public final MM_DotAutofillTextView dashView;
    public final TextView priceView;
    public final LinearLayout rootView;
    public final TextView titleView;

    /**
     * A field is null when the row layout lacks that id, and a cast throws if the id names a
     * different view type.
     */
    public ProductViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        this.descView = (TextView) view.findViewById(R.id.txtDesc);
        this.priceView = (TextView) view.findViewById(R.id.price);
        this.rootView = (LinearLayout) view.findViewById(R.id.rootView);
        this.dashView = (MM_DotAutofillTextView) view.findViewById(R.id.txtDash);
    }
}
