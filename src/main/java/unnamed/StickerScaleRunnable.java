/*
 * Runnable for ObCShapeMainActivity, chosen by kind: 0 clears isActionLocked, and any other value
 * rescales the current sticker to the sticker view's size. It stores the view size on the activity
 * as the portrait reference or the landscape size, scales the sticker by the ratio between them
 * and redraws. It then calls onStickerResized, even when there is no sticker.
 */
package unnamed;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.optimumbrew.obshapecrop.ui.view.sticker.ObCShapeStickerView;

public final class StickerScaleRunnable implements Runnable {
    public final int kind;
    public final ObCShapeMainActivity activity;

    public StickerScaleRunnable(ObCShapeMainActivity obCShapeMainActivity, int kind) {
        this.kind = kind;
        this.activity = obCShapeMainActivity;
    }

    public final void run() {
        switch (kind) {
            case 0:
                this.activity.isActionLocked = false;
                return;
            default:
                ObCShapeMainActivity obCShapeMainActivity = this.activity;
                ObCShapeStickerView stickerView = obCShapeMainActivity.stickerView;
                if (!(stickerView == null || stickerView.getCurrentSticker() == null)) {
                    // scaleX starts at 0 and scaleY is set to 0 in each fallback branch; both stay
                    // 0 unless all four stored sizes are positive, and a 0 minimum skips scaling.
                    float scaleX = 0.0f;
                    float scaleY;
                    if (AppServiceConfig.isLandscape(obCShapeMainActivity)) {
                        // In landscape the stored size is overwritten on every run, so it follows
                        // the latest layout.
                        obCShapeMainActivity.landscapeWidth = obCShapeMainActivity.stickerView.getWidth();
                        obCShapeMainActivity.landscapeHeight = obCShapeMainActivity.stickerView.getHeight();
                        float landscapeWidth = obCShapeMainActivity.landscapeWidth;
                        float portraitWidth;
                        float landscapeHeight;
                        float portraitHeight;
                        if (landscapeWidth > 0.0f && (portraitWidth = obCShapeMainActivity.portraitWidth) > 0.0f
                                && (landscapeHeight = obCShapeMainActivity.landscapeHeight) > 0.0f
                                && (portraitHeight = obCShapeMainActivity.portraitHeight) > 0.0f) {
                            // Example: portrait 1080x1920 and landscape 1920x1080 give scaleX 1.78
                            // and scaleY 0.5625, and the min below picks 0.5625, so the sticker
                            // shrinks to fit.
                            scaleX = landscapeWidth / portraitWidth;
                            scaleY = landscapeHeight / portraitHeight;
                        } else {
                            scaleY = 0.0f;
                        }
                    } else {
                        // Remember the first measured size as the reference size
                        if (obCShapeMainActivity.portraitWidth == 0.0f) {
                            obCShapeMainActivity.portraitWidth = obCShapeMainActivity.stickerView.getWidth();
                        }
                        if (obCShapeMainActivity.portraitHeight == 0.0f) {
                            obCShapeMainActivity.portraitHeight = obCShapeMainActivity.stickerView.getHeight();
                        }
                        float landscapeWidth = obCShapeMainActivity.landscapeWidth;
                        float portraitWidth;
                        float landscapeHeight;
                        float portraitHeight;
                        if (landscapeWidth > 0.0f && (portraitWidth = obCShapeMainActivity.portraitWidth) > 0.0f
                                && (landscapeHeight = obCShapeMainActivity.landscapeHeight) > 0.0f
                                && (portraitHeight = obCShapeMainActivity.portraitHeight) > 0.0f) {
                            // Portrait divides the other way and takes the larger ratio on both
                            // axes, which reverses the landscape scale.
                            scaleX = Math.max(portraitWidth / landscapeWidth, portraitHeight / landscapeHeight);
                            // With the same sizes back in portrait, max(1080/1920, 1920/1080) is
                            // 1.78, and 0.5625 × 1.78 ≈ 1 restores the sticker's size.
                            scaleY = scaleX;
                        } else {
                            scaleY = 0.0f;
                        }
                    }
                    // Using the smaller ratio for both axes keeps the sticker's aspect ratio.
                    float min = Math.min(scaleX, scaleY);
                    int stateFlag = ObCShapeMainActivity.stateFlag;
                    if (min > 0.0f) {
                        // The scale is applied on top of the sticker's current matrix, so repeated
                        // runs compound.
                        obCShapeMainActivity.stickerView.getCurrentSticker().matrix.postScale(min, min);
                    }
                    // Redraws even when no scale was applied.
                    obCShapeMainActivity.stickerView.invalidate();
                }
                obCShapeMainActivity.onStickerResized();
                return;
        }
    }
}
