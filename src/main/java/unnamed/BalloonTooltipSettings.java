package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.optimumbrew.obtooltip.obballoontooltip.Balloon;

/**
 * Settings of one balloon tooltip (the home screen's "choose a template" guide). The caller fills
 * it and posts TaskRunnable(15, builder, activity) on the anchor; TaskRunnable builds the Balloon
 * from it, shows it below anchorView and keeps it in currentBalloon. Sizes are dp, text sizes sp;
 * a width or height of Integer.MIN_VALUE wraps the content. listener hears taps and the dismissal.
 */
public final class BalloonTooltipSettings {
    public View customView;
    public View anchorView;
    public TooltipType tooltipType;
    public boolean darkMode;

    public String title;
    public String description;
    public Typeface titleTypeface;
    public Typeface descriptionTypeface;
    public float titleSize = 16.0f;
    public float descriptionSize = 12.0f;
    public int titleColor = -1;
    public int descriptionColor = -1;
    public float textSize = 14.0f;
    public int textSpacing;
    public boolean showDescription = true;

    public int width = Integer.MIN_VALUE;
    public int height = Integer.MIN_VALUE;
    public int maxWidth = -1;
    public int maxWidthPercent;
    public int minWidthPercent;
    public int margin;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int offsetX = Integer.MIN_VALUE;
    public int offsetY = Integer.MIN_VALUE;
    public int backgroundColor = -1;

    public boolean showArrow = true;
    public boolean hideArrow;
    public ArrowAlignment arrowAlignment = ArrowAlignment.ALIGN_ANCHOR;
    public int arrowColor = -1;
    public float arrowSize = 12.0f;
    /** Arrow position along the balloon, 0 (start) to 1 (end). */
    public float arrowPosition = 0.5f;
    public float arrowOffset;
    public float arrowRadius;

    public TooltipAnimation animation;
    public boolean animated;
    public boolean fadeThrough;
    public boolean showShadow;
    public boolean overlay;
    public boolean alwaysVisible;
    public boolean dismissOnOutsideTouch = true;
    public boolean dismissOnInsideTouch;

    public HighlightType highlightType;
    /** Colour resource of the overlay around the highlighted anchor; 0 keeps the default dim. */
    public int highlightColorRes;
    public float highlightRadius;
    public float highlightLeft;
    public float highlightTop;
    public float highlightRight;
    public float highlightBottom;

    public boolean showClose;
    public boolean showImage;
    /** Drawable resource of the guide image; -1 for none. */
    public int imageRes = -1;
    public boolean showOnAnchor = true;

    public TooltipCallback listener;
    /** The balloon made from these settings while it is shown. */
    public Balloon currentBalloon;

    public void setTooltipType(TooltipType tooltipType) {
        this.tooltipType = tooltipType;
    }
}
