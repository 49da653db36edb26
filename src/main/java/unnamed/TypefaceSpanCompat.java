/*
 * Span that applies a given Typeface object to text for both drawing and measuring, rather than a
 * family name. Both update methods are overridden, so the empty family passed to the superclass
 * plays no part in them.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanCompat
extends TypefaceSpan {
    public final Typeface typeface;

    public TypefaceSpanCompat(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    // Fakes the bold and italic styles that the new typeface lacks.
    public static void applyTypeface(TextPaint textPaint, Typeface typeface) {
        // Keeps the style bits the paint has but the new typeface lacks. For example, paint
        // BOLD_ITALIC (3) and typeface BOLD (1) leave 2, so only italic is faked, by skewing.
        int missingStyle = textPaint.getTypeface() == null ? 0 : textPaint.getTypeface().getStyle();
        if ((missingStyle &= ~ typeface.getStyle()) != 0) {
            if ((missingStyle & 1) != 0) {
                textPaint.setFakeBoldText(true);
            }
            if ((missingStyle & 2) != 0) {
                textPaint.setTextSkewX(-0.25f);
            }
        }
        textPaint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        TypefaceSpanCompat.applyTypeface(textPaint, this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        TypefaceSpanCompat.applyTypeface(textPaint, this.typeface);
    }
}
