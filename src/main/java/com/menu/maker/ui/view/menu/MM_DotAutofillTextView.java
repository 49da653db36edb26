/*
 * Fills a TextView with as many copies of a dot string as fit across its padded width, styled by a
 * color, typeface and size held on the view. On each layout pass onLayout measures one and two
 * copies of the dot with the view's paint and derives the advance of one dot. It divides the
 * available width by that advance, builds the repeated string with repeat and sets it as spanned
 * text. The title fields feed both the measurement and the span objects, so the setters affect the
 * next rebuild rather than the text already shown. The dot string can come from a layout attribute
 * read in the constructor.
 */
package com.menu.maker.ui.view.menu;

import com.menu.maker.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.CustomSizeSpan;
import unnamed.UiUtils;
import unnamed.TypefaceSpanCompat;

public class MM_DotAutofillTextView extends TextView {

	public String dotText=".";
	public int titleColor= Color.BLACK;
	/**
	 * Span objects built from the title values; onLayout attaches these same instances to every
	 * rebuilt string, and the setters replace them with new ones.
	 */
	public ForegroundColorSpan titleColorSpan;
	public Typeface titleFont=Typeface.DEFAULT_BOLD;
	public float titleSize=14f;

	public TypefaceSpanCompat titleFontSpan;
	public CustomSizeSpan titleSizeSpan;
    public int dotAdvanceWidth; // width of one dot plus the spacing between two dots
    /**
     * Width between the left and right padding, set in onLayout just before getRequiredDotsNumber
     * divides it.
     */
    public int availableWidth;

	public MM_DotAutofillTextView(Context context, AttributeSet attrs) {super(context, attrs);
        // Spans are built from the field defaults here, before any setter can change those values.
        titleColorSpan=new ForegroundColorSpan(titleColor);
        titleFontSpan=new TypefaceSpanCompat(titleFont);
        titleSizeSpan=new CustomSizeSpan(titleSize, 0);


        TypedArray a=null;
        try {
             a = context.obtainStyledAttributes(attrs, R.styleable.DotAutofillTextView );

            // Index 0 is the only attribute read from the styleable; a missing value keeps the
            // default dot.
            String dot = a.getString(0);
            if (dot != null)
                dotText = dot;

        } finally { if (a!=null) a.recycle(); }
    }

	/**
	 * Returns a new builder holding str repeated length times; a zero or negative length gives an
	 * empty builder, because no loop condition 0 < length can hold.
	 */
	public static StringBuilder repeat(int length, String str){
        StringBuilder sb = new StringBuilder();
        if (length == 0)
            return sb;

        // The branches try step sizes from 20 down to 2, take the first that divides length evenly
        // and append that many copies per pass, counting four per appendAll call. For example, 42
        // is not divisible by 20 through 15 but is by 14, so three passes of 14 copies run. A
        // length with no divisor in that range falls through to the one-copy loop.
        final int MAX_REDUCE_FACTOR = 20;
        if (length % MAX_REDUCE_FACTOR == 0) {
            for (int i = 0; i < length; i += MAX_REDUCE_FACTOR) {
                UiUtils.appendAll( sb, str, str, str, str); // 4
                UiUtils.appendAll( sb, str, str, str, str); // 8
                UiUtils.appendAll( sb, str, str, str, str); // 12
                UiUtils.appendAll( sb, str, str, str, str); // 16
                sb.append(str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 19 == 0) {
            for (int i = 0; i < length; i += 19) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 18 == 0) {
            for (int i = 0; i < length; i += 18) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 17 == 0) {
            for (int i = 0; i < length; i += 17) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
            }

            return sb;
        } else if (length % 16 == 0) {
            for (int i = 0; i < length; i += 16) {
                UiUtils.appendAll( sb, str, str, str, str); // 4
                UiUtils.appendAll( sb, str, str, str, str); // 8
                UiUtils.appendAll( sb, str, str, str, str); // 12
                sb.append(str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 15 == 0) {
            for (int i = 0; i < length; i += 15) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 14 == 0) {
            for (int i = 0; i < length; i += 14) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 13 == 0) {
            for (int i = 0; i < length; i += 13) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
            }

            return sb;
        } else if (length % 12 == 0) {
            for (int i = 0; i < length; i += 12) {
                UiUtils.appendAll( sb, str, str, str, str); // 4
                UiUtils.appendAll( sb, str, str, str, str); // 8
                sb.append(str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 11 == 0) {
            for (int i = 0; i < length; i += 11) {
                UiUtils.appendAll( sb, str, str, str, str); // 4
                UiUtils.appendAll( sb, str, str, str, str); // 8
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 10 == 0) {
            for (int i = 0; i < length; i += 10) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 9 == 0) {
            for (int i = 0; i < length; i += 9) {
                UiUtils.appendAll( sb, str, str, str, str);
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
            }

            return sb;
        } else if (length % 8 == 0) {
            for (int i = 0; i < length; i += 8) {
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 7 == 0) {
            for (int i = 0; i < length; i += 7) {
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 6 == 0) {
            for (int i = 0; i < length; i += 6) {
                UiUtils.appendAll(sb, str, str, str, str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 5 == 0) {
            for (int i = 0; i < length; i += 5) {
                UiUtils.appendAll( sb, str, str, str, str);
                sb.append(str);
            }

            return sb;
        } else if (length % 4 == 0) {
            for (int i = 0; i < length; i += 4) {
                sb.append(str);
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 3 == 0) {
            for (int i = 0; i < length; i += 3) {
                sb.append(str);
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else if (length % 2 == 0) {
            for (int i = 0; i < length; i += 2) {
                sb.append(str);
                sb.append(str);
            }

            return sb;
        } else {
            for (int i = 0; i < length; i++) {
                sb.append(str);
            }

            return sb;
        }
    }

    /**
     * Number of dots that fit the available width, by integer division, so any leftover width
     * smaller than one advance is dropped; before a layout exists it returns 1. A zero
     * dotAdvanceWidth makes the division throw, which the catch in onLayout absorbs.
     */
    private int getRequiredDotsNumber() {
        if (getLayout() == null)
            return 1;

        int n = availableWidth / dotAdvanceWidth;

        return n;
    }

    /**
     * Tight glyph bounds of a single dot, so spacing on either side is not included.
     */
    private int getWidthOfOneDot() {
        return measureTextWidth(dotText);
    }

    /**
     * Two dots measured together include the one gap between them, which onLayout needs to derive
     * the advance.
     */
    private int getWidthOfTwoDotsWithSpace() {
        return measureTextWidth(dotText + dotText);
    }


    /**
     * Measures the tight pixel bounds of s after writing the title size, typeface and color into
     * the view's own paint, so each call also restyles that paint for later drawing and measuring.
     */
    public final int measureTextWidth( String s ) {
        Rect bounds = new Rect();

        getPaint().setTextSize(titleSize);
        getPaint().setTypeface(titleFont);
        getPaint().setColor(titleColor);

        getPaint().getTextBounds( s, 0, s.length(), bounds );
        return bounds.width();
    }

    /**
     * Returns color used to draw dots.
     */
    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Returns typeface of dots.
     */
    public Typeface getTitleFont() {
        return titleFont;
    }

    /**
     * Returns size of the text.
     */
    public float getTitleSize() {
        return titleSize;
    }

    @Override
    public final void onLayout( boolean changed, int left, int top, int right, int bottom ) {


        try {
            // Recomputed on every layout pass, so the dot count follows width and padding changes.
            availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();

            int wDot = getWidthOfOneDot();
            int wTwoDots = getWidthOfTwoDotsWithSpace();
            // Reduces to wTwoDots minus wDot: two dots span two glyphs and one gap, so removing
            // one glyph leaves a glyph plus a gap. With wDot 4 and wTwoDots 10 the advance is 6,
            // and an available width of 100 gives 16 dots.
            dotAdvanceWidth = wTwoDots - wDot * 2 + wDot;

            int n = getRequiredDotsNumber();
            // A zero count leaves the previous text in place.
            if (n != 0) {
                StringBuilder sb = repeat(n, dotText);

                SpannableString ss = new SpannableString(sb.toString());
                // Exclusive-exclusive flags keep text later inserted at either end from taking
                // these styles; the size span is attached with flags 0.
                ss.setSpan(titleColorSpan, 0, sb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(titleFontSpan, 0, sb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(titleSizeSpan, 0, sb.toString().length(), 0);
                setText(ss);
            }


        } catch (Throwable e) {
            // Any failure in measuring or building is only logged, so layout still reaches the
            // superclass with whatever text was already set.
            e.printStackTrace();
        }

        super.onLayout( changed, left, top, right, bottom );
    }

    /**
     * Sets color used to draw dots.
     * Note that we use spans, the change will be applied only to the future dots.
     */
    public void setTitleColor(int color) {
        this.titleColor = color;
        titleColorSpan = new ForegroundColorSpan(color);
    }

    /**
     * Sets typeface of dots.
     * Note that we use spans, the change will be applied only to the future dots.
     */
    public void setTitleFont(Typeface font) {
        // The typeface is also written into the paint on the next measurement, so it can change
        // the dot count.
        this.titleFont = font;
        titleFontSpan = new TypefaceSpanCompat(font);
    }

    /**
     * Sets size of the text.
     * Note that we use spans, the change will be applied only to the future dots.
     */
    public void setTitleSize(float size) {
        // The new size changes the measured dot widths, so the next onLayout can produce a
        // different count.
        this.titleSize = size;
        titleSizeSpan = new CustomSizeSpan(size, 0);
    }
}
