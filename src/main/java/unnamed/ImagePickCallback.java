/*
 * Callback for an EditorFragment that both receives picked images and subscribes to a reactive
 * stream. A pick hands the first chosen image to a TaskRunnable on the host activity's UI thread.
 * When the stream completes, it frees the fragment's cached bitmap, hides the progress dialog and
 * the background panel, and saves all pages under the current title. A cancelled pick only hides
 * the dialog.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.menu.maker.R;

import java.util.ArrayList;

public final class ImagePickCallback implements ReactiveSubscriber, ImagePickListener {
    public final EditorFragment fragment;

    public ImagePickCallback(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPickCancelled() {
        fragment.hideProgressDialog();
    }

    @Override
    public void onComplete() {
        EditorFragment fragment = this.fragment;
        Bitmap cachedBitmap = fragment.cachedBitmap;
        if (cachedBitmap != null) {
            // The bitmap is recycled and the field cleared together, so the fragment never keeps a
            // reference to a recycled bitmap.
            cachedBitmap.recycle();
            fragment.cachedBitmap = null;
        }
        fragment.hideProgressDialog();
        View backgroundPanel2 = fragment.backgroundPanel2;
        if (backgroundPanel2 != null) {
            backgroundPanel2.setVisibility(View.GONE);
        }
        MenuEditorFragment editorCallback = fragment.editorCallback;
        if (editorCallback != null) {
            editorCallback.saveAllPages(fragment.currentTitle);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        Boolean flag = (Boolean) o;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public void onImagesChosen(ArrayList list) {
        int size;
        Throwable e;
        try {
            // A null list throws here, and the method ends after printing the trace.
            list.size();
            size = list.size();
        } catch (Throwable ex) {
            e = ex;
            e.printStackTrace();
            return;
        }
        EditorFragment fragment = this.fragment;
        try {
            // An empty list shows the error only while the fragment is attached. If the fragment
            // is detached, the code falls through to get(0), which throws and is caught below.
            if (size == 0 && fragment.isAdded()) {
                fragment.showError(fragment.getString(R.string.err_failed_to_pick_img));
                return;
            }
            ChooseResult chosenImage = (ChooseResult) list.get(0);
            // Only the first image is used, and the runnable is posted only while the host
            // activity is alive and the fragment is attached.
            if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                fragment.hostActivity.runOnUiThread(new TaskRunnable(0, this, chosenImage));
            }
        } catch (Throwable ex) {
            e = ex;
            e.printStackTrace();
        }
    }
}
