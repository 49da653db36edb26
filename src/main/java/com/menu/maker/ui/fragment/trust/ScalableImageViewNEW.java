/*
 * An ImageView that places its drawable by setting its own image matrix, chosen by an
 * ImageScaleType value that comes from a layout attribute or from setMM_ScalableType. The matrix
 * is built in onLayout from the padded content size and the drawable's intrinsic size, so a type
 * change or a new drawable takes effect on the next layout pass. Most types delegate to
 * ActionDispatcher's fit, alignment or fill matrices at a GridPosition; NONE and FIT_XY are
 * computed directly.
 */
package com.menu.maker.ui.fragment.trust;

import com.menu.maker.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ActionDispatcher;
import unnamed.GridPosition;
import unnamed.ImageScaleType;
import unnamed.ImageSize;

public class ScalableImageViewNEW extends ImageView {
    /**
     * Defaults to NONE, which draws the drawable unscaled at the top-left of the content area.
     */
    public ImageScaleType scalableType = ImageScaleType.NONE;

    public ScalableImageViewNEW(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            // Reads index 0 of the ScalableImageView styleable, defaulting to the current type's
            // ordinal, so a layout without the attribute keeps NONE.
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ScalableImageView, 0, 0);
            if (arr != null) {
                int scaleTypeIndex = arr.getInt(0, scalableType.ordinal());
                // The TypedArray is recycled once the single value is read, before it is mapped to
                // an enum value.
                arr.recycle();
                // The attribute value must be a valid ImageScaleType ordinal, or values()[...]
                // throws.
                scalableType = ImageScaleType.values()[scaleTypeIndex];
                // MATRIX scale type is what makes the ImageView draw using setImageMatrix; without
                // attrs it is only set through setMM_ScalableType.
                setScaleType(ScaleType.MATRIX);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size report -1, so they, and empty ones, are left
            // with whatever matrix is already set.
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                // The available area excludes padding; for example a 300x200 view with 10 padding
                // on every side gives 280x180.
                int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
                int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
                // A view whose padding uses up all its width or height is skipped rather than
                // given a zero-sized matrix.
                if (width > 0 && height > 0) {
                    // The view's content size is set as primary and the drawable's size as
                    // secondary; the fit, alignment and fill matrices below are computed from this
                    // pair.
                    ActionDispatcher act = new ActionDispatcher(25);
                    act.primary = new ImageSize(width, height, 2);
                    act.secondary = new ImageSize(intrinsicWidth, intrinsicHeight, 2);

                    // Stays null for any ImageScaleType value without a case below, which leaves
                    // the current matrix in place.
                    Matrix imgMatrix = null;
                    switch (scalableType) {
                        case NONE:
                            imgMatrix = new Matrix();
                            // Scaling by 1 leaves an identity matrix, so the drawable keeps its
                            // intrinsic size anchored at the top-left.
                            imgMatrix.postScale(1f, 1f);
                            break;

                        case FIT_XY:
                            imgMatrix = new Matrix();
                            // Each axis is scaled on its own, ignoring aspect ratio; a 100x100
                            // drawable in a 200x100 area gets scale 2 horizontally and 1
                            // vertically.
                            imgMatrix.postScale((float) width / intrinsicWidth, (float) height / intrinsicHeight);
                            break;

                        case FIT_CENTER:
                            // The FIT_* cases all go through getFitMatrix and differ only in the
                            // GridPosition used as anchor.
                            imgMatrix = act.getFitMatrix(GridPosition.CENTER);
                            break;

                        case FIT_START:
                            imgMatrix = act.getFitMatrix(GridPosition.LEFT_TOP);
                            break;

                        case FIT_END:
                            imgMatrix = act.getFitMatrix(GridPosition.RIGHT_BOTTOM);
                            break;

                        case LEFT_TOP:
                            // The position-only cases call getAlignmentMatrix, anchored at the
                            // named grid position.
                            imgMatrix = act.getAlignmentMatrix(GridPosition.LEFT_TOP);
                            break;

                        case LEFT_CENTER:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.LEFT_CENTER);
                            break;

                        case LEFT_BOTTOM:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.LEFT_BOTTOM);
                            break;

                        case CENTER_TOP:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.CENTER_TOP);
                            break;

                        case CENTER:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.CENTER);
                            break;

                        case CENTER_BOTTOM:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.CENTER_BOTTOM);
                            break;

                        case RIGHT_TOP:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.RIGHT_TOP);
                            break;

                        case RIGHT_CENTER:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.RIGHT_CENTER);
                            break;

                        case RIGHT_BOTTOM:
                            imgMatrix = act.getAlignmentMatrix(GridPosition.RIGHT_BOTTOM);
                            break;

                        case LEFT_TOP_CROP:
                            // The *_CROP cases call getFillMatrix with the matching anchor
                            // position.
                            imgMatrix = act.getFillMatrix(GridPosition.LEFT_TOP);
                            break;

                        case LEFT_CENTER_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.LEFT_CENTER);
                            break;

                        case LEFT_BOTTOM_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.LEFT_BOTTOM);
                            break;

                        case CENTER_TOP_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.CENTER_TOP);
                            break;

                        case CENTER_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.CENTER);
                            break;

                        case CENTER_BOTTOM_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.CENTER_BOTTOM);
                            break;

                        case RIGHT_TOP_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.RIGHT_TOP);
                            break;

                        case RIGHT_CENTER_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.RIGHT_CENTER);
                            break;

                        case RIGHT_BOTTOM_CROP:
                            imgMatrix = act.getFillMatrix(GridPosition.RIGHT_BOTTOM);
                            break;

                        case START_INSIDE:
                            // Checks both dimensions: an 80x60 drawable in a 200x100 area fits and
                            // takes the alignment matrix, while a 300x60 one is too wide and takes
                            // the fit matrix.
                            if (intrinsicWidth <= width && intrinsicHeight <= height) {
                                imgMatrix = act.getAlignmentMatrix(GridPosition.LEFT_TOP);
                            } else {
                                imgMatrix = act.getFitMatrix(GridPosition.LEFT_TOP);
                            }
                            break;

                        case CENTER_INSIDE:
                            // Same fits-or-not test as START_INSIDE, anchored at CENTER.
                            if (intrinsicWidth <= width && intrinsicHeight <= height) {
                                imgMatrix = act.getAlignmentMatrix(GridPosition.CENTER);
                            } else {
                                imgMatrix = act.getFitMatrix(GridPosition.CENTER);
                            }
                            break;

                        case END_INSIDE:
                            // Same test again, anchored at RIGHT_BOTTOM.
                            if (intrinsicWidth <= width && intrinsicHeight <= height) {
                                imgMatrix = act.getAlignmentMatrix(GridPosition.RIGHT_BOTTOM);
                            } else {
                                imgMatrix = act.getFitMatrix(GridPosition.RIGHT_BOTTOM);
                            }
                            break;
                    }
                    if (imgMatrix != null) {
                        setImageMatrix(imgMatrix);
                    }
                }
            }
        }
    }

    /**
     * Switches to MATRIX scale type and stores the new type; the matrix itself is only rebuilt
     * when onLayout next runs.
     */
    public void setMM_ScalableType(ImageScaleType  scalableType) {
        setScaleType(ScaleType.MATRIX);
        this.scalableType = scalableType;
    }
}
