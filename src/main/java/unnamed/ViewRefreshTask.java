/*
 * Works on EditorFragment in one of two ways: it resets the editor's canvas state, or it posts
 * follow-up work through TaskRunnable3. The reset clears the selection and the color picker,
 * refreshes the three sticker layers, hides the bottom layout and sets the background panel by
 * ad-free status. Then it posts the next step.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * actionType 0 refreshes the editor. Any other value posts TaskRunnable3(this, 4), the export render.
 */
public final class ViewRefreshTask implements Runnable {
    public final int actionType;
    public final EditorFragment fragment;
    public final int flags;

    public ViewRefreshTask(EditorFragment fragment, int flags, int i) {
        this.actionType = i;
        this.fragment = fragment;
        this.flags = flags;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                EditorFragment stickerEditorFragment = this.fragment;
                // Nothing runs unless both stickerView and stickerView2 exist.
                if (stickerEditorFragment.stickerView2 != null && stickerEditorFragment.stickerView != null) {
                    stickerEditorFragment.clearSelection();
                    stickerEditorFragment.removeColorPicker();
                    stickerEditorFragment.stickerView.refresh(true);
                    stickerEditorFragment.menuStickerView.refresh(true);
                    stickerEditorFragment.stickerView2.refresh(true);
                    stickerEditorFragment.resetFrameImages();
                    stickerEditorFragment.hideEmptyImages2();
                    View view = stickerEditorFragment.bottomLayout;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    // backgroundPanel2 is hidden for ad-free users and shown otherwise.
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        View view2 = stickerEditorFragment.backgroundPanel2;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }
                    } else {
                        View view3 = stickerEditorFragment.backgroundPanel2;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                        }
                    }
                    try {
                        // Only with a zoomLayout: stroke is turned off and TaskRunnable3(this, 1)
                        // is posted on backgroundPanel2, so it runs on a later pass of the main
                        // thread after this refresh.
                        if (stickerEditorFragment.zoomLayout != null) {
                            stickerEditorFragment.isStrokeEnabled = false;
                            stickerEditorFragment.backgroundPanel2.post(new TaskRunnable3(this, 1));
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        // If that step throws, imageView is made visible again before the error is
                        // printed.
                        ImageView imageView = stickerEditorFragment.imageView;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        th.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // The no-argument Handler binds to the calling thread's Looper, so this branch
                // must run on a thread that has one, or the constructor throws.
                new Handler().post(new TaskRunnable3(this, 4));
                return;
        }
    }
}
