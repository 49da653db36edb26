package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * RecyclerView.ViewHolder for one saved "my art" image: the card, its thumbnail and the loading
 * indicator shown until the thumbnail has loaded.
 */
public final class MyArtViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView thumbnailView;
    public final ProgressBar loadingView;

    public MyArtViewHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.mainCardView);
        thumbnailView = view.findViewById(R.id.frontCard);
        loadingView = view.findViewById(R.id.progressBar);
    }
}
