package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.menu.maker.ui.activity.MM_ShareImgActivityTab;

/**
 * Image load callback for the share screen. Mode 0 expects a Drawable and puts it nowhere. Mode 1
 * sets the Bitmap on templateView, and any other mode sets it on qrPreview. A result of the wrong
 * type throws ClassCastException.
 */
public final class ShareImgTabImageLoadCallback implements ImageLoadCallback {
    public final int mode;
    public final MM_ShareImgActivityTab activity;

    public ShareImgTabImageLoadCallback(MM_ShareImgActivityTab activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(Object result) {
        Bitmap bitmap;
        switch (this.mode) {
            case 0:
                Drawable resource = (Drawable) result;
                String str = MM_ShareImgActivityTab.TAG;
                // A reload is posted and pendingReload is set on success and on failure alike, so
                // the screen refreshes either way.
                this.activity.postReload();
                this.activity.pendingReload = true;
                this.activity.animateButton();
                return false;
            case 1:
                bitmap = (Bitmap) result;
                String str2 = MM_ShareImgActivityTab.TAG;
                this.activity.postReload();
                this.activity.pendingReload = true;
                this.activity.templateView.setImageBitmap(bitmap);
                this.activity.animateButton();
                return false;
            default:
                bitmap = (Bitmap) result;
                String str3 = MM_ShareImgActivityTab.TAG;
                this.activity.postReload();
                this.activity.pendingReload = true;
                this.activity.qrPreview.setImageBitmap(bitmap);
                this.activity.animateButton();
                return false;
        }
    }

    /**
     * Failure leaves the image views untouched and skips animateButton.
     */
    @Override
    public final void onLoadFailed(LoadError error) {
        switch (this.mode) {
            case 0:
                String str = MM_ShareImgActivityTab.TAG;
                this.activity.postReload();
                this.activity.pendingReload = true;
                return;
            case 1:
                String str2 = MM_ShareImgActivityTab.TAG;
                this.activity.postReload();
                this.activity.pendingReload = true;
                return;
            default:
                String str3 = MM_ShareImgActivityTab.TAG;
                this.activity.postReload();
                this.activity.pendingReload = true;
                return;
        }
    }
}
