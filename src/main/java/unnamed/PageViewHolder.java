/*
 * Holds the views of one page card in the multi-page list and loads a page image into it through
 * the image loader owned by the adapter. The constructor looks up each child view once. loadImage
 * shows the spinner and starts an immediate load with a ZoomTargetListener bound to this holder;
 * it hides the spinner when the path is null or when the call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MaxHeightLinearLayout;
import com.menu.maker.ui.view.MM_MyCardView;

public final class PageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * Adapter that created this holder; its settings loader is read on each loadImage, so a null
     * loader skips the load.
     */
    public final MultiPageAdapter adapter;
    public final ImageView frontCard;
    public final MM_MaxHeightLinearLayout clickView;
    public final MM_MyCardView frontHostLayout;
    public final ProgressBar progressBar;
    public final ImageView proLabel;
    public final TextView pageNumber;
    public final LinearLayout pagesLayout;

    /**
     * findViewById returns null for an id missing from the inflated layout, which is why loadImage
     * checks progressBar before using it.
     */
    public PageViewHolder(MultiPageAdapter multiPageAdapter, View view) {
        super(view);
        this.adapter = multiPageAdapter;
        this.progressBar = view.findViewById(R.id.progressBar);
        this.frontCard = view.findViewById(R.id.frontCard);
        this.proLabel = view.findViewById(R.id.proLabelPage);
        this.pageNumber = view.findViewById(R.id.txtPageNum);
        this.clickView = view.findViewById(R.id.clickView);
        this.frontHostLayout = view.findViewById(R.id.layoutFHostFront);
        this.pagesLayout = view.findViewById(R.id.layPages);
    }

    /**
     * Once a load has started, nothing in this method hides the spinner again.
     */
    public final void loadImage(String path) {
        ProgressBar progressBar = this.progressBar;
        try {
            if (path != null) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                ImageLoader settings = this.adapter.settings;
                if (settings != null) {
                    settings.loadImage(this.frontCard, path, new ZoomTargetListener(this, 12), LoadPriority.IMMEDIATE);
                }
            } else if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
