package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One category card of the category list (mm_card_category): name, thumbnail and its progress
 * view. The adapter sets the views after inflating.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView categoryName;
    public RelativeLayout categoryLayout;
    public ImageView categoryImage;
    public ProgressBar progressView;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
