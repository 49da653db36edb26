/*
 * Builds and shows a popup tooltip beside an anchor view. The constructor copies styling from a
 * TooltipBuilder into a TextView and can add an arrow ImageView, both inside a LinearLayout. It
 * also wires click, touch, dismiss and layout listeners into a PopupWindow. show and dismiss open
 * and close that window. computeAnchorPoint places the laid-out container on the side named by the
 * resolved gravity, offset pixels from the anchor.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TooltipPopup {
    public final View anchorView;
    public final boolean isCancelable;
    public final PopupDismissListener dismissListener;
    /**
     * Absolute gravity: START and END requests are already resolved to LEFT (3) or RIGHT (5) for
     * the anchor's layout direction. Later code therefore compares only 3, 5, 48 (TOP) and 80
     * (BOTTOM).
     */
    public final int gravity;
    public final TooltipClickCallback clickCallback;
    /**
     * Null unless the builder asked for an arrow.
     */
    public ImageView iconView;
    public final LinearLayout container;
    public final PopupWindow popupWindow;
    /**
     * Gap in pixels between the anchor edge and the tooltip, taken from builder.margin.
     */
    public final float offset;
    public final TooltipAnimatorTask showAnimator;
    public final TooltipAnimatorTask hideAnimator;
    public final TooltipTouchListener touchListener;
    public final IndexedRunnable dismissRunnable;
    /** Whether the tooltip closes by itself AUTO_HIDE_DELAY ms after it shows. */
    public final boolean autoHide;
    public static final long AUTO_HIDE_DELAY = 4000L;

    public TooltipPopup(TooltipBuilder builder) {
        int startPadding;
        View.OnClickListener onClickListener = new IndexedClickListener(this, 0);
        View.OnLongClickListener onLongClickListener = new IndexedLongClickListener(this, 0);
        this.showAnimator = new TooltipAnimatorTask(this, 0);
        this.hideAnimator = new TooltipAnimatorTask(this, 1);
        this.touchListener = new TooltipTouchListener(this);
        this.dismissRunnable = new IndexedRunnable(this, 2);
        // Cancelable if either builder flag asks for it.
        this.isCancelable = builder.cancelable || builder.dismissOnClick;
        int requestedGravity = builder.gravity;
        View view = builder.anchorView;
        this.gravity = Gravity.getAbsoluteGravity(requestedGravity, view.getLayoutDirection());
        this.offset = builder.margin;
        this.anchorView = builder.anchorView;
        this.clickCallback = builder.clickListener;
        this.dismissListener = builder.dismissListener;
        this.popupWindow = new PopupWindow(builder.context);
        // With clipping off, the window may sit partly off screen, since computeAnchorPoint can
        // return negative coordinates. -2 is WRAP_CONTENT.
        this.popupWindow.setClippingEnabled(false);
        this.popupWindow.setWidth(-2);
        this.popupWindow.setHeight(-2);
        TextView textView = new TextView(builder.context);
        textView.setTextAppearance(builder.textAppearance);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(builder.drawableStart, builder.drawableTop, builder.drawableEnd, builder.drawableBottom);
        textView.setText(builder.text);
        int padding = (int) builder.padding;
        textView.setPadding(padding, padding, padding, padding);
        textView.setLineSpacing(builder.lineSpacingExtra, builder.lineSpacingMultiplier);
        textView.setTypeface(builder.typeface, builder.textStyle);
        textView.setCompoundDrawablePadding(builder.drawablePadding);
        int maxWidth = builder.maxWidth;
        // A negative maxWidth or textSize means not set and leaves the TextView defaults. Text
        // size unit 0 is pixels.
        if (maxWidth >= 0) {
            textView.setMaxWidth(maxWidth);
        }
        float textSize = builder.textSize;
        if (textSize >= 0.0f) {
            textView.setTextSize(0, textSize);
        }
        ColorStateList colorStateList = builder.textColor;
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(builder.backgroundColor);
        gradientDrawable.setCornerRadius(builder.cornerRadius);
        textView.setBackground(gradientDrawable);
        this.container = new LinearLayout(builder.context);
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // LEFT and RIGHT lay text and arrow side by side (orientation 0, horizontal); other
        // gravities stack them (1, vertical).
        this.container.setOrientation(!Gravity.isHorizontal(this.gravity) ? 1 : 0);
        if (builder.showArrow) {
            this.iconView = new ImageView(builder.context);
            Drawable drawable = builder.arrowDrawable;
            if (drawable == null) {
                drawable = new ArrowDrawable(builder.backgroundColor, this.gravity);
            }
            this.iconView.setImageDrawable(drawable);
            // Arrow width and height swap for side gravities, so the same builder sizes give a
            // sideways arrow. Width 16 and height 8 give a 16x8 arrow for TOP or BOTTOM and 8x16
            // for LEFT or RIGHT.
            if (Gravity.isVertical(this.gravity)) {
                layoutParams = new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight, 0.0f);
            } else {
                layoutParams = new LinearLayout.LayoutParams((int) builder.arrowHeight, (int) builder.arrowWidth, 0.0f);
            }
            layoutParams.gravity = 17;
            this.iconView.setLayoutParams(layoutParams);
            // The arrow goes after the text for TOP or for the anchor's absolute start side, so it
            // sits between text and anchor; otherwise it goes first.
            if (this.gravity != 48 && this.gravity != Gravity.getAbsoluteGravity(8388611, this.anchorView.getLayoutDirection())) {
                this.container.addView(this.iconView);
                this.container.addView(textView);
            } else {
                this.container.addView(textView);
                this.container.addView(this.iconView);
            }
        } else {
            this.container.addView(textView);
        }
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // 5dp in pixels; density 2.0 gives 10. LEFT pads 10 on the left and RIGHT pads 10 on the
        // right. TOP and BOTTOM pad 10 on both sides, and any other gravity pads nothing.
        int endPadding = (int) (5.0f * displayMetrics.density);
        switch (this.gravity) {
            case 3:
                startPadding = endPadding;
                endPadding = 0;
                break;
            case 5:
                startPadding = 0;
                break;
            case 48:
            case 80:
                startPadding = endPadding;
                break;
            default:
                startPadding = 0;
                endPadding = 0;
                break;
        }
        if (this.gravity == 3 || this.gravity == 5 || this.gravity == 48 || this.gravity == 80) {
            this.container.setPadding(startPadding, 0, endPadding, 0);
        }
        this.container.setOnClickListener(onClickListener);
        this.container.setOnLongClickListener(onLongClickListener);
        this.popupWindow.setContentView(this.container);
        // A ColorDrawable with no color set is transparent, so only the text background and the
        // arrow are visible.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches reach the window when either flag is set, and focusability follows
        // builder.modal.
        this.popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch || builder.cancelable);
        this.popupWindow.setFocusable(builder.modal);
        this.popupWindow.setTouchInterceptor(this.touchListener);
        this.autoHide = builder.autoHide;
        this.popupWindow.setOnDismissListener(new IndexedDismissListener(this, 0));
    }

    /**
     * Uses the anchor's measured size but the container's laid-out size, so the result is
     * meaningful only after the container has been laid out. Example with BOTTOM gravity: an
     * anchor at (100, 200) sized 50x40, a 120x30 container and offset 8 give x = 125 - 60 = 65 and
     * y = 240 + 8 = 248. Gravities other than the four sides return (0, 0).
     */
    public static PointF computeAnchorPoint(TooltipPopup popup) {
        PointF point = new PointF();
        int[] location = new int[2];
        View view = popup.anchorView;
        view.getLocationInWindow(location);
        RectF rectF = new RectF(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
        PointF center = new PointF(rectF.centerX(), rectF.centerY());
        float offset = popup.offset;
        switch (popup.gravity) {
            case 3:
                point.x = (rectF.left - ((float) popup.container.getWidth())) - offset;
                point.y = center.y - (((float) popup.container.getHeight()) / 2.0f);
                return point;
            case 5:
                point.x = rectF.right + offset;
                point.y = center.y - (((float) popup.container.getHeight()) / 2.0f);
                return point;
            case 48:
                point.x = center.x - (((float) popup.container.getWidth()) / 2.0f);
                point.y = (rectF.top - ((float) popup.container.getHeight())) - offset;
                return point;
            case 80:
                point.x = center.x - (((float) popup.container.getWidth()) / 2.0f);
                point.y = rectF.bottom + offset;
                return point;
            default:
                return point;
        }
    }

    /**
     * Shows the tooltip next to anchorView: the popup opens at once and TooltipAnimatorTask 0
     * moves it to computeAnchorPoint once its content is laid out. Nothing is shown while the
     * anchor is not attached to a window.
     */
    public void show() {
        // Without a window token the popup cannot attach. The isShowing check also stops a second
        // show from adding the layout listeners twice.
        if (anchorView.getWindowToken() == null || popupWindow.isShowing()) {
            return;
        }
        container.getViewTreeObserver().addOnGlobalLayoutListener(showAnimator);
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(hideAnimator);
        // The listeners are added first, so the popup's first layout pass already reaches them.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        if (autoHide) {
            container.postDelayed(dismissRunnable, AUTO_HIDE_DELAY);
        }
    }

    /** Closes the tooltip if it is showing. */
    public void dismiss() {
        // A call while the window is already closed does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
