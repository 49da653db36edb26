package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Carousel look for the page previews: the neighbouring pages are pulled in by pageOffset pixels so
 * that their edges show beside the current page, and they shrink and fade with their distance
 * from it.
 */
public class PageTransformer implements ViewPager2.PageTransformer {

    /**
     * How far a page one position away is pulled towards the centre, in pixels (48 dp).
     */
    public final float pageOffset;

    public PageTransformer(Context context) {
        this.pageOffset = 48.0f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(Math.abs(position), 1.0f);
        float scale = 1.0f - 0.15f * distance;
        page.setTranslationX(-pageOffset * position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1.0f - 0.5f * distance);
    }
}
