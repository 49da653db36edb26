/*
 * Row holder that looks up the title text and the PRO image once, in its constructor, so that
 * binding can reuse them; a field is null if the row layout lacks that id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class ProItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView proView;

    public ProItemViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.txt_pro_item);
        this.proView = (ImageView) view.findViewById(R.id.imageViewPRO);
    }
}
