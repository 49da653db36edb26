// Replacement for the maker's tooltip library (not served): the dimmed overlay with a hole around the tooltip's anchor.
package com.optimumbrew.obtooltip.obballoontooltip.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Covers the window with overlayColor, leaving the anchor view uncovered: a circle around it
 * when circle is set, else a rectangle with rounded corners of cornerRadius.
 */
public class BalloonAnchorOverlayView extends View {
    public View anchorView;
    public int overlayColor;
    public boolean circle;
    public float cornerRadius;
    public float padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BalloonAnchorOverlayView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (anchorView != null && anchorView.isAttachedToWindow()) {
            int[] anchor = new int[2];
            int[] self = new int[2];
            anchorView.getLocationOnScreen(anchor);
            getLocationOnScreen(self);
            RectF hole = new RectF(anchor[0] - self[0] - padding, anchor[1] - self[1] - padding,
                    anchor[0] - self[0] + anchorView.getWidth() + padding, anchor[1] - self[1] + anchorView.getHeight() + padding);
            if (circle) {
                float r = (float) Math.hypot(hole.width(), hole.height()) / 2f;
                path.addCircle(hole.centerX(), hole.centerY(), r, Path.Direction.CW);
            } else {
                path.addRoundRect(hole, cornerRadius, cornerRadius, Path.Direction.CW);
            }
        }
        paint.setColor(overlayColor);
        canvas.drawPath(path, paint);
    }
}
