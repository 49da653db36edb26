package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Helper class to return theme color at runtime.
 */
public abstract class ThemeColorUtils {

    public static void checkWindowActionBar(Context context, View root) {
        TypedArray array = context.obtainStyledAttributes(AppCompatStyleable.AppCompatTheme);
        // The TypedArray is recycled in finally, even when hasValue throws.
        try {
            if (!array.hasValue(AppCompatStyleable.AppCompatTheme_windowActionBar)) {
                root.getClass().toString();
            }
        } finally {
            array.recycle();
        }
    }

    /**
     * A negative attribute id means that state must be off, so this set matches the not-enabled
     * state.
     */
    public static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};

    /**
     * Each thread gets its own scratch TypedValue, so concurrent calls never share it.
     */
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    public static int getDisabledColor(Context context, int resId) {

        int color;

        final ColorStateList csl = resolveColorStateList(context, resId);
        // A stateful list supplies its own disabled color, falling back to its default color.
        if (csl != null && csl.isStateful()) {
            // If we have a ColorStateList that is stateful, check that it handles
            // the normal disabled state...
            color = csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        } else {
            // ...otherwise let's use the disabled state alpha value to tint the default color
            TypedValue tvThemeColor = tempValue.get();
            if (tvThemeColor == null) {
                tvThemeColor = new TypedValue();
                tempValue.set(tvThemeColor);
            }

            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tvThemeColor, true);
            final float disabledAlpha = tvThemeColor.getFloat();
            final int defaultColor = resolveColor(context, resId);
            // Scales the color's alpha by the theme's disabledAlpha. Alpha 255 with 0.5 gives
            // Math.round(127.5) = 128.
            color = ColorHelper.setAlphaComponent(defaultColor, Math.round(Color.alpha(defaultColor) * disabledAlpha));
        }
        return color;
    }

    /**
     * @param context  Context for accessing resources.
     * @param resId    The id for an attribute in the provided theme.
     * @return The ColorStateList found in the provided theme.
     */
    public static ColorStateList resolveColorStateList(Context context, int resId) {
        // The attribute id goes through the one-element buffer, so index 0 below is that
        // attribute.
        singleStateBuffer[0] = resId;
        StyledAttributes attributes = StyledAttributes.obtain(context, null,
                singleStateBuffer);
        try {
            return attributes.getColorStateList(0);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * @return The color found in the provided theme, or 0 if there is none.
     */
    public static int resolveColor(Context context, int resId) {
        // A missing attribute gives 0. In getDisabledColor that leaves alpha 0.
        singleStateBuffer[0] = resId;
        StyledAttributes attributes = StyledAttributes.obtain(context, null,
                singleStateBuffer);
        try {
            //noinspection ResourceType
            return attributes.array.getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    public static final int[] EMPTY_STATE_SET = new int[0];

    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public static final int[] PRESSED_STATE_SET = {
            android.R.attr.state_pressed
    };
    public static final int[] FOCUSED_STATE_SET = {
            android.R.attr.state_focused
    };

    /**
     * Scratch buffer shared by resolveColorStateList and resolveColor; each call overwrites index
     * 0.
     */
    public static final int[] singleStateBuffer = new int[1];

}
