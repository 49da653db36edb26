/*
 * Holds the premium card image view of one recycler row, looked up once by id when the holder is
 * created.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class PremiumCardHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView premiumCard;

    public PremiumCardHolder(View view) {
        super(view);
        this.premiumCard = (AppCompatImageView) view.findViewById(R.id.premiumCard);
    }
}
