// Stand-in for the Google Mobile Ads SDK (not served here): banner sizes in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * A banner size in density-independent pixels.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;

    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner for the given width in dp: the height scales with the width
     * (50 dp at 320 dp), kept between 50 and 90 dp and at most 15% of the screen height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        int height = Math.round(width * 50f / 320f);
        height = Math.max(50, Math.min(90, height));
        if (screenHeightDp > 0) {
            height = Math.min(height, Math.max(50, Math.round(screenHeightDp * 0.15f)));
        }
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
