package unnamed;

import android.view.View;

/**
 * The image-load listener of the list cells that show a loading view while their thumbnail
 * loads: when the image arrives or fails, the cell's loading views are hidden (a failed
 * shape-grid cell shows its placeholder again). It never consumes the image (returns false), so
 * the loader still sets it on the view. kind says which holder owner is.
 * 0 BgRemoverViewHolder, 1 HorizontalShapeViewHolder, 3 ImageItemViewHolder, 6/7 the shape-crop image
 * task (nothing to hide), 11 SampleImageHolder, 12 PreviewViewHolder, 13 AspectRatioSampleViewHolder.
 */
public final class FontSelectListener implements ImageLoadCallback {
    public final Object owner;
    public final int kind;

    public FontSelectListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onResourceReady(Object resource) {
        hideLoading(false);
        return false;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        hideLoading(true);
    }

    private void hideLoading(boolean failed) {
        switch (kind) {
            case 0: {
                BgRemoverViewHolder holder = (BgRemoverViewHolder) owner;
                gone(holder.disabledView);
                gone(holder.enabledView);
                break;
            }
            case 1:
                gone(((HorizontalShapeViewHolder) owner).progressBar);
                break;
            case 3: {
                ImageItemViewHolder holder = (ImageItemViewHolder) owner;
                gone(holder.shimmerLayout);
                gone(holder.progressBar);
                if (failed && holder.placeholderImage != null) {
                    holder.placeholderImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 11:
                gone(((SampleImageHolder) owner).progressView);
                break;
            case 12:
                gone(((PreviewViewHolder) owner).progressView);
                break;
            case 13:
                gone(((AspectRatioSampleViewHolder) owner).loadingView);
                break;
            default:
                break;
        }
    }

    private static void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
