// Stand-in for PageIndicatorView (com.romandanylyk, not served here): dots that follow the attached ViewPager.
package com.rd;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

/**
 * One dot per page of the attached ViewPager; the current page's dot is drawn in the selected
 * colour (and, for scaling animations, full size while the others are smaller), blending into the
 * next dot while the pager scrolls. The count follows the pager's adapter. Layout attributes
 * piv_selectedColor, piv_unselectedColor, piv_radius, piv_padding and piv_scaleFactor are read
 * by name.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCountFromPager();
        }
    };

    private ViewPager viewPager;

    private PagerAdapter observedAdapter;

    private AnimationType animationType = AnimationType.NONE;

    private int count;

    private int selection;

    private int scrollPosition;

    private float scrollOffset;

    private int selectedColor = Color.parseColor("#ffffff");

    private int unselectedColor = Color.parseColor("#33ffffff");

    private float radius;

    private float padding;

    private float scaleFactor = 0.7f;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6f * density;
        padding = 8f * density;
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    public void setViewPager(@Nullable ViewPager pager) {
        releaseViewPager();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            observeAdapter(pager.getAdapter());
            selection = pager.getCurrentItem();
            scrollPosition = selection;
            scrollOffset = 0f;
        }
        updateCountFromPager();
    }

    public void releaseViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
            viewPager = null;
        }
        observeAdapter(null);
    }

    public void setAnimationType(@Nullable AnimationType type) {
        animationType = type != null ? type : AnimationType.NONE;
        invalidate();
    }

    public void setCount(int count) {
        if (count >= 0 && this.count != count) {
            this.count = count;
            if (selection >= count) {
                selection = Math.max(0, count - 1);
            }
            requestLayout();
            invalidate();
        }
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        if (position >= 0 && position < Math.max(count, 1)) {
            selection = position;
            scrollPosition = position;
            scrollOffset = 0f;
            invalidate();
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setRadius(float radiusPx) {
        radius = radiusPx;
        requestLayout();
    }

    public void setPadding(float paddingPx) {
        padding = paddingPx;
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            setSelection(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        observeAdapter(newAdapter);
        updateCountFromPager();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = radius * 2f;
        int width = (int) Math.ceil(count * diameter + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(diameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float contentWidth = count * radius * 2f + (count - 1) * padding;
        float left = getPaddingLeft() + Math.max(0f, (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Every animation type other than NONE and COLOR falls back here to the same colour blend
        // plus a size change, unlike the PageIndicatorView library, which draws each type its own
        // way (for example a worm stretching between dots or a dot sliding along the row).
        boolean scales = animationType != AnimationType.NONE && animationType != AnimationType.COLOR;
        for (int i = 0; i < count; i++) {
            // How selected this dot is: 1 for the current page, blending to the next while scrolling.
            float weight;
            if (i == scrollPosition) {
                weight = 1f - scrollOffset;
            } else if (i == scrollPosition + 1) {
                weight = scrollOffset;
            } else {
                weight = 0f;
            }
            if (scrollOffset == 0f) {
                weight = i == selection ? 1f : 0f;
            }
            paint.setColor((Integer) argbEvaluator.evaluate(weight, unselectedColor, selectedColor));
            float dotRadius = scales ? radius * (scaleFactor + (1f - scaleFactor) * weight) : radius;
            float cx = left + radius + i * (radius * 2f + padding);
            canvas.drawCircle(cx, centerY, dotRadius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        observeAdapter(null);
    }

    private void observeAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            try {
                observedAdapter.unregisterDataSetObserver(adapterObserver);
            } catch (IllegalStateException ignored) {
                // not registered
            }
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    private void updateCountFromPager() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        setCount(adapter != null ? adapter.getCount() : 0);
        if (viewPager != null) {
            setSelection(viewPager.getCurrentItem());
        }
    }

    /**
     * Only these five attributes are read by name. The library's other layout attributes, such as
     * piv_animationType, piv_viewPager and piv_count, are ignored in this stub, so the animation
     * type, the pager and the count must be set from code rather than from the layout.
     */
    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("piv_selectedColor".equals(name)) {
                selectedColor = color(attrs, i, selectedColor);
            } else if ("piv_unselectedColor".equals(name)) {
                unselectedColor = color(attrs, i, unselectedColor);
            } else if ("piv_radius".equals(name)) {
                radius = dimension(attrs, i, radius);
            } else if ("piv_padding".equals(name)) {
                padding = dimension(attrs, i, padding);
            } else if ("piv_scaleFactor".equals(name)) {
                try {
                    scaleFactor = Float.parseFloat(attrs.getAttributeValue(i));
                } catch (NumberFormatException ignored) {
                    // keep the default
                }
            }
        }
    }

    private int color(AttributeSet attrs, int index, int fallback) {
        int resource = attrs.getAttributeResourceValue(index, 0);
        try {
            if (resource != 0) {
                return getContext().getResources().getColor(resource, getContext().getTheme());
            }
            return Color.parseColor(attrs.getAttributeValue(index));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private float dimension(AttributeSet attrs, int index, float fallback) {
        int resource = attrs.getAttributeResourceValue(index, 0);
        if (resource != 0) {
            try {
                return getContext().getResources().getDimension(resource);
            } catch (RuntimeException e) {
                return fallback;
            }
        }
        String value = attrs.getAttributeValue(index);
        if (value == null) {
            return fallback;
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        try {
            if (value.endsWith("dip") || value.endsWith("dp")) {
                return Float.parseFloat(value.replace("dip", "").replace("dp", "")) * density;
            }
            if (value.endsWith("px")) {
                return Float.parseFloat(value.replace("px", ""));
            }
            return Float.parseFloat(value) * density;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
