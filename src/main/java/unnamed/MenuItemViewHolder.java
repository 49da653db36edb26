package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.menu.MM_DotAutofillTextView;

/**
 * Holds the views of one menu item row, looked up once per holder rather than on every bind. The
 * layout must use these view types, or the casts throw.
 */
public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView descView;
    public final MM_DotAutofillTextView dashView;
    public final TextView priceView;
    public final LinearLayout rootView;
    public final TextView titleView;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.txtTitle);
        this.descView = (TextView) itemView.findViewById(R.id.txtDesc);
        this.priceView = (TextView) itemView.findViewById(R.id.price);
        this.rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
        this.dashView = (MM_DotAutofillTextView) itemView.findViewById(R.id.txtDash);
    }
}
