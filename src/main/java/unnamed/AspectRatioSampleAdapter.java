/*
 * Shows MenuTemplate thumbnails in a RecyclerView, each boxed to its template's width-to-height
 * ratio. onBindViewHolder picks an image source, sizes the box, draws the selection background for
 * the index in AppConstants.selectedSampleIndex, and starts an immediate-priority load through the
 * shared ImageLoader. onViewRecycled clears the holder's image through that same loader. Holders
 * are built in onCreateViewHolder with a reference to this adapter, which is how they reach the
 * loader. The click listener gets both this adapter and the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class AspectRatioSampleAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;
    /**
     * Image loader used to load thumbnails in onBindViewHolder and to clear them in
     * onViewRecycled; holders reach this same instance through their adapter reference.
     */
    public final ImageLoader preferences;
    /**
     * Only mode 0 can show the premium icon; any other value always hides it.
     */
    public final int mode;
    /**
     * Stays 1.0 when the activity is not alive at construction; it multiplies the 120 base size of
     * each thumbnail box.
     */
    public float scale = 1.0f;
    public String imageBasePath = "";
    public final RecyclerView recyclerView;
    public final ArrayList items;

    public AspectRatioSampleAdapter(BaseActivity baseActivity, RecyclerView recyclerView, ImageLoader appSettings, ArrayList arrayList, int mode) {
        new ArrayList();
        this.preferences = appSettings;
        this.items = arrayList;
        this.recyclerView = recyclerView;
        this.mode = mode;
        if (AppUtils.isContextAlive(baseActivity)) {
            this.scale = AppCallbacks.getScreenDensity(baseActivity);
        }
        this.imageBasePath = AppSettings.getInstance().getPrefixUrl();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AspectRatioSampleViewHolder holder = (AspectRatioSampleViewHolder) viewHolder;
        MenuTemplate menuTemplate = (MenuTemplate) this.items.get(i);
        // A null entry is skipped entirely, so the reused holder keeps whatever it showed from its
        // previous binding.
        if (menuTemplate != null) {
            // The premium icon shows only in mode 0 when the ad-free purchase is missing or
            // AppSettings has no instance.
            if (this.mode == 0 && (AppSettings.getInstance() == null || !AppSettings.getInstance().isPurchaseAdFree())) {
                ImageView imageView = holder.premiumIcon;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView imageView2 = holder.premiumIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
            }
            String str = "";
            // getIsOffline must be non-null because it is unboxed here. Offline templates use only
            // the sample image. Online ones fall back to a URL built from imageBasePath,
            // "webp_original/" and the webp name. str stays empty when no source applies.
            if (menuTemplate.getIsOffline().intValue() == 1) {
                if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                    str = menuTemplate.getSampleImg();
                }
            } else if (menuTemplate.getSampleImg() != null && !menuTemplate.getSampleImg().isEmpty()) {
                str = menuTemplate.getSampleImg();
            } else {
                String str2 = this.imageBasePath;
                if (str2 != null && !str2.isEmpty() && menuTemplate.getWebpName() != null && !menuTemplate.getWebpName().isEmpty()) {
                    str = ViewHelpers.newBuilderTwoStrings(str2, "webp_original/").append(menuTemplate.getWebpName())
                            .toString();
                }
            }
            // The longer side of the box is 120 times the density and the shorter side keeps the
            // template's ratio. With scale 2 (f = 240), a 300x600 template gives width 120, height
            // 240 and ratio 0.5. A 600x300 template gives width 240, height 120 and ratio 2. A
            // zero or negative dimension leaves the box as last set on this holder.
            float f = this.scale * 120.0f;
            float width = menuTemplate.getWidth();
            float height = menuTemplate.getHeight();
            if (height > 0.0f && width > 0.0f && f > 0.0f) {
                float targetHeight;
                if (height >= width) {
                    targetHeight = f;
                    f = (width * f) / height;
                } else {
                    targetHeight = (height * f) / width;
                }
                holder.aspectLayout.setAspectRatio(f / targetHeight, f, targetHeight);
            }
            // Only the item whose position equals the shared selectedSampleIndex gets the preview
            // background; every other item is set to transparent so reused holders lose an old
            // highlight.
            if (AppConstants.selectedSampleIndex == i) {
                holder.container.setBackgroundResource(R.drawable.bg_preview_img);
            } else {
                holder.container.setBackgroundColor(0);
            }
            this.recyclerView.getHeight();
            if (str != null && !str.isEmpty()) {
                View view = holder.loadingView;
                try {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    // holder.adapter is the adapter passed in onCreateViewHolder, so this uses the
                    // same loader that onViewRecycled later clears.
                    holder.adapter.preferences.loadImage(holder.image, str, new FontSelectListener(holder, 13), LoadPriority.IMMEDIATE);
                } catch (Throwable unused) {
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.loadingView.setVisibility(View.VISIBLE);
            }
            if (i >= 0) {
                // Labels are 1-based: position 0 shows "1".
                holder.positionText.setText(String.valueOf(i + 1));
            }
            holder.itemView.setOnClickListener(new ItemClickListener(23, this, holder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AspectRatioSampleViewHolder(this, UiUtils.inflateViewAttached(viewGroup, R.layout.view_aspect_ratio_sample_img, viewGroup, false));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AspectRatioSampleViewHolder holder = (AspectRatioSampleViewHolder) viewHolder;
        super.onViewRecycled(holder);
        if (holder == null || this.preferences == null || holder.image == null) {
            return;
        }
        // Skipped when the loader or the image view is missing; otherwise it releases the image on
        // the same view the bind loaded into.
        this.preferences.clearImage(holder.image);
    }
}
