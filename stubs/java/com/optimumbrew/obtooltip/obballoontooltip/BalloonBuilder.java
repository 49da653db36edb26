// Replacement for the maker's tooltip library (not served): the settings a balloon tooltip is built from.
package com.optimumbrew.obtooltip.obballoontooltip;

import android.content.Context;
import android.graphics.Color;

/**
 * Settings of a {@link Balloon}, written by the caller before the balloon is created. Sizes are
 * pixels; a width or height of 0 or less wraps the content, and widthRatio (0 to 1) caps the
 * width at that share of the screen. layoutRes, when not 0, is inflated into the card instead of
 * a plain text. A highlight colour or shape dims the window around the anchor.
 */
public class BalloonBuilder {
    public final Context context;
    public final boolean darkMode;
    public int backgroundColor;
    public int textColor;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    public float marginLeft;
    public float marginRight;
    public String tag;
    public float width;
    public float height;
    public float widthRatio;
    public int arrowColor;
    public float arrowSize;
    /** Arrow position along the balloon, 0 (start) to 1 (end); 0.5 centres it. */
    public float arrowPosition = 0.5f;
    public float arrowOffset;
    public float arrowRadius;
    public Object alignment;
    public Object animation;
    public CharSequence text;
    public float textSize = 14f;
    public float secondaryTextSize = 14f;
    public int layoutRes;
    public int highlightColor;
    public float highlightLeft;
    public float highlightTop;
    public float highlightRight;
    public float highlightBottom;
    /** The highlight's shape object; a circle shape class name containing "Circle" gives a round hole. */
    public Object highlightShape;
    public float cornerRadius = 24f;

    public BalloonBuilder(Context context, boolean darkMode) {
        this.context = context;
        this.darkMode = darkMode;
        this.backgroundColor = darkMode ? Color.rgb(48, 48, 48) : Color.WHITE;
        this.textColor = darkMode ? Color.WHITE : Color.BLACK;
        this.arrowColor = backgroundColor;
    }
}
