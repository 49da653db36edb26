package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Image-load listener of the sticker/background grids and of the menu-item sheet's symbol icon.
 * kind 3 (CardViewHolder) and 21 (StickerViewHolder): the cell's shimmer is hidden once the
 * thumbnail arrives or fails; the loader still sets the image. kind 11 (AddItemBottomSheet): the
 * loaded symbol drawable is shown in the sheet's icon view.
 */
public final class ImageLoadCallback2 implements ImageLoadCallback {
    public final Object owner;
    public final int kind;

    public ImageLoadCallback2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onResourceReady(Object resource) {
        switch (kind) {
            case 11: {
                AddItemBottomSheet sheet = (AddItemBottomSheet) owner;
                if (sheet.iconView != null && AppUtils.isContextAlive(sheet.getActivity())) {
                    sheet.iconView.setImageDrawable((Drawable) resource);
                }
                return true;
            }
            default:
                hideShimmer();
                return false;
        }
    }

    @Override
    public void onLoadFailed(LoadError error) {
        if (kind != 11) {
            hideShimmer();
        }
    }

    private void hideShimmer() {
        View shimmer = null;
        if (kind == 3) {
            shimmer = ((CardViewHolder) owner).shimmerContainer;
        } else if (kind == 21) {
            shimmer = ((StickerViewHolder) owner).shimmerContainer;
        }
        if (shimmer != null) {
            shimmer.setVisibility(View.GONE);
        }
    }
}
