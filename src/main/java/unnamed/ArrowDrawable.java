package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * The arrow of a TooltipPopup: a triangle in the bubble's colour filling the bounds and pointing
 * from the bubble to the anchor. gravity is the side of the anchor the bubble sits on (TOP: the
 * arrow is below the text and points down; BOTTOM: above, pointing up; LEFT: right of the text,
 * pointing right; RIGHT: left of it, pointing left).
 */
public final class ArrowDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final int gravity;

    public ArrowDrawable(int color, int gravity) {
        this.gravity = gravity;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        path.reset();
        switch (gravity) {
            case Gravity.TOP:
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.right, bounds.top);
                path.lineTo(bounds.exactCenterX(), bounds.bottom);
                break;
            case Gravity.LEFT:
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.right, bounds.exactCenterY());
                path.lineTo(bounds.left, bounds.bottom);
                break;
            case Gravity.RIGHT:
                path.moveTo(bounds.right, bounds.top);
                path.lineTo(bounds.left, bounds.exactCenterY());
                path.lineTo(bounds.right, bounds.bottom);
                break;
            default:
                path.moveTo(bounds.left, bounds.bottom);
                path.lineTo(bounds.exactCenterX(), bounds.top);
                path.lineTo(bounds.right, bounds.bottom);
                break;
        }
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
