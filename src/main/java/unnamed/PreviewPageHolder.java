/*
 * Wraps one preview page whose whole item view is a single ImageView, kept for binding.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder of one page of PreviewPagerAdapter.
 */
public final class PreviewPageHolder extends RecyclerView.ViewHolder {
    /**
     * Same object as itemView: the adapter loads the page image into it and clears it on
     * recycling.
     */
    public final ImageView imageView;

    public PreviewPageHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
