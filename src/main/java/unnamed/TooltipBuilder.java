package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Settings of one TooltipPopup next to anchorView. The style (R.style.Tooltip and its variants)
 * gives the text color, text size and bubble color; the callers then set the rest. build() makes
 * the popup (shown at once when autoShow is set), show() makes and shows it.
 */
public class TooltipBuilder {
    /** android.R.attr.colorBackground, textSize, textColor: ascending, as obtainStyledAttributes needs. */
    private static final int[] STYLE_ATTRS = {android.R.attr.colorBackground, android.R.attr.textSize, android.R.attr.textColor};

    public final Context context;
    public final View anchorView;
    public final int textAppearance;

    public CharSequence text;
    public float textSize = -1.0f;
    public ColorStateList textColor;
    public Typeface typeface;
    public int textStyle = Typeface.NORMAL;
    public int backgroundColor = 0xFF424242;
    public int gravity = Gravity.BOTTOM;
    public float margin;
    public float padding;
    public float cornerRadius;
    public int maxWidth = -1;
    public float lineSpacingExtra = 0.0f;
    public float lineSpacingMultiplier = 1.0f;
    public Drawable drawableStart;
    public Drawable drawableTop;
    public Drawable drawableEnd;
    public Drawable drawableBottom;
    public int drawablePadding;

    public boolean showArrow = true;
    public Drawable arrowDrawable;
    public float arrowWidth;
    public float arrowHeight;

    public boolean cancelable;
    public boolean dismissOnClick;
    public boolean dismissOnOutsideTouch = true;
    public boolean modal;
    public boolean autoShow;
    public boolean autoHide;

    public TooltipClickCallback clickListener;
    public PopupDismissListener dismissListener;

    public TooltipBuilder(int styleRes, View anchorView) {
        this.anchorView = anchorView;
        this.context = anchorView.getContext();
        this.textAppearance = styleRes;
        float density = context.getResources().getDisplayMetrics().density;
        this.padding = 10.0f * density;
        this.cornerRadius = 8.0f * density;
        this.arrowWidth = 12.0f * density;
        this.arrowHeight = 8.0f * density;
        TypedArray array = context.obtainStyledAttributes(styleRes, STYLE_ATTRS);
        try {
            this.backgroundColor = array.getColor(0, this.backgroundColor);
            this.textSize = array.getDimension(1, this.textSize);
            this.textColor = array.getColorStateList(2);
        } finally {
            array.recycle();
        }
    }

    /** Makes the popup; it is shown at once only when autoShow is set. */
    public TooltipPopup build() {
        TooltipPopup popup = new TooltipPopup(this);
        if (autoShow) {
            popup.show();
        }
        return popup;
    }

    /** Makes the popup and shows it. */
    public TooltipPopup show() {
        TooltipPopup popup = new TooltipPopup(this);
        popup.show();
        return popup;
    }
}
