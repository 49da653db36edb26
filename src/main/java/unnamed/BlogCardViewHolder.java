package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.ui.view.MM_MyCardViewNew;

/**
 * The constructor sets none of the four views, so each stays null until assigned.
 */
public final class BlogCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ProgressBar loadingBar;
    public MM_MyCardViewNew card;
    public TextView titleText;


    public BlogCardViewHolder(View itemView) {
        super(itemView);
    }
}
