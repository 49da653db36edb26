/*
 * Applies one of three updates to an MM_CustomImageView, chosen by mode: 1 and 2 delegate to the
 * view's primary and secondary update methods, and 3 positions, rotates and sizes the view from a
 * stored matrix value array and a bitmap. Any other mode does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;

public final class MatrixUpdater implements Runnable {
    public final int mode;
    public final MM_CustomImageView view;
    public final float[] matrixValues;
    public final Bitmap bitmap;

    public MatrixUpdater(final int mode, final MM_CustomImageView view, final float[] matrixValues, final Bitmap bitmap) {
        this.mode = mode;
        this.view = view;
        this.matrixValues = matrixValues;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        final MM_CustomImageView canvasView = this.view;
        final int mode = this.mode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    final Matrix matrix = new Matrix();
                    final float[] values = this.matrixValues;
                    // Values are the nine entries of a 3x3 matrix in row-major order, so indexes 2
                    // and 5 are the x and y translation.
                    matrix.setValues(values);
                    final float matrixScale = canvasView.getMatrixScale(matrix);
                    canvasView.setRotation(canvasView.getMatrixAngle(matrix));
                    // Size is scale times 4 times the bitmap size: scale 0.5 on a 200x100 bitmap
                    // gives 400x200.
                    float n = matrixScale * 4.0f;
                    final Bitmap bitmap = this.bitmap;
                    final float n2 = n * bitmap.getWidth();
                    n *= bitmap.getHeight();
                    canvasView.setX(values[2] * 4.0f);
                    canvasView.setY(values[5] * 4.0f);
                    // Pivoting at the top-left corner makes the rotation turn about the same point
                    // the translation places.
                    canvasView.setPivotX(0.0f);
                    canvasView.setPivotY(0.0f);
                    canvasView.getLayoutParams().width = (int) n2;
                    canvasView.getLayoutParams().height = (int) n;
                    canvasView.invalidate();
                    // Needed because the layout params were changed directly.
                    canvasView.requestLayout();
                }
            } else {
                canvasView.runSecondaryUpdate();
            }
        } else {
            canvasView.runPrimaryUpdate();
        }
    }
}
