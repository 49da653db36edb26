package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;

/**
 * Holder for a TemplateCardAdapter card: shimmer, front image, pro badge and card view. Any id
 * missing from the inflated layout leaves its field null.
 */
public final class TemplateCardViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmerContainer;
    public final ImageView frontImage;
    public final ImageView proLabel;
    public final TemplateCardAdapter adapter;
    public final CardView cardView;

    public TemplateCardViewHolder(TemplateCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.shimmerContainer = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
        this.frontImage = (ImageView) itemView.findViewById(R.id.frontCard);
        this.proLabel = (ImageView) itemView.findViewById(R.id.proLabel);
        this.cardView = (CardView) itemView.findViewById(R.id.mainCardView);
    }
}
