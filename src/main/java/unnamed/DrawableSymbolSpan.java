package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Span that draws a menu symbol drawable in place of the spanned character, centred on the text
 * line. The drawable's bounds (set by the caller) give its size; the span is as wide as the
 * drawable.
 */
public final class DrawableSymbolSpan extends ReplacementSpan {
    public final Drawable drawable;

    public DrawableSymbolSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = drawable.getBounds();
        if (fm != null) {
            // Grows the line only when the drawable is taller than the text.
            Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
            int textHeight = paintFm.descent - paintFm.ascent;
            int extra = Math.max(0, bounds.height() - textHeight);
            fm.ascent = paintFm.ascent - extra / 2;
            fm.descent = paintFm.descent + (extra - extra / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return bounds.right;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The centre of the text between ascent and descent, around the baseline y.
        int centerY = y + (fm.ascent + fm.descent) / 2;
        int transY = centerY - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
