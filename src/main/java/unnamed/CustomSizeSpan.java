package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that sets one size value of the paint, for both drawing and measuring. Type 0 sets the
 * text size in pixels (values of 0 or less leave the paint's size); type 1 sets the letter spacing
 * in ems (the menu title's name space).
 */
public final class CustomSizeSpan extends MetricAffectingSpan {
    public static final int TYPE_TEXT_SIZE = 0;
    public static final int TYPE_LETTER_SPACING = 1;

    public final float value;
    public final int type;

    public CustomSizeSpan(float value, int type) {
        this.value = value;
        this.type = type;
    }

    private void apply(TextPaint textPaint) {
        if (type == TYPE_LETTER_SPACING) {
            textPaint.setLetterSpacing(value);
        } else if (value > 0f) {
            textPaint.setTextSize(value);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }
}
