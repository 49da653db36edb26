/*
 * Runnable whose behaviour is chosen by mode. Mode 0 scrolls a feedback edit text clear of the
 * bottom edge of its window, mode 1 places a sticker described by saved JSON onto a sticker view,
 * and any other mode passes its fields to Uploader.i. The generic fields are cast inside run
 * according to mode, so callers must pass the matching types.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;

public final class ViewTask implements Runnable {

    /**
     * Picks the branch in run; the FeedbackFragment constructor always sets 0.
     */
    public final int mode;

    /**
     * The sticker view in mode 1 or the Uploader in the default branch; mode 0 does not read it.
     */
    public final Object owner;

    /**
     * The decor view in mode 0, the StickerDrawable in mode 1, the TransportContext otherwise.
     */
    public final Object anchor;

    /**
     * Pixels subtracted from the decor view's bottom in mode 0, the sticker id in mode 1, passed
     * through unchanged otherwise.
     */
    public final int offset;

    /**
     * The EditText in mode 0, the StickerJson in mode 1, a Runnable otherwise.
     */
    public final Object child;

    public ViewTask(FeedbackFragment owner, View anchor, EditText child, int offset) {
        this.mode = 0;

        this.owner = owner;

        this.anchor = anchor;

        this.child = child;

        this.offset = offset;
    }

    public ViewTask(Object owner, Object anchor, int offset, Object child, int mode) {
        this.mode = mode;

        this.owner = owner;

        this.anchor = anchor;

        this.offset = offset;

        this.child = child;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Scrolls the edit text above the bottom cutout when it is hidden
                final View decorView = (View) anchor;
                final EditText view = (EditText) child;
                int dpOffsetFromCutout = offset;
                try {
                    View scrollView = FeedbackFragment.findScrollView(decorView);
                    if (scrollView != null) {
                        int[] editLocation = new int[2];
                        view.getLocationOnScreen(editLocation);
                        int[] screenLocation = new int[2];
                        decorView.getLocationOnScreen(screenLocation);
                        // Worked example: decor top 0, height 2000, offset 300 gives a limit of
                        // 1700; an edit text at 1600 with height 200 ends at 1800, so the scroll
                        // is 100 plus a 20-pixel margin, 120.
                        int cutoutBottom = (screenLocation[1] + decorView.getHeight()) - dpOffsetFromCutout;
                        int editBottom = editLocation[1] + view.getHeight();
                        if (editBottom > cutoutBottom) {
                            // Unit 0 is COMPLEX_UNIT_PX, so the 20 is returned unchanged as
                            // pixels.
                            int marginPx = (int) TypedValue.applyDimension(0, 20.0f, Resources.getSystem().getDisplayMetrics());
                            // Posting to the scroll view runs the scroll on its message queue
                            // after the current pass.
                            scrollView.post(new ScrollTask(editBottom - cutoutBottom + marginPx, 2, scrollView));
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                return;
            }
            case 1: {
                StickerDrawable drawable = (StickerDrawable) anchor;
                StickerJson stickerJson = (StickerJson) child;
                int defaultFlag = MM_StickerView.DEFAULT_FLAG;
                MM_StickerView stickerView = (MM_StickerView) owner;
                try {
                    float viewWidth = stickerView.getWidth();
                    float viewHeight = stickerView.getHeight();
                    // Ratios map base-space JSON to the current view size; a base width of 1000
                    // and a view width of 500 gives 0.5.
                    float viewRatio_x = viewWidth / stickerView.baseWidth;
                    float viewRatio_y = viewHeight / stickerView.baseHeight;
                    // The sticker fits a square whose side is the larger JSON dimension, keeping
                    // the drawable's aspect ratio: a 200x100 drawable with max 300 yields 300x150.
                    float max = Math.max(stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                    float width = max;
                    float height = max;
                    float f = drawable.getWidth();
                    float f2 = drawable.getHeight();
                    if (f != f2) {
                        if (f > f2) {
                            height = (max * f2) / f;
                        } else if (f < f2) {
                            width = (max * f) / f2;
                        } else {
                            width = 0.0f;
                            height = 0.0f;
                        }
                    }
                    Matrix matrix = drawable.matrix;
                    try {
                        // Scaling before translating keeps the translation in view pixels, so the
                        // JSON position is scaled separately by the same ratios.
                        matrix.postScale(viewRatio_x, viewRatio_y);
                        float x = stickerJson.getXPos().floatValue();
                        float y = stickerJson.getYPos().floatValue();
                        matrix.postTranslate(x * viewRatio_x, y * viewRatio_y);
                        stickerView.currentSticker = drawable;
                        drawable.id = offset;
                        drawable.color = drawable.color;
                        drawable.setOpacity(100);
                        drawable.isStickerFlipHorizontally = drawable.isStickerFlipHorizontally;
                        drawable.isStickerFlipVertically = drawable.isStickerFlipVertically;
                        drawable.stickerType = stickerJson.getStickerType();
                        if (stickerJson.getStickerIndex().intValue() == -1) {
                            Integer stickerIndex = stickerJson.getStickerIndex();
                            drawable.layer = stickerIndex;
                        }
                        // Drawables needing a resize are resized to the fitted size with render
                        // mode 1; the others use mode 2.
                        if (!drawable.needsResize) {
                            drawable.renderMode = 2;
                        } else {
                            drawable.renderMode = 1;
                            drawable.resize((int) width, (int) height);
                        }
                        ArrayList<StickerDrawable> allStickers = stickerView.stickers;
                        try {
                            allStickers.add(drawable);
                            // A layer of -1 puts the sticker on top: with 3 stickers already
                            // present, size becomes 4 and the layer becomes 3.
                            if (drawable.layer.intValue() == -1) {
                                drawable.setLayer(allStickers.size() - 1);
                            }
                            StickerListener stickerListener = stickerView.operationListener;
                            if (stickerListener != null) {
                                stickerListener.onStickerAdded(drawable);
                            }
                            // Invalidating redraws the view with the new sticker after the
                            // listener has been notified.
                            stickerView.invalidate();
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                Uploader.i((Uploader) owner, (TransportContext) anchor, offset, (Runnable) child);
                return;
            }
        }
    }
}
