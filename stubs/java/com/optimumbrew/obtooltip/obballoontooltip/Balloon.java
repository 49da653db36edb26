// Replacement for the maker's tooltip library (not served): a balloon tooltip shown beside an anchor view.
package com.optimumbrew.obtooltip.obballoontooltip;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.optimumbrew.obtooltip.obballoontooltip.overlay.BalloonAnchorOverlayView;
import com.optimumbrew.obtooltip.obballoontooltip.radius.RadiusLayout;

/**
 * A tooltip in a PopupWindow: a rounded card (the builder's layout, or its text) with an arrow
 * pointing at the anchor, shown below the anchor. A touch outside it, or on it, dismisses it.
 * With a highlight colour or shape, an overlay dims the rest of the window.
 */
public class Balloon {
    public final Context context;
    public final BalloonBuilder builder;
    public final BalloonBinding binding;
    public final BalloonOverlayBinding overlayBinding;
    public final PopupWindow popupWindow;
    public final PopupWindow overlayWindow;
    /** True while the balloon is showing. */
    public boolean o = false;

    public Balloon(Context context, BalloonBuilder builder) {
        this.context = context;
        this.builder = builder;

        RadiusLayout card = new RadiusLayout(context, builder.backgroundColor, builder.cornerRadius);
        card.setPadding(Math.round(builder.paddingLeft), Math.round(builder.paddingTop),
                Math.round(builder.paddingRight), Math.round(builder.paddingBottom));
        View content = null;
        if (builder.layoutRes != 0) {
            try {
                content = LayoutInflater.from(context).inflate(builder.layoutRes, card, false);
            } catch (Resources.NotFoundException | android.view.InflateException e) {
                content = null;
            }
        }
        if (content == null) {
            TextView text = new TextView(context);
            text.setText(builder.text);
            text.setTextColor(builder.textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            content = text;
        }
        card.addView(content);

        final int arrowHeight = Math.max(1, Math.round(builder.arrowSize));
        View arrow = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                float position = builder.arrowPosition > 0f && builder.arrowPosition < 1f ? builder.arrowPosition : 0.5f;
                float x = getWidth() * position + builder.arrowOffset;
                Path path = new Path();
                path.moveTo(x - getHeight(), getHeight());
                path.lineTo(x, 0);
                path.lineTo(x + getHeight(), getHeight());
                path.close();
                paint.setColor(builder.arrowColor);
                canvas.drawPath(path, paint);
            }
        };

        FrameLayout wrapper = new FrameLayout(context);
        wrapper.setPadding(Math.round(builder.marginLeft), 0, Math.round(builder.marginRight), 0);
        wrapper.addView(arrow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowHeight, Gravity.TOP));
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                builder.width > 0 ? Math.round(builder.width) : ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.height > 0 ? Math.round(builder.height) : ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.topMargin = arrowHeight;
        wrapper.addView(card, cardParams);
        binding = new BalloonBinding(wrapper, card, arrow);

        popupWindow = new PopupWindow(wrapper, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                h();
                return true;
            }
            return false;
        });
        wrapper.setOnClickListener(v -> h());

        BalloonAnchorOverlayView overlay = new BalloonAnchorOverlayView(context);
        overlay.overlayColor = builder.highlightColor != 0 ? builder.highlightColor : Color.argb(128, 0, 0, 0);
        overlay.circle = builder.highlightShape != null && builder.highlightShape.getClass().getSimpleName().contains("Circle");
        overlay.cornerRadius = builder.cornerRadius;
        overlay.setOnClickListener(v -> h());
        overlayBinding = new BalloonOverlayBinding(overlay);
        overlayWindow = new PopupWindow(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayWindow.setFocusable(false);
        popupWindow.setOnDismissListener(() -> {
            o = false;
            overlayWindow.dismiss();
        });
    }

    /** True when the anchor is on screen, its screen is alive and the balloon is not showing yet. */
    public boolean canShowAt(View anchor) {
        if (o || anchor == null || !anchor.isAttachedToWindow() || anchor.getWindowToken() == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /** Shows the balloon below the anchor, centred on it and kept on screen. */
    public void showAlignBottom(View anchor, int xOffset, int yOffset) {
        if (!canShowAt(anchor)) {
            return;
        }
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int maxWidth = builder.widthRatio > 0f ? Math.round(screenWidth * builder.widthRatio) : screenWidth;
        View wrapper = binding.balloonWrapper;
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = wrapper.getMeasuredWidth();
        popupWindow.setWidth(width);
        popupWindow.setHeight(wrapper.getMeasuredHeight());
        if (builder.highlightColor != 0 || builder.highlightShape != null) {
            overlayBinding.overlayView.anchorView = anchor;
            overlayWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0] + (anchor.getWidth() - width) / 2;
        left = Math.max(0, Math.min(left, screenWidth - width));
        o = true;
        popupWindow.showAsDropDown(anchor, left - location[0] + xOffset, yOffset);
    }

    public void showAlignBottom(View anchor) {
        showAlignBottom(anchor, 0, 0);
    }

    /** Dismisses the balloon and its overlay. */
    public void h() {
        o = false;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (overlayWindow.isShowing()) {
            overlayWindow.dismiss();
        }
    }
}
