/*
 * Scales, fades and shifts each child of a layout manager while the pager scrolls, walking the
 * children in index order on every scroll callback. Alpha comes from each child's distance in
 * pages from the scrolled position, while scale and shift come from its left edge relative to its
 * width. Nothing runs until transformer is set, and selection and state events are ignored.
 */
package unnamed;

import android.view.View;

import java.util.Locale;

public final class ScaleTransformer extends PageChangeListener {
    public PageTransformer transformer;
    public final TypedLayoutManager layoutManager;

    public ScaleTransformer(TypedLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onPageScrolled(int adapterPosition, float positionOffset, int positionOffsetPixels) {
        if (this.transformer == null) {
            return;
        }
        float negativeOffset = -positionOffset;
        int childIndex = 0;
        while (childIndex < this.layoutManager.getChildCount()) {
            View childAt = this.layoutManager.getChildAt(childIndex);
            if (childAt == null) {
                Locale locale = Locale.US;
                StringBuilder stringBuilder = new StringBuilder("LayoutManager returned a null child at pos ");
                stringBuilder.append(childIndex);
                stringBuilder.append("/");
                stringBuilder.append(this.layoutManager.getChildCount());
                stringBuilder.append(" while transforming pages");
                throw new IllegalStateException(stringBuilder.toString());
            }
            // Gives the distance in pages from the scrolled position. With adapterPosition 2 and
            // offset 0.25, the child at position 3 gets 0.75.
            float position = ((float) (this.layoutManager.getPosition(childAt) - adapterPosition)) + negativeOffset;
            PageTransformer transformerHolder = (PageTransformer) this.transformer;
            // Alpha drops by half for each page on either side. Position 0.75 gives 0.625 and -1
            // gives 0.5. The abs below turns negative results, for pages more than two away, back
            // to positive.
            float alpha = position * (position < 0.0f ? 0.5f : -0.5f) + 1.0f;
            int left = childAt.getLeft() - childAt.getScrollX();
            // The two halves cancel, so offset is 0.38 times left divided by width. A left of 500
            // on a 1000-wide child gives 0.19, which makes scale 0.81.
            float offset = (childAt.getMeasuredWidth() / 2 + left - childAt.getMeasuredWidth() / 2) * 0.38f
                    / childAt.getMeasuredWidth();
            float scale = 1.0f - Math.abs(offset);
            // A child whose left edge is roughly 2.63 widths or more away would get a non-positive
            // scale, so it is left untouched.
            if (scale > 0.0f) {
                childAt.setScaleX(scale);
                childAt.setScaleY(scale);
                childAt.setAlpha(Math.abs(alpha));
                childAt.setTranslationX(-transformerHolder.pageOffset * offset);
            }
            childIndex++;
        }
    }

    @Override
    public final void onPageSelected(int adapterPosition) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
