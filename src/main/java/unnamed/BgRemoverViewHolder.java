package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One slide of the background remover's guide (MultiViewAdapter, ob_bg_remover_info_item_two):
 * heading, description, the guide image and the two overlays shown while it loads.
 */
public final class BgRemoverViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final TextView headingText;
    public final TextView descText;
    public final ImageView imageView;
    public final View disabledView;
    public final View enabledView;

    public BgRemoverViewHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.headingText = view.findViewById(R.id.txtHeading);
        this.descText = view.findViewById(R.id.txtDesc);
        this.imageView = view.findViewById(R.id.imgGuide);
        this.disabledView = view.findViewById(R.id.layDisabled);
        this.enabledView = view.findViewById(R.id.layEnabled);
    }
}
