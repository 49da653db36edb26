package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyCardView;

/**
 * One page thumbnail of AspectRatioAdapter (view_aspect_ratio_sample_img): a card kept at the
 * page's aspect ratio holding the image, a progress view while it loads and the page number.
 */
public final class SampleImageHolder extends RecyclerView.ViewHolder {
    public final AspectRatioAdapter adapter;
    public final MM_MyCardView ratioLayout;
    public final View containerView;
    public final ImageView imageView;
    public final View progressView;
    public final TextView indexText;

    public SampleImageHolder(AspectRatioAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.ratioLayout = view.findViewById(R.id.cardAspectRatio);
        this.containerView = view.findViewById(R.id.layContainer);
        this.imageView = view.findViewById(R.id.sampleImageView);
        this.progressView = view.findViewById(R.id.progressBar);
        this.indexText = view.findViewById(R.id.txtPageNum);
    }
}
