/*
 * Receives image-picker and subscription events for an EditorFragment. Closing the picker hides
 * the fragment's progress. Completion also marks the fragment edited and adds an image sticker
 * from the template path. A chosen list hands its first result to a task run on the host
 * activity's UI thread. Error, subscribe and next events change nothing.
 */
package unnamed;

import com.menu.maker.R;

import java.util.ArrayList;

public final class ImagePickerCallback
implements ReactiveSubscriber,
ImagePickerListener {
    public final EditorFragment fragment;

    public ImagePickerCallback(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPickerClosed() {
        this.fragment.hideProgress();
    }

    @Override
    public void onComplete() {
        this.fragment.hideProgress();
        this.fragment.edited = true;
        // No sticker is added when templateName is null or empty, but progress is still hidden and
        // edited is still set.
        if (this.fragment.templateName == null) return;
        if (this.fragment.templateName.isEmpty()) return;
        this.fragment.addImageSticker(FileUtils.resolvePath(this.fragment.templateName), this.fragment.stickerView2, false, 1);
    }

    @Override
    public void onImagesChosen(ArrayList results) {
        try {
            results.size();
            // The error message is shown only while the fragment is added.
            if (results.size() == 0 && this.fragment.isAdded()) {
                this.fragment.showError(this.fragment.getString(R.string.err_failed_to_pick_img));
                return;
            }
            ChooseResult chooseResult = (ChooseResult)results.get(0);
            if (!AppUtils.isContextAlive(this.fragment.hostActivity)) return;
            if (!this.fragment.isAdded()) return;
            // Only the first result is used, and it is handed to TaskRunnable mode 1 on the UI
            // thread.
            this.fragment.hostActivity.runOnUiThread(new TaskRunnable(1, this, chooseResult));
            return;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSubscribe(Subscription subscriptionHandle) {
    }

    @Override
    public void onNext(Object object) {
        Boolean value = (Boolean)object;
    }
}
