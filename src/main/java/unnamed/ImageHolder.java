package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An image card cell: in AppCardAdapter (more apps) the app logo and banner with their loading
 * progress views, the app name and description, assigned by the adapter after inflating; in
 * ImageListAdapter only the item view itself.
 */
public final class ImageHolder extends RecyclerView.ViewHolder {
    public View progressBar;
    public View progressBar2;
    public ImageView appLogoImage;
    public ImageView bannerImage;
    public TextView appNameText;
    public TextView appDetailText;

    public ImageHolder(View view) {
        super(view);
    }
}
