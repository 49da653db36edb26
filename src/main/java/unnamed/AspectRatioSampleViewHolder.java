package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyCardView;

/**
 * One template thumbnail of AspectRatioSampleAdapter (view_aspect_ratio_sample_img): a card kept
 * at the template's aspect ratio holding the image, the selection container, a loading view, the
 * premium icon and the position number.
 */
public final class AspectRatioSampleViewHolder extends RecyclerView.ViewHolder {
    public final AspectRatioSampleAdapter adapter;
    public final MM_MyCardView aspectLayout;
    public final View container;
    public final ImageView image;
    public final View loadingView;
    public final ImageView premiumIcon;
    public final TextView positionText;

    public AspectRatioSampleViewHolder(AspectRatioSampleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.aspectLayout = view.findViewById(R.id.cardAspectRatio);
        this.container = view.findViewById(R.id.layContainer);
        this.image = view.findViewById(R.id.sampleImageView);
        this.loadingView = view.findViewById(R.id.progressBar);
        this.premiumIcon = view.findViewById(R.id.proLabel);
        this.positionText = view.findViewById(R.id.txtPageNum);
    }
}
