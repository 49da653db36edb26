/*
 * Both load callbacks switch on kind, which also fixes the owner's runtime type, so a mismatched
 * owner and kind fails with ClassCastException. Kinds 8, 9 and 24 pass a success flag to a static
 * method of the owner's class, kinds 19 and 20 route to showQrPreview, and all other kinds go to
 * hideLoading. onLoadFailed mirrors onResourceReady case by case, passing false or null where the
 * ready path passes true or the resource.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;

/**
 * The image-load listener of the card thumbnails, previews and template image downloads. kind
 * tells what owner is: a view holder whose loading indicator (shimmer or progress bar) is hidden
 * once the image arrives or fails, a share screen whose QR preview it shows, or a screen that
 * counts the template images it downloads (a failed image counts as done, unloaded). Thumbnails
 * return false so the loader puts the image on its view.
 */
public final class ZoomTargetListener implements ImageLoadCallback {
    /**
     * Cast to a type chosen by kind; the same pair must be used for both callbacks of one load.
     */
    public final Object owner;
    public final int kind;

    public ZoomTargetListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        // Every branch except default returns true, so only the indicator-hiding kinds return
        // false, as the class comment requires.
        switch (kind) {
            case 8: {
                MM_EditActivity_v2 activity = (MM_EditActivity_v2) owner;
                // The owner may be gone by the time the load finishes, so the page callback runs
                // only for a still-valid activity.
                if (MM_EditActivity_v2.isValidActivity(activity)) {
                    MM_EditActivity_v2.onPageReady(activity, true);
                }
                return true;
            }
            case 9: {
                MM_EditActivity_v2Tab activity = (MM_EditActivity_v2Tab) owner;
                if (AppUtils.isContextAlive(activity)) {
                    MM_EditActivity_v2Tab.onImageCached(activity, true);
                }
                return true;
            }
            // Unlike kinds 8 and 9, kind 24 has no liveness check before calling into the
            // fragment.
            case 24:
                TextEffectListFragment.onImageDownloaded((TextEffectListFragment) owner, true);
                return true;
            case 19:
            case 20:
                // Kinds 19 and 20 share one path; showQrPreview picks the activity class from
                // kind.
                showQrPreview(resource);
                return true;
            default:
                // All other kinds, including ones hideLoading does not list, only hide an
                // indicator and leave the image to the loader.
                hideLoading();
                return false;
        }
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        switch (kind) {
            case 8: {
                MM_EditActivity_v2 activity = (MM_EditActivity_v2) owner;
                if (MM_EditActivity_v2.isValidActivity(activity)) {
                    MM_EditActivity_v2.onPageReady(activity, false);
                }
                return;
            }
            case 9: {
                MM_EditActivity_v2Tab activity = (MM_EditActivity_v2Tab) owner;
                if (AppUtils.isContextAlive(activity)) {
                    MM_EditActivity_v2Tab.onImageCached(activity, false);
                }
                return;
            }
            case 24:
                TextEffectListFragment.onImageDownloaded((TextEffectListFragment) owner, false);
                return;
            case 19:
            case 20:
                // Passing null makes setPreview fall through to the placeholder drawable.
                showQrPreview(null);
                return;
            default:
                hideLoading();
        }
    }

    /**
     * Puts the loaded QR bitmap (or, when there is none, the placeholder) on the share screen's
     * preview and hides its progress bar.
     */
    private void showQrPreview(Object resource) {
        // Only kinds 19 and 20 reach here, so the else branch is always kind 20 and the tab
        // activity.
        if (kind == 19) {
            MM_ShareQrCodeActivity activity = (MM_ShareQrCodeActivity) owner;
            // A finished activity is left untouched, so neither the progress bar nor the preview
            // changes.
            if (!AppUtils.isContextAlive(activity)) {
                return;
            }
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
            setPreview(activity.qrPreviewImage, resource);
        } else {
            MM_ShareQrCodeActivityTab activity = (MM_ShareQrCodeActivityTab) owner;
            if (!AppUtils.isContextAlive(activity)) {
                return;
            }
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
            setPreview(activity.qrPreviewImage, resource);
        }
    }

    private static void setPreview(android.widget.ImageView view, Object resource) {
        if (view == null) {
            return;
        }
        // Bitmap and Drawable are checked in order; any other value, null included, shows the
        // placeholder. For example, a failed kind 20 load calls showQrPreview(null), and the else
        // branch shows app_img_loader.
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            view.setImageDrawable((Drawable) resource);
        } else {
            view.setImageResource(R.drawable.app_img_loader);
        }
    }

    /** Hides the owner's loading indicator. */
    private void hideLoading() {
        // Stays null for kinds with no case below, so the visibility change is skipped.
        View indicator = null;
        switch (kind) {
            case 4:
                indicator = ((CategoryViewHolder) owner).progressView;
                break;
            case 6:
                // Kind 6 hides the MenuCardViewHolder's shimmer whether the image loaded or
                // failed.
                indicator = ((MenuCardViewHolder) owner).shimmerContainer;
                break;
            case 10:
                indicator = ((BlogCardViewHolder) owner).loadingBar;
                break;
            case 11:
                indicator = ((TemplateItemHolder) owner).shimmerView;
                break;
            case 12:
                indicator = ((PageViewHolder) owner).progressBar;
                break;
            case 13:
                indicator = ((MyArtViewHolder) owner).loadingView;
                break;
            case 14:
                indicator = ((MyDesignCardHolder) owner).shimmerContainer;
                break;
            case 15:
                indicator = ((ShimmerViewHolder) owner).shimmerThumb;
                break;
            case 16:
                indicator = ((TemplateCardHolder) owner).shimmerView;
                break;
            case 17:
                indicator = ((AdapterCardViewHolder) owner).shimmerContainer;
                break;
            case 18:
                // Kind 18's owner is a fragment rather than a view holder, but it is handled the
                // same way.
                indicator = ((SettingFragment) owner).progressUserProfile;
                break;
            default:
                break;
        }
        // Guards against a holder whose indicator field was never bound.
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }
}
