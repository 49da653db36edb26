/*
 * Handles image-load results for two screens, the share screen and the tablet editor. Which
 * constructor ran decides the screen: the other reference is set to null, and both callbacks test
 * editActivity first. On the share screen, every success and every failure posts a refresh and
 * sets hasPendingImage. A success also starts the QR preview animation. Mode 1 puts the bitmap
 * into templateImage, any mode other than 0 or 1 puts it into qrPreviewImage, and mode 0 sets no
 * view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivity;

/**
 * Image callbacks for the share screen. Mode 0 expects a Drawable, and every other mode a Bitmap.
 * Any other type throws ClassCastException. Built with the tablet editor screen (mode 1, its
 * template preview) it only answers a failed load: the preview-failed views show again, as
 * EditActivityImageListener 1 does for the phone screen.
 */
public final class ImageLoadListener implements ImageLoadCallback
{
    public final int mode;
    public final MM_ShareImgActivity activity;
    public final MM_EditActivityTab editActivity;

    public ImageLoadListener(MM_ShareImgActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.editActivity = null;
    }

    public ImageLoadListener(MM_EditActivityTab editActivity, int mode)
    {
        this.mode = mode;
        this.activity = null;
        this.editActivity = editActivity;
    }

    @Override
    public final boolean onResourceReady(Object resource)
    {
        // On the editor screen a success is not handled here; the method returns false at once.
        if (editActivity != null) {
            return false;
        }
        MM_ShareImgActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // Mode 0 sets no image view. It only refreshes, sets the flag and starts the
                // animation.
                Drawable collageResource = (Drawable) resource;
                activity.postImageRefresh();
                activity.hasPendingImage = true;
                activity.animateQrPreview();
                break;
            }
            case 1:
            {
                Bitmap fitResource = (Bitmap) resource;
                activity.postImageRefresh();
                activity.hasPendingImage = true;
                // The bitmap goes into templateImage before the animation starts, so the animation
                // runs with the new image already in place.
                activity.templateImage.setImageBitmap(fitResource);
                activity.animateQrPreview();
                break;
            }
            default:
            {
                Bitmap targetResource = (Bitmap) resource;
                activity.postImageRefresh();
                activity.hasPendingImage = true;
                activity.qrPreviewImage.setImageBitmap(targetResource);
                activity.animateQrPreview();
                break;
            }
        }
        return false;
    }

    @Override
    public final void onLoadFailed(LoadError error)
    {
        MM_EditActivityTab editActivity = this.editActivity;
        if (editActivity != null) {
            // The editor's views are touched only while isContextAlive accepts the activity.
            if (AppUtils.isContextAlive(editActivity)) {
                // The not-generated layout is shown only when reEditId is not -1. Each view is
                // null-checked on its own, so any of them may be missing from the layout.
                if (editActivity.reEditId != -1 && editActivity.previewNotGeneratedLayout != null) {
                    editActivity.previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                }
                if (editActivity.previewFailedIcon != null) {
                    editActivity.previewFailedIcon.setVisibility(View.VISIBLE);
                }
                if (editActivity.previewFailedText != null) {
                    editActivity.previewFailedText.setVisibility(View.VISIBLE);
                }
            }
            // This return keeps the share-screen branch below from running, because activity is
            // null for an editor-built listener.
            return;
        }
        MM_ShareImgActivity activity = this.activity;
        // On failure all three modes do the same thing, since no view needs an image.
        switch (mode)
        {
            case 0:
            {
                activity.postImageRefresh();
                // Failure also sets hasPendingImage, so the screen leaves its loading state.
                // animateQrPreview is never called on failure.
                activity.hasPendingImage = true;
                break;
            }
            case 1:
            {
                activity.postImageRefresh();
                activity.hasPendingImage = true;
                break;
            }
            default:
            {
                activity.postImageRefresh();
                activity.hasPendingImage = true;
                break;
            }
        }
    }
}
