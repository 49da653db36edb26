package unnamed;

import android.view.View;

/**
 * The SVG sticker sheet's pending task (StickerOptionsFragment.pendingRunnable, removed when the
 * sheet goes): hides the sheet's loading label once the tabs are up.
 */
public final class StickerOptionsTask implements Runnable {
    public final StickerOptionsFragment fragment;

    public StickerOptionsTask(StickerOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.loadingIndicator != null) {
            fragment.loadingIndicator.setVisibility(View.GONE);
        }
    }
}
