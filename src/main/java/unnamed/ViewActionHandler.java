/*
 * Acts as one shared callback for dialogs, sticker and border-view touches, window insets and
 * error reporting, with the id given at construction choosing the branch inside each method. A
 * BorderView gesture runs down, move, up. onActionDown marks the view in use and, for id 6,
 * records the image's start size. onActionMove rebuilds moveMatrix from downMatrix on every event,
 * scaling for id 6 and rotating otherwise, so each transform is measured from the gesture's start.
 * onActionUp clears the in-use flag and tells the image's listener the operation stopped.
 * midPoint, downMatrix, oldDistance and oldRotation are read but never set here.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity;
import com.menu.maker.ui.activity.MM_EditActivityTab;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.view.sticker.BorderView;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.Objects;

public final class ViewActionHandler implements ResultCallback5, FileConsumer, DialogInterface.OnClickListener, DialogButtonCallback,
        UpdateListener, BorderTouchListener, TextIconListener,
        PermissionRequestErrorListener, InsetsHandler {
    /**
     * Selects the branch in each callback. For a BorderView, 6 scales and other ids rotate. For a
     * sticker view, 10 deletes and other ids flip. 7 and 9 differ from other ids in which view
     * gets inset padding, and 22 and 23 steer dialog clicks. Ids not listed fall to each method's
     * default branch.
     */
    public final int id;

    public ViewActionHandler(int id) {
        this.id = id;
    }

    private final void ignoreStickerEvent(MM_StickerView view, MotionEvent event) {}

    private final void skipStickerEvent(MM_StickerView view, MotionEvent event) {}

    private final void dropStickerEvent(MM_StickerView view, MotionEvent event) {}

    private final void discardStickerEvent(MM_StickerView view, MotionEvent event) {}

    private final void ignoreDialogClick(DialogInterface dialogInterface, int which) {}

    private final void ignorePermissionError(DexterError dexterError) {}

    private final void skipPermissionError(DexterError dexterError) {}

    private final void dropPermissionError(DexterError dexterError) {}

    private final void swallowPermissionError(DexterError dexterError) {}

    private final void discardPermissionError(DexterError dexterError) {}

    private final void mutePermissionError(DexterError dexterError) {}

    private final void silencePermissionError(DexterError dexterError) {}

    /**
     * Expects a Throwable; any other object throws ClassCastException from the cast.
     */
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. For id 23 and every id without a case, only the
     * positive button dismisses the dialog, and a null dialog is ignored; id 22 never dismisses.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (this.id) {
            case 22:
                break;
            case 23:
                if (which != -1 || dialogInterface == null) {
                    break;
                }
                dialogInterface.dismiss();
                break;
            default:
                if (which == -1 && dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
        }
    }

    /** As an AppDialog callback (button codes as DialogInterface): the same as onClick. */
    @Override
    public void onButtonClick(DialogInterface dialogInterface, int which) {
        onClick(dialogInterface, which);
    }

    @Override
    public void onActionDown(TextSticker textSticker, MotionEvent motionEvent) {}

    public void onActionDown(MM_StickerView stickerView, MotionEvent motionEvent) {
        int id = this.id;
    }

    @Override
    public void onActionDown(BorderView borderView, MotionEvent motionEvent) {
        switch (this.id) {
            // Scaling mode: the image's size at touch-down becomes startWidth and startHeight, the
            // base that onActionMove multiplies by the distance ratio. Without an image view, only
            // the in-use flag is set.
            case 6: {
                borderView.isInUse = true;
                View imageView = borderView.imageView;
                if (imageView != null) {
                    borderView.startWidth = imageView.getWidth();
                    borderView.startHeight = borderView.imageView.getHeight();
                    motionEvent.getX();
                    motionEvent.getY();
                }
                return;
            }
            default:
                borderView.isInUse = true;
                return;
        }
    }

    public void onActionUp(MM_StickerView stickerView, MotionEvent motionEvent) {
        switch (this.id) {
            // Removes whichever sticker is current, using the view's own remove option.
            case 10: {
                stickerView.removeSticker(stickerView.currentSticker, stickerView.getRemoveOption());
                return;
            }
            default: {
                // Otherwise mirrors the current sticker horizontally. fillCenterPoint writes its
                // centre into midPoint, and preScale(-1, 1) about that point flips it in place.
                // The flag toggles so a second flip restores it, and the listener hears of the
                // flip before the view redraws. With no current sticker, nothing happens.
                Sticker currentSticker = stickerView.currentSticker;
                if (currentSticker != null) {
                    currentSticker.fillCenterPoint(stickerView.midPoint);
                    Matrix matrix = stickerView.currentSticker.matrix;
                    PointF pointF = stickerView.midPoint;
                    matrix.preScale(-1.0f, 1.0f, pointF.x, pointF.y);
                    Sticker flippedSticker = stickerView.currentSticker;
                    if (flippedSticker.isStickerFlipHorizontally) {
                        flippedSticker.isStickerFlipHorizontally = false;
                    } else {
                        flippedSticker.isStickerFlipHorizontally = true;
                    }
                    boolean isFlippedVertically = flippedSticker.isStickerFlipVertically;
                    StickerListener stickerListener = stickerView.operationListener;
                    if (stickerListener != null) {
                        stickerListener.onStickerFlipped(flippedSticker);
                    }
                    stickerView.invalidate();
                }
                return;
            }
        }
    }

    /**
     * A text sticker is no child view with a parent to detach it from: it is drawn by the
     * MM_StickerView that holds it, and that view's delete icon (onActionUp(MM_StickerView, ...),
     * id 10) removes it through removeSticker, which tells the view's operation listener. So there
     * is nothing to remove here.
     */
    @Override
    public void onActionUp(TextSticker textSticker, MotionEvent motionEvent) {
    }

    @Override
    public void onActionMove(BorderView borderView, MotionEvent motionEvent) {
        switch (this.id) {
            // Scales about midPoint by ratio = current finger distance / oldDistance, applied to a
            // fresh copy of downMatrix so each move replaces the last. The image is then resized
            // from its start size and shifted by half the size change to keep its centre fixed.
            // With startWidth 200, ratio 1.5 and a current width of 250, newWidth is 300 and x
            // moves left by (300 - 250) / 2 = 25.
            case 6: {
                PointF pointF = borderView.midPoint;
                float distance = BorderView.calculateDistance(pointF.x, pointF.y, motionEvent.getX(), motionEvent.getY());
                Matrix matrix = borderView.moveMatrix;
                matrix.set(borderView.downMatrix);
                float scale = distance / borderView.oldDistance;
                PointF pointF2 = borderView.midPoint;
                matrix.postScale(scale, scale, pointF2.x, pointF2.y);
                float ratio = distance / borderView.oldDistance;
                float oldWidth = borderView.imageView.getWidth();
                float oldHeight = borderView.imageView.getHeight();
                // The cast to int truncates, so 200 * 1.25 = 250 stays exact but 201 * 1.25 =
                // 251.25 becomes 251.
                float newWidth = (int) (borderView.startWidth * ratio);
                float newHeight = (int) (borderView.startHeight * ratio);
                View imageView = borderView.imageView;
                imageView.setX(imageView.getX() - ((newWidth - oldWidth) / 2.0f));
                View imageView2 = borderView.imageView;
                imageView2.setY(imageView2.getY() - ((newHeight - oldHeight) / 2.0f));
                borderView.imageView.getLayoutParams().width = (int) (borderView.startWidth * ratio);
                borderView.imageView.getLayoutParams().height = (int) (borderView.startHeight * ratio);
                borderView.imageView.requestLayout();
                return;
            }
            default:
                // Rotate mode: the angle is the finger's current angle about midPoint minus
                // oldRotation, applied to a copy of downMatrix. The value getMatrixAngle returns
                // for that matrix is passed to applyRotation and set as the image view's rotation.
                // Skipped when no image view is attached.
                if (borderView.imageView != null) {
                    PointF pointF3 = borderView.midPoint;
                    float rotation = BorderView.calculateRotation(pointF3.x, pointF3.y, motionEvent.getX(), motionEvent.getY());
                    Matrix matrix2 = borderView.moveMatrix;
                    matrix2.set(borderView.downMatrix);
                    float angle = rotation - borderView.oldRotation;
                    PointF pointF4 = borderView.midPoint;
                    matrix2.postRotate(angle, pointF4.x, pointF4.y);
                    borderView.applyRotation(borderView.imageView.getMatrixAngle(matrix2), borderView.imageView.getMatrixAngle(matrix2));
                    borderView.imageView.getMatrixAngle(matrix2);
                    MM_CustomImageView customImageView = borderView.imageView;
                    customImageView.setRotation(customImageView.getMatrixAngle(matrix2));
                }
                return;
        }
    }

    @Override
    public void onActionMove(TextSticker textSticker, MotionEvent motionEvent) {}

    @Override
    public void onActionUp(BorderView borderView, MotionEvent motionEvent) {
        switch (this.id) {
            // Ends a scale gesture; the start size is left as recorded at touch-down, since the
            // next onActionDown records it again.
            case 6: {
                borderView.isInUse = false;
                MM_CustomImageView customImageView = borderView.imageView;
                if (customImageView != null && customImageView.getOnStickerOperationListener() != null) {
                    borderView.imageView.getOnStickerOperationListener().onStop();
                    borderView.invalidate();
                }
                return;
            }
            default: {
                // Ends a rotate gesture. The image's current size becomes startWidth and
                // startHeight, but only when both the image and its listener exist, before onStop
                // is sent and the border redraws.
                borderView.isInUse = false;
                MM_CustomImageView customImageView2 = borderView.imageView;
                if (customImageView2 != null && customImageView2.getOnStickerOperationListener() != null) {
                    borderView.startWidth = borderView.imageView.getWidth();
                    borderView.startHeight = borderView.imageView.getHeight();
                    borderView.imageView.getOnStickerOperationListener().onStop();
                    borderView.invalidate();
                }
                return;
            }
        }
    }

    public void onActionMove(MM_StickerView stickerView, MotionEvent motionEvent) {
        int id = this.id;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Every branch pads only the bottom, with that inset clamped to at least 0. Each returns
        // the insets unchanged, so child views still receive them.
        switch (this.id) {
            case 7: {
                // Ids 7 and 9 differ only in the inset mask (130 or 138); mainLayout's left, top
                // and right padding are reset to 0.
                Insets insetValues = windowInsets.getInsets(130);
                if (view.findViewById(R.id.mainLayout) != null) {
                    view.findViewById(R.id.mainLayout).setPadding(0, 0, 0, Math.max(insetValues.bottom, 0));
                }
                return windowInsets;
            }
            case 9: {
                Insets insetValues2 = windowInsets.getInsets(138);
                if (view.findViewById(R.id.mainLayout) != null) {
                    view.findViewById(R.id.mainLayout).setPadding(0, 0, 0, Math.max(insetValues2.bottom, 0));
                }
                return windowInsets;
            }
            default: {
                // Other ids pad rootView instead, keeping its existing left, top and right padding
                // and replacing just the bottom.
                WindowInsetsCompat impl = windowInsets;
                Insets insetValues3 = impl.getInsets(130);
                impl.getInsets(129);
                int max = Math.max(insetValues3.bottom, 0);
                if (view.findViewById(R.id.rootView) != null) {
                    int paddingLeft = view.findViewById(R.id.rootView).getPaddingLeft();
                    int paddingTop = view.findViewById(R.id.rootView).getPaddingTop();
                    int paddingRight = view.findViewById(R.id.rootView).getPaddingRight();
                    view.findViewById(R.id.rootView).setPadding(paddingLeft, paddingTop, paddingRight, max);
                }
                return windowInsets;
            }
        }
    }

    @Override
    public void onError(DexterError dexterError) {
        int id = this.id;
    }

    @Override
    public void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
    }

    @Override
    public void onUpdate(UpdateEvent updateEvent) {
        switch (this.id) {
            case 12: {
                int mode = MM_EditActivity.INITIAL_ZERO;
                Objects.toString(updateEvent);
                return;
            }
            case 14: {
                int mode = MM_EditActivityTab.DEFAULT_VALUE;
                Objects.toString(updateEvent);
                return;
            }
            case 16: {
                int mode = MM_EditActivity_v2.zeroValue;
                Objects.toString(updateEvent);
                return;
            }
            default: {
                int mode = MM_EditActivity_v2Tab.INITIAL_STATE;
                Objects.toString(updateEvent);
                return;
            }
        }
    }
}
