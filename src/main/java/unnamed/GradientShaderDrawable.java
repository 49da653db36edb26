package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

/**
 * The gradient fill that GradientBuilder sets as a view background: linear at angle degrees
 * (0 runs left to right, 90 top to bottom), radial with radius pixels around the center (half the
 * shorter side when no radius is given), or sweep turned by angle around the center. The center is
 * a fraction of the bounds (0.5, 0.5 unless set). The shader is rebuilt at the next draw after any
 * change (dirty) or a bounds change.
 */
public final class GradientShaderDrawable extends Drawable {
    public final GradientType type;
    public final Float radius;
    public float angle = 0f;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public boolean hasCenter = false;
    public int[] colors = new int[0];
    public boolean dirty = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public GradientShaderDrawable(GradientType type, Float radius) {
        this.type = type;
        this.radius = radius;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        dirty = true;
    }

    private Shader buildShader(Rect bounds) {
        float width = bounds.width();
        float height = bounds.height();
        float cx = bounds.left + width * centerX;
        float cy = bounds.top + height * centerY;
        switch (type) {
            case RADIAL: {
                float r = radius != null && radius > 0 ? radius : Math.min(width, height) / 2f;
                return new RadialGradient(cx, cy, Math.max(r, 1f), colors, null, Shader.TileMode.CLAMP);
            }
            case SWEEP: {
                SweepGradient sweep = new SweepGradient(cx, cy, colors, null);
                Matrix matrix = new Matrix();
                matrix.setRotate(angle, cx, cy);
                sweep.setLocalMatrix(matrix);
                return sweep;
            }
            default: {
                // The line through the center at the angle, long enough to span the bounds.
                double rad = Math.toRadians(angle);
                float half = (float) (Math.abs(width * Math.cos(rad)) + Math.abs(height * Math.sin(rad))) / 2f;
                float dx = (float) Math.cos(rad) * half;
                float dy = (float) Math.sin(rad) * half;
                return new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, null, Shader.TileMode.CLAMP);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (colors == null || colors.length == 0 || bounds.isEmpty()) {
            return;
        }
        paint.setAlpha(alpha);
        if (colors.length == 1) {
            paint.setShader(null);
            paint.setColor(colors[0]);
            paint.setAlpha((colors[0] >>> 24) * alpha / 255);
        } else if (dirty || paint.getShader() == null) {
            paint.setShader(buildShader(bounds));
            dirty = false;
        }
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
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
