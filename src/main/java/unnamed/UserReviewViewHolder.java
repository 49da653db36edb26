package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A user-review card of the testimonial pager (MultiViewAdapter type 7, view type 1). The adapter
 * looks the three texts up when it makes the holder.
 */
public final class UserReviewViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView titleText;
    public TextView descText;

    public UserReviewViewHolder(View itemView) {
        super(itemView);
    }
}
