/*
 * RecyclerView holder for one sticker cell: it looks up the thumbnail, the shimmer container, the
 * pro label and the tag card once at construction, so binding can reuse them. A field is null when
 * the inflated layout lacks its id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbView;
    public final ShimmerFrameLayout shimmerContainer;
    public final ImageView proLabelView;
    public final CardView tagCard;

    public StickerViewHolder(final View view) {
        super(view);
        this.thumbView = (ImageView) view.findViewById(R.id.stickerThumb);
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.proLabelView = (ImageView) view.findViewById(R.id.proLabel);
        this.tagCard = (CardView) view.findViewById(R.id.tagItem);
    }
}
