package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The RecyclerView that a ViewPager2 hosts. It reports page-based accessibility data and lets the
 * pager's user-input flag gate all touch handling.
 */
public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 viewPager2, Context context) {
        super(context, null);
        this.pager = viewPager2;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        // The pager's accessibility provider is private; the pager itself is the null-checked owner.
        this.pager.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.pager;
        // Both ends of the event range are set to the same pager value, so a single page is
        // reported.
        accessibilityEvent.setFromIndex(viewPager2.getCurrentItem());
        accessibilityEvent.setToIndex(viewPager2.getCurrentItem());
        accessibilityEvent.setSource(viewPager2);
        // The legacy ViewPager class name is reported here rather than the RecyclerView one.
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While the pager takes no user input, gestures are never intercepted or consumed, so
        // they pass to other views.
        if (this.pager.isUserInputEnabled() && super.onInterceptTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.pager.isUserInputEnabled() && super.onTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }
}
