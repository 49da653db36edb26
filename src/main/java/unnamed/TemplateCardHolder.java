/*
 * Caches the views of a template card and loads its preview through the owning TemplateAdapter's
 * image loader. That loader is why the holder keeps a reference to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MaxHeightLinearLayout;
import com.menu.maker.ui.view.MM_MyCardView;

public final class TemplateCardHolder extends RecyclerView.ViewHolder {
    public final TemplateAdapter adapter;
    public final ImageView proImage;
    /**
     * Bound to R.id.frontCard. The frontCard field instead holds the card view at
     * R.id.layoutFHostFront.
     */
    public final ImageView frontImage;
    public final MM_MyCardView frontCard;
    public final MM_MaxHeightLinearLayout clickView;
    public final ShimmerFrameLayout shimmerView;
    /**
     * Bound to R.id.totalNoOfPageLabel.
     */
    public final TextView pageLabel;

    public TemplateCardHolder(TemplateAdapter templateAdapter, View view) {
        super(view);
        this.adapter = templateAdapter;
        this.shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.frontImage = (ImageView) view.findViewById(R.id.frontCard);
        this.proImage = (ImageView) view.findViewById(R.id.proLabel);
        this.clickView = (MM_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.frontCard = (MM_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.pageLabel = (TextView) view.findViewById(R.id.totalNoOfPageLabel);
    }

    /**
     * Loads a template preview into frontImage at up to AppCallbacks.maxSize in both dimensions,
     * at IMMEDIATE priority. The shimmer is made visible on every path, including a null URL and a
     * loader that throws. This method never hides it.
     */
    public final void loadImage(String imageUrl) {
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerView;
        if (imageUrl != null) {
            try {
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                }
                // The listener receives this holder. Both width and height are capped at the same
                // AppCallbacks.maxSize.
                this.adapter.imageLoader.load(this.frontImage, imageUrl, new ZoomTargetListener(this, 16), AppCallbacks.maxSize, AppCallbacks.maxSize, LoadPriority.IMMEDIATE);
            } catch (Throwable th) {
                // An exception thrown by load is swallowed here, with no retry and no log.
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        }
    }
}
