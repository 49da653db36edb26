package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A default implementation of the {@link StickerViewTouchListener}
 */
public final class StickerRotateTouchHandler implements StickerViewTouchListener {

    /**
     * Null views are ignored. The sticker turns by the change in pointer angle around the pivot
     * since startAngle, which onStickerUp records from the last lift position.
     */
    @Override
    public void onStickerDown(@Nullable final StickerView stickerView, @NonNull final MotionEvent event) {
        if (stickerView == null) {
            return;
        }

        float pivotX = stickerView.pivotPoint.x;
        float pivotY = stickerView.pivotPoint.y;

        final float newAngle = StickerView.angleBetween(pivotX, pivotY, event.getX(), event.getY());
        final float angleDiff = newAngle - stickerView.startAngle;

        // Rotate the touch matrix by the angle difference
        stickerView.touchMatrix.postRotate(angleDiff, pivotX, pivotY);
        // The view rotation is read back from the accumulated matrix, so it keeps every earlier
        // turn and not just this one.
        stickerView.setRotation(stickerView.angleOf(stickerView.touchMatrix));
    }

    @Override
    public void onStickerUp(@Nullable final StickerView stickerView, @NonNull final MotionEvent event) {
        if (stickerView == null) {
           return;
        }

        stickerView.startAngle = StickerView.angleBetween(stickerView.pivotPoint.x, stickerView.pivotPoint.y, event.getX(), event.getY());
        if (stickerView.operationListener != null) {
            stickerView.operationListener.setLoading(false);
            stickerView.operationListener.onCancel();
        }

        if (stickerView.operationListener != null) {
            stickerView.operationListener.setVisible(true);
        }

        // Remember the first mapped bound point before the pivot is updated
        final float[] boundsBefore = stickerView.getMappedBoundPoints();
        // This must be read before updatePivot, because the point is compared against the same
        // point re-read afterwards.
        final float oldCenterX = boundsBefore[0];
        final float oldCenterY = boundsBefore[1];
        stickerView.centerPivot();

        // Shift the sticker so that this point stays where it was
        final float[] boundsAfter = stickerView.getMappedBoundPoints();
        final float newCenterX = boundsAfter[0];
        final float newCenterY = boundsAfter[1];
        // Subtracting the drift keeps the point in place. For example, if its x moves from 100 to
        // 112, the view's x drops by 12.
        stickerView.setX(stickerView.getX() - (newCenterX - oldCenterX));
        stickerView.setY(stickerView.getY() - (newCenterY - oldCenterY));

        stickerView.invalidate();
    }

    @Override
    public void onStickerMove(@Nullable final StickerView stickerView, @NonNull final MotionEvent event) {
        // Without an operation listener, nothing happens here, not even hiding.
        if (stickerView == null || stickerView.getOnStickerOperationListener() == null) {
            return;
        }

        stickerView.getOnStickerOperationListener().onItemSelected(stickerView);

        if (stickerView.operationListener != null) {
            stickerView.operationListener.setVisible(false);
        }
    }
}
