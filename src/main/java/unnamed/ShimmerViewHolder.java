/*
 * Holds view references for a card row with shimmer placeholders over its thumbnail and text. The
 * constructor only passes itemView up, so every field stays null until the code creating the
 * holder assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.ui.view.MM_MyCardViewNew;

/**
 * ViewHolder for card rows with shimmer placeholders.
 */
public final class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerFrameLayout shimmerThumb;
    public ShimmerFrameLayout shimmerText;
    public ImageView thumbnail;
    public ImageView lockIcon;
    public ImageView badge;
    public TextView titleText;
    public TextView subtitleText;
    public Button primaryButton;
    public Button secondaryButton;
    public MM_MyCardViewNew cardView;

    public ShimmerViewHolder(View itemView) {
        super(itemView);
    }
}
