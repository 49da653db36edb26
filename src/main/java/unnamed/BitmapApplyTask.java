/*
 * Builds a sticker from a bitmap and adds it to the shape-crop activity's sticker view, in two
 * passes of the same class. A task with mode 0 makes a mutable copy of the bitmap on whatever
 * thread runs it and, if copying worked, schedules a second task with mode 1 on the activity's UI
 * thread carrying the copy. That second pass wraps the copy in a fully opaque drawable holder,
 * adds it to the view now or once the view is laid out, records the view size for the current
 * orientation and ends the activity's update.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.view.sticker.ObCShapeStickerView;
import com.optimumbrew.obshapecrop.ui.view.sticker.StickerDrawableHolder;

import java.util.WeakHashMap;

public final class BitmapApplyTask implements Runnable {
    /**
     * 0 means copy and reschedule; any other value means build and add the sticker on the UI
     * thread.
     */
    public final int mode;
    /**
     * Its target must be an ObCShapeMainActivity, since both passes cast it without a check.
     */
    public final BoundViewHolderTask activityRef;
    public final Bitmap bitmap;
    /**
     * Optional source path; null or empty leaves the holder's imageUri unset.
     */
    public final String filePath;

    public BitmapApplyTask(BoundViewHolderTask activityRef, Bitmap bitmap, String filePath, int mode) {
        this.activityRef = activityRef;
        this.bitmap = bitmap;
        this.filePath = filePath;
        this.mode = mode;
    }

    @Override
    public final void run() {
        String str = this.filePath;
        Bitmap bitmap = this.bitmap;
        BoundViewHolderTask activityRef = this.activityRef;

        switch (this.mode) {
            case 0:
                // Copy the bitmap, then apply the copy on the UI thread
                Bitmap bitmapCopy = null;
                try {
                    // Passing true asks for a mutable copy in the same config. A failure is only
                    // logged and leaves bitmapCopy null, so nothing is scheduled and this task
                    // never ends the activity's update.
                    bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmapCopy != null) {
                    ((ObCShapeMainActivity) activityRef.target).runOnUiThread(
                        new BitmapApplyTask(activityRef, bitmapCopy, str, 1));
                }
                break;
            default:
                ObCShapeMainActivity activity = (ObCShapeMainActivity) activityRef.target;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);
                try {
                    StickerDrawableHolder stickerDrawableHolder = new StickerDrawableHolder(bitmapDrawable);
                    if (str != null && !str.isEmpty()) {
                        String str2 = AnalyticsKeys.key;
                        if (!str.startsWith("file://")) {
                            str = "file://".concat(str);
                        }
                        stickerDrawableHolder.imageUri = str;
                    }
                    // Opacity is kept on a 0-100 scale while the drawable alpha runs 0-255:
                    // round(100 * 2.55) = 255, fully opaque.
                    stickerDrawableHolder.opacity = 100;
                    stickerDrawableHolder.stickerDrawable.setAlpha((int) Math.round(100 * 2.55d));
                    ObCShapeStickerView obCShapeStickerView = activity.stickerView;
                    if (obCShapeStickerView != null) {
                        // When the view is not yet laid out, the add is posted to the view's
                        // message queue so it runs on a later UI-thread turn.
                        if (obCShapeStickerView.isLaidOut()) {
                            obCShapeStickerView.addSticker(stickerDrawableHolder);
                        } else {
                            obCShapeStickerView.post(new TaskRunnable(9, obCShapeStickerView, stickerDrawableHolder));
                        }
                        if (LogUtils.hasOrientation(activity)) {
                            if (LogUtils.isLandscape(activity)) {
                                activity.landscapeWidth = activity.stickerView.getWidth();
                                activity.landscapeHeight = activity.stickerView.getHeight();
                            } else {
                                activity.portraitWidth = activity.stickerView.getWidth();
                                activity.portraitHeight = activity.stickerView.getHeight();
                            }
                        }
                    }
                    activity.updateLayout();
                    activity.finishUpdate();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    int i = ObCShapeMainActivity.errorCode;
                    // Called here too, so a failure anywhere in the try still ends the activity's
                    // update.
                    activity.finishUpdate();
                }
                break;
        }
    }
}
