package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;

/**
 * One sticker or background cell of the staggered grid (mm_card_sticker): the card that is sized
 * to the item's aspect ratio, the thumbnail, its loading shimmer and the pro label.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView thumbView;
    public final ShimmerFrameLayout shimmerContainer;
    public final ImageView proLabelView;

    public CardViewHolder(View view) {
        super(view);
        this.cardView = (CardView) view.findViewById(R.id.tagItem);
        this.thumbView = (ImageView) view.findViewById(R.id.stickerThumb);
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.proLabelView = (ImageView) view.findViewById(R.id.proLabel);
    }
}
