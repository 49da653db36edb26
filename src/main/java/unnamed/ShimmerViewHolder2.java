/*
 * RecyclerView holder with fields for an image, containers, a shimmer layout, a label and a
 * progress bar. The constructor assigns none of them, so whoever creates it must set the fields
 * before binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public RelativeLayout container;
    public ShimmerFrameLayout shimmerLayout;
    public TextView label;
    public LinearLayout listContainer;
    public ProgressBar progressBar;

    public ShimmerViewHolder2(View view) {
        super(view);
    }
}
