/*
 * Holds the views of one card row for a RecyclerView, found once from the item layout so binding
 * code can reuse them without looking them up again on every bind. It also keeps the
 * StickerPagerAdapter that created the holder.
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

public final class AdapterCardViewHolder extends RecyclerView.ViewHolder {
    public final MM_MyCardView cardView;
    public final MM_MaxHeightLinearLayout clickView;
    /**
     * Adapter that created this holder, kept so the row can reach back to it; it is set once in
     * the constructor.
     */
    public final StickerPagerAdapter adapter;
    public final ImageView frontCardView;
    public final ImageView proLabel;
    public final TextView pageCountLabel;
    public final ShimmerFrameLayout shimmerContainer;

    /**
     * Each field is found by resource id; an id missing from the layout leaves that field null,
     * and a view of another type fails its cast here.
     */
    public AdapterCardViewHolder(StickerPagerAdapter stickerPagerAdapter, View itemView) {
        super(itemView);
        this.adapter = stickerPagerAdapter;
        this.shimmerContainer = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
        this.frontCardView = (ImageView) itemView.findViewById(R.id.frontCard);
        this.proLabel = (ImageView) itemView.findViewById(R.id.proLabel);
        this.clickView = (MM_MaxHeightLinearLayout) itemView.findViewById(R.id.clickView);
        this.cardView = (MM_MyCardView) itemView.findViewById(R.id.layoutFHostFront);
        this.pageCountLabel = (TextView) itemView.findViewById(R.id.totalNoOfPageLabel);
    }
}
