// Replacement for the maker's tooltip library (not served): the rounded card that holds a balloon's content.
package com.optimumbrew.obtooltip.obballoontooltip.radius;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout with a filled, rounded background that also clips its children to the corners.
 */
public class RadiusLayout extends FrameLayout {
    public float radius;

    public RadiusLayout(Context context, int color, float radius) {
        super(context);
        this.radius = radius;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        setBackground(background);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RadiusLayout.this.radius);
            }
        });
        setClipToOutline(true);
    }
}
