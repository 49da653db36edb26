package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A grid cell. In the filter list (FilterAdapter) only container and label are used, assigned by
 * the adapter. In the shape/image grid (ShapeImageGridAdapter) the adapter field and the cell views
 * (card, image, placeholder, loading shimmer/progress, pro badge, selection overlay) are used; the
 * adapter's constructor call fills them from the item view by their view tags: "card",
 * "image", "placeholder", "shimmer", "progress", "pro", "selection".
 */
public final class ImageItemViewHolder
extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView label;

    public ShapeImageGridAdapter adapter;
    public View cardLayout;
    public ImageView shapeImage;
    public ImageView placeholderImage;
    public ShimmerFrameLayout shimmerLayout;
    public ProgressBar progressBar;
    public View proBadge;
    public View selectionOverlay;

    public ImageItemViewHolder(View view) {
        super(view);
    }

    public ImageItemViewHolder(ShapeImageGridAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.cardLayout = view.findViewWithTag("card");
        this.shapeImage = (ImageView) view.findViewWithTag("image");
        this.placeholderImage = (ImageView) view.findViewWithTag("placeholder");
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewWithTag("shimmer");
        this.progressBar = (ProgressBar) view.findViewWithTag("progress");
        this.proBadge = view.findViewWithTag("pro");
        this.selectionOverlay = view.findViewWithTag("selection");
    }
}
