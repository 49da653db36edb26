package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A filter card of FilterAdapter (layout mm_filter_card_sticker): the filtered thumbnail, its
 * loading progress, the selection border, the opacity button and the filter name. The adapter
 * assigns the views after inflating.
 */
public final class FilterCardHolder extends RecyclerView.ViewHolder {
    public ImageView thumbImage;
    public ProgressBar progressBar;
    public RelativeLayout borderLayout;
    public ImageView opacityBar;
    public TextView nameText;

    public FilterCardHolder(View view) {
        super(view);
    }
}
