/*
 * Binds blog entries from the blogs list into card views. onCreateViewHolder inflates a card,
 * keeps its thumbnail, title, progress bar and aspect-ratio container in a BlogCardViewHolder, and
 * sizes the card by device type; onBindViewHolder then fills those views for each position. The
 * public fields are set from outside before the adapter is used. blogs must hold BlogItem entries
 * and may contain nulls, which bind no title, ratio or image. Images load through imageLoader, and
 * taps are forwarded through a ClickDispatcher that carries the position and item.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * Adapter for displaying blog posts in a card-style RecyclerView.
 * Handles blog image loading, aspect ratio setup, and item click callbacks.
 */
public final class BlogListAdapter extends RecyclerView.Adapter {

    public ArrayList blogs;
    public Activity activity;
    public ShareDialogListener itemListener;
    public ImageLoader imageLoader;
    public float blogImageWidth;

    @Override
    public final int getItemCount() {
        return this.blogs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BlogCardViewHolder viewHolder2 = (BlogCardViewHolder) viewHolder;
        BlogItem blogItem = (BlogItem) this.blogs.get(i);
        if (!(blogItem == null || blogItem.getBlogTitle() == null || blogItem.getBlogTitle().isEmpty())) {
            viewHolder2.titleText.setText(blogItem.getBlogTitle());
        }
        if (blogItem != null) {
            // Overwritten on every bind, so the field holds the width of the most recently bound
            // item, not of any particular card.
            this.blogImageWidth = blogItem.getBlogImageWidth();
            float blogImageHeight = blogItem.getBlogImageHeight();
            // Both dimensions must be positive, otherwise the card keeps whatever ratio it already
            // had; for a 600 by 400 image the ratio passed is 1.5.
            if (blogImageHeight > 0.0f && this.blogImageWidth > 0.0f) {
                float imageWidth = this.blogImageWidth;
                viewHolder2.card.setAspectRatio(imageWidth / blogImageHeight, imageWidth, blogImageHeight);
            }
        }
        ImageLoader appSettings = this.imageLoader;
        if (!(appSettings == null || blogItem == null || blogItem.getBlogImagePath() == null || blogItem.getBlogImagePath().isEmpty())) {
            String blogImagePath = blogItem.getBlogImagePath();
            View progressBar = viewHolder2.loadingBar;
            if (blogImagePath != null) {
                try {
                    // The bar is hidden again only if loadImage throws synchronously.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    appSettings.loadImage(viewHolder2.thumbnail, blogImagePath, new ZoomTargetListener(viewHolder2, 10), LoadPriority.IMMEDIATE);
                } catch (Throwable unused) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        // A new listener is attached on every bind, so a recycled holder dispatches the position
        // and item it was last bound to.
        viewHolder2.itemView.setOnClickListener(new ClickDispatcher(this, i, blogItem, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = UiUtils.inflateViewAttached(parent, R.layout.mm_card_learn_more_blog, parent, false);
        BlogCardViewHolder blogCardViewHolder = new BlogCardViewHolder(inflate);
        blogCardViewHolder.thumbnail = inflate.findViewById(R.id.imgLearnMore);
        blogCardViewHolder.titleText = inflate.findViewById(R.id.txtLearnMore);
        blogCardViewHolder.loadingBar = inflate.findViewById(R.id.progressBar);
        blogCardViewHolder.card = inflate.findViewById(R.id.layoutFHostFront);
        CardView cardView = inflate.findViewById(R.id.cardView);
        Activity activity = this.activity;
        // Wider cards on tablets
        if (AppUtils.isContextAlive(activity) && cardView != null) {
            if (AppUtils.isTablet(activity)) {
                // Widths are converted from dp so the card keeps the same physical size across
                // screen densities: 500 dp on tablets and 300 dp otherwise. If the activity is
                // gone or the layout has no cardView, the layout's own width stands.
                cardView.getLayoutParams().width = AppCallbacks.dpToPx(activity, 500.0f);
            } else {
                cardView.getLayoutParams().width = AppCallbacks.dpToPx(activity, 300.0f);
            }
            cardView.invalidate();
        }
        return blogCardViewHolder;
    }

}
