// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scroller, not served here): dots that follow the attached pager.
package ru.tinkoff.scrollingpagerindicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of at most visibleDotCount dots for dotCount pages. The current page's dot is larger and
 * in the selected colour; when there are more pages than visible dots the row scrolls to keep the
 * current dot in view and the dots at the row's ends shrink. A pager is attached through a
 * PagerAttacher (ViewPager2 has a built-in one), which feeds setDotCount, setCurrentPosition and
 * onPageScrolling. Layout attributes spi_dotColor, spi_dotSelectedColor, spi_dotSize,
 * spi_dotSelectedSize, spi_dotSpacing and spi_visibleDotCount are read by name.
 */
public class ScrollingPagerIndicator extends View {

    /** Connects the indicator to a pager of type T. */
    public interface PagerAttacher<T> {

        void attachToPager(ScrollingPagerIndicator indicator, T pager);

        void detachFromPager();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private int dotCount;

    private int currentPosition;

    private float offset;

    private int visibleDotCount = 5;

    private float firstVisible;

    private int dotColor = Color.parseColor("#4D000000");

    private int selectedDotColor = Color.parseColor("#000000");

    private float dotSize;

    private float selectedDotSize;

    private float spacing;

    private PagerAttacher<?> currentAttacher;

    private Runnable attachRunnable;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6f * density;
        selectedDotSize = 10f * density;
        spacing = 8f * density;
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    public void attachToPager(ViewPager2 pager) {
        attachToPager(pager, new ViewPager2Attacher());
    }

    /** Detaches from any previous pager, then lets the attacher connect this indicator to pager. */
    public <T> void attachToPager(final T pager, final PagerAttacher<T> attacher) {
        detachFromPager();
        attacher.attachToPager(this, pager);
        currentAttacher = attacher;
        attachRunnable = new Runnable() {
            @Override
            public void run() {
                dotCount = -1;
                attachToPager(pager, attacher);
            }
        };
    }

    public void detachFromPager() {
        if (currentAttacher != null) {
            currentAttacher.detachFromPager();
            currentAttacher = null;
            attachRunnable = null;
        }
    }

    /** Attaches again to the last pager, re-reading its page count. */
    public void reattach() {
        if (attachRunnable != null) {
            attachRunnable.run();
            invalidate();
        }
    }

    public void setDotCount(int count) {
        if (dotCount == count) {
            return;
        }
        dotCount = Math.max(0, count);
        if (currentPosition >= dotCount) {
            currentPosition = Math.max(0, dotCount - 1);
        }
        offset = 0f;
        adjustWindow(currentPosition, 0f);
        requestLayout();
        invalidate();
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setCurrentPosition(int position) {
        if (position != 0 && (position < 0 || position >= dotCount)) {
            return;
        }
        currentPosition = position;
        offset = 0f;
        adjustWindow(position, 0f);
        invalidate();
    }

    /** Called while the pager scrolls: page is the left page, offset the fraction towards the next. */
    public void onPageScrolling(int page, float offset) {
        if (offset < 0f || offset > 1f) {
            throw new IllegalArgumentException("Offset must be [0, 1]");
        }
        if (page < 0 || (page != 0 && page >= dotCount)) {
            throw new IndexOutOfBoundsException("page must be [0, adapter.getItemCount())");
        }
        currentPosition = page;
        this.offset = offset;
        adjustWindow(page, offset);
        invalidate();
    }

    public void setVisibleDotCount(int visibleDotCount) {
        this.visibleDotCount = Math.max(1, visibleDotCount);
        adjustWindow(currentPosition, offset);
        requestLayout();
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = Math.min(Math.max(dotCount, 0), visibleDotCount);
        int width = (int) Math.ceil(shown * (selectedDotSize + spacing)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(selectedDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotCount <= 1) {
            return;
        }
        float step = selectedDotSize + spacing;
        int shown = Math.min(dotCount, visibleDotCount);
        float rowWidth = shown * step;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        boolean scrolls = dotCount > visibleDotCount;
        for (int i = 0; i < dotCount; i++) {
            float slot = i - firstVisible;
            if (slot < -1f || slot > shown) {
                continue;
            }
            float cx = left + step / 2f + slot * step;
            float weight;
            if (i == currentPosition) {
                weight = 1f - offset;
            } else if (i == currentPosition + 1) {
                weight = offset;
            } else {
                weight = 0f;
            }
            float size = dotSize + (selectedDotSize - dotSize) * weight;
            if (scrolls) {
                // Dots beyond the first and last full slot shrink away.
                float edge = Math.min(slot + 1f, shown - slot);
                if (edge < 1f) {
                    size *= Math.max(0f, edge);
                } else if (edge < 2f && !(i == 0 || i == dotCount - 1)) {
                    size *= 0.66f + 0.34f * (edge - 1f);
                }
            }
            if (size <= 0f) {
                continue;
            }
            paint.setColor((Integer) argbEvaluator.evaluate(weight, dotColor, selectedDotColor));
            canvas.drawCircle(cx, centerY, size / 2f, paint);
        }
    }

    /** Keeps the current dot (with its scroll offset) inside the visible window, centred when possible. */
    private void adjustWindow(int page, float pageOffset) {
        if (dotCount <= visibleDotCount) {
            firstVisible = 0f;
            return;
        }
        float center = page + pageOffset;
        float first = center - (visibleDotCount - 1) / 2f;
        firstVisible = Math.max(0f, Math.min(dotCount - visibleDotCount, first));
    }

    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("spi_dotColor".equals(name)) {
                dotColor = color(attrs, i, dotColor);
            } else if ("spi_dotSelectedColor".equals(name)) {
                selectedDotColor = color(attrs, i, selectedDotColor);
            } else if ("spi_dotSize".equals(name)) {
                dotSize = dimension(attrs, i, dotSize);
            } else if ("spi_dotSelectedSize".equals(name)) {
                selectedDotSize = dimension(attrs, i, selectedDotSize);
            } else if ("spi_dotSpacing".equals(name)) {
                spacing = dimension(attrs, i, spacing);
            } else if ("spi_visibleDotCount".equals(name)) {
                visibleDotCount = Math.max(1, attrs.getAttributeIntValue(i, visibleDotCount));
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

    /** Attaches to a ViewPager2: the dot count follows its adapter and the dots follow its scrolling. */
    public static final class ViewPager2Attacher implements PagerAttacher<ViewPager2> {

        private ViewPager2 pager;

        private ViewPager2.OnPageChangeCallback callback;

        private RecyclerView.AdapterDataObserver observer;

        private RecyclerView.Adapter<?> adapter;

        @Override
        public void attachToPager(final ScrollingPagerIndicator indicator, final ViewPager2 pager) {
            this.pager = pager;
            adapter = pager.getAdapter();
            if (adapter == null) {
                throw new IllegalStateException("Set adapter before call attachToPager() method");
            }
            indicator.setDotCount(adapter.getItemCount());
            indicator.setCurrentPosition(pager.getCurrentItem());
            observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    indicator.reattach();
                }
            };
            adapter.registerAdapterDataObserver(observer);
            callback = new ViewPager2.OnPageChangeCallback() {
                boolean idle = true;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    float clamped = positionOffset < 0f ? 0f : Math.min(1f, positionOffset);
                    indicator.onPageScrolling(position, clamped);
                }

                @Override
                public void onPageSelected(int position) {
                    if (idle) {
                        indicator.setDotCount(adapter.getItemCount());
                        indicator.setCurrentPosition(pager.getCurrentItem());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    idle = state == ViewPager2.SCROLL_STATE_IDLE;
                }
            };
            pager.registerOnPageChangeCallback(callback);
        }

        @Override
        public void detachFromPager() {
            if (adapter != null && observer != null) {
                adapter.unregisterAdapterDataObserver(observer);
            }
            if (pager != null && callback != null) {
                pager.unregisterOnPageChangeCallback(callback);
            }
            pager = null;
            adapter = null;
        }
    }
}
