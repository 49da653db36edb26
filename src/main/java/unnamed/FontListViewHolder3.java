package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A font family row of FontListHolder (ClickHandler kind 22).
 */
public class FontListViewHolder3 extends RecyclerView.ViewHolder {
    public FontListViewHolder3(View itemView) {
        super(itemView);
    }
}
