package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MaxHeightLinearLayout;
import com.menu.maker.ui.view.MM_MyCardView;

/**
 * A template cell of the home template grid (CoverImageAdapter): the cover image in a card that
 * keeps the template's ratio, a shimmer while the cover loads, the pro badge and the "1 OF n"
 * page label.
 */
public final class TemplateItemHolder extends RecyclerView.ViewHolder {
    public final CoverImageAdapter adapter;
    public final ShimmerFrameLayout shimmerView;
    public final ImageView coverImage;
    public final ImageView proIcon;
    /** The clickable frame whose height is capped to the grid cell. */
    public final MM_MaxHeightLinearLayout loaderView;
    /** The card that takes the template's width-to-height ratio. */
    public final MM_MyCardView ratioView;
    public final TextView pageCountText;

    public TemplateItemHolder(CoverImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.coverImage = (ImageView) view.findViewById(R.id.frontCard);
        this.proIcon = (ImageView) view.findViewById(R.id.proLabel);
        this.loaderView = (MM_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.ratioView = (MM_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.pageCountText = (TextView) view.findViewById(R.id.totalNoOfPageLabel);
    }

    /**
     * Loads the cover into coverImage; the shimmer shows until the image arrives or fails
     * (ZoomTargetListener kind 11 hides it).
     */
    public void loadImage(String imageUrl) {
        if (shimmerView != null) {
            shimmerView.setVisibility(View.VISIBLE);
        }
        if (imageUrl == null || adapter.appState == null) {
            return;
        }
        try {
            adapter.appState.load(coverImage, imageUrl, new ZoomTargetListener(this, 11), AppCallbacks.maxSize, AppCallbacks.maxSize, LoadPriority.IMMEDIATE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
