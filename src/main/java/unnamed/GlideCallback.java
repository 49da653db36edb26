package unnamed;

import com.menu.maker.ui.activity.MM_EditActivityTab;

/**
 * Reports one image preload of MM_EditActivityTab (localizeImagePaths) to
 * MM_EditActivityTab.onDownloadFinished. Used twice per load: kind 0 as the loader's listener,
 * which reports failures and lets the image through; kind 1 as the target, which reports the
 * success once the image has arrived.
 */
public final class GlideCallback extends ResourceTarget implements ImageLoadCallback {
    public final MM_EditActivityTab activity;
    public final int kind;

    public GlideCallback(MM_EditActivityTab activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onResourceReady(Object resource) {
        return false;
    }

    @Override
    public void onLoadFailed(LoadError error) {
        if (AppUtils.isContextAlive(activity)) {
            MM_EditActivityTab.onDownloadFinished(activity, false);
        }
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (AppUtils.isContextAlive(activity)) {
            MM_EditActivityTab.onDownloadFinished(activity, true);
        }
    }
}
