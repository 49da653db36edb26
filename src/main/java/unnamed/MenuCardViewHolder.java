/*
 * Keeps the views of one centered menu card row for a RecyclerView, so binding code finds them
 * once per holder instead of once per bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyCenterCardView;

public final class MenuCardViewHolder extends RecyclerView.ViewHolder {
    public final MM_MyCenterCardView hostFrontLayout;
    public final ImageView frontCardView;
    public final ImageView proLabel;
    public final TextView pageCountLabel;
    public final ShimmerFrameLayout shimmerContainer;

    /**
     * Views are found by resource id; a layout lacking one leaves that field null. Unlike
     * AdapterCardViewHolder, this holder keeps no adapter and no click view.
     */
    public MenuCardViewHolder(View itemView) {
        super(itemView);
        this.shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
        this.frontCardView = itemView.findViewById(R.id.frontCard);
        this.proLabel = itemView.findViewById(R.id.proLabel);
        this.hostFrontLayout = itemView.findViewById(R.id.layoutFHostFront);
        this.pageCountLabel = itemView.findViewById(R.id.totalNoOfPageLabel);
    }
}
