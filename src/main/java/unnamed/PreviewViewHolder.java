package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyCardView;

/**
 * One page preview of the template preview pager (BackgroundOptionsAdapter type 2,
 * view_aspect_ratio_preview_img): a card kept at the page's aspect ratio with the page image, a
 * progress view while it loads (hidden by FontSelectListener kind 12) and the pro badge.
 */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final BackgroundOptionsAdapter adapter;
    public final MM_MyCardView cardView;
    public final ImageView image;
    public final View progressView;
    public final View proBadge;

    public PreviewViewHolder(BackgroundOptionsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.cardView = view.findViewById(R.id.cardAspectRatio);
        this.image = view.findViewById(R.id.sampleImageView);
        this.progressView = view.findViewById(R.id.progressBar);
        this.proBadge = view.findViewById(R.id.proLabel);
    }
}
