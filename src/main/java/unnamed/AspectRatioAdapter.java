/*
 * Binds a list of preview entries to RecyclerView cells. Each cell's aspect-ratio layout is sized
 * to the entry's proportions, the globally selected position is highlighted, and the sample image
 * is loaded through the shared ImageLoader. The constructor fixes the display scale once;
 * onCreateViewHolder inflates a cell, onBindViewHolder sizes and fills it, and onViewRecycled
 * hands the image view back to the loader before reuse. Items are read by position from the list
 * passed to the constructor, which the adapter keeps as the same object.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class AspectRatioAdapter extends RecyclerView.Adapter {
    public BaseActivity loaderConfig;
    public final ArrayList items;

    /**
     * Screen density multiplier. It stays 1.0 when the activity is not alive at construction, so
     * cells are then sized in raw pixels.
     */
    public float scale = 1.0f;
    public final ImageLoader appManager;
    public final RecyclerView recyclerView;

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int index) {
        SampleImageHolder holder = (SampleImageHolder) viewHolder;
        final PreviewImage scene = (PreviewImage) this.items.get(index);
        if (scene != null) {
            String sampleImage = scene.getSampleImage();
            // Base box of 120 units times the density, e.g. 240 at scale 2.
            float targetWidth = 120.0f * this.scale;
            float width = scene.getWidth();
            float height = scene.getHeight();
            // Zero or negative dimensions skip the resize, which also keeps both divisions below
            // away from zero.
            if (height > 0.0f && width > 0.0f && targetWidth > 0.0f) {
                float targetHeight;
                // Fit the longer side into the target size and scale the other side to keep the ratio
                if (height >= width) {
                    targetHeight = targetWidth;
                    targetWidth = (width * targetWidth) / height;
                } else {
                    targetHeight = (height * targetWidth) / width;
                }
                holder.getClass();
                holder.adapter.getClass();
                // Example at scale 2: a 300x600 entry gets height 240 and width 300*240/600 = 120,
                // ratio 0.5. A 600x300 entry keeps width 240 and gets height 120.
                holder.ratioLayout.setAspectRatio(targetWidth / targetHeight, targetWidth, targetHeight);
            }
            // Only the cell at the shared selected index gets the highlight. Every other cell is
            // reset to transparent, since a recycled cell may still carry an old highlight.
            if (AppConstants.selectedSampleIndex == index) {
                holder.containerView.setBackgroundResource(R.drawable.bg_preview_img);
            } else {
                holder.containerView.setBackgroundColor(0);
            }
            recyclerView.getHeight();
            // A null or empty image path hides the progress view instead of starting a load.
            if (sampleImage != null && !sampleImage.isEmpty()) {
                View view = holder.progressView;
                // The progress view is shown before loading starts and hidden if starting the
                // load throws.
                try {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    holder.adapter.appManager.loadImage(holder.imageView, sampleImage, new FontSelectListener(holder, 11), LoadPriority.IMMEDIATE);
                } catch (Throwable unused) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            } else if (holder.progressView != null) {
                holder.progressView.setVisibility(View.GONE);
            }
            if (index >= 0) {
                // Shows a one-based position, so index 0 reads "1".
                holder.indexText.setText(String.valueOf(index + 1));
            }
            holder.itemView.setOnClickListener(new ItemClickListener(22,this,holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        return new SampleImageHolder(this,UiUtils.inflateViewAttached(viewGroup, R.layout.view_aspect_ratio_sample_img, viewGroup,false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder recycledHolder) {
        SampleImageHolder holder = (SampleImageHolder) recycledHolder;
        super.onViewRecycled(holder);
        if (holder != null) {
            ImageLoader appManager = this.appManager;
            if (appManager != null) {
                ImageView imageView = holder.imageView;
                if (imageView != null) {
                    // Passes the image view to clearImage so the loader can drop its work for this
                    // view before the cell is bound to another position.
                    appManager.clearImage(imageView);
                }
            }
        }
    }

    public AspectRatioAdapter(BaseActivity baseActivity, RecyclerView recyclerView, ImageLoader appManager, ArrayList arrayList) {
        new ArrayList<>();
        this.appManager = appManager;
        this.items = arrayList;
        this.recyclerView = recyclerView;
        if (AppUtils.isContextAlive(baseActivity)) {
            this.scale = AppCallbacks.getScreenDensity(baseActivity);
        }
        AppSettings.getInstance().getPrefixUrl();
    }
}
